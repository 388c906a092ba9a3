package com.pelsalix.sample_zerogc;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.pelsalix.api.OrderType;
import com.pelsalix.api.Side;
import com.pelsalix.api.StandIn;
import com.pelsalix.api.TimeInForce;
import com.pelsalix.zerogc.api.MFClient;
import com.pelsalix.zerogc.api.MFFloat;
import com.pelsalix.zerogc.api.MFHandler;
import com.pelsalix.zerogc.api.MFString;
import com.pelsalix.zerogc.api.OrderIdPair;

/** The zero-GC samples' handlers, run by the zero-GC client against the stand-in. */
class ZeroGCSamplesTest {

	StandIn standIn;
	MFClient client;
	final LinkedBlockingQueue<String> logged = new LinkedBlockingQueue<String>();
	/**
	 * The nanoTime suffix gives each test instance its own logger. Logger.getLogger returns the
	 * same logger for the same name, and handlers are added here but never removed, so a shared
	 * name would collect earlier tests' messages too.
	 */
	final Logger log = Logger.getLogger("zerogc-" + System.nanoTime());

	@BeforeEach
	void start() throws Exception {
		standIn = new StandIn();
		client = MFClient.open(new MFString("TestUser"), new MFString("TestPassword"), new MFString("127.0.0.1"), standIn.port);
		log.setUseParentHandlers(false);
		log.addHandler(new Handler() {
			@Override
			public void publish(LogRecord r) {
				logged.add(r.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
	}

	@AfterEach
	void stop() throws Exception {
		client.stop();
		client.close();
		standIn.close();
	}

	void run(MFHandler handler) {
		Thread t = new Thread(() -> client.run(handler));
		t.setDaemon(true);
		t.start();
	}

	/**
	 * The deadline is fixed once, and each poll waits only for the time still left. Lines that
	 * fail the test are consumed and dropped, so a later await sees only lines logged after the
	 * match. When time runs out, poll returns null and the AssertionError is thrown.
	 */
	String await(Predicate<String> test, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		for (String l; (l = logged.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null;) {
			if (test.test(l)) {
				return l;
			}
		}
		throw new AssertionError("not logged in time");
	}

	@Test
	void basicSampleStaysConnectedPastTheWatchdogTimeout() throws Exception {
		run(new APIHandler(log));
		await(l -> l.contains("apiType=TRADING") && l.contains("status=ENABLED"), 5000);
		await(l -> l.startsWith("Most Recent PingTime"), 5000);
		Thread.sleep(6500); // longer than the watchdog's 5 s without data
		// Drops the lines logged during the long sleep, so the next await needs market data logged
		// after the watchdog period.
		logged.clear();
		await(l -> l.startsWith("===== onMarketData"), 3000);
		assertTrue(client.isConnected());
	}

	@Test
	void batchSampleCombinationsComplete() throws Exception {
		run(new MyHandler(log));
		await(l -> l.startsWith("===== onBatchComplete"), 5000);
	}

	@Test
	void tradingSampleSubmitsItsOrder() throws Exception {
		String out = StandIn.stdout(() -> {
			run(new TradingHandlerImpl());
			// Gives the sample time to log in and submit its own order before the test submits
			// one.
			Thread.sleep(1500);
			// The assertions below expect one order to be rejected as DUPLICATE_ORDER, printed
			// with order ID -1.
			client.submitOrder(new MFString("TestOrder"), 1, 2, Side.BID, new MFFloat("1"), new MFFloat("1"), OrderType.LIMIT,
					TimeInForce.GTC, new OrderIdPair(null, 0));
			Thread.sleep(500);
		});
		assertTrue(out.contains("submitted order ID:" + (1L << 40) + "\nonOrderReceived()"), out);
		assertTrue(out.contains("onOrderSubmitted()"), out);
		assertTrue(out.contains("onOrderRejected()\norder ID:-1\nreason:DUPLICATE_ORDER"), out);
	}
}
