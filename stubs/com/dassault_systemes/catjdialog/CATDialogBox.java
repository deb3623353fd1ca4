// Stand-in of the host portal, not the real one: a dialog, and an entry of the session's dialog
// stack with its name, object UUID, parameters and controller.
package com.dassault_systemes.catjdialog;

import com.dassault_systemes.pprnblcabase.controller.LCABaseDialogController;

import java.util.Map;

public class CATDialogBox extends CATFrame
{
	private String _objectUUID;
	private Map<String, Object> _parameters = Map.of();
	private LCABaseDialogController _controller;

	public CATDialogBox(CATDialog parent, String name)
	{
		super(parent, name);
	}

	public CATDialogBox(String name, String objectUUID, Map<String, Object> parameters)
	{
		super(null, name);
		_objectUUID = objectUUID;
		_parameters = parameters;
	}

	public String getObjectUUID()
	{
		return _objectUUID;
	}

	public Map<String, Object> getParameters()
	{
		return _parameters;
	}

	public LCABaseDialogController getController()
	{
		return _controller;
	}

	public void setController(LCABaseDialogController controller)
	{
		_controller = controller;
	}
}
