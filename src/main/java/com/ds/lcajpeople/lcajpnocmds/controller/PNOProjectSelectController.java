/*
 * Runs a single-select search for "RscProject" objects. When a result is confirmed, runCommand
 * passes the first result to setResourceProject, which logs its "V_id". setResourceProject then
 * sends an LCAPNOProjectSelectedNotification carrying the object through the session hookup, and
 * unstacks the dialog. Listeners registered on the session hookup for that notification class
 * receive the chosen project.
 */
package com.ds.lcajpeople.lcajpnocmds.controller;

import com.dassault_systemes.catjdialog.CATCallbackSource;
import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVTypeMask;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.SearchWizardController;
import com.ds.lcajpeople.lcajpnocmds.notifications.LCAPNOProjectSelectedNotification;

public class PNOProjectSelectController extends SearchWizardController
{
	private static final String TRACE_NAME		= "LCAJPNOController.PNOProjectSelectController";

	public PNOProjectSelectController()
	{
		WSTrace tracer = WSTraceMgr.startMethod(TRACE_NAME, "PNOProjectSelectController::PNOOrgSelectController");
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
		// Restricts the search to project objects only.
		return new String[]{"RscProject"};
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
		WSTrace tracer = WSTraceMgr.startMethod(TRACE_NAME, "PNOOrgSelectController::runCommand");
		try
		{
			// An empty result set throws here; the exception is caught and traced, and no
			// notification is sent.
			setResourceProject(aResultSet[0]);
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
	
	public void raiseProjectSelectedNotification(ENOVIDataObject object)
	{
		// Sends nothing without an object or a session, since the hookup comes from the session.
		if (object != null && _session != null)
		{
			CATCallbackSource source = CATHookup.getHookup(_session);
			
			source.sendNotification(new LCAPNOProjectSelectedNotification(_session, object));
		}
	}

	
	private void setResourceProject(ENOVIDataObject anObject)
	{
		WSTrace tracer = WSTraceMgr.startMethod(TRACE_NAME, "PNOProjSelectController::setResourceProject");
		try
		{
			String orgName = anObject.getAttrString("V_id");
			System.err.println("orgName = " + orgName);
			raiseProjectSelectedNotification(anObject); 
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
