// Stand-in of the host portal, not the real one: a named widget, kept by its parent frame. It
// renders nothing.
package com.dassault_systemes.catjdialog;

public class CATDialog extends CATCallbackSource
{
	private final String _name;

	public CATDialog(CATDialog parent, String name)
	{
		_name = name;
		if (parent instanceof CATFrame frame)
			frame.addKid(this);
	}

	public String getName()
	{
		return _name;
	}

	public void setVisibility(boolean visible)
	{
	}
}
