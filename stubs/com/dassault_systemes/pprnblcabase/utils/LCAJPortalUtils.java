// Stand-in of the host portal, not the real one: reads the object behind a portal UID through the
// logon token's cache.
package com.dassault_systemes.pprnblcabase.utils;

import com.dassault_systemes.PPRNBbase.uid.PortalUID;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;

public class LCAJPortalUtils
{
	public static ENOVIDataObject getPortalUIDObject(CATSession session, PortalUID portalUID)
	{
		return LCAJDialogUtils.getDataObject(session, portalUID.getUUID());
	}
}
