package com.ds.lcajpeople.lcajpnocmds;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.ds.lcajpeople.lcajpnocmds.command.lcacreate.RscOrg;
import com.ds.lcajpeople.lcajpnocmds.controller.CreateOrgController;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Portal;
import standin.server.PortalServer;

class CreateJobsTest
{
	private final Portal portal = new Portal();

	@BeforeEach
	void logon()
	{
		portal.session.logon(new PortalServer());
	}

	@Test
	void createsAnOrganizationUnderAPickedParent()
	{
		portal.create(new RscOrg(), "RscOrg", "Acme");
		CreateOrgController create = (CreateOrgController) portal.run(new RscOrg(), "RscOrg");
		create.doOrgSearch(null, null, null);
		portal.pick("Acme");
		portal.field("V_id").setText("Sales");
		create.onOK(null, null, null);

		ENOVIDataObject org = portal.idCard();
		assertEquals("Sales", org.getObjectName());
		assertEquals("Acme", org.getRelatedObjects("Parent")[0].getObjectName());
	}
}
