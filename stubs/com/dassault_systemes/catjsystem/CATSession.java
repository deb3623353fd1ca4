// Stand-in of the host portal, not the real one: a user's session with its logon token, selection,
// volatile properties, dialog stack, hookup, status line and message stack.
package com.dassault_systemes.catjsystem;

import com.dassault_systemes.catjdialog.CATCallbackSource;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDialogBox;
import com.dassault_systemes.catjdialog.CATDocumentManager;
import com.dassault_systemes.pprnblcabase.controller.LCABaseDialogController;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import standin.PortalSettings;
import standin.server.LogonToken;
import standin.server.PortalServer;

public class CATSession
{
	private LogonToken _logonToken;
	private String[] _selection = new String[0];
	private final Map<String, Object> _volatileProperties = new HashMap<>();
	private final Deque<CATDialogBox> _dialogs = new ArrayDeque<>();
	private final CATCallbackSource _hookup = new CATCallbackSource();
	private String _statusMessage;
	private final Deque<String> _messages = new ArrayDeque<>();

	public void logon(PortalServer server)
	{
		_logonToken = new LogonToken(server);
	}

	public LogonToken getLogonToken()
	{
		return _logonToken;
	}

	public boolean ensureLogon()
	{
		return _logonToken != null;
	}

	public String[] getSelection()
	{
		return _selection;
	}

	public void setSelection(String... uuids)
	{
		_selection = uuids;
	}

	public Object getVolatileProperty(String name)
	{
		return _volatileProperties.get(name);
	}

	public void setVolatileProperty(String name, Object value)
	{
		_volatileProperties.put(name, value);
	}

	public CATCallbackSource getHookup()
	{
		return _hookup;
	}

	public String getStatusMessage()
	{
		return _statusMessage;
	}

	public void showStatusMessage(String message)
	{
		_statusMessage = message;
	}

	public void showStatusMessage(boolean success)
	{
		showStatusMessage(success ? "Succeeded" : "Failed");
	}

	/**
	 * Newest first.
	 */
	public Deque<String> getMessages()
	{
		return _messages;
	}

	public CATDialogBox getTopDialog()
	{
		return _dialogs.peek();
	}

	/**
	 * Pushes the named dialog. Where the project's settings name its controller, the controller is
	 * created, its null public widget fields get widgets named after them, and onCreate is called;
	 * otherwise it is one of the portal's own dialogs and only the entry is pushed.
	 */
	public void stack(String name, String objectUUID, Map<String, Object> parameters)
	{
		CATDialogBox dialog = new CATDialogBox(name, objectUUID, parameters);
		String controllerClass = PortalSettings.get("dialog." + name);
		if (controllerClass == null)
		{
			_dialogs.push(dialog);
			return;
		}
		try
		{
			LCABaseDialogController controller = (LCABaseDialogController) Class.forName(controllerClass).getConstructor().newInstance();
			for (Field field : controller.getClass().getFields())
			{
				if (CATDialog.class.isAssignableFrom(field.getType()) && field.get(controller) == null)
					field.set(controller, field.getType().getConstructor(CATDialog.class, String.class).newInstance(dialog, field.getName()));
			}
			setField(controller, "_session", this);
			setField(controller, "_dialog", dialog);
			dialog.setController(controller);
			_dialogs.push(dialog);
			controller.onCreate(dialog, null, null);
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException("Cannot open " + name, e);
		}
	}

	/**
	 * Pops the top dialog; the controller of the dialog now on top hears that it is active again.
	 */
	public void unstack()
	{
		_dialogs.pop();
		CATDialogBox top = _dialogs.peek();
		if (top != null && top.getController() != null)
			top.getController().onActiveDocumentChanged(top, null, new CATDocumentManager(top));
	}

	private static void setField(LCABaseDialogController controller, String name, Object value) throws ReflectiveOperationException
	{
		Field field = LCABaseDialogController.class.getDeclaredField(name);
		field.setAccessible(true);
		field.set(controller, value);
	}
}
