/*
 * Holds one order record as public mutable fields: feed and market ids, a side, amount and price,
 * five string ids, five long values and a detail text. serialize and deserialize write and read
 * these fields as a flat sequence in one fixed order, with no message header, so
 * AcceptOrderMessage supplies the framing around it. equals, compareTo and hashCode all walk the
 * same fields in declaration order, and toString renders them through dump with a TextWriter.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.Side;
import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.MFFloat;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class AcceptOrder implements IMessage, Comparable<AcceptOrder>, Serializable {
	
	private static final long serialVersionUID = 1527716234L; 
	
	/**
	 * Returns -1 rather than a message ID; the framed form is AcceptOrderMessage, whose getMsgType
	 * returns its own ID.
	 */
	@Override public int getMsgType( ) {
		return -1;
	}
	
	public int feedID;
	public int marketID;
	public boolean isBaseSpecified;
	public Side side;
	public MFFloat amount;
	public MFFloat price;
	public String partyID;
	public String clOrdID;
	public String orderID;
	public String execID;
	public String quoteReqID;
	public long tradeDate;
	public long settlDate;
	public long timeApiClient;
	public long timeApiServer;
	public long timeHandler;
	public String detail;
	
	/**
	 * Only side gets a default (BID). Every other reference field stays null and every numeric
	 * field stays 0, so amount and price must be set before hashCode is called.
	 */
	public AcceptOrder() {
		side = Side.BID;
	}
	
	/**
	 * Fills every field by reading the buffer from its current position, in the order deserialize
	 * defines.
	 */
	protected AcceptOrder(ProtoByteBuffer buffer) {
		this.deserialize(buffer);
	}
	
	public AcceptOrder(int feedID,
			int marketID,
			boolean isBaseSpecified,
			Side side,
			MFFloat amount,
			MFFloat price,
			String partyID,
			String clOrdID,
			String orderID,
			String execID,
			String quoteReqID,
			long tradeDate,
			long settlDate,
			long timeApiClient,
			long timeApiServer,
			long timeHandler,
			String detail) {
		this.feedID = feedID;
		this.marketID = marketID;
		this.isBaseSpecified = isBaseSpecified;
		this.side = side;
		this.amount = amount;
		this.price = price;
		this.partyID = partyID;
		this.clOrdID = clOrdID;
		this.orderID = orderID;
		this.execID = execID;
		this.quoteReqID = quoteReqID;
		this.tradeDate = tradeDate;
		this.settlDate = settlDate;
		this.timeApiClient = timeApiClient;
		this.timeApiServer = timeApiServer;
		this.timeHandler = timeHandler;
		this.detail = detail;
	}
	
	@Override public boolean equals(Object rhs) {
		if (this == rhs)
			return true;
		
		AcceptOrder other = null;
		// A null rhs casts to null, and a foreign type throws a ClassCastException that is
		// swallowed. Both cases leave other null and fall through to false.
		try {
			other = (AcceptOrder) rhs;
		} catch (ClassCastException ex) { }
		
		if (other != null) {
			if (this.feedID != other.feedID)
				return false;
			if (this.marketID != other.marketID)
				return false;
			if (this.isBaseSpecified != other.isBaseSpecified)
				return false;
			// amount and price below are compared by value.
			if (this.side != other.side && (this.side == null || !this.side.equals(other.side)))
				return false;
			if (this.amount != other.amount && (this.amount == null || !this.amount.equals(other.amount)))
				return false;
			if (this.price != other.price && (this.price == null || !this.price.equals(other.price)))
				return false;
			if (this.partyID != other.partyID && (this.partyID == null || !this.partyID.equals(other.partyID)))
				return false;
			if (this.clOrdID != other.clOrdID && (this.clOrdID == null || !this.clOrdID.equals(other.clOrdID)))
				return false;
			if (this.orderID != other.orderID && (this.orderID == null || !this.orderID.equals(other.orderID)))
				return false;
			if (this.execID != other.execID && (this.execID == null || !this.execID.equals(other.execID)))
				return false;
			if (this.quoteReqID != other.quoteReqID && (this.quoteReqID == null || !this.quoteReqID.equals(other.quoteReqID)))
				return false;
			if (this.tradeDate != other.tradeDate)
				return false;
			if (this.settlDate != other.settlDate)
				return false;
			if (this.timeApiClient != other.timeApiClient)
				return false;
			if (this.timeApiServer != other.timeApiServer)
				return false;
			if (this.timeHandler != other.timeHandler)
				return false;
			if (this.detail != other.detail && (this.detail == null || !this.detail.equals(other.detail)))
				return false;
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * Orders by feedID, then marketID, isBaseSpecified, side, amount, price, the five string ids,
	 * the five longs and finally detail, returning the first non-zero result. A null rhs returns
	 * -1, placing this first.
	 */
	public int compareTo(AcceptOrder rhs) {
		if (rhs == null)
			return -1;
		
		int c;
		
		c = ComparatorUtil.compareTo(this.feedID, rhs.feedID);
		if (c != 0)
			return c;
		
		c = ComparatorUtil.compareTo(this.marketID, rhs.marketID);
		if (c != 0)
			return c;
		
		c = ComparatorUtil.compareTo(this.isBaseSpecified, rhs.isBaseSpecified);
		if (c != 0)
			return c;
		
		// side and the String fields of this object are dereferenced with no null check, so they
		// must be set before comparing.
		c = this.side.compareTo(rhs.side);
		if (c != 0)
			return c;
		
		c = ComparatorUtil.compareTo(this.amount, rhs.amount);
		if (c != 0)
			return c;
		
		c = ComparatorUtil.compareTo(this.price, rhs.price);
		if (c != 0)
			return c;
		
		c = this.partyID.compareTo(rhs.partyID);
		if (c != 0)
			return c;
		
		c = this.clOrdID.compareTo(rhs.clOrdID);
		if (c != 0)
			return c;
		
		c = this.orderID.compareTo(rhs.orderID);
		if (c != 0)
			return c;
		
		c = this.execID.compareTo(rhs.execID);
		if (c != 0)
			return c;
		
		c = this.quoteReqID.compareTo(rhs.quoteReqID);
		if (c != 0)
			return c;
		
		c = ComparatorUtil.compareTo(this.tradeDate, rhs.tradeDate);
		if (c != 0)
			return c;
		
		c = ComparatorUtil.compareTo(this.settlDate, rhs.settlDate);
		if (c != 0)
			return c;
		
		c = ComparatorUtil.compareTo(this.timeApiClient, rhs.timeApiClient);
		if (c != 0)
			return c;
		
		c = ComparatorUtil.compareTo(this.timeApiServer, rhs.timeApiServer);
		if (c != 0)
			return c;
		
		c = ComparatorUtil.compareTo(this.timeHandler, rhs.timeHandler);
		if (c != 0)
			return c;
		
		c = this.detail.compareTo(rhs.detail);
		if (c != 0)
			return c;
		
		return 0;
	}
	
	/**
	 * Folds the fields with multiplier 5, starting from 0. For example, feedID 1, marketID 2 and
	 * isBaseSpecified true give 1, then 5*1+2 = 7, then 5*7+1 = 36.
	 */
	@Override public int hashCode() {
		int hash = 0;
		
		hash = (5 * hash) + this.feedID;
		hash = (5 * hash) + this.marketID;
		hash = (5 * hash) + (this.isBaseSpecified ? 1 : 0);
		// side, amount and price must be non-null, because their hashCode is called unguarded.
		hash = (5 * hash) + this.side.hashCode();
		hash = (5 * hash) + this.amount.hashCode();
		hash = (5 * hash) + this.price.hashCode();
		// A null string is skipped outright, multiply step included, so it adds nothing to the
		// hash rather than a placeholder value.
		if (this.partyID != null)
			hash = (5 * hash) + this.partyID.hashCode();
		if (this.clOrdID != null)
			hash = (5 * hash) + this.clOrdID.hashCode();
		if (this.orderID != null)
			hash = (5 * hash) + this.orderID.hashCode();
		if (this.execID != null)
			hash = (5 * hash) + this.execID.hashCode();
		if (this.quoteReqID != null)
			hash = (5 * hash) + this.quoteReqID.hashCode();
		// The (int) cast keeps only the low 32 bits of each long, so values that differ only in
		// the high half hash the same.
		hash = (5 * hash) + (int) this.tradeDate;
		hash = (5 * hash) + (int) this.settlDate;
		hash = (5 * hash) + (int) this.timeApiClient;
		hash = (5 * hash) + (int) this.timeApiServer;
		hash = (5 * hash) + (int) this.timeHandler;
		if (this.detail != null)
			hash = (5 * hash) + this.detail.hashCode();
		
		return hash;
	}
	
	/**
	 * Reads the fields in exactly the order serialize writes them. Reordering either method
	 * without the other would shift every later field in the byte stream.
	 */
	public void deserialize(ProtoByteBuffer buffer) {
		this.feedID = buffer.getInt();
		this.marketID = buffer.getInt();
		this.isBaseSpecified = buffer.getBoolean();
		// side travels as one byte: serialize writes side.val and Side.get maps it back.
		this.side = Side.get(buffer.getByte());
		this.amount = buffer.getMFFloat();
		this.price = buffer.getMFFloat();
		this.partyID = buffer.getString();
		this.clOrdID = buffer.getString();
		this.orderID = buffer.getString();
		this.execID = buffer.getString();
		this.quoteReqID = buffer.getString();
		this.tradeDate = buffer.getLong();
		this.settlDate = buffer.getLong();
		this.timeApiClient = buffer.getLong();
		this.timeApiServer = buffer.getLong();
		this.timeHandler = buffer.getLong();
		this.detail = buffer.getString();
	}
	
	/**
	 * Appends only the body, with no clear or message header, so the caller owns the buffer state.
	 * side must be non-null because side.val is read.
	 */
	public void serialize(ProtoByteBuffer buffer) {
		buffer.putInt(this.feedID);
		buffer.putInt(this.marketID);
		buffer.putBoolean(this.isBaseSpecified);
		buffer.putByte(this.side.val);
		buffer.putMFFloat(this.amount);
		buffer.putMFFloat(this.price);
		buffer.putString(this.partyID);
		buffer.putString(this.clOrdID);
		buffer.putString(this.orderID);
		buffer.putString(this.execID);
		buffer.putString(this.quoteReqID);
		buffer.putLong(this.tradeDate);
		buffer.putLong(this.settlDate);
		buffer.putLong(this.timeApiClient);
		buffer.putLong(this.timeApiServer);
		buffer.putLong(this.timeHandler);
		buffer.putString(this.detail);
	}
	
	/**
	 * Produces "<AcceptOrder (...)>", with the bracketed field list written by dump.
	 */
	@Override public String toString() {
		StringBuffer buf = new StringBuffer();
		String pfx = "<AcceptOrder ";
		TextWriter wr = new TextWriter(buf, true, 0);
		wr.write_raw(pfx);
		this.dump(wr);
		wr.write_raw(">");
		return buf.toString();
	}
	
	/**
	 * Writes each field as name=value inside parentheses opened by push and closed by pop with the
	 * saved state. amount and price print the literal null when unset, while side is dereferenced
	 * and must be set. The method is protected so AcceptOrderMessage can nest this field list
	 * inside its own output.
	 */
	protected void dump(TextWriter wr) {
		TextWriter.State _sav = wr.push("(", true);
		wr.newfield();
		wr.write_raw("feedID=");
		wr.write(this.feedID);
		wr.newfield();
		wr.write_raw("marketID=");
		wr.write(this.marketID);
		wr.newfield();
		wr.write_raw("isBaseSpecified=");
		wr.write(this.isBaseSpecified);
		wr.newfield();
		wr.write_raw("side=");
		wr.write_raw(this.side.toString());
		wr.newfield();
		wr.write_raw("amount=");
		if (this.amount != null)
			wr.write_raw(this.amount.toString());
		else
			wr.write_raw("null");
		wr.newfield();
		wr.write_raw("price=");
		if (this.price != null)
			wr.write_raw(this.price.toString());
		else
			wr.write_raw("null");
		wr.newfield();
		wr.write_raw("partyID=");
		wr.write(this.partyID);
		wr.newfield();
		wr.write_raw("clOrdID=");
		wr.write(this.clOrdID);
		wr.newfield();
		wr.write_raw("orderID=");
		wr.write(this.orderID);
		wr.newfield();
		wr.write_raw("execID=");
		wr.write(this.execID);
		wr.newfield();
		wr.write_raw("quoteReqID=");
		wr.write(this.quoteReqID);
		wr.newfield();
		wr.write_raw("tradeDate=");
		wr.write(this.tradeDate);
		wr.newfield();
		wr.write_raw("settlDate=");
		wr.write(this.settlDate);
		wr.newfield();
		wr.write_raw("timeApiClient=");
		wr.write(this.timeApiClient);
		wr.newfield();
		wr.write_raw("timeApiServer=");
		wr.write(this.timeApiServer);
		wr.newfield();
		wr.write_raw("timeHandler=");
		wr.write(this.timeHandler);
		wr.newfield();
		wr.write_raw("detail=");
		wr.write(this.detail);
		wr.pop(")", _sav);
	}
	
}
