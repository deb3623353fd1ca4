// Stand-in of the host portal, not the real one: a frame of a web part.
package com.dassault_systemes.catjdialog;

public class CATWebPartFrame extends CATFrame
{
	public CATWebPartFrame(CATDialog parent, String name)
	{
		super(parent, name);
	}
}
