/*
 * Holds one acknowledgement record for a captured trade: three int identifiers, an exec ID string,
 * a TradeStatus, free text, three long timestamps and a detail string. serialize and deserialize
 * write and read the fields in one fixed order on a ProtoByteBuffer, so the two must change
 * together; reordering or adding a field in one alone shifts every later read. equals, compareTo
 * and hashCode walk the same fields in declaration order, and toString renders them through dump.
 * getMsgType gives -1; the message ID used on the wire belongs to TradeCaptureAckMessage, which
 * wraps this record.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

@SuppressWarnings("all")
public final class TradeCaptureAck implements IMessage, Comparable<TradeCaptureAck>, Serializable {

	private static final long serialVersionUID = 1527716234L;

	public int getMsgType() {return -1;}

	public int sequenceID;
	public int feedID;
	public int marketID;
	public String execID;
	public TradeStatus status;
	public String text;
	public long timeHandler;
	public long timeApiServer;
	public long timeApiClient;
	public String detail;

	/**
	 * Status starts as REJECTED so that serialize, which writes status.val, and hashCode have a
	 * value to read; numbers start at zero and strings at null.
	 */
	public TradeCaptureAck() {
		this.status = TradeStatus.REJECTED;
	}
	
	/**
	 * Fills every field from the buffer in wire order.
	 */
	protected TradeCaptureAck(ProtoByteBuffer buffer) {
		this.deserialize(buffer);
	}
	
	public TradeCaptureAck(int sequenceID, int feedID, int marketID, String execID, TradeStatus status, String text, long timeHandler, long timeApiServer, long timeApiClient, String detail) {
		this.sequenceID = sequenceID;
		this.feedID = feedID;
		this.marketID = marketID;
		this.execID = execID;
		this.status = status;
		this.text = text;
		this.timeHandler = timeHandler;
		this.timeApiServer = timeApiServer;
		this.timeApiClient = timeApiClient;
		this.detail = detail;
	}

	/**
	 * A null or foreign-typed argument leaves _r null after the cast attempt and yields false.
	 */
	public boolean equals(Object rhs) {
		if (this == rhs) return true;
		TradeCaptureAck _r = null;
		try {
			_r = (TradeCaptureAck)rhs;
		} catch(ClassCastException ex) { }
		if (_r != null) {
			if (this.sequenceID != _r.sequenceID) return false;
			if (this.feedID != _r.feedID) return false;
			if (this.marketID != _r.marketID) return false;
			// Identical references, including both null, match before String.equals is reached.
			if (this.execID != _r.execID && this.execID != null && !this.execID.equals(_r.execID )) return false;
			if (this.status != _r.status && this.status != null && !this.status.equals(_r.status)) return false;
			if (this.text != _r.text && this.text != null && !this.text.equals(_r.text)) return false;
			if (this.timeHandler != _r.timeHandler) return false;
			if (this.timeApiServer != _r.timeApiServer) return false;
			if (this.timeApiClient != _r.timeApiClient) return false;
			if (this.detail != _r.detail && this.detail != null && !this.detail.equals(_r.detail )) return false;
			return true;
		}
		return false;
	}

	/**
	 * Orders by fields in declaration order, and the first non-zero result decides; with
	 * sequenceID 3 against 5 the result is negative before any string is compared. A null argument
	 * sorts this object first.
	 */
	public int compareTo(TradeCaptureAck rhs) {
		if (rhs == null) return -1;
		int c0 = ComparatorUtil.compareTo(this.sequenceID, rhs.sequenceID);
		if (c0 != 0) return c0;
		int c1 = ComparatorUtil.compareTo(this.feedID, rhs.feedID);
		if (c1 != 0) return c1;
		int c2 = ComparatorUtil.compareTo(this.marketID, rhs.marketID);
		if (c2 != 0) return c2;
		int c3 = this.execID.compareTo(rhs.execID);
		if (c3 != 0) return c3;
		int c4 = this.status.compareTo(rhs.status);
		if (c4 != 0) return c4;
		int c5 = this.text.compareTo(rhs.text);
		if (c5 != 0) return c5;
		int c6 = ComparatorUtil.compareTo(this.timeHandler, rhs.timeHandler);
		if (c6 != 0) return c6;
		int c7 = ComparatorUtil.compareTo(this.timeApiServer, rhs.timeApiServer);
		if (c7 != 0) return c7;
		int c8 = ComparatorUtil.compareTo(this.timeApiClient, rhs.timeApiClient);
		if (c8 != 0) return c8;
		int c9 = this.detail.compareTo(rhs.detail);
		if (c9 != 0) return c9;
		return 0;
	}

	public int hashCode() {
		// Accumulates with multiplier 5: sequenceID 1 and feedID 2 give 5*1+2 = 7 after two steps.
		// Null strings are skipped and add no step.
		int __h = 0;
		__h = (5 * __h) + this.sequenceID;
		__h = (5 * __h) + this.feedID;
		__h = (5 * __h) + this.marketID;
		if (this.execID != null) {
			__h = (5 * __h) + execID.hashCode();
		}
		__h = (5 * __h) + this.status.hashCode();
		if (this.text != null) {
			__h = (5 * __h) + text.hashCode();
		}
		// Only the low 32 bits of each timestamp reach the hash.
		__h = (5 * __h) + (int)this.timeHandler;
		__h = (5 * __h) + (int)this.timeApiServer;
		__h = (5 * __h) + (int)this.timeApiClient;
		if (this.detail != null) {
			__h = (5 * __h) + detail.hashCode();
		}
		return __h;
	}

	/**
	 * Must read in exactly the order serialize writes.
	 */
	public void deserialize(ProtoByteBuffer buffer) {
		this.sequenceID = buffer.getInt();
		this.feedID = buffer.getInt();
		this.marketID = buffer.getInt();
		this.execID = buffer.getString();
		// Status travels as one byte, mapped back to a constant by TradeStatus.get.
		this.status = TradeStatus.get(buffer.getByte());
		this.text = buffer.getString();
		this.timeHandler = buffer.getLong();
		this.timeApiServer = buffer.getLong();
		this.timeApiClient = buffer.getLong();
		this.detail = buffer.getString();
	}

	public void serialize(ProtoByteBuffer buffer) {
		buffer.putInt(this.sequenceID);
		buffer.putInt(this.feedID);
		buffer.putInt(this.marketID);
		buffer.putString(this.execID);
		buffer.putByte(this.status.val);
		buffer.putString(this.text);
		buffer.putLong(this.timeHandler);
		buffer.putLong(this.timeApiServer);
		buffer.putLong(this.timeApiClient);
		buffer.putString(this.detail);
	}

	public String toString() {
		// Wraps the dump output between the "<TradeCaptureAck " prefix and a closing ">".
		StringBuffer buf = new StringBuffer();
		String pfx = "<TradeCaptureAck ";
		TextWriter wr = new TextWriter(buf, true, 0);
		wr.write_raw(pfx);
		dump(wr);
		wr.write_raw(">");
		return buf.toString();
	}

	protected void dump(TextWriter wr) {
		// push opens the parenthesis and returns state that pop restores when closing; newfield
		// precedes each labelled field.
		TextWriter.State __state = wr.push("(", true);
		wr.newfield();
		wr.write_raw("sequenceID=");
		wr.write(this.sequenceID);
		wr.newfield();
		wr.write_raw("feedID=");
		wr.write(this.feedID);
		wr.newfield();
		wr.write_raw("marketID=");
		wr.write(this.marketID);
		wr.newfield();
		wr.write_raw("execID=");
		wr.write(this.execID);
		wr.newfield();
		wr.write_raw("status=");
		// Status is written raw, as its constant text.
		wr.write_raw(this.status.toString());
		wr.newfield();
		wr.write_raw("text=");
		wr.write(this.text);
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
		wr.write_raw("detail=");
		wr.write(this.detail);
		wr.pop(")", __state);
	}
}
