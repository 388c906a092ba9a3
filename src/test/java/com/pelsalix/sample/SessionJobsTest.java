/*
 * JUnit tests that run the sample programs and an MFClient against a StandIn server, started
 * before and closed after each test, and check the printed output or the returned APIResult codes.
 * Printed text is captured with StandIn.stdout, and runCommands feeds scripted lines to a
 * CmdRunner to drive SubTool's commands. The parseArgs test makes no connection at all.
 */
package com.pelsalix.sample;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.pelsalix.api.APIResult;
import com.pelsalix.api.MFArgsUtil;
import com.pelsalix.api.MFClient;
import com.pelsalix.api.StandIn;

/** Login, feeds and markets, and SubTool's session commands against the stand-in exchange. */
class SessionJobsTest {

	StandIn standIn;

	@BeforeEach
	void start() throws Exception {
		standIn = new StandIn();
	}

	@AfterEach
	void stop() throws Exception {
		standIn.close();
	}

	/**
	 * Runs SubTool's command loop over the given input lines and returns what it and the client's
	 * callbacks printed, waiting settleMillis after the last line for the answers.
	 */
	static String runCommands(List<Cmd> commands, String input, long settleMillis) throws Exception {
		// ConsoleReader takes the scripted lines from a byte stream and sends its own echo to a
		// StringWriter that is never read, which keeps that echo out of the returned text.
		CmdRunner runner = new CmdRunner();
		runner.reader = new jline.ConsoleReader(new ByteArrayInputStream(input.getBytes(StandardCharsets.UTF_8)),
				new StringWriter());
		return StandIn.stdout(() -> {
			// After loop returns, the sleep gives asynchronous callbacks time to print before the
			// capture ends.
			runner.loop(commands);
			Thread.sleep(settleMillis);
		});
	}

	@Test
	void listMarketsPrintsEachFeedWithItsMarkets() throws Exception {
		String out = StandIn.stdout(() -> ListMarkets.main(
				new String[] { "TestUser", "TestPassword", "127.0.0.1", String.valueOf(standIn.port) }));
		assertTrue(out.contains("HOTSPOT (1)"), out);
		// USD/JPY must be followed by 2 and two values with nine decimals, separated by any
		// whitespace; (?s) lets .* span newlines.
		assertTrue(out.matches("(?s).*USD/JPY\\s+2\\s+0\\.010000000\\s+0\\.001000000.*"), out);
		assertTrue(out.contains("BB HOTSPOT (2)"), out);
	}

	@Test
	void loginIsRefusedForAWrongPasswordOrAnUnknownUser() {
		MFClient wrongPassword = new MFClient("TestUser", "nope", "127.0.0.1", standIn.port);
		assertEquals(APIResult.INVALID_PASSWORD, wrongPassword.connect());
		MFClient unknown = new MFClient("Nobody", "TestPassword", "127.0.0.1", standIn.port);
		assertEquals(APIResult.INVALID_USER, unknown.connect());
	}

	@Test
	void marketDataSample2ListsTheFeedsAfterHeartbeatsAreSwitchedOff() throws Exception {
		MFClient client = standIn.open("TestUser", "TestPassword");
		client.setUseHeartbeat(false); // as MFArgsUtil.startProgram does without --heartbeat
		assertEquals(APIResult.OK, client.join(), "the connecting thread is not the loop's");
		List<APIResult> status = new ArrayList<APIResult>();
		String out = StandIn.stdout(() -> status.add(client.run(new MarketDataSample2.MarketDataHandlerImpl())));
		assertEquals(APIResult.OK, status.get(0));
		// Feeds must be printed in this order, directly followed by the first market.
		assertTrue(out.contains("Feed:HOTSPOT\nFeed:BB HOTSPOT\nFeed:SLEEPER\nMarket:EUR/USD\n"), out);
		client.close();
	}

	@Test
	void subToolSessionCommands() throws Exception {
		MFClient client = standIn.open("TestUser", "TestPassword");
		SubTool tool = new SubTool(client, null);
		List<Cmd> commands = new ArrayList<Cmd>();
		commands.add(new GetSignatureCmd(tool));
		commands.add(new StopCmd(tool));
		commands.add(new StartCmd(tool));
		commands.add(new ListFeedsCmd(tool));
		commands.add(new ListMarketsByFeedCmd(tool));
		// One command per line; "list feeds; signature" is not split at the semicolon, so the part
		// after it is reported as an unknown command, leading space included.
		String out = runCommands(commands, "list feeds\nlist markets HOTSPOT\nsignature\nlist feeds; signature\nstop\nstart\n", 0);
		assertTrue(out.contains("HOTSPOT : 1\nBB HOTSPOT : 2\nSLEEPER : 37\n"), out);
		assertTrue(out.contains("EUR/USD : 1\nUSD/JPY : 2\nUSD/CAD : 3\nUSD/CHF : 4\n"), out);
		assertTrue(out.contains("c622d22c9a1d9f1698e94a287f643c13"), out);
		assertTrue(out.contains("Error: unknown command ' signature'"), out);
		assertTrue(out.contains("Status : OK"), out);
		Thread.sleep(300); // the restarted loop is running before exit stops it
		tool.exit();
	}

	@Test
	void parseArgsReadsOptionsAndFallsBackToDefaults() {
		MFArgsUtil.APIOptions given = MFArgsUtil.parseArgs(
				new String[] { "-U", "alice", "--pass=secret", "-H", "example", "-p", "20033", "--altport", "9", "--admin" });
		assertEquals("alice", given.username);
		assertEquals("secret", given.password);
		assertEquals("example", given.host);
		assertEquals(20033, given.port.intValue());
		assertEquals(9, given.altport.intValue());
		assertTrue(given.admin);
		// A lone positional argument sets no option, so every field keeps its default.
		MFArgsUtil.APIOptions defaults = MFArgsUtil.parseArgs(new String[] { "positional" });
		assertEquals("TestUser", defaults.username);
		assertEquals("TestPassword", defaults.password);
		assertEquals(10033, defaults.port.intValue());
		assertEquals(9033, defaults.altport.intValue());
		assertEquals(false, defaults.admin);
		assertEquals(false, defaults.heartbeat);
	}
}
