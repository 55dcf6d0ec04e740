// Stand-in for the Forge 1.7.10 host class MessageContext.
package cpw.mods.fml.common.network.simpleimpl;

public class MessageContext
{
}
