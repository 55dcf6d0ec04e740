/*
 * Saved world data mapping dimension ids to custom sky colors, written by the skycolor command and
 * read when a player joins. Entries go to NBT as a list named infernalskycolors of compound tags,
 * each with a short dim and float r, g and b.
 */
package net.cytevex.infernalskycolor;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.Vec3;
import net.minecraft.world.WorldSavedData;
import net.minecraftforge.common.util.Constants;

public class ISCWorldStorage extends WorldSavedData
{
	public Map<Integer,Vec3> colors = new HashMap<Integer,Vec3>();

	public Vec3 getColorForDimension(int dimension)
	{
		return colors.get(dimension);
	}
	
	public void setColorForDimension(int dimension, Vec3 color)
	{
		// A negative component removes the entry instead of storing it, so a cleared dimension
		// sends nothing on join; either branch then calls func_76185_a.
		if (color.field_72450_a < 0 || color.field_72448_b < 0 || color.field_72449_c < 0)
		{
			colors.remove(dimension);
		}
		else colors.put(dimension,  color);
		this.func_76185_a();
	}
	
	public ISCWorldStorage(String name)
	{
		super(name);
	}

	@Override
	public void func_76184_a(NBTTagCompound tag)
	{
		// Compound entries, each holding dim, r, g and b as written by func_76187_b.
		NBTTagList list = tag.func_150295_c("infernalskycolors", Constants.NBT.TAG_COMPOUND);
		if (list == null) return;
		
		for (int n=0; n < list.func_74745_c(); n += 1)
		{
			NBTTagCompound colortag = list.func_150305_b(n);
			if (colortag == null) continue;
			
			int dim = colortag.func_74765_d("dim");
			
			float r = colortag.func_74760_g("r");
			float g = colortag.func_74760_g("g");
			float b = colortag.func_74760_g("b");
			
			// Loaded entries are added to the map without clearing it first.
			colors.put(dim, Vec3.func_72443_a(r, g, b));
		}
	}

	@Override
	public void func_76187_b(NBTTagCompound tag)
	{
		NBTTagList list = new NBTTagList();
		for (int n : colors.keySet())
		{
			Vec3 vec = colors.get(n);
			// Null values are skipped, so only set colors are written.
			if (vec == null) continue;
			
			NBTTagCompound colortag = new NBTTagCompound();
			
			// Ids are cast to short, so an id outside the short range is saved as a different one.
			colortag.func_74777_a("dim",  (short)n);
			
			colortag.func_74776_a("r", (float)vec.field_72450_a);
			colortag.func_74776_a("g", (float)vec.field_72448_b);
			colortag.func_74776_a("b", (float)vec.field_72449_c);
			
			list.func_74742_a(colortag);
		}
		tag.func_74782_a("infernalskycolors", list);
	}

}
