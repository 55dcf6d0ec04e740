// Stand-in for the Forge 1.7.10 host class MapStorage.
package net.minecraft.world.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.WorldSavedData;

/**
 * Saved data of a world, one file a name in the save folder.
 */
public class MapStorage
{
	private final File folder;
	private final Map<String,WorldSavedData> loaded = new HashMap<String,WorldSavedData>();

	public MapStorage(File folder)
	{
		this.folder = folder;
	}

	public WorldSavedData func_75742_a(Class<? extends WorldSavedData> type, String name)
	{
		File file = new File(folder, name + ".dat");
		if (loaded.containsKey(name) || !file.exists()) return loaded.get(name);
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file)))
		{
			WorldSavedData data = type.getConstructor(String.class).newInstance(name);
			data.func_76184_a((NBTTagCompound)in.readObject());
			loaded.put(name, data);
			return data;
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	 * Null data is stored here; Minecraft throws on it.
	 */
	public void func_75745_a(String name, WorldSavedData data)
	{
		loaded.put(name, data);
	}

	public void func_75744_a()
	{
		folder.mkdirs();
		for (Map.Entry<String,WorldSavedData> entry : loaded.entrySet())
		{
			// Flags stay dirty after saving here; Minecraft clears each one.
			if (!entry.getValue().func_76188_b()) continue;
			NBTTagCompound tag = new NBTTagCompound();
			entry.getValue().func_76187_b(tag);
			// Java serialization here, where Minecraft writes compressed NBT.
			try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(folder, entry.getKey() + ".dat"))))
			{
				out.writeObject(tag);
			}
			catch (Exception e)
			{
				throw new RuntimeException(e);
			}
		}
	}
}
