package com.ds.lcajappbase.lcajpnoservices;

/**
 * A context: the role, project and organization that it joins, by name.
 */
public class Context
{
	private final String _role;
	private final String _project;
	private final String _organization;

	public Context(String role, String project, String organization)
	{
		_role = role;
		_project = project;
		_organization = organization;
	}

	public String getRole()
	{
		return _role;
	}

	public String getProject()
	{
		return _project;
	}

	public String getOrganization()
	{
		return _organization;
	}
}
