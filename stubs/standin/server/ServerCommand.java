// Stand-in of the portal's server, not the real one: a client command, run by the server that
// made it.
package standin.server;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServerCommand implements ENOVIClientCommand
{
	private final PortalServer _server;
	private final String _name;
	private final Map<String, Object> _parameters = new HashMap<>();
	private final Map<String, Object> _results = new HashMap<>();
	private final List<String> _messages = new ArrayList<>();

	public ServerCommand(PortalServer server, String name)
	{
		_server = server;
		_name = name;
	}

	public void setParameter(String name, Object value)
	{
		_parameters.put(name, value);
	}

	public void setParameter(String name, Object value, boolean byValue)
	{
		setParameter(name, value);
	}

	public void setUUIDParameter(String name, String uuid)
	{
		setParameter(name, uuid);
	}

	public boolean execute()
	{
		return _server.execute(this);
	}

	public String getCommandName()
	{
		return _name;
	}

	public ENOVIDataObject getObjectResult(String name)
	{
		return (ENOVIDataObject) _results.get(name);
	}

	public ENOVIDataObject[] getObjectResults(String name)
	{
		ENOVIDataObject[] objects = (ENOVIDataObject[]) _results.get(name);
		return objects == null || objects.length == 0 ? null : objects;
	}

	public List<String> getMessages()
	{
		return _messages;
	}

	Object get(String name)
	{
		return _parameters.get(name);
	}

	void result(String name, Object value)
	{
		_results.put(name, value);
	}

	boolean refuse(String message)
	{
		_messages.add(message);
		return false;
	}
}
