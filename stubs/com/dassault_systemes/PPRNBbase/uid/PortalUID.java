// Stand-in of the host portal, not the real one: the portal's handle on a server object.
package com.dassault_systemes.PPRNBbase.uid;

public class PortalUID
{
	private final String _uuid;

	public PortalUID(String uuid)
	{
		_uuid = uuid;
	}

	public String getUUID()
	{
		return _uuid;
	}
}
