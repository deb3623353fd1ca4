/*
 * Runs stackDialog with the locationDisplay dialog and the parameter string Editable=false when
 * the command executes.
 */
package com.ds.lcajpeople.lcajpnocmds.command.rscview;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

public class Locations extends LCABaseCommand
{

	/**
	 * Shows the location dialog in read-only mode.
	 */
	public void execute(CATSession session)
	{
		stackDialog(session, "locationDisplay", "Editable=false", false);
	}
}
