// Stand-in for the Forge 1.7.10 host class EntityViewRenderEvent.
package net.minecraftforge.client.event;

import cpw.mods.fml.common.eventhandler.Event;

import net.minecraft.entity.Entity;

public class EntityViewRenderEvent extends Event
{
	/**
	 * Forge types entity as EntityLivingBase and adds renderer and block fields; this stub holds
	 * only an Entity.
	 */
	public final Entity entity;
	public final double renderPartialTicks;

	public EntityViewRenderEvent(Entity entity, double renderPartialTicks)
	{
		this.entity = entity;
		this.renderPartialTicks = renderPartialTicks;
	}

	public static class FogColors extends EntityViewRenderEvent
	{
		public float red;
		public float green;
		public float blue;

		public FogColors(Entity entity, double renderPartialTicks, float red, float green, float blue)
		{
			super(entity, renderPartialTicks);
			this.red = red;
			this.green = green;
			this.blue = blue;
		}
	}

	public static class RenderFogEvent extends EntityViewRenderEvent
	{
		public final int fogMode;
		public final float farPlaneDistance;

		public RenderFogEvent(Entity entity, double renderPartialTicks, int fogMode, float farPlaneDistance)
		{
			super(entity, renderPartialTicks);
			this.fogMode = fogMode;
			this.farPlaneDistance = farPlaneDistance;
		}
	}
}
