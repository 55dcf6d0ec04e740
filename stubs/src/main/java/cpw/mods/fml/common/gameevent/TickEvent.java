// Stand-in for the Forge 1.7.10 host class TickEvent.
package cpw.mods.fml.common.gameevent;

import cpw.mods.fml.common.eventhandler.Event;

public class TickEvent
{
	public enum Phase
	{
		START, END
	}

	/**
	 * Lacks the type and side fields Forge sets.
	 */
	public static class RenderTickEvent extends Event
	{
		public final Phase phase;
		public final float renderTickTime;

		public RenderTickEvent(Phase phase, float renderTickTime)
		{
			this.phase = phase;
			this.renderTickTime = renderTickTime;
		}
	}
}
