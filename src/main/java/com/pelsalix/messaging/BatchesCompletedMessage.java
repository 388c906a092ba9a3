/*
 * Carries one int array, batchesCompleted, as message 53330. serialize clears the buffer, calls
 * initializeMessage with that ID, writes a length and then each int, and calls finalizeMessage;
 * deserialize reads a length and that many ints. equals uses Arrays.equals, while compareTo and
 * hashCode walk the array element by element.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;
import java.util.Arrays;

public final class BatchesCompletedMessage implements IMessage, Comparable<BatchesCompletedMessage>, Serializable {
	
	private static final long serialVersionUID = 1527716234L; 
	public static final int ID = 53330;
	
	@Override public int getMsgType() {
		return BatchesCompletedMessage.ID;
	}
	
	/**
	 * A null array is written as length 0 and read back as an empty array, so null does not
	 * survive a round trip as null.
	 */
	public int[] batchesCompleted;
	
	public BatchesCompletedMessage() { }
	
	protected BatchesCompletedMessage(ProtoByteBuffer buffer) {
		this.deserialize(buffer);
	}
	
	private BatchesCompletedMessage(int[] batchesCompleted) {
		this.batchesCompleted = batchesCompleted;
	}
	
	@Override public boolean equals(Object rhs) {
		if (this == rhs)
			return true;
		
		BatchesCompletedMessage other = null;
		try {
			other = (BatchesCompletedMessage) rhs;
		} catch (ClassCastException ex) { }
		
		if (other != null) {
			if (!Arrays.equals(this.batchesCompleted, other.batchesCompleted))
				return false;
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * Compares element by element over the shared prefix, then by length. A null array sorts
	 * before any non-null array.
	 */
	public int compareTo(BatchesCompletedMessage rhs) {
		if (rhs == null)
			return -1;
		
		int c;
		
		// Both null returns 0, only this side null returns -1, and only the rhs side null returns
		// 1.
		if (this.batchesCompleted == null || rhs.batchesCompleted == null)
			return this.batchesCompleted == rhs.batchesCompleted ? 0 : (this.batchesCompleted == null ? -1 : 1);
		
		int n = Math.min(this.batchesCompleted.length, rhs.batchesCompleted.length);
		for (int idx = 0; idx < n; ++idx) {
			c = ComparatorUtil.compareTo(this.batchesCompleted[idx], rhs.batchesCompleted[idx]);
			if (c != 0)
				return c;
		}
		
		// Reached only when the shared prefix ties. For example, [4] against [4, 7] compares
		// lengths 1 and 2 and returns -1.
		return Integer.compare(this.batchesCompleted.length, rhs.batchesCompleted.length);
	}
	
	/**
	 * Null and empty arrays both hash to 0. For example, [2, 3] gives 2, then 5*2+3 = 13.
	 */
	@Override public int hashCode() {
		int hash = 0;
		
		if (this.batchesCompleted != null) {
			for (int idx = 0; idx < this.batchesCompleted.length; ++idx)
				hash = (5 * hash) + this.batchesCompleted[idx];
		}
		
		return hash;
	}
	
	public void deserialize(ProtoByteBuffer buffer) {
		// A length of zero yields an empty array rather than null.
		int batchesCompletedSize = buffer.getLength();
		this.batchesCompleted = new int[batchesCompletedSize];
		for (int batchesCompletedIndx = 0; batchesCompletedIndx < batchesCompletedSize; ++batchesCompletedIndx)
			this.batchesCompleted[batchesCompletedIndx] = buffer.getInt();
	}
	
	public void serialize(ProtoByteBuffer buffer) {
		buffer.clear();
		buffer.initializeMessage(BatchesCompletedMessage.ID);
		if (this.batchesCompleted == null) {
			buffer.putLength(0);
		} else {
			buffer.putLength(this.batchesCompleted.length);
			for (int batchesCompletedIndx = 0; batchesCompletedIndx < this.batchesCompleted.length; ++batchesCompletedIndx)
				buffer.putInt(this.batchesCompleted[batchesCompletedIndx]);
		}
		buffer.finalizeMessage();
	}
	
	@Override public String toString() {
		StringBuffer buf = new StringBuffer();
		String pfx = "<BatchesCompletedMessage ";
		TextWriter wr = new TextWriter(buf, true, 0);
		wr.write_raw(pfx);
		this.dump(wr);
		wr.write_raw(">");
		return buf.toString();
	}
	
	protected void dump(TextWriter wr) {
		TextWriter.State _sav = wr.push("(", false);
		wr.newfield();
		wr.write_raw("batchesCompleted=");
		// Elements go inside nested brackets; a null array writes the brackets with nothing
		// between them.
		TextWriter.State _savud1 = wr.push("[", false);
		if (this.batchesCompleted != null) {
			for (int _elem: this.batchesCompleted) {
				wr.newfield();
				wr.write(_elem);
			}
		}
		wr.pop("]", _savud1);
		wr.pop(")", _sav);
	}
	
}
