// Stand-in of the portal's logon token, not the real one: the connection to the server and the
// cache of the objects read through it.
package standin.server;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;

import java.util.HashMap;
import java.util.Map;

public class LogonToken
{
	private final PortalServer _server;
	private final Map<String, ENOVIDataObject> _cache = new HashMap<>();

	public LogonToken(PortalServer server)
	{
		_server = server;
	}

	public PortalServer getServer()
	{
		return _server;
	}

	public Map<String, ENOVIDataObject> getCacheManager()
	{
		return _cache;
	}
}
