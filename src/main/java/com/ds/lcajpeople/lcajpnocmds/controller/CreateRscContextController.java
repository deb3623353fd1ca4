/*
 * Dialog controller that creates a resource context from a role, a project and an organization,
 * each either picked through a stacked search dialog or typed into a text field. onCreate reads
 * the type to create into _noun and calls buildUI, which registers one session hookup callback per
 * part; onOrgSelected, onProjSelected and onRoleSelected turn the notified PortalUID into myOrg,
 * myProj or myRole and copy its V_id into the matching field. createInstance first runs a lookup
 * command and then the create command, sending for each part either the selected object or the
 * typed name. onOK and onApply both call createInstance; only onOK then leaves the dialog and
 * opens the new object's ID card.
 */
package com.ds.lcajpeople.lcajpnocmds.controller;

import com.dassault_systemes.PPRNBbase.uid.PortalUID;
import com.dassault_systemes.catjdialog.CATButton;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDialogBox;
import com.dassault_systemes.catjdialog.CATFrame;
import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.catjdialog.CATLabel;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTextField;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVTypeFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVTypeMask;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebType;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVITypeModel;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.LCABaseDialogController;
import com.dassault_systemes.pprnblcabase.notifications.LCAPortalUIDHookupNotification;
import com.dassault_systemes.pprnblcabase.utils.LCAJPortalUtils;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;
import com.dassault_systemes.pprnblcabase.view.AttributesView;
import com.ds.lcajpeople.lcajpnocmds.notifications.LCAPNOObjectSelectedNotification;
import com.ds.lcajpeople.lcajpnocmds.notifications.LCAPNOProjectSelectedNotification;
import com.ds.lcajpeople.lcajpnocmds.notifications.LCAPNORoleSelectedNotification;

import java.util.Vector;

public class CreateRscContextController extends LCABaseDialogController
{
	// Dialog itself.

	public CATDialogBox                          _dialogBox;

	// Frames for embedded views

	public CATFrame                              _contextFrame;
	public CATFrame                              _mainFrame;

	// Labels and buttons for object actions.

    public CATLabel  _orgLabel;
    public CATLabel  _roleLabel;
    public CATLabel  _projectLabel;
    public CATButton _orgSearchButton;
    public CATButton _roleSearchButton;
    public CATButton _projectSearchButton;


	// Members.

	public String     _noun;             // Noun in request.

	protected ENOVTypeMask getDataMask()
	{
		return ENOVTypeMask.READ_MASK;
	}

	/**
	 * Name fields: createInstance sends their text for any part with no selected object, and the
	 * selection callbacks overwrite them with the chosen object's V_id.
	 */
	public CATTextField _roleName = null;
	public CATTextField _orgName = null;
	public CATTextField _projName = null;


	// Views

	protected AttributesView                      _attrView;
    protected AttributesView                      _roleView;
    protected AttributesView                      _projView;
    protected AttributesView                      _orgView;


	/**
	 * Default constructor.
	 */
	public CreateRscContextController()
	{
	}
	
	/**
	 * Construct a controller for creating objects of a given type.
	 * 
	 */
	public CreateRscContextController(CATDialog dialog, String arg)
	{
        WSTrace trace = WSTraceMgr.startMethod("PNOCreatecontroller::RscContextCreate","PNOContextCreateController::GenericCreateController");
        try
        {

        }
        finally
        {
            trace.endMethod();
        }
		
	}
	
	/**
	 * Trace category used by every method below; the constructor passes the same text as a
	 * literal.
	 */
	private static final String TRACE_NAME = "PNOCreatecontroller::RscContextCreate";

    /**
     * Return the command that would be used to ask for a GUI create.
     */
    public String createCommandName()
    {
        // Depends on _noun, which onCreate reads from the Type parameter, so this gives a useful
        // name only after onCreate has run.
        return ENOVWebType.getWebType(_noun).getCreateCommand();
    }

