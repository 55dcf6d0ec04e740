// Stand-in for the Forge 1.7.10 host class NBTTagList.
package net.minecraft.nbt;

import java.io.Serializable;
import java.util.ArrayList;

public class NBTTagList implements Serializable
{
	private final ArrayList<NBTTagCompound> tags = new ArrayList<NBTTagCompound>();

	public void func_74742_a(NBTTagCompound tag)
	{
		tags.add(tag);
	}

	public int func_74745_c()
	{
		return tags.size();
	}

	/**
	 * A bad index throws here; Minecraft answers an empty compound.
	 */
	public NBTTagCompound func_150305_b(int index)
	{
		return tags.get(index);
	}
}
