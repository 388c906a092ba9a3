package com.pelsalix.api;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

/**
 * Part of the stand-in exchange server (see ExchangeStub): the order book of one market, with
 * plain price-time matching. Prices and amounts are MFFloat fixed-point longs.
 */
class StubBook {

	/** A resting or incoming order. user is null for the stand-in's own (house) quotes. */
	static class Order {
		ExchangeStub.User user;
		StubSession origin;
		long orderID;
		String clOrdID = "";
		String exOrdID = "";
		String modelID = "";
		int feedID;
		int marketID;
		Side side;
		long price;
		long amount;
		OrderType ordType = OrderType.LIMIT;
		TimeInForce tif = TimeInForce.GTC;
		long time;
		/** For a house quote: the amount it is seeded with. */
		long seedAmount;
	}

	/** One match: the resting order, the amount and the price (the resting order's). */
	static class Fill {
		final Order maker;
		final long amount;
		final long price;

		Fill(Order maker, long amount, long price) {
			this.maker = maker;
			this.amount = amount;
			this.price = price;
		}
	}

	final int feedID;
	final int marketID;
	/** Best first, then by time. */
	final List<Order> bids = new ArrayList<Order>();
	final List<Order> offers = new ArrayList<Order>();
	private long clock;

	StubBook(int feedID, int marketID) {
		this.feedID = feedID;
		this.marketID = marketID;
	}

	List<Order> side(Side side) {
		return side == Side.BID ? bids : offers;
	}

	void insert(Order o) {
		o.time = ++clock;
		List<Order> list = side(o.side);
		Comparator<Order> order = o.side == Side.BID
				? Comparator.comparingLong((Order x) -> -x.price).thenComparingLong(x -> x.time)
				: Comparator.comparingLong((Order x) -> x.price).thenComparingLong(x -> x.time);
		list.add(o);
		list.sort(order);
	}

	boolean remove(Order o) {
		return side(o.side).remove(o);
	}

	/** Whether a resting order at price can trade with the taker. */
	private static boolean crosses(Order taker, long price) {
		if (taker.ordType == OrderType.MARKET) {
			return true;
		}
		return taker.side == Side.BID ? price <= taker.price : price >= taker.price;
	}

	/** The amount the taker could trade now. */
	long available(Order taker) {
		long sum = 0;
		for (Order o : side(taker.side == Side.BID ? Side.OFR : Side.BID)) {
			if (!crosses(taker, o.price)) {
				break;
			}
			sum += o.amount;
		}
		return sum;
	}

	/** Trades the taker against the opposite side, best price first; filled makers leave the book. */
	List<Fill> match(Order taker) {
		List<Fill> fills = new ArrayList<Fill>();
		List<Order> opposite = side(taker.side == Side.BID ? Side.OFR : Side.BID);
		while (taker.amount > 0 && !opposite.isEmpty() && crosses(taker, opposite.get(0).price)) {
			Order maker = opposite.get(0);
			long qty = Math.min(taker.amount, maker.amount);
			taker.amount -= qty;
			maker.amount -= qty;
			fills.add(new Fill(maker, qty, maker.price));
			if (maker.amount == 0) {
				opposite.remove(0);
			}
		}
		return fills;
	}

	/** Aggregated levels of one side: price to {amount, number of orders}. */
	TreeMap<Long, long[]> levels(Side side) {
		TreeMap<Long, long[]> levels = new TreeMap<Long, long[]>();
		for (Order o : side(side)) {
			long[] l = levels.computeIfAbsent(o.price, p -> new long[2]);
			l[0] += o.amount;
			l[1]++;
		}
		return levels;
	}
}
