// Stand-in for the Forge 1.7.10 host class EntityPlayer.
package net.minecraft.entity.player;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.Entity;
import net.minecraft.world.World;

/**
 * Concrete here; Minecraft's EntityPlayer is abstract.
 */
public class EntityPlayer extends Entity implements ICommandSender
{
	public PlayerCapabilities field_71075_bZ = new PlayerCapabilities();

	public EntityPlayer(World world)
	{
		super(world);
	}

	@Override
	public World func_130014_f_()
	{
		return field_70170_p;
	}
}
