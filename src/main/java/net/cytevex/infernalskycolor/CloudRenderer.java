package net.cytevex.infernalskycolor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraftforge.client.IRenderHandler;

/**
 * Draws nothing, so clouds are hidden while a custom color is active.
 */
public class CloudRenderer extends IRenderHandler
{
	@Override
	public void render(float partialTicks, WorldClient world, Minecraft mc)
	{
	}
}
