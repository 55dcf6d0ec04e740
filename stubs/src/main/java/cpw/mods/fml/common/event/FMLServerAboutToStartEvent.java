// Stand-in for the Forge 1.7.10 host class FMLServerAboutToStartEvent.
package cpw.mods.fml.common.event;

public class FMLServerAboutToStartEvent
{
}
