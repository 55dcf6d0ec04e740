/*
 * Carries a dimension, color and delay from the server to clients. On arrival the nested handler
 * passes them to InfernalSkyColor.switchColor, which queues the change for the client fade logic.
 */
package net.cytevex.infernalskycolor;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.util.Vec3;

/**
 * Wire order must match in both methods: short dimension, three floats, int delay.
 */
public class ISCMessage implements IMessage
{
	int dimension;
	/**
	 * The no-argument constructor leaves white until fromBytes replaces it.
	 */
	Vec3 color = Vec3.func_72443_a(1, 1, 1);
	int delay;

	public ISCMessage()
	{
	}
	
	public ISCMessage(int dim, Vec3 c, int d)
	{
		dimension = dim;
		color = c;
		delay = d;
	}
	
	@Override
	public void fromBytes(ByteBuf buf)
	{
		// The dimension travels as a short, so ids outside -32768..32767 wrap.
		dimension = buf.readShort();

		float r = buf.readFloat();
		float g = buf.readFloat();
		float b = buf.readFloat();
		
		color = Vec3.func_72443_a(r, g, b);
		
		// -99 means reset to the handler.
		delay = buf.readInt();
	}

	@Override
	public void toBytes(ByteBuf buf)
	{
		buf.writeShort(dimension);
		
		// Components are narrowed from double to float for the wire.
		buf.writeFloat((float)color.field_72450_a);
		buf.writeFloat((float)color.field_72448_b);
		buf.writeFloat((float)color.field_72449_c);
		
		buf.writeInt(delay);
	}

	public static class ISCMessageHandler implements IMessageHandler<ISCMessage, IMessage> 
	{
		@Override
		public IMessage onMessage(ISCMessage message, MessageContext ctx) 
		{
			InfernalSkyColor.switchColor(message.dimension, message.color, message.delay);
			// No reply message is sent.
			return null;
		}
	}
}
