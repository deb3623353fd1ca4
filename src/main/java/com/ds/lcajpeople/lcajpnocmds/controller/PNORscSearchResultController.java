/*
 * Shows the contexts found by the search dialog in a sortable table and lets the user go back to
 * the criteria. onCreate reads the Context[] from the session property "Contexts" and splits it
 * into parallel role, project and organization arrays. It sends them in one
 * "PNO_GetContextUUIDList" server command and, after init, builds the table only when data objects
 * come back. buildTable rebuilds the table frame with a toolbar and a table whose model wraps the
 * returned objects as type "RscContext". onCriteria swaps this dialog back for
 * "PNORscContextSearch".
 */
package com.ds.lcajpeople.lcajpnocmds.controller;

import com.dassault_systemes.PPRNBregistry.action.model.TableToolbarActionMenuModel;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDialogBox;
import com.dassault_systemes.catjdialog.CATFrame;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTable;
import com.dassault_systemes.catjdialog.CATToolbar;
import com.dassault_systemes.catjdialog.CATWebPartFrame;
import com.dassault_systemes.catjdialog.GC;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVTypeFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.LCABaseDialogController;
import com.dassault_systemes.pprnblcabase.model.ENOVDataPPRTableModel;
import com.dassault_systemes.pprnblcabase.utils.JdgResourceManager;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;
import com.ds.lcajappbase.lcajpnoservices.Context;

public class PNORscSearchResultController extends LCABaseDialogController {
	/**
	 * Trace category passed to WSTraceMgr by both server lookup methods.
	 */
	private static final String TRACE_NAME = "lcajpeople.lcajpnocmds.controller.PNORscSearchResultController";

	public PNORscSearchResultController() {
	}

	public CATFrame _mainFrame;
	public CATFrame _subFrame;
	public CATFrame _tableFrame;
	public CATWebPartFrame _searchBorder;
	public CATDialogBox _dialogBox;
        public CATTable _resultTable;

        /**
         * Copy of _session set in onCreate; both lookup methods take their logon token from it, so
         * they depend on onCreate having run.
         */
        public CATSession mySession;
        /**
         * Stays null when the "Contexts" property is absent; in that case no server call is made
         * and no table is built.
         */
        public Context[] contexts = null;

	public void onCreate(CATDialog dialog, CATNotification notification,
			Object dialogAgent) {
                    super.onCreate(dialog, notification, dialogAgent);

                    mySession = this._session;
                    // Get the contexts from the volatile property

                    contexts = (Context[]) mySession.getVolatileProperty("Contexts");
                    // The server round trip happens before init; the table is built only after
                    // init.
                    ENOVIDataObject[] contextObjects = buildFromContexts();
                    init(dialog, notification, dialogAgent);
                    // A null result, whether from missing contexts, a failed command or a caught
                    // exception, leaves the table frame untouched.
                    if (contextObjects != null){
                        buildTable(contextObjects);
                    }

   	}

	public void onOK(CATDialog dialog, CATNotification notification,
			Object dialogAgent) {

	}

	public void onCancel(CATDialog dialog, CATNotification notification,
			Object dialogAgent) {

	}

