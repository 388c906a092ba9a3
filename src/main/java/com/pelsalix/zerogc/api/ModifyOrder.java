/*
 * Holds the fields of an order-modification request and gives them value semantics, a binary form
 * and a text form. Instances are mutable and meant for reuse: deepCopy and deserializeZeroGC fill
 * the existing MFString and MFFloat holders and allocate one only when a field is still null.
 * serialize writes the fields with no message header, and deserializeZeroGC must read them back in
 * exactly the same order and widths. ModifyOrderMessage in this package frames the fields behind a
 * user ID. equals, compareTo and hashCode each walk the fields in declaration order.
 */
package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.OrderType;
import com.pelsalix.api.Side;
import com.pelsalix.api.TimeInForce;
import java.io.Serializable;

public final class ModifyOrder implements IMessage, Comparable<ModifyOrder>, Serializable{

	private static final long serialVersionUID = 1523549043L;
	/**
	 * Returns -1 rather than a message ID, because the framed ID is written by the wrapping
	 * ModifyOrderMessage.
	 */
	public int getMsgType(){ return -1; }
	public long orderID;
	public MFString clOrdID;
	public MFString clNewID;
	public long timeApiClient;
	public long timeApiServer;
	public long timeHandler;
	public int feedID;
	public int marketID;
	public Side side;
	public MFFloat amount;
	public MFFloat price;
	public OrderType ordType;
	public TimeInForce timeInForce;
	
	/** Default constructor. */
	public ModifyOrder() {
		// Only the three enum fields get values here, because serialize, toString, compareTo and
		// hashCode dereference them directly. The string and float holders stay null until
		// deepCopy or deserializeZeroGC creates them.
		this.side = Side.BID;
		this.ordType = OrderType.MARKET;
		this.timeInForce = TimeInForce.DAY;
	}
	
	/** Constructor with initializers */
	public ModifyOrder(long orderID, MFString clOrdID, MFString clNewID, long timeApiClient, long timeApiServer, long timeHandler, int feedID, int marketID, Side side, MFFloat amount, MFFloat price, OrderType ordType, TimeInForce timeInForce) {
		this.orderID = orderID;
		this.clOrdID = clOrdID;
		this.clNewID = clNewID;
		this.timeApiClient = timeApiClient;
		this.timeApiServer = timeApiServer;
		this.timeHandler = timeHandler;
		this.feedID = feedID;
		this.marketID = marketID;
		this.side = side;
		this.amount = amount;
		this.price = price;
		this.ordType = ordType;
		this.timeInForce = timeInForce;
	}
	
	/**
	 * Decodes straight from the buffer. Since every holder starts null here, deserializeZeroGC
	 * allocates each one exactly once.
	 */
	protected ModifyOrder(ZeroGCProtoByteBuffer buf)
	{
		deserializeZeroGC(buf);
	}
	
	/** Copy a class field-by-field from a provided source */
	public void deepCopy(final ModifyOrder src)
	{
		this.orderID = src.orderID;
		// Copies into the existing holder and creates it only if it is null, so a reused target
		// object does not allocate on every copy.
		if (this.clOrdID == null){ this.clOrdID = new MFString(); }
		this.clOrdID.deepCopy(src.clOrdID);
		if (this.clNewID == null){ this.clNewID = new MFString(); }
		this.clNewID.deepCopy(src.clNewID);
		this.timeApiClient = src.timeApiClient;
		this.timeApiServer = src.timeApiServer;
		this.timeHandler = src.timeHandler;
		this.feedID = src.feedID;
		this.marketID = src.marketID;
		this.side = src.side;
		if (this.amount == null){ this.amount = new MFFloat(); }
		this.amount.deepCopy(src.amount);
		if (this.price == null){ this.price = new MFFloat(); }
		this.price.deepCopy(src.price);
		this.ordType = src.ordType;
		this.timeInForce = src.timeInForce;
	}
	
