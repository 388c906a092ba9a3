package com.pelsalix.zerogc.api;

import com.pelsalix.api.CancelRejectReason;
import com.pelsalix.api.ComparatorUtil;
import java.io.Serializable;

/**
 * Report that a cancel request was rejected. Fields are public and mutable so one instance can be
 * reused across decodes.
 */
public final class OrderCancelRejected implements IMessage, Comparable<OrderCancelRejected>, Serializable{

	private static final long serialVersionUID = 1523549043L;
	/**
	 * Returns -1 because this type carries no wire type ID of its own; it is sent inside an
	 * enclosing message.
	 */
	public int getMsgType(){ return -1; }
	public int sequenceID;
	public long orderID;
	public MFString clOrdID;
	public MFString exOrdID;
	public MFString cxlID;
	public MFString modelID;
	public long timeExchange;
	public long timeHandler;
	public long timeApiServer;
	public long timeApiClient;
	public int feedID;
	public int marketID;
	public CancelRejectReason reason;
	
	/** Default constructor. */
	public OrderCancelRejected() {
		// Default reason keeps reason non-null, since serialize, hashCode and dump dereference it.
		this.reason = CancelRejectReason.TOO_LATE_TO_CANCEL;
	}
	
	/** Constructor with initializers */
	public OrderCancelRejected(int sequenceID, long orderID, MFString clOrdID, MFString exOrdID, MFString cxlID, MFString modelID, long timeExchange, long timeHandler, long timeApiServer, long timeApiClient, int feedID, int marketID, CancelRejectReason reason) {
		this.sequenceID = sequenceID;
		this.orderID = orderID;
		this.clOrdID = clOrdID;
		this.exOrdID = exOrdID;
		this.cxlID = cxlID;
		this.modelID = modelID;
		this.timeExchange = timeExchange;
		this.timeHandler = timeHandler;
		this.timeApiServer = timeApiServer;
		this.timeApiClient = timeApiClient;
		this.feedID = feedID;
		this.marketID = marketID;
		this.reason = reason;
	}
	
	protected OrderCancelRejected(ZeroGCProtoByteBuffer buf)
	{
		deserializeZeroGC(buf);
	}
	
	/** Copy a class field-by-field from a provided source */
	public void deepCopy(final OrderCancelRejected src)
	{
		this.sequenceID = src.sequenceID;
		this.orderID = src.orderID;
		if (this.clOrdID == null){ this.clOrdID = new MFString(); }
		this.clOrdID.deepCopy(src.clOrdID);
		if (this.exOrdID == null){ this.exOrdID = new MFString(); }
		this.exOrdID.deepCopy(src.exOrdID);
		if (this.cxlID == null){ this.cxlID = new MFString(); }
		this.cxlID.deepCopy(src.cxlID);
		if (this.modelID == null){ this.modelID = new MFString(); }
		this.modelID.deepCopy(src.modelID);
		this.timeExchange = src.timeExchange;
		this.timeHandler = src.timeHandler;
		this.timeApiServer = src.timeApiServer;
		this.timeApiClient = src.timeApiClient;
		this.feedID = src.feedID;
		this.marketID = src.marketID;
		this.reason = src.reason;
	}
	
	@Override
	public boolean equals(final Object _rhs)
	{
		if (this == _rhs) return true;
		
		OrderCancelRejected _r = null;
		try { _r = (OrderCancelRejected)_rhs; } catch(ClassCastException ex){}
		
		if (_r != null) 
		{
			if (this.sequenceID != _r.sequenceID) return false;
			if (this.orderID != _r.orderID) return false;
			// A null field on this side is treated as matching, so equals is not symmetric when
			// only one side is null.
			if (this.clOrdID != _r.clOrdID && this.clOrdID != null && !this.clOrdID.equals(_r.clOrdID)) return false;
			if (this.exOrdID != _r.exOrdID && this.exOrdID != null && !this.exOrdID.equals(_r.exOrdID)) return false;
			if (this.cxlID != _r.cxlID && this.cxlID != null && !this.cxlID.equals(_r.cxlID)) return false;
			if (this.modelID != _r.modelID && this.modelID != null && !this.modelID.equals(_r.modelID)) return false;
			if (this.timeExchange != _r.timeExchange) return false;
			if (this.timeHandler != _r.timeHandler) return false;
			if (this.timeApiServer != _r.timeApiServer) return false;
			if (this.timeApiClient != _r.timeApiClient) return false;
			if (this.feedID != _r.feedID) return false;
			if (this.marketID != _r.marketID) return false;
			if (this.reason != _r.reason && this.reason != null && !this.reason.equals(_r.reason)) return false;
						
			return true;
		}
		
		return false;
	}
	
