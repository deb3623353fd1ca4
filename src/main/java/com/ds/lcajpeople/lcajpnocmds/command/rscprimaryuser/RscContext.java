/*
 * Makes the single selected object the primary user of the current resource context. The object is
 * taken from the SelectedObjects parameter and runs through the RscRelationMakePrimary client
 * command. The context UUID and the primary's object name are passed to that command. Its messages
 * are pushed to the session and its status is shown. Only on success is the logon token's cache
 * cleared, and then an update notification is raised for the context object.
 */
package com.ds.lcajpeople.lcajpnocmds.command.rscprimaryuser;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;

public class RscContext extends LCABaseCommand
{

	private final static String TRACE_NAME = "LCAJPeople.LCAJPNOCmds.RscContext.rscprimaryuser";

	/**
	 * execute
	 */
	public void execute(CATSession session)
	{
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "RscContext.rscprimaryuser::execute");
		try
		{

			ENOVIDataObject[] objs = (ENOVIDataObject[]) getParameter("SelectedObjects");

			// Both no selection and a selection of two or more objects end the command quietly,
			// with only a trace line.
			if (objs == null || objs.length != 1)
			{
				trace.println("No object or more than one object selected");
				return;
			}

			ENOVIDataObject primary = objs[0];

			String commandName = "RscRelationMakePrimary";
			ENOVIClientCommand cmd = ENOVCommandFactory.createClientCommand(commandName, getLogonToken(session));

			// Setup the parameters required for the CBO command
			cmd.setUUIDParameter("rscContext", getSingleObjectUUID(session));
			// The primary is identified by its object name, not by its UUID.
			cmd.setParameter("primary", primary.getObjectName());

			boolean result = cmd.execute();
			MessageStack.pushMessages(cmd, session);
			trace.println(commandName + " result = " + result);
			showStatusMessage(session, result);

			if (result)
			{
				// The cache is cleared before the notification, so the notification is raised only
				// after the cache has been emptied.
				LCAJDialogUtils.getLogonToken(session).getCacheManager().clear();
				raiseObjectUpdatedNotification(session, getSingleObject(session));
			}
		}
		finally
		{
			trace.endMethod();
		}
	}
}
