// Stand-in for the Forge 1.7.10 host class Entity.
package net.minecraft.entity;

import net.minecraft.world.World;

public class Entity
{
	public World field_70170_p;
	public double field_70163_u;
	public double field_70137_T;

	public Entity(World world)
	{
		field_70170_p = world;
	}

	/** Packed light: full sky light, as under open sky. */
	public int func_70070_b(float partialTicks)
	{
		return 15 << 20;
	}
}
