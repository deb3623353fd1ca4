// Stand-in of the host portal, not the real one: the server's types.
package com.dassault_systemes.enovwebsrvr.ews0infra.factory;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVITypeModel;

import standin.server.LogonToken;

public class ENOVTypeFactory
{
	public static ENOVITypeModel getTypeEngine(LogonToken logonToken)
	{
		return logonToken.getServer();
	}
}
