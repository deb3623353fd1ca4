package com.ds.lcajpeople.lcajpnocmds.controller;

import com.dassault_systemes.PPRNBbase.uid.PortalUID;
import com.dassault_systemes.catjdialog.CATButton;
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
import com.ds.lcajpeople.lcajpnocmds.notifications.LCAPNORoleSelectedNotification;

import java.util.Vector;

/**
 * Dialog controller for creating a role.
 */
public class CreateRoleController extends LCABaseDialogController
{

	// UI Components

	// dialog box
	/**
	 * The main dialog for this controller.
	 **/
	public CATDialogBox _dialogBox;
	/**
	 * The Dialog for searching for a pno.
	 **/
	public CATDialogBox _dlgBoxSearch;

	// attribute frame
	/**
	 * The main frame.
	 */
	public CATFrame _mainFrame;
	
	/**
	 * The frame passed to build the attribute view.
	 */
	public CATFrame _attrFrame;

	public CATFrame _roleFrame;

	// web part frame
	/**
	 * Web part frame
	 */
	public CATWebPartFrame _attrWebPart;

	public CATWebPartFrame _roleWebPart;

	/**
	 * Search view.
	 */
	public LCASearchUI _searchUI;

	/** Gets the data mask - just read. */
	protected ENOVTypeMask getDataMask()
	{
		return ENOVTypeMask.READ_MASK;
	}

	public ENOVIDataObject myRole;
	/** The noun (object type) this controller manages. */
	public String _noun;
	/** The view used to edit the attributes of the new object. */
	protected AttributesView _attrView;
	protected AttributesView _roleView;

	/** The command being executed (create). */
	protected ENOVIClientCommand _cmd;
	protected Vector _clipboardUIDs = null;


	// Label components

	/** Label for the role name. */
	public CATLabel _roleLabel;

	// Text values
	public CATTextField _orgText;
	public CATTextField _roleText;
	public CATTextField _projectText;
	public CATButton _buttonSearch;

	/** The text for the role name. */
	public CATTextField _roleName = null;
	/** The trace. */
	private static final String TRACE_NAME = "PNOCreatecontroller::RscRoleCreate";

	// Constructor
	/**
	 * Default Constructor
	 */
	public CreateRoleController()
	{
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PNOCreateController::GenericCreateController");
		trace.endMethod();
	}

	// Delegate
	/** The search delegate. */
	private SearchDelegate _delegate;

	/** Notification fired when a role is selected in the search dialog. */
	protected LCAPNORoleSelectedNotification _updateNotif;
	
	/**
	 * Called when any dialog box changes. Does nothing.
	 * 
	 * @param I_Dialog
	 *            The dialog box being notified
	 * @param I_Notification
	 *            The notification object
	 * @param I_clientData
	 *            The data returned with the callback.
	 */
	@Override
	public void onDocumentChanged(CATDialog I_Dialog, CATNotification I_Notification, Object I_clientData)
	{
	}

	/**
	 * Creates the command name for the create command to execute.
	 * 
	 * @return A String with the command name.
	 */
	public String createCommandName()
	{
		// The create command name comes from the web type registered for _noun, which onCreate
		// reads from the "Type" parameter; it must be set before any create.
		return ENOVWebType.getWebType(_noun).getCreateCommand();
	}

