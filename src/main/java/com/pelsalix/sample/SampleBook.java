/*
 * Maintains a local order book from market data: update takes a whole MarketView, an array or a
 * single MDEntry, routes bid and offer entries to two BookSide objects and copies trade entries
 * into a ten-slot ring buffer. A snapshot view clears both sides and marks the book complete, and
 * until one arrives the listing is flagged incomplete. toString renders a console table: the
 * paired price levels with the best bid and offer in bold, then one row per structured element,
 * then the recent trades newest first.
 */
package com.pelsalix.sample;

import com.pelsalix.api.MDElement;
import com.pelsalix.api.MDEntry;
import com.pelsalix.api.MFFloat;
import com.pelsalix.api.MarketView;
import com.pelsalix.api.Side;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;

/**
 * Sample implementation of order book helper class. Contains bid & offer book
 * images.
 */
public class SampleBook {

	/**
	 * Fixed ring of the last MAX_TRADES trades that is also its own iterator, so resetIter must be
	 * called before each walk, which runs from the newest trade back to the oldest; there is a
	 * single cursor, so two walks at once share it.
	 */
	class RecentTrades implements Iterator {

		
		private Trade[] trades;
		private final int MAX_TRADES = 10;
		/**
		 * Slot of the oldest kept trade, -1 until the first add.
		 */
		private int first = -1;
		private int last = -1;
		private boolean traded = false;
		/**
		 * Cursor: a slot index while trades remain, -1 before any reset and -2 once the walk ends;
		 * hasNext only checks that it is non-negative.
		 */
		private int iterPos = -1;

		public RecentTrades() {
			trades = new Trade[MAX_TRADES];
			first = -1;
			last = -1;
			iterPos = -1;
			traded = false;
		}
		
		public boolean hasNext() {
			
			if(iterPos >= 0) {
				return true;
			}
			return false;
		}

		/**
		 * Returns the trade at the cursor, then steps one slot back with wrap-around (adding
		 * MAX_TRADES - 1 keeps the modulus non-negative); reaching first, or wrapping onto last,
		 * ends the walk. With trades in slots 0 to 2 the cursor goes 2, 1, 0.
		 */
		public Trade next() {
			
			int oldPos = (iterPos < 0) ? 0 : iterPos; 
			
			if(iterPos == first) {
				iterPos = -2;
				return trades[oldPos]; 
			
			} else {
				iterPos = (iterPos + MAX_TRADES -1) % MAX_TRADES;
			
				if(iterPos == last) {
					iterPos = -2;
				}
				return trades[oldPos];
			}
		}

		public void remove() {
			
		}
		
		/**
		 * last advances with wrap-around; first becomes 0 on the first add and moves on whenever
		 * last catches it, so after eleven adds last is 0, first is 1 and the earliest trade is
		 * overwritten.
		 */
		public void add(Trade t) {
			traded = true;
			last = ++last % MAX_TRADES;
			if(last == first || first < 0)
				first = ++first % MAX_TRADES;
			trades[last] = t;
		}
		
		/**
		 * Points the cursor at the newest trade and returns this same object; with no trades last
		 * is -1, so hasNext is false at once.
		 */
		public Iterator resetIter() {
			iterPos = last;  
			return this;
		}
	}
	
	/**
	 * Natural ordering comparator
	 * 
	 */
	class AscComparator implements Comparator {
		/**
		 * Sign of the difference of the two toLong values, cast to int, so lower prices sort
		 * first.
		 */
		public int compare(Object f1, Object f2) {
			return (int) (((MFFloat) f1).toLong() - ((MFFloat) f2).toLong());
		}
	}

	/**
	 * Reversed ordering comparator
	 * 
	 */
	class DescComparator implements Comparator {
		/**
		 * Operands swapped, so the highest price sorts first.
		 */
		public int compare(Object f1, Object f2) {
			return (int) (((MFFloat) f2).toLong() - ((MFFloat) f1).toLong());
		}
	}

	/**
	 * Is the book complete.
	 */
	public boolean complete = false;

	/**
	 * Bids
	 */
	public BookSide bids = new BookSide(new DescComparator());

	/**
	 * Offers
	 */
	public BookSide ofrs = new BookSide(new AscComparator());
	
	/**
	 * Filled by update(MDEntry) and read by toString through getTradesIterator.
	 */
	private RecentTrades trades = new RecentTrades();

	/**
	 * A snapshot replaces the book, so both sides are emptied before its entries are applied;
	 * other views are applied on top of the current state.
	 */
	public void update(MarketView marketView) {
		if (marketView.isSnapshot) {
			// reinit market
			bids.clear();
			ofrs.clear();
			complete = true;
		}
		update(marketView.mdEntryList);
	}

