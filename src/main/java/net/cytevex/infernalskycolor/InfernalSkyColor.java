/*
 * Mod entry point holding the state shared by server and client code. On the server, world save
 * data keeps a color per dimension; the skycolor command changes it and broadcasts it, and each
 * player joining a world is sent that world's stored color. On the client, switchColor records an
 * incoming change in skyColors, skyColorUpdated and skyColorDelay, where ColorManager and
 * ISCOverworldProvider pick it up. changeMultiplier carries fade progress from them to the fog
 * handler.
 */
package net.cytevex.infernalskycolor;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLServerAboutToStartEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.relauncher.Side;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.world.WorldEvent;

@Mod(modid = InfernalSkyColor.MODID, version = InfernalSkyColor.VERSION)
public class InfernalSkyColor
{
    public static final String MODID = "infernalskycolor";
    public static final String VERSION = "0.8";
    
    /**
     * Keyed by dimension id; a true entry in skyColorUpdated means skyColors and skyColorDelay
     * hold a change that has not started yet.
     */
    public static Map<Integer,Vec3> skyColors = new HashMap<Integer,Vec3>();
    public static Map<Integer,Boolean> skyColorUpdated = new HashMap<Integer,Boolean>();
    public static Map<Integer,Integer> skyColorDelay = new HashMap<Integer,Integer>();
	
    @SidedProxy(clientSide = "net.cytevex.infernalskycolor.ClientProxy", serverSide = "net.cytevex.infernalskycolor.CommonProxy")
    public static CommonProxy proxy;
    
    public static float changeMultiplier = 1.0F;
    
    public static float transitionType = 0;
    
    public static ISCWorldStorage saveData = null;
    
    public static SimpleNetworkWrapper networkWrapper;
    
    @Mod.EventHandler
    public void init(FMLInitializationEvent event)
	{
    	FMLCommonHandler.instance().bus().register(this);
    	MinecraftForge.EVENT_BUS.register(this);

    	networkWrapper = NetworkRegistry.INSTANCE.newSimpleChannel("infernalskycolor");
    	// Discriminator 0, handled on the client side only.
    	networkWrapper.registerMessage(ISCMessage.ISCMessageHandler.class, ISCMessage.class, 0, Side.CLIENT);
    	
    	// Only dimensions -1 and 0 get a manager; the client handlers skip any other dimension.
    	colorManagers.put(-1,  new ColorManager(-1));
    	colorManagers.put(0,  new ColorManager(0));
    	
    	proxy.init();
	}
    
	@Mod.EventHandler
    public void onAboutToStart(FMLServerAboutToStartEvent e)
    {
    	// Cleared so that the next server's first world load reads its own save data instead of
    	// reusing the previous one.
    	saveData = null;
    	skyColors.clear();
    }
    
	@Mod.EventHandler
    public void onServerStarting(FMLServerStartingEvent e)
    {
    	e.registerServerCommand(new ISCCommand());
    }
    
	@SubscribeEvent
	public void onWorldLoad(WorldEvent.Load e)
	{
		if (e.world.field_72995_K) return;
		
		// Only the first server world loaded supplies the storage; later world loads keep it.
		if (saveData != null) return;
		
		saveData = (ISCWorldStorage)e.world.field_72988_C.func_75742_a(ISCWorldStorage.class, "infernalskycolordata");
		if (saveData == null)
		{
			saveData = new ISCWorldStorage("infernalskycolordata");
			// The new instance is handed to func_75745_a under the same name, so a later
			// func_75742_a finds it.
			e.world.field_72988_C.func_75745_a("infernalskycolordata", saveData);
		}
	}

	@SubscribeEvent
	public void onEntityJoin(EntityJoinWorldEvent e)
	{
		if ((!(e.entity instanceof EntityPlayerMP)) || e.world.field_72995_K) return;
		
		int dimension = e.world.field_73011_w.field_76574_g;
		// saveData must already have been set by onWorldLoad.
		Vec3 color = saveData.getColorForDimension(dimension);
		if (color == null) return;
		
		EntityPlayerMP player = (EntityPlayerMP)e.entity;
		// -99 tells switchColor to reset the client's manager and apply the color with a 1 ms
		// fade.
		networkWrapper.sendTo(new ISCMessage(dimension, color, -99), player);
	}
	
	public static Map<Integer,ColorManager> colorManagers = new HashMap<Integer,ColorManager>();
	
	public static void switchColor(int dimension, Vec3 color, int delay)
	{
		// delay = -99 indicates reset
		if (delay == -99) 
		{
			ColorManager cm = colorManagers.get(dimension);
			if (cm != null) cm.reset();
			// After the reset the manager is disabled, so the change runs as a fade-in lasting 1
			// ms and the stored color appears almost at once.
			delay = 1;
		}
		
		skyColors.put(dimension, color);
		skyColorUpdated.put(dimension, new Boolean(true));
		skyColorDelay.put(dimension,  delay);
	}

}
