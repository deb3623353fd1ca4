// Stand-in of the host portal, not the real one: the server's types and new, unsaved instances of
// them.
package com.dassault_systemes.enovwebsrvr.ews0infra.interfaces;

import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVTypeMask;

public interface ENOVITypeModel
{
	ENOVIDataObject createInstance(String type);

	ENOVIType getType(String type, ENOVTypeMask mask);
}
