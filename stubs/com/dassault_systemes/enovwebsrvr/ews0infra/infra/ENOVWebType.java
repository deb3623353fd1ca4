// Stand-in of the host portal, not the real one: a type's create and delete commands, as the
// project's settings file names them.
package com.dassault_systemes.enovwebsrvr.ews0infra.infra;

import standin.PortalSettings;

public class ENOVWebType
{
	private final String _type;

	private ENOVWebType(String type)
	{
		_type = type;
	}

	public static ENOVWebType getWebType(String type)
	{
		return new ENOVWebType(type);
	}

	public String getCreateCommand()
	{
		return PortalSettings.get(_type + ".createCommand");
	}

	public String getDeleteCommand()
	{
		return PortalSettings.get(_type + ".deleteCommand");
	}
}
