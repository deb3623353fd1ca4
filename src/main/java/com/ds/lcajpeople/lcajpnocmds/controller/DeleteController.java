/*
 * On creation the base setup runs, then the current data object, read with the read mask, is
 * rendered as attributes in _attrFrame. On OK a PNO_RscPersonDeleteCmd is sent with the current
 * object's UUID as its "objects" parameter.
 */
package com.ds.lcajpeople.lcajpnocmds.controller;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATFrame;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVTypeMask;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.LCABaseDialogController;
import com.dassault_systemes.pprnblcabase.view.AttributesView;

/**
 * Dialog controller that shows the current object's attributes and deletes
 * it through the person delete command on OK.
 */
public class DeleteController extends LCABaseDialogController
{

	/**
	 * Must be bound before onCreate, which renders the attributes into it.
	 */
	public CATFrame 			_attrFrame;

    private static final String TRACE_NAME = "LCAJDialog.LCAJdgBase.SendMailController";

	public DeleteController()
	{
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PNO_rscPersonDeleteController::DeleteController");
		  trace.endMethod();

	}

	public void onOK(CATDialog aDialog, CATNotification iNotification, Object anArgument)
	{
	ENOVIClientCommand dialogFormCmd = ENOVCommandFactory.createClientCommand("PNO_RscPersonDeleteCmd", this.getLogonToken());
	System.err.println("The document we have in hand reads:" +this._document);
	dialogFormCmd.setUUIDParameter("objects", getObjectUUID());
	System.err.println("We're in the onOK section here.. something should get called");
	// The result only feeds the status message below.
	boolean stat = dialogFormCmd.execute();

	// The dialog is unstacked before the status is shown and whatever the result, so a failed
	// delete also closes it.
	this.unstack();

  showStatusMessage(stat);
	}

    /**
     * When the dialog comes up
     * o Create the model
     * o Draw the content
     */
	public void onCreate(CATDialog aDialog, CATNotification iNotification, Object anArgument)
	{
		super.onCreate(aDialog, iNotification, anArgument);

		// Reads the same object whose UUID onOK later sends for deletion.
		ENOVIDataObject dataObject = this.getDataObject(ENOVTypeMask.READ_MASK);
		AttributesView attributesView = new AttributesView(dataObject);
		attributesView.renderInFrame(_attrFrame);

	}
}
