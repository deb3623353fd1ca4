// Stand-in of the host portal, not the real one: a client's copy of a server object.
package com.dassault_systemes.enovwebsrvr.ews0infra.interfaces;

public interface ENOVIDataObject
{
	String getObjectType();

	String getObjectUUID();

	String getObjectName();

	String getAttrString(String name);

	void setAttrString(String name, String value);

	ENOVIDataObject[] getRelatedObjects(String relation);
}
