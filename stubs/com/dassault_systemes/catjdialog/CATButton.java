// Stand-in of the host portal, not the real one: a button; the portal calls the controller's
// button methods itself.
package com.dassault_systemes.catjdialog;

public class CATButton extends CATDialog
{
	public CATButton(CATDialog parent, String name)
	{
		super(parent, name);
	}
}
