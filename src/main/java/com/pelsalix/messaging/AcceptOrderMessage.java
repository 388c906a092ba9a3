/*
 * Wraps one AcceptOrder body as message 61970. serialize clears the buffer, calls
 * initializeMessage with that ID, writes the body and calls finalizeMessage, while deserialize
 * reads a body into a fresh AcceptOrder. equals, compareTo, hashCode and toString all delegate to
 * contents.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class AcceptOrderMessage implements IMessage, Comparable<AcceptOrderMessage>, Serializable {
	
	private static final long serialVersionUID = 1527716234L; 
	public static final int ID = 61970;
	
	@Override public int getMsgType() {
		return AcceptOrderMessage.ID;
	}
	
	/**
	 * compareTo and hashCode dereference contents, so it must be non-null for them; equals treats
	 * two null contents as equal.
	 */
	public AcceptOrder contents;
	
	public AcceptOrderMessage() { }
	
	protected AcceptOrderMessage(ProtoByteBuffer buffer) {
		this.deserialize(buffer);
	}
	
	private AcceptOrderMessage(AcceptOrder contents) {
		this.contents = contents;
	}
	
	@Override public boolean equals(Object rhs) {
		if (this == rhs)
			return true;
		
		AcceptOrderMessage other = null;
		try {
			other = (AcceptOrderMessage) rhs;
		} catch (ClassCastException ex) { }
		
		if (other != null) {
			if (this.contents != other.contents && (this.contents == null || !this.contents.equals(other.contents)))
				return false;
			
			return true;
		}
		
		return false;
	}
	
	public int compareTo(AcceptOrderMessage rhs) {
		if (rhs == null)
			return -1;
		
		int c;
		
		c = this.contents.compareTo(rhs.contents);
		if (c != 0)
			return c;
		
		return 0;
	}
	
	@Override public int hashCode() {
		int hash = 0;
		
		// Because hash starts at 0, the result is just contents.hashCode().
		hash = (5 * hash) + this.contents.hashCode();
		
		return hash;
	}
	
	public void deserialize(ProtoByteBuffer buffer) {
		// Always replaces contents with a new object, so any AcceptOrder held elsewhere is left
		// untouched.
		this.contents = new AcceptOrder();
		this.contents.deserialize(buffer);
	}
	
	public void serialize(ProtoByteBuffer buffer) {
		buffer.clear();
		buffer.initializeMessage(AcceptOrderMessage.ID);
		// A null contents still writes a default-constructed body, so a body is always written
		// between the initialize and finalize calls.
		if (this.contents == null)
			new AcceptOrder().serialize(buffer);
		else
			this.contents.serialize(buffer);
		buffer.finalizeMessage();
	}
	
	@Override public String toString() {
		StringBuffer buf = new StringBuffer();
		String pfx = "<AcceptOrderMessage ";
		TextWriter wr = new TextWriter(buf, true, 0);
		wr.write_raw(pfx);
		this.dump(wr);
		wr.write_raw(">");
		return buf.toString();
	}
	
	protected void dump(TextWriter wr) {
		TextWriter.State _sav = wr.push("(", false);
		wr.newfield();
		wr.write_raw("contents=");
		// A null contents leaves "contents=" with no value after it.
		if (this.contents != null)
			this.contents.dump(wr);
		wr.pop(")", _sav);
	}
	
}
