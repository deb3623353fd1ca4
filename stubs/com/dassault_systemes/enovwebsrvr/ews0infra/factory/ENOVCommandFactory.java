// Stand-in of the host portal, not the real one: makes a client command that runs on the server
// that the logon token is connected to.
package com.dassault_systemes.enovwebsrvr.ews0infra.factory;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;

import standin.server.LogonToken;
import standin.server.ServerCommand;

public class ENOVCommandFactory
{
	public static ENOVIClientCommand createClientCommand(String name, Object logonToken)
	{
		return new ServerCommand((LogonToken) logonToken, name);
	}
}
