/*
 * Carries one market's rate for a settlement time as a message that serializes the int market ID,
 * the long settlement time and the decimal rate, in that order. serialize and deserialize must
 * keep the same order, and the buffer constructor fills a new instance by calling deserialize.
 * Equality, ordering and hashing all use these three fields, and toString renders them through
 * dump.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.MFDecimal;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

final class MarketRate implements IMessage, Comparable<MarketRate>, Serializable {

	@Override
	public int getMsgType() { return -1; }

	public MarketRate() {
		super();
	}

	/**
	 * Reads fields from the buffer's current position, so the buffer must be positioned at a
	 * MarketRate written by serialize.
	 */
	protected MarketRate(ProtoByteBuffer buffer) {
		super();
		this.deserialize(buffer);
	}

	public MarketRate(int marketID, long settlTime, MFDecimal rate) {
		this.marketID = marketID;
		this.settlTime = settlTime;
		this.rate = rate;
	}

	/**
	 * Object equals()     
	 */
	public boolean equals(final Object rhs) {
		if (this == rhs) {
			return true;
		}

		MarketRate _r = null;
		try {
			_r = (MarketRate)rhs;
		} catch (ClassCastException ex) {
		};

		if (_r == null) {
			return false;
		}

		if (!(this.marketID == _r.marketID)) return false;
		if (!(this.settlTime == _r.settlTime)) return false;
		if (this.rate != _r.rate && this.rate != null && !this.rate.equals(_r.rate)) return false;
		return true;
	}

	/**
	 * Object compareTo()
	 * compare by primary key : [ marketID, settlTime, rate ]
	 */
	public int compareTo(final MarketRate rhs) {
		if (rhs == null) {
			return -1;
	}

		int c0;

		// Orders by market ID first, then settlement time, then rate; a null argument returns -1,
		// so this instance sorts before null.
		c0 = ComparatorUtil.compareTo(marketID, rhs.marketID);
		if (c0 != 0) {
			return c0;
		}

		c0 = ComparatorUtil.compareTo(settlTime, rhs.settlTime);
		if (c0 != 0) {
			return c0;
	}

		c0 = rate.compareTo(rhs.rate);
		if (c0 != 0) {
			return c0;
		}

		return 0;
	}

	/**
	 * Object hashCode()
	 */
	public int hashCode() {
		int __h = 0;

		__h = 5 * __h + marketID;
		// The cast keeps only the low 32 bits of the time; with marketID 3, settlTime 7 and a null
		// rate the hash is 5*3+7=22.
		__h = 5 * __h + (int) settlTime;

		if (rate != null) {
			__h = 5 * __h + rate.hashCode();
	}

		return __h;
	}

	/**
	 * Marshal.deserialize
	 */
	public void deserialize(ProtoByteBuffer buffer) {
		marketID = buffer.getInt();
		settlTime = buffer.getLong();
		rate = buffer.getMFDecimal();
	}

	/**
	 * Marshal.serialize
	 */
	public void serialize(ProtoByteBuffer buffer) {
		// This write order must match the read order in deserialize, or values are read back into
		// the wrong fields.
		buffer.putInt(marketID);
		buffer.putLong(settlTime);
		buffer.putMFDecimal(rate);
	}

	/**
	 * Object dump routines.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		String pfx = "<MarketRate ";
		TextWriter wr = new TextWriter(buf, true, 0);
		wr.write_raw(pfx);
		dump(wr);
		wr.write_raw(">");
		return buf.toString();
	}

	protected void dump(TextWriter wr) {
		TextWriter.State __state = wr.push("(", true);
		wr.newfield(); wr.write_raw("marketID="); wr.write(marketID);
		wr.newfield(); wr.write_raw("settlTime="); wr.write(settlTime);
		wr.newfield(); wr.write_raw("rate="); if (rate != null) wr.write_raw(rate.toString()); else wr.write_raw("null");
		wr.pop(")", __state);
	}

	public int marketID; // Market ID
	public long settlTime;	// Settlement time
	public MFDecimal rate;	// Rate

	private static final long serialVersionUID = 1527716234L;
}
