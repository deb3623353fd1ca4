// Stand-in of the host portal, not the real one: a widget that holds other widgets.
package com.dassault_systemes.catjdialog;

import java.util.ArrayList;
import java.util.List;

public class CATFrame extends CATDialog
{
	private final List<CATDialog> _kids = new ArrayList<>();

	public CATFrame(CATDialog parent, String name)
	{
		super(parent, name);
	}

	public void addKid(CATDialog kid)
	{
		_kids.add(kid);
	}

	public void removeAllKids()
	{
		_kids.clear();
	}

	/**
	 * The widget of that name in this frame or in the frames inside it, or null.
	 */
	public CATDialog getKid(String name)
	{
		for (CATDialog kid : _kids)
		{
			CATDialog found = kid.getName().equals(name) ? kid : kid instanceof CATFrame frame ? frame.getKid(name) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	public void setConstraints(CATDialog kid, GC constraints)
	{
	}

	public void setColumnResizable(int column, int resizable)
	{
	}
}
