/*
 * Holds a received order, namely IDs, two timestamps, feed and market IDs, side, amount, price,
 * order type and time in force, and converts it to and from a ProtoByteBuffer. serialize and
 * deserialize share one fixed field layout in which the three enum-like fields travel as single
 * bytes through their val fields and get lookups, while amount and price go through the buffer's
 * MFFloat calls. getMsgType returns -1, and OrderReceivedMessage carries it after a user ID inside
 * a framed message. equals, compareTo and hashCode each cover all thirteen fields, and toString
 * delegates to dump.
 */
package com.pelsalix.api;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.MFFloat;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class OrderReceived
implements IMessage, Comparable<OrderReceived>, Serializable
{
	private static final long serialVersionUID = 1527716234L;
	/** 
	 * Generic type as specified in IMessage
	 */
	@Override public int getMsgType() { return -1; }

	public int sequenceID;
	public long orderID;
	public String clOrdID;
	public String modelID;
	public long timeApiServer;
	public long timeApiClient;
	public int feedID;
	public int marketID;
	public Side side;
	public MFFloat amount;
	public MFFloat price;
	public OrderType ordType;
	public TimeInForce timeInForce;

	public OrderReceived() {
	// These defaults give serialize, which reads each val, and dump, which calls each toString, a
	// value to work with on a fresh object; amount, price and the strings stay null.
	this.side = Side.BID;
	this.ordType = OrderType.MARKET;
	this.timeInForce = TimeInForce.DAY;
	}

	/**
	 * No defaults are applied here because deserialize assigns every field, enums included.
	 */
	public OrderReceived(ProtoByteBuffer dbb) {
		this.deserialize(dbb);
	}

	public OrderReceived(int sequenceID_,
		long orderID_,
		String clOrdID_,
		String modelID_,
		long timeApiServer_,
		long timeApiClient_,
		int feedID_,
		int marketID_,
		Side side_,
		MFFloat amount_,
		MFFloat price_,
		OrderType ordType_,
		TimeInForce timeInForce_)
	{
		this.sequenceID = sequenceID_;
		this.orderID = orderID_;
		this.clOrdID = clOrdID_;
		this.modelID = modelID_;
		this.timeApiServer = timeApiServer_;
		this.timeApiClient = timeApiClient_;
		this.feedID = feedID_;
		this.marketID = marketID_;
		this.side = side_;
		this.amount = amount_;
		this.price = price_;
		this.ordType = ordType_;
		this.timeInForce = timeInForce_;
	}

	@Override
	public boolean equals(Object rhs) {
		if (this == rhs) {
			return true;
		}
		// A failed cast leaves _r null, so a null rhs or an object of another class gives false
		// rather than an exception.
		OrderReceived _r = null;
		try {
			_r = (OrderReceived) rhs;
		} catch (ClassCastException ex) {}
		if (_r != null) {
			if(!(sequenceID==_r.sequenceID)) {
			return false;
		}
		if(!(orderID==_r.orderID)) {
			return false;
		}
		if (clOrdID != _r.clOrdID && (clOrdID == null || !clOrdID.equals(_r.clOrdID))) {
			return false;
		}
		if (modelID != _r.modelID && (modelID == null || !modelID.equals(_r.modelID))) {
			return false;
		}
		if(!(timeApiServer==_r.timeApiServer)) {
			return false;
		}
		if(!(timeApiClient==_r.timeApiClient)) {
			return false;
		}
		if (!(feedID == _r.feedID)) {
			return false;
		}
		if (!(marketID == _r.marketID)) {
			return false;
		}
		// side, the order type and time in force use the same test as the strings: both null, or
		// equal by equals.
		if (side != _r.side && (side == null || !side.equals(_r.side))) {
			return false;
		}
		// amount and price are compared by value with equals here, while compareTo uses
		// ComparatorUtil for them.
		if (amount != _r.amount && (amount == null || !amount.equals(_r.amount))) {
			return false;
		}
		if (price != _r.price && (price == null || !price.equals(_r.price))) {
			return false;
		}
		if (ordType != _r.ordType && (ordType == null || !ordType.equals(_r.ordType))) {
			return false;
		}
		if (timeInForce != _r.timeInForce && (timeInForce == null || !timeInForce.equals(_r.timeInForce))) {
			return false;
		}
			return true;
		} else {
			return false;
		}
	}

	@Override
	public int compareTo(OrderReceived rhs) {
		// A null rhs sorts after this object; otherwise the first differing field in declaration
		// order decides, starting with sequenceID.
		if (rhs == null) {
			return -1;
		}
		int c0;
		c0 = ComparatorUtil.compareTo(this.sequenceID, rhs.sequenceID);
		if (c0 != 0) {
			return c0;
		}
		int c1;
		c1 = ComparatorUtil.compareTo(this.orderID, rhs.orderID);
		if (c1 != 0) {
			return c1;
		}
		int c2;
		c2 = this.clOrdID.compareTo(rhs.clOrdID);
		if (c2 != 0) {
			return c2;
		}
		int c3;
		c3 = this.modelID.compareTo(rhs.modelID);
		if (c3 != 0) {
			return c3;
		}
		int c4;
		c4 = ComparatorUtil.compareTo(this.timeApiServer, rhs.timeApiServer);
		if (c4 != 0) {
			return c4;
		}
		int c5;
		c5 = ComparatorUtil.compareTo(this.timeApiClient, rhs.timeApiClient);
		if (c5 != 0) {
			return c5;
		}
		int c6;
		c6 = ComparatorUtil.compareTo(this.feedID, rhs.feedID);
		if (c6 != 0) {
			return c6;
		}
		int c7;
		c7 = ComparatorUtil.compareTo(this.marketID, rhs.marketID);
		if (c7 != 0) {
			return c7;
		}
		int c8;
		c8 = this.side.compareTo(rhs.side);
		if (c8 != 0) {
			return c8;
		}
		int c9;
		// amount and price are ordered after side, so two orders on the same side and market are
		// ranked by size before price.
		c9 = ComparatorUtil.compareTo(this.amount, rhs.amount);
		if (c9 != 0) {
			return c9;
		}
		int c10;
		c10 = ComparatorUtil.compareTo(this.price, rhs.price);
		if (c10 != 0) {
			return c10;
		}
		int c11;
		c11 = this.ordType.compareTo(rhs.ordType);
		if (c11 != 0) {
			return c11;
		}
		int c12;
		c12 = this.timeInForce.compareTo(rhs.timeInForce);
		if (c12 != 0) {
			return c12;
		}
		return 0;
	}

	@Override
	public int hashCode() {
		int __h = 0;
		__h = 5 * __h + this.sequenceID;
		// The int cast keeps only the low 32 bits of each long field, here and for the two
		// timestamps below.
		__h = 5 * __h + (int)this.orderID;
		// A null string adds no step, matching equals, where two nulls are equal.
		if (this.clOrdID != null) {
		__h = 5 * __h + this.clOrdID.hashCode();
		}
		if (this.modelID != null) {
		__h = 5 * __h + this.modelID.hashCode();
		}
		__h = 5 * __h + (int)this.timeApiServer;
		__h = 5 * __h + (int)this.timeApiClient;
		__h = 5 * __h + this.feedID;
		__h = 5 * __h + this.marketID;
		__h = 5 * __h + this.side.hashCode();
		__h = 5 * __h + this.amount.hashCode();
		__h = 5 * __h + this.price.hashCode();
		__h = 5 * __h + this.ordType.hashCode();
		__h = 5 * __h + this.timeInForce.hashCode();
		return __h;
	}

	@Override
	public void deserialize(final ProtoByteBuffer b) {
		// Reads in the same order serialize writes, so the buffer must start at sequenceID with no
		// header in front.
		this.sequenceID = b.getInt();
		this.orderID = b.getLong();
		this.clOrdID = b.getString();
		this.modelID = b.getString();
		this.timeApiServer = b.getLong();
		this.timeApiClient = b.getLong();
		this.feedID = b.getInt();
		this.marketID = b.getInt();
		// Each enum-like field is one byte; get maps it back to the value whose val was written.
		this.side = Side.get(b.getByte());
		// amount, then price, each read through getMFFloat to match putMFFloat in serialize.
		this.amount = b.getMFFloat();
		this.price = b.getMFFloat();
		this.ordType = OrderType.get(b.getByte());
		this.timeInForce = TimeInForce.get(b.getByte());
	}

	@Override
	public void serialize(final ProtoByteBuffer b) {
		// Writes field bytes only; the enclosing OrderReceivedMessage adds the header and
		// finalizes the frame.
		b.putInt(this.sequenceID);
		b.putLong(this.orderID);
		b.putString(this.clOrdID);
		b.putString(this.modelID);
		b.putLong(this.timeApiServer);
		b.putLong(this.timeApiClient);
		b.putInt(this.feedID);
		b.putInt(this.marketID);
		// Each enum-like field goes out as its one-byte val, which deserialize reverses with get.
		b.putByte(this.side.val);
		b.putMFFloat(this.amount);
		b.putMFFloat(this.price);
		b.putByte(this.ordType.val);
		b.putByte(this.timeInForce.val);
	}
	/**
	 * String representation generated by {@link TextWriter}.
	 */
	public String toString() {
		// Builds "<OrderReceived ", then the bracketed fields from dump, then ">".
		StringBuffer buf = new StringBuffer();
		String pfx = "<OrderReceived ";
		TextWriter wr = new TextWriter(buf, true, 0);
		wr.write_raw(pfx);
		this.dump(wr);
		wr.write_raw(">");
		return buf.toString();
	}
	/**
	 * Support for writing an object using {@link TextWriter}
	 */
	public void dump(TextWriter wr) {
		TextWriter.State __state;
		// Opens the field group; the same state object must reach pop at the end to close it.
		__state = wr.push("(", true);
		wr.newfield();
		wr.write_raw("sequenceID=");
		wr.write(this.sequenceID);
		wr.newfield();
		wr.write_raw("orderID=");
		wr.write(this.orderID);
		wr.newfield();
		wr.write_raw("clOrdID=");
		wr.write(this.clOrdID);
		wr.newfield();
		wr.write_raw("modelID=");
		wr.write(this.modelID);
		wr.newfield();
		wr.write_raw("timeApiServer=");
		wr.write(this.timeApiServer);
		wr.newfield();
		wr.write_raw("timeApiClient=");
		wr.write(this.timeApiClient);
		wr.newfield();
		wr.write_raw("feedID=");
		wr.write(this.feedID);
		wr.newfield();
		wr.write_raw("marketID=");
		wr.write(this.marketID);
		wr.newfield();
		wr.write_raw("side=");
		// Enum-like fields are printed through their own toString and written raw.
		wr.write_raw(this.side.toString());
		wr.newfield();
		wr.write_raw("amount=");
		// A null amount or price is printed as the text null instead of calling toString on it.
		if (this.amount != null) {
		wr.write_raw(this.amount.toString());
		} else {
		wr.write_raw("null");
		}
		wr.newfield();
		wr.write_raw("price=");
		if (this.price != null) {
		wr.write_raw(this.price.toString());
		} else {
		wr.write_raw("null");
		}
		wr.newfield();
		wr.write_raw("ordType=");
		wr.write_raw(this.ordType.toString());
		wr.newfield();
		wr.write_raw("timeInForce=");
		wr.write_raw(this.timeInForce.toString());

		wr.pop(")", __state);
	}
}
