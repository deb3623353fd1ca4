// Stand-in of the host portal, not the real one: a toolbar. It renders nothing.
package com.dassault_systemes.catjdialog;

public class CATToolbar extends CATDialog
{
	public CATToolbar(CATDialog parent, String name)
	{
		super(parent, name);
	}

	public void setModel(Object model)
	{
	}
}
