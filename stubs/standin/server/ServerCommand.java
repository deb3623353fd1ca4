// Stand-in of the portal's server, not the real one: a client command, run by the server of the
// logon token that made it. Each object that a command that succeeded returns replaces the
// token's cached copy of that UUID.
package standin.server;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServerCommand implements ENOVIClientCommand
{
	private final LogonToken _token;
	private final String _name;
	private final Map<String, Object> _parameters = new HashMap<>();
	private final Map<String, Object> _results = new HashMap<>();
	private final List<String> _messages = new ArrayList<>();

	public ServerCommand(LogonToken token, String name)
	{
		_token = token;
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
		boolean executed = _token.getServer().execute(this);
		if (executed)
			for (Object result : _results.values())
				for (ENOVIDataObject object : result instanceof ENOVIDataObject[] ? (ENOVIDataObject[]) result : new ENOVIDataObject[] {(ENOVIDataObject) result})
					_token.getCacheManager().put(object.getObjectUUID(), object);
		return executed;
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
