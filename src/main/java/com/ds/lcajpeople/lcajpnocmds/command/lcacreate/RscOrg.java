/*
 * Runs the inherited stackEntityDialog with the dialog name rscOrgCreate, no extra parameters and
 * false, when executed.
 */
package com.ds.lcajpeople.lcajpnocmds.command.lcacreate;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

public class RscOrg extends LCABaseCommand
{
	/**
	 * execute
	 */
	public void execute(CATSession session)
	{
		stackEntityDialog(session, "rscOrgCreate", null, false);
	}
}//class
