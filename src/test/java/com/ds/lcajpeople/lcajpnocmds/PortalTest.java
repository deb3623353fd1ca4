package com.ds.lcajpeople.lcajpnocmds;

import org.junit.jupiter.api.BeforeEach;

import standin.Portal;
import standin.server.PortalServer;

/**
 * A portal logged on to a server of its own for each test.
 */
abstract class PortalTest
{
	protected final PortalServer server = new PortalServer();
	protected final Portal portal = new Portal();

	@BeforeEach
	void logon()
	{
		portal.session.logon(server);
	}
}
