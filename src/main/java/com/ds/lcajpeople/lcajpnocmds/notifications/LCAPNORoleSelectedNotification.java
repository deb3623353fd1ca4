package com.ds.lcajpeople.lcajpnocmds.notifications;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;

/**
 * Hands the role picked in PNORoleSelect to the dialogs registered for it.
 */
public class LCAPNORoleSelectedNotification extends LCAPNOObjectSelectedNotification
{
	public LCAPNORoleSelectedNotification(CATSession session, ENOVIDataObject object)
	{
		super(session, object);
	}
}
