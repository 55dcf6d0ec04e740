// Stand-in for the Forge 1.7.10 host class NBTTagCompound.
package net.minecraft.nbt;

import java.io.Serializable;
import java.util.HashMap;

public class NBTTagCompound implements Serializable
{
	private final HashMap<String,Object> tags = new HashMap<String,Object>();

	public void func_74777_a(String name, short value)
	{
		tags.put(name, value);
	}

	public short func_74765_d(String name)
	{
		Object value = tags.get(name);
		return value instanceof Short ? (Short)value : 0;
	}

	public void func_74776_a(String name, float value)
	{
		tags.put(name, value);
	}

	public float func_74760_g(String name)
	{
		Object value = tags.get(name);
		return value instanceof Float ? (Float)value : 0;
	}

	public void func_74782_a(String name, Serializable tag)
	{
		tags.put(name, tag);
	}

	/** The list under name; type is the element type, always compound here. */
	public NBTTagList func_150295_c(String name, int type)
	{
		Object value = tags.get(name);
		return value instanceof NBTTagList ? (NBTTagList)value : new NBTTagList();
	}
}
