/*
 * Runs the inherited stackEntityDialog with the dialog name rscPersonCreate when the command
 * executes.
 */
package com.ds.lcajpeople.lcajpnocmds.command.lcacreate;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

public class RscPerson extends LCABaseCommand
{

	public void execute(CATSession session)
	{
		stackEntityDialog(session, "rscPersonCreate", null, false);
	}
}
