/*
 * Carries a replay request as a framed wire message of type 53312, made of four ints: feedID,
 * first, last and userID. serialize clears the buffer, opens a frame with the ID, writes the four
 * ints in that order and closes the frame. deserialize reads them back in the same order, so the
 * two methods must change together. equals, compareTo and hashCode walk the fields in that same
 * order, and toString renders them through dump.
 */
package com.pelsalix.api;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

/**
 * Represents a message transfer object.
 */

public final class ReplayMessage implements IMessage, Comparable<ReplayMessage>, Serializable {

	/**
	 * As defined in {@link Serializable}.
	 */
	private static final long serialVersionUID = 1527716234L;

	/**
	 * Message ID
	 */
	public static final int ID = 53312;
	
	//==========================================================
	
	public int getMsgType() {
		return ID;
	}
	
	/**
	 * Default ctor. 
	 */
	public ReplayMessage() {}

	/**
	 * Construct and deserialize the message from buffer.
	 * 
	 * @param buffer
	 */
	public ReplayMessage(ProtoByteBuffer buffer) {
		deserialize(buffer);
	}

	/**
	 * Private ctor.
	 */
	private ReplayMessage(
			int feedID,
			int first,
			int last,
			int userID) {

		this.feedID = feedID;
		this.first = first;
		this.last = last;
		this.userID = userID;
	}

	//==========================================================
	
	/**
	 * <B><DL>Public instance fields.</DL></B>
	 */
	public int feedID;
	public int first;
	public int last;
	public int userID;
	
	//==========================================================

	/*
	 * As defined in {@link Object#equals(Object)}.
	 */
	@Override
	public boolean equals(Object rhs) {

		if (this == rhs) {
			return true;
		}

		// A null rhs leaves _r null, because casting null succeeds. An object of another class
		// also leaves _r null, because the ClassCastException is swallowed. Both cases fall
		// through to return false.
		ReplayMessage _r = null;
		
		try {
			_r = (ReplayMessage)rhs;
		}
		catch (ClassCastException ex) {
			/* ignore */
		}
		
		if (_r != null) {
	
			if (feedID != _r.feedID) {
				return false;
			}
	
			if (first != _r.first) {
				return false;
			}
	
			if (last != _r.last) {
				return false;
			}
	
			if (userID != _r.userID) {
				return false;
			}
	
			return true;
		}
		
		return false;
	}

	/*
	 * As defined in {@link Comparable#compareTo(Object)}.
	 */
	public int compareTo(ReplayMessage rhs) {

		if (rhs == null) {
			return -1;
		}
		
		int c0 = 0;
		
		// Fields compare in declaration order and the first non-zero result wins. For example,
		// feedID 1 against 2 returns a negative value whatever first, last and userID hold. A null
		// rhs returns -1, so it sorts after this object.
		c0 = ComparatorUtil.compareTo(feedID, rhs.feedID);
		if (c0 != 0) {
			return c0;
		}
	
		int c1 = 0;
		
		c1 = ComparatorUtil.compareTo(first, rhs.first);
		if (c1 != 0) {
			return c1;
		}
	
		int c2 = 0;
		
		c2 = ComparatorUtil.compareTo(last, rhs.last);
		if (c2 != 0) {
			return c2;
		}
	
		int c3 = 0;
		
		c3 = ComparatorUtil.compareTo(userID, rhs.userID);
		if (c3 != 0) {
			return c3;
		}
	
		return 0;
	}

	/*
	 * As defined in {@link Object#hashCode()}.
	 */
	@Override
	public int hashCode() {

		int __h = 0;
		
		// Each step multiplies the running value by 5 and adds the next field. feedID 2, first 3,
		// last 4 and userID 1 give 2, 13, 69, then 346. Overflow wraps under int arithmetic.
		__h = 5 * __h + feedID;
		
		__h = 5 * __h + first;
		
		__h = 5 * __h + last;
		
		__h = 5 * __h + userID;
		
		return __h;
	}

	//==========================================================

	/*
	 * As defined in {@link IMessage}.
	 */
	@Override
	public void deserialize(ProtoByteBuffer buffer) {

		feedID = buffer.getInt();
		first = buffer.getInt();
		last = buffer.getInt();
		userID = buffer.getInt();
	}

	/*
	 * As defined in {@link IMessage}.
	 */
	@Override
	public void serialize(ProtoByteBuffer buffer) {

		// Clearing first discards earlier bytes, so one buffer can be reused for each outgoing
		// message. The four fields are written between initializeMessage and finalizeMessage.
		buffer.clear();
		buffer.initializeMessage(ID);
		buffer.putInt(feedID);
		buffer.putInt(first);
		buffer.putInt(last);
		buffer.putInt(userID);
		buffer.finalizeMessage();
	}

	//==========================================================

	/*
	 * As defined in {@link Object#toString()}.
	 */
	@Override
	public String toString() {

		StringBuffer buf = new StringBuffer();
		String pfx = "<ReplayMessage ";
		TextWriter wr = new TextWriter(buf, true, 0);
		wr.write_raw(pfx);
		dump(wr);
		wr.write_raw(">");

		return buf.toString();
	}

	/*
	 * Writes the fields to the given writer.
	 */
	public void dump(TextWriter wr) {

		TextWriter.State __state = wr.push("(", true);
		wr.newfield();
		wr.write_raw("feedID=");
		
		wr.write(feedID);
		wr.newfield();
		wr.write_raw("first=");
		
		wr.write(first);
		wr.newfield();
		wr.write_raw("last=");
		
		wr.write(last);
		wr.newfield();
		wr.write_raw("userID=");
		
		wr.write(userID);
		wr.pop(")", __state);
	}
}
