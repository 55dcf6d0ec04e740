/*
 * Surface world provider that fades its own sky color with the same state machine as ColorManager,
 * reading the shared maps in InfernalSkyColor under its own dimension id. getSkyColor seeds
 * currentColor from the base provider while disabled, advances the fade and returns the result;
 * func_76562_b scales that color by sun brightness. While a custom color is active, it returns its
 * own sky renderer, an empty cloud renderer and null from func_76560_a, and func_76568_b returns
 * true. The pending-change flag is shared, so if a ColorManager also runs for the same dimension,
 * whichever reads the flag first starts its fade and clears it for the other.
 */
package net.cytevex.infernalskycolor;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.Entity;
import net.minecraft.util.Vec3;
import net.minecraft.world.WorldProviderSurface;
import net.minecraftforge.client.IRenderHandler;

public class ISCOverworldProvider extends WorldProviderSurface
{
	IRenderHandler customSkyRenderer = null;
	IRenderHandler customCloudRenderer = null;
	
	Vec3 startColor = Vec3.func_72443_a(0, 0, 0);
	Vec3 currentColor = null;
	Vec3 endColor = Vec3.func_72443_a(0, 0, 0);
	long startTime = 0;
	int delay = 5000;
	boolean transitioning = false;
	boolean turningOff = false;
	boolean turningOn = false;
	boolean disabled = true;
	
	/**
	 * Both renderers are built once per provider and handed out whenever hasCustomSkyColor is
	 * true.
	 */
	public ISCOverworldProvider()
	{
		customSkyRenderer = new SkyRenderer();
		// Renders nothing, so clouds vanish while a custom color is active.
		customCloudRenderer = new IRenderHandler()
		{
			@Override
			public void render(float partialTicks, WorldClient world, Minecraft mc)
			{
			}
		};
	}
	
	/**
	 * True from the call that starts the first fade until a fade to a negative color finishes.
	 */
	public boolean hasCustomSkyColor()
	{
		return !disabled;
	}
	
	@Override
	@SideOnly(Side.CLIENT)
	public boolean func_76568_b(int x, int z)
	{
		if (hasCustomSkyColor()) return true;
		return super.func_76568_b(x, z);
	}

	@Override
	@SideOnly(Side.CLIENT)
	public IRenderHandler getSkyRenderer()
	{
		if (hasCustomSkyColor()) return customSkyRenderer;
		return super.getSkyRenderer();
	}

	@Override
	@SideOnly(Side.CLIENT)
	public IRenderHandler getCloudRenderer()
	{
		if (hasCustomSkyColor()) return customCloudRenderer;
		return super.getCloudRenderer();
	}
	
	@Override
	@SideOnly(Side.CLIENT)
	public float[] func_76560_a(float celestialAngle, float partialTicks)
	{
		if (hasCustomSkyColor()) return null;
		return super.func_76560_a(celestialAngle, partialTicks);
	}
	
	private Vec3 copyColor(Vec3 v)
	{
		if (v == null) return null;
		return Vec3.func_72443_a(v.field_72450_a, v.field_72448_b, v.field_72449_c);
	}
	
	/**
	 * Same logic as ColorManager.calcCurrentColor; getSkyColor and func_76562_b both call it, so
	 * either one may consume a pending change.
	 */
	public Vec3 getCurrentColor()
	{		
		Boolean hasChanged = InfernalSkyColor.skyColorUpdated.get(field_76574_g);
		if (hasChanged != null && hasChanged.booleanValue())
		{
			if (disabled)
			{
				turningOn = true;
			} else turningOn = false;
				
			startColor = copyColor(currentColor);
			endColor = copyColor(InfernalSkyColor.skyColors.get(field_76574_g));
			
			// A negative component means fade back to the base sky; getSkyColor supplies endColor
			// after this call.
			if (endColor.field_72450_a < 0 || endColor.field_72448_b < 0 || endColor.field_72449_c < 0)
			{
				turningOff = true;
				endColor = null;
			}
			else turningOff = false;
			
			transitioning = true;
			startTime = System.currentTimeMillis();
			delay = InfernalSkyColor.skyColorDelay.get(field_76574_g).intValue();
			
			InfernalSkyColor.skyColorUpdated.put(field_76574_g, new Boolean(false));
			disabled = false;
			
			return currentColor;
		}
		
		if (transitioning)
		{
			int delta = (int)(System.currentTimeMillis() - startTime);
			
			// Example: a delay of 2000 with 500 ms elapsed gives deltaf 0.25.
			float deltaf = (float)delta / delay;
			
			if (delta >= delay)
			{
				currentColor = copyColor(endColor);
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
	
	@Override
	@SideOnly(Side.CLIENT)
	public Vec3 getSkyColor(Entity cameraEntity, float partialTicks)
	{
		// Following the base provider while disabled gives each fade-in the sky on screen as its
		// start color.
		if (currentColor == null || disabled) currentColor = copyColor(super.getSkyColor(cameraEntity, partialTicks));
		
		Vec3 color = getCurrentColor();

		// A fade-out follows the live base sky, so the final color matches what the base provider
		// would return.
		if (turningOff) endColor = copyColor(super.getSkyColor(cameraEntity, partialTicks));

		if (color != null) return color;
		return super.getSkyColor(cameraEntity, partialTicks);
	}

	@Override
	@SideOnly(Side.CLIENT)
	public Vec3 func_76562_b(float angle, float partialTicks)
	{
		Vec3 color = getCurrentColor();
		if (color != null && hasCustomSkyColor())
		{
	        // The angle argument is not used: it is replaced by sun brightness floored at 0.25, or
	        // fixed at 0.25 when field_76576_e is set.
	        if (!this.field_76576_e)
	        {
	        	angle = this.getSunBrightness(partialTicks);
		        if (angle < 0.25F) angle = 0.25F;
	        }
	        else angle = 0.25F;
	        
			// Example: color (0.8, 0.4, 0.2) at brightness 0.1 becomes (0.2, 0.1, 0.05); building
			// a new vector leaves currentColor unscaled.
			return Vec3.func_72443_a(currentColor.field_72450_a * angle, currentColor.field_72448_b * angle, currentColor.field_72449_c * angle);
		}
		return super.func_76562_b(angle, partialTicks);
	}
	
}
