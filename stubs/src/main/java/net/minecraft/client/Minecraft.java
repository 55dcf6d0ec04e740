// Stand-in for the Forge 1.7.10 host class Minecraft.
package net.minecraft.client;

import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.Entity;

public class Minecraft
{
	private static final Minecraft INSTANCE = new Minecraft();
	public WorldClient field_71441_e;
	public Entity field_71451_h;

	public static Minecraft func_71410_x()
	{
		return INSTANCE;
	}
}
