package com.ds.lcajpeople.lcajpnocmds.command.lcasearch;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

public class RscContext extends LCABaseCommand
{
	/**
	 * execute
	 */
	public void execute(CATSession session)
	{
		stackEntityDialog(session, "PNORscContextSearch", null, false);
	}
}
