/*
 * Drives a dialog that creates a new object of the type given by the "Type" parameter, optionally
 * linked to an organization and a level picked in separate selection commands. onCreate logs on,
 * stores the type in _noun and calls buildUI, which registers onOrgSelected and onLvlSelected for
 * selection notifications and renders the attribute form; buildUI repeats whenever the dialog
 * becomes the active command. The two handlers keep the resolved objects in myOrg and myLvl and
 * show their names. createInstance, reached from onAdd or onOK, builds the object from the form
 * and runs the type's create command with whichever links are set; onOK then unstacks the dialog
 * and opens the new object's ID card.
 */
package com.ds.lcajpeople.lcajpnocmds.controller;

import com.dassault_systemes.PPRNBbase.uid.PortalUID;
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
import com.dassault_systemes.pprnblcabase.utils.LCAJPortalUtils;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;
import com.dassault_systemes.pprnblcabase.view.AttributesView;
import com.ds.lcajpeople.lcajpnocmds.notifications.LCAPNOLevelSelectedNotification;
import com.ds.lcajpeople.lcajpnocmds.notifications.LCAPNOObjectSelectedNotification;

public class CreatePersonController extends LCABaseDialogController {

	private static final String TRACE_NAME = "PNOCreatecontroller::RscPersonCreate";

	public CATDialogBox _dialogBox;
	
	public CATFrame	  _mainFrame;
	public CATFrame   _attrFrame;
	public CATWebPartFrame _attrWebPart;
	public CATWebPartFrame _orgWebPart;
	 
	public CATLabel _orgLabel;
	public CATTextField _orgName;
	public CATTextField _lvlName;

	/**
	 * myOrg and myLvl stay null until the matching handler resolves a selection, and
	 * createInstance passes each one only if it has a V_id value.
	 */
	public ENOVIDataObject myOrg;
	public ENOVIDataObject myLvl;
	public String _noun;
	
	protected LCAPNOObjectSelectedNotification _updateNotif; //notification from main part of the application
	protected LCAPNOLevelSelectedNotification _levelNotif; //notification from main part of the application

	
	protected AttributesView _attrView;
	protected ENOVIClientCommand _cmd;
	
	/**
	 * Default Constructor
	 */
	public CreatePersonController() {
		WSTrace localTrace = WSTraceMgr.startMethod(TRACE_NAME,"PNOCreateController::GenericCreateController");
	    try {
	    }
	    finally
	    {
	      localTrace.endMethod();
	    }
	}

	/**
	 * Only opens and closes a trace; the UI is rebuilt from onActiveDocumentChanged instead.
	 */
	public void onDocumentChanged(CATDialog iAutomate, CATNotification iNotification, Object iUserData) {
		WSTrace localTrace = WSTraceMgr
				.startMethod(TRACE_NAME,"PNOCreateController::onDocumentChanged");
		localTrace.endMethod();
	}
	
	protected ENOVTypeMask getDataMask() {
		return ENOVTypeMask.READ_MASK;
	}
	
	/**
	 * Looks up the create command of the web type named by _noun, which onCreate reads from the
	 * "Type" parameter.
	 */
	public String createCommandName() {
		return ENOVWebType.getWebType(_noun).getCreateCommand();
	}
	
	/**
	 * Returns the create command's success flag; exceptions are not caught and leave through the
	 * finally block without a result.
	 */
	public boolean createInstance() {
		WSTrace localTrace = WSTraceMgr
				.startMethod(TRACE_NAME,"PNOCreateController::createInstance");

		boolean isSuccess = false;
		try {
			ENOVITypeModel typeModel = ENOVTypeFactory
						.getTypeEngine(getLogonToken());

			// A fresh instance of the requested type takes the values typed into the attribute
			// form, so buildUI must have created _attrView first.
			ENOVIDataObject dataObject = typeModel.createInstance(_noun);
			_attrView.updateDataObject(dataObject);
			_cmd = ENOVCommandFactory.createClientCommand(createCommandName(), getLogonToken());
			_cmd.setParameter("attachObject", dataObject, false);
			
			// The selected organization and the typed name are alternatives: a selected
			// organization with a V_id is passed as "object", a selected one without a V_id passes
			// neither, and with no selection the text of _orgName is passed as "objName".
			if(myOrg != null){
				String objName = myOrg.getAttrString("V_id"); 
				if(objName != null){
					_cmd.setParameter("object", myOrg);
				}
			}else{
				_cmd.setParameter("objName", _orgName.getText());
			}
			// The level does not depend on the organization branch and is passed as "iLevel" only
			// when one was picked and has a V_id.
			if(myLvl != null){
				String lvlName = myLvl.getAttrString("V_id");
				if (lvlName != null) {
					_cmd.setParameter("iLevel", myLvl);
					System.err.println("We are passing a level in to the command");
				}
			}
			_cmd.getCommandName();

			isSuccess = _cmd.execute();

			// Messages from the command are queued on the session; no status is shown here, onOK
			// does that itself.
			MessageStack.pushMessages(_cmd, _session);
		}
		finally
		{
			localTrace.endMethod();
		}
		
		return isSuccess;
	}
	
