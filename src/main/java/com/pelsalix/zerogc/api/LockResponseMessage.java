/*
 * Frames a single LockResponse under its own message type ID. serialize clears the buffer, opens
 * the message, lets the LockResponse append its fields and then finalizes it. deserializeZeroGC
 * creates contents on first use and afterwards refills the same LockResponse in place. equals,
 * compareTo, hashCode and deepCopy all work through contents.
 */
package com.pelsalix.zerogc.api;

import java.io.Serializable;

final class LockResponseMessage implements IMessage, Comparable<LockResponseMessage>, Serializable {

	private static final long serialVersionUID = 1523549043L;

	public LockResponse contents;

	public final static int ID = 0xfa14;

	@Override
	public int getMsgType() {
		return ID;
	}

	public LockResponseMessage() {
	}

	protected LockResponseMessage(final ZeroGCProtoByteBuffer buffer) {
		deserializeZeroGC(buffer);
	}

	private LockResponseMessage(final LockResponse contents
			) {
		this.contents = contents;
	}

	/**
	 * this.contents must be non-null, because src's contents are copied into it in place.
	 */
	public void deepCopy(final LockResponseMessage src) {
		this.contents.deepCopy(src.contents);
	}

	@Override
	public boolean equals(final Object rhs) {
		if (this == rhs) {
			return true;
		}
		LockResponseMessage other = null;
		try {
			other = (LockResponseMessage) rhs;
		} catch (final ClassCastException ex) {
		}
		if (other != null) {
			if (contents != other.contents && contents != null && !contents.equals(other.contents)) {
				return false;
			}
			return true;
		}
		return false;
	}

	@Override
	public int compareTo(final LockResponseMessage rhs) {
		if (rhs == null) {
			return -1;
		}
		int c;
		c = contents.compareTo(rhs.contents);
		if (c != 0) {
			return c;
		}
		return 0;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// contents is dereferenced here, so it must be non-null when hashing.
		hash = 5 * hash + contents.hashCode();
		return hash;
	}

	@Override
	public void deserializeZeroGC(final ZeroGCProtoByteBuffer buffer) {
		if(contents == null) {
			contents = new LockResponse();
		}
		contents.deserializeZeroGC(buffer);
	}

	@Override
	public void serialize(final ZeroGCProtoByteBuffer buffer) {
		buffer.clear();
		buffer.initializeMessage(ID);
		// When contents is null, a freshly constructed LockResponse (status SUCCESS, both strings
		// null) is written in its place.
		if(contents == null) {
			new LockResponse().serialize(buffer);
		} else {
			contents.serialize(buffer);
		}
		buffer.finalizeMessage();
	}

	@Override
	public String toString() {
		final StringBuffer buf = new StringBuffer();
		final String pfx = "<LockResponseMessage ";
		final TextWriter wr = new TextWriter(buf, true/*compact*/, 0/*depth*/);
		wr.write_raw(pfx);
		dump(wr);
		wr.write_raw(">");
		return buf.toString();
	}

	protected void dump(final TextWriter wr) {
		final com.pelsalix.zerogc.api.TextWriter.State state = wr.push("(", false);
		wr.newfield();
		wr.write_raw("contents=");
		// With null contents, only "contents=" appears inside the parentheses.
		if (contents != null) {
			contents.dump(wr);
		}
		wr.pop(")", state);
	}
}
