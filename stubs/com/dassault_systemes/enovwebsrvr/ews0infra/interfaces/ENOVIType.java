// Stand-in of the host portal, not the real one: a server type.
package com.dassault_systemes.enovwebsrvr.ews0infra.interfaces;

public interface ENOVIType
{
	String[] getAttributeNames();
}
