// Stand-in for the Forge 1.7.10 host class SimpleNetworkWrapper.
package cpw.mods.fml.common.network.simpleimpl;

import cpw.mods.fml.relauncher.Side;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayerMP;

/**
 * The connection to the one client of this process: each message is written, read back into a
 * new instance and handed to a new handler, as the client would.
 */
public class SimpleNetworkWrapper
{
	private final Map<Class<?>,Class<?>> handlers = new HashMap<Class<?>,Class<?>>();

	public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(Class<? extends IMessageHandler<REQ,REPLY>> handler, Class<REQ> type, int discriminator, Side side)
	{
		handlers.put(type, handler);
	}

	public void sendTo(IMessage message, EntityPlayerMP player)
	{
		sendToAll(message);
	}

	@SuppressWarnings("unchecked")
	public void sendToAll(IMessage message)
	{
		ByteBuf buf = Unpooled.buffer();
		message.toBytes(buf);
		try
		{
			IMessage copy = message.getClass().newInstance();
			copy.fromBytes(buf);
			((IMessageHandler<IMessage,?>)handlers.get(message.getClass()).newInstance()).onMessage(copy, new MessageContext());
		}
		catch (ReflectiveOperationException e)
		{
			throw new RuntimeException(e);
		}
	}
}
