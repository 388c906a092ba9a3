package com.pelsalix.messaging;

import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

/**
 * Represents a message transfer object.
 */

public final class RejectOrderMessage implements IMessage, Comparable<RejectOrderMessage>, Serializable {

	/**
	 * As defined in {@link Serializable}.
	 */
	private static final long serialVersionUID = 1527716234L;

	/**
	 * Message ID
	 */
	public static final int ID = 61969;
	
	//==========================================================
	
	public int getMsgType() {
		return ID;
	}
	
	/**
	 * Default ctor. 
	 */
	public RejectOrderMessage() {}

	/**
	 * Construct and deserialize the message from buffer.
	 * 
	 * @param buffer
	 */
	protected RejectOrderMessage(ProtoByteBuffer buffer) {
		// Reads the wire format through deserialize, so contents is always replaced by a fresh
		// RejectOrder taken from the buffer.
		deserialize(buffer);
	}

	/**
	 * Private ctor.
	 */
	private RejectOrderMessage(
			com.pelsalix.messaging.RejectOrder contents) {

		this.contents = contents;
	}

	//==========================================================
	
	/**
	 * <B><DL>Public instance fields.</DL></B>
	 */
	public com.pelsalix.messaging.RejectOrder contents;
	
	//==========================================================

	/*
	 * As defined in {@link Object#equals(Object)}.
	 */
	@Override
	public boolean equals(Object rhs) {

		if (this == rhs) {
			return true;
		}

		RejectOrderMessage _r = null;
		
		try {
			_r = (RejectOrderMessage)rhs;
		}
		catch (ClassCastException ex) {
			/* ignore */
		}
		
		if (_r != null) {
	
			// Null contents on this side always counts as equal, even when the other message has
			// contents set, so equals is not symmetric for null.
			if (contents != _r.contents &&
				contents != null &&
				!contents.equals(_r.contents)) {
	
				return false;
			}
	
			return true;
		}
		
		return false;
	}

	/*
	 * As defined in {@link Comparable#compareTo(Object)}.
	 */
	public int compareTo(RejectOrderMessage rhs) {

		if (rhs == null) {
			return -1;
		}
		
		int c0 = 0;
		
		// Throws NullPointerException when contents is null on this side, unlike equals, which
		// tolerates it.
		c0 = contents.compareTo(rhs.contents);
		if (c0 != 0) {
			return (c0);
		}
	
		return 0;
	}

	/*
	 * As defined in {@link Object#hashCode()}.
	 */
	@Override
	public int hashCode() {

		int __h = 0;
		
		// Throws NullPointerException when contents is null; equal messages share the hash of
		// contents, since five times zero adds nothing.
		__h = 5 * __h + contents.hashCode();
		
		return __h;
	}

	//==========================================================

	/*
	 * As defined in {@link IMessage}.
	 */
	@Override
	public void deserialize(ProtoByteBuffer buffer) {

		contents = new RejectOrder();
		contents.deserialize(buffer);
	}

	/*
	 * As defined in {@link IMessage}.
	 */
	@Override
	public void serialize(ProtoByteBuffer buffer) {

		// The buffer is cleared first, so any earlier content is lost and one buffer holds exactly
		// one message.
		buffer.clear();
		buffer.initializeMessage(ID);

		if (contents == null) {
			// A null contents is written as a default RejectOrder, so the receiver always gets a
			// full body rather than a short frame.
			new RejectOrder().serialize(buffer);
		}
		else {
			contents.serialize(buffer);
		}

		// Must follow the last body write; nothing may be put into the buffer after finalizing.
		buffer.finalizeMessage();
	}

	//==========================================================

	/*
	 * As defined in {@link Object#toString()}.
	 */
	@Override
	public String toString() {

		StringBuffer buf = new StringBuffer();
		String pfx = "<RejectOrderMessage ";
		TextWriter wr = new TextWriter(buf, true, 0);
		wr.write_raw(pfx);
		dump(wr);
		wr.write_raw(">");

		return buf.toString();
	}

	/*
	 * Writes the fields to the given writer.
	 */
	protected void dump(TextWriter wr) {

		TextWriter.State __state = wr.push("(", false);
		wr.newfield();
		wr.write_raw("contents=");
		
		if (contents != null) {
			contents.dump(wr);
		}
		
		wr.pop(")", __state);
	}
}