	@Override
	public boolean equals(final Object _rhs)
	{
		if (this == _rhs) return true;
		
		ModifyOrder _r = null;
		// A null argument casts to null, and a foreign type throws a ClassCastException that is
		// swallowed. Both leave _r null and reach return false.
		try { _r = (ModifyOrder)_rhs; } catch(ClassCastException ex){}
		
		if (_r != null) 
		{
			if (this.orderID != _r.orderID) return false;
			// The reference test short-circuits when both sides hold the same object, including
			// when both are null, before equals is called.
			if (this.clOrdID != _r.clOrdID && this.clOrdID != null && !this.clOrdID.equals(_r.clOrdID)) return false;
			if (this.clNewID != _r.clNewID && this.clNewID != null && !this.clNewID.equals(_r.clNewID)) return false;
			if (this.timeApiClient != _r.timeApiClient) return false;
			if (this.timeApiServer != _r.timeApiServer) return false;
			if (this.timeHandler != _r.timeHandler) return false;
			if (this.feedID != _r.feedID) return false;
			if (this.marketID != _r.marketID) return false;
			if (this.side != _r.side && this.side != null && !this.side.equals(_r.side)) return false;
			// amount and price are compared by value, so two decoded copies holding separate
			// MFFloat objects with the same value are equal.
			if (this.amount != _r.amount && this.amount != null && !this.amount.equals(_r.amount)) return false;
			if (this.price != _r.price && this.price != null && !this.price.equals(_r.price)) return false;
			if (this.ordType != _r.ordType && this.ordType != null && !this.ordType.equals(_r.ordType)) return false;
			if (this.timeInForce != _r.timeInForce && this.timeInForce != null && !this.timeInForce.equals(_r.timeInForce)) return false;
						
			return true;
		}
		
		return false;
	}
	
	public int compareTo(final ModifyOrder rhs)
	{
		if (rhs == null) return -1;

		// A null rhs sorts this object first. Otherwise the first differing field decides: orderID
		// 5 against 7 returns a negative value without looking at any later field.
		final int c0 = ComparatorUtil.compareTo(this.orderID, rhs.orderID);
		if (c0 != 0) return c0;

		final int c1 = this.clOrdID.compareTo(rhs.clOrdID);
		if (c1 != 0) return c1;

		final int c2 = this.clNewID.compareTo(rhs.clNewID);
		if (c2 != 0) return c2;

		final int c3 = ComparatorUtil.compareTo(this.timeApiClient, rhs.timeApiClient);
		if (c3 != 0) return c3;

		final int c4 = ComparatorUtil.compareTo(this.timeApiServer, rhs.timeApiServer);
		if (c4 != 0) return c4;

		final int c5 = ComparatorUtil.compareTo(this.timeHandler, rhs.timeHandler);
		if (c5 != 0) return c5;

		final int c6 = ComparatorUtil.compareTo(this.feedID, rhs.feedID);
		if (c6 != 0) return c6;

		final int c7 = ComparatorUtil.compareTo(this.marketID, rhs.marketID);
		if (c7 != 0) return c7;

		final int c8 = this.side.compareTo(rhs.side);
		if (c8 != 0) return c8;

		final int c9 = ComparatorUtil.compareTo(this.amount, rhs.amount);
		if (c9 != 0) return c9;

		final int c10 = ComparatorUtil.compareTo(this.price, rhs.price);
		if (c10 != 0) return c10;

		final int c11 = this.ordType.compareTo(rhs.ordType);
		if (c11 != 0) return c11;

		final int c12 = this.timeInForce.compareTo(rhs.timeInForce);
		if (c12 != 0) return c12;

		return 0;
	}
	
	public int hashCode()
	{
		int __h = 0;
		// Each step multiplies the running hash by 5 and adds the next field. Long fields
		// contribute only their low 32 bits through the int cast, so orderID 4294967298 adds 2,
		// the same as orderID 2.
		__h = 5 * __h + (int)this.orderID;
		if (this.clOrdID != null) { __h = 5 * __h + this.clOrdID.hashCode(); }
		if (this.clNewID != null) { __h = 5 * __h + this.clNewID.hashCode(); }
		__h = 5 * __h + (int)this.timeApiClient;
		__h = 5 * __h + (int)this.timeApiServer;
		__h = 5 * __h + (int)this.timeHandler;
		__h = 5 * __h + this.feedID;
		__h = 5 * __h + this.marketID;
		__h = 5 * __h + this.side.hashCode();
		__h = 5 * __h + this.amount.hashCode();
		__h = 5 * __h + this.price.hashCode();
		__h = 5 * __h + this.ordType.hashCode();
		__h = 5 * __h + this.timeInForce.hashCode();
			
		return __h;
	}
	
