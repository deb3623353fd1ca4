package com.ds.lcajappbase.lcajpnoservices;

import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;

/**
 * Reads the contexts that the server holds.
 */
public class VpmRscManager
{
	private static final String TRACE_NAME = "LCAJPNOServices.VpmRscManager";

	/**
	 * The contexts of that project, organization and role, where an empty or null one matches any.
	 * Null when the server finds none or the command fails.
	 */
	public static Context[] getContexts(String project, String organization, String role, Object logonToken)
	{
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "VpmRscManager::getContexts");
		try
		{
			ENOVIClientCommand cmd = ENOVCommandFactory.createClientCommand("PNO_GetContexts", logonToken);
			cmd.setParameter("project", project);
			cmd.setParameter("organization", organization);
			cmd.setParameter("role", role);
			ENOVIDataObject[] objects = cmd.execute() ? cmd.getObjectResults("objects") : null;
			if (objects == null)
			{
				trace.println("No contexts found");
				return null;
			}
			Context[] contexts = new Context[objects.length];
			for (int i = 0; i < objects.length; i++)
			{
				contexts[i] = new Context(objects[i].getAttrString("role"), objects[i].getAttrString("project"),
					objects[i].getAttrString("organization"));
			}
			return contexts;
		}
		finally
		{
			trace.endMethod();
		}
	}
}
