/*
 * Wraps a CancelAllOrder body behind an int userID as a complete message with ID 61675. serialize
 * resets the buffer, starts the message for ID, writes userID and the body, then finalizes it;
 * deserializeZeroGC reads userID and then the body, reusing an existing contents object. Equality,
 * ordering, hashing and the text dump all handle userID first and then delegate to the body.
 */
package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;

final class CancelAllOrderMessage implements
		IMessage, Comparable<CancelAllOrderMessage>, java.io.Serializable {
	private static final long serialVersionUID = 1523549043L;
	public int userID;
	public CancelAllOrder contents;
	public int getMsgType() {
		return ID;
	}
	public static final int ID = 61675;

	public CancelAllOrderMessage() {
	}

	protected CancelAllOrderMessage(ZeroGCProtoByteBuffer buffer) {
		deserializeZeroGC(buffer);
	}

	private CancelAllOrderMessage(
			final int userID,
			final CancelAllOrder contents) {
		this.userID = userID;
		this.contents = contents;
	}


	/**
	 * contents must already exist, since src's body is copied into it rather than the reference
	 * being shared.
	 */
	public void deepCopy(final CancelAllOrderMessage src) {

		this.userID = src.userID;
		this.contents.deepCopy(src.contents);
	}

	@Override
	public boolean equals(final Object rhs) {
		if (this == rhs) {
	      return true;
	    }
		CancelAllOrderMessage _r = null;
	    try {
	    	_r = (CancelAllOrderMessage) rhs;
	    } catch (ClassCastException ex) {}
	    
	    if (_r != null) {
	      	if (this.userID != _r.userID)
	      		return false;
	      	// Two null bodies are equal; a null body never equals a non-null one.
	      	if (this.contents != _r.contents && (this.contents == null || !this.contents.equals(_r.contents)))
	      		return false;
	      return true;
	    } else {
	      return false;
	    }
	}

	public int compareTo(final CancelAllOrderMessage rhs) {
		if (rhs == null) {
			return -1;
		}
		
	    int c0 = ComparatorUtil.compareTo(this.userID,
	    		rhs.userID);
		if (c0 != 0) {
			return c0;
		}
	    int c1 = ComparatorUtil.compareTo(this.contents, rhs.contents);
		if (c1 != 0) {
			return c1;
		}
		return 0;
	}

	@Override
	public int hashCode() {
		int __h = 0;
		__h = 5 * __h + this.userID;
		// A null body contributes 0, so userID 4 with no body hashes to 5*4+0 = 20.
		__h = 5 * __h + (this.contents == null ? 0 : this.contents.hashCode());
		return __h;
	}

    @Override
	public void deserializeZeroGC(final ZeroGCProtoByteBuffer buffer) {

        	this.userID = buffer.getInt();

    	if (this.contents == null) {
        	this.contents = new CancelAllOrder();
    	}
        this.contents.deserializeZeroGC(buffer);


	}

    @Override
	public void serialize(final ZeroGCProtoByteBuffer buffer) {

		// Resets the buffer and starts a message for ID before any field, and finalizeMessage
		// closes it after the body, so the body's own serialize adds only raw fields.
		buffer.clear();
		buffer.initializeMessage(ID);
            buffer.putInt(this.userID);
        	    // A null body is written as a freshly built CancelAllOrder, so the reader still
        	    // finds a body after userID.
        	    if (this.contents == null) {
        	    	new CancelAllOrder().serialize(buffer);
        	    } else {
        	      this.contents.serialize(buffer);
        	    }

		buffer.finalizeMessage();
	}

	@Override
	public String toString() {
	    StringBuffer buf = new StringBuffer();
	    String pfx = "<CancelAllOrderMessage ";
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
		    // A null body leaves contents= with nothing after it; otherwise the body's fields are
		    // dumped inside this message's group without the <CancelAllOrder prefix.
		    if (this.contents != null) {
		      this.contents.dump(wr);
		    }
	      wr.pop(")",__state);
    }

}
