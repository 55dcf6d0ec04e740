/*
 * Each test gets managers and updated flags reset, a server over a new temporary folder and a
 * player in dimension 0, so saved colors do not carry over; the window and mod are set up once for
 * the class. Tests send commands with ExampleHost.run, draw with frame and settle, and check the
 * mod's static maps, the overworld manager and GL state.
 */
package net.cytevex.infernalskycolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.ByteBuffer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.Vec3;
import net.minecraft.world.WorldProvider;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

/**
 * Drives the mod as the host does, through ExampleHost's steps: one test a job, then the rules
 * the jobs rest on.
 */
public class InfernalSkyColorTest
{
	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	static Minecraft mc = Minecraft.func_71410_x();
	static ColorManager overworld;

	@BeforeClass
	public static void loadMod() throws Exception
	{
		ExampleHost.loadMod();
		ExampleHost.openWindow();
		overworld = InfernalSkyColor.colorManagers.get(0);
	}

	@Before
	public void newServerAndPlayer() throws Exception
	{
		for (ColorManager colorManager : InfernalSkyColor.colorManagers.values()) colorManager.reset();
		InfernalSkyColor.skyColorUpdated.clear();
		ExampleHost.startServer(folder.newFolder());
		ExampleHost.join(0);
	}

	static void assertColor(double r, double g, double b, Vec3 color)
	{
		assertEquals(r, color.field_72450_a, 0.001);
		assertEquals(g, color.field_72448_b, 0.001);
		assertEquals(b, color.field_72449_c, 0.001);
	}

	@Test
	public void skycolorSavesTheColorAndSendsItToTheClient()
	{
		// SimpleNetworkWrapper here hands each message to its handler at once, so the client's
		// maps hold the color and the 2000 ms delay as soon as run returns.
		assertNull(ExampleHost.run("/skycolor 0 1 0.5 0.25 2000"));
		assertColor(1, 0.5, 0.25, InfernalSkyColor.saveData.getColorForDimension(0));
		assertColor(1, 0.5, 0.25, InfernalSkyColor.skyColors.get(0));
		assertEquals(2000, InfernalSkyColor.skyColorDelay.get(0).intValue());
		assertTrue(InfernalSkyColor.skyColorUpdated.get(0));
	}

	@Test
	public void skycolorRejectsBadInputAndClientWorlds()
	{
		assertEquals("Usage: /skycolor <dimensionID> <R> <G> <B> [delay in ms]", ExampleHost.run("/skycolor 0 1 0"));
		assertEquals("commands.generic.num.invalid [red]", ExampleHost.run("/skycolor 0 red 0 0"));
		// Sent by a plain EntityPlayer in the client world, the command saves and sends nothing.
		ExampleHost.commands.get("skycolor").func_71515_b(new EntityPlayer(mc.field_71441_e), new String[] {"0", "1", "1", "1"});
		assertNull(InfernalSkyColor.saveData.getColorForDimension(0));
		assertNull(InfernalSkyColor.skyColors.get(0));

		// A delay of 0 arrives as 1; a negative component clears the saved color yet is still sent
		// as (1, -1, 1).
		ExampleHost.run("/skycolor 0 1 1 1 0");
		assertEquals(1, InfernalSkyColor.skyColorDelay.get(0).intValue());
		ExampleHost.run("/skycolor 0 1 -1 1");
		assertNull(InfernalSkyColor.saveData.getColorForDimension(0));
		assertColor(1, -1, 1, InfernalSkyColor.skyColors.get(0));
	}

