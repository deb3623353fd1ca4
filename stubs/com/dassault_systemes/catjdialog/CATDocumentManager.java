// Stand-in of the host portal, not the real one: tells which dialog is the active command.
package com.dassault_systemes.catjdialog;

public class CATDocumentManager
{
	private final CATDialog _activeCommand;

	public CATDocumentManager(CATDialog activeCommand)
	{
		_activeCommand = activeCommand;
	}

	public CATDialog getActiveCommand()
	{
		return _activeCommand;
	}
}
