// Stand-in for the Forge 1.7.10 host class WorldProviderSurface.
package net.minecraft.world;

public class WorldProviderSurface extends WorldProvider
{
}
