/*
 * Creates each kind of resource through its create dialog: an organization, a level, a project and
 * a role under a parent of the same kind found by search and pick, and a person in a typed
 * organization at a picked level. Results are read from the ID card after OK or, where Add keeps
 * the dialog open, from the server by V_id. A refused create must leave its dialog on top with the
 * server's message and a Failed status. A portal that never logged on gets a dialog with no noun
 * and no V_id widget.
 */
package com.ds.lcajpeople.lcajpnocmds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;
import com.dassault_systemes.pprnblcabase.controller.LCABaseDialogController;
import com.ds.lcajpeople.lcajpnocmds.command.lcacreate.RscLevel;
import com.ds.lcajpeople.lcajpnocmds.command.lcacreate.RscOrg;
import com.ds.lcajpeople.lcajpnocmds.command.lcacreate.RscPerson;
import com.ds.lcajpeople.lcajpnocmds.command.lcacreate.RscProject;
import com.ds.lcajpeople.lcajpnocmds.command.lcacreate.RscRole;
import com.ds.lcajpeople.lcajpnocmds.controller.CreateLevelController;
import com.ds.lcajpeople.lcajpnocmds.controller.CreateOrgController;
import com.ds.lcajpeople.lcajpnocmds.controller.CreatePersonController;
import com.ds.lcajpeople.lcajpnocmds.controller.CreateProjectController;
import com.ds.lcajpeople.lcajpnocmds.controller.CreateRoleController;

import java.util.Map;

import org.junit.jupiter.api.Test;

import standin.Portal;

class CreateJobsTest extends PortalTest
{

	@Test
	void createsAnOrganizationUnderAPickedParent()
	{
		// Acme must exist before the dialog opens so the organization search has a parent to pick
		// for Sales.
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

	@Test
	void createsAPersonInATypedOrganizationAtAPickedLevel()
	{
		portal.create(new RscOrg(), "RscOrg", "Acme");
		portal.create(new RscLevel(), "RscLevel", "Senior");
		CreatePersonController create = (CreatePersonController) portal.run(new RscPerson(), "RscPerson");
		create.doLvlSearch(null, null, null);
		portal.pick("Senior");
		// The organization is typed by name while the level is picked, and both end up as
		// relations of the new person: Parent to Acme and Level to Senior.
		portal.field("_orgName").setText("Acme");
		portal.field("V_id").setText("jsmith");
		create.onOK(null, null, null);

		ENOVIDataObject person = portal.idCard();
		assertEquals("jsmith", person.getObjectName());
		assertEquals("Acme", person.getRelatedObjects("Parent")[0].getObjectName());
		assertEquals("Senior", person.getRelatedObjects("Level")[0].getObjectName());
	}

	@Test
	void createsALevelUnderAPickedLevel()
	{
		portal.create(new RscLevel(), "RscLevel", "Senior");
		CreateLevelController create = (CreateLevelController) portal.run(new RscLevel(), "RscLevel");
		create.doLevelSearch(null, null, null);
		portal.pick("Senior");
		portal.field("V_id").setText("Principal");
		create.onOK(null, null, null);

		assertEquals("Senior", portal.idCard().getRelatedObjects("Parent")[0].getObjectName());
	}

	@Test
	void addsAProjectUnderAPickedProjectAndStaysOpen()
	{
		portal.create(new RscProject(), "RscProject", "Apollo");
		CreateProjectController create = (CreateProjectController) portal.run(new RscProject(), "RscProject");
		create.doProjSearch(null, null, null);
		portal.pick("Apollo");
		portal.field("V_id").setText("Apollo 11");
		// Add saves without closing, so the dialog stays on top and the new project is looked up
		// on the server by its V_id instead of on an ID card.
		create.onAdd(null, null, null);

		assertSame(create, portal.top());
		assertEquals("Apollo", stored("RscProject", "Apollo 11").getRelatedObjects("Parent")[0].getObjectName());
	}

	@Test
	void createsARoleUnderAPickedRole()
	{
		portal.create(new RscRole(), "RscRole", "Engineer");
		CreateRoleController create = (CreateRoleController) portal.run(new RscRole(), "RscRole");
		create.doRoleSearch(null, null, null);
		portal.pick("Engineer");
		portal.field("V_id").setText("Lead Engineer");
		create.onOK(null, null, null);

		assertEquals("Engineer", portal.idCard().getRelatedObjects("Parent")[0].getObjectName());
	}

	@Test
	void refusedCreatesStayOpenWithTheServersMessage()
	{
		// Only Acme is created here, so the find with no type and no criteria is expected to count
		// just Acme, showing none of the refused creates stored anything.
		portal.create(new RscOrg(), "RscOrg", "Acme");

		// The three refusals are an empty V_id, a second Acme, and a person in an organization
		// named Nowhere that does not exist, each with its own server message.
		assertRefused(new RscOrg(), "RscOrg", "", null, "A RscOrg needs a V_id");
		assertRefused(new RscOrg(), "RscOrg", "Acme", null, "RscOrg Acme already exists");
		assertRefused(new RscPerson(), "RscPerson", "jsmith", "Nowhere", "Nothing is named Nowhere");
		assertEquals(1, server.find(null, Map.of()).size());
	}

	@Test
	void withoutLogonTheDialogBuildsNothing()
	{
		// This portal is not given the logon PortalTest gives the shared one, so its session holds
		// no logon token.
		Portal loggedOff = new Portal();
		CreateOrgController create = (CreateOrgController) loggedOff.run(new RscOrg(), "RscOrg");

		// Without a logon the controller builds no noun, and the lookup of the V_id widget comes
		// back null.
		assertNull(create._noun);
		assertNull(loggedOff.field("V_id"));
	}

	/**
	 * Opens the dialog of that command and type, fills V_id and, when orgName is not null, the
	 * organization name, then expects OK to be refused.
	 */
	private void assertRefused(LCABaseCommand command, String type, String id, String orgName,
		String message)
	{
		LCABaseDialogController create = portal.run(command, type);
		portal.field("V_id").setText(id);
		// A null orgName leaves _orgName untouched, as the organization dialog is used here
		// without one.
		if (orgName != null)
			portal.field("_orgName").setText(orgName);
		create.onOK(null, null, null);

		assertSame(create, portal.top());
		// peek reads the newest message, as the session keeps them newest first, so it is this
		// OK's refusal and not an older one.
		assertEquals(message, portal.session.getMessages().peek());
		assertEquals("Failed", portal.session.getStatusMessage());
	}

	/**
	 * The first stored object of that type whose V_id equals id.
	 */
	private ENOVIDataObject stored(String type, String id)
	{
		return server.find(type, Map.of("V_id", id)).get(0);
	}
}
