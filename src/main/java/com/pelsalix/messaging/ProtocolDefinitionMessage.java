/*
 * Holds a type 1 message with one string field, proto, plus binary reading and writing, value
 * equality, ordering and a text dump. Protocol.create fills proto through the buffer constructor
 * and deserialize, and serialize writes the type ID followed by the string.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

@SuppressWarnings("all")
public final class ProtocolDefinitionMessage implements IMessage, Comparable<ProtocolDefinitionMessage>, java.io.Serializable {
	/** Message type constant */
	public static final int ID = 1;

	/**
	 *  Gets the type of class ProtocolDefinitionMessage
	 */
	@Override
	public int getMsgType() {
		return ID;
	}
	public String proto;

	public ProtocolDefinitionMessage() {
	}


	protected ProtocolDefinitionMessage(ProtoByteBuffer buffer) {
		deserialize(buffer);
	}

	private ProtocolDefinitionMessage(String proto) {
		this.proto = proto;
	}

	@Override
	public boolean equals(Object rhs) {
		if (this == rhs) {
			return true;
		}
		// The cast sits inside a try, so an object of another class leaves _r null and equals
		// returns false; a null rhs also casts to null and returns false.
		ProtocolDefinitionMessage _r = null;
		try {
			_r =  (ProtocolDefinitionMessage)rhs;
		} catch (ClassCastException ex) {}
		if (_r != null) {
			if (proto != _r.proto && proto != null && !proto.equals(_r.proto)) {
				return false;
			}
			return true;
		}
		return false;
	}

	@Override
	public int compareTo(final ProtocolDefinitionMessage rhs) {
		if (rhs == null) {
			return -1;
		}
		// The order is String.compareTo on proto, and a null rhs is placed after this one.
		int c0 = proto.compareTo(rhs.proto);
		if (c0 != 0) {
			return c0;
		}
		return 0;
	}

	private static final long serialVersionUID = 1527716234;

	@Override
	public int hashCode() {
		int __h = 0;
		if (proto != null) {
			// __h starts at 0, so the result is exactly proto.hashCode(), or 0 when proto is null.
			__h = 5 * __h + proto.hashCode();
		}
		return __h;
	}

	@Override
	public void deserialize(ProtoByteBuffer buffer) {
		this.proto = buffer.getString();
	}

	@Override
	public void serialize(ProtoByteBuffer buffer) {
		buffer.clear();
		// initializeMessage and finalizeMessage enclose the payload and are given ID 1, the same
		// code that create uses for this class.
		buffer.initializeMessage(ID);
		buffer.putString(proto);
		buffer.finalizeMessage();
	}

		public String toString() {
			StringBuffer buf = new StringBuffer();
			String pfx = "<ProtocolDefinitionMessage ";
			TextWriter wr = new TextWriter(buf, true, 0);
			wr.write_raw(pfx);
			this.dump(wr);
			wr.write_raw(">");
			return buf.toString();
		}

		protected void dump(TextWriter wr) {
			TextWriter.State __state = wr.push("(", true);
			wr.newfield(); wr.write_raw("proto="); wr.write(this.proto);
		    wr.pop(")", __state);
		}
}
