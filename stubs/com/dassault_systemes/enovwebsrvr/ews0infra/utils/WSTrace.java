// Stand-in of the host portal, not the real one: a method's trace, printed to standard error.
package com.dassault_systemes.enovwebsrvr.ews0infra.utils;

public class WSTrace
{
	private final String _method;

	WSTrace(String method)
	{
		_method = method;
	}

	public void println(String message)
	{
		System.err.println(_method + ": " + message);
	}

	public void printError(String message)
	{
		println("ERROR " + message);
	}

	public void printError(Exception e)
	{
		printError(e.toString());
	}

	public void endMethod()
	{
	}
}
