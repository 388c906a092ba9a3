/*
 * Frames a CancelOrder body behind an int userID as message 61674. serialize resets the buffer,
 * starts the message for ID, writes userID and the body, then finalizes; deserializeZeroGC reads
 * userID, then decodes the body into the existing contents object or a new one. equals, compareTo,
 * hashCode and dump all take userID first and then delegate to the body.
 */
package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;

final class CancelOrderMessage implements
		IMessage, Comparable<CancelOrderMessage>, java.io.Serializable {
	private static final long serialVersionUID = 1523549043L;
	public int userID;
	public CancelOrder contents;
	public int getMsgType() {
		return ID;
	}
	public static final int ID = 61674;

	public CancelOrderMessage() {
	}

	protected CancelOrderMessage(ZeroGCProtoByteBuffer buffer) {
		deserializeZeroGC(buffer);
	}

	private CancelOrderMessage(
			final int userID,
			final CancelOrder contents) {
		this.userID = userID;
		this.contents = contents;
	}


	/**
	 * contents must be non-null, since src's body is copied into it field by field.
	 */
	public void deepCopy(final CancelOrderMessage src) {

		this.userID = src.userID;
		this.contents.deepCopy(src.contents);
	}

	@Override
	public boolean equals(final Object rhs) {
		if (this == rhs) {
	      return true;
	    }
		CancelOrderMessage _r = null;
	    try {
	    	_r = (CancelOrderMessage) rhs;
	    } catch (ClassCastException ex) {}
	    
	    if (_r != null) {
	      	if (this.userID != _r.userID)
	      		return false;
	      	if (this.contents != _r.contents && (this.contents == null || !this.contents.equals(_r.contents)))
	      		return false;
	      return true;
	    } else {
	      return false;
	    }
	}

	/**
	 * userID decides first; on a tie the body's own compareTo is called directly, so contents must
	 * be non-null here.
	 */
	public int compareTo(final CancelOrderMessage rhs) {
		if (rhs == null) {
			return -1;
		}
		
	    int c0 = ComparatorUtil.compareTo(this.userID,
	    		rhs.userID);
		if (c0 != 0) {
			return c0;
		}
	    int c1 = this.contents.compareTo(rhs.contents);
		if (c1 != 0) {
			return c1;
		}
		return 0;
	}

	@Override
	public int hashCode() {
		// contents must be non-null here; userID 2 with a body hashing to 9 gives 5*2+9 = 19.
		int __h = 0;
		__h = 5 * __h + this.userID;
		__h = 5 * __h + this.contents.hashCode();
		return __h;
	}

    @Override
	public void deserializeZeroGC(final ZeroGCProtoByteBuffer buffer) {

        	this.userID = buffer.getInt();

    	// Reusing contents keeps repeated decodes into one message free of new allocations after
    	// the first.
    	if (this.contents == null) {
        	this.contents = new CancelOrder();
    	}
        this.contents.deserializeZeroGC(buffer);


	}

    @Override
	public void serialize(final ZeroGCProtoByteBuffer buffer) {

		// clear comes before initializeMessage so each call yields one framed message; the body
		// writes no header of its own.
		buffer.clear();
		buffer.initializeMessage(ID);
            buffer.putInt(this.userID);
        	    // A missing body is encoded as a default CancelOrder so the field layout after
        	    // userID is still present.
        	    if (this.contents == null) {
        	    	new CancelOrder().serialize(buffer);
        	    } else {
        	      this.contents.serialize(buffer);
        	    }

		buffer.finalizeMessage();
	}

	@Override
	public String toString() {
	    StringBuffer buf = new StringBuffer();
	    String pfx = "<CancelOrderMessage ";
		TextWriter wr = new TextWriter(buf,true,0);
		wr.write_raw(pfx);
		dump(wr);
	    wr.write_raw(">");
		return buf.toString();
	}

	protected void dump(TextWriter wr) {
	    final TextWriter.State __state = wr.push("(",false);
	      wr.newfield();
		  wr.write_raw("userID=");
		  wr.write(this.userID);
	      wr.newfield();
		  wr.write_raw("contents=");
		    // The body's fields are dumped into this message's group; a null body prints nothing
		    // after contents=.
		    if (this.contents != null) {
		      this.contents.dump(wr);
		    }
	      wr.pop(")",__state);
    }

}
