package com.pelsalix.sample;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.pelsalix.api.APIResult;
import com.pelsalix.api.CancelReason;
import com.pelsalix.api.CancelRejectReason;
import com.pelsalix.api.MFClient;
import com.pelsalix.api.MFFloat;
import com.pelsalix.api.OrderCancelRejected;
import com.pelsalix.api.OrderCanceled;
import com.pelsalix.api.OrderDone;
import com.pelsalix.api.OrderReceived;
import com.pelsalix.api.OrderRejected;
import com.pelsalix.api.OrderSubmitted;
import com.pelsalix.api.OrderType;
import com.pelsalix.api.Pair;
import com.pelsalix.api.RejectReason;
import com.pelsalix.api.ReplayDone;
import com.pelsalix.api.Side;
import com.pelsalix.api.StandIn;
import com.pelsalix.api.SubscriptionEvent;
import com.pelsalix.api.TimeInForce;
import com.pelsalix.api.TradeCapture;

/** Orders, order flow, sequence IDs and replay through the client, against the stand-in (HOTSPOT = 1, USD/JPY = 2). */
class OrderJobsTest {

	StandIn standIn;
	/**
	 * Clients that stop() must shut down; a client a test closes itself (such as one or other
	 * below) is left out.
	 */
	final List<MFClient> clients = new ArrayList<MFClient>();

	@BeforeEach
	void start() throws Exception {
		standIn = new StandIn();
	}

	@AfterEach
	void stop() throws Exception {
		for (MFClient c : clients) {
			c.stop();
			c.join();
			c.close();
		}
		standIn.close();
	}

	/** A logged-in client whose loop runs on a thread, following HOTSPOT's order flow. */
	Events trader(String user, String password) throws Exception {
		MFClient client = standIn.open(user, password);
		clients.add(client);
		Events events = new Events();
		// Recorder.run starts client.run(events) on a daemon thread, so the loop cannot keep the
		// JVM alive if a test fails.
		Recorder.run(client, events);
		// Follows order flow on feed 1 (HOTSPOT); the wait for the SubscriptionEvent means the
		// subscription is acknowledged before the caller submits anything.
		client.subscribeOF(1);
		events.next(SubscriptionEvent.class);
		return events;
	}

	/**
	 * Sends a LIMIT order on feed 1, market 2 (USD/JPY), asserts the client accepted it, and
	 * returns the order ID carried in the Pair's second element, which later tests match against
	 * event orderIDs.
	 */
	static long submit(MFClient c, String clOrdID, Side side, String amount, String price, TimeInForce tif) {
		Pair<APIResult, Long> r = c.submitOrder(clOrdID, 1, 2, side, new MFFloat(amount), new MFFloat(price), OrderType.LIMIT, tif);
		assertEquals(APIResult.OK, r.first);
		return r.second;
	}

	@Test
	void subToolSubmitPrintsTheOrderAndItsAcknowledgements() throws Exception {
		MFClient client = standIn.open("TestUser", "TestPassword");
		clients.add(client);
		SubTool tool = new SubTool(client, null);
		List<Cmd> commands = new ArrayList<Cmd>();
		commands.add(new SubscribeOFCmd(tool));
		commands.add(new SubmitOrderCmd(tool));
		commands.add(new SequenceIDCmd(tool));
		String out = SessionJobsTest.runCommands(commands,
				"sub tr HOTSPOT\nsubmit o1 HOTSPOT USD/JPY bid 1000000 78.123 gtc\nsubmit o1 HOTSPOT USD/JPY bid 1 78 gtc\n", 800);
		// A fresh client's first order ID is expected to be 1L << 40, i.e. 1099511627776.
		assertTrue(out.contains("Submitted order: 'o1' ((OK, " + (1L << 40) + "))"), out);
		// Reusing clOrdID o1 gives DUPLICATE_CLIENT_ORDERID with order ID 0 from the client.
		assertTrue(out.contains("Submitted order: 'o1' ((DUPLICATE_CLIENT_ORDERID, 0))"), out);
		assertTrue(out.contains("onOrderReceived:<OrderReceived ( sequenceID=1"), out);
		assertTrue(out.contains("ordStatus=ACCEPTED"), out);
		assertTrue(SessionJobsTest.runCommands(commands, "seqid 1\n", 0).contains("2\n"));
	}

