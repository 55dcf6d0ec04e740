// Stand-in for the Forge 1.7.10 host class EventBus.
package cpw.mods.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus
{
	private final List<Object> listeners = new ArrayList<Object>();

	public void register(Object target)
	{
		listeners.add(target);
	}

	/**
	 * No priorities or cancellation here; Forge's post returns whether the event was canceled.
	 */
	public void post(Event event)
	{
		for (Object target : listeners)
		{
			for (Method method : target.getClass().getMethods())
			{
				if (!method.isAnnotationPresent(SubscribeEvent.class) || !method.getParameterTypes()[0].isInstance(event)) continue;
				try
				{
					method.invoke(target, event);
				}
				catch (InvocationTargetException e)
				{
					throw new RuntimeException(e.getCause());
				}
				catch (IllegalAccessException e)
				{
					throw new RuntimeException(e);
				}
			}
		}
	}
}
