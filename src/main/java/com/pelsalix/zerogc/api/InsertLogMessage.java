/*
 * Sends a log line made of an MFString text and a LogLevel under its own message type ID. The
 * default constructor sets the level to LogLevel.LOGMESSAGE, while description stays null until
 * deserializeZeroGC creates an MFString and then refills that same object on later reads. The
 * level travels as a single byte: serialize writes level.val, and deserializeZeroGC maps it back
 * through LogLevel.get. equals, compareTo and hashCode consider the description first and the
 * level second.
 */
package com.pelsalix.zerogc.api;

import com.pelsalix.api.LogLevel;
import java.io.Serializable;

/**
 * Insert a log line into the server
 */

final class InsertLogMessage implements IMessage, Comparable<InsertLogMessage>, Serializable {

	private static final long serialVersionUID = 1523549043L;

	/**
	 * Message text
	 */
	public MFString description;

	public LogLevel level;

	/**
	 * Insert a log line into the server
	 */
	public final static int ID = 0xFA09;

	@Override
	public int getMsgType() {
		return ID;
	}

	public InsertLogMessage() {
		level = LogLevel.LOGMESSAGE;
	}

	protected InsertLogMessage(final ZeroGCProtoByteBuffer buffer) {
		deserializeZeroGC(buffer);
	}

	/**
	 * Stores the given references as they are; nothing is copied.
	 */
	private InsertLogMessage(final MFString description, final LogLevel level
			) {
		this.description = description;
		this.level = level;
	}

	/**
	 * Copies the text into this instance's existing MFString, so this.description must be non-null
	 * before the call; the level reference is simply taken over from src.
	 */
	public void deepCopy(final InsertLogMessage src) {
		this.description.deepCopy(src.description);
		this.level = src.level;
	}

	@Override
	public boolean equals(final Object rhs) {
		if (this == rhs) {
			return true;
		}
		InsertLogMessage other = null;
		try {
			// A value of another type leaves other null, and the method returns false.
			other = (InsertLogMessage) rhs;
		} catch (final ClassCastException ex) {
		}
		if (other != null) {
			if (description != other.description && description != null && !description.equals(other.description)) {
				return false;
			}
			if (level != other.level && level != null && !level.equals(other.level)) {
				return false;
			}
			return true;
		}
		return false;
	}

	@Override
	public int compareTo(final InsertLogMessage rhs) {
		if (rhs == null) {
			return -1;
		}
		int c;
		// Orders by description first and falls back to the level only on a tie.
		c = description.compareTo(rhs.description);
		if (c != 0) {
			return c;
		}
		c = level.compareTo(rhs.level);
		if (c != 0) {
			return c;
		}
		return 0;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// A null description adds nothing to the hash, but level is always hashed.
		if (description != null) {
			hash = 5 * hash + description.hashCode();
		}
		hash = 5 * hash + level.hashCode();
		return hash;
	}

	@Override
	public void deserializeZeroGC(final ZeroGCProtoByteBuffer buffer) {
		// The MFString is created only on the first read; later reads refill the same object.
		if(description == null) {
			description = new MFString();
		}
		buffer.getMFString(description);
		// The single byte after the string is the level code.
		level = LogLevel.get(buffer.getByte());
	}

	@Override
	public void serialize(final ZeroGCProtoByteBuffer buffer) {
		buffer.clear();
		buffer.initializeMessage(ID);
		buffer.putMFString(description);
		// Writes the level as its one-byte val, the form LogLevel.get decodes on reading.
		buffer.putByte(level.val);
		buffer.finalizeMessage();
	}

	@Override
	public String toString() {
		final StringBuffer buf = new StringBuffer();
		final String pfx = "<InsertLogMessage ";
		final TextWriter wr = new TextWriter(buf, true/*compact*/, 0/*depth*/);
		wr.write_raw(pfx);
		dump(wr);
		wr.write_raw(">");
		return buf.toString();
	}

	protected void dump(final TextWriter wr) {
		final com.pelsalix.zerogc.api.TextWriter.State state = wr.push("(", true);
		wr.newfield();
		wr.write_raw("description=");
		wr.write(description);
		wr.newfield();
		wr.write_raw("level=");
		// The level is written through its toString rather than through write.
		wr.write_raw(level.toString());
		wr.pop(")", state);
	}
}
