// Stand-in of the host portal, not the real one: a named command of the server, with its
// parameters, results and messages.
package com.dassault_systemes.enovwebsrvr.ews0infra.interfaces;

import java.util.List;

public interface ENOVIClientCommand
{
	void setParameter(String name, Object value);

	void setParameter(String name, Object value, boolean byValue);

	void setUUIDParameter(String name, String uuid);

	/**
	 * False where the server refused; it then leaves a message.
	 */
	boolean execute();

	String getCommandName();

	ENOVIDataObject getObjectResult(String name);

	/**
	 * Null where there is no object.
	 */
	ENOVIDataObject[] getObjectResults(String name);

	List<String> getMessages();
}
