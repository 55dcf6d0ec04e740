/*
 * Client-side event hooks that drive the sky fade and apply its result. Every render tick at START
 * advances each ColorManager. The fog-color and fog handlers then look up the manager for the
 * viewing entity's dimension. Once that manager is no longer disabled, they replace the fog color
 * with its currentColor and set linear fog distances themselves. In dimensions 0 and -1 the fog is
 * also pulled toward a nearer, denser range, scaled by InfernalSkyColor.changeMultiplier, which
 * the managers set during a fade.
 */
package net.cytevex.infernalskycolor;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.common.MinecraftForge;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GLContext;
import org.lwjgl.opengl.NVFogDistance;

public class ClientProxy extends CommonProxy
{
	@Override
	public void init()
	{
		// Both buses are needed: the render tick arrives on the FML bus, the fog events on the
		// Forge bus.
		FMLCommonHandler.instance().bus().register(this);
		MinecraftForge.EVENT_BUS.register(this);
	}
	
	@SubscribeEvent
	public void onRenderTick(TickEvent.RenderTickEvent e)
	{
		// START only, so each frame advances the fades once, before that frame's fog and sky are
		// read.
		if (e.phase != TickEvent.Phase.START) return;
		
		for (ColorManager cm : InfernalSkyColor.colorManagers.values()) cm.update(e.renderTickTime);
	}

	@SubscribeEvent
	public void onFogColor(EntityViewRenderEvent.FogColors e)
	{
		// The lookup gives null for dimensions without a manager, which leaves the vanilla fog
		// color untouched.
		ColorManager colorManager = InfernalSkyColor.colorManagers.get(e.entity.field_70170_p.field_73011_w.field_76574_g);
		if (colorManager != null && !colorManager.disabled)
		{
			e.red = (float)colorManager.currentColor.field_72450_a;
			e.green = (float)colorManager.currentColor.field_72448_b;
			e.blue = (float)colorManager.currentColor.field_72449_c;
		}
	}
	
	@SubscribeEvent
	public void onFog(EntityViewRenderEvent.RenderFogEvent e)
	{
		ColorManager colorManager = InfernalSkyColor.colorManagers.get(e.entity.field_70170_p.field_73011_w.field_76574_g);
		if (colorManager != null && !colorManager.disabled)
		{
			
			float farPlane = e.farPlaneDistance;

	        // Creative players skip the near-fog clamp below.
	        boolean creative = (e.entity instanceof EntityPlayer) ? ((EntityPlayer)e.entity).field_71075_bZ.field_75098_d : false;

	        if (e.entity.field_70170_p.field_73011_w.func_76564_j() && !creative)
	        {
	            // posDiff mixes four bits of the entity's brightness value (masked and shifted to
	            // 0..15, then divided by 16) with its interpolated height plus 4, divided by 32.
	            // Values of 1 or more leave farPlane alone.
	            double posDiff = ((e.entity.func_70070_b((float)e.renderPartialTicks) & 15728640) >> 20) / 16.0D + (e.entity.field_70137_T + (e.entity.field_70163_u - e.entity.field_70137_T) * e.renderPartialTicks + 4.0D) / 32.0D;

	            if (posDiff < 1.0D)
	            {
	                if (posDiff < 0.0D)
	                {
	                    posDiff = 0.0D;
	                }

	                // Squaring and then scaling by 100 gives the clip distance: posDiff 0.5
	                // becomes 0.25 and then 25, while posDiff 0.1 gives 1, which is raised to the
	                // minimum of 5.
	                posDiff *= posDiff;
	                float clipDist = 100.0F * (float)posDiff;

	                if (clipDist < 5.0F)
	                {
	                    clipDist = 5.0F;
	                }

	                if (farPlane > clipDist)
	                {
	                    farPlane = clipDist;
	                }
	            }
	        }

	        GL11.glFogi(GL11.GL_FOG_MODE, GL11.GL_LINEAR);
	        float fogEnd;
	        float fogStart;
	        

	        // A negative fogMode starts fog at the camera; otherwise it begins at three quarters
	        // of farPlane, for example 192 of 256.
	        if (e.fogMode < 0)
	        {
	            fogStart = 0.0F;
	            fogEnd = farPlane;
	        }
	        else
	        {
	            fogStart = farPlane * 0.75F;
	            fogEnd = farPlane;
	        }

	        GL11.glFogf(GL11.GL_FOG_START, fogStart);
	        GL11.glFogf(GL11.GL_FOG_END, fogEnd);

	        // Radial distance is requested only when the NV extension is reported.
	        if (GLContext.getCapabilities().GL_NV_fog_distance)
	        {
	            GL11.glFogi(NVFogDistance.GL_FOG_DISTANCE_MODE_NV, NVFogDistance.GL_EYE_RADIAL_NV);
	        }
	        
	        // Blend towards a denser fog as the custom color fades in
	        if (e.entity.field_70170_p.field_73011_w.field_76574_g == 0 || e.entity.field_70170_p.field_73011_w.field_76574_g == -1)
	        {
	        	// The targets are 5% of farPlane for the start and half of farPlane, capped at
	        	// 192, for the end. For farPlane 256 and fogMode 0, start moves from 192 toward
	        	// 12.8 and end from 256 toward 96, so a multiplier of 0.5 gives 102.4 and 176.
	        	float fogStartDiff = (farPlane * 0.05F) - fogStart;
	        	float fogEndDiff = (Math.min(farPlane, 192.0F) * 0.5F) - fogEnd;
	        	float multiplier = InfernalSkyColor.changeMultiplier;
	        	// The Nether always gets the full dense fog, whatever the fade progress.
	        	if (e.entity.field_70170_p.field_73011_w.field_76574_g == -1) multiplier = 1.0F;
	        	
	        	// For these two dimensions, these calls replace the start and end set just above.
	        	GL11.glFogf(GL11.GL_FOG_START, fogStart + fogStartDiff * multiplier);
	        	GL11.glFogf(GL11.GL_FOG_END, fogEnd + fogEndDiff * multiplier);
	        }
		}
	}
	
}
