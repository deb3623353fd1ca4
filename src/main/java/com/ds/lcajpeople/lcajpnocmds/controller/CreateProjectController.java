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
import com.ds.lcajpeople.lcajpnocmds.notifications.LCAPNOProjectSelectedNotification;

import java.util.Vector;

/**
 * Dialog controller for creating a project.
 */
public class CreateProjectController extends LCABaseDialogController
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

	public CATFrame _projFrame;

	// web part frame
	/**
	 * Web part frame
	 */
	public CATWebPartFrame _attrWebPart;

	public CATWebPartFrame _projWebPart;

	/**
	 * Search view.
	 */
	public LCASearchUI _searchUI;

	/** Gets the data mask - just read. */
	protected ENOVTypeMask getDataMask()
	{
		return ENOVTypeMask.READ_MASK;
	}

	
	public ENOVIDataObject myProj = null;
	/** The noun (object type) this controller manages. */
	public String _noun;
	/** Notification fired when a project is selected in the search dialog. */
	protected LCAPNOProjectSelectedNotification _projectUpdateNotif;

	/** The view used to edit the attributes of the new object. */
	protected AttributesView _attrView;
	protected AttributesView _projView;

	/** The command being executed (create). */
	protected ENOVIClientCommand _cmd;
	protected Vector _clipboardUIDs = null;

	// Label components

	/** Label for the project name. */
	public CATLabel _projLabel;

	// Text values

	public CATTextField _projName;

	/** The trace. */
	private static final String TRACE_NAME = "PNOCreatecontroller::RscProjectCreate";

	// Constructor
	/**
	 * Default Constructor
	 */
	public CreateProjectController()
	{
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PNOCreateController::GenericCreateController");
		trace.endMethod();
	}

	// Delegate
	/** The search delegate. */
	private SearchDelegate _delegate;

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
		// The create command name comes from the web type registered for _noun, so onCreate must
		// have read the "Type" parameter before any create runs.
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
			// A type engine is fetched for each create with the current logon token, so every
			// create uses the session current at that moment.
			factory = ENOVTypeFactory.getTypeEngine(this.getLogonToken());

			// create the new object
			o_newObj = factory.createInstance(_noun);

			// update it with the data from the attribute view
			_attrView.updateDataObject(o_newObj);
			// The command is built only after the attribute view has filled the new object. It is
			// kept in _cmd so onOK can read its result once this method returns.
			_cmd = ENOVCommandFactory.createClientCommand(createCommandName(), this.getLogonToken());

			// pass the object to the command
			_cmd.setParameter("attachObject", o_newObj, false);
			// The project is passed only when one was picked through onProjSelected; otherwise the
			// command gets just the new object and the typed name.
			if (myProj != null)
				_cmd.setParameter("object", myProj);
			
			// The name is taken as typed, so it can differ from the selected project's V_id if the
			// user edited it after selecting.
			_cmd.setParameter("objName", this._projName.getText()) ;
			
			this._cmd.getCommandName() ;
			// now execute the command
			bSuccess = _cmd.execute();

			// Check result messages for errors to display
			MessageStack.pushMessages(_cmd, this._session);
			// Messages are pushed before the status is shown, on success and on failure alike.
			showStatusMessage(bSuccess);

		}
		finally
		{
			trace.endMethod();
		}

		// False comes only from execute. If an earlier step throws, the exception propagates after
		// the trace is ended.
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
			// Add keeps the dialog open whatever the outcome, so more objects can be created; the
			// pushed messages are the only feedback.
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
			// On failure the dialog stays open so the input can be corrected; createInstance has
			// already pushed the messages.
			if (!result)
				return;

			// done
			this.unstack() ;

			// The result is read from the command kept by the createInstance call above. The
			// dialog is unstacked first, so the ID card takes its place.
			ENOVIDataObject o_newObj = _cmd.getObjectResult("object");

			// When the "object" result is missing, an error is traced and no ID card opens.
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
	 * Builds the UI to create a new project.
	 */
	protected void buildUI()
	{
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PNOCreateController::buildUI");

		try
		{
			ENOVIType myType = null;
			// get the new type
			ENOVITypeModel model = ENOVTypeFactory.getTypeEngine(this.getLogonToken());
			// The type is fetched with the create mask, not the read mask that getDataMask
			// returns.
			myType = model.getType(_noun, ENOVTypeMask.CREATE_MASK);

			// create a new instance of this object
			ENOVIDataObject o_newDataO = model.createInstance("RscProject");

			// update notification
			// remove it if we already have one...
			if (_projectUpdateNotif != null)
			{
				CATHookup.getHookup(this._session)
					.removeCallback(this._projectUpdateNotif, this, "onProjSelected", null);
			}
			// The old callback is removed before a new one is added, so repeated builds from
			// onCreate and onActiveDocumentChanged leave one onProjSelected registration on the
			// session hookup.
			_projectUpdateNotif = new LCAPNOProjectSelectedNotification(this._session, o_newDataO);
			CATHookup.getHookup(this._session)
				.addCallback(this._projectUpdateNotif, this, "onProjSelected", null);

			// view to show the attributes of the new object
			_attrView = new AttributesView(myType, this.getLogonToken());

			// The view is recreated on each build, so values entered before a rebuild are not
			// carried over.
			_attrView.renderInFrame(_attrFrame);
		}
		finally
		{
			trace.endMethod();
		}
	}

	/**
	 * Called when a project has been selected. Fills the project name field from the selected project.
	 * 
	 * @param I_Dialog
	 *            The dialog box being notified
	 * @param I_Notification
	 *            The notification object
	 * @param I_clientData
	 *            The data returned with the callback.
	 */
	public void onProjSelected(CATDialog I_Dialog, CATNotification I_Notification, Object I_clientData)
	{
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PNOCreateController::onProjSelectedUpdated(boolean)");

		try
		{
			// The cast relies on this handler being registered only for the notification added in
			// buildUI.
			LCAPortalUIDHookupNotification projectNotification = (LCAPortalUIDHookupNotification) I_Notification;
			// get selected project
			PortalUID myUID = projectNotification.getPortalUID();		

		
			// The selection is kept for every later create until another project is selected, and is
			// passed to the command as "object".
			myProj = LCAJPortalUtils.getPortalUIDObject(this._session, myUID);
		
			// Only an "RscProject" fills the name field, but any other type is still kept in myProj.
			if (myProj.getObjectType().equals("RscProject"))
			{
				String name = myProj.getAttrString("V_id");
				// A project with no V_id leaves the name field unchanged.
				if (name != null)
					_projName.setText(name);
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

	public void doProjSearch(CATDialog I_dialog, CATNotification I_Notification, Object I_clientData)
	{
		// Opens the project selection dialog on top; the chosen project comes back through
		// onProjSelected.
		this.stack("PNOProjectSelect");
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
		// The base onCreate and init run before the logon check, so they run even when logon
		// fails.
		this.init(I_Dialog, I_Notification, I_clientData);

		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PNOCreateController::onDocumentChanged");

		try
		{
			// if we don't have a logon token, then we likely haven't logged on,
			// so, go through the process
			if (this.ensureLogon())
			{
				// If logon fails, nothing is built and _attrView stays unset.
				reinitOnDocChg();

				// get the noun currently being worked with
				_noun = (String) this.getParameter("Type");

				// The current command is set only when none exists, so an existing one is never
				// overwritten. _noun must be read before this line and before buildUI.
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
