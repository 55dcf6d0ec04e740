// Stand-in for the Forge 1.7.10 host class PlayerCapabilities.
package net.minecraft.entity.player;

public class PlayerCapabilities
{
	public boolean field_75098_d;
}
