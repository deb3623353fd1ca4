/*
 * Edit command for a person that opens the PNOEditPerson object dialog on the selected object.
 * execute checks the selection and the Type parameter before stacking the dialog, and it traces
 * each early exit. raiseObjectUpdatedNotifications sends one LCAObjectUpdatedNotification per
 * selected portal UID through the session hookup. getDeleteCommand resolves a web type name to its
 * delete command.
 */
package com.ds.lcajpeople.lcajpnocmds.command.lcaedit;

import com.dassault_systemes.PPRNBbase.uid.PortalUID;
import com.dassault_systemes.catjdialog.CATCallbackSource;
import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebType;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;
import com.dassault_systemes.pprnblcabase.notifications.LCAObjectUpdatedNotification;

public class RscPerson extends LCABaseCommand
{
	private final static String TRACE_NAME = "LCAJSECAdmin.lcajsecmds.command.lcaedit";

	public void execute(CATSession session)
	{
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "SecEntity.lcaedit::execute");

		try
		{
			String[] uuids = getUUIDs(session);
			// An absent or empty selection ends the command without opening any dialog.
			if (uuids == null || uuids.length == 0)
			{
				trace.println("No objects");
				return;
			}

			String webType = getObjectType();
			trace.println("webType = " + webType);
			// Type is required only as a gate: its value is traced but not passed to the dialog.
			if (webType == null)
			{
				trace.printError("Missing required parameter \"Type\"");
				return;
			}

			// Only the first UUID is edited, and any further selected objects are ignored.
			stackObjectDialog(session, "PNOEditPerson", uuids[0], null, false);

		}
		finally
		{
			trace.endMethod();
		}
	}

	/**
	 * raiseObjectUpdatedNotifications
	 */
	public void raiseObjectUpdatedNotifications(CATSession session)
	{
		PortalUID[] uids = getPortalUIDs(session);
		if (uids == null || uids.length <= 0)
		{
			return;
		}
		CATCallbackSource hookup = CATHookup.getHookup(session);
		// Each UID gets its own notification, in selection order.
		for (int i = 0; i < uids.length; i++)
		{
			hookup.sendNotification(new LCAObjectUpdatedNotification(uids[i]));
		}
	}

	/**
	 * getObjectType
	 */
	protected String getObjectType()
	{
		return (String) getParameter("Type");
	}

	/**
	 * getDeleteCommand
	 */
	protected String getDeleteCommand(String webType)
	{
		return ENOVWebType.getWebType(webType).getDeleteCommand();
	}

}