	/**
	 * Holds the last create command; onOK and onApply read its "object" result only after
	 * createInstance returned true.
	 */
	protected ENOVIClientCommand _cmd;
	protected Vector _clipboardUIDs = null;
	/**
     * Create the context from the chosen role, project and organization.
     * Returns false if such a context already exists or the create fails.
     */
    public boolean createInstance()
    {
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PNOCreateController::createInstance");
        try
        {
			// An empty instance of the type being created, passed to the create command as
			// attachObject.
			ENOVIDataObject object = ENOVTypeFactory.getTypeEngine(this.getLogonToken()).createInstance(_noun);
			_cmd = ENOVCommandFactory.createClientCommand("PNO_GetContextUUID", this.getLogonToken());
			// A separate lookup command built from the names that the create below sends: a
			// selected object's V_id, else the typed text. If it succeeds, a context with these
			// names already exists, so nothing is created and false is returned.
			ENOVIClientCommand command = ENOVCommandFactory.createClientCommand("PNO_GetContextUUID",this.getLogonToken());
            command.setParameter("project",myProj != null ? myProj.getAttrString("V_id") : _projName.getText());
            command.setParameter("organization",myOrg != null ? myOrg.getAttrString("V_id") : _orgName.getText());
            command.setParameter("role",myRole != null ? myRole.getAttrString("V_id") : _roleName.getText());
            if (command.execute())
            {
                showStatusMessage("Message.AlreadyExists", false);
                return false;
            }
			// The create command is whichever command the web type of _noun names for creation.
			_cmd = ENOVCommandFactory.createClientCommand(createCommandName(), this.getLogonToken());

			String val = _cmd.getCommandName();
			System.err.println("About to execute "+val);
			
			_cmd.setParameter("attachObject", object, false);
			// Each part is sent in one of two forms: a selected object with its real flag "TRUE",
			// or the typed name with the flag "FALSE". Example: role picked, project typed as
			// "P1", organization picked gives roleObj, realRole=TRUE, projName="P1",
			// realProj=FALSE, orgObj, realOrg=TRUE.
			if (myRole != null)
            {
                _cmd.setParameter("roleObj",myRole);
                _cmd.setParameter("realRole","TRUE");
            }
            else
            {
                _cmd.setParameter("roleName",_roleName.getText());
                _cmd.setParameter("realRole","FALSE");
            }
            if (myProj != null)
            {
                _cmd.setParameter("projObj",myProj);
                _cmd.setParameter("realProj","TRUE");
            }
            else
            {
                _cmd.setParameter("projName",_projName.getText());
                _cmd.setParameter("realProj","FALSE");
            }
            if (myOrg != null)
            {
                _cmd.setParameter("orgObj",myOrg);
                _cmd.setParameter("realOrg","TRUE");
            }
            else
            {
                _cmd.setParameter("orgName",_orgName.getText());
                _cmd.setParameter("realOrg","FALSE");
            }			
			
			// The command's messages go to the session message stack whatever the outcome; the
			// returned status decides whether onOK leaves the dialog.
			boolean stat = _cmd.execute();
            MessageStack.pushMessages(_cmd, this._session);
			showStatusMessage(stat);
            return stat;
        }
        finally
        {
            trace.endMethod();
        }
    }

	/**
	 * Selected objects, null until a selection callback runs. Once set, a part is sent as the
	 * object even if the user later edits its text field.
	 */
	public ENOVIDataObject myRole;
	public ENOVIDataObject myProj;
	public ENOVIDataObject myOrg;

	/**
	 * Stacks the organization search dialog over this one; this method itself changes no state
	 * here.
	 */
	public void doOrgSearch(CATDialog aDialog, CATNotification iNotification,  Object info)
	{
		this.stack("PNOOrgSelect");
	}
	
	public void _doRoleSearch(CATDialog aDialog, CATNotification iNotification, Object info)
	{
		this.stack("PNORoleSelect");
	}

	public void _doProjectSearch(CATDialog aDialog, CATNotification iNotification, Object info)
	{
		this.stack("PNOProjectSelect");
	}

    /**
     * When the dialog comes up
     * o Create the model
     * o Draw the content
     */	
	@Override
	public void onCreate(CATDialog aDialog, CATNotification iNotification, Object anArgument)
	{
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PNOCreateController::onCreate");
		// Runs before the trace's try block, so the base setup happens even when logon fails
		// below.
		super.onCreate(aDialog, iNotification, anArgument);
        try
        {
			// Get the session, ensure that we are logged in.
		
			if (!this.ensureLogon())
				return;

			// Reinit the command and dialog incase the document changed.

			this.reinitOnDocChg();

			// Read the type to create.

			_noun = (String)this.getParameter("Type");

			// Keeps an existing current command and sets one only when none is present.
			if (this.noCurrentCommand())
				this.setCurrentCommand(_noun, "lcacreate");

			buildUI();

		}
        finally
        {
            trace.endMethod();
        }
    }

	public void onOK(CATDialog aDialog, CATNotification iNotification, Object info)
	{
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PNOCreateController::onOK");
        try
        {
			// On false (existing context or failed create) the dialog stays open for the user to
			// change the input.
			boolean status = createInstance();
				if (status)
			{
				// Leave the create dialog, then open the new object's ID card.

				this.unstack();
				ENOVIDataObject outobj = _cmd.getObjectResult("object");

				if (status && outobj == null)
				{
					trace.printError("No results from create command");
				}else{

					this.stack("lcaIDCardOpen", outobj.getObjectUUID());
				}
			}
        }
        finally
        {
            trace.endMethod();
        }
    }

	public void onApply(CATDialog aDialog, CATNotification iNotification, Object info)
	{
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PNOCreateController::onApply");
        try
        {
			// Unlike onOK, the dialog stays open and the selections remain. A second Apply with
			// the same names finds the context just made through the lookup and reports it as
			// already existing.
			boolean status = createInstance();
			
			if (status)
			{
				ENOVIDataObject outobj = _cmd.getObjectResult("object");
				if (status && outobj == null)
					trace.printError("No results from create command");
			}
        }
        finally
        {
            trace.endMethod();
        }
    }


