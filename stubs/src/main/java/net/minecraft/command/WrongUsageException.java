// Stand-in for the Forge 1.7.10 host class WrongUsageException.
package net.minecraft.command;

public class WrongUsageException extends CommandException
{
	public WrongUsageException(String message, Object... args)
	{
		super(message, args);
	}
}
