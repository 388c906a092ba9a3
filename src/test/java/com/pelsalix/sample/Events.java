/*
 * Collects order-flow, subscription and replay callbacks from the client's thread into one
 * unbounded queue and lets a test thread wait for the next one of a given class, in arrival order.
 * Callbacks not overridden keep AbstractMFHandler's empty bodies and are never queued.
 */
package com.pelsalix.sample;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import com.pelsalix.api.AbstractMFHandler;
import com.pelsalix.api.MFClient;
import com.pelsalix.api.OrderCancelRejected;
import com.pelsalix.api.OrderCanceled;
import com.pelsalix.api.OrderDone;
import com.pelsalix.api.OrderReceived;
import com.pelsalix.api.OrderRejected;
import com.pelsalix.api.OrderSubmitted;
import com.pelsalix.api.ReplayDone;
import com.pelsalix.api.SubscriptionEvent;
import com.pelsalix.api.TradeCapture;

/** Test helper: a handler that keeps the order-flow callbacks it gets, in order. */
class Events extends AbstractMFHandler {

	final LinkedBlockingQueue<Object> queue = new LinkedBlockingQueue<Object>();

	/** The next callback of that type that passes the test (earlier ones are dropped), waiting up to five seconds. */
	<T> T next(Class<T> type, Predicate<T> test) throws InterruptedException {
		// The deadline is fixed once, so the whole search waits at most five seconds however many
		// callbacks are skipped; when the time left is zero or negative, poll only takes what is
		// already queued, and the loop ends on the first null.
		long end = System.currentTimeMillis() + 5000;
		for (Object o; (o = queue.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null;) {
			// Skipped callbacks are removed from the queue and lost, so a later next call cannot
			// see them.
			if (type.isInstance(o) && test.test(type.cast(o))) {
				return type.cast(o);
			}
		}
		throw new AssertionError("no " + type.getSimpleName() + " in time");
	}

	<T> T next(Class<T> type) throws InterruptedException {
		return next(type, x -> true);
	}

	@Override public void onSubscriptionEvent(SubscriptionEvent e, MFClient c) { queue.add(e); }
	@Override public void onOrderReceived(OrderReceived e, MFClient c) { queue.add(e); }
	@Override public void onOrderRejected(OrderRejected e, MFClient c) { queue.add(e); }
	@Override public void onOrderSubmitted(OrderSubmitted e, MFClient c) { queue.add(e); }
	@Override public void onOrderCanceled(OrderCanceled e, MFClient c) { queue.add(e); }
	@Override public void onOrderCancelRejected(OrderCancelRejected e, MFClient c) { queue.add(e); }
	@Override public void onTradeCapture(TradeCapture e, MFClient c) { queue.add(e); }
	@Override public void onOrderDone(OrderDone e, MFClient c) { queue.add(e); }
	@Override public void onReplayDone(ReplayDone e, MFClient c) { queue.add(e); }
}
