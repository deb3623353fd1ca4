/*
 * Runs a single-select search for "RscRole" objects. When a result is confirmed, runCommand passes
 * the first result to setResourceRole, which logs its "V_id". setResourceRole then sends an
 * LCAPNORoleSelectedNotification carrying the object through the session hookup, and unstacks the
 * dialog. Listeners registered on the session hookup for that notification class receive the
 * chosen role.
 */
package com.ds.lcajpeople.lcajpnocmds.controller;

import com.dassault_systemes.catjdialog.CATCallbackSource;
import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVTypeMask;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.SearchWizardController;
import com.ds.lcajpeople.lcajpnocmds.notifications.LCAPNORoleSelectedNotification;

public class PNORoleSelectController extends SearchWizardController
{
	private static final String TRACE_NAME		= "LCAJPNOController.PNORoleSelectController";

	public PNORoleSelectController()
	{
		WSTrace tracer = WSTraceMgr.startMethod(TRACE_NAME, "PNORoleSelectController::PNOroleSelectController");
		try
		{
			
		}
		finally
		{
			tracer.endMethod();
		}
	}
	
	// return the types of data object that are selectable from Search controller
	protected String[] getSearchTypes()
	{
		// Restricts the search to role objects only.
		return new String[]{"RscRole"};
	}
	
	protected boolean canMultiSelectResults()
	{
		// Single selection, so runCommand only uses the first element of the result set.
		return false;
	}

	// return filter TBD
	protected ENOVIDataObject getDataObject(ENOVTypeMask aMask)
	{
		// Supplies no filter object to the search.
		return null;
	}
	
	public void runCommand(ENOVIDataObject[] aResultSet)
	{
		WSTrace tracer = WSTraceMgr.startMethod(TRACE_NAME, "PNOroleSelectController::runCommand");
		try
		{
			// An empty result set throws here; the exception is caught and traced, and no
			// notification is sent.
			setResourceRole(aResultSet[0]);
		}
		catch (Exception e)
		{
			tracer.printError(e);
		}
		finally
		{
			tracer.endMethod();
		}
	}
	
	public void raiseRoleSelectedNotification(ENOVIDataObject object)
	{
		// Sends nothing without an object or a session, since the hookup comes from the session.
		if (object != null && _session != null)
		{
			CATCallbackSource source = CATHookup.getHookup(_session);
			
			source.sendNotification(new LCAPNORoleSelectedNotification(_session, object));
		}
	}

	
	private void setResourceRole(ENOVIDataObject anObject)
	{
		WSTrace tracer = WSTraceMgr.startMethod(TRACE_NAME, "PNORoleSelectController::setResourceRole");
		try
		{
			String roleName = anObject.getAttrString("V_id");
			System.err.println("roleName = " + roleName);
			raiseRoleSelectedNotification(anObject); 
			// Unstack follows the notification; if reading "V_id" throws, the dialog stays open
			// and the error is only traced.
			unstack();						
			
		}
		catch (Exception e)
		{
			tracer.printError(e);
		}
		finally
		{
			tracer.endMethod();
		}
	}

	
}
