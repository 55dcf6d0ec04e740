/*
 * Client-side, per-dimension fade of the sky color. update runs each render tick and seeds
 * currentColor from the vanilla sky while disabled. calcCurrentColor then picks up a pending
 * change from InfernalSkyColor's maps, interpolates from startColor to endColor over delay
 * milliseconds and writes the fade progress to the shared changeMultiplier. A change to a negative
 * color fades back toward the live vanilla sky and ends disabled. While a fade-in runs, update
 * installs its own sky and cloud renderers on the world provider, and it removes them once the
 * manager is disabled.
 */
package net.cytevex.infernalskycolor;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Vec3;
import net.minecraftforge.client.IRenderHandler;

public class ColorManager
{
	public final int dimension;
	
	public Vec3 startColor = Vec3.func_72443_a(0, 0, 0);
	public Vec3 currentColor = null;
	public Vec3 endColor = Vec3.func_72443_a(0, 0, 0);
	public long startTime = 0;
	public int delay = 5000;
	public boolean transitioning = false;
	public boolean turningOff = false;
	public boolean turningOn = false;
	public boolean disabled = true;
	
	public ColorManager(int dim)
	{
		dimension = dim;
	}

	/**
	 * Returns to the disabled state so the next change starts as a fade-in from the vanilla sky;
	 * startColor and endColor keep their old values until then.
	 */
	public void reset()
	{
		disabled = true;
		turningOn = false;
		turningOff = false;
		transitioning = false;
		delay = 5000;
		startTime = 0;
		currentColor = null;
	}
	
	private Vec3 copyColor(Vec3 v)
	{
		if (v == null) return null;
		return Vec3.func_72443_a(v.field_72450_a, v.field_72448_b, v.field_72449_c);
	}
	
	/**
	 * The update flag for this dimension is consumed here and set back to false, so each change
	 * starts only one fade. The call that starts a fade returns currentColor unchanged;
	 * interpolation begins on the next call.
	 */
	public Vec3 calcCurrentColor()
	{	
		Boolean hasChanged = InfernalSkyColor.skyColorUpdated.get(dimension);
		if (hasChanged != null && hasChanged.booleanValue())
		{
			if (disabled)
			{
				turningOn = true;
			} else turningOn = false;
				
			// startColor is a copy because currentColor is then changed in place during the fade.
			startColor = copyColor(currentColor);
			endColor = copyColor(InfernalSkyColor.skyColors.get(dimension));
			
			// Any negative component is the off signal; endColor is left null here, and update
			// fills it with the vanilla sky after this call returns.
			if (endColor.field_72450_a < 0 || endColor.field_72448_b < 0 || endColor.field_72449_c < 0)
			{
				turningOff = true;
				endColor = null;
			}
			else turningOff = false;
			
			transitioning = true;
			startTime = System.currentTimeMillis();
			// switchColor stores a delay together with each flag, so this entry is present
			// whenever the flag is true.
			delay = InfernalSkyColor.skyColorDelay.get(dimension).intValue();
			
			InfernalSkyColor.skyColorUpdated.put(dimension, new Boolean(false));
			disabled = false;
			
			return currentColor;
		}
		
		if (transitioning)
		{
			int delta = (int)(System.currentTimeMillis() - startTime);
			
			// Example: a delay of 5000 with 2500 ms elapsed gives deltaf 0.5, halfway from
			// startColor to endColor.
			float deltaf = (float)delta / delay;
			
			if (delta >= delay)
			{
				currentColor = copyColor(endColor);
				// Finishing clears turningOn and turningOff before the multiplier branch below, so
				// the last call of any fade sets changeMultiplier to 1.
				if (turningOff) disabled = true;
				turningOn = false;
				turningOff = false;
				transitioning = false;
			} 
			else
			{
				currentColor.field_72450_a = startColor.field_72450_a + ((endColor.field_72450_a - startColor.field_72450_a) * deltaf);
				currentColor.field_72448_b = startColor.field_72448_b + ((endColor.field_72448_b - startColor.field_72448_b) * deltaf);
				currentColor.field_72449_c = startColor.field_72449_c + ((endColor.field_72449_c - startColor.field_72449_c) * deltaf);
			}
			// Fading in grows the multiplier from 0 to 1; fading out shrinks it from 1 to 0.
			if (turningOn)
			{
				InfernalSkyColor.changeMultiplier = deltaf;
			}
			else if(turningOff)
			{
				InfernalSkyColor.changeMultiplier = 1 - deltaf;
			}
			else InfernalSkyColor.changeMultiplier = 1.0F;
		}

		return currentColor;
	}

	IRenderHandler skyRenderer = null;
	IRenderHandler cloudRenderer = null;
	
	public void update(float partialTicks)
	{
		// Only the client world of this manager's own dimension is read and given renderers.
		if (Minecraft.func_71410_x().field_71441_e == null || Minecraft.func_71410_x().field_71441_e.field_73011_w.field_76574_g != dimension) return;
		
		Vec3 skyColor = Minecraft.func_71410_x().field_71441_e.field_73011_w.getSkyColor(Minecraft.func_71410_x().field_71451_h, partialTicks);
		// Following the vanilla sky while disabled lets each fade start from what is on screen.
		if (currentColor == null || disabled) currentColor = copyColor(skyColor);
		
		calcCurrentColor();

		// A fade-out targets the live vanilla sky, refreshed each frame, so it ends matching what
		// vanilla shows; this also gives the next interpolation a non-null endColor.
		if (turningOff) endColor = copyColor(skyColor);

		// turningOn stays true for the whole fade-in, so a new pair of renderers is created and
		// set on every update until the fade ends.
		if (turningOn)
		{
			Minecraft.func_71410_x().field_71441_e.field_73011_w.setSkyRenderer(skyRenderer = new SkyRenderer());
			Minecraft.func_71410_x().field_71441_e.field_73011_w.setCloudRenderer(cloudRenderer = new CloudRenderer());
		}
		
		if (disabled)
		{
			// Remove our renderers if they are still installed so the defaults are used again
			if (skyRenderer != null && Minecraft.func_71410_x().field_71441_e.field_73011_w.getSkyRenderer() == skyRenderer) Minecraft.func_71410_x().field_71441_e.field_73011_w.setSkyRenderer(null);
			if (cloudRenderer != null && Minecraft.func_71410_x().field_71441_e.field_73011_w.getCloudRenderer() == cloudRenderer) Minecraft.func_71410_x().field_71441_e.field_73011_w.setCloudRenderer(null);
			// The references are dropped even if another renderer replaced these, so the next
			// fade-in installs fresh ones.
			skyRenderer = null;
			cloudRenderer = null;
		}
	}
}
