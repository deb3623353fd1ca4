// Stand-in of the host portal, not the real one: the session's one callback source.
package com.dassault_systemes.catjdialog;

import com.dassault_systemes.catjsystem.CATSession;

public class CATHookup
{
	public static CATCallbackSource getHookup(CATSession session)
	{
		return session.getHookup();
	}
}
