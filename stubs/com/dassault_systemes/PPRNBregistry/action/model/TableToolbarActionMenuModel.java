// Stand-in of the host portal, not the real one: the actions of a table's toolbar. It renders
// nothing and offers no action.
package com.dassault_systemes.PPRNBregistry.action.model;

import com.dassault_systemes.catjdialog.CATTable;
import com.dassault_systemes.catjdialog.CATToolbar;

public class TableToolbarActionMenuModel
{
	public TableToolbarActionMenuModel(CATTable table, CATToolbar toolbar, String application, String menu, String type)
	{
	}
}