	@Test
	public void savedColorsComeBackAndGoToJoiningPlayers() throws Exception
	{
		File save = folder.newFolder();
		ExampleHost.startServer(save);
		ExampleHost.run("/skycolor 0 0 1 0 100000");
		ExampleHost.frame();
		assertTrue(overworld.transitioning);
		ExampleHost.storage.func_75744_a();

		// Restarted over the same folder, the manager is off and not transitioning, and the
		// joining player gets the saved green with delay 1.
		ExampleHost.startServer(save);
		ExampleHost.join(0);
		assertTrue(overworld.disabled);
		assertFalse(overworld.transitioning);
		assertColor(0, 1, 0, InfernalSkyColor.skyColors.get(0));
		assertEquals(1, InfernalSkyColor.skyColorDelay.get(0).intValue());

		InfernalSkyColor.skyColorUpdated.clear();
		// Dimension -1 has no saved color; a non-player entity and a player in a client world are
		// sent nothing either.
		ExampleHost.join(-1);
		MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(new Entity(ExampleHost.worlds.get(0)), ExampleHost.worlds.get(0)));
		MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(new EntityPlayerMP(mc.field_71441_e), mc.field_71441_e));
		assertTrue(InfernalSkyColor.skyColorUpdated.isEmpty());
	}

	@Test
	public void clientFadesInChangesAndFadesOut() throws Exception
	{
		WorldProvider provider = mc.field_71441_e.field_73011_w;
		ExampleHost.run("/skycolor 0 1 0 0 400");
		ExampleHost.frame();
		Thread.sleep(200);
		ExampleHost.frame();
		// Halfway through the 400 ms fade from the default red of 0.5, the red lies strictly
		// between 0.5 and 1.
		assertTrue(overworld.currentColor.field_72450_a > 0.5 && overworld.currentColor.field_72450_a < 1);
		assertTrue(InfernalSkyColor.changeMultiplier > 0 && InfernalSkyColor.changeMultiplier < 1);
		assertTrue(provider.getSkyRenderer() instanceof SkyRenderer);
		assertTrue(provider.getCloudRenderer() instanceof CloudRenderer);
		ExampleHost.settle();
		assertColor(1, 0, 0, overworld.currentColor);
		assertEquals(1, InfernalSkyColor.changeMultiplier, 0);

		ExampleHost.run("/skycolor 0 0 0 1 400");
		// The first frame after a new color takes the current red as the fade's start.
		ExampleHost.frame();
		assertColor(1, 0, 0, overworld.startColor);
		ExampleHost.settle();
		assertColor(0, 0, 1, overworld.currentColor);

		// A negative component fades to the default sky (0.5, 0.7, 1), then switches the manager
		// off and removes both renderers.
		ExampleHost.run("/skycolor 0 -1 0 0 400");
		ExampleHost.settle();
		assertColor(0.5, 0.7, 1, overworld.currentColor);
		assertTrue(overworld.disabled);
		assertNull(provider.getSkyRenderer());
		assertNull(provider.getCloudRenderer());

		ExampleHost.run("/skycolor -1 1 0 0 1");
		ExampleHost.settle();
		assertNull(provider.getSkyRenderer());
	}

	@Test
	public void fogFollowsTheManagerOfTheViewersDimension()
	{
		GL11.glFogf(GL11.GL_FOG_END, 2);
		// With no color set, the fog red stays at the provider's fixed 0.75 and the fog end at the
		// 2 set above.
		assertEquals(0.75, ExampleHost.frame().red, 0.001);
		assertEquals(2, GL11.glGetFloat(GL11.GL_FOG_END), 0);

		ExampleHost.run("/skycolor 0 1 0 0 1");
		ExampleHost.run("/skycolor -1 1 0 0 1");
		EntityViewRenderEvent.FogColors colors = ExampleHost.settle();
		assertEquals(0, colors.green, 0);
		// Settled with both dimensions red, the fog runs from 12.8 to 96 under a far plane of 256.
		assertEquals(12.8, GL11.glGetFloat(GL11.GL_FOG_START), 0.001);
		assertEquals(96, GL11.glGetFloat(GL11.GL_FOG_END), 0.001);

		InfernalSkyColor.changeMultiplier = 0.5F;
		ExampleHost.frame();
		// Multiplier 0.5 moves the end halfway to the far plane: 96 + 0.5 × (256 − 96) = 176.
		assertEquals(176, GL11.glGetFloat(GL11.GL_FOG_END), 0.001);
		// At height -200 the end drops to 3.75; setting field_75098_d brings back 176 at the same
		// height.
		mc.field_71451_h.field_70163_u = mc.field_71451_h.field_70137_T = -200;
		ExampleHost.frame();
		assertEquals(3.75, GL11.glGetFloat(GL11.GL_FOG_END), 0.001);
		((EntityPlayer)mc.field_71451_h).field_71075_bZ.field_75098_d = true;
		ExampleHost.frame();
		assertEquals(176, GL11.glGetFloat(GL11.GL_FOG_END), 0.001);

		ExampleHost.join(-1);
		ExampleHost.frame();
		assertEquals(96, GL11.glGetFloat(GL11.GL_FOG_END), 0.001);
		mc.field_71441_e.field_73011_w.field_76574_g = 1;
		// A provider numbered 1 has no manager, so the provider's fixed fog red of 0.75 comes
		// back.
		assertEquals(0.75, ExampleHost.frame().red, 0.001);
	}

	static ByteBuffer renderSkyAndReadPixel()
	{
		// Black first, so a pixel the renderer missed reads 0.
		GL11.glClearColor(0, 0, 0, 1);
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
		new SkyRenderer().render(0, mc.field_71441_e, mc);
		ByteBuffer pixel = BufferUtils.createByteBuffer(4);
		// Pixel (10, 10) lies inside the 320 × 240 window; bytes are signed, so a channel of 255
		// reads -1.
		GL11.glReadPixels(10, 10, 1, 1, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixel);
		return pixel;
	}

	@Test
	public void skyRendererFillsTheWindowWithTheCurrentColor()
	{
		ExampleHost.run("/skycolor 0 0 1 0 1");
		ExampleHost.settle();
		ByteBuffer pixel = renderSkyAndReadPixel();
		assertEquals(0, pixel.get(0));
		assertEquals(-1, pixel.get(1));
	}

	@Test
	public void overworldProviderFadesItsOwnSkyAndFog() throws Exception
	{
		ISCOverworldProvider provider = new ISCOverworldProvider()
		{
			@Override
			public float getSunBrightness(float partialTicks)
			{
				return 0.5F;
			}
		};
		mc.field_71441_e = new WorldClient(provider);
		ExampleHost.run("/skycolor 0 1 0 0 100");
		// Right after the command the sky is still the default, but the renderers are installed,
		// func_76560_a answers null and func_76568_b answers true.
		assertColor(0.5, 0.7, 1, provider.getSkyColor(mc.field_71451_h, 0));
		assertTrue(provider.getSkyRenderer() instanceof SkyRenderer);
		assertNotNull(provider.getCloudRenderer());
		assertNull(provider.func_76560_a(0, 0));
		assertTrue(provider.func_76568_b(0, 0));
		Thread.sleep(150);
		assertColor(1, 0, 0, provider.getSkyColor(mc.field_71451_h, 0));
		// Fog is the red sky times the fixed sun brightness 0.5; setting field_76576_e halves it
		// again to 0.25.
		assertColor(0.5, 0, 0, provider.func_76562_b(0, 0));
		provider.field_76576_e = true;
		assertColor(0.25, 0, 0, provider.func_76562_b(0, 0));
		assertEquals(-1, renderSkyAndReadPixel().get(0));

		// The first getSkyColor call starts the 1 ms fade back; 5 ms later the default sky,
		// func_76560_a's array and the fixed fog color return.
		ExampleHost.run("/skycolor 0 -1 0 0 1");
		provider.getSkyColor(mc.field_71451_h, 0);
		Thread.sleep(5);
		assertColor(0.5, 0.7, 1, provider.getSkyColor(mc.field_71451_h, 0));
		assertNull(provider.getSkyRenderer());
		assertNotNull(provider.func_76560_a(0, 0));
		assertColor(0.75, 0.85, 1, provider.func_76562_b(0, 0));
	}
}
