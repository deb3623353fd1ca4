// Stand-in of the host portal, not the real one: the portal's search dialog. The portal searches
// with search and hands what the user picked to runCommand.
package com.dassault_systemes.pprnblcabase.controller;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public abstract class SearchWizardController extends LCABaseDialogController
{
	protected abstract String[] getSearchTypes();

	public abstract void runCommand(ENOVIDataObject[] resultSet);

	/**
	 * The server's objects of the search types whose V_id is id; all of them when id is empty.
	 */
	public ENOVIDataObject[] search(String id)
	{
		Map<String, String> criteria = id.isEmpty() ? Map.of() : Collections.singletonMap("V_id", id);
		List<ENOVIDataObject> found = new ArrayList<>();
		for (String type : getSearchTypes())
			found.addAll(getLogonToken().getServer().find(type, criteria));
		return found.toArray(new ENOVIDataObject[0]);
	}
}
