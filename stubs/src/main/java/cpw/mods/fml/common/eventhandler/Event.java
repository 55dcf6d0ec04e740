// Stand-in for the Forge 1.7.10 host class Event.
package cpw.mods.fml.common.eventhandler;

public class Event
{
}
