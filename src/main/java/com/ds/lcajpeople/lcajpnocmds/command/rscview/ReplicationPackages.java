package com.ds.lcajpeople.lcajpnocmds.command.rscview;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

public class ReplicationPackages extends LCABaseCommand
{

	/**
	 * Shows the replication package dialog in read-only mode.
	 */
	public void execute(CATSession session)
	{
		// Passing Editable=false is what puts the dialog in read-only mode.
		stackDialog(session, "repPackageDisplay", "Editable=false", false);
	}
}
