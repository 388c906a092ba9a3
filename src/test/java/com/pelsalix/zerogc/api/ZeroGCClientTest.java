/*
 * JUnit tests for the zero-GC client: the ZeroGCProtoByteBuffer self-check, a SubmitOrderMessage
 * round trip through Protocol, and login and admin calls against StandIn servers that each test
 * opens in try-with-resources. The round trip also serializes the com.pelsalix.api
 * SubmitOrderMessage to show that the two layouts differ in length. The admin test runs the admin
 * loop on a daemon thread and collects lock responses through a dynamic proxy handler and a
 * blocking queue.
 */
package com.pelsalix.zerogc.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import com.pelsalix.api.APIResult;
import com.pelsalix.api.LockStatus;
import com.pelsalix.api.OrderType;
import com.pelsalix.api.Side;
import com.pelsalix.api.StandIn;
import com.pelsalix.api.TimeInForce;

/** The zero-GC client: its codec, its Protocol, and its login and admin calls against the stand-in. */
class ZeroGCClientTest {

	@Test
	void codecSelfCheckPassesEveryValue() throws Exception {
		// Every line before the final "Done." must end in " true", and requiring more than 100
		// lines catches a self-check that prints almost nothing.
		String[] lines = StandIn.stdout(() -> ZeroGCProtoByteBuffer.main(new String[0])).split("\\R");
		assertEquals("Done.", lines[lines.length - 1]);
		assertTrue(lines.length > 100);
		for (int i = 0; i < lines.length - 1; i++) {
			assertTrue(lines[i].endsWith(" true"), lines[i]);
		}
	}

	@Test
	void submitOrderRoundTripsInTheZeroGCLayout() {
		SubmitOrderMessage m = new SubmitOrderMessage();
		// Optional strings get empty MFStrings rather than null, and the unused prices get
		// MFFloat.NA, so every field has a value to write.
		m.quoteID = new MFString("");
		m.onBehalfOfCompID = new MFString("");
		m.modelID = new MFString("model");
		m.contents = new SubmitOrder();
		m.contents.orderID = 42;
		m.contents.clOrdID = new MFString("o1");
		m.contents.feedID = 1;
		m.contents.marketID = 2;
		m.contents.side = Side.OFR;
		m.contents.amount = new MFFloat("1000000");
		m.contents.price = new MFFloat("78.123");
		m.contents.ordType = OrderType.LIMIT;
		m.contents.timeInForce = TimeInForce.IOC;
		m.contents.stopPrice = MFFloat.NA;
		m.contents.maxShow = MFFloat.NA;
		ZeroGCProtoByteBuffer buf = new ZeroGCProtoByteBuffer(4096);
		new Protocol().serialize(m, buf);
		// flip makes the written bytes readable; readMessageHeader then supplies msgType and
		// msgLen for the decode below.
		buf.flip();
		assertTrue(buf.readMessageHeader());
		int zeroGCLength = buf.msgLen;
		SubmitOrderMessage back = (SubmitOrderMessage) new Protocol().recycleZeroGCInstance(buf.msgType, buf);
		// No bytes left after decoding shows the body length matched what was written.
		assertEquals(0, buf.remaining());
		assertEquals("o1", back.contents.clOrdID.toString());
		assertEquals("model", back.modelID.toString());
		assertEquals(TimeInForce.IOC, back.contents.timeInForce);
		assertEquals(m.contents.price.toLong(), back.contents.price.toLong());

		com.pelsalix.api.SubmitOrderMessage api = new com.pelsalix.api.SubmitOrderMessage();
		api.contents = new com.pelsalix.api.SubmitOrder();
		api.contents.clOrdID = "o1";
		api.modelID = "model";
		com.pelsalix.api.ProtoByteBuffer apiBuf = new com.pelsalix.api.ProtoByteBuffer(4096);
		com.pelsalix.api.Protocol.serialize(api, apiBuf);
		assertNotEquals(apiBuf.position() - 2, zeroGCLength, "the api's SubmitOrder also carries minAmount and parameters");
	}

	@Test
	void listMarketsPrintsEachFeedWithItsMarkets() throws Exception {
		try (StandIn standIn = new StandIn()) {
			String out = StandIn.stdout(() -> com.pelsalix.sample_zerogc.ListMarkets.main(
					new String[] { "TestUser", "TestPassword", "127.0.0.1", String.valueOf(standIn.port) }));
			assertTrue(out.contains("HOTSPOT (1)") && out.contains("BB HOTSPOT (2)"), out);
			assertTrue(out.matches("(?s).*USD/JPY\\s+2\\s+0\\.010000000\\s+0\\.001000000.*"), out);
			// The zero-GC MFClient takes its credentials as MFStrings and must refuse a wrong
			// password with the same INVALID_PASSWORD as the api client.
			MFClient wrong = new MFClient(new MFString("TestUser"), new MFString("nope"), new MFString("127.0.0.1"), standIn.port);
			assertEquals(APIResult.INVALID_PASSWORD, wrong.connect());
		}
	}

	@Test
	void adminLockAndAllowReachTheAdminHandler() throws Exception {
		try (StandIn standIn = new StandIn()) {
			MFAdmin admin = MFAdmin.open(new MFString("DropCopyUser1"), new MFString("changeme"), new MFString("127.0.0.1"),
					standIn.port);
			LinkedBlockingQueue<LockResponse> responses = new LinkedBlockingQueue<LockResponse>();
			// Every handler method is a no-op returning null except onLockResponse, which copies
			// clRequestID and status into a new LockResponse before queuing it, so nothing done to
			// the callback's argument after it returns can change what the test reads.
			MFAdminHandler handler = (MFAdminHandler) java.lang.reflect.Proxy.newProxyInstance(
					MFAdminHandler.class.getClassLoader(), new Class<?>[] { MFAdminHandler.class }, (proxy, method, args) -> {
						if (method.getName().equals("onLockResponse")) {
							LockResponse r = new LockResponse();
							r.clRequestID = new MFString(((LockResponse) args[0]).clRequestID);
							r.status = ((LockResponse) args[0]).status;
							responses.add(r);
						}
						return null;
					});
			assertEquals(APIResult.OK, admin.join(), "the connecting thread is not the loop's");
			// run blocks, so it gets its own thread while this thread sends requests; as a daemon
			// it does not keep the JVM alive if the test ends early.
			Thread loop = new Thread(() -> admin.run(handler));
			loop.setDaemon(true);
			loop.start();
			admin.lockUser(new MFString("r1"), new MFString("TestUser2"), true);
			// poll waits up to five seconds and returns null on timeout, which makes the next line
			// throw.
			LockResponse locked = responses.poll(5, TimeUnit.SECONDS);
			assertEquals("r1", locked.clRequestID.toString());
			assertEquals(LockStatus.SUCCESS, locked.status);
			assertEquals(APIResult.USER_LOCKED,
					new MFClient(new MFString("TestUser2"), new MFString("TestPassword2"), new MFString("127.0.0.1"), standIn.port).connect());
			admin.allowClientsToConnect();
			// allowClientsToConnect also produces a LockResponse, recognised here by its
			// clRequestID.
			assertEquals("SYSTEM_UNLOCK", responses.poll(5, TimeUnit.SECONDS).clRequestID.toString());
			admin.stop();
			admin.close();
		}
	}
}
