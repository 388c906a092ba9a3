package com.pelsalix.messaging;

import com.pelsalix.api.Side;
import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.MFFloat;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

/**
 * Quote line message. The same field order is used by serialize and deserialize; any change to one
 * must be matched in the other.
 */
public final class MFQuote implements IMessage, Comparable<MFQuote>, Serializable {

	@Override
	public int getMsgType() { return -1; }

	public MFQuote() {
		// The no-arg constructor defaults side to BID. The other fields stay null until they are
		// set or deserialized.
		this.side = Side.BID;
	}
	/** {@link MFQuote} is deserialize constructor. */
	protected MFQuote(ProtoByteBuffer buffer) { super(); this.deserialize(buffer); }

	/**
	 * {@link MFQuote} constructor. 
	 * @param quoteID The ID of this quote line.
	 * @param price The price of this quote line.
	 * @param amount The amount of this quote line. 
	 * @param side The side of this quote line.
	 * @param detail Details.
	 */
	public MFQuote(String quoteID, MFFloat price, MFFloat amount, Side side, String detail) {
		this.quoteID = quoteID; this.price = price; this.amount = amount; this.side = side; this.detail = detail;
	} 

	/**
	 * Object equals()     
	 */
	public boolean equals(final Object rhs) {
		if (this == rhs) {
			return true;
		}

		MFQuote _r = null;
		try {
			_r = (MFQuote)rhs;
		} catch (ClassCastException ex) {
		};

		if (_r == null) {
			return false;
		}

		if (this.quoteID != _r.quoteID && (this.quoteID == null || !this.quoteID.equals(_r.quoteID))) return false;
		if (this.price != _r.price && (this.price == null || !this.price.equals(_r.price))) return false;
		if (this.amount != _r.amount && (this.amount == null || !this.amount.equals(_r.amount))) return false;
		if (this.side != _r.side && this.side != null && !this.side.equals(_r.side)) return false;
		if (this.detail != _r.detail && (this.detail == null || !this.detail.equals(_r.detail))) return false;
		return true;         
	}

	/**
	 * Object compareTo()
	 * compare by primary key : [ quoteID, price, amount, side, detail ]
	 */
	public int compareTo(final MFQuote rhs) {
		if (rhs == null) {
			return -1;
		}

		int c0;
		
		c0 = quoteID.compareTo(rhs.quoteID);
		if (c0 != 0) {
			return c0;
		}
		
		c0 = ComparatorUtil.compareTo(price, rhs.price);
		if (c0 != 0) {
			return c0;
		}
		
		c0 = ComparatorUtil.compareTo(amount, rhs.amount);
		if (c0 != 0) {
			return c0;
		} 
		
		c0 = side.compareTo(rhs.side);
		if (c0 != 0) {
			return c0;
		}
		
		c0 = detail.compareTo(rhs.detail);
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

		if (quoteID != null) {
			__h = 5 * __h + quoteID.hashCode();
		}

		// Each field is folded in as h = 5*h + fieldHash. For example, a quoteID hash of 2 and a
		// price hash of 3 give 5*2+3 = 13 before amount is added. A null quoteID or detail
		// contributes nothing to the hash.
		__h = 5 * __h + price.hashCode();
		__h = 5 * __h + amount.hashCode();
		__h = 5 * __h + side.hashCode();

		if (detail != null) {
			__h = 5 * __h + detail.hashCode();
		}

		return __h;
	}

	/**
	 * Marshal.deserialize
	 */
	public void deserialize(ProtoByteBuffer buffer) {
		// Wire order is quoteID, price, amount, side byte, detail. It must stay identical to
		// serialize.
		quoteID = buffer.getString();
		price = buffer.getMFFloat();
		amount = buffer.getMFFloat();
		// Side is carried as a single byte and mapped back through Side.get.
		side = Side.get(buffer.getByte());
		detail = buffer.getString();
	}

	/**
	 * Marshal.serialize
	 */
	public void serialize(ProtoByteBuffer buffer) {
		buffer.putString(quoteID);
		buffer.putMFFloat(price);
		buffer.putMFFloat(amount);
		// Only the side's byte value is written. Side.get on the reading end must map it back to
		// the same constant.
		buffer.putByte(side.val);
		buffer.putString(detail);
	}

	/**
	 * Object dump routines.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		String pfx = "<MFQuote ";
		TextWriter wr = new TextWriter(buf, true, 0);
		wr.write_raw(pfx);
		dump(wr);
		wr.write_raw(">");
		return buf.toString();
	}

	protected void dump(TextWriter wr) {
		TextWriter.State __state = wr.push("(", true);
		wr.newfield(); wr.write_raw("quoteID="); wr.write(quoteID);
		wr.newfield(); wr.write_raw("price="); if (price != null) wr.write_raw(price.toString()); else wr.write_raw("null");
		wr.newfield(); wr.write_raw("amount="); if (amount != null) wr.write_raw(amount.toString()); else wr.write_raw("null");
		wr.newfield(); wr.write_raw("side="); wr.write_raw(side.toString());
		wr.newfield(); wr.write_raw("detail="); wr.write(detail);
		wr.pop(")", __state);
	}

	public String quoteID;	// ID of this Quote
	public MFFloat price;	// Price of this Quote
	public MFFloat amount;	// Amount of this Quote
	public Side side;	// Side of this Quote
	public String detail;	// Details

	private static final long serialVersionUID = 1527716234L;
};
