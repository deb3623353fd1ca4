// Stand-in of the host portal, not the real one: reads server objects through the logon token's
// cache.
package com.dassault_systemes.pprnblcabase.utils;

import com.dassault_systemes.catjdialog.CATFrame;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;

import standin.server.LogonToken;

public class LCAJDialogUtils
{
	public static LogonToken getLogonToken(CATSession session)
	{
		return session.getLogonToken();
	}

	public static ENOVIDataObject getDataObject(CATSession session, String uuid)
	{
		LogonToken token = session.getLogonToken();
		return token.getCacheManager().computeIfAbsent(uuid, token.getServer()::getObject);
	}

	public static void removeAllKids(CATFrame frame)
	{
		frame.removeAllKids();
	}
}
