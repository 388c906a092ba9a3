/*
 * Carries an int sequence number and two long timestamps as one message with its own type ID.
 * serialize frames the three fields between initializeMessage and finalizeMessage, and
 * deserializeZeroGC reads them back in the same order from the buffer's current position without
 * checking the type ID. equals, compareTo and hashCode all work over the same three fields, and
 * toString renders them through TextWriter by way of dump.
 */
package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;
import java.io.Serializable;

final class ImHereMessage implements IMessage, Comparable<ImHereMessage>, Serializable {

	private static final long serialVersionUID = 1523549043L;

	/**
	 * Time API client created message
	 */
	public long timeApiClient;

	public int dpdSeqNo;

	/**
	 * Time API server sent this message
	 */
	public long timeApiServer;

	public final static int ID = 0xa014;

	@Override
	public int getMsgType() {
		return ID;
	}

	public ImHereMessage() {
	}

	/**
	 * Fills the fields directly from the buffer by delegating to deserializeZeroGC.
	 */
	protected ImHereMessage(final ZeroGCProtoByteBuffer buffer) {
		deserializeZeroGC(buffer);
	}

	private ImHereMessage(final int dpdSeqNo, final long timeApiClient, final long timeApiServer
			) {
		this.dpdSeqNo = dpdSeqNo;
		this.timeApiClient = timeApiClient;
		this.timeApiServer = timeApiServer;
	}

	/**
	 * Overwrites all three primitive fields in place from src; no objects are allocated.
	 */
	public void deepCopy(final ImHereMessage src) {
		this.dpdSeqNo = src.dpdSeqNo;
		this.timeApiClient = src.timeApiClient;
		this.timeApiServer = src.timeApiServer;
	}

	@Override
	public boolean equals(final Object rhs) {
		if (this == rhs) {
			return true;
		}
		ImHereMessage other = null;
		// A value of another type makes the cast throw, leaving other null so the method returns
		// false; a null rhs casts to null and also ends in false.
		try {
			other = (ImHereMessage) rhs;
		} catch (final ClassCastException ex) {
		}
		if (other != null) {
			if (dpdSeqNo != other.dpdSeqNo) {
				return false;
			}
			if (timeApiClient != other.timeApiClient) {
				return false;
			}
			if (timeApiServer != other.timeApiServer) {
				return false;
			}
			return true;
		}
		return false;
	}

	@Override
	public int compareTo(final ImHereMessage rhs) {
		if (rhs == null) {
			return -1;
		}
		int c;
		c = ComparatorUtil.compareTo(dpdSeqNo, rhs.dpdSeqNo);
		if (c != 0) {
			return c;
		}
		c = ComparatorUtil.compareTo(timeApiClient, rhs.timeApiClient);
		if (c != 0) {
			return c;
		}
		c = ComparatorUtil.compareTo(timeApiServer, rhs.timeApiServer);
		if (c != 0) {
			return c;
		}
		return 0;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// Folds each field with multiplier 5, and each long adds only its low 32 bits through the
		// int cast; fields 1, 2 and 3 give (0*5+1)=1, then 1*5+2=7, then 7*5+3=38.
		hash = 5 * hash + dpdSeqNo;
		hash = 5 * hash + (int) timeApiClient;
		hash = 5 * hash + (int) timeApiServer;
		return hash;
	}

	@Override
	public void deserializeZeroGC(final ZeroGCProtoByteBuffer buffer) {
		// The read order must match serialize: one int, then two longs.
		dpdSeqNo = buffer.getInt();
		timeApiClient = buffer.getLong();
		timeApiServer = buffer.getLong();
	}

	@Override
	public void serialize(final ZeroGCProtoByteBuffer buffer) {
		// clear drops any earlier content, so after serialize the buffer holds only this message.
		buffer.clear();
		buffer.initializeMessage(ID);
		buffer.putInt(dpdSeqNo);
		buffer.putLong(timeApiClient);
		buffer.putLong(timeApiServer);
		buffer.finalizeMessage();
	}

	@Override
	public String toString() {
		final StringBuffer buf = new StringBuffer();
		final String pfx = "<ImHereMessage ";
		final TextWriter wr = new TextWriter(buf, true/*compact*/, 0/*depth*/);
		wr.write_raw(pfx);
		// dump writes the fields between the prefix and the closing angle bracket.
		dump(wr);
		wr.write_raw(">");
		return buf.toString();
	}

	protected void dump(final TextWriter wr) {
		// push opens a "(" group, and the returned state is handed to pop to close it; newfield
		// goes before each field.
		final com.pelsalix.zerogc.api.TextWriter.State state = wr.push("(", true);
		wr.newfield();
		wr.write_raw("dpdSeqNo=");
		wr.write(dpdSeqNo);
		wr.newfield();
		wr.write_raw("timeApiClient=");
		wr.write(timeApiClient);
		wr.newfield();
		wr.write_raw("timeApiServer=");
		wr.write(timeApiServer);
		wr.pop(")", state);
	}
}
