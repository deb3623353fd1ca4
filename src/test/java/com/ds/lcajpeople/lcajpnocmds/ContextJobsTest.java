/*
 * Drives the context commands through the portal against a fresh server per test, which PortalTest
 * logs on: creating a context from a picked role, a picked project and a typed organization,
 * refusing duplicate or incomplete triples, searching and listing the matches, and making an
 * object the context's primary. Three commands share the simple name RscContext: the imported
 * search command, the create command and the primary-user command, so the last two are written
 * with their full package. Each test builds its own contexts through the create dialog and reads
 * results from the ID card, the result table or the server.
 */
package com.ds.lcajpeople.lcajpnocmds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.pprnblcabase.model.ENOVDataPPRTableModel;
import com.ds.lcajpeople.lcajpnocmds.command.lcacreate.RscOrg;
import com.ds.lcajpeople.lcajpnocmds.command.lcacreate.RscPerson;
import com.ds.lcajpeople.lcajpnocmds.command.lcacreate.RscProject;
import com.ds.lcajpeople.lcajpnocmds.command.lcacreate.RscRole;
import com.ds.lcajpeople.lcajpnocmds.command.lcasearch.RscContext;
import com.ds.lcajpeople.lcajpnocmds.controller.CreateRscContextController;
import com.ds.lcajpeople.lcajpnocmds.controller.PNORscContextSearchController;
import com.ds.lcajpeople.lcajpnocmds.controller.PNORscSearchResultController;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class ContextJobsTest extends PortalTest
{

	/**
	 * The expected name joins role, organization and project with dots, so Engineer, Acme and
	 * Apollo give Engineer.Acme.Apollo, whether each part was picked or typed.
	 */
	@Test
	void createsAContextFromPickedAndTypedParts()
	{
		portal.create(new RscRole(), "RscRole", "Engineer");
		portal.create(new RscProject(), "RscProject", "Apollo");
		portal.create(new RscOrg(), "RscOrg", "Acme");
		CreateRscContextController create = openContextCreate();
		// Role and project come from a search answered by a pick, each pick right after its own
		// search, while the organization is only typed.
		create._doRoleSearch(null, null, null);
		portal.pick("Engineer");
		create._doProjectSearch(null, null, null);
		portal.pick("Apollo");
		portal.field("_orgName").setText("Acme");
		create.onOK(null, null, null);

		assertEquals("Engineer.Acme.Apollo", portal.idCard().getObjectName());
	}

	@Test
	void refusesAnExistingOrIncompleteContextAndCancels()
	{
		CreateRscContextController create = openContextCreate();
		type("Engineer", "Acme", "Apollo");
		// Apply creates the context but keeps the dialog on top, so the same dialog can then try
		// the same triple again with OK.
		create.onApply(null, null, null);
		assertSame(create, portal.top());
		assertEquals("Succeeded", portal.session.getStatusMessage());

		// A second create of Engineer, Acme, Apollo is refused with the status
		// Message.AlreadyExists, and the dialog stays open.
		create.onOK(null, null, null);
		assertSame(create, portal.top());
		assertEquals("Message.AlreadyExists", portal.session.getStatusMessage());

		// With the role emptied the triple is incomplete; peek reads the refusal because the
		// session keeps its messages newest first.
		portal.field("_roleName").setText("");
		create.onOK(null, null, null);
		assertSame(create, portal.top());
		assertEquals("A context needs a role, an organization and a project", portal.session.getMessages().peek());

		// Cancel closes the create dialog, and as it was the only one stacked the session has no
		// top dialog left.
		create.onCancel(null, null, null);
		assertNull(portal.session.getTopDialog());
	}

	@Test
	void searchesContextsAndShowsTheMatchesInATable()
	{
		// Of three contexts two have role Engineer; only the role is filled in the search, so the
		// table must hold those two in this order and not Manager.Acme.Apollo.
		createContext("Engineer", "Acme", "Apollo");
		createContext("Engineer", "Acme", "Gemini");
		createContext("Manager", "Acme", "Apollo");
		portal.run(new RscContext(), null);
		portal.field("_roleName").setText("Engineer");
		portal.top().onOK(null, null, null);

		PNORscSearchResultController result = (PNORscSearchResultController) portal.top();
		ENOVIDataObject[] rows = ((ENOVDataPPRTableModel) result._resultTable.getKeyModel()).getObjects();
		assertEquals(List.of("Engineer.Acme.Apollo", "Engineer.Acme.Gemini"), Arrays.stream(rows).map(ENOVIDataObject::getObjectName).toList());
		// getContextObject takes project, organization and role, the reverse of the name's order:
		// Gemini, Acme, Engineer finds Engineer.Acme.Gemini.
		assertEquals("Engineer.Acme.Gemini", result.getContextObject("Gemini", "Acme", "Engineer").getObjectName());
		result.onCriteria(null, null, null);
		assertInstanceOf(PNORscContextSearchController.class, portal.top());
	}

	@Test
	void aSearchThatMatchesNothingStaysOpen()
	{
		createContext("Engineer", "Acme", "Apollo");
		portal.run(new RscContext(), null);
		// No context has organization Initech, so OK finds nothing and the search dialog, not a
		// result dialog, is still on top.
		portal.field("_orgName").setText("Initech");
		portal.top().onOK(null, null, null);

		assertInstanceOf(PNORscContextSearchController.class, portal.top());
	}

	@Test
	void makesTheSelectedObjectTheContextsPrimary()
	{
		String context = createContext("Engineer", "Acme", "Apollo").getObjectUUID();
		ENOVIDataObject person = portal.create(new RscPerson(), "RscPerson", "jsmith");

		// The context goes in the session selection and the person in SelectedObjects; the command
		// then relates the person to the context as Primary.
		makePrimary(context, person);

		assertEquals("jsmith", server.getObject(context).getRelatedObjects("Primary")[0].getObjectName());
	}

	@Test
	void makesNoPrimaryWithoutExactlyOneSelectedObject()
	{
		String context = createContext("Engineer", "Acme", "Apollo").getObjectUUID();
		ENOVIDataObject person = portal.create(new RscPerson(), "RscPerson", "jsmith");
		ENOVIDataObject other = portal.create(new RscPerson(), "RscPerson", "bjones");

		// No selected object and two selected objects are both turned down, so the context ends
		// with no Primary relation.
		makePrimary(context);
		makePrimary(context, person, other);

		assertEquals(0, server.getObject(context).getRelatedObjects("Primary").length);
	}

	private CreateRscContextController openContextCreate()
	{
		// The create command needs its full package, since RscContext alone names the imported
		// search command.
		return (CreateRscContextController) portal.run(new com.ds.lcajpeople.lcajpnocmds.command.lcacreate.RscContext(), "RscContext");
	}

	/**
	 * Arguments run role, organization, project, the order of the parts in a context's name.
	 */
	private void type(String role, String organization, String project)
	{
		portal.field("_roleName").setText(role);
		portal.field("_orgName").setText(organization);
		portal.field("_projName").setText(project);
	}

	private ENOVIDataObject createContext(String role, String organization, String project)
	{
		CreateRscContextController create = openContextCreate();
		type(role, organization, project);
		create.onOK(null, null, null);
		// Read from the ID card after OK, as the first test does, the new context is returned so
		// callers can take its UUID.
		return portal.idCard();
	}

	private void makePrimary(String context, ENOVIDataObject... selected)
	{
		// The target context is the session selection, while the objects to make primary travel in
		// SelectedObjects; a call with no objects passes null rather than an empty array.
		portal.session.setSelection(context);
		com.ds.lcajpeople.lcajpnocmds.command.rscprimaryuser.RscContext command = new com.ds.lcajpeople.lcajpnocmds.command.rscprimaryuser.RscContext();
		command.setParameter("SelectedObjects", selected.length == 0 ? null : selected);
		command.execute(portal.session);
	}
}
