/*
 * Holds an MFString key and an MFString value as a nested element rather than a standalone
 * message: getMsgType returns -1, and serialize writes only the two strings, without clearing or
 * framing the buffer. A containing message can therefore append pairs into its own framed buffer.
 * deserializeZeroGC reads them back in the same key-then-value order and reuses any MFString
 * objects already present.
 */
package com.pelsalix.zerogc.api;

import java.io.Serializable;

public final class KeyValuePair implements IMessage, Comparable<KeyValuePair>, Serializable {

	private static final long serialVersionUID = 1523549043L;

	public MFString key;

	public MFString value;

	@Override
	public int getMsgType() {
		return -1;
	}

	public KeyValuePair() {
	}

	protected KeyValuePair(final ZeroGCProtoByteBuffer buffer) {
		deserializeZeroGC(buffer);
	}

	/**
	 * Keeps the given references; the strings are not copied.
	 */
	public KeyValuePair(final MFString key, final MFString value
			) {
		this.key = key;
		this.value = value;
	}

	/**
	 * Both key and value on this instance must be non-null, because src's text is copied into them
	 * in place.
	 */
	public void deepCopy(final KeyValuePair src) {
		this.key.deepCopy(src.key);
		this.value.deepCopy(src.value);
	}

	@Override
	public boolean equals(final Object rhs) {
		if (this == rhs) {
			return true;
		}
		KeyValuePair other = null;
		try {
			other = (KeyValuePair) rhs;
		} catch (final ClassCastException ex) {
		}
		if (other != null) {
			if (key != other.key && key != null && !key.equals(other.key)) {
				return false;
			}
			if (value != other.value && value != null && !value.equals(other.value)) {
				return false;
			}
			return true;
		}
		return false;
	}

	@Override
	public int compareTo(final KeyValuePair rhs) {
		if (rhs == null) {
			return -1;
		}
		int c;
		// Orders by key, then by value.
		c = key.compareTo(rhs.key);
		if (c != 0) {
			return c;
		}
		c = value.compareTo(rhs.value);
		if (c != 0) {
			return c;
		}
		return 0;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// Null fields are skipped, so a pair with both fields null hashes to 0.
		if (key != null) {
			hash = 5 * hash + key.hashCode();
		}
		if (value != null) {
			hash = 5 * hash + value.hashCode();
		}
		return hash;
	}

	@Override
	public void deserializeZeroGC(final ZeroGCProtoByteBuffer buffer) {
		// Each MFString is created only when absent and is then filled in place from the buffer.
		if(key == null) {
			key = new MFString();
		}
		buffer.getMFString(key);
		if(value == null) {
			value = new MFString();
		}
		buffer.getMFString(value);
	}

	@Override
	public void serialize(final ZeroGCProtoByteBuffer buffer) {
		// There is no clear or initializeMessage call here, so both strings are appended at the
		// buffer's current position.
		buffer.putMFString(key);
		buffer.putMFString(value);
	}

	@Override
	public String toString() {
		final StringBuffer buf = new StringBuffer();
		final String pfx = "<KeyValuePair ";
		final TextWriter wr = new TextWriter(buf, true/*compact*/, 0/*depth*/);
		wr.write_raw(pfx);
		dump(wr);
		wr.write_raw(">");
		return buf.toString();
	}

	protected void dump(final TextWriter wr) {
		final com.pelsalix.zerogc.api.TextWriter.State state = wr.push("(", true);
		wr.newfield();
		wr.write_raw("key=");
		wr.write(key);
		wr.newfield();
		wr.write_raw("value=");
		wr.write(value);
		wr.pop(")", state);
	}
}
