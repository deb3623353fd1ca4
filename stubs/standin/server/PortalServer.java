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
		_commands.put("PNO_RscContextCreateCmd", this::createContext);
		_commands.put("PNO_GetContextUUID", this::getContextUUID);
		_commands.put("PNO_GetContextUUIDList", this::getContextUUIDList);
		_commands.put("PNO_GetContexts", this::getContexts);
		_commands.put("RscRelationMakePrimary", this::makePrimary);
		_commands.put("PNO_RscPersonUpdateCmd", this::updatePerson);
		_commands.put("PNO_RscPersonDeleteCmd", this::deletePerson);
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

	/**
	 * Stores a context of the picked object's V_id where real is TRUE, else of the typed name, for
	 * each of role, organization and project; its V_id is role.organization.project.
	 */
	private boolean createContext(ServerCommand command)
	{
		Map<String, String> parts = context(part(command, "realRole", "roleObj", "roleName"), part(command, "realOrg", "orgObj", "orgName"),
			part(command, "realProj", "projObj", "projName"));
		if (parts.containsValue(null) || parts.containsValue(""))
			return command.refuse("A context needs a role, an organization and a project");
		if (!find("RscContext", parts).isEmpty())
			return command.refuse("This context already exists");
		ServerObject context = ((ServerObject) command.get("attachObject")).copy(UUID.randomUUID().toString());
		parts.forEach(context::setAttrString);
		context.setAttrString("V_id", String.join(".", parts.values()));
		return store(context, command);
	}

	private static String part(ServerCommand command, String real, String object, String name)
	{
		return "TRUE".equals(command.get(real)) ? ((ENOVIDataObject) command.get(object)).getAttrString("V_id") : (String) command.get(name);
	}

	private static Map<String, String> context(Object role, Object organization, Object project)
	{
		Map<String, String> parts = new LinkedHashMap<>();
		parts.put("role", (String) role);
		parts.put("organization", (String) organization);
		parts.put("project", (String) project);
		return parts;
	}

	/**
	 * The context that the command's role, organization and project name.
	 */
	private static Map<String, String> context(ServerCommand command)
	{
		return context(command.get("role"), command.get("organization"), command.get("project"));
	}

	private boolean getContextUUID(ServerCommand command)
	{
		List<ENOVIDataObject> found = find("RscContext", context(command));
		if (found.isEmpty())
			return command.refuse("No such context");
		command.result("object", found.get(0));
		return true;
	}

	/**
	 * The context at each index of the three arrays that exists; the single form, without the
	 * arrays, the context of role, organization and project, where it exists.
	 */
	private boolean getContextUUIDList(ServerCommand command)
	{
		String[] roles = (String[]) command.get("roles");
		if (roles == null)
		{
			find("RscContext", context(command)).forEach(found -> command.result("object", found));
			return true;
		}
		String[] organizations = (String[]) command.get("organizations");
		String[] projects = (String[]) command.get("projects");
		List<ENOVIDataObject> found = new ArrayList<>();
		for (int i = 0; i < roles.length; i++)
			found.addAll(find("RscContext", context(roles[i], organizations[i], projects[i])));
		command.result("objects", found.toArray(new ENOVIDataObject[0]));
		return true;
	}

	/**
	 * The contexts of that role, organization and project, where an empty or null one matches any.
	 */
	private boolean getContexts(ServerCommand command)
	{
		Map<String, String> criteria = context(command);
		criteria.values().removeIf(value -> value == null || value.isEmpty());
		command.result("objects", find("RscContext", criteria).toArray(new ENOVIDataObject[0]));
		return true;
	}

	/**
	 * The context's Primary becomes the object of that name.
	 */
	private boolean makePrimary(ServerCommand command)
	{
		ServerObject context = _objects.get(command.get("rscContext"));
		List<ENOVIDataObject> primary = find(null, Collections.singletonMap("V_id", (String) command.get("primary")));
		if (context == null || !context.getObjectType().equals("RscContext") || primary.isEmpty())
			return command.refuse("No such context or object");
		context.relate("Primary", primary.get(0));
		return true;
	}

	/**
	 * Writes the person's attributes back; its Level becomes iLevel, or none where it is missing.
	 */
	private boolean updatePerson(ServerCommand command)
	{
		ServerObject person = (ServerObject) command.get("attachObject");
		if (!_objects.containsKey(person.getObjectUUID()))
			return command.refuse("No such person");
		ServerObject updated = person.copy(person.getObjectUUID());
		updated.relate("Level", (ENOVIDataObject) command.get("iLevel"));
		return store(updated, command);
	}

	private boolean deletePerson(ServerCommand command)
	{
		ServerObject person = _objects.get(command.get("objects"));
		if (person == null || !person.getObjectType().equals("RscPerson"))
			return command.refuse("No such person");
		_objects.remove(person.getObjectUUID());
		return true;
	}

	private boolean store(ServerObject object, ServerCommand command)
	{
		_objects.put(object.getObjectUUID(), object);
		command.result("object", object.copy(object.getObjectUUID()));
		return true;
	}
}
