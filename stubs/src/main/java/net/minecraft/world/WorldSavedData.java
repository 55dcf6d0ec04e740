// Stand-in for the Forge 1.7.10 host class WorldSavedData.
package net.minecraft.world;

import net.minecraft.nbt.NBTTagCompound;

public abstract class WorldSavedData
{
	private boolean dirty;

	/**
	 * Ignores name, which Minecraft's class stores.
	 */
	public WorldSavedData(String name)
	{
	}

	public abstract void func_76184_a(NBTTagCompound tag);

	public abstract void func_76187_b(NBTTagCompound tag);

	public void func_76185_a()
	{
		dirty = true;
	}

	public boolean func_76188_b()
	{
		return dirty;
	}
}