	public void onCancel(CATDialog aDialog, CATNotification iNotification, Object info)
	{
		// Leaves the dialog without creating anything.
		this.unstack();
	}

	/**
     * Build the dialog area.
     */
	
	protected void buildUI()
    {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PNOCreateController::buildUI");
        try
        {
			ENOVITypeModel model = ENOVTypeFactory.getTypeEngine(this.getLogonToken());
			model.getType(_noun,ENOVTypeMask.CREATE_MASK);
			
			// Empty instances of the three part types; each selection notification below is built
			// around one of them.
			ENOVIDataObject newRole = model.createInstance("RscRole");
			ENOVIDataObject newOrg = model.createInstance("RscOrg");
			ENOVIDataObject newProject = model.createInstance("RscProject");
			
			// The earlier callback is removed before a new notification replaces it, so a rebuilt
			// dialog does not register onProjSelected twice and run it twice per selection.
			if (_projectUpdateNotif != null)
				CATHookup.getHookup(this._session).removeCallback(_projectUpdateNotif, this, "onProjSelected", null);
			_projectUpdateNotif = new LCAPNOProjectSelectedNotification(this._session, newProject);
			CATHookup.getHookup(this._session).addCallback(_projectUpdateNotif, this, "onProjSelected", null);

			if (_orgUpdateNotif != null)
				CATHookup.getHookup(this._session).removeCallback(_orgUpdateNotif, this, "onOrgSelected", null);
			_orgUpdateNotif = new LCAPNOObjectSelectedNotification(this._session, newOrg);
			CATHookup.getHookup(this._session).addCallback(_orgUpdateNotif, this, "onOrgSelected", null);

			if (_roleUpdateNotif != null)
				CATHookup.getHookup(this._session).removeCallback(_roleUpdateNotif, this, "onRoleSelected", null);
			_roleUpdateNotif = new LCAPNORoleSelectedNotification(this._session, newRole);
			CATHookup.getHookup(this._session).addCallback(_roleUpdateNotif, this, "onRoleSelected", null);
							
			_roleName.setExpectedFormat(".");
			_orgName.setExpectedFormat(".");
			_projName.setExpectedFormat(".");
		}
        finally
        {
            trace.endMethod();
        }
	}
	public void onOrgSelected(CATDialog aDialog, CATNotification iNotification, Object info)
	{
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PNOCreateController::onOrgSelected");
        try
        {
            ////org screen
            PortalUID uid = ((LCAPortalUIDHookupNotification)iNotification).getPortalUID();
            // myOrg is replaced whatever the object's type, so a non-RscOrg object is still sent
            // as orgObj; only the text field copy is limited to RscOrg.
            myOrg = LCAJPortalUtils.getPortalUIDObject(this._session,uid);
            String type = myOrg.getObjectType();
            System.err.println("Type is:"+type+"."); 
            System.err.println("The returned type is: "+type);
            if (type.equals("RscOrg"))
            {
                String id = myOrg.getAttrString("V_id");
                // A missing V_id leaves the text field as it was.
                if (id!=null)
                    _orgName.setText(id);
            }
        }
        finally
        {
            trace.endMethod();
        }
	}
	public void onProjSelected(CATDialog aDialog, CATNotification iNotification, Object info)
	{
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PNOCreateController::onProjectSelectedUpdated(boolean)");
        try
        {
            /////project scrren
            PortalUID uid =  ((LCAPortalUIDHookupNotification)iNotification).getPortalUID();
            // As for organizations: myProj is always replaced, and the text field is filled only
            // for an RscProject with a V_id.
            myProj = LCAJPortalUtils.getPortalUIDObject(this._session,uid);
            String type = myProj.getObjectType();
            System.err.println("The returned type is: "+type);
            if (type.equals("RscProject"))
            {
                String id = myProj.getAttrString("V_id");
                if (id!=null)
                    _projName.setText(id);
            }
        }
        finally
        {
            trace.endMethod();
        }
	}
	public void onRoleSelected(CATDialog aDialog, CATNotification iNotification, Object info)
	{
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PNOCreateController::onRoleSelectedUpdated(boolean)");
        try
        {
            ///role screen

            PortalUID uid =  ((LCAPortalUIDHookupNotification)iNotification).getPortalUID();
            // As for organizations: myRole is always replaced, and the text field is filled only
            // for an RscRole with a V_id.
            myRole = LCAJPortalUtils.getPortalUIDObject(this._session,uid);
            String type = myRole.getObjectType();
            System.err.println("The returned type is: "+type);
            if (type.equals("RscRole"))
            {
                String id = myRole.getAttrString("V_id");
                if (id!=null)
                    _roleName.setText(id);
            }
        }
        finally
        {
            trace.endMethod();
        }
	}

	// The hookup notification triggered when one selects an object from the list and it cause other associated data to be refreshed.
	protected LCAPNORoleSelectedNotification   _roleUpdateNotif;
	protected LCAPNOObjectSelectedNotification _orgUpdateNotif;
	protected LCAPNOProjectSelectedNotification _projectUpdateNotif;


}
