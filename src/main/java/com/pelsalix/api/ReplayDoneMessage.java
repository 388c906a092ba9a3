/*
 * Wraps one ReplayDone record and a user ID as a framed wire message of type 53314. serialize
 * clears the buffer, opens a frame with that ID, writes the ReplayDone's feedID int and status
 * byte, then userID, and closes the frame. deserialize reads the same three values back in the
 * same order. equals, compareTo and hashCode each take contents first and userID second.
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

public final class ReplayDoneMessage implements IMessage, Comparable<ReplayDoneMessage>, Serializable {

	/**
	 * As defined in {@link Serializable}.
	 */
	private static final long serialVersionUID = 1527716234L;

	/**
	 * Message ID
	 */
	public static final int ID = 53314;
	
	//==========================================================
	
	public int getMsgType() {
		return ID;
	}
	
	/**
	 * Default ctor. 
	 */
	public ReplayDoneMessage() {}

	/**
	 * Construct and deserialize the message from buffer.
	 * 
	 * @param buffer
	 */
	public ReplayDoneMessage(ProtoByteBuffer buffer) {
		deserialize(buffer);
	}

	/**
	 * Private ctor.
	 */
	private ReplayDoneMessage(
			com.pelsalix.api.ReplayDone contents,
			int userID) {

		this.contents = contents;
		this.userID = userID;
	}

	//==========================================================
	
	/**
	 * <B><DL>Public instance fields.</DL></B>
	 */
	public com.pelsalix.api.ReplayDone contents;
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

		ReplayDoneMessage _r = null;
		
		try {
			_r = (ReplayDoneMessage)rhs;
		}
		catch (ClassCastException ex) {
			/* ignore */
		}
		
		if (_r != null) {
	
			if (contents != _r.contents &&
				contents != null &&
				!contents.equals(_r.contents)) {
	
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
	public int compareTo(ReplayDoneMessage rhs) {

		if (rhs == null) {
			return -1;
		}
		
		int c0 = 0;
		
		// Requires a non-null contents on this message. The order is by the nested feedID, then
		// its status, then userID.
		c0 = contents.compareTo(rhs.contents);
		if (c0 != 0) {
			return c0;
		}
	
		int c1 = 0;
		
		c1 = ComparatorUtil.compareTo(userID, rhs.userID);
		if (c1 != 0) {
			return c1;
		}
	
		return 0;
	}

	/*
	 * As defined in {@link Object#hashCode()}.
	 */
	@Override
	public int hashCode() {

		int __h = 0;
		
		__h = 5 * __h + contents.hashCode();
		
		__h = 5 * __h + userID;
		
		return __h;
	}

	//==========================================================

	/*
	 * As defined in {@link IMessage}.
	 */
	@Override
	public void deserialize(ProtoByteBuffer buffer) {

		// A new ReplayDone is made on every call, so a contents object held elsewhere from an
		// earlier call is not overwritten. An unknown status byte becomes ReplayStatus._INVALID.
		contents = new ReplayDone();
		contents.deserialize(buffer);
		userID = buffer.getInt();
	}

	/*
	 * As defined in {@link IMessage}.
	 */
	@Override
	public void serialize(ProtoByteBuffer buffer) {

		buffer.clear();
		buffer.initializeMessage(ID);

		// A null contents is written as a default ReplayDone, with feedID 0 and status DONE, so
		// the reader still finds the int and the byte it expects before userID.
		if (contents == null) {
			new ReplayDone().serialize(buffer);
		}
		else {
			contents.serialize(buffer);
		}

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
		String pfx = "<ReplayDoneMessage ";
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

		TextWriter.State __state = wr.push("(", false);
		wr.newfield();
		wr.write_raw("contents=");
		
		// With no contents, the text shows "contents=" with nothing after it, and the dump still
		// goes on to userID.
		if (contents != null) {
			contents.dump(wr);
		}
		
		wr.newfield();
		wr.write_raw("userID=");
		
		wr.write(userID);
		wr.pop(")", __state);
	}
}