	public void update(MDEntry[] mdEntries) {
		for (MDEntry mdEntry : mdEntries) {
			update(mdEntry);
		}
	}

	/**
	 * Trade elements get the local processing time as a millisecond string, which toString parses
	 * back. The entry is then still routed by side, so a BID or OFR trade also reaches that
	 * BookSide.
	 */
	public void update(MDEntry mdEntry) {

		if (mdEntry.element == MDElement.LAST_TRADE
				|| mdEntry.element == MDElement.LAST_TRADE_NO_SIDE
				|| mdEntry.element == MDElement.WORST_TRADE) {
			
			Trade t = new Trade(mdEntry.price,mdEntry.amount,mdEntry.side,mdEntry.element);
			t.timestamp = Long.toString(System.currentTimeMillis());
			trades.add(t);
		}
		
		if (mdEntry.side == Side.BID) {
			bids.update(mdEntry);
		} else if (mdEntry.side == Side.OFR) {
			ofrs.update(mdEntry);
		}
	}

	/**
	 * 165 dashes, the full visible width of every table row.
	 */
	private String line() {
		StringBuffer builder = new StringBuffer("");
		for (int i = 0; i < 165; i++) {
			builder.append('-');
		}
		return builder.toString() + "\n";
	}

	/**
	 * Produce a formatted book listing
	 */
	@Override
	public String toString() {

		StringBuffer bookStrBuilder = new StringBuffer("");
		
		String header = "|%1$-21s|%2$-28s %3$-41s|%4$41s %5$28s|\n";
		String bidOfrFormat = "|%1$-21s|%2$28s|%3$20s|%4$20s|%5$-20s|%6$20s|%7$28s|\n";
		// Both price columns are 8 wider than in bidOfrFormat because each bold price carries 8
		// invisible escape characters, so visible widths still line up.
		String bidOfrBoldFormat = "|%1$-21s|%2$28s|%3$20s|%4$28s|%5$-28s|%6$20s|%7$28s|\n";

		DecimalFormat priceFormat = new DecimalFormat("0.00000");
		MFFloat diff = MFFloat.NA;
		
		SimpleDateFormat timeFormat = new SimpleDateFormat("yy.MM.dd HH:mm:ss S");
		
		String s1 = "", s2 = "", s3 = "", s4 = "", s5 = "", s6 = "", s7 = "";

		SortedMap bidsMap = bids.getPure();
		SortedMap ofrsMap = ofrs.getPure();

		// Each map is locked while its iterator is walked, the bid map before the offer map.
		synchronized (bidsMap) {
			Iterator itrBids = bidsMap.values().iterator();
			synchronized (ofrsMap) {
				Iterator itrOfrs = ofrsMap.values().iterator();

				// use ASCII escape codes to mark prices in bold
				String startBold = "\033[1m", stopBold = "\033[0m";

				// The first row holds the best level of each side; with both prices valid, diff
				// becomes offer minus bid, e.g. 1.10020 - 1.10000 = 0.00020.
				if (itrBids.hasNext() || itrOfrs.hasNext()) {
					if (itrBids.hasNext()) {
						Level l = (Level) itrBids.next();
						s2 = l.components;
						s3 = Long.toString(l.amount.ipart());
						s4 = startBold + priceFormat.format(l.price.toDouble())
								+ stopBold;
						if (MFFloat.isValid(l.price)) {
							diff = l.price;
						}
					} else {
						s4 = "";
						s3 = "";
						s2 = "";
					}
					if (itrOfrs.hasNext()) {
						Level l = (Level) itrOfrs.next();
						s5 = startBold + priceFormat.format(l.price.toDouble())
								+ stopBold;
						s6 = Long.toString(l.amount.ipart());
						s7 = l.components;
						if (MFFloat.isValid(diff) && MFFloat.isValid(l.price)) {
							diff = l.price.sub(diff);
						}
					} else {
						s7 = "";
						s6 = "";
						s5 = "";
					}
				}

				String priceDiff = "N/A";
				// A negative difference, a crossed book, is printed in red; an invalid one prints
				// N/A.
				if (MFFloat.isValid(diff)) {
					double d = diff.toDouble();
					priceDiff = (d >= 0) ? priceFormat.format(d) : "\033[31m"
							+ priceFormat.format(d) + "\033[0m";
				}

				String incompleteBookWarning = (complete) ? "" : " -- INCOMLETE BOOK --";

				bookStrBuilder.append("   Price difference: " + priceDiff
						+ incompleteBookWarning + "\n");

				bookStrBuilder.append(line());
				bookStrBuilder.append(String.format(header, "", "", "BID", "OFFER", ""));
				bookStrBuilder.append(line());
				bookStrBuilder.append(String.format(bidOfrFormat, "Type",
						"Components", "Amount", "Price", "Price", "Amount", "Components"));
				bookStrBuilder.append(line());
				bookStrBuilder.append(String.format(bidOfrBoldFormat, s1, s2, s3, s4, s5, s6, s7));

				// Later levels pair row by row; once one side runs out its columns stay blank.
				while (itrBids.hasNext() || itrOfrs.hasNext()) {

					if (itrBids.hasNext()) {
						Level l = (Level) itrBids.next();
						s2 = l.components;
						s3 = Long.toString(l.amount.ipart());
						s4 = priceFormat.format(l.price.toDouble());
					} else {
						s4 = "";
						s3 = "";
						s2 = "";
					}
					if (itrOfrs.hasNext()) {
						Level l = (Level) itrOfrs.next();
						s5 = priceFormat.format(l.price.toDouble());
						s6 = Long.toString(l.amount.ipart());
						s7 = l.components;
					} else {
						s7 = "";
						s6 = "";
						s5 = "";
					}

					bookStrBuilder.append(String.format(bidOfrFormat, s1, s2, s3, s4, s5, s6, s7));

				}
			}
		}
		bookStrBuilder.append(line());

		Map<MDElement, Level> structBids = bids.getStructured();
		Map<MDElement, Level> structOfrs = ofrs.getStructured();
		// Skips the trade kinds, _INVALID and LEVEL; a missing element or an invalid price or
		// amount shows as -.
		for (MDElement elem : MDElement.values()) {
			if (elem != MDElement.LAST_TRADE
					&& elem != MDElement.LAST_TRADE_NO_SIDE
					&& elem != MDElement.WORST_TRADE
					&& elem != MDElement._INVALID && elem != MDElement.LEVEL) {
				s1 = elem.toString();
				Level l = structBids.get(elem);
				if (l != null) {
					s2 = l.components;
					s3 = (MFFloat.isValid(l.amount)) ? Long.toString(l.amount.ipart()) : "-";
					s4 = (MFFloat.isValid(l.price)) ? priceFormat.format(l.price.toDouble()) : "-";
				} else {
					s4 = "-";
					s3 = "-";
					s2 = "-";
				}
				l = structOfrs.get(elem);
				if (l != null) {
					s5 = (MFFloat.isValid(l.price)) ? priceFormat.format(l.price.toDouble()) : "-";
					s6 = (MFFloat.isValid(l.amount)) ? Long.toString(l.amount.ipart()) : "-";
					s7 = l.components;
				} else {
					s7 = "-";
					s6 = "-";
					s5 = "-";
				}
				bookStrBuilder.append(String.format(bidOfrFormat, s1, s2, s3, s4, s5, s6, s7));
			}
		}
		
		bookStrBuilder.append(line());
		bookStrBuilder.append(String.format("   Trades : \n"));
		bookStrBuilder.append(line());
		
		String tradesFormat = "|%1$-21s|%2$-49s|%3$-20s|%4$-20s|%5$-49s|\n";
		bookStrBuilder.append(String.format(tradesFormat, "Timestamp", "Side", "Amount", "Price", "Type"));
		bookStrBuilder.append(line());
		
		Iterator itrTrades = getTradesIterator();
				
		while(itrTrades.hasNext()) {
		
			Trade t = (Trade) itrTrades.next();
			
			// Rebuilds the Date from the millisecond string stored by update(MDEntry).
			Date ts= new Date(Long.valueOf(t.timestamp).longValue());
			FieldPosition pos = new FieldPosition(0);
			
			s1 = timeFormat.format(ts,new StringBuffer(),pos).toString();
			s2 = t.side.toString();
			s3 = Long.toString(t.amount.ipart());
			s4 = priceFormat.format(t.price.toDouble());
			s5 = t.type.toString();
			
			bookStrBuilder.append(String.format(tradesFormat,s1,s2,s3,s4,s5));
		}
		
		bookStrBuilder.append(line());

		return bookStrBuilder.toString();
	}
	
	/**
	 * Rewinds and returns the one shared buffer, so an earlier iterator from here is reset too.
	 */
	public Iterator<Trade> getTradesIterator() {
		return trades.resetIter();
	}
}
