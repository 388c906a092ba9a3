/*
 * Message holding a rate for one market at one settlement time. `serialize` and `deserialize` move
 * its three fields through a `ProtoByteBuffer` in the same fixed order: int, long, then decimal.
 * `equals`, `hashCode` and `compareTo` all work on those same fields, and `toString` delegates to
 * `dump` through a `TextWriter`.
 */
package com.pelsalix.api;

import java.io.Serializable;

final class MarketRate implements IMessage, Comparable<MarketRate>, Serializable {

	private static final long serialVersionUID = 1527787053;
	public int marketID;
	public long settlTime;
	public MFDecimal rate;

	public int getMsgType() {
		return -1;
	}

	public MarketRate() {
		super();
	}



	/**
	 * Fills the fields straight from the buffer, which must be positioned at the start of this
	 * record.
	 */
	protected MarketRate(ProtoByteBuffer buffer) {
		deserialize(buffer);
	}

	public MarketRate(
			int marketID,
			long settlTime,
			MFDecimal rate) {
		this.marketID = marketID;
		this.settlTime = settlTime;
		this.rate = rate;
	}


	public boolean equals(Object rhs) {
		if (this == rhs) {
			return true;
		}
		MarketRate other = null;
		try {
			// A non-`MarketRate` argument fails the cast and leaves `other` null, and a null
			// argument also ends in null, so both return false.
			other = (MarketRate)rhs;
		}
		catch (ClassCastException useless) {
			// nothing to do -- other stays null graciously
		}
		if (other != null) {
			if (this.marketID != other.marketID) {
				return false;
			}
			if (this.settlTime != other.settlTime) {
				return false;
			}
			// Rates match if they are the same reference or both are non-null and
			// `MFDecimal.equals` holds, which compares the stored text.
			if (this.rate != other.rate && (this.rate == null || other.rate == null || !this.rate.equals(other.rate))) {
				return false;
			}

			return true;
		}
		return false;
	}

	public int compareTo(MarketRate rhs) {
		int cmp;
		// A null argument sorts after this object.
		if (rhs == null) {
			return -1;
		}

		// this.marketID is of primary type int
		cmp = ComparatorUtil.compareTo(this.marketID, rhs.marketID);
		if (cmp != 0) {
			return cmp;
		}

		// this.settlTime is of primary type long
		cmp = ComparatorUtil.compareTo(this.settlTime, rhs.settlTime);
		if (cmp != 0) {
			return cmp;
		}

		// Compares rates numerically through `MFDecimal`, so a null rate throws
		// `NullPointerException` and a sentinel rate throws `UnsupportedOperationException`.
		cmp = this.rate.compareTo(rhs.rate);
		if (cmp != 0) {
			return cmp;
		}
		return 0;
	}
	
	public int hashCode() {
		int hash = 0;

		hash = 5*hash + this.marketID;

		// The cast keeps only the low 32 bits of `settlTime`.
		hash = 5*hash + (int)this.settlTime;

		if (this.rate != null) {
			hash = 5*hash + this.rate.hashCode();
		}

		return hash;
	}

	/**
	 * The read order must mirror `serialize` exactly, or fields are taken from the wrong bytes.
	 */
	public void deserialize(ProtoByteBuffer buffer) {
		// class MarketRate
		this.marketID = buffer.getInt();

		this.settlTime = buffer.getLong();

		this.rate = buffer.getMFDecimal();

	}

	public void serialize(ProtoByteBuffer buffer) {
		// class MarketRate
		buffer.putInt(this.marketID);

		buffer.putLong(this.settlTime);

		buffer.putMFDecimal(this.rate);

	}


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
		// Wraps the fields in parentheses; `pop` restores the state that `push` saved.
		TextWriter.State state = wr.push("(", true);
		wr.newfield();
		wr.write_raw("marketID="); wr.write(this.marketID);
		wr.newfield();
		wr.write_raw("settlTime="); wr.write(this.settlTime);
		wr.newfield();
		wr.write_raw("rate="); if(this.rate != null) wr.write_raw(this.rate.toString()); else wr.write_raw("null"); 
		wr.pop(")", state);
	}
}