	@Test
	void twoUsersCrossingEachGetTheirTradeAndTheFilledOrderIsDone() throws Exception {
		Events maker = trader("TestUser", "TestPassword");
		Events taker = trader("TestUser2", "TestPassword2");
		long bid = submit(clients.get(0), "b1", Side.BID, "1000000", "78.123", TimeInForce.GTC);
		// Waiting for the bid's OrderSubmitted makes sure the bid rests in the book before the
		// offer arrives, so the bid is the maker and the offer the taker.
		maker.next(OrderSubmitted.class);
		long ask = submit(clients.get(1), "a1", Side.OFR, "1000000", "78.110", TimeInForce.GTC);
		TradeCapture makerTrade = maker.next(TradeCapture.class);
		assertEquals(bid, makerTrade.orderID);
		assertEquals(false, makerTrade.isTaker);
		// The offer at 78.110 crosses the bid at 78.123 and trades at the resting bid's price,
		// printed with nine decimals.
		assertEquals("78.123000000", makerTrade.price.toString(), "the resting order's price");
		assertEquals(bid, maker.next(OrderDone.class).orderID);
		TradeCapture takerTrade = taker.next(TradeCapture.class);
		assertEquals(ask, takerTrade.orderID);
		assertEquals(true, takerTrade.isTaker);
		assertEquals(Side.OFR, takerTrade.side);
		// Both sides of one trade carry the same exchange trade ID.
		assertEquals(makerTrade.exTradeID, takerTrade.exTradeID);
		assertEquals(ask, taker.next(OrderDone.class).orderID);
	}

	@Test
	void cancelModifyAndTheirRejections() throws Exception {
		Events events = trader("TestUser", "TestPassword");
		MFClient c = clients.get(0);
		long id = submit(c, "r1", Side.BID, "500000", "77.5", TimeInForce.GTC);
		submit(c, "r2", Side.BID, "100000", "77.0", TimeInForce.DAY);
		// The loop runs twice to show that a second duplicate is refused in the same way as the
		// first.
		for (int i = 0; i < 2; i++) { // the refused duplicate leaves r1 with its live order
			assertEquals(APIResult.DUPLICATE_CLIENT_ORDERID,
					c.submitOrder("r1", 1, 2, Side.BID, new MFFloat("1"), new MFFloat("1"), OrderType.LIMIT, TimeInForce.GTC).first);
			assertEquals(RejectReason.DUPLICATE_ORDER, events.next(OrderRejected.class).reason);
		}
		assertEquals(APIResult.OK, c.modifyOrder("r1", "r1b", new MFFloat("600000"), new MFFloat("77.6")).first);
		// The predicate skips the earlier OrderSubmitted events of r1 and r2 and waits for the
		// modified order under its new clOrdID.
		OrderSubmitted modified = events.next(OrderSubmitted.class, s -> s.clOrdID.equals("r1b"));
		// The modify keeps the original order ID even though the clOrdID changes to r1b.
		assertEquals(id, modified.orderID);
		assertEquals("600000.000000000", modified.amount.toString());
		c.cancelOrder("c1", "r1b");
		OrderCanceled canceled = events.next(OrderCanceled.class);
		assertEquals(id, canceled.orderID);
		assertEquals(CancelReason.CANCEL_REQUESTED, canceled.reason);
		// r1b is no longer open after the first cancel, so a second cancel by the same clOrdID is
		// rejected as UNKNOWN_ORDER.
		c.cancelOrder("c2", "r1b");
		assertEquals(CancelRejectReason.UNKNOWN_ORDER, events.next(OrderCancelRejected.class).reason);
		// Cancels everything the user still has open on feed 1, which leaves only r2.
		c.cancelAll(1, "c3");
		assertEquals("r2", events.next(OrderCanceled.class).clOrdID);
		// Market 99 is not on feed 1; only the OrderRejected reason is checked, not the API
		// result.
		c.submitOrder("r3", 1, 99, Side.BID, new MFFloat("1"), new MFFloat("1"), OrderType.LIMIT, TimeInForce.GTC);
		assertEquals(RejectReason.INVALID_MARKET, events.next(OrderRejected.class).reason);
	}