	public void onObjectSelected(CATDialog dialog,
			CATNotification notification, Object dialogAgent) {

	}
        /**
         * Index i of each array comes from contexts[i], so two contexts give three arrays of
         * length 2; an empty contexts array still yields three zero-length arrays and a server
         * call.
         */
        private ENOVIDataObject[] buildFromContexts() {
            ENOVIDataObject[] cont = null;

            if (contexts != null) {
                String[] _roleA = new String[contexts.length];
                String[] _prjA  = new String[contexts.length];
                String[] _orgA  = new String[contexts.length];
                for (int i = 0; i < contexts.length; i++) {
                   _roleA[i] = contexts[i].getRole();
                   _prjA[i] = contexts[i].getProject();
                   _orgA[i] = contexts[i].getOrganization();
                }
                cont = getContextObjectList(_prjA,_orgA,_roleA);
                return cont;
            } else {
                return cont;
            }
        }
        public ENOVIDataObject getContextObject(String project, String organization, String role) {
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
				"PNORscSearchResultController::getContextObject");
		try {
			ENOVIDataObject contextObject = null;
			// The server is skipped only when all three values are null, and then null is
			// returned; this variant uses the singular parameter names and the result key
			// "object".
			if (project != null || organization != null || role != null) {
				String command = "PNO_GetContextUUIDList";
				ENOVIClientCommand contextCommand = ENOVCommandFactory.createClientCommand(command, LCAJDialogUtils.getLogonToken(mySession));
				contextCommand.setParameter("role", role);
				contextCommand.setParameter("organization", organization);
				contextCommand.setParameter("project", project);

				// Execute the server command.
				boolean executed = contextCommand.execute();
				// When execute returns false, the command name goes to standard error and the
				// method returns null.
				if (executed) {
					// Extract the context object result from the
					// ENOVIClientCommand object.
					contextObject = contextCommand.getObjectResult("object");
					if (contextObject == null) {
						trace.println("No Object Returned");
					}
				}
				else {
					System.err.println("Failed server method call: " + command);
				}
			}
			return contextObject;
		}
		catch (Exception e) {
			// Any exception is printed and turned into a null result; the finally block ends the
			// trace on every path.
			e.printStackTrace();
			return null;
		}
		finally {
			trace.endMethod();
		}
	}
        /**
         * List form of the lookup: the three arrays go out as "roles", "organizations" and
         * "projects" in one command; their lengths are not compared here.
         */
        public ENOVIDataObject[] getContextObjectList(String[] project, String[] organization, String[] role) {
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
				"PNORscSearchResultController::getContextObject");
		try {
			ENOVIDataObject[] contextObjects = null;
			// buildFromContexts always passes three non-null arrays, so from that path the command
			// is always sent.
			if (project != null || organization != null || role != null) {
				String command = "PNO_GetContextUUIDList";
				ENOVIClientCommand contextCommand = ENOVCommandFactory.createClientCommand(command, LCAJDialogUtils.getLogonToken(mySession));
				contextCommand.setParameter("roles", role);
				contextCommand.setParameter("organizations", organization);
				contextCommand.setParameter("projects", project);

				// Execute the server command.
				boolean executed = contextCommand.execute();
				if (executed) {
					// Extract the context object results from the
					// ENOVIClientCommand object.
					contextObjects = contextCommand.getObjectResults("objects");
					if (contextObjects == null) {
						trace.println("No Object Returned");
					}
				}
				else {
					System.err.println("Failed server method call: " + command);
				}
			}
			return contextObjects;
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		finally {
			trace.endMethod();
		}
	}

	public void buildTable(ENOVIDataObject[] results) {
		// Clearing the frame first makes a repeated call replace the toolbar and table rather than
		// add a second set.
		LCAJDialogUtils.removeAllKids(_tableFrame);
		CATToolbar toolbar = new CATToolbar(_tableFrame, "listToolbar");
		_tableFrame.setConstraints(toolbar, new GC(1, 0, 1, 1, 5,
														 1));
		_tableFrame.setColumnResizable(1, 1);
		// _resultTable is replaced on each call, so the field always refers to the newest table.
		_resultTable = new CATTable(_tableFrame, "table");
		_tableFrame.setConstraints(_resultTable, new GC(0, 1, 2, 1,
														 5, 1));
		// PNO table resource bundle
		//
                String[] columnNames = new String[3];
                // Headings are looked up in the "LCAJSecAdmin" bundle, with English fallbacks, in
                // the order role, organization, project.
                columnNames[0] = JdgResourceManager.getStringValue(_session,
                                                                   "LCAJSecAdmin",
                                                                   "RscRole",
                                                                   "Role");
                columnNames[1] = JdgResourceManager.getStringValue(_session,
                                                                   "LCAJSecAdmin",
                                                                   "RscOrg",
                                                                   "Organization");
                columnNames[2] = JdgResourceManager.getStringValue(_session,
                                                                   "LCAJSecAdmin",
                                                                   "RscProject",
                                                                   "Project");

		// Create the Table Model
		//
                ENOVTypeFactory.getTypeEngine(this.getLogonToken()).createInstance("RscContext");
		// The model wraps the returned objects under type "RscContext", the same type name the
		// toolbar model receives.
		ENOVDataPPRTableModel dataModel = new ENOVDataPPRTableModel(_resultTable,
                                                                "RscContext",
                                                                 results,
                                                                 this.getLogonToken());
                _resultTable.setKeyModel(dataModel);
		_resultTable.setVisibility(true);
		// Together with the next line, this limits the table to a single selected row.
		_resultTable.setSelectionMode(1);
		_resultTable.setMultipleSelection(false);

		// Column sort notifications from the table are routed to the data model's onColumnSort.
		_resultTable.addCallback(_resultTable.getColumnSortNotification(),
					dataModel, "onColumnSort", null);

		// Load the Table Toolbar
		//
                toolbar.setModel(new TableToolbarActionMenuModel(_resultTable, toolbar, "ENOVIA", "default", "RscContext"));
	}

	public void onCriteria(CATDialog dialog, CATNotification notification,
			Object agent) {
            // This reverses the unstack and stack calls in PNORscContextSearchController.onOK.
            unstack();
            // Nothing here clears the "Contexts" session property or the contexts field.
            stack("PNORscContextSearch");
	}
}
