// Stand-in of the host portal, not the real one: the rows of a table, one data object each.
package com.dassault_systemes.pprnblcabase.model;

import com.dassault_systemes.catjdialog.CATTable;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;

import standin.server.LogonToken;

public class ENOVDataPPRTableModel
{
	private final ENOVIDataObject[] _objects;

	public ENOVDataPPRTableModel(CATTable table, String type, ENOVIDataObject[] objects, LogonToken logonToken)
	{
		_objects = objects;
	}

	public ENOVIDataObject[] getObjects()
	{
		return _objects;
	}
}
