// Stand-in of the host portal, not the real one: the controller of a dialog. The session sets
// _session and _dialog before onCreate; the portal calls the button methods.
package com.dassault_systemes.pprnblcabase.controller;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDialogBox;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVTypeMask;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;

import java.util.Map;

import standin.server.LogonToken;

public class LCABaseDialogController
{
	protected CATSession _session;
	protected CATDialog _dialog;
	protected Object _document;
	private String _currentCommand;

	public void onCreate(CATDialog dialog, CATNotification notification, Object data)
	{
	}

	protected void init(CATDialog dialog, CATNotification notification, Object data)
	{
	}

	public void onDocumentChanged(CATDialog dialog, CATNotification notification, Object data)
	{
	}

	public void onActiveDocumentChanged(CATDialog dialog, CATNotification notification, Object data)
	{
	}

	public void onAdd(CATDialog dialog, CATNotification notification, Object data)
	{
	}

	public void onOK(CATDialog dialog, CATNotification notification, Object data)
	{
	}

	protected boolean ensureLogon()
	{
		return _session.ensureLogon();
	}

	protected void reinitOnDocChg()
	{
	}

	protected Object getParameter(String name)
	{
		return ((CATDialogBox) _dialog).getParameters().get(name);
	}

	protected String getObjectUUID()
	{
		return ((CATDialogBox) _dialog).getObjectUUID();
	}

	protected ENOVIDataObject getDataObject(ENOVTypeMask mask)
	{
		return LCAJDialogUtils.getDataObject(_session, getObjectUUID());
	}

	protected boolean noCurrentCommand()
	{
		return _currentCommand == null;
	}

	protected void setCurrentCommand(String noun, String verb)
	{
		_currentCommand = verb + "." + noun;
	}

	protected LogonToken getLogonToken()
	{
		return _session.getLogonToken();
	}

	protected void stack(String name)
	{
		stack(name, null);
	}

	protected void stack(String name, String objectUUID)
	{
		_session.stack(name, objectUUID, Map.of());
	}

	protected void unstack()
	{
		_session.unstack();
	}

	protected void showStatusMessage(boolean success)
	{
		_session.showStatusMessage(success);
	}

	protected void showStatusMessage(String message, boolean success)
	{
		_session.showStatusMessage(message);
	}
}
