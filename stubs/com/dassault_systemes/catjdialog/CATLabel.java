// Stand-in of the host portal, not the real one: a label. It renders nothing.
package com.dassault_systemes.catjdialog;

public class CATLabel extends CATDialog
{
	public CATLabel(CATDialog parent, String name)
	{
		super(parent, name);
	}

	public void setLevel(int level)
	{
	}

	public void setTitle(String title)
	{
	}
}
