/*
 * Server command "skycolor" that parses a dimension, an RGB color and an optional delay. It stores
 * the color in the world save data and broadcasts it to every client as an ISCMessage. A negative
 * component removes the stored entry and fades clients back to the vanilla sky.
 */
package net.cytevex.infernalskycolor;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.util.Vec3;

public class ISCCommand extends CommandBase
{
	@Override
	public String func_71517_b() 
	{
		return "skycolor";
	}

	@Override
	public String func_71518_a(ICommandSender sender) 
	{
		return "/skycolor <dimensionID> <R> <G> <B> [delay in ms]";
	}

	@Override
	public int func_82362_a()
	{
		return 2;
	}

	@Override
	public void func_71515_b(ICommandSender sender, String[] args) 
	{
		if (args.length < 4) throw new WrongUsageException("/skycolor <dimensionID> <R> <G> <B> [delay in ms]");

		int dim = func_71526_a(sender, args[0]);
		
		double r = func_82363_b(sender, args[1]);
		double g = func_82363_b(sender, args[2]);
		double b = func_82363_b(sender, args[3]);
		Vec3 vec = Vec3.func_72443_a(r, g, b);
		int delay = 5000;
		
		if (args.length > 4) delay = func_71526_a(sender, args[4]);
		// A delay of 0 or less becomes 1, which keeps the fade divisor positive.
		if (delay < 1) delay = 1;
		
		
		// The arguments are parsed before this check, so bad input still raises a usage error on a
		// client-side world.
		if (sender.func_130014_f_().field_72995_K) return;
		
		InfernalSkyColor.saveData.setColorForDimension(dim, vec);
		
		InfernalSkyColor.networkWrapper.sendToAll(new ISCMessage(dim, vec, delay));
	}

}