	/**
	 * Does the generic grunt-work to create the instance for any search view (at least resources).
	 * 
	 * @return true if the create succeeded.
	 */
	public boolean createInstance()
	{
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PNOCreateController::createInstance");
		boolean bSuccess = true;
		ENOVITypeModel factory = null;

		ENOVIDataObject o_newObj = null;

		try
		{
			// The type engine is fetched again for each create with the current logon token.
			factory = ENOVTypeFactory.getTypeEngine(this.getLogonToken());

			// create the new object
			o_newObj = factory.createInstance(_noun);

			// update it with the data from the attribute view
			_attrView.updateDataObject(o_newObj);
			// The command is built after the attribute view has filled the new object. It is kept
			// in _cmd because onOK reads its result after this method returns.
			_cmd = ENOVCommandFactory.createClientCommand(createCommandName(), this.getLogonToken());

			// pass the object to the command
			_cmd.setParameter("attachObject", o_newObj, false);
			// The role is passed only after one was picked through onRoleSelected; otherwise the
			// command gets only the new object and the typed name.
			if (myRole != null)
				_cmd.setParameter("object", myRole);
			
			// The name is read as typed and may differ from the selected role's V_id if it was
			// edited afterwards.
			_cmd.setParameter("objName", this._roleName.getText()) ;
			
			this._cmd.getCommandName() ;
			// now execute the command
			bSuccess = _cmd.execute();

			// Check result messages for errors to display
			MessageStack.pushMessages(_cmd, this._session);
			// Messages are pushed before the status is shown, whether execute succeeded or not.
			showStatusMessage(bSuccess);

		}
		finally
		{
			trace.endMethod();
		}

		// False comes only from execute. An exception from an earlier step propagates once the
		// trace is ended.
		return bSuccess;
	}

	/**
	 * Called when the user presses the Add button. Calls createInstance, and stays on the dialog.
	 * 
	 * @param I_Dialog
	 *            The dialog box being notified
	 * @param I_Notification
	 *            The notification object
	 * @param I_clientData
	 *            The data returned with the callback.
	 */
	@Override
	public void onAdd(CATDialog I_Dialog, CATNotification I_Notification, Object I_clientData)
	{
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PNOCreateController::onAdd");

		try
		{
			// Add leaves the dialog open on success and on failure, so further roles can be
			// created.
			if (createInstance())
			{
			}
		}
		finally
		{
			trace.endMethod();
		}
	}

	/**
	 * Called when the user presses OK. Calls createInstance, then unstacks the dialog and opens the ID card of the
	 * created object.
	 * 
	 * @param I_Dialog
	 *            The dialog box being notified
	 * @param I_Notification
	 *            The notification object
	 * @param I_clientData
	 *            The data returned with the callback.
	 */
	@Override
	public void onOK(CATDialog I_Dialog, CATNotification I_Notification, Object I_clientData)
	{
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PNOCreateController::onOK");

		try
		{
			boolean result = createInstance();
			// On failure the dialog stays open for correction; createInstance has already pushed
			// the messages.
			if (!result)
				return;

			// done
			this.unstack() ;

			// The result is read from the command kept by createInstance. The dialog is unstacked
			// first, so the ID card replaces it.
			ENOVIDataObject o_newObj = _cmd.getObjectResult("object");

			// A missing "object" result only traces an error, and no ID card opens.
			if (result && o_newObj == null)
			{
				trace.printError("No results from create command");
			}
			else
			{
				this.stack("lcaIDCardOpen", o_newObj.getObjectUUID());
			}
		}
		finally
		{
			trace.endMethod();
		}
	}

	// UI Methods

	/**
	 * Builds the UI to create a new role.
	 */
	protected void buildUI()
	{
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PNOCreateController::buildUI");

		try
		{
			ENOVIType myType = null;
			// get the new type
			ENOVITypeModel model = ENOVTypeFactory.getTypeEngine(this.getLogonToken());
			// The type uses the create mask, unlike the read mask that getDataMask returns.
			myType = model.getType(_noun, ENOVTypeMask.CREATE_MASK);
			
		    System.err.println("My noun should be RscRole.  It is: " + _noun) ;
			// create a new instance of this object
			ENOVIDataObject o_newDataO = model.createInstance("RscRole");

			// update notification
			// remove it if we already have one...
			if (_updateNotif != null)
			{
				CATHookup.getHookup(this._session)
					.removeCallback(this._updateNotif, this, "onRoleSelected", null);
			}
			// Removing the previous callback first keeps a single onRoleSelected registration on
			// the session hookup across rebuilds. The notification wraps a fresh "RscRole"
			// instance.
			_updateNotif = new LCAPNORoleSelectedNotification(this._session, o_newDataO);
			CATHookup.getHookup(this._session)
				.addCallback(this._updateNotif, this, "onRoleSelected", null);

			// view to show the attributes of the new object
			_attrView = new AttributesView(myType, this.getLogonToken());

			// A new view is rendered on each build, so values typed before a rebuild are lost.
			_attrView.renderInFrame(_attrFrame);
		}
		finally
		{
			trace.endMethod();
		}
	}