	public void deserializeZeroGC(final ZeroGCProtoByteBuffer buf) 
	{
		// The order and widths must mirror serialize exactly: one long, two strings, three longs,
		// two ints, one byte, two floats and two bytes. A change to one method without the other
		// shifts every later field.
		this.orderID = buf.getLong();
		if (this.clOrdID == null){ this.clOrdID = new MFString(); }
		buf.getMFString(this.clOrdID);
		if (this.clNewID == null){ this.clNewID = new MFString(); }
		buf.getMFString(this.clNewID);
		this.timeApiClient = buf.getLong();
		this.timeApiServer = buf.getLong();
		this.timeHandler = buf.getLong();
		this.feedID = buf.getInt();
		this.marketID = buf.getInt();
		// Each enum travels as a single byte, which serialize takes from its val field. Side.get,
		// OrderType.get and TimeInForce.get map that byte back to the constant.
		this.side = Side.get(buf.getByte());
		if (this.amount == null){ this.amount = new MFFloat(); }
		buf.getMFFloat(this.amount);
		if (this.price == null){ this.price = new MFFloat(); }
		buf.getMFFloat(this.price);
		this.ordType = OrderType.get(buf.getByte());
		this.timeInForce = TimeInForce.get(buf.getByte());
	}
	
	public void serialize(final ZeroGCProtoByteBuffer buf)
	{
		buf.putLong(this.orderID);
		buf.putMFString(this.clOrdID);
		buf.putMFString(this.clNewID);
		buf.putLong(this.timeApiClient);
		buf.putLong(this.timeApiServer);
		buf.putLong(this.timeHandler);
		buf.putInt(this.feedID);
		buf.putInt(this.marketID);
		buf.putByte(this.side.val);
		buf.putMFFloat(this.amount);
		buf.putMFFloat(this.price);
		buf.putByte(this.ordType.val);
		buf.putByte(this.timeInForce.val);
	}
	
	public String toString()
	{
		// Wraps the output of dump between the prefix "<ModifyOrder " and a closing ">".
		StringBuffer buf = new StringBuffer();
		String pfx = "<" + "ModifyOrder" + " ";
		
		TextWriter wr = new TextWriter(buf, true, 0);
		wr.write_raw(pfx);
		dump(wr);
		wr.write_raw(">");
		
		return buf.toString();
	}
	
	protected void dump(final TextWriter wr) {
		// push and pop bracket the field list with parentheses. The State returned by push must be
		// handed back to pop.
		TextWriter.State __state = wr.push("(", true);
    
		wr.newfield();
		wr.write_raw("orderID=");
		wr.write(this.orderID);
		wr.newfield();
		wr.write_raw("clOrdID=");
		wr.write(this.clOrdID);
		wr.newfield();
		wr.write_raw("clNewID=");
		wr.write(this.clNewID);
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
		wr.write_raw("feedID=");
		wr.write(this.feedID);
		wr.newfield();
		wr.write_raw("marketID=");
		wr.write(this.marketID);
		wr.newfield();
		wr.write_raw("side=");
		wr.write_raw(this.side.toString());
		wr.newfield();
		wr.write_raw("amount=");
		// amount and price print "null" when unset, while the enum fields are dereferenced without
		// a check.
		if (this.amount != null) { wr.write_raw(this.amount.toString()); }
		else { wr.write_raw("null"); }
		wr.newfield();
		wr.write_raw("price=");
		if (this.price != null) { wr.write_raw(this.price.toString()); }
		else { wr.write_raw("null"); }
		wr.newfield();
		wr.write_raw("ordType=");
		wr.write_raw(this.ordType.toString());
		wr.newfield();
		wr.write_raw("timeInForce=");
		wr.write_raw(this.timeInForce.toString());
		wr.pop(")", __state);
	}
}
