/*
 * Holds the fields of a cancel-all request (a string id, a monitored-only flag, three long
 * timestamps and a feed id) and moves them to and from a ZeroGCProtoByteBuffer. serialize writes
 * the fields and deserializeZeroGC reads them back in the same fixed order, so the two must change
 * together. It writes no message header of its own; CancelAllOrderMessage places it behind a
 * userID inside a framed message. Decoding and deepCopy overwrite fields in place, so one instance
 * can be refilled many times.
 */
package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;

public final class CancelAllOrder implements
		IMessage, Comparable<CancelAllOrder>, java.io.Serializable {
	private static final long serialVersionUID = 1523549043L;
	public MFString cxlID;
	public boolean monitoredOnly;
	public long timeApiClient;
	public long timeApiServer;
	public long timeHandler;
	public int feedID;
	/**
	 * Returns -1 because this body carries no message ID of its own; the wrapping
	 * CancelAllOrderMessage returns its ID instead.
	 */
	public int getMsgType() {
		return -1;
	}
	public CancelAllOrder() {
	}

	/**
	 * Decodes straight from the buffer; cxlID is still null here, so deserializeZeroGC allocates a
	 * fresh MFString for it.
	 */
	protected CancelAllOrder(ZeroGCProtoByteBuffer buffer) {
		deserializeZeroGC(buffer);
	}

	public CancelAllOrder(
			final MFString cxlID,
			final boolean monitoredOnly,
			final long timeApiClient,
			final long timeApiServer,
			final long timeHandler,
			final int feedID) {
		this.cxlID = cxlID;
		this.monitoredOnly = monitoredOnly;
		this.timeApiClient = timeApiClient;
		this.timeApiServer = timeApiServer;
		this.timeHandler = timeHandler;
		this.feedID = feedID;
	}


	/**
	 * Copies src into this object without replacing its cxlID: the existing MFString receives
	 * src's contents, so this.cxlID must already be non-null, as it is after deserializeZeroGC,
	 * while the no-arg constructor leaves it null.
	 */
	public void deepCopy(final CancelAllOrder src) {

		this.cxlID.deepCopy(src.cxlID);
		this.monitoredOnly = src.monitoredOnly;
		this.timeApiClient = src.timeApiClient;
		this.timeApiServer = src.timeApiServer;
		this.timeHandler = src.timeHandler;
		this.feedID = src.feedID;
	}

	@Override
	public boolean equals(final Object rhs) {
		if (this == rhs) {
	      return true;
	    }
		CancelAllOrder _r = null;
	    try {
	    	_r = (CancelAllOrder) rhs;
	    } catch (ClassCastException ex) {}
	    
	    if (_r != null) {
	      	if (this.cxlID != _r.cxlID && this.cxlID != null && !this.cxlID.equals(_r.cxlID))
	      		return false;
	      	if (this.monitoredOnly != _r.monitoredOnly)
	      		return false;
	      	if (this.timeApiClient != _r.timeApiClient)
	      		return false;
	      	if (this.timeApiServer != _r.timeApiServer)
	      		return false;
	      	if (this.timeHandler != _r.timeHandler)
	      		return false;
	      	if (this.feedID != _r.feedID)
	      		return false;
	      return true;
	    } else {
	      return false;
	    }
	}

	/**
	 * Orders by cxlID, then monitoredOnly, the three timestamps and feedID, returning the first
	 * non-zero result; a null rhs gives -1, so non-null values sort ahead of null.
	 */
	public int compareTo(final CancelAllOrder rhs) {
		if (rhs == null) {
			return -1;
		}
		
	    int c0 = ComparatorUtil.compareTo(this.cxlID, rhs.cxlID);
		if (c0 != 0) {
			return c0;
		}
	    int c1 = ComparatorUtil.compareTo(this.monitoredOnly,
	    		rhs.monitoredOnly);
		if (c1 != 0) {
			return c1;
		}
	    int c2 = ComparatorUtil.compareTo(this.timeApiClient,
	    		rhs.timeApiClient);
		if (c2 != 0) {
			return c2;
		}
	    int c3 = ComparatorUtil.compareTo(this.timeApiServer,
	    		rhs.timeApiServer);
		if (c3 != 0) {
			return c3;
		}
	    int c4 = ComparatorUtil.compareTo(this.timeHandler,
	    		rhs.timeHandler);
		if (c4 != 0) {
			return c4;
		}
	    int c5 = ComparatorUtil.compareTo(this.feedID,
	    		rhs.feedID);
		if (c5 != 0) {
			return c5;
		}
		return 0;
	}

	@Override
	public int hashCode() {
		// Folds each field in with multiplier 5; a null cxlID adds no step, and longs keep only
		// their low 32 bits. With cxlID null, monitoredOnly true, feedID 2 and the rest zero: 1,
		// then 5, 25, 125, and 5*125+2 = 627.
		int __h = 0;
		if (this.cxlID != null) {
			__h = 5 * __h + this.cxlID.hashCode();
		}				
		__h = 5 * __h + (this.monitoredOnly ? 1 : 0);
		__h = 5 * __h + (int)(this.timeApiClient);
		__h = 5 * __h + (int)(this.timeApiServer);
		__h = 5 * __h + (int)(this.timeHandler);
		__h = 5 * __h + this.feedID;
		return __h;
	}

    @Override
	public void deserializeZeroGC(final ZeroGCProtoByteBuffer buffer) {

    	// Reuses an existing cxlID, so repeated decodes into one object allocate only the first
    	// time.
    	if (this.cxlID == null) {
        	this.cxlID = new MFString();
    	}
        buffer.getMFString(this.cxlID);
      	// Reads follow exactly the write order in serialize: string, boolean, three longs, int;
      	// any mismatch shifts every later field.
      	this.monitoredOnly = buffer.getBoolean();

            this.timeApiClient = buffer.getLong();

            this.timeApiServer = buffer.getLong();

            this.timeHandler = buffer.getLong();

            this.feedID = buffer.getInt();


	}

    @Override
	public void serialize(final ZeroGCProtoByteBuffer buffer) {

            // No clear or header here: fields are appended wherever the buffer stands, which lets
            // a wrapping message write its own header and userID first.
            buffer.putMFString(this.cxlID);
        	buffer.putBoolean(this.monitoredOnly);
            buffer.putLong(this.timeApiClient);
            buffer.putLong(this.timeApiServer);
            buffer.putLong(this.timeHandler);
            buffer.putInt(this.feedID);


	}

	@Override
	public String toString() {
	    // Produces text of the form <CancelAllOrder followed by dump's parenthesised fields and a
	    // closing >.
	    StringBuffer buf = new StringBuffer();
	    String pfx = "<CancelAllOrder ";
		TextWriter wr = new TextWriter(buf,true,0);
		wr.write_raw(pfx);
		dump(wr);
	    wr.write_raw(">");
		return buf.toString();
	}

	protected void dump(TextWriter wr) {
	    // The state returned by push is handed back to pop at the end to close the group opened
	    // here.
	    final TextWriter.State __state = wr.push("(",true);
	      wr.newfield();
		  wr.write_raw("cxlID=");
		  wr.write(this.cxlID);
	      wr.newfield();
		  wr.write_raw("monitoredOnly=");
		  wr.write(this.monitoredOnly);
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
	      wr.pop(")",__state);
    }

}
