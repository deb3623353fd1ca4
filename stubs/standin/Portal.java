// Stand-in of the host portal, not the real one: plays the portal's part for the example and the
// tests. It runs the plug-in's commands, types into the top dialog's fields, hands a search's
// results to a selection dialog and reads the object that the ID card opens on. Its main is the
// example: it logs on, creates an organization, then a person in it, and prints both.
package standin;

import com.dassault_systemes.catjdialog.CATDialogBox;
import com.dassault_systemes.catjdialog.CATTextField;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;
import com.dassault_systemes.pprnblcabase.controller.LCABaseDialogController;
import com.dassault_systemes.pprnblcabase.controller.SearchWizardController;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;
import com.ds.lcajpeople.lcajpnocmds.command.lcacreate.RscOrg;
import com.ds.lcajpeople.lcajpnocmds.command.lcacreate.RscPerson;
import com.ds.lcajpeople.lcajpnocmds.controller.CreatePersonController;

import standin.server.PortalServer;

public class Portal
{
	public final CATSession session = new CATSession();

	/**
	 * Runs the command from the menu of that type (none where type is null); gives the controller
	 * of the dialog then on top, or null.
	 */
	public LCABaseDialogController run(LCABaseCommand command, String type)
	{
		if (type != null)
			command.setParameter("Type", type);
		command.execute(session);
		return top();
	}

	public LCABaseDialogController top()
	{
		CATDialogBox dialog = session.getTopDialog();
		return dialog == null ? null : dialog.getController();
	}

	/**
	 * The text field of that name in the top dialog: a widget field, or an attribute.
	 */
	public CATTextField field(String name)
	{
		return (CATTextField) session.getTopDialog().getKid(name);
	}

	/**
	 * Searches in the selection dialog on top and picks what the search found.
	 */
	public void pick(String id)
	{
		SearchWizardController select = (SearchWizardController) top();
		select.runCommand(select.search(id));
	}

	/**
	 * The object that the ID card on top opens on, or null where the top dialog is none.
	 */
	public ENOVIDataObject idCard()
	{
		CATDialogBox dialog = session.getTopDialog();
		return dialog == null || !dialog.getName().equals("lcaIDCardOpen") ? null : LCAJDialogUtils.getDataObject(session, dialog.getObjectUUID());
	}

	/**
	 * Creates an object of that type and V_id through its create command; gives what the ID card
	 * opens on.
	 */
	public ENOVIDataObject create(LCABaseCommand command, String type, String id)
	{
		LCABaseDialogController create = run(command, type);
		field("V_id").setText(id);
		create.onOK(null, null, null);
		return idCard();
	}

	public static void main(String[] args)
	{
		Portal portal = new Portal();
		portal.session.logon(new PortalServer());

		ENOVIDataObject org = portal.create(new RscOrg(), "RscOrg", "Acme");
		System.out.println("ID card: " + org.getObjectType() + " " + org.getObjectName());

		CreatePersonController person = (CreatePersonController) portal.run(new RscPerson(), "RscPerson");
		person.doOrgSearch(null, null, null);
		portal.pick("Acme");
		portal.field("V_id").setText("jsmith");
		portal.field("V_name").setText("Jane Smith");
		person.onOK(null, null, null);
		ENOVIDataObject created = portal.idCard();
		System.out.println("ID card: " + created.getObjectType() + " " + created.getObjectName() + " (" + created.getAttrString("V_name")
			+ "), organization " + created.getRelatedObjects("Parent")[0].getObjectName());
	}
}
