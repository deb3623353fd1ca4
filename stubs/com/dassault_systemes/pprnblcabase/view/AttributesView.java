// Stand-in of the host portal, not the real one: one text field per attribute of a type, named
// after the attribute.
package com.dassault_systemes.pprnblcabase.view;

import com.dassault_systemes.catjdialog.CATFrame;
import com.dassault_systemes.catjdialog.CATTextField;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIType;

import java.util.ArrayList;
import java.util.List;

import standin.server.LogonToken;
import standin.server.PortalServer;

public class AttributesView
{
	private final List<CATTextField> _fields = new ArrayList<>();

	public AttributesView(ENOVIType type, LogonToken logonToken)
	{
		for (String attribute : type.getAttributeNames())
			_fields.add(new CATTextField(null, attribute));
	}

	/**
	 * Shows the object's values.
	 */
	public AttributesView(ENOVIDataObject object)
	{
		this(() -> PortalServer.attributesOf(object.getObjectType()), null);
		updateView(object);
	}

	public void renderInFrame(CATFrame frame)
	{
		frame.removeAllKids();
		_fields.forEach(frame::addKid);
	}

	public void updateDataObject(ENOVIDataObject object)
	{
		for (CATTextField field : _fields)
			object.setAttrString(field.getName(), field.getText());
	}

	public void updateView(ENOVIDataObject object)
	{
		for (CATTextField field : _fields)
			field.setText(object.getAttrString(field.getName()));
	}
}
