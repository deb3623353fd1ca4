// Stand-in of the host portal, not the real one: a table that holds its model. It renders nothing.
package com.dassault_systemes.catjdialog;

public class CATTable extends CATDialog
{
	private final CATNotification _columnSort = new CATNotification();
	private Object _keyModel;

	public CATTable(CATDialog parent, String name)
	{
		super(parent, name);
	}

	public Object getKeyModel()
	{
		return _keyModel;
	}

	public void setKeyModel(Object model)
	{
		_keyModel = model;
	}

	public void setSelectionMode(int mode)
	{
	}

	public void setMultipleSelection(boolean multiple)
	{
	}

	public CATNotification getColumnSortNotification()
	{
		return _columnSort;
	}
}
