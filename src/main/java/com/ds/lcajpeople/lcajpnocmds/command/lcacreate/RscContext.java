/*
 * Runs the inherited stackEntityDialog with the dialog name rscContextCreate when the command
 * executes.
 */
package com.ds.lcajpeople.lcajpnocmds.command.lcacreate;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

public class RscContext extends LCABaseCommand
{

	public void execute(CATSession session)
	{
		stackEntityDialog(session, "rscContextCreate", null, false);
	}
}
