/*
 * Runs a single-select search for "RscLevel" objects. When a result is confirmed, runCommand takes
 * the first result and logs its "V_id". It then sends an LCAPNOLevelSelectedNotification carrying
 * the object through the session hookup, and unstacks the dialog. In this code, the listener for
 * that notification is PNOEditPersonController.onLvlSelected, which stores the level and shows its
 * name.
 */
package com.ds.lcajpeople.lcajpnocmds.controller;

import com.dassault_systemes.catjdialog.CATCallbackSource;
import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVTypeMask;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.SearchWizardController;
import com.ds.lcajpeople.lcajpnocmds.notifications.LCAPNOLevelSelectedNotification;

public class PNOLevelSelectController extends SearchWizardController
{
	private static final String TRACE_NAME		= "LCAJPNOController.PNOLevelSelectController";

	public PNOLevelSelectController()
	{
		WSTrace tracer = WSTraceMgr.startMethod(TRACE_NAME, "PNOLevelSelectController::PNOLevelSelectController");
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
		// Restricts the search to level objects only.
		return new String[]{"RscLevel"};
	}
	
	protected boolean canMultiSelectResults()
	{
		// Single selection, so runCommand only ever needs the first element of the result set.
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
		WSTrace tracer = WSTraceMgr.startMethod(TRACE_NAME, "PNOLevelSelectController::runCommand");
		try
		{
			// An empty result set throws here; the exception is caught and traced, and nothing is
			// sent.
			setResourceLevel(aResultSet[0]);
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
	
	public void raiseLevelSelectedNotification(ENOVIDataObject object)
	{
		// Sends nothing without an object or a session, since the hookup is looked up from the
		// session.
		if (object != null && _session != null)
		{
			CATCallbackSource source = CATHookup.getHookup(_session);
			
			source.sendNotification(new LCAPNOLevelSelectedNotification(_session, object));
		}
	}

	
	private void setResourceLevel(ENOVIDataObject anObject)
	{
		WSTrace tracer = WSTraceMgr.startMethod(TRACE_NAME, "PNOLevelSelectController::setResourceLevel");
		try
		{
			String levelName = anObject.getAttrString("V_id");
			System.err.println("LevelName = " + levelName);
			raiseLevelSelectedNotification(anObject); 
			// Unstack follows the notification; if reading "V_id" throws, neither step happens and
			// the error is only traced.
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
