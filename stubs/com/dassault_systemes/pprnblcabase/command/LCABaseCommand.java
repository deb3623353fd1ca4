// Stand-in of the host portal, not the real one: a command that the portal runs from its menus,
// with its parameters (such as Type) and the session's selection.
package com.dassault_systemes.pprnblcabase.command;

import com.dassault_systemes.PPRNBbase.uid.PortalUID;
import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.pprnblcabase.notifications.LCAObjectUpdatedNotification;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import standin.server.LogonToken;

public abstract class LCABaseCommand
{
	private final Map<String, Object> _parameters = new HashMap<>();

	public abstract void execute(CATSession session);

	public Object getParameter(String name)
	{
		return _parameters.get(name);
	}

	public void setParameter(String name, Object value)
	{
		_parameters.put(name, value);
	}

	protected LogonToken getLogonToken(CATSession session)
	{
		return session.getLogonToken();
	}

	protected String[] getUUIDs(CATSession session)
	{
		return session.getSelection();
	}

	protected PortalUID[] getPortalUIDs(CATSession session)
	{
		return Arrays.stream(getUUIDs(session)).map(PortalUID::new).toArray(PortalUID[]::new);
	}

	/**
	 * The selected object's UUID where exactly one is selected, else null.
	 */
	protected String getSingleObjectUUID(CATSession session)
	{
		String[] uuids = getUUIDs(session);
		return uuids.length == 1 ? uuids[0] : null;
	}

	protected ENOVIDataObject getSingleObject(CATSession session)
	{
		return LCAJDialogUtils.getDataObject(session, getSingleObjectUUID(session));
	}

	protected void showStatusMessage(CATSession session, boolean success)
	{
		session.showStatusMessage(success);
	}

	protected void raiseObjectUpdatedNotification(CATSession session, ENOVIDataObject object)
	{
		CATHookup.getHookup(session).sendNotification(new LCAObjectUpdatedNotification(new PortalUID(object.getObjectUUID())));
	}

	protected void stackDialog(CATSession session, String name, String parameters, boolean modal)
	{
		stackObjectDialog(session, name, null, parameters, modal);
	}

	protected void stackEntityDialog(CATSession session, String name, String parameters, boolean modal)
	{
		stackObjectDialog(session, name, null, parameters, modal);
	}

	/**
	 * The dialog gets this command's parameters and those of the "a=b&c=d" string.
	 */
	protected void stackObjectDialog(CATSession session, String name, String objectUUID, String parameters, boolean modal)
	{
		Map<String, Object> dialogParameters = new HashMap<>(_parameters);
		if (parameters != null)
		{
			for (String pair : parameters.split("&"))
			{
				String[] nameValue = pair.split("=", 2);
				dialogParameters.put(nameValue[0], nameValue[1]);
			}
		}
		session.stack(name, objectUUID, dialogParameters);
	}
}
