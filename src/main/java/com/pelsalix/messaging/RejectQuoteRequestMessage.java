package com.pelsalix.messaging;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

/**
 * Represents a message transfer object.
 */

public final class RejectQuoteRequestMessage implements IMessage, Comparable<RejectQuoteRequestMessage>, Serializable {

	/**
	 * As defined in {@link Serializable}.
	 */
	private static final long serialVersionUID = 1527716234L;

	/**
	 * Message ID
	 */
	public static final int ID = 61958;
	
	//==========================================================
	
	public int getMsgType() {
		return ID;
	}
	
	/**
	 * Default ctor. 
	 */
	public RejectQuoteRequestMessage() {}

	/**
	 * Construct and deserialize the message from buffer.
	 * 
	 * @param buffer
	 */
	protected RejectQuoteRequestMessage(ProtoByteBuffer buffer) {
		// Reads the wire format through deserialize, so contents is always a fresh
		// RejectQuoteRequest.
		deserialize(buffer);
	}

	/**
	 * Private ctor.
	 */
	private RejectQuoteRequestMessage(
			com.pelsalix.messaging.RejectQuoteRequest contents) {

		this.contents = contents;
	}

	//==========================================================
	
	/**
	 * <B><DL>Public instance fields.</DL></B>
	 */
	public com.pelsalix.messaging.RejectQuoteRequest contents;
	
	//==========================================================

	/*
	 * As defined in {@link Object#equals(Object)}.
	 */
	@Override
	public boolean equals(Object rhs) {

		if (this == rhs) {
			return true;
		}

		RejectQuoteRequestMessage _r = null;
		
		try {
			_r = (RejectQuoteRequestMessage)rhs;
		}
		catch (ClassCastException ex) {
			/* ignore */
		}
		
		if (_r != null) {
	
			// Messages are equal when both contents are null or the contents are equal.
			if (contents != _r.contents &&
				(contents == null ||
				!contents.equals(_r.contents))) {
	
				return false;
			}
	
			return true;
		}
		
		return false;
	}

	/*
	 * As defined in {@link Comparable#compareTo(Object)}.
	 */
	public int compareTo(RejectQuoteRequestMessage rhs) {

		if (rhs == null) {
			return -1;
		}
		
		int c0 = 0;
		
		// A null contents sorts first, as equals accepts it.
		c0 = ComparatorUtil.compareTo(contents, rhs.contents);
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
		
		// A null contents hashes as zero; equals tolerates that case.
		__h = 5 * __h + (contents == null ? 0 : contents.hashCode());
		
		return __h;
	}

	//==========================================================

	/*
	 * As defined in {@link IMessage}.
	 */
	@Override
	public void deserialize(ProtoByteBuffer buffer) {

		contents = new RejectQuoteRequest();
		contents.deserialize(buffer);
	}

	/*
	 * As defined in {@link IMessage}.
	 */
	@Override
	public void serialize(ProtoByteBuffer buffer) {

		// Clears the buffer before writing, so one buffer holds only this message.
		buffer.clear();
		buffer.initializeMessage(ID);

		if (contents == null) {
			// A null contents is sent as a default body whose reason is OTHER and whose strings
			// are null.
			new RejectQuoteRequest().serialize(buffer);
		}
		else {
			contents.serialize(buffer);
		}

		// Closes the frame; every body write has to come before this call.
		buffer.finalizeMessage();
	}

	//==========================================================

	/*
	 * As defined in {@link Object#toString()}.
	 */
	@Override
	public String toString() {

		StringBuffer buf = new StringBuffer();
		String pfx = "<RejectQuoteRequestMessage ";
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
