/*
 * Each test connects TestUser to a fresh ExchangeStub through StandIn, makes a uniquely named
 * Recorder, runs one sample handler on the client, and waits for lines it logs or prints; teardown
 * stops and joins the client before closing it, the recorder and the exchange. The last test
 * drives SampleBook directly with MarketView messages built by the level and view helpers.
 */
package com.pelsalix.sample;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.pelsalix.api.APIResult;
import com.pelsalix.api.FeedMarketID;
import com.pelsalix.api.MDElement;
import com.pelsalix.api.MDEntry;
import com.pelsalix.api.MDUpdateAction;
import com.pelsalix.api.MFArgsUtil;
import com.pelsalix.api.MFClient;
import com.pelsalix.api.MFFloat;
import com.pelsalix.api.MarketView;
import com.pelsalix.api.Side;
import com.pelsalix.api.StandIn;

/** Market data and market combinations through the samples' own handlers, against the stand-in. */
class MarketDataJobsTest {

	StandIn standIn;
	MFClient client;
	Recorder recorder;

	@BeforeEach
	void start() throws Exception {
		standIn = new StandIn();
		client = standIn.open("TestUser", "TestPassword");
		recorder = new Recorder("test-" + System.nanoTime());
	}

	@AfterEach
	void stop() throws Exception {
		client.stop();
		client.join();
		client.close();
		recorder.close();
		standIn.close();
	}

	@Test
	void subToolSubscriptionPrintsTheEventAndTheSnapshotOfTheBook() throws Exception {
		SubTool tool = new SubTool(client, null);
		List<Cmd> commands = new ArrayList<Cmd>();
		commands.add(new SubscribeMDCmd(tool));
		commands.add(new UnsubscribeAllCmd(tool));
		// The JPY/USD line must be refused before anything is sent, a trailing sticky sets the
		// flag instead of a subscription ID, and the USD/JPY snapshot must list a BID at 78.10
		// before an OFR at 78.15.
		String out = SessionJobsTest.runCommands(commands,
				"sub md HOTSPOT USD/JPY\nsub md HOTSPOT JPY/USD\nsub md HOTSPOT EUR/USD sticky\n", 800);
		assertTrue(out.contains("Subscribing to feed: HOTSPOT market: USD/JPY"), out);
		assertTrue(out.contains("status=ENABLED"), out);
		assertTrue(out.matches("(?s).*isSnapshot=true.*price=78\\.100000000.*side=BID.*price=78\\.150000000.*side=OFR.*"), out);
		assertFalse(out.contains("JPY/USD"), "an unknown market is refused before anything is sent");
		assertTrue(out.contains("sticky=true"), "a trailing sticky is the flag, not the subscription ID: " + out);
	}

	@Test
	void marketDataSample1PrintsOneUpdateThenStops() throws Exception {
		List<APIResult> status = new ArrayList<APIResult>();
		// run blocks until the sample handler stops; its result goes into a list because the
		// lambda cannot assign a local, and it must be OK after a single printed update.
		String out = StandIn.stdout(() -> status.add(client.run(new MarketDataSample1.MarketDataHandlerImpl())));
		assertEquals(APIResult.OK, status.get(0));
		assertTrue(out.contains("Market:<FeedMarketID ( marketID=1  feedID=2 )>\nisSnapshot:true\nNEW\nBID\nLEVEL\n1.305010000\n"), out);
	}

	@Test
	void bookViewerDrawsTheBookOnceTheSnapshotArrives() throws Exception {
		BookViewer.MarketDataHandlerImpl viewer = new BookViewer.MarketDataHandlerImpl(1, 2, recorder.log);
		String book = viewer.toString();
		// Before any data the viewer's text holds the marker INCOMLETE, spelled as the viewer
		// prints it.
		assertTrue(book.contains("INCOMLETE"), book);
		StandIn.stdout(() -> {
			Recorder.run(client, viewer);
			recorder.await(l -> l.equals("onMarketData() callback"));
			recorder.await(l -> l.equals("onMarketData() callback")); // the one after has been drawn
		});
		book = viewer.toString();
		assertTrue(book.contains("Feed : HOTSPOT   Market : USD/JPY"), book);
		assertFalse(book.contains("INCOMLETE"), book);
		assertTrue(book.contains("78.09000") && book.contains("78.16000"), book);
	}