	@Test
	void replayResendsTheStoredOrderFlowInOrder() throws Exception {
		Events events = trader("TestUser", "TestPassword");
		MFClient c = clients.get(0);
		submit(c, "p1", Side.BID, "100000", "70", TimeInForce.GTC);
		submit(c, "p2", Side.BID, "100000", "71", TimeInForce.GTC);
		// Waiting for p2's OrderSubmitted means all four messages have arrived: received and
		// submitted for p1 and for p2, so the sequence ID reads 4.
		events.next(OrderSubmitted.class, s -> s.clOrdID.equals("p2"));
		assertEquals(4, c.getSequenceID(1));
		// Replays feed 1 from sequence 2 through 3: p1's OrderSubmitted (2) and then p2's
		// OrderReceived (3), followed by a ReplayDone for the feed.
		c.replay(1, 2, 3);
		assertEquals(2, events.next(OrderSubmitted.class).sequenceID);
		OrderReceived second = events.next(OrderReceived.class);
		assertEquals(3, second.sequenceID);
		assertEquals("p2", second.clOrdID);
		assertEquals(1, events.next(ReplayDone.class).feedID);
	}

	@Test
	void tradingSampleSubmitsItsOrderAndReplaysWhatItMissed() throws Exception {
		MFClient c = standIn.open("TestUser", "TestPassword");
		clients.add(c);
		TradingHandlerImpl handler = new TradingHandlerImpl();
		String out = StandIn.stdout(() -> {
			Recorder.run(c, handler);
			// The sleep gives TradingHandlerImpl time to submit its own order, whose ID 1L << 40
			// the first assertion expects.
			Thread.sleep(800);
			// While unsubscribed, the order submitted from another session of the same user is not
			// delivered to c.
			c.unsubscribeOF(1);
			Thread.sleep(300);
			MFClient other = standIn.open("TestUser", "TestPassword"); // order flow this session does not see
			submit(other, "elsewhere", Side.BID, "1", "1", TimeInForce.GTC);
			Thread.sleep(300);
			other.close();
			// On resubscribing, the handler is expected to report the gap and replay; the missed
			// order's ID is 2L << 40.
			c.subscribeOF(1);
			Thread.sleep(800);
		});
		assertTrue(out.contains("submitted order ID:" + (1L << 40) + "\nonOrderReceived()\norder ID:" + (1L << 40)), out);
		assertTrue(out.contains("Missed messages. Requesting replay..\nonOrderReceived()\norder ID:" + (2L << 40)), out);
	}

	@Test
	void sequenceIDsArePerUserAndFeedAndRiseAcrossConnections() throws Exception {
		MFClient one = standIn.open("TestUser", "TestPassword");
		// This one order stores two messages for TestUser on feed 1, OrderReceived and
		// OrderSubmitted, so the next connection reads 2.
		submit(one, "s1", Side.BID, "1", "1", TimeInForce.GTC);
		// The sleep gives the order time to be handled before this connection closes.
		Thread.sleep(300);
		one.close();
		MFClient again = standIn.open("TestUser", "TestPassword");
		MFClient other = standIn.open("TestUser2", "TestPassword2");
		clients.add(again);
		clients.add(other);
		assertEquals(2, again.getSequenceID(1), "received and submitted, from the earlier connection");
		// Sequence IDs are kept per user: TestUser2 has none on feed 1.
		assertEquals(0, other.getSequenceID(1));
		Events events = new Events();
		Recorder.run(again, events);
		submit(again, "s2", Side.BID, "1", "1", TimeInForce.GTC);
		// The first message of the new order follows the two stored ones, so it gets sequence ID
		// 3.
		assertEquals(3, events.next(OrderReceived.class).sequenceID);
	}
}
