// Stand-in for the Forge 1.7.10 host class WorldClient.
package net.minecraft.client.multiplayer;

import net.minecraft.world.World;
import net.minecraft.world.WorldProvider;

public class WorldClient extends World
{
	public WorldClient(WorldProvider provider)
	{
		super(provider, null);
		field_72995_K = true;
	}
}
