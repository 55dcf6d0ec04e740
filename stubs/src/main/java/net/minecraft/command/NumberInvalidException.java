// Stand-in for the Forge 1.7.10 host class NumberInvalidException.
package net.minecraft.command;

public class NumberInvalidException extends CommandException
{
	public NumberInvalidException(String message, Object... args)
	{
		super(message, args);
	}
}
