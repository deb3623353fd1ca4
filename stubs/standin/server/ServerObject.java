// Stand-in of the portal's server, not the real one: an object with a type, a UUID, string
// attributes and named relations. A client gets copies of it.
package standin.server;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;

import java.util.HashMap;
import java.util.Map;

public class ServerObject implements ENOVIDataObject
{
	private final PortalServer _server;
	private final String _type;
	private final String _uuid;
	private final Map<String, String> _attributes = new HashMap<>();
	private final Map<String, String> _relations = new HashMap<>();

	ServerObject(PortalServer server, String type, String uuid)
	{
		_server = server;
		_type = type;
		_uuid = uuid;
	}

	public String getObjectType()
	{
		return _type;
	}

	public String getObjectUUID()
	{
		return _uuid;
	}

	public String getObjectName()
	{
		return getAttrString("V_id");
	}

	public String getAttrString(String name)
	{
		return _attributes.get(name);
	}

	public void setAttrString(String name, String value)
	{
		_attributes.put(name, value);
	}

	/**
	 * Copies of what the server holds now.
	 */
	public ENOVIDataObject[] getRelatedObjects(String relation)
	{
		ENOVIDataObject related = _server.getObject(_relations.get(relation));
		return related == null ? new ENOVIDataObject[0] : new ENOVIDataObject[] {related};
	}

	void relate(String relation, ENOVIDataObject target)
	{
		if (target == null)
			_relations.remove(relation);
		else
			_relations.put(relation, target.getObjectUUID());
	}

	ServerObject copy(String uuid)
	{
		ServerObject copy = new ServerObject(_server, _type, uuid);
		copy._attributes.putAll(_attributes);
		copy._relations.putAll(_relations);
		return copy;
	}
}
