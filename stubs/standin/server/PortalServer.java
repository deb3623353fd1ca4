// Stand-in of the portal's server, not the real one: holds the objects in memory and runs the
// named server commands that the plug-in calls.
package standin.server;

import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVTypeMask;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIType;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVITypeModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Predicate;

public class PortalServer implements ENOVITypeModel
{
	private final Map<String, ServerObject> _objects = new LinkedHashMap<>();
	private final Map<String, Predicate<ServerCommand>> _commands = new HashMap<>();

	public PortalServer()
	{
		for (String type : new String[] {"RscOrg", "RscPerson", "RscLevel", "RscProject", "RscRole"})
			_commands.put("PNO_" + type + "CreateCmd", this::create);
	}

	/**
	 * Every type has V_id and V_name; a context also names its role, organization and project.
	 */
	public static String[] attributesOf(String type)
	{
		return type.equals("RscContext") ? new String[] {"V_id", "V_name", "role", "organization", "project"} : new String[] {"V_id", "V_name"};
	}

	public ENOVIDataObject createInstance(String type)
	{
		return new ServerObject(this, type, null);
	}

	public ENOVIType getType(String type, ENOVTypeMask mask)
	{
		return () -> attributesOf(type);
	}

	public ENOVIDataObject getObject(String uuid)
	{
		ServerObject object = _objects.get(uuid);
		return object == null ? null : object.copy(uuid);
	}

	/**
	 * Copies of the objects of that type (any type where it is null) whose attributes have the
	 * given values.
	 */
	public List<ENOVIDataObject> find(String type, Map<String, String> attributes)
	{
		List<ENOVIDataObject> found = new ArrayList<>();
		for (ServerObject object : _objects.values())
		{
			if ((type == null || type.equals(object.getObjectType()))
				&& attributes.entrySet().stream().allMatch(a -> Objects.equals(a.getValue(), object.getAttrString(a.getKey()))))
				found.add(object.copy(object.getObjectUUID()));
		}
		return found;
	}

	boolean execute(ServerCommand command)
	{
		Predicate<ServerCommand> handler = _commands.get(command.getCommandName());
		return handler == null ? command.refuse("Unknown command " + command.getCommandName()) : handler.test(command);
	}

	/**
	 * Stores attachObject under a new UUID, with its Parent (object, or the object named objName)
	 * and its Level (iLevel). A person's parent is an organization; any other type's is of its own
	 * type.
	 */
	private boolean create(ServerCommand command)
	{
		ServerObject object = (ServerObject) command.get("attachObject");
		String type = object.getObjectType();
		String id = object.getObjectName();
		if (id == null || id.isEmpty())
			return command.refuse("A " + type + " needs a V_id");
		if (!find(type, Collections.singletonMap("V_id", id)).isEmpty())
			return command.refuse(type + " " + id + " already exists");
		ENOVIDataObject parent = (ENOVIDataObject) command.get("object");
		String parentName = (String) command.get("objName");
		if (parent == null && parentName != null && !parentName.isEmpty())
		{
			List<ENOVIDataObject> named = find(type.equals("RscPerson") ? "RscOrg" : type, Collections.singletonMap("V_id", parentName));
			if (named.isEmpty())
				return command.refuse("Nothing is named " + parentName);
			parent = named.get(0);
		}
		ServerObject stored = object.copy(UUID.randomUUID().toString());
		stored.relate("Parent", parent);
		stored.relate("Level", (ENOVIDataObject) command.get("iLevel"));
		return store(stored, command);
	}

	private boolean store(ServerObject object, ServerCommand command)
	{
		_objects.put(object.getObjectUUID(), object);
		command.result("object", object.copy(object.getObjectUUID()));
		return true;
	}
}
