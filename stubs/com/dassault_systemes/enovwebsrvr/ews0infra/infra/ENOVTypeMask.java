// Stand-in of the host portal, not the real one: which attributes a use of a type asks for; the
// stand-in gives all of them to every mask.
package com.dassault_systemes.enovwebsrvr.ews0infra.infra;

public class ENOVTypeMask
{
	public static final ENOVTypeMask READ_MASK = new ENOVTypeMask();
	public static final ENOVTypeMask CREATE_MASK = new ENOVTypeMask();
	public static final ENOVTypeMask EDIT_MASK = new ENOVTypeMask();
}
