// Stand-in for the Forge 1.7.10 host class WorldProvider.
package net.minecraft.world;

import net.minecraft.entity.Entity;
import net.minecraft.util.Vec3;
import net.minecraftforge.client.IRenderHandler;

/**
 * Plain day-sky values where the host would compute them from the time and the biome.
 */
public abstract class WorldProvider
{
	public int field_76574_g;
	public boolean field_76576_e;
	private IRenderHandler skyRenderer;
	private IRenderHandler cloudRenderer;

	public boolean func_76564_j()
	{
		return !field_76576_e;
	}

	public Vec3 getSkyColor(Entity cameraEntity, float partialTicks)
	{
		return Vec3.func_72443_a(0.5, 0.7, 1.0);
	}

	public Vec3 func_76562_b(float angle, float partialTicks)
	{
		return Vec3.func_72443_a(0.75, 0.85, 1.0);
	}

	public float getSunBrightness(float partialTicks)
	{
		return 1.0F;
	}

	/**
	 * Always this glow here; Minecraft answers null away from sunrise and sunset.
	 */
	public float[] func_76560_a(float celestialAngle, float partialTicks)
	{
		return new float[] {1.0F, 0.6F, 0.3F, 0.5F};
	}

	public boolean func_76568_b(int x, int z)
	{
		return false;
	}

	public IRenderHandler getSkyRenderer()
	{
		return skyRenderer;
	}

	public void setSkyRenderer(IRenderHandler renderer)
	{
		skyRenderer = renderer;
	}

	public IRenderHandler getCloudRenderer()
	{
		return cloudRenderer;
	}

	public void setCloudRenderer(IRenderHandler renderer)
	{
		cloudRenderer = renderer;
	}
}
