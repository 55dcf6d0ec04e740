// Stand-in for the Forge 1.7.10 host class Constants.
package net.minecraftforge.common.util;

public class Constants
{
	public static class NBT
	{
		public static final int TAG_COMPOUND = 10;
	}
}
