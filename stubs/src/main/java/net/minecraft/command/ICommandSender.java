// Stand-in for the Forge 1.7.10 host class ICommandSender.
package net.minecraft.command;

import net.minecraft.world.World;

public interface ICommandSender
{
	World func_130014_f_();
}
