/*
 * Works on one person, jsmith in Acme at level Junior, built fresh for each test: editing its
 * attributes and level, clearing its level, opening no edit without a selection or a type, raising
 * update notifications for the selection, deleting it, and showing locations and replication
 * packages read-only. The person is made through the create dialog in a @BeforeEach, which JUnit
 * runs after PortalTest's logon, so the session is already logged on to the server. Its UUID is
 * kept and later put into the session selection or a dialog entry to reach the person again.
 */
package com.ds.lcajpeople.lcajpnocmds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDialogBox;
import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;
import com.dassault_systemes.pprnblcabase.notifications.LCAObjectUpdatedNotification;
import com.dassault_systemes.pprnblcabase.notifications.LCAPortalUIDHookupNotification;
import com.ds.lcajpeople.lcajpnocmds.command.lcacreate.RscLevel;
import com.ds.lcajpeople.lcajpnocmds.command.lcacreate.RscOrg;
import com.ds.lcajpeople.lcajpnocmds.command.lcaedit.RscPerson;
import com.ds.lcajpeople.lcajpnocmds.command.rscview.Locations;
import com.ds.lcajpeople.lcajpnocmds.command.rscview.ReplicationPackages;
import com.ds.lcajpeople.lcajpnocmds.controller.CreatePersonController;
import com.ds.lcajpeople.lcajpnocmds.controller.DeleteController;
import com.ds.lcajpeople.lcajpnocmds.controller.PNOEditPersonController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PersonJobsTest extends PortalTest
{
	private String person;

	@BeforeEach
	void createAPerson()
	{
		portal.create(new RscOrg(), "RscOrg", "Acme");
		portal.create(new RscLevel(), "RscLevel", "Junior");
		// Senior is made now so the edit tests can pick it in place of Junior.
		portal.create(new RscLevel(), "RscLevel", "Senior");
		// The create command needs its full package, since RscPerson alone names the imported edit
		// command.
		CreatePersonController create = (CreatePersonController) portal.run(new com.ds.lcajpeople.lcajpnocmds.command.lcacreate.RscPerson(),
			"RscPerson");
		create.doLvlSearch(null, null, null);
		portal.pick("Junior");
		portal.field("_orgName").setText("Acme");
		portal.field("V_id").setText("jsmith");
		create.onOK(null, null, null);
		person = portal.idCard().getObjectUUID();
	}

	@Test
	void editsAPersonsAttributesAndLevel()
	{
		// The edit dialog opens filled from the stored person: its V_id, its organization name and
		// its level name.
		PNOEditPersonController edit = openEdit();
		assertEquals("jsmith", portal.field("V_id").getText());
		assertEquals("Acme", portal.field("_orgName").getText());
		assertEquals("Junior", portal.field("_lvlName").getText());

		edit.doLvlSearch(null, null, null);
		portal.pick("Senior");
		portal.field("V_name").setText("Jane Smith");
		edit.onOK(null, null, null);

		ENOVIDataObject saved = portal.idCard();
		// OK saves onto the same object, so the UUID on the ID card is still the person's.
		assertEquals(person, saved.getObjectUUID());
		assertEquals("Jane Smith", saved.getAttrString("V_name"));
		assertEquals("Senior", saved.getRelatedObjects("Level")[0].getObjectName());
	}

	@Test
	void aClearedLevelIsSavedAsNoneAndAddStaysOpen()
	{
		PNOEditPersonController edit = openEdit();
		// doLvlClear empties the level; Add saves that as no Level relation at all and leaves the
		// dialog on top.
		edit.doLvlClear(null, null, null);
		edit.onAdd(null, null, null);

		assertSame(edit, portal.top());
		assertEquals(0, server.getObject(person).getRelatedObjects("Level").length);
	}

	@Test
	void editOpensNothingWithoutASelectionOrAType()
	{
		CATDialogBox before = portal.session.getTopDialog();
		// The first run has a type but no selection set in this test, the second a selection but a
		// null type; neither may push a dialog, so the top stays the one from before.
		portal.run(new RscPerson(), "RscPerson");
		portal.session.setSelection(person);
		portal.run(new RscPerson(), null);

		assertSame(before, portal.session.getTopDialog());
	}

	@Test
	void raisesOneUpdateNotificationASelectedObject()
	{
		// Acme is the only organization the @BeforeEach made, so other is its UUID.
		String other = server.find("RscOrg", Map.of()).get(0).getObjectUUID();
		Listener listener = new Listener();
		// The listener is registered with a notification built on null; the hookup matches by
		// notification class alone, so each LCAObjectUpdatedNotification sent on it reaches
		// onUpdated.
		CATHookup.getHookup(portal.session).addCallback(new LCAObjectUpdatedNotification(null), listener, "onUpdated", null);
		portal.session.setSelection(person, other);
		new RscPerson().raiseObjectUpdatedNotifications(portal.session);

		// Two selected objects give two notifications in selection order: the person, then Acme.
		assertEquals(List.of(person, other), listener.uuids);
	}

	@Test
	void deletesThePersonItShows()
	{
		// The delete dialog is stacked directly by name with the person's UUID and must show that
		// person's V_id.
		portal.session.stack("rscPersonDelete", person, Map.of());
		assertEquals("jsmith", portal.field("V_id").getText());
		portal.top().onOK(null, null, null);

		assertNull(server.getObject(person));
		assertEquals("Succeeded", portal.session.getStatusMessage());
	}

	@Test
	void deletingAnUnknownPersonFailsAndCloses()
	{
		// Two delete dialogs on the same person: the second, on top, deletes it; the first then
		// finds nothing, reports Failed and closes, leaving the portal's lcaIDCardOpen dialog on
		// top.
		portal.session.stack("rscPersonDelete", person, Map.of());
		DeleteController first = (DeleteController) portal.top();
		portal.session.stack("rscPersonDelete", person, Map.of());
		portal.top().onOK(null, null, null);
		first.onOK(null, null, null);

		assertEquals("Failed", portal.session.getStatusMessage());
		assertEquals("lcaIDCardOpen", portal.session.getTopDialog().getName());
	}

	@Test
	void showsLocationsReadOnly()
	{
		assertReadOnly(new Locations(), "locationDisplay");
	}

	@Test
	void showsReplicationPackagesReadOnly()
	{
		assertReadOnly(new ReplicationPackages(), "repPackageDisplay");
	}

	private PNOEditPersonController openEdit()
	{
		portal.session.setSelection(person);
		return (PNOEditPersonController) portal.run(new RscPerson(), "RscPerson");
	}

	/**
	 * These view commands take no type; the dialog they stack is checked by name and must carry
	 * Editable as the string false.
	 */
	private void assertReadOnly(LCABaseCommand command, String dialog)
	{
		portal.run(command, null);

		CATDialogBox shown = portal.session.getTopDialog();
		assertEquals(dialog, shown.getName());
		assertEquals("false", shown.getParameters().get("Editable"));
	}

	/**
	 * Collects the UUID of each object an update notification is about; it and onUpdated are
	 * public, with exactly CATDialog, CATNotification and Object as parameters, because the hookup
	 * finds the method through getMethod, which sees only public methods.
	 */
	public static class Listener
	{
		final List<String> uuids = new ArrayList<>();

		public void onUpdated(CATDialog dialog, CATNotification notification, Object data)
		{
			uuids.add(((LCAPortalUIDHookupNotification) notification).getPortalUID().getUUID());
		}
	}
}