	public void onAdd(CATDialog iAutomate, CATNotification iNotification, Object iUserData)
	{
		WSTrace localTrace = WSTraceMgr.startMethod(TRACE_NAME,"PNOCreateController::onAdd");
		
		try {
			createInstance();
		}
		finally
		{
			localTrace.endMethod();
		}
	}
	
	/**
	 * A failure shows the status and leaves the dialog open for correction. On success the dialog
	 * is unstacked, the "object" result is read from _cmd, the session's message stack is popped
	 * before the success status is shown, and the new object's UUID opens the ID card. Without a
	 * result only an error is traced, after the dialog is already unstacked.
	 */
	public void onOK(CATDialog iAutomate, CATNotification iNotification, Object iUserData)
	{
		WSTrace localTrace = WSTraceMgr.startMethod(TRACE_NAME,"PNOCreateController::onOK");
		
		try {
			
			boolean success = createInstance();
			if (!success) {
				showStatusMessage(success);
				return;
			}
			
			unstack();
			ENOVIDataObject resultObject = _cmd.getObjectResult("object");
			if (success && resultObject == null)
			{
				localTrace.printError("No results from create command");
				return;
			}
		
			MessageStack.pop(_session);

			showStatusMessage(success);

			stack("lcaIDCardOpen", resultObject.getObjectUUID());
			
		}
		finally
		{
			localTrace.endMethod();
		}
	}
	
	/**
	 * This method builds the UI for the New Person Creation dialog box
	 */
	protected void buildUI() {
    	WSTrace localTrace = WSTraceMgr
				.startMethod(TRACE_NAME,"PNOCreateController::buildUI");

	    try {
	    	ENOVITypeModel typeModel = ENOVTypeFactory
					.getTypeEngine(getLogonToken());

	    	// The type is read with the create mask so the attribute form offers the fields used
	    	// when creating it.
	    	ENOVIType type = typeModel.getType(_noun, ENOVTypeMask.CREATE_MASK);

			// Both selection notifications below are built on this same instance.
			ENOVIDataObject dataObject = typeModel.createInstance("RscOrg");//Dummy Object used to create the notifications

			//Register for organization and level selection notifications
						if (_updateNotif != null) {
							// buildUI repeats on each activation, so the callback on the earlier
							// notification is removed before a new one is registered, leaving one
							// registration per handler.
							CATHookup.getHookup(_session).removeCallback(_updateNotif, this, "onOrgSelected",null);
						}
						_updateNotif = new LCAPNOObjectSelectedNotification(_session, dataObject);
						CATHookup.getHookup(_session).addCallback(_updateNotif, this, "onOrgSelected", null);
						
						// The level notification follows the same remove-then-add order with its
						// own handler, onLvlSelected.
						if (_levelNotif != null) {
							CATHookup.getHookup(_session).removeCallback(_levelNotif, this, "onLvlSelected",null);
						}

						_levelNotif = new LCAPNOLevelSelectedNotification(_session, dataObject);
						CATHookup.getHookup(_session).addCallback(_levelNotif, this, "onLvlSelected", null);

						// A new form replaces the one from the previous build and is drawn into
						// _attrFrame after the name field's format is set.
						_attrView = new AttributesView(type, getLogonToken());
						System.err.println("about to set a format");
				     	_orgName.setExpectedFormat(".");
				     	System.err.println("have set it");
						_attrView.renderInFrame(_attrFrame);
		    
	    }
	    finally
	    {
	      localTrace.endMethod();
	    }
		
	}
	
