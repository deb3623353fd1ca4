// Stand-in of the host portal, not the real one: calls target.method(null, n, data) for each
// registration whose notification has the class of the notification n that is sent.
package com.dassault_systemes.catjdialog;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class CATCallbackSource
{
	private record Callback(CATNotification notification, Object target, String method, Object data)
	{
	}

	private final List<Callback> _callbacks = new ArrayList<>();

	public void addCallback(CATNotification notification, Object target, String method, Object data)
	{
		_callbacks.add(new Callback(notification, target, method, data));
	}

	public void removeCallback(CATNotification notification, Object target, String method, Object data)
	{
		_callbacks.removeIf(c -> c.notification() == notification && c.target() == target && c.method().equals(method));
	}

	public void sendNotification(CATNotification notification)
	{
		for (Callback c : new ArrayList<>(_callbacks))
		{
			if (c.notification().getClass() != notification.getClass())
				continue;
			try
			{
				c.target().getClass().getMethod(c.method(), CATDialog.class, CATNotification.class, Object.class)
					.invoke(c.target(), null, notification, c.data());
			}
			catch (InvocationTargetException e)
			{
				throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
			}
			catch (ReflectiveOperationException e)
			{
				throw new IllegalStateException(e);
			}
		}
	}
}