	public int compareTo(final OrderCancelRejected rhs)
	{
		// A null argument sorts this instance first.
		if (rhs == null) return -1;

		final int c0 = ComparatorUtil.compareTo(this.sequenceID, rhs.sequenceID);
		if (c0 != 0) return c0;

		final int c1 = ComparatorUtil.compareTo(this.orderID, rhs.orderID);
		if (c1 != 0) return c1;

		// MFString and enum fields are compared null-safely, a null sorting first.
		final int c2 = ComparatorUtil.compareTo(this.clOrdID, rhs.clOrdID);
		if (c2 != 0) return c2;

		final int c3 = ComparatorUtil.compareTo(this.exOrdID, rhs.exOrdID);
		if (c3 != 0) return c3;

		final int c4 = ComparatorUtil.compareTo(this.cxlID, rhs.cxlID);
		if (c4 != 0) return c4;

		final int c5 = ComparatorUtil.compareTo(this.modelID, rhs.modelID);
		if (c5 != 0) return c5;

		final int c6 = ComparatorUtil.compareTo(this.timeExchange, rhs.timeExchange);
		if (c6 != 0) return c6;

		final int c7 = ComparatorUtil.compareTo(this.timeHandler, rhs.timeHandler);
		if (c7 != 0) return c7;

		final int c8 = ComparatorUtil.compareTo(this.timeApiServer, rhs.timeApiServer);
		if (c8 != 0) return c8;

		final int c9 = ComparatorUtil.compareTo(this.timeApiClient, rhs.timeApiClient);
		if (c9 != 0) return c9;

		final int c10 = ComparatorUtil.compareTo(this.feedID, rhs.feedID);
		if (c10 != 0) return c10;

		final int c11 = ComparatorUtil.compareTo(this.marketID, rhs.marketID);
		if (c11 != 0) return c11;

		final int c12 = ComparatorUtil.compareTo(this.reason, rhs.reason);
		if (c12 != 0) return c12;

		return 0;
	}
	
	public int hashCode()
	{
		int __h = 0;
		__h = 5 * __h + this.sequenceID;
		// Long timestamps and orderID contribute only their low 32 bits; null MFString fields are
		// skipped.
		__h = 5 * __h + (int)this.orderID;
		if (this.clOrdID != null) { __h = 5 * __h + this.clOrdID.hashCode(); }
		if (this.exOrdID != null) { __h = 5 * __h + this.exOrdID.hashCode(); }
		if (this.cxlID != null) { __h = 5 * __h + this.cxlID.hashCode(); }
		if (this.modelID != null) { __h = 5 * __h + this.modelID.hashCode(); }
		__h = 5 * __h + (int)this.timeExchange;
		__h = 5 * __h + (int)this.timeHandler;
		__h = 5 * __h + (int)this.timeApiServer;
		__h = 5 * __h + (int)this.timeApiClient;
		__h = 5 * __h + this.feedID;
		__h = 5 * __h + this.marketID;
		__h = 5 * __h + this.reason.hashCode();
			
		return __h;
	}
	
	public void deserializeZeroGC(final ZeroGCProtoByteBuffer buf) 
	{
		this.sequenceID = buf.getInt();
		this.orderID = buf.getLong();
		if (this.clOrdID == null){ this.clOrdID = new MFString(); }
		buf.getMFString(this.clOrdID);
		if (this.exOrdID == null){ this.exOrdID = new MFString(); }
		buf.getMFString(this.exOrdID);
		if (this.cxlID == null){ this.cxlID = new MFString(); }
		buf.getMFString(this.cxlID);
		if (this.modelID == null){ this.modelID = new MFString(); }
		buf.getMFString(this.modelID);
		this.timeExchange = buf.getLong();
		this.timeHandler = buf.getLong();
		this.timeApiServer = buf.getLong();
		this.timeApiClient = buf.getLong();
		this.feedID = buf.getInt();
		this.marketID = buf.getInt();
		// The reason is one byte mapped back through CancelRejectReason.get.
		this.reason = CancelRejectReason.get(buf.getByte());
	}
	
	public void serialize(final ZeroGCProtoByteBuffer buf)
	{
		buf.putInt(this.sequenceID);
		buf.putLong(this.orderID);
		buf.putMFString(this.clOrdID);
		buf.putMFString(this.exOrdID);
		buf.putMFString(this.cxlID);
		buf.putMFString(this.modelID);
		buf.putLong(this.timeExchange);
		buf.putLong(this.timeHandler);
		buf.putLong(this.timeApiServer);
		buf.putLong(this.timeApiClient);
		buf.putInt(this.feedID);
		buf.putInt(this.marketID);
		// Only the low byte of val is written; larger values would not survive a round trip.
		buf.putByte(this.reason.val);
	}
	
	public String toString()
	{
		StringBuffer buf = new StringBuffer();
		String pfx = "<" + "OrderCancelRejected" + " ";
		
		TextWriter wr = new TextWriter(buf, true, 0);
		wr.write_raw(pfx);
		dump(wr);
		wr.write_raw(">");
		
		return buf.toString();
	}
	
	protected void dump(final TextWriter wr) {
		// Fields are dumped in wire order; a null reason throws here.
		TextWriter.State __state = wr.push("(", true);
    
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
		wr.write_raw("cxlID=");
		wr.write(this.cxlID);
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
		wr.newfield();
		wr.write_raw("reason=");
		wr.write_raw(this.reason.toString());
		wr.pop(")", __state);
	}
}
