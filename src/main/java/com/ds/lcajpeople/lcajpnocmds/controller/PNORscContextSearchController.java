/*
 * Lets the user enter an organization, role and project, looks up the matching contexts through
 * VpmRscManager on OK, and hands them to the result dialog. onCreate sets the three label titles
 * from the "PNORscContextSearch" resource bundle and then calls init. onOK reads the three text
 * fields and fetches the contexts into the shared contexts field. When the result is non-null, it
 * stores the contexts in the session volatile property "Contexts" and replaces this dialog with
 * "PNORscSearchResult" through unstack and stack.
 */
package com.ds.lcajpeople.lcajpnocmds.controller;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDialogBox;
import com.dassault_systemes.catjdialog.CATFrame;
import com.dassault_systemes.catjdialog.CATLabel;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTextField;
import com.dassault_systemes.catjdialog.CATWebPartFrame;
import com.dassault_systemes.pprnblcabase.controller.LCABaseDialogController;
import com.dassault_systemes.pprnblcabase.utils.JdgResourceManager;
import com.ds.lcajappbase.lcajpnoservices.Context;
import com.ds.lcajappbase.lcajpnoservices.VpmRscManager;

public class PNORscContextSearchController extends LCABaseDialogController {
	public PNORscContextSearchController() {

	}
	public CATFrame _mainFrame;
	public CATFrame _subFrame;
	public CATFrame _tableFrame;
	public CATWebPartFrame _ctxWebPart;
	public CATLabel _orgLabel;
	public CATLabel _roleLabel;
	public CATLabel _prjLabel;
	public CATTextField _orgName;
	public CATTextField _roleName;
	public CATTextField _prjName;
	public CATDialogBox _dialogBox;

        /**
         * Holds the result of the latest onOK lookup and stays null until then; the same array is
         * published to the result dialog through the session.
         */
        private Context[] contexts;

	public void onCreate(CATDialog dialog, CATNotification notification,
			Object dialogAgent) {
                    // The base onCreate runs first; the label fields are only touched after it
                    // returns.
                    super.onCreate(dialog, notification, dialogAgent);

                    _orgLabel.setLevel(3);
                    // Each title is looked up by its dotted key in the "PNORscContextSearch"
                    // bundle, and the fourth argument supplies the English text, here
                    // "Organization:".
                    _orgLabel.setTitle(JdgResourceManager.getStringValue(_session,
                                                                          "PNORscContextSearch",
                                                                          "MainFrame.SubFrame.ContextBorder.ContextFrame.orgLabel.Title",
							                                  "Organization:"));
                    _roleLabel.setLevel(3);
                    _roleLabel.setTitle(JdgResourceManager.getStringValue(_session,
                                                                          "PNORscContextSearch",
                                                                          "MainFrame.SubFrame.ContextBorder.ContextFrame.roleLabel.Title",
							                                  "Role:"));
                    _prjLabel.setLevel(3);
                    _prjLabel.setTitle(JdgResourceManager.getStringValue(_session,
                                                                          "PNORscContextSearch",
                                                                          "MainFrame.SubFrame.ContextBorder.ContextFrame.prjLabel.Title",
							                                  "Project:"));

                    // init is called only after all three titles are set, so it runs on fully
                    // titled labels.
                    init(dialog, notification, dialogAgent);
	}

	public void onAdd(CATDialog dialog, CATNotification notification,
			Object dialogAgent) {

	}

	public void onOK(CATDialog dialog, CATNotification notification,
			Object dialogAgent) {
             // Field text is passed on unchanged, so an empty or null value reaches the lookup as
             // is; only the organization is null-checked, and concatenation prints "null" for the
             // other two.
             String _org = _orgName.getText();
             String _role = _roleName.getText();
             String _prj = _prjName.getText();
             if (_org != null){
                 System.err.println("_org = " + _org);
             } else {
                 System.err.println("_org is null");
             }
             System.err.println("_role = " + _role);
             System.err.println("_prj = " + _prj);

             // The lookup takes its arguments in the order project, organization, role, which
             // differs from the order of the fields; the logon token comes from the base
             // controller.
             contexts = VpmRscManager.getContexts(_prj, _org, _role, this.getLogonToken());

             if (contexts != null) {
             }

             // Navigation happens only for a non-null result; on null the search dialog stays open
             // and a message goes to standard output.
             if (contexts!= null) {
                 unstack();
                 // The property is set before stacking the result dialog, whose onCreate reads the
                 // same "Contexts" key and casts it to Context[].
                 _session.setVolatileProperty("Contexts", contexts);
                 stack("PNORscSearchResult");
             } else {
                 System.out.println("Contexts is null");
             }

	}

	public void onSearch(CATDialog dialog, CATNotification notification,
			Object dialogAgent) {

	}


	public void onCancel(CATDialog dialog, CATNotification notification,
			Object dialogAgent) {

	}
}
