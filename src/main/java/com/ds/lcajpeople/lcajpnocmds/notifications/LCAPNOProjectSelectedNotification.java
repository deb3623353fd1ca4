package com.ds.lcajpeople.lcajpnocmds.notifications;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;

/**
 * Hands the project picked in PNOProjectSelect to the dialogs registered for it.
 */
public class LCAPNOProjectSelectedNotification extends LCAPNOObjectSelectedNotification
{
	public LCAPNOProjectSelectedNotification(CATSession session, ENOVIDataObject object)
	{
		super(session, object);
	}
}
