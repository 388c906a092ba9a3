/*
 * Holds one rate quote: a market ID, a settlement time and the rate as a decimal string, with
 * equality, ordering, hashing, a binary wire form and a text dump. serialize and deserializeZeroGC
 * write and read the three fields in the same order (int, long, string), so a change to one must
 * be matched in the other.
 */
package com.pelsalix.zerogc.api;

import java.io.Serializable;

/**
 * MarketRate is a listed forward rate quote.  This concept exists for
 * clearing purposes.  An Internal Rate of Return (IRR) is computed 
 * between two dated cash flows to produce consistent settlement prices
 * for listed futures.
 * 
 */
public final class MarketRate implements IMessage, Comparable<MarketRate>,
		Serializable {

	private static final long serialVersionUID = 1527787054L;

	@Override
	public int getMsgType() {
		return -1;
	}

	public MarketRate() {
	}

	protected MarketRate( ZeroGCProtoByteBuffer buffer) {
		deserializeZeroGC(buffer);
	}

	/**
	 * Stores the given MFString by reference, so later changes to that object show up in this
	 * quote.
	 */
	public MarketRate(int marketID, long settlTime, MFString rate) {
		this.marketID = marketID;
		this.settlTime = settlTime;
		this.rate = rate;
	}

	/** MarketDataProvider.MarketID */
	public int marketID;

	/** Settlement time. */
	public long settlTime;

	/** Representing a Libor Rate, or other YLD rates. Value as decimal. */
	public MFString rate;

	/**
	 * Copies the characters into this object's existing rate instead of sharing src's, so
	 * this.rate must already be set.
	 */
	public void deepCopy(MarketRate src) {
		this.marketID = src.marketID;
		this.settlTime = src.settlTime;
		this.rate.deepCopy(src.rate);
	}

	@Override
	public boolean equals( Object rhs) {
		if (this == rhs)
			return true;
		MarketRate _r = null;
		try {
			_r = (MarketRate) rhs;
		} catch (ClassCastException ex) {
			;
		}
		if (_r != null) {
			if (this.marketID != _r.marketID)
				return false;
			if (this.settlTime != _r.settlTime)
				return false;
			if (this.rate != _r.rate
					&& this.rate != null && !this.rate.equals(_r.rate))
				return false;

			return true;
		}
		return false;
	}

	@Override
	public int compareTo(MarketRate rhs) {
		// A null argument sorts after this quote. Otherwise fields are compared in marketID,
		// settlTime, rate order, and the first nonzero result wins.
		if (rhs == null) {
			return -1;
		}
		int c0 = ComparatorUtil.compareTo(this.marketID, rhs.marketID);
		if (c0 != 0)
			return c0;

		int c1 = ComparatorUtil.compareTo(this.settlTime, rhs.settlTime);
		if (c1 != 0)
			return c1;

		int c2 = this.rate.compareTo(rhs.rate);
		if (c2 != 0)
			return c2;

		return 0;
	}

	@Override
	public int hashCode() {
		int __h = 0;
		// Folds the fields with multiplier 5, and settlTime adds only its low 32 bits through the
		// int cast. For marketID 3, settlTime 10 and rate hash h, the result is (3*5+10)*5+h =
		// 125+h.
		__h = 5 * __h + this.marketID;
		__h = 5 * __h + (int) settlTime;
		if (rate != null) {
			__h = 5 * __h + rate.hashCode();
		}

		return __h;
	}

	public void deserializeZeroGC( ZeroGCProtoByteBuffer buffer) {
		this.marketID = buffer.getInt();
		this.settlTime = buffer.getLong();
		// The existing rate object is reused and filled in place; a new one is allocated only when
		// none exists yet.
		if (this.rate == null) {
			this.rate = new MFString();
		}
		buffer.getMFString(this.rate);
	}

	public void serialize( ZeroGCProtoByteBuffer buffer) {
		buffer.putInt(this.marketID);
		buffer.putLong(this.settlTime);
		buffer.putMFString(this.rate);
	}

	@Override
	public String toString() {
		StringBuffer buf = new StringBuffer();
		
		String pfx = "<MarketRate ";              

		TextWriter wr = new TextWriter(buf, true, 0);
		wr.write_raw(pfx);
		this.dump(wr);
		wr.write_raw(">");
		return buf.toString();
	}

	protected void dump( TextWriter wr) {
		TextWriter.State __state = wr.push("(", true);
		wr.newfield();
		wr.write_raw("marketID=");
		wr.write(marketID);
		wr.newfield();
		wr.write_raw("settlTime=");
		wr.write(settlTime);
		wr.newfield();
		wr.write_raw("rate=");
		wr.write(rate);
		wr.pop(")", __state);
	}

}
