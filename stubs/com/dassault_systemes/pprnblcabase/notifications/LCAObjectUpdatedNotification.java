// Stand-in of the host portal, not the real one: tells the hookup that an object was updated.
package com.dassault_systemes.pprnblcabase.notifications;

import com.dassault_systemes.PPRNBbase.uid.PortalUID;

public class LCAObjectUpdatedNotification extends LCAPortalUIDHookupNotification
{
	public LCAObjectUpdatedNotification(PortalUID portalUID)
	{
		super(portalUID);
	}
}
