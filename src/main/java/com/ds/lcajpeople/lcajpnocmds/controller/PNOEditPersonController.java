/*
 * Edits an existing person in a dialog. onCreate reads the type from the "eType" parameter
 * (defaulting to "RscPerson") and loads the person by UUID. It then fills the level and
 * organisation fields from the person's first "Level" and "Parent" related objects. buildUI
 * renders an attributes view of the person and registers onLvlSelected for level-selected
 * notifications. Level changes come from doLvlSearch, onLvlSelected and doLvlClear, which all
 * share myLvl. onOK and onAdd run createInstance, which copies the view into myPerson and executes
 * the person-update command; onOK then closes the dialog and opens the resulting object.
 */
package com.ds.lcajpeople.lcajpnocmds.controller;

import com.dassault_systemes.PPRNBbase.uid.PortalUID;
import com.dassault_systemes.catjdialog.CATCallbackSource;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDialogBox;
import com.dassault_systemes.catjdialog.CATDocumentManager;
import com.dassault_systemes.catjdialog.CATFrame;
import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.catjdialog.CATLabel;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTextField;
import com.dassault_systemes.catjdialog.CATWebPartFrame;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVTypeFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVTypeMask;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebType;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIType;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVITypeModel;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.LCABaseDialogController;
import com.dassault_systemes.pprnblcabase.notifications.LCAPortalUIDHookupNotification;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;
import com.dassault_systemes.pprnblcabase.utils.LCAJPortalUtils;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;
import com.dassault_systemes.pprnblcabase.view.AttributesView;
import com.ds.lcajpeople.lcajpnocmds.notifications.LCAPNOLevelSelectedNotification;
import com.ds.lcajpeople.lcajpnocmds.notifications.LCAPNOObjectSelectedNotification;

public class PNOEditPersonController extends LCABaseDialogController
{
	// Variables
	private static final String TRACE_NAME				= "PNOCreatecontroller::RscPersonCreate";

	public CATDialogBox			_dialogBox;
	public CATFrame				_mainFrame;
	public CATFrame				_attrFrame;
	public CATWebPartFrame		_attrWebPart;
	public CATWebPartFrame		_orgWebPart;
	public CATLabel				_orgLabel;
	public CATTextField			_orgName;
	public CATTextField			_lvlName;
	/**
	 * Organisation shown in _orgName, taken from the person's first "Parent" related object in
	 * setupExistingObject.
	 */
	public ENOVIDataObject		myOrg;
	/**
	 * Level chosen for the person: set by setupExistingObject or onLvlSelected, set to null by
	 * doLvlClear, and read by createInstance.
	 */
	public ENOVIDataObject		myLvl;
	/**
	 * Type name used for the type lookup, the create command name and the current command;
	 * onCreate sets it from "eType" or falls back to "RscPerson".
	 */
	public String				_noun;
	protected LCAPNOObjectSelectedNotification		_updateNotif;
	/**
	 * Notification object used as the key for the onLvlSelected callback; buildUI removes the old
	 * registration before replacing it, so a rebuild never leaves two registrations.
	 */
	protected LCAPNOLevelSelectedNotification	_levelNotif;
	/**
	 * Created in buildUI and read by createInstance, so buildUI must run before OK or Add is
	 * handled.
	 */
	protected AttributesView	_attrView;
	/**
	 * Holds the last update command so that onOK can read its "object" result after createInstance
	 * returns.
	 */
	protected ENOVIClientCommand	_cmd;
	/**
	 * Person being edited, loaded from the dialog's object UUID; it stays null if that lookup
	 * returns nothing.
	 */
	protected ENOVIDataObject	myPerson;


	protected ENOVTypeMask getDataMask()
	{
		return ENOVTypeMask.READ_MASK;
	}

	public PNOEditPersonController()
	{
		WSTrace tracer = WSTraceMgr.startMethod(TRACE_NAME, "PNOCreateController::GenericCreateController");
		
		try
		{
			
		}
		finally
		{
			tracer.endMethod();
		}
	}

	
	// Callbacks
	public void onDocumentChanged(CATDialog soSrc, CATNotification aNotif, Object anObject)
	{
		WSTrace  tracer = WSTraceMgr.startMethod(TRACE_NAME,"PNOCreateController::onDocumentChanged");
		tracer.endMethod();
	}
	
	

	public String createCommandName()
	{
		// Looks up the web type registered for _noun, so _noun must already be set by onCreate.
		return ENOVWebType.getWebType(_noun).getCreateCommand();
	}