	/**
	 * Handles the selection sent back by the command stacked in doOrgSearch; the cast means any
	 * other notification class throws ClassCastException. The resolved object is kept in myOrg
	 * whatever its type, but the name field is filled only for an RscOrg with a non-null V_id,
	 * e.g. an RscOrg whose V_id is "Sales" shows "Sales".
	 */
	public void onOrgSelected(CATDialog iAutomate,
			CATNotification iNotification, Object iUserData) {

		WSTrace localTrace = WSTraceMgr
				.startMethod(TRACE_NAME,"PNOCreateController::onOrgSelectedUpdated(boolean)");
		
		try {
					LCAPortalUIDHookupNotification orgSelectNotification = (LCAPortalUIDHookupNotification) iNotification;
				// Gets the object being passed by the notification
				PortalUID puid = orgSelectNotification.getPortalUID();
				myOrg = LCAJPortalUtils.getPortalUIDObject(_session, puid);
			

				String objType = myOrg.getObjectType();
				System.err.println("Type is:" + objType + ".");
				if(objType.equals("RscOrg")){
					String orgName = myOrg.getAttrString("V_id");
					System.err.println("Object type is: "+ myOrg.getObjectType());
					if ( orgName != null )
						_orgName.setText(orgName);
				}
		}
		finally
		{
			localTrace.endMethod();
		}
	}
	
	/**
	 * Mirrors onOrgSelected for levels: the resolved object is kept in myLvl whatever its type,
	 * and _lvlName is filled only for an RscLevel with a non-null V_id.
	 */
	public void onLvlSelected(CATDialog iAutomate,
			CATNotification iNotification, Object iUserData) {

		WSTrace localTrace = WSTraceMgr
				.startMethod(TRACE_NAME,"PNOCreateController::onOrgSelectedUpdated(boolean)");
		
		try {
					LCAPortalUIDHookupNotification levelSelectNotification = (LCAPortalUIDHookupNotification) iNotification;
				// Gets the object being passed by the notification
				PortalUID puid = levelSelectNotification.getPortalUID();
				myLvl = LCAJPortalUtils.getPortalUIDObject(_session, puid);
			

				String objType = myLvl.getObjectType();
				if(objType.equals("RscLevel")){
					String lvlName = myLvl.getAttrString("V_id");
					if ( lvlName != null )
						_lvlName.setText(lvlName);
				}
		}
		finally
		{
			localTrace.endMethod();
		}
	}
	
	/**
	 * iUserData must be the CATDocumentManager; the UI is rebuilt only when the active command is
	 * this dialog.
	 */
	public void onActiveDocumentChanged(CATDialog iAutomate, CATNotification iNotification, Object iUserData) {

		// Rebuild the UI when this dialog becomes the active command

		CATDocumentManager documentManager = (CATDocumentManager) iUserData;
		CATDialog activeCmd = documentManager.getActiveCommand();

		if ((activeCmd != null) && activeCmd.equals(_dialog)) {
			WSTrace localTrace = WSTraceMgr
					.startMethod(TRACE_NAME,"PNOrscCreate::onActiveDocumentChanged");
			try {

				buildUI();

			}
			finally {
				localTrace.endMethod();
			}
		}
	}



	/**
	 * Each search only stacks its selection command; the result returns through the notifications
	 * registered in buildUI, organizations to onOrgSelected and levels to onLvlSelected.
	 */
	public void doOrgSearch(CATDialog iAutomate, CATNotification iNotification, Object iUserData) {
		stack("PNOOrgSelect");
	}

	public void doLvlSearch(CATDialog iAutomate, CATNotification iNotification, Object iUserData) {
		stack("PNOLevelSelect");
	}
	
	  /**
	   * Base creation and init run first, then a logon check that returns before _noun is read or
	   * the UI is built. Unlike CreateOrgController, the name field is made visible rather than
	   * disabled, and the current command is set only when none exists yet.
	   */
	  public void onCreate(CATDialog container, CATNotification notification, Object oData)
	  {
		super.onCreate(container, notification, oData);
	    init(container, notification, oData);
	    WSTrace localTrace = WSTraceMgr.startMethod(TRACE_NAME,"PNOCreateController::GenericCreateController");
	    
	    try
	    {
	      if (!ensureLogon()) {
	        return;
	      }
	      
	      reinitOnDocChg();

	      _noun = (String)getParameter("Type");
	      
	      _orgName.setVisibility(true);
	      
	      if (noCurrentCommand()) {
	        setCurrentCommand(_noun, "lcacreate");
	      }
	      
	      buildUI();
	      
	    }
	    finally
	    {
	      localTrace.endMethod();
	    }
		
	  }

}
