// Stand-in for the Forge 1.7.10 host class World.
package net.minecraft.world;

import net.minecraft.world.storage.MapStorage;

public class World
{
	public boolean field_72995_K;
	public WorldProvider field_73011_w;
	public MapStorage field_72988_C;

	public World(WorldProvider provider, MapStorage storage)
	{
		field_73011_w = provider;
		field_72988_C = storage;
	}
}
