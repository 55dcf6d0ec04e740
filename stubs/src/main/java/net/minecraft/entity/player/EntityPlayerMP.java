// Stand-in for the Forge 1.7.10 host class EntityPlayerMP.
package net.minecraft.entity.player;

import net.minecraft.world.World;

public class EntityPlayerMP extends EntityPlayer
{
	public EntityPlayerMP(World world)
	{
		super(world);
	}
}
