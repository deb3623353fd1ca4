package com.ds.lcajpeople.lcajpnocmds.notifications;

import com.dassault_systemes.PPRNBbase.uid.PortalUID;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.pprnblcabase.notifications.LCAPortalUIDHookupNotification;

/**
 * Hands the object picked in a selection dialog to the dialogs registered for this notification
 * class on the session hookup. Built on a null object, it is about none.
 */
public class LCAPNOObjectSelectedNotification extends LCAPortalUIDHookupNotification
{
	public LCAPNOObjectSelectedNotification(CATSession session, ENOVIDataObject object)
	{
		super(object == null ? null : new PortalUID(object.getObjectUUID()));
	}
}
