package net.cytevex.infernalskycolor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.util.Vec3;
import net.minecraftforge.client.IRenderHandler;

import org.lwjgl.opengl.GL11;

/**
 * Draws the sky as one plain fill in the dimension's custom color, without sun, moon, stars or
 * sunrise glow.
 */
public class SkyRenderer extends IRenderHandler
{
	@Override
	public void render(float partialTicks, WorldClient world, Minecraft mc)
	{
		ColorManager colorManager = InfernalSkyColor.colorManagers.get(world.field_73011_w.field_76574_g);
		Vec3 color;
		if (colorManager != null && !colorManager.disabled) color = colorManager.currentColor;
		// ISCOverworldProvider installs this renderer for its own fade and answers its faded color
		// here.
		else color = world.field_73011_w.getSkyColor(mc.field_71451_h, partialTicks);
		
		GL11.glClearColor((float)color.field_72450_a, (float)color.field_72448_b, (float)color.field_72449_c, 1.0F);
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
	}
}
