// Stand-in of the host portal, not the real one: a hookup notification about one portal object.
package com.dassault_systemes.pprnblcabase.notifications;

import com.dassault_systemes.PPRNBbase.uid.PortalUID;
import com.dassault_systemes.catjdialog.CATNotification;

public class LCAPortalUIDHookupNotification extends CATNotification
{
	private final PortalUID _portalUID;

	public LCAPortalUIDHookupNotification(PortalUID portalUID)
	{
		_portalUID = portalUID;
	}

	public PortalUID getPortalUID()
	{
		return _portalUID;
	}
}
