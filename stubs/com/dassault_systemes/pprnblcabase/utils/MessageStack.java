// Stand-in of the host portal, not the real one: the session's stack of server messages.
package com.dassault_systemes.pprnblcabase.utils;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;

public class MessageStack
{
	public static void pushMessages(ENOVIClientCommand command, CATSession session)
	{
		command.getMessages().forEach(session.getMessages()::push);
	}

	/**
	 * Takes the newest message off, or gives null when there is none.
	 */
	public static String pop(CATSession session)
	{
		return session.getMessages().poll();
	}
}
