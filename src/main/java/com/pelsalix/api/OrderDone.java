/*
 * Holds the fields of a finished order, namely sequence and order IDs, three string IDs, four
 * timestamps and feed and market IDs, and moves them between objects and a ProtoByteBuffer.
 * serialize and deserialize write and read every field in one fixed order with no header, so a
 * change to one must be made to the other. equals, hashCode and compareTo each take all eleven
 * fields into account, and toString wraps dump, which prints the fields through a TextWriter. The
 * fields are public and mutable, so an instance held in a hash set or sorted collection must not
 * be changed while it is there.
 */
package com.pelsalix.api;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class OrderDone
implements IMessage, Comparable<OrderDone>, Serializable
{
	private static final long serialVersionUID = 1527716234L;
	/** 
	 * Generic type as specified in IMessage
	 */
	@Override public int getMsgType() { return -1; }

	public int sequenceID;
	public long orderID;
	public String clOrdID;
	public String exOrdID;
	public String modelID;
	public long timeExchange;
	public long timeHandler;
	public long timeApiServer;
	public long timeApiClient;
	public int feedID;
	public int marketID;

	public OrderDone() {
	}

	/**
	 * Fills every field from the buffer's current position, so the buffer must be placed at
	 * sequenceID in the layout serialize writes.
	 */
	public OrderDone(ProtoByteBuffer dbb) {
		this.deserialize(dbb);
	}

	public OrderDone(int sequenceID_,
		long orderID_,
		String clOrdID_,
		String exOrdID_,
		String modelID_,
		long timeExchange_,
		long timeHandler_,
		long timeApiServer_,
		long timeApiClient_,
		int feedID_,
		int marketID_)
	{
		this.sequenceID = sequenceID_;
		this.orderID = orderID_;
		this.clOrdID = clOrdID_;
		this.exOrdID = exOrdID_;
		this.modelID = modelID_;
		this.timeExchange = timeExchange_;
		this.timeHandler = timeHandler_;
		this.timeApiServer = timeApiServer_;
		this.timeApiClient = timeApiClient_;
		this.feedID = feedID_;
		this.marketID = marketID_;
	}

	@Override
	public boolean equals(Object rhs) {
		if (this == rhs) {
			return true;
		}
		// A failed cast, like a null rhs, leaves _r null and returns false below, so an object of
		// another class is unequal instead of throwing.
		OrderDone _r = null;
		try {
			_r = (OrderDone) rhs;
		} catch (ClassCastException ex) {}
		if (_r != null) {
			if(!(sequenceID==_r.sequenceID)) {
			return false;
		}
		if(!(orderID==_r.orderID)) {
			return false;
		}
		// Strings match when both are null or equal by value; a null on one side and text on the
		// other is unequal.
		if (clOrdID != _r.clOrdID && (clOrdID == null || !clOrdID.equals(_r.clOrdID))) {
			return false;
		}
		if (exOrdID != _r.exOrdID && (exOrdID == null || !exOrdID.equals(_r.exOrdID))) {
			return false;
		}
		if (modelID != _r.modelID && (modelID == null || !modelID.equals(_r.modelID))) {
			return false;
		}
		if(!(timeExchange==_r.timeExchange)) {
			return false;
		}
		if(!(timeHandler==_r.timeHandler)) {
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
			return true;
		} else {
			return false;
		}
	}

	@Override
	public int compareTo(OrderDone rhs) {
		// A null rhs sorts after this object.
		if (rhs == null) {
			return -1;
		}
		int c0;
		// Fields are compared in declaration order and the first difference decides, so sequenceID
		// outranks orderID, which outranks every later field.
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
		// Strings use String's natural order, character by character, so a clOrdID of A10 sorts
		// before A9.
		c2 = this.clOrdID.compareTo(rhs.clOrdID);
		if (c2 != 0) {
			return c2;
		}
		int c3;
		c3 = this.exOrdID.compareTo(rhs.exOrdID);
		if (c3 != 0) {
			return c3;
		}
		int c4;
		c4 = this.modelID.compareTo(rhs.modelID);
		if (c4 != 0) {
			return c4;
		}
		int c5;
		c5 = ComparatorUtil.compareTo(this.timeExchange, rhs.timeExchange);
		if (c5 != 0) {
			return c5;
		}
		int c6;
		c6 = ComparatorUtil.compareTo(this.timeHandler, rhs.timeHandler);
		if (c6 != 0) {
			return c6;
		}
		int c7;
		c7 = ComparatorUtil.compareTo(this.timeApiServer, rhs.timeApiServer);
		if (c7 != 0) {
			return c7;
		}
		int c8;
		c8 = ComparatorUtil.compareTo(this.timeApiClient, rhs.timeApiClient);
		if (c8 != 0) {
			return c8;
		}
		int c9;
		c9 = ComparatorUtil.compareTo(this.feedID, rhs.feedID);
		if (c9 != 0) {
			return c9;
		}
		int c10;
		c10 = ComparatorUtil.compareTo(this.marketID, rhs.marketID);
		if (c10 != 0) {
			return c10;
		}
		return 0;
	}

	@Override
	public int hashCode() {
		int __h = 0;
		// Each step multiplies by 5 and adds the next field; e.g. sequenceID 1 then orderID 2 give
		// 1, then 5*1+2 = 7. Overflow wraps around, which only changes the hash value.
		__h = 5 * __h + this.sequenceID;
		// The cast keeps only the low 32 bits, so order IDs differing only above bit 31 hash
		// alike, while equals still tells them apart.
		__h = 5 * __h + (int)this.orderID;
		// A null string adds no step at all, which stays consistent with equals, where two nulls
		// match.
		if (this.clOrdID != null) {
		__h = 5 * __h + this.clOrdID.hashCode();
		}
		if (this.exOrdID != null) {
		__h = 5 * __h + this.exOrdID.hashCode();
		}
		if (this.modelID != null) {
		__h = 5 * __h + this.modelID.hashCode();
		}
		__h = 5 * __h + (int)this.timeExchange;
		__h = 5 * __h + (int)this.timeHandler;
		__h = 5 * __h + (int)this.timeApiServer;
		__h = 5 * __h + (int)this.timeApiClient;
		__h = 5 * __h + this.feedID;
		__h = 5 * __h + this.marketID;
		return __h;
	}

	@Override
	public void deserialize(final ProtoByteBuffer b) {
		// Reads in exactly the order serialize writes: int, long, three strings, four longs, two
		// ints. Reordering either method breaks reading data the other produced.
		this.sequenceID = b.getInt();
		this.orderID = b.getLong();
		this.clOrdID = b.getString();
		this.exOrdID = b.getString();
		this.modelID = b.getString();
		this.timeExchange = b.getLong();
		this.timeHandler = b.getLong();
		this.timeApiServer = b.getLong();
		this.timeApiClient = b.getLong();
		this.feedID = b.getInt();
		this.marketID = b.getInt();
	}

	@Override
	public void serialize(final ProtoByteBuffer b) {
		// Writes the field bytes only, with no type header or length.
		b.putInt(this.sequenceID);
		b.putLong(this.orderID);
		b.putString(this.clOrdID);
		b.putString(this.exOrdID);
		b.putString(this.modelID);
		b.putLong(this.timeExchange);
		b.putLong(this.timeHandler);
		b.putLong(this.timeApiServer);
		b.putLong(this.timeApiClient);
		b.putInt(this.feedID);
		b.putInt(this.marketID);
	}
	/**
	 * String representation generated by {@link TextWriter}.
	 */
	public String toString() {
		// Builds "<OrderDone ", then the bracketed fields from dump, then ">".
		StringBuffer buf = new StringBuffer();
		String pfx = "<OrderDone ";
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
		// The state returned by push must go back to the matching pop at the end so the writer's
		// nesting is restored.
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
		wr.write_raw("exOrdID=");
		wr.write(this.exOrdID);
		wr.newfield();
		wr.write_raw("modelID=");
		wr.write(this.modelID);
		wr.newfield();
		wr.write_raw("timeExchange=");
		wr.write(this.timeExchange);
		wr.newfield();
		wr.write_raw("timeHandler=");
		wr.write(this.timeHandler);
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

		wr.pop(")", __state);
	}
}
