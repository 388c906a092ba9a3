/*
 * Records that a session ended: an int sessionID and a long timeDisconnected, sent as message
 * 64002. serialize resets the buffer, starts the message for ID, writes the int then the long and
 * finalizes it; deserializeZeroGC reads them back in that order. With no string or nested fields,
 * deepCopy, equals and hashCode work on plain values and need no null handling.
 */
package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;

final class ClientDisconnectMessage implements
		IMessage, Comparable<ClientDisconnectMessage>, java.io.Serializable {
	private static final long serialVersionUID = 1523549043L;
	public int sessionID;
	public long timeDisconnected;
	public int getMsgType() {
		return ID;
	}
	public static final int ID = 64002;

	public ClientDisconnectMessage() {
	}

	/**
	 * Decodes immediately; the buffer must hold the int and then the long.
	 */
	protected ClientDisconnectMessage(ZeroGCProtoByteBuffer buffer) {
		deserializeZeroGC(buffer);
	}

	private ClientDisconnectMessage(
			final int sessionID,
			final long timeDisconnected) {
		this.sessionID = sessionID;
		this.timeDisconnected = timeDisconnected;
	}


	/**
	 * A plain value copy, so it also works on an object built by the no-arg constructor.
	 */
	public void deepCopy(final ClientDisconnectMessage src) {

		this.sessionID = src.sessionID;
		this.timeDisconnected = src.timeDisconnected;
	}

	@Override
	public boolean equals(final Object rhs) {
		if (this == rhs) {
	      return true;
	    }
		ClientDisconnectMessage _r = null;
	    try {
	    	_r = (ClientDisconnectMessage) rhs;
	    } catch (ClassCastException ex) {}
	    
	    if (_r != null) {
	      	if (this.sessionID != _r.sessionID)
	      		return false;
	      	if (this.timeDisconnected != _r.timeDisconnected)
	      		return false;
	      return true;
	    } else {
	      return false;
	    }
	}

	/**
	 * sessionID decides first, then timeDisconnected; a null rhs returns -1.
	 */
	public int compareTo(final ClientDisconnectMessage rhs) {
		if (rhs == null) {
			return -1;
		}
		
	    int c0 = ComparatorUtil.compareTo(this.sessionID,
	    		rhs.sessionID);
		if (c0 != 0) {
			return c0;
		}
	    int c1 = ComparatorUtil.compareTo(this.timeDisconnected,
	    		rhs.timeDisconnected);
		if (c1 != 0) {
			return c1;
		}
		return 0;
	}

	@Override
	public int hashCode() {
		// The long is cut to its low 32 bits by the cast; sessionID 3 and timeDisconnected 10 give
		// 5*3+10 = 25.
		int __h = 0;
		__h = 5 * __h + this.sessionID;
		__h = 5 * __h + (int)(this.timeDisconnected);
		return __h;
	}

    @Override
	public void deserializeZeroGC(final ZeroGCProtoByteBuffer buffer) {

        	this.sessionID = buffer.getInt();

            this.timeDisconnected = buffer.getLong();

	}

    @Override
	public void serialize(final ZeroGCProtoByteBuffer buffer) {

		// Reset, header for ID, int, long, finalize; deserializeZeroGC reads the same
		// int-then-long order.
		buffer.clear();
		buffer.initializeMessage(ID);
            buffer.putInt(this.sessionID);
            buffer.putLong(this.timeDisconnected);
		buffer.finalizeMessage();
	}

	@Override
	public String toString() {
	    StringBuffer buf = new StringBuffer();
	    String pfx = "<ClientDisconnectMessage ";
		TextWriter wr = new TextWriter(buf,true,0);
		wr.write_raw(pfx);
		dump(wr);
	    wr.write_raw(">");
		return buf.toString();
	}

	protected void dump(TextWriter wr) {
	    final TextWriter.State __state = wr.push("(",true);
	      wr.newfield();
		  wr.write_raw("sessionID=");
		  wr.write(this.sessionID);
	      wr.newfield();
		  wr.write_raw("timeDisconnected=");
		  wr.write(this.timeDisconnected);
	      wr.pop(")",__state);
    }

}