	// Methods
	
	
	public boolean createInstance()
	{
		boolean retVal = false;
		WSTrace tracer = WSTraceMgr.startMethod(TRACE_NAME,"PNOCreateController::createInstance");
		try
		{
			ENOVTypeFactory.getTypeEngine(getLogonToken()).createInstance(_noun);
			
			
			
			// INFO ABOUT THE PERSON
			_attrView.updateDataObject(myPerson);
			// The line above copies the edited attribute values into myPerson, so the command
			// receives the updated person as "attachObject".
			_cmd = ENOVCommandFactory.createClientCommand("PNO_RscPersonUpdateCmd", getLogonToken());
			_cmd.setParameter("attachObject", myPerson,false);
			
		
			// INFO ABOUT THE LEVEL
			if (myLvl != null)
			{
				// The level is passed only when it has a "V_id"; after doLvlClear (myLvl null), or
				// for a level without one, "iLevel" is left unset.
				if (myLvl.getAttrString("V_id") != null)
				{
					_cmd.setParameter("iLevel", myLvl);
					System.err.println("We are passing a level in to the command");
				}
			}
			
			
			_cmd.getCommandName();
			// The command's messages are pushed to the session whether execution succeeded or
			// failed, so errors reach the user.
			retVal = _cmd.execute();
			MessageStack.pushMessages(_cmd, _session);
			
		}
		finally
		{
			tracer.endMethod();
		}

		return retVal;
	}
	
	public void onAdd(CATDialog           soSrc,
            CATNotification     aNotif,
            Object              anObject)
			{
				WSTrace tracer = WSTraceMgr.startMethod(TRACE_NAME, "PNOCreateController::onAdd");
				try
				{
				// Runs the same update as onOK but does not close the dialog or open the result.
				if (createInstance())
				{
				
				}
				}
				finally
				{
				tracer.endMethod();
				}
			}
	
	public void onOK(CATDialog           soSrc,
					 CATNotification     aNotif,
					 Object              anObject)
	{
		
		WSTrace tracer = WSTraceMgr.startMethod(TRACE_NAME, "PNOCreateController::onOK");
	
		try
		{
			boolean success = createInstance();
		
			if (success)
			{
				// The dialog is closed only on success; on failure it stays open with the pushed
				// messages.
				unstack();
				// The command's "object" output drives what is opened; if it is null, only a trace
				// error is written.
				ENOVIDataObject obj = _cmd.getObjectResult("object");
				if (success && obj != null)
				{
					// open the resulting object
					stack("lcaIDCardOpen", obj.getObjectUUID());
				}
				else
				{
					tracer.printError("No results from create command");
				}
			}
		} 
		finally
		{
			tracer.endMethod();
		}
	}

	protected void buildUI()
	{
		WSTrace 			tracer 		= WSTraceMgr.startMethod(TRACE_NAME, "PNOCreateController::buildUI");

		try 
		{

			ENOVITypeModel model = ENOVTypeFactory.getTypeEngine(getLogonToken());
			System.err.println("My type in buildUI is: " + _noun);
			// The type is fetched with the edit mask, and that type defines which attributes the
			// view shows.
			ENOVIType _myType = model.getType(_noun, ENOVTypeMask.EDIT_MASK);
			model.createInstance("RscLevel");
			// hook up the level selected notification
			if (_levelNotif != null)
			{
				// Removing the earlier registration first keeps repeated buildUI calls (from
				// onActiveDocumentChanged) from firing onLvlSelected more than once.
				CATCallbackSource source = CATHookup.getHookup(_session);
				source.removeCallback(_levelNotif, this,"onLvlSelected", null);
			}
			_levelNotif = new LCAPNOLevelSelectedNotification(_session, null);
			CATCallbackSource source = CATHookup.getHookup(_session);
			source.addCallback(_levelNotif, this, "onLvlSelected", null);
			
	
			// A new view is built on every call, replacing any earlier one, and then filled from
			// myPerson.
			_attrView = new AttributesView(_myType, getLogonToken());
			_attrView.updateView(myPerson);
			System.err.println("about to set a format");
			_orgName.setExpectedFormat(".");
			System.err.println("have set it");


			_attrView.renderInFrame(_attrFrame);
	 	}
		finally
		{
			tracer.endMethod();
		}
	}
	
