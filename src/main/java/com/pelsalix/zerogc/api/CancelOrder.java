/*
 * Carries one cancel request for a single order: a long orderID, cxlID and clOrdID strings, feed
 * and market ids, and three long timestamps, and moves them to and from a ZeroGCProtoByteBuffer.
 * serialize and deserializeZeroGC use the same fixed field order, so they must change in step. It
 * writes no header; CancelOrderMessage puts it behind a userID inside a framed message. Decoding
 * and deepCopy fill the existing object, including its two MFString instances, so one object can
 * be refilled repeatedly.
 */
package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;

public final class CancelOrder implements
		IMessage, Comparable<CancelOrder>, java.io.Serializable {
	private static final long serialVersionUID = 1523549043L;
	public long orderID;
	public MFString cxlID;
	public int feedID;
	public int marketID;
	public MFString clOrdID;
	public long timeApiClient;
	public long timeApiServer;
	public long timeHandler;
	/**
	 * Returns -1 because the body has no message ID of its own; CancelOrderMessage returns 61674.
	 */
	public int getMsgType() {
		return -1;
	}
	public CancelOrder() {
	}

	/**
	 * Both strings are null at this point, so decoding allocates them once.
	 */
	protected CancelOrder(ZeroGCProtoByteBuffer buffer) {
		deserializeZeroGC(buffer);
	}

	public CancelOrder(
			final long orderID,
			final MFString cxlID,
			final int feedID,
			final int marketID,
			final MFString clOrdID,
			final long timeApiClient,
			final long timeApiServer,
			final long timeHandler) {
		this.orderID = orderID;
		this.cxlID = cxlID;
		this.feedID = feedID;
		this.marketID = marketID;
		this.clOrdID = clOrdID;
		this.timeApiClient = timeApiClient;
		this.timeApiServer = timeApiServer;
		this.timeHandler = timeHandler;
	}


	/**
	 * Both cxlID and clOrdID are filled through deepCopy on this object's own MFStrings, so each
	 * must be non-null first, as after deserializeZeroGC.
	 */
	public void deepCopy(final CancelOrder src) {

		this.orderID = src.orderID;
		this.cxlID.deepCopy(src.cxlID);
		this.feedID = src.feedID;
		this.marketID = src.marketID;
		this.clOrdID.deepCopy(src.clOrdID);
		this.timeApiClient = src.timeApiClient;
		this.timeApiServer = src.timeApiServer;
		this.timeHandler = src.timeHandler;
	}

	@Override
	public boolean equals(final Object rhs) {
		if (this == rhs) {
	      return true;
	    }
		CancelOrder _r = null;
	    try {
	    	_r = (CancelOrder) rhs;
	    } catch (ClassCastException ex) {}
	    
	    if (_r != null) {
	      	// Fields are checked in declaration order and the first difference returns false; a
	      	// failed cast or a null rhs leaves _r null and yields false.
	      	if (this.orderID != _r.orderID)
	      		return false;
	      	// As with cxlID, a null clOrdID on this side equals only a null on the other side.
	      	if (this.cxlID != _r.cxlID && (this.cxlID == null || !this.cxlID.equals(_r.cxlID)))
	      		return false;
	      	if (this.feedID != _r.feedID)
	      		return false;
	      	if (this.marketID != _r.marketID)
	      		return false;
	      	if (this.clOrdID != _r.clOrdID && (this.clOrdID == null || !this.clOrdID.equals(_r.clOrdID)))
	      		return false;
	      	if (this.timeApiClient != _r.timeApiClient)
	      		return false;
	      	if (this.timeApiServer != _r.timeApiServer)
	      		return false;
	      	if (this.timeHandler != _r.timeHandler)
	      		return false;
	      return true;
	    } else {
	      return false;
	    }
	}

	/**
	 * Compares orderID first, then cxlID, feedID, marketID, clOrdID and the three timestamps; the
	 * first non-zero result decides, and a null rhs returns -1.
	 */
	public int compareTo(final CancelOrder rhs) {
		if (rhs == null) {
			return -1;
		}
		
	    int c0 = ComparatorUtil.compareTo(this.orderID,
	    		rhs.orderID);
		if (c0 != 0) {
			return c0;
		}
	    int c1 = ComparatorUtil.compareTo(this.cxlID, rhs.cxlID);
		if (c1 != 0) {
			return c1;
		}
	    int c2 = ComparatorUtil.compareTo(this.feedID,
	    		rhs.feedID);
		if (c2 != 0) {
			return c2;
		}
	    int c3 = ComparatorUtil.compareTo(this.marketID,
	    		rhs.marketID);
		if (c3 != 0) {
			return c3;
		}
	    int c4 = ComparatorUtil.compareTo(this.clOrdID, rhs.clOrdID);
		if (c4 != 0) {
			return c4;
		}
	    int c5 = ComparatorUtil.compareTo(this.timeApiClient,
	    		rhs.timeApiClient);
		if (c5 != 0) {
			return c5;
		}
	    int c6 = ComparatorUtil.compareTo(this.timeApiServer,
	    		rhs.timeApiServer);
		if (c6 != 0) {
			return c6;
		}
	    int c7 = ComparatorUtil.compareTo(this.timeHandler,
	    		rhs.timeHandler);
		if (c7 != 0) {
			return c7;
		}
		return 0;
	}

	@Override
	public int hashCode() {
		// Each step multiplies by 5 and adds the next field; a null string is skipped rather than
		// counted as 0, and longs are truncated by the int cast. orderID 7 with both strings null,
		// feedID 1 and the rest 0 gives 7, 36, 180, 900, 4500, 22500.
		int __h = 0;
		__h = 5 * __h + (int)(this.orderID);
		if (this.cxlID != null) {
			__h = 5 * __h + this.cxlID.hashCode();
		}				
		__h = 5 * __h + this.feedID;
		__h = 5 * __h + this.marketID;
		if (this.clOrdID != null) {
			__h = 5 * __h + this.clOrdID.hashCode();
		}				
		__h = 5 * __h + (int)(this.timeApiClient);
		__h = 5 * __h + (int)(this.timeApiServer);
		__h = 5 * __h + (int)(this.timeHandler);
		return __h;
	}

    @Override
	public void deserializeZeroGC(final ZeroGCProtoByteBuffer buffer) {

            // Read order is long, string, int, int, string, three longs, mirroring serialize.
            this.orderID = buffer.getLong();


    	// Existing strings are reused, so a refilled object allocates nothing after its first
    	// decode.
    	if (this.cxlID == null) {
        	this.cxlID = new MFString();
    	}
        buffer.getMFString(this.cxlID);
          this.feedID = buffer.getInt();

          this.marketID = buffer.getInt();


    	if (this.clOrdID == null) {
        	this.clOrdID = new MFString();
    	}
        buffer.getMFString(this.clOrdID);
            this.timeApiClient = buffer.getLong();

            this.timeApiServer = buffer.getLong();

            this.timeHandler = buffer.getLong();


	}

    @Override
	public void serialize(final ZeroGCProtoByteBuffer buffer) {

            // Fields are appended at the buffer's current position with no clear or header,
            // leaving framing to the wrapping message.
            buffer.putLong(this.orderID);

            buffer.putMFString(this.cxlID);
            buffer.putInt(this.feedID);
            buffer.putInt(this.marketID);

            buffer.putMFString(this.clOrdID);
            buffer.putLong(this.timeApiClient);
            buffer.putLong(this.timeApiServer);
            buffer.putLong(this.timeHandler);


	}

	@Override
	public String toString() {
	    StringBuffer buf = new StringBuffer();
	    // Produces <CancelOrder followed by dump's parenthesised fields and a closing >.
	    String pfx = "<CancelOrder ";
		TextWriter wr = new TextWriter(buf,true,0);
		wr.write_raw(pfx);
		dump(wr);
	    wr.write_raw(">");
		return buf.toString();
	}

	protected void dump(TextWriter wr) {
	    // Each field is preceded by newfield and a name= label; the group opened here is closed by
	    // pop with the same state.
	    final TextWriter.State __state = wr.push("(",true);
	      wr.newfield();
		  wr.write_raw("orderID=");
		  wr.write(this.orderID);
	      wr.newfield();
		  wr.write_raw("cxlID=");
		  wr.write(this.cxlID);
	      wr.newfield();
		  wr.write_raw("feedID=");
		  wr.write(this.feedID);
	      wr.newfield();
		  wr.write_raw("marketID=");
		  wr.write(this.marketID);
	      wr.newfield();
		  wr.write_raw("clOrdID=");
		  wr.write(this.clOrdID);
	      wr.newfield();
		  wr.write_raw("timeApiClient=");
		  wr.write(this.timeApiClient);
	      wr.newfield();
		  wr.write_raw("timeApiServer=");
		  wr.write(this.timeApiServer);
	      wr.newfield();
		  wr.write_raw("timeHandler=");
		  wr.write(this.timeHandler);
	      wr.pop(")",__state);
    }

}
