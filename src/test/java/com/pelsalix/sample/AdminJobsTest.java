/*
 * Each test starts a fresh ExchangeStub through StandIn, opens an MFAdmin as DropCopyUser1, builds
 * SubTool on it and registers the admin commands, then feeds command text through
 * SessionJobsTest.runCommands and searches the captured output. Teardown exits the tool before
 * closing the exchange. The last test instead checks that a login whose role does not match its
 * handler makes run return ADMIN_HANDLER_FAULT.
 */
package com.pelsalix.sample;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.pelsalix.api.APIResult;
import com.pelsalix.api.MFAdmin;
import com.pelsalix.api.MFClient;
import com.pelsalix.api.StandIn;

/** SubTool --admin: risk limits and usage, user and system locks, through MFAdmin against the stand-in. */
class AdminJobsTest {

	StandIn standIn;
	MFAdmin admin;
	SubTool tool;
	List<Cmd> commands = new ArrayList<Cmd>();

	@BeforeEach
	void start() throws Exception {
		standIn = new StandIn();
		admin = MFAdmin.open("DropCopyUser1", "changeme", "127.0.0.1", standIn.port, null, 0);
		// The SubTool constructor's early output is captured over a 300 ms pause; against a fresh
		// exchange it must show onStart followed by empty Limits and Usages sections.
		String out = StandIn.stdout(() -> {
			tool = new SubTool(admin, null);
			Thread.sleep(300);
		});
		assertTrue(out.contains("onStart\n\nLimits:\n\nUsages:\n"), out);
		commands.add(new AllowConnectCmd(tool));
		commands.add(new LockUserCmd(tool));
		commands.add(new SetRiskLimitCmd(tool));
		commands.add(new SetRiskUsageCmd(tool));
		commands.add(new GetRiskCmd(tool));
	}

	@AfterEach
	void stop() throws Exception {
		tool.exit();
		standIn.close();
	}

	@Test
	void limitsAndUsageAreSetAndReadBack() throws Exception {
		// r3 ends in delta, so its amounts are added to r2's: bought 100 + 10 = 110 and sold 50 +
		// 5 = 55, which the getrisk check below expects.
		String out = SessionJobsTest.runCommands(commands,
				"setlimit r1 GROUP1 1 2 1000000 2000000 3000000 400000 500000 10\n"
						+ "setusage r2 GROUP1 1 2 100 50 NA NA\nsetusage r3 GROUP1 1 2 10 5 NA NA 0 0 delta\n", 800);
		assertTrue(out.contains("onRiskResponse:<RiskResponse ( clRequestID=\"r1\""), out);
		assertTrue(out.contains("clRequestID=\"r2\""), out);
		assertTrue(out.contains("status=SUCCESS"), out);
		out = SessionJobsTest.runCommands(commands, "getrisk\n", 0);
		assertTrue(out.contains("TestUser: [GROUP1, ALL]"), out);
		assertTrue(out.contains("<RiskLimit group=GROUP1 feedID=1 marketID=2 nop=1000000 dsl=2000000 position=3000000 "
				+ "pending=400000 orderQty=500000 throttle=10>"), out);
		assertTrue(out.contains("boughtBase=110 soldBase=55"), "the delta was added: " + out);
		assertTrue(out.contains("<RiskMarketPosition group=GROUP1 feedID=1 marketID=2 position=55>"), out);
	}

	@Test
	void aLimitForAnUnknownMarketIsRefused() throws Exception {
		String out = SessionJobsTest.runCommands(commands, "setlimit r9 GROUP1 1 99 1 1 1 1 1 1\n", 800);
		assertTrue(out.contains("marketID=99  status=ERROR  reason=\"unknown market 99\""), out);
		// The refused limit must leave getRiskLimits empty.
		assertEquals(0, admin.getRiskLimits().length);
	}

	@Test
	void aLockedUserCannotLogInUntilUnlocked() throws Exception {
		String out = SessionJobsTest.runCommands(commands, "lock r3 TestUser on\n", 800);
		assertTrue(out.contains("onLockResponse:<LockResponse ( clRequestID=\"r3\"  status=SUCCESS"), out);
		// While locked, a fresh MFClient for TestUser is refused with USER_LOCKED; after unlock
		// and allow, the same credentials connect with OK.
		assertEquals(APIResult.USER_LOCKED, new MFClient("TestUser", "TestPassword", "127.0.0.1", standIn.port).connect());
		out = SessionJobsTest.runCommands(commands, "lock r4 TestUser off\nallow\n", 800);
		assertTrue(out.contains("setConstraint: OK, allow: OK"), out);
		assertTrue(out.contains("clRequestID=\"SYSTEM_UNLOCK\"  status=SUCCESS"), out);
		MFClient client = new MFClient("TestUser", "TestPassword", "127.0.0.1", standIn.port);
		assertEquals(APIResult.OK, client.connect());
		client.close();
	}

	@Test
	void aRoleThatDoesNotMatchTheHandlerStops() throws Exception {
		// DropCopyUser1 opened as a plain MFClient with the non-admin Events handler gets the
		// fault from one side.
		MFClient plainAdmin = standIn.open("DropCopyUser1", "changeme");
		assertEquals(APIResult.ADMIN_HANDLER_FAULT, plainAdmin.run(new Events()));
		plainAdmin.close();
		MFAdmin notAdmin = MFAdmin.open("TestUser", "TestPassword", "127.0.0.1", standIn.port, null, 0);
		// From the other side, TestUser logs in as MFAdmin and runs a SubTool whose run has an
		// empty body; this role does not fit the admin handler, so run must return
		// ADMIN_HANDLER_FAULT.
		assertEquals(APIResult.ADMIN_HANDLER_FAULT, notAdmin.run(new SubTool(notAdmin, null) {
			@Override
			public void run() {
			}
		}));
		notAdmin.close();
	}
}
