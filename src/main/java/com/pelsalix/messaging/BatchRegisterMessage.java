/*
 * Carries feedID, a list of market ids and batchDefID as message 53328. serialize clears the
 * buffer, calls initializeMessage with the ID, writes feedID, then a length followed by each
 * market id, then batchDefID, and calls finalizeMessage. deserialize reads the same sequence back.
 * equals uses Arrays.equals for the list, while compareTo and hashCode walk it element by element.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;
import java.util.Arrays;

public final class BatchRegisterMessage implements IMessage, Comparable<BatchRegisterMessage>, Serializable {
	
	private static final long serialVersionUID = 1527716234L; 
	public static final int ID = 53328;
	
	@Override public int getMsgType() {
		return BatchRegisterMessage.ID;
	}
	
	public int feedID;
	/**
	 * May be null. serialize writes a null list as length 0, so after a round trip it comes back
	 * as an empty array, which equals treats as different from null.
	 */
	public int[] marketIDList;
	public int batchDefID;
	
	public BatchRegisterMessage() { }
	
	protected BatchRegisterMessage(ProtoByteBuffer buffer) {
		this.deserialize(buffer);
	}
	
	private BatchRegisterMessage(int feedID,
			int[] marketIDList,
			int batchDefID) {
		this.feedID = feedID;
		this.marketIDList = marketIDList;
		this.batchDefID = batchDefID;
	}
	
	@Override public boolean equals(Object rhs) {
		if (this == rhs)
			return true;
		
		BatchRegisterMessage other = null;
		try {
			other = (BatchRegisterMessage) rhs;
		} catch (ClassCastException ex) { }
		
		if (other != null) {
			if (this.feedID != other.feedID)
				return false;
			if (!Arrays.equals(this.marketIDList, other.marketIDList))
				return false;
			if (this.batchDefID != other.batchDefID)
				return false;
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * Compares the lists element by element over the shared prefix, then by length. A null list
	 * sorts before any non-null list, so the ordering agrees with equals.
	 */
	public int compareTo(BatchRegisterMessage rhs) {
		if (rhs == null)
			return -1;
		
		int c;
		
		c = ComparatorUtil.compareTo(this.feedID, rhs.feedID);
		if (c != 0)
			return c;
		
		// If both sides hold the same reference, including both null, the comparison skips
		// straight to batchDefID.
		if (this.marketIDList != rhs.marketIDList) {
			if (this.marketIDList == null)
				return -1;
			if (rhs.marketIDList == null)
				return 1;
			// For example, [1, 2] against [1, 2, 3]: the two shared elements tie, then the length
			// comparison of 2 against 3 gives a negative result.
			int len = Math.min(this.marketIDList.length, rhs.marketIDList.length);
			for (int idx = 0; idx < len; ++idx) {
				c = ComparatorUtil.compareTo(this.marketIDList[idx], rhs.marketIDList[idx]);
				if (c != 0)
					return c;
			}
			c = ComparatorUtil.compareTo(this.marketIDList.length, rhs.marketIDList.length);
			if (c != 0)
				return c;
		}
		
		c = ComparatorUtil.compareTo(this.batchDefID, rhs.batchDefID);
		if (c != 0)
			return c;
		
		return 0;
	}
	
	/**
	 * A null list and an empty list both add nothing to the hash. For example, feedID 1, list [2,
	 * 3] and batchDefID 4 give 1, then 7, then 38, then 5*38+4 = 194.
	 */
	@Override public int hashCode() {
		int hash = 0;
		
		hash = (5 * hash) + this.feedID;
		if (this.marketIDList != null) {
			for (int idx = 0; idx < this.marketIDList.length; ++idx)
				hash = (5 * hash) + this.marketIDList[idx];
		}
		hash = (5 * hash) + this.batchDefID;
		
		return hash;
	}
	
	public void deserialize(ProtoByteBuffer buffer) {
		this.feedID = buffer.getInt();
		// The length prefix sets the array size; a length of zero yields an empty array, never
		// null.
		int marketIDListSize = buffer.getLength();
		this.marketIDList = new int[marketIDListSize];
		for (int marketIDListIndx = 0; marketIDListIndx < marketIDListSize; ++marketIDListIndx)
			this.marketIDList[marketIDListIndx] = buffer.getInt();
		this.batchDefID = buffer.getInt();
	}
	
	public void serialize(ProtoByteBuffer buffer) {
		buffer.clear();
		buffer.initializeMessage(BatchRegisterMessage.ID);
		buffer.putInt(this.feedID);
		if (this.marketIDList == null) {
			buffer.putLength(0);
		} else {
			buffer.putLength(this.marketIDList.length);
			for (int marketIDListIndx = 0; marketIDListIndx < this.marketIDList.length; ++marketIDListIndx)
				buffer.putInt(this.marketIDList[marketIDListIndx]);
		}
		buffer.putInt(this.batchDefID);
		buffer.finalizeMessage();
	}
	
	@Override public String toString() {
		StringBuffer buf = new StringBuffer();
		String pfx = "<BatchRegisterMessage ";
		TextWriter wr = new TextWriter(buf, true, 0);
		wr.write_raw(pfx);
		this.dump(wr);
		wr.write_raw(">");
		return buf.toString();
	}
	
	protected void dump(TextWriter wr) {
		TextWriter.State _sav = wr.push("(", false);
		wr.newfield();
		wr.write_raw("feedID=");
		wr.write(this.feedID);
		wr.newfield();
		wr.write_raw("marketIDList=");
		// Nested push and pop calls bracket the list elements; a null list writes the brackets
		// with no elements, the same as an empty one.
		TextWriter.State _savud1 = wr.push("[", false);
		if (this.marketIDList != null) {
			for (int _elem: this.marketIDList) {
				wr.newfield();
				wr.write(_elem);
			}
		}
		wr.pop("]", _savud1);
		wr.newfield();
		wr.write_raw("batchDefID=");
		wr.write(this.batchDefID);
		wr.pop(")", _sav);
	}
	
}