	/**
	 * Called when a role has been selected. Fills the role name field from the selected role.
	 * 
	 * @param I_Dialog
	 *            The dialog box being notified
	 * @param I_Notification
	 *            The notification object
	 * @param I_clientData
	 *            The data returned with the callback.
	 */
	public void onRoleSelected(CATDialog I_Dialog, CATNotification I_Notification, Object I_clientData)
	{
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PNOCreateController::onOrgSelectedUpdated(boolean)");

		try
		{
			// The cast relies on this handler being registered only for the notification created in
			// buildUI.
			LCAPortalUIDHookupNotification roleNotification = (LCAPortalUIDHookupNotification) I_Notification;
			// get selected role
			PortalUID myUID = roleNotification.getPortalUID();		

			// The selection stays in myRole for every later create until another role is selected.
			myRole = LCAJPortalUtils.getPortalUIDObject(this._session, myUID);
		
			// Only an "RscRole" fills the name field, although any selected type is kept in myRole.
			if (myRole.getObjectType().equals("RscRole"))
			{
				String name = myRole.getAttrString("V_id");
				// A role with no V_id leaves the name field unchanged.
				if (name != null)
					_roleName.setText(name);
			}	
		}
		finally
		{
			trace.endMethod();
		}
	}

	// Document events

	/**
	 * Called when the document is activated (any document).
	 * 
	 * @param I_Dialog
	 *            The dialog box being notified
	 * @param I_Notification
	 *            The notification object
	 * @param I_clientData
	 *            The data returned with the callback.
	 */
	@Override
	public void onActiveDocumentChanged(CATDialog I_Dialog, CATNotification I_Notification, Object I_clientData)
	{
		// The client data for this event is cast to the document manager; the UI is rebuilt only
		// when this dialog is the active command.
		CATDocumentManager mgr = (CATDocumentManager) I_clientData;
		CATDialog dialog = mgr.getActiveCommand();

		// only re-build the UI if this dialog was the active command
		if ((dialog != null) && dialog.equals(_dialog))
		{
			WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PNOrscCreate::onActiveDocumentChanged");

			try
			{
				buildUI();
			}
			finally
			{
				trace.endMethod();
			}
		}
	}

	public void doRoleSearch(CATDialog I_dialog, CATNotification I_Notification, Object I_clientData)
	{
		// Opens the role selection dialog on top; the chosen role returns through onRoleSelected.
		this.stack("PNORoleSelect");
	}
	
	/**
	 * Called when the dialog is created.
	 * 
	 * @param I_Dialog
	 *            The dialog being created.
	 * @param I_Notification
	 *            The notification object
	 * @param I_clientData
	 *            The data returned with the callback.
	 */
	@Override
	public void onCreate(CATDialog I_Dialog, CATNotification I_Notification, Object I_clientData)
	{
		// Call the super method
		super.onCreate(I_Dialog, I_Notification, I_clientData);
		// The base onCreate and init run before the logon check, even if logon then fails.
		this.init(I_Dialog, I_Notification, I_clientData);

		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PNOCreateController::onDocumentChanged");

		try
		{
			// if we don't have a logon token, then we likely haven't logged on,
			// so, go through the process
			if (this.ensureLogon())
			{
				// Without a successful logon nothing is built, and _attrView stays unset.
				reinitOnDocChg();

				// get the noun currently being worked with
				_noun = (String) this.getParameter("Type");

				// The current command is set only when none exists. _noun must be read before this
				// line and before buildUI.
				if (this.noCurrentCommand())
					this.setCurrentCommand(_noun, "lcacreate");

				buildUI();
			}
		}
		finally
		{
			trace.endMethod();
		}
	}
}
