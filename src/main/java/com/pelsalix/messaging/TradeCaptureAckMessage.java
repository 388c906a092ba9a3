/*
 * Frames one TradeCaptureAck as a message with ID 61971. serialize clears the buffer, opens a
 * message with that ID, writes the record body and finalizes the frame; deserialize reads only the
 * body into a fresh TradeCaptureAck. Equality, ordering and hashing defer to the contents.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

@SuppressWarnings("all")
public final class TradeCaptureAckMessage implements IMessage, Comparable<TradeCaptureAckMessage>, Serializable {

	private static final long serialVersionUID = 1527716234L;

	public int getMsgType() {return ID;}

	public TradeCaptureAck contents;

	public static final int ID = 61971;

	public TradeCaptureAckMessage() {}
	
	protected TradeCaptureAckMessage(ProtoByteBuffer buffer) {
		this.deserialize(buffer);
	}
	
	private TradeCaptureAckMessage(TradeCaptureAck contents) {
		this.contents = contents;
	}

	public boolean equals(Object rhs) {
		if (this == rhs) return true;
		TradeCaptureAckMessage _r = null;
		try {
			_r = (TradeCaptureAckMessage)rhs;
		} catch(ClassCastException ex) { }
		if (_r != null) {
			if (this.contents != _r.contents && this.contents != null && !this.contents.equals(_r.contents )) return false;
			return true;
		}
		return false;
	}

	public int compareTo(TradeCaptureAckMessage rhs) {
		if (rhs == null) return -1;
		int c0 = this.contents.compareTo(rhs.contents);
		if (c0 != 0) return c0;
		return 0;
	}

	public int hashCode() {
		int __h = 0;
		// Starting from 0, the result equals the hash of the contents.
		__h = (5 * __h) + this.contents.hashCode();
		return __h;
	}

	public void deserialize(ProtoByteBuffer buffer) {
		// A new record per call, so no earlier contents object is changed.
		this.contents = new TradeCaptureAck();
		this.contents.deserialize(buffer);
	}

	public void serialize(ProtoByteBuffer buffer) {
		// Clearing first drops any earlier bytes, so the buffer holds this one frame.
		buffer.clear();
		buffer.initializeMessage(ID);
		 // Null contents still produce a full record body, a default one with REJECTED status and
		 // zero identifiers.
		 if (this.contents == null) {
		  new TradeCaptureAck().serialize(buffer);
		 } else {
		  this.contents.serialize(buffer);
		 }
		buffer.finalizeMessage();
	}

	public String toString() {
		StringBuffer buf = new StringBuffer();
		String pfx = "<TradeCaptureAckMessage ";
		TextWriter wr = new TextWriter(buf, true, 0);
		wr.write_raw(pfx);
		dump(wr);
		wr.write_raw(">");
		return buf.toString();
	}

	protected void dump(TextWriter wr) {
		TextWriter.State __state = wr.push("(", false);
		wr.newfield();
		wr.write_raw("contents=");
		// Null contents print as "contents=" with nothing after it.
		if (contents != null) {
			this.contents.dump(wr);
		}
		wr.pop(")", __state);
	}
}
