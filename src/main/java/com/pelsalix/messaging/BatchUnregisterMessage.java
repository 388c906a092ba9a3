/*
 * Carries a single batchDefID as message 53329. serialize clears the buffer, calls
 * initializeMessage with that ID, writes the int and calls finalizeMessage, and deserialize reads
 * the int back. equals, compareTo and hashCode all reduce to that one int, so two instances are
 * equal exactly when their batchDefID values match.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class BatchUnregisterMessage implements IMessage, Comparable<BatchUnregisterMessage>, Serializable {
	
	private static final long serialVersionUID = 1527716234L; 
	public static final int ID = 53329;
	
	@Override public int getMsgType() {
		return BatchUnregisterMessage.ID;
	}
	
	public int batchDefID;
	
	public BatchUnregisterMessage() { }
	
	protected BatchUnregisterMessage(ProtoByteBuffer buffer) {
		this.deserialize(buffer);
	}
	
	private BatchUnregisterMessage(int batchDefID) {
		this.batchDefID = batchDefID;
	}
	
	@Override public boolean equals(Object rhs) {
		if (this == rhs)
			return true;
		
		BatchUnregisterMessage other = null;
		try {
			other = (BatchUnregisterMessage) rhs;
		} catch (ClassCastException ex) { }
		
		if (other != null) {
			if (this.batchDefID != other.batchDefID)
				return false;
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * A null rhs returns -1, placing this first; otherwise the result comes from comparing
	 * batchDefID alone.
	 */
	public int compareTo(BatchUnregisterMessage rhs) {
		if (rhs == null)
			return -1;
		
		int c;
		
		c = ComparatorUtil.compareTo(this.batchDefID, rhs.batchDefID);
		if (c != 0)
			return c;
		
		return 0;
	}
	
	@Override public int hashCode() {
		int hash = 0;
		
		// Because hash starts at 0, the hash is batchDefID itself; for example, 7 hashes to 7.
		hash = (5 * hash) + this.batchDefID;
		
		return hash;
	}
	
	public void deserialize(ProtoByteBuffer buffer) {
		this.batchDefID = buffer.getInt();
	}
	
	public void serialize(ProtoByteBuffer buffer) {
		buffer.clear();
		buffer.initializeMessage(BatchUnregisterMessage.ID);
		buffer.putInt(this.batchDefID);
		buffer.finalizeMessage();
	}
	
	@Override public String toString() {
		StringBuffer buf = new StringBuffer();
		String pfx = "<BatchUnregisterMessage ";
		TextWriter wr = new TextWriter(buf, true, 0);
		wr.write_raw(pfx);
		this.dump(wr);
		wr.write_raw(">");
		return buf.toString();
	}
	
	protected void dump(TextWriter wr) {
		TextWriter.State _sav = wr.push("(", true);
		wr.newfield();
		wr.write_raw("batchDefID=");
		wr.write(this.batchDefID);
		wr.pop(")", _sav);
	}
	
}
