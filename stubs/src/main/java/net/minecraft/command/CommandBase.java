// Stand-in for the Forge 1.7.10 host class CommandBase.
package net.minecraft.command;

public abstract class CommandBase implements ICommand
{
	public int func_82362_a()
	{
		return 4;
	}

	public static int func_71526_a(ICommandSender sender, String text)
	{
		try
		{
			return Integer.parseInt(text);
		}
		catch (NumberFormatException e)
		{
			throw new NumberInvalidException("commands.generic.num.invalid", text);
		}
	}

	public static double func_82363_b(ICommandSender sender, String text)
	{
		try
		{
			double d = Double.parseDouble(text);
			if (!Double.isNaN(d) && !Double.isInfinite(d)) return d;
		}
		catch (NumberFormatException e)
		{
		}
		throw new NumberInvalidException("commands.generic.num.invalid", text);
	}
}
