package com.ds.lcajpeople.lcajpnocmds.notifications;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;

/**
 * Hands the level picked in PNOLevelSelect to the dialogs registered for it.
 */
public class LCAPNOLevelSelectedNotification extends LCAPNOObjectSelectedNotification
{
	public LCAPNOLevelSelectedNotification(CATSession session, ENOVIDataObject object)
	{
		super(session, object);
	}
}
