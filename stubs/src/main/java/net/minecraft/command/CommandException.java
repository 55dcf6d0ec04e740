// Stand-in for the Forge 1.7.10 host class CommandException.
package net.minecraft.command;

public class CommandException extends RuntimeException
{
	private final Object[] args;

	public CommandException(String message, Object... args)
	{
		super(message);
		this.args = args;
	}

	public Object[] func_74844_a()
	{
		return args;
	}
}