	public void onLvlSelected(CATDialog soSrc, CATNotification aNotif, Object anObject)
	{
		WSTrace tracer = WSTraceMgr.startMethod(TRACE_NAME, "PNOCreateController::onOrgSelectedUpdated(boolean)");
		
		try
		{
			// The cast requires the incoming notification to carry a PortalUID; any other
			// notification type throws ClassCastException here.
			LCAPortalUIDHookupNotification hookup = (LCAPortalUIDHookupNotification)aNotif;

			PortalUID portalUID = hookup.getPortalUID();

			// myLvl is replaced before the type check, so a non-"RscLevel" object is still stored
			// but the level field text is left unchanged.
			myLvl = LCAJPortalUtils.getPortalUIDObject(_session, portalUID);

			if (myLvl.getObjectType().equals("RscLevel"))
			{
				String lvlName = myLvl.getAttrString("V_id");
				if (lvlName != null)
				{
					_lvlName.setText(lvlName);
				}
			}
		}
		finally
		{
			tracer.endMethod();
		}
	}
	
	
	public void onActiveDocumentChanged(CATDialog soSrc, CATNotification aNotif, Object anObject)
	{
		
		// We check to be sure the command is executing against this panel
		CATDialog command = ((CATDocumentManager)anObject).getActiveCommand();

		// Rebuilds only when the active command is this dialog, so document changes in other
		// panels do not reset this view.
		if (command != null && command.equals(_dialog))
		{
			WSTrace tracer = WSTraceMgr.startMethod(TRACE_NAME, "PNOrscCreate::onActiveDocumentChanged");
			// when the document in front changes then rebuild the UI
			try
			{
				buildUI();
			}
			finally
			{
				tracer.endMethod();
			}
		}
	}
	
	public void setupExistingObject(CATDialog soSrc, CATNotification aNotif, Object anObject)
	{
		WSTrace tracer = WSTraceMgr.startMethod(TRACE_NAME, "SecAdminEntityAttributes::getLevelAssignments");

		try
		{
			String uuid = getObjectUUID();
			// Resolves the object UUID that the base controller holds for this dialog into the
			// person data object.
			myPerson = LCAJDialogUtils.getDataObject(_session, uuid);
		
			if (myPerson != null)
			{
			String commandName = "SEC_GetPersonLevelCmd";
			tracer.println("EntityLevelsearch.runCommand: " + commandName);

			ENOVIClientCommand cmd = ENOVCommandFactory.createClientCommand(commandName, getLogonToken());
			cmd.setParameter("iEntity", myPerson); 
		
			Object result = null;
		
			// Only the first "Level" related object is used; it is shown by object name, whereas
			// onLvlSelected shows "V_id".
			ENOVIDataObject[] results = myPerson.getRelatedObjects("Level");

			if (results != null && results.length != 0)
			{
				myLvl = results[0];
				String lvlName = myLvl.getObjectName();
				_lvlName.setText(lvlName);
			}
		
			// Only the first "Parent" related object is used as the organisation.
			ENOVIDataObject[] pResults = myPerson.getRelatedObjects("Parent");

			if (pResults != null && pResults.length != 0)
			{
				myOrg = pResults[0];
				String orgName = myOrg.getObjectName();
				_orgName.setText(orgName);
			}
			}
		}
		finally
		{
			tracer.endMethod();
		}
	}
	
	public void doLvlSearch(CATDialog soSrc, CATNotification aNotif, Object anObject)
	{

		// Opens the "PNOLevelSelect" dialog on top of this one; the chosen level comes back
		// through onLvlSelected.
		stack("PNOLevelSelect");
	}

	public void doLvlClear(CATDialog soSrc, CATNotification aNotif, Object anObject)
	{

		// Clearing myLvl means the next createInstance sends no "iLevel" parameter.
		myLvl = null;
		_lvlName.setText("");
	}



	public void onCreate(CATDialog soSrc, CATNotification aNotif, Object anObject) {
		// The base onCreate and init run before the trace starts, so the logon and session are
		// ready for the steps below.
		super.onCreate(soSrc, aNotif, anObject);
		init(soSrc, aNotif, anObject);
	
		WSTrace tracer = WSTraceMgr.startMethod(TRACE_NAME,"PNOCreateController::GenericCreateController");
    
		try
		{
			// If logon fails, nothing is loaded and no UI is built.
			if (ensureLogon())
			{
				// check for document change - if so do reinit
				reinitOnDocChg();

				_noun = (String) getParameter("eType");
				if (_noun == null)
				{
					_noun = "RscPerson";
				}
				// Must run before buildUI, which fills the attributes view from myPerson.
				setupExistingObject(soSrc, aNotif, anObject);
				
				_orgName.setVisibility(true);
				// Set up Command
					if (noCurrentCommand())
					{
						// The current command is set to "lcaedit" for the noun only when none is
						// set already.
						setCurrentCommand(_noun, "lcaedit");
					}

					System.err.println("My Noun is: " + _noun);
				buildUI();
			}
		}
	    finally
	    {
	        tracer.endMethod();
	    }

  }

}
