/*
 * Plays the host around the mod in one process: it loads the mod with its client proxy, opens a
 * small LWJGL window, starts a server with worlds 0 and -1, puts a client world and a player in
 * the chosen dimension, then runs commands read line by line from standard input. After the start
 * and after each command it draws frames until no color manager is transitioning, then prints the
 * fog color, the GL fog range and the sky renderer. The steps must run in main's order: join reads
 * the worlds startServer made, and the GL calls in frame need the window.
 */
package net.cytevex.infernalskycolor;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLServerAboutToStartEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommand;
import net.minecraft.command.WrongUsageException;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;
import net.minecraft.world.WorldProvider;
import net.minecraft.world.WorldProviderHell;
import net.minecraft.world.WorldProviderSurface;
import net.minecraft.world.storage.MapStorage;
import net.minecraftforge.client.IRenderHandler;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.world.WorldEvent;

import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;

/**
 * The example start: does the host's part, as Forge and Minecraft would on a client with its own
 * server, and runs the mod from commands typed on standard input. Arguments: save folder, and
 * the player's dimension (0 or -1).
 */
public class ExampleHost
{
	static InfernalSkyColor mod;
	static Map<String,ICommand> commands;
	/**
	 * Keyed by each provider's dimension number; join looks its player's world up here, which
	 * gives null for numbers other than 0 and -1.
	 */
	static Map<Integer,World> worlds = new HashMap<Integer,World>();
	static MapStorage storage;
	static EntityPlayerMP player;

	public static void main(String[] args) throws Exception
	{
		// The dimension defaults to 0; the save folder in the first argument is required.
		int dimension = args.length > 1 ? Integer.parseInt(args[1]) : 0;
		loadMod();
		openWindow();
		startServer(new File(args[0]));
		join(dimension);
		report(dimension, settle());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		// Only the end of input leads to the save and window teardown below.
		for (String line; (line = in.readLine()) != null;)
		{
			System.out.println(line);
			String error = run(line);
			if (error != null) System.out.println(error);
			report(dimension, settle());
		}
		storage.func_75744_a();
		Display.destroy();
	}

	static void loadMod() throws Exception
	{
		mod = new InfernalSkyColor();
		// Builds the class named by clientSide in the proxy field's @SidedProxy, as Forge does on
		// a client, and sets it before init runs.
		String proxy = InfernalSkyColor.class.getField("proxy").getAnnotation(SidedProxy.class).clientSide();
		InfernalSkyColor.proxy = (CommonProxy)Class.forName(proxy).newInstance();
		mod.init(new FMLInitializationEvent());
	}

	static void openWindow() throws Exception
	{
		Display.setDisplayMode(new DisplayMode(320, 240));
		Display.create();
	}

	/** Server start: the command, and worlds 0 and -1 sharing one MapStorage over the folder. */
	static void startServer(File folder)
	{
		mod.onAboutToStart(new FMLServerAboutToStartEvent());
		FMLServerStartingEvent starting = new FMLServerStartingEvent();
		mod.onServerStarting(starting);
		// The mod registers its commands on the starting event; run looks command names up in this
		// map.
		commands = starting.commands;
		storage = new MapStorage(folder);
		for (WorldProvider provider : new WorldProvider[] {new WorldProviderSurface(), new WorldProviderHell()})
		{
			World world = new World(provider, storage);
			worlds.put(provider.field_76574_g, world);
			MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(world));
		}
	}

	/** The client world and view entity of the dimension, then the player joins on the server. */
	static void join(int dimension)
	{
		Minecraft mc = Minecraft.func_71410_x();
		mc.field_71441_e = new WorldClient(dimension == -1 ? new WorldProviderHell() : new WorldProviderSurface());
		mc.field_71451_h = new EntityPlayer(mc.field_71441_e);
		// Both height fields start at 64; the fog test moves them together to -200 and the fog end
		// follows.
		mc.field_71451_h.field_70163_u = mc.field_71451_h.field_70137_T = 64;
		player = new EntityPlayerMP(worlds.get(dimension));
		MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(player, player.field_70170_p));
	}

	/** Runs a typed command as the player; answers what the player is told, or null. */
	static String run(String line)
	{
		// '/skycolor 0 1 0 0' becomes command 'skycolor' with four arguments; doubled spaces give
		// empty arguments, and an empty line is an unknown command.
		String[] words = line.replaceFirst("^/", "").split(" ");
		ICommand command = commands.get(words[0]);
		if (command == null) return "Unknown command";
		try
		{
			command.func_71515_b(player, Arrays.copyOfRange(words, 1, words.length));
			return null;
		}
		catch (WrongUsageException e)
		{
			// This catch must come before CommandException's, which is its superclass; the message
			// is the usage string.
			return "Usage: " + e.getMessage();
		}
		catch (CommandException e)
		{
			return e.getMessage() + " " + Arrays.toString(e.func_74844_a());
		}
	}

	/** The client's part of one frame; answers the fog colors event as it ended. */
	static EntityViewRenderEvent.FogColors frame()
	{
		Minecraft mc = Minecraft.func_71410_x();
		WorldProvider provider = mc.field_71441_e.field_73011_w;
		FMLCommonHandler.instance().bus().post(new TickEvent.RenderTickEvent(TickEvent.Phase.START, 0));
		// The provider's fog color seeds the event; listeners may replace it, and the clear below
		// uses what they leave.
		Vec3 fog = provider.func_76562_b(0, 0);
		EntityViewRenderEvent.FogColors colors = new EntityViewRenderEvent.FogColors(mc.field_71451_h, 0, (float)fog.field_72450_a, (float)fog.field_72448_b, (float)fog.field_72449_c);
		MinecraftForge.EVENT_BUS.post(colors);
		GL11.glClearColor(colors.red, colors.green, colors.blue, 1);
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
		// Far plane 256; report prints whatever GL fog range the listeners set.
		MinecraftForge.EVENT_BUS.post(new EntityViewRenderEvent.RenderFogEvent(mc.field_71451_h, 0, 0, 256));
		if (provider.getSkyRenderer() != null) provider.getSkyRenderer().render(0, mc.field_71441_e, mc);
		Display.update();
		return colors;
	}

	/** Draws frames until no manager is transitioning, for 10 s at most. */
	static EntityViewRenderEvent.FogColors settle()
	{
		// At least one frame is always drawn, and the deadline keeps a fade that never ends from
		// hanging the loop.
		long end = System.currentTimeMillis() + 10000;
		EntityViewRenderEvent.FogColors colors = frame();
		while (transitioning() && System.currentTimeMillis() < end) colors = frame();
		return colors;
	}

	static boolean transitioning()
	{
		for (ColorManager colorManager : InfernalSkyColor.colorManagers.values())
		{
			if (colorManager.transitioning) return true;
		}
		return false;
	}

	static void report(int dimension, EntityViewRenderEvent.FogColors colors)
	{
		// Reads the client world's provider; the dimension argument only labels the line.
		IRenderHandler sky = Minecraft.func_71410_x().field_71441_e.field_73011_w.getSkyRenderer();
		System.out.printf("dimension %d: fog color %.2f %.2f %.2f, fog %.1f to %.1f, sky renderer %s%n", dimension, colors.red, colors.green, colors.blue, GL11.glGetFloat(GL11.GL_FOG_START), GL11.glGetFloat(GL11.GL_FOG_END), sky == null ? "none" : sky.getClass().getSimpleName());
	}
}
