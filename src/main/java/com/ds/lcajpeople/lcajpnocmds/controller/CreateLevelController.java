/*
 * Dialog controller that creates a level from form attributes and an optionally chosen parent
 * level. onCreate checks logon, reads the Type parameter into _noun and calls buildUI. buildUI
 * renders an AttributesView for that type into _attrFrame and registers onLevelSelected for
 * level-selected notifications. onLevelSelected stores the chosen object in myLevel and copies its
 * V_id into _LevelName. onAdd and onOK both call createInstance, which runs PNO_RscLevelCreateCmd
 * from the form, myLevel and _LevelName. onOK then closes the dialog and opens the new object's ID
 * card.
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
import com.dassault_systemes.pprnblcabase.controller.SearchDelegate;
import com.dassault_systemes.pprnblcabase.notifications.LCAPortalUIDHookupNotification;
import com.dassault_systemes.pprnblcabase.utils.LCAJPortalUtils;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;
import com.dassault_systemes.pprnblcabase.view.AttributesView;
import com.dassault_systemes.pprnblcabase.view.LCASearchUI;
import com.ds.lcajpeople.lcajpnocmds.notifications.LCAPNOLevelSelectedNotification;

import java.util.Vector;

/**
 * Dialog controller for creating an RscLevel.
 */
public class CreateLevelController extends LCABaseDialogController
{
	private SearchDelegate _delegate;
	private final static String TRACE_NAME = "PNOCreatecontroller::RscLevelCreate";
	public CATDialogBox _dialogBox;
	public CATDialogBox _dlgBoxSearch;
	public CATFrame _mainFrame;
	public CATFrame _attrFrame;
	public CATFrame _roleFrame;
	public CATWebPartFrame _attrWebPart;
	public CATWebPartFrame _roleWebPart;
	public LCASearchUI _searchUI;
	/**
	 * Level chosen through onLevelSelected. It stays null until a selection arrives, and when set
	 * it is passed to the create command as "object".
	 */
	public ENOVIDataObject myLevel;
	/**
	 * Type name read from the Type parameter in onCreate. It drives the type lookup in buildUI,
	 * the instance created in createInstance and createCommandName.
	 */
	public String _noun;
	protected AttributesView _attrView;
	protected AttributesView _LevelView;
	/**
	 * The last create command run. onOK reads its "object" result right after createInstance.
	 */
	protected ENOVIClientCommand _cmd;
	
	protected ENOVTypeMask getDataMask() { return ENOVTypeMask.READ_MASK; }
	
	protected Vector _clipboardUIDs = null;
	/**
	 * Kept so that buildUI can remove the previous callback before registering a new one.
	 */
	protected LCAPNOLevelSelectedNotification _updateNotif;
	public CATLabel _roleLabel;
	/**
	 * Its text is sent as objName. onLevelSelected fills it, and createInstance requires it to be
	 * non-null.
	 */
	public CATTextField _LevelName = null;

	/**
	 * GenericCreateController
	 */
	public CreateLevelController()
	{
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PNOCreateController::GenericCreateController");

		try
		{
		}
		finally
		{
			trace.endMethod();
		}
	}

	/**
	 * onDocumentChanged
	 */
	public void onDocumentChanged(CATDialog dialog, CATNotification info, Object guiDescription)
	{
	}

	/**
	 * createCommandName
	 */
	public String createCommandName()
	{
		// Resolves the create command of the _noun web type; createInstance uses a fixed command
		// name instead.
		return ENOVWebType.getWebType(_noun).getCreateCommand();
	}

	/**
	 * createInstance
	 */
	public boolean createInstance()
	{
		// Builds a data object of type _noun from the attribute form and runs the level create
		// command with it. Requires buildUI to have run first so that _attrView exists. Returns
		// the command status.
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PNOCreateController::createInstance");

		try
		{

			// use the ENOV type factory
			ENOVIDataObject dataObject = ENOVTypeFactory.getTypeEngine(getLogonToken()).createInstance(_noun);

			// update the instance values using the form fields
			_attrView.updateDataObject(dataObject);

			// call the level create command
			_cmd = ENOVCommandFactory.createClientCommand("PNO_RscLevelCreateCmd", getLogonToken());
			// Set new entity as parameter
			_cmd.setParameter("attachObject", dataObject, false);
			
			// With no level selected, the command runs without an "object" parameter.
			if ( myLevel != null ){
				_cmd.setParameter ( "object", myLevel );
				}
			
			_cmd.setParameter("objName",_LevelName.getText());
			_cmd.getCommandName();
			boolean status = _cmd.execute();
			// Command messages are pushed to the session before the status message is shown.
			MessageStack.pushMessages(_cmd, _session);
			showStatusMessage(status);
			return status;

		}
		finally
		{
			trace.endMethod();
		}
	}

