package com.pelsalix.api;

import java.io.Serializable;

///
/// trade date and settle date of a feed market.
///
public final class DateRollover implements IMessage, Comparable<DateRollover>, Serializable {

	/**
	 * Same shared serialVersionUID as the other message classes.
	 */
	private static final long serialVersionUID = 1527787053L;
	
	/**
	 * Returns -1 because DateRollover has no message ID of its own and only travels inside
	 * DateRolloverMessage.
	 */
	public int getMsgType() { return -1; }

    public        FeedMarketID fmID;
    public        long         tradeDate;
    public        long         settleDate;

    // - default constructor
	public DateRollover() {
		super();
	}

	protected DateRollover(ProtoByteBuffer aByteBuffer) {
		super();
		deserialize(aByteBuffer);
	}

	public DateRollover(FeedMarketID fmID, long tradeDate, long settleDate) {
		super();
		this.fmID       = fmID;
		this.tradeDate  = tradeDate;
		this.settleDate = settleDate;
	}

	/// - compare two DateRollover objects, return false if not equal
	@Override public boolean equals(Object rhs) {
		if (this == rhs) return true;
		DateRollover other = null;
		try {
			other = (DateRollover) rhs;
		} catch (ClassCastException e) {
			   }
		if (other != null) {
		// A null fmID here matches any fmID on the other side.
		if (this.fmID != other.fmID && this.fmID != null && !this.fmID.equals(other.fmID)) {
			return false;
		}
		if (this.tradeDate != other.tradeDate) {
			return false;
		}
		if (this.settleDate != other.settleDate) {
			return false;
		}
		else return true;
		}
		else return false;
	}

	// - compare two DateRollover objects, return 0 if equal, negative or positive otherwise
	@Override public int compareTo(DateRollover rhs) {
		if (rhs == null) return -1;
		// Throws NullPointerException if either fmID is null.
		int c0 = fmID.compareTo(rhs.fmID);
		if (c0 != 0) return c0;
		int c1 = ComparatorUtil.compareTo(tradeDate, rhs.tradeDate);
		if (c1 != 0) return c1;
		int c2 = ComparatorUtil.compareTo(settleDate, rhs.settleDate);
		if (c2 != 0) return c2;
		return 0;
	}

	// - compute hash code for this object
	@Override public int hashCode() {
		int hash = 0;
		// Throws NullPointerException when fmID is null, although equals accepts null.
		hash = 5 * hash + fmID.hashCode();
		// Only the low 32 bits of each date go into the hash.
		hash = 5 * hash + (int)tradeDate;
		hash = 5 * hash + (int)settleDate;
		return hash;
	}

	// - deserialize this object from the given byte buffer
    @Override public void deserialize(ProtoByteBuffer aByteBuffer) {
		// Always creates a new FeedMarketID, so fmID is never null after deserialize.
		this.fmID                  = new FeedMarketID();
		this.fmID.deserialize(aByteBuffer);
		this.tradeDate             = aByteBuffer.getLong();
		this.settleDate            = aByteBuffer.getLong();
	}

	// - serialize this object to the given byte buffer
    @Override public void serialize(ProtoByteBuffer aByteBuffer) {
		// A null fmID is written as a default FeedMarketID, keeping the wire layout fixed. It is
		// read back as that default object, not as null.
		if (this.fmID == null) {
			// - write an empty object if we were sent null
			(new FeedMarketID()).serialize(aByteBuffer);
		}
		else {
			this.fmID.serialize(aByteBuffer);
		}
		aByteBuffer.putLong(this.tradeDate);
		aByteBuffer.putLong(this.settleDate);
	}

	// - one-line toString
	@Override public String toString() {
		StringBuffer buf     = new StringBuffer();
		String       pfx     = "<DateRollover ";
		TextWriter   wr      = new TextWriter(buf, true, 0);
		                       wr.write_raw(pfx);
		this.dump(wr);
		                       wr.write_raw(">");
		return buf.toString();
	}

	// - output this object to the given TextWriter object
	protected void dump(TextWriter wr) {
		TextWriter.State state = wr.push("(", false);
		wr.newfield();
		wr.write_raw ("fmID=");
		if (this.fmID != null) {
			this.fmID.dump(wr);
		}
		wr.newfield();
		wr.write_raw ("tradeDate=");
		wr.write     (this.tradeDate);
		wr.newfield();
		wr.write_raw ("settleDate=");
		wr.write     (this.settleDate);
		wr.pop(")", state);
	}

}