	@Test
	void basicSampleSubscribesEveryHotspotMarketAndItsOrderFlow() throws Exception {
		Recorder.run(client, new APIHandler(recorder.log));
		// Markets 1 to 4 of feed 1 must each report an ENABLED market-data subscription, then
		// trading on feed 1, then a first market-data callback.
		for (int market = 1; market <= 4; market++) {
			String m = "apiType=MARKETDATA  feedID=1  marketID=" + market + " ";
			recorder.await(l -> l.contains(m) && l.contains("status=ENABLED"));
		}
		recorder.await(l -> l.contains("apiType=TRADING  feedID=1") && l.contains("status=ENABLED"));
		recorder.await(l -> l.startsWith("===== onMarketData"));
	}

	@Test
	void batchSampleCombinationsComplete() throws Exception {
		Recorder.run(client, new MyHandler(recorder.log));
		recorder.await(l -> l.startsWith("===== onBatchComplete"));
	}

	@Test
	void sleeperClientSubscribesFeed37Market1() throws Exception {
		// These system properties are set before MFArgsUtil.createClient and are not cleared, so
		// they stay set for any later test in the same JVM.
		System.setProperty("MFBASEPORT", String.valueOf(standIn.port - 33));
		System.setProperty("username", "TestUser2");
		System.setProperty("password", "TestPassword2");
		MFClient sleeper = MFArgsUtil.createClient();
		// The anonymous subclass passes onStart to a SleeperHandler, while the BookViewer for feed
		// 37, market 1 receives the data.
		Recorder.run(sleeper, new BookViewer.MarketDataHandlerImpl(37, 1, recorder.log) {
			@Override
			public void onStart(MFClient c) {
				new SleeperHandler(Logger.getLogger("sleeper")).onStart(c);
			}
		});
		StandIn.stdout(() -> recorder.await(l -> l.equals("onMarketData() callback")));
		sleeper.stop();
		sleeper.close();
	}

	static MDEntry level(MDUpdateAction action, Side side, String price, String amount) {
		MDEntry e = new MDEntry();
		e.updateAction = action;
		e.element = MDElement.LEVEL;
		e.side = side;
		e.price = new MFFloat(price);
		e.amount = new MFFloat(amount);
		return e;
	}

	static MarketView view(boolean snapshot, MDEntry... entries) {
		MarketView v = new MarketView();
		v.fmID = new FeedMarketID(1, 1);
		v.isSnapshot = snapshot;
		v.mdEntryList = entries;
		return v;
	}

	/**
	 * An update before any snapshot leaves the book incomplete; the snapshot then replaces the 1.1
	 * bid, leaving bids 1.2 and 1.3 with 1.3 best. The next update changes 1.3 to amount 7,
	 * deletes the 1.4 offer and adds 1.5, so one offer remains at 1.5; prices print with nine
	 * decimals.
	 */
	@Test
	void sampleBookAppliesNewChangeAndDeleteAndASnapshotClearsIt() {
		SampleBook book = new SampleBook();
		book.update(view(false, level(MDUpdateAction.NEW, Side.BID, "1.1", "5")));
		assertFalse(book.complete);
		book.update(view(true, level(MDUpdateAction.NEW, Side.BID, "1.2", "1"),
				level(MDUpdateAction.NEW, Side.BID, "1.3", "2"), level(MDUpdateAction.NEW, Side.OFR, "1.4", "3")));
		assertTrue(book.complete);
		assertEquals(2, book.bids.size(), "the snapshot replaced the earlier level");
		assertEquals("1.300000000", book.bids.best().price.toString());
		book.update(view(false, level(MDUpdateAction.CHANGE, Side.BID, "1.3", "7"),
				level(MDUpdateAction.DELETE, Side.OFR, "1.4", "0"), level(MDUpdateAction.NEW, Side.OFR, "1.5", "4")));
		assertEquals("7.000000000", book.bids.best().amount.toString());
		assertEquals(1, book.ofrs.size());
		assertEquals("1.500000000", book.ofrs.best().price.toString());
	}
}
