// Stand-in for the Forge 1.7.10 host class FMLServerStartingEvent.
package cpw.mods.fml.common.event;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.command.ICommand;

public class FMLServerStartingEvent
{
	/** The registered commands by name, for the host to run. */
	public final Map<String,ICommand> commands = new HashMap<String,ICommand>();

	public void registerServerCommand(ICommand command)
	{
		commands.put(command.func_71517_b(), command);
	}
}
