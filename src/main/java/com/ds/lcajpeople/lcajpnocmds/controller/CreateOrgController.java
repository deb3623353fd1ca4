/*
 * Drives a dialog that creates a new object of the type given by the "Type" parameter, optionally
 * tied to an organization picked in a separate selection command. onCreate logs on, stores the
 * type in _noun and calls buildUI, which registers onOrgSelected for selection notifications and
 * renders an attribute form for the type; buildUI runs again whenever this dialog becomes the
 * active command. onOrgSelected keeps the resolved object in myOrg and copies its name into the
 * disabled name field. onAdd and onOK both go through createInstance, which builds the object from
 * the form and runs the type's create command; onOK then unstacks the dialog and opens the new
 * object's ID card.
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
import com.dassault_systemes.pprnblcabase.controller.SearchDelegate;
import com.dassault_systemes.pprnblcabase.notifications.LCAPortalUIDHookupNotification;
import com.dassault_systemes.pprnblcabase.utils.LCAJPortalUtils;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;
import com.dassault_systemes.pprnblcabase.view.AttributesView;
import com.dassault_systemes.pprnblcabase.view.LCASearchUI;
import com.ds.lcajpeople.lcajpnocmds.notifications.LCAPNOObjectSelectedNotification;

import java.util.Vector;

public class CreateOrgController extends LCABaseDialogController {

	private static final String TRACE_NAME = "PNOCreatecontroller::RscOrgCreate";

	private SearchDelegate _delegate;

	public CATDialogBox _dialogBox;
	public CATDialogBox _dlgBoxSearch;
	
	public CATFrame	  _mainFrame;
	public CATFrame   _attrFrame;
	public CATFrame   _orgFrame;

	public CATWebPartFrame _attrWebPart;
	public CATWebPartFrame _orgWebPart;

	public LCASearchUI _searchUI;
	 
	/**
	 * Stays null until onOrgSelected resolves a selection; createInstance passes it as the
	 * "object" parameter only when it is set.
	 */
	public ENOVIDataObject myOrg = null; //the organization selected from the search dialog
	public String _noun;
	protected AttributesView _attrView;
	protected AttributesView _orgView;
	protected ENOVIClientCommand 		_cmd;
	protected Vector					_clipboardUIDs		 = null;
	
	public ENOVIDataObject orgToCreate;
	
	protected LCAPNOObjectSelectedNotification _updateNotif; //notification from main part of the application

	public CATLabel _orgLabel;
	public CATTextField _orgName;

	
	/**
	 * Default Constructor
	 */
	public CreateOrgController() {
		// Only opens and closes a trace; the session, the type name and the UI are all set up
		// later in onCreate.
		WSTrace localTrace = WSTraceMgr.startMethod(TRACE_NAME,"PNOCreateController::GenericCreateController");
	    try {
	    }
	    finally
	    {
	      localTrace.endMethod();
	    }
	    
	}

	/**
	 * Does nothing; the UI is rebuilt from onActiveDocumentChanged instead.
	 */
	public void onDocumentChanged(CATDialog iAutomate, CATNotification iNotification, Object iUserData) {
		
	}
	
	protected ENOVTypeMask getDataMask() {
		return ENOVTypeMask.READ_MASK;
	}
	
	/**
	 * Looks up the create command of the web type named by _noun, so _noun must already hold the
	 * "Type" parameter read in onCreate.
	 */
	public String createCommandName() {
		return ENOVWebType.getWebType(_noun).getCreateCommand();
	}
	
	/**
	 * Returns the create command's own success flag; an exception from any step is not caught and
	 * leaves through the finally block without a result.
	 */
	public boolean createInstance() {
		WSTrace localTrace = WSTraceMgr
				.startMethod(TRACE_NAME,"PNOCreateController::createInstance");

		boolean isSuccess = false;
		try {
			ENOVITypeModel typeModel = ENOVTypeFactory
						.getTypeEngine(getLogonToken());

			// A fresh instance of the requested type receives the values typed into the attribute
			// form, so buildUI must have created _attrView first.
			ENOVIDataObject dataObject = typeModel.createInstance(_noun);
			System.err.println("I think tis a noun issue: "+ _noun);
			_attrView.updateDataObject(dataObject);
			
			_cmd = ENOVCommandFactory.createClientCommand(createCommandName(), getLogonToken());
			_cmd.setParameter("attachObject", dataObject, false);
			
			// The organization goes along only after one was picked; otherwise the command gets
			// just the name.
			if(myOrg != null){
				_cmd.setParameter("object", myOrg);
			}
			// The name field's text is passed every time, even when empty, and since onCreate
			// disables the field, it only changes through onOrgSelected.
			_cmd.setParameter("objName", _orgName.getText());

			_cmd.getCommandName();

			isSuccess = _cmd.execute();

			MessageStack.pushMessages(_cmd, _session);
			showStatusMessage(isSuccess);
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
	 * On failure the dialog stays open so the input can be corrected. On success the dialog is
	 * unstacked first, then the "object" result is read from the command kept in _cmd and its UUID
	 * opens the ID card; with no result only an error is traced, after the dialog is already
	 * unstacked.
	 */
	public void onOK(CATDialog iAutomate, CATNotification iNotification, Object iUserData)
	{
		WSTrace localTrace = WSTraceMgr.startMethod(TRACE_NAME,"PNOCreateController::onOK");
		
		try {
			
			boolean success = createInstance();
			if (!success) return;
			
			unstack();
			ENOVIDataObject resultObject = _cmd.getObjectResult("object");
			if (success && resultObject == null)
			{
				localTrace.printError("No results from create command");
				return;
			}

			stack("lcaIDCardOpen", resultObject.getObjectUUID());
			
		}
		finally
		{
			localTrace.endMethod();
		}
	}
	
	/**
	 * This method builds the UI for the organization creation dialog box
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

			ENOVIDataObject dataObject = typeModel.createInstance("RscOrg");//Dummy Object used to create the notification

			//Register for organization selection notifications
						if (_updateNotif != null) {
							// buildUI runs again on each activation, so the callback on the
							// earlier notification is removed before a new one is registered,
							// leaving one registration for onOrgSelected.
							CATHookup.getHookup(_session).removeCallback(_updateNotif, this, "onOrgSelected",null);
						}
						_updateNotif = new LCAPNOObjectSelectedNotification(_session, dataObject);
						CATHookup.getHookup(_session).addCallback(_updateNotif, this, "onOrgSelected", null);
			
				     	_orgName.setExpectedFormat(".");
					
					// A new form replaces the one from the previous build and is drawn into
					// _attrFrame.
					_attrView = new AttributesView(type, getLogonToken());
					_attrView.renderInFrame(_attrFrame);
		    
	    }
	    finally
	    {
	      localTrace.endMethod();
	    }
		
	}
	
	/**
	 * Handles the selection sent back by the command stacked in doOrgSearch. The notification is
	 * cast to LCAPortalUIDHookupNotification, so any other notification class throws
	 * ClassCastException. Whatever object the UID resolves to is kept in myOrg, but the name field
	 * is filled only for an RscOrg with a non-null V_id; for example, picking an RscOrg whose V_id
	 * is "Sales" shows "Sales" in the field.
	 */
	public void onOrgSelected(CATDialog iAutomate,
			CATNotification iNotification, Object iUserData) {

		WSTrace localTrace = WSTraceMgr
				.startMethod(TRACE_NAME,"CreatePersonController::onOrgSelected");
		
		System.err.println("Our notification came in...");

		try {
			// Gets the object being passed by the notification
			System.err.println("Getting the object from our notification");
			LCAPortalUIDHookupNotification orgSelectNotification = (LCAPortalUIDHookupNotification) iNotification;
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
			

		} finally {
			localTrace.endMethod();
		}
	}


	
	/**
	 * iUserData must be the CATDocumentManager; the UI is rebuilt only when the active command is
	 * this dialog, not on every document switch.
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
	 * Only stacks the selection command; the picked object comes back later through the
	 * notification handled by onOrgSelected.
	 */
	public void doOrgSearch(CATDialog iAutomate, CATNotification iNotification, Object iUserData) {
		stack("PNOOrgSelect");
	}

	
	  /**
	   * super.onCreate and init run before anything uses the session. Without a logon the method
	   * returns before _noun is set or the UI is built. The name field is disabled so it can only
	   * show a selected organization's name, and the current command is set only when none exists
	   * yet.
	   */
	  public void onCreate(CATDialog container, CATNotification notification, Object oData)
	  {
		super.onCreate(container, notification, oData);
	    init(container, notification, oData);
	    WSTrace localTrace = WSTraceMgr.startMethod(TRACE_NAME,"PNOCreateController::onDocumentChanged");
	    
	    try
	    {
	      if (!ensureLogon()) {
	        return;
	      }
	      
	      reinitOnDocChg();

	      _noun = (String)getParameter("Type");
	      
	      _orgName.setEnable(false);
	      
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
