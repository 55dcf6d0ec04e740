// Stand-in for the Forge 1.7.10 host class WorldProviderHell.
package net.minecraft.world;

public class WorldProviderHell extends WorldProvider
{
	public WorldProviderHell()
	{
		field_76574_g = -1;
		field_76576_e = true;
	}
}