	/**
	 * onAdd
	 */
	public void onAdd(CATDialog dlg, CATNotification info, Object obj)
	{

		// Creates the level but keeps the dialog open; the result is ignored.
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PNOCreateController::onAdd");
		try
		{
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
	 * onOK
	 */
	public void onOK(CATDialog dialog, CATNotification info, Object guiDescription)
	{
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PNOCreateController::onOK");
		try
		{
			boolean status = createInstance();
			// if we've created an object, then try to open its id card

			if (status)
			{
				// The dialog is unstacked before the ID card dialog is stacked.
				unstack();
				ENOVIDataObject result = _cmd.getObjectResult("object");
				// Within this branch status is true, so only a missing result decides between the
				// error trace and opening the ID card.
				if (status && result == null)
				{
					trace.printError("No results from create command");
				}
				else
				{
					stack("lcaIDCardOpen", result.getObjectUUID());
				}
			}
			return;
		}
		finally
		{
			trace.endMethod();
		}
	}

	/**
	 * buildUI
	 */
	protected void buildUI()
	{
		// Can run again on each active-document change. Looks up the _noun type with CREATE_MASK
		// for the form, and re-registers the level-selected callback.
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PNOCreateController::buildUI");
		try
		{

			//			 use the ENOV type factory
			ENOVITypeModel tm = ENOVTypeFactory.getTypeEngine(getLogonToken());
			ENOVIType levelType = tm.getType(_noun, ENOVTypeMask.CREATE_MASK);

			System.err.println("My noun should be RscLevel.  It is: " + _noun);

			// This throwaway RscLevel instance only feeds the notification; its type is fixed,
			// whatever _noun holds.
			ENOVIDataObject level = tm.createInstance("RscLevel");

			// the callback is looked up by method name
			if (_updateNotif != null)
			{
				// Dropping the previous registration keeps repeated buildUI calls from hooking
				// onLevelSelected more than once.
				CATCallbackSource hookup = CATHookup.getHookup(_session);
				hookup.removeCallback(_updateNotif, this, "onLevelSelected", null);
			}

			_updateNotif = new LCAPNOLevelSelectedNotification(_session, level);
			CATCallbackSource hookup = CATHookup.getHookup(_session);
			hookup.addCallback(_updateNotif, this, "onLevelSelected", null);

			// A new AttributesView replaces the previous one on each rebuild, so createInstance
			// reads the latest form.
			_attrView = new AttributesView(levelType, getLogonToken());
			_attrView.renderInFrame(_attrFrame);

		}
		finally
		{
			trace.endMethod();
		}
	}

	/**
	 * onLevelSelected
	 * Remembers the selected level and shows its id in the level name field.
	 */
	public void onLevelSelected(CATDialog dialog, CATNotification info, Object obj)
	{
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PNOCreateController::onOrgSelectedUpdated(boolean)");

		try
		{
			// the portal sends us the UID of the selected level. So get the object from the uid.

			LCAPortalUIDHookupNotification levelNotification = (LCAPortalUIDHookupNotification) info;
			// The notification must be an LCAPortalUIDHookupNotification; any other type fails the
			// cast.
			PortalUID levelUID = levelNotification.getPortalUID();

			// myLevel is replaced even when the object is not an RscLevel, and it is then sent as
			// "object" on create.
			myLevel = LCAJPortalUtils.getPortalUIDObject(_session, levelUID);
			// The name field is filled only for RscLevel objects; a null V_id leaves the field as
			// it was.
			if (myLevel.getObjectType().equals("RscLevel")){
				String levelName = myLevel.getAttrString("V_id");
				if (levelName != null)
				{
					this._LevelName.setText(levelName);			
				}
			}
		}
		finally
		{
			trace.endMethod();
		}
	}

	/**
	 * onActiveDocumentChanged
	 */
	public void onActiveDocumentChanged(CATDialog dialog, CATNotification info, Object guiDescription)
	{
		// guiDescription must be a CATDocumentManager here.
		CATDocumentManager mgr = (CATDocumentManager) guiDescription;
		CATDialog activeCommand = mgr.getActiveCommand();

		// The UI is rebuilt only when this controller's own dialog becomes the active command.
		if (activeCommand != null && activeCommand.equals(_dialog))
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

	/**
	 * doLevelSearch
	 */
	public void doLevelSearch(CATDialog dialog, CATNotification info, Object obj)
	{
		// Stacks PNOLevelSelect; onLevelSelected is the callback registered in buildUI for the
		// level-selected notification.
		stack("PNOLevelSelect");
	}

	/**
	 * onCreate
	 */
	public void onCreate(CATDialog dialog, CATNotification info, Object guiDescription)
	{
		// Base creation and init run before the logon check, even when logon fails.
		super.onCreate(dialog, info, guiDescription);
		init(dialog, info, guiDescription);

		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PNOCreateController::onDocumentChanged");
		try
		{
			if (!ensureLogon())
			{
				// Without logon, _noun stays unset and no UI is built.
				return;
			}
			reinitOnDocChg();
			_noun = (String) getParameter("Type");
			if (noCurrentCommand())
			{
				// A current command of the form _noun/lcacreate is set only if none exists yet.
				setCurrentCommand(_noun, "lcacreate");
			}
			// buildUI needs _noun, so it must run after the Type parameter is read.
			buildUI();
		}
		finally
		{
			trace.endMethod();
		}
	}

}
