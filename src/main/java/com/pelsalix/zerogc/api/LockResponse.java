/*
 * Holds an MFString request id given by the client, a LockStatus and an MFString reason. It is a
 * nested element, since getMsgType returns -1: serialize appends the request id, the status as one
 * byte and the reason, without clearing or framing the buffer, and LockResponseMessage wraps it
 * under a message ID. The default constructor sets the status to LockStatus.SUCCESS and leaves
 * both strings null, and deserializeZeroGC creates them on first read and refills them afterwards.
 */
package com.pelsalix.zerogc.api;

import com.pelsalix.api.LockStatus;
import java.io.Serializable;

public final class LockResponse implements IMessage, Comparable<LockResponse>, Serializable {

	private static final long serialVersionUID = 1523549043L;

	/**
	 * Id given by the client
	 */
	public MFString clRequestID;

	public LockStatus status;

	public MFString reason;

	@Override
	public int getMsgType() {
		return -1;
	}

	public LockResponse() {
		status = LockStatus.SUCCESS;
	}

	protected LockResponse(final ZeroGCProtoByteBuffer buffer) {
		deserializeZeroGC(buffer);
	}

	/**
	 * Stores the given references as they are.
	 */
	public LockResponse(final MFString clRequestID, final LockStatus status, final MFString reason
			) {
		this.clRequestID = clRequestID;
		this.status = status;
		this.reason = reason;
	}

	/**
	 * clRequestID and reason on this instance must be non-null, because src's text is copied into
	 * them in place; the status reference is taken over directly.
	 */
	public void deepCopy(final LockResponse src) {
		this.clRequestID.deepCopy(src.clRequestID);
		this.status = src.status;
		this.reason.deepCopy(src.reason);
	}

	@Override
	public boolean equals(final Object rhs) {
		if (this == rhs) {
			return true;
		}
		LockResponse other = null;
		try {
			other = (LockResponse) rhs;
		} catch (final ClassCastException ex) {
		}
		if (other != null) {
			// A field matches when both references are the same (including both null) or when this
			// side is non-null and equals the other side; a null here against a non-null other
			// does not match.
			if (clRequestID != other.clRequestID && (clRequestID == null || !clRequestID.equals(other.clRequestID))) {
				return false;
			}
			if (status != other.status && (status == null || !status.equals(other.status))) {
				return false;
			}
			if (reason != other.reason && (reason == null || !reason.equals(other.reason))) {
				return false;
			}
			return true;
		}
		return false;
	}

	@Override
	public int compareTo(final LockResponse rhs) {
		if (rhs == null) {
			return -1;
		}
		int c;
		// Orders by clRequestID, then status, then reason.
		c = clRequestID.compareTo(rhs.clRequestID);
		if (c != 0) {
			return c;
		}
		c = status.compareTo(rhs.status);
		if (c != 0) {
			return c;
		}
		c = reason.compareTo(rhs.reason);
		if (c != 0) {
			return c;
		}
		return 0;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// Null strings are skipped in the hash, while status is always hashed.
		if (clRequestID != null) {
			hash = 5 * hash + clRequestID.hashCode();
		}
		hash = 5 * hash + status.hashCode();
		if (reason != null) {
			hash = 5 * hash + reason.hashCode();
		}
		return hash;
	}

	@Override
	public void deserializeZeroGC(final ZeroGCProtoByteBuffer buffer) {
		if(clRequestID == null) {
			clRequestID = new MFString();
		}
		buffer.getMFString(clRequestID);
		// The status byte sits between the two strings, so this order must mirror serialize.
		status = LockStatus.get(buffer.getByte());
		if(reason == null) {
			reason = new MFString();
		}
		buffer.getMFString(reason);
	}

	@Override
	public void serialize(final ZeroGCProtoByteBuffer buffer) {
		// Appends at the buffer's current position; framing is left to the enclosing message.
		buffer.putMFString(clRequestID);
		buffer.putByte(status.val);
		buffer.putMFString(reason);
	}

	@Override
	public String toString() {
		final StringBuffer buf = new StringBuffer();
		final String pfx = "<LockResponse ";
		final TextWriter wr = new TextWriter(buf, true/*compact*/, 0/*depth*/);
		wr.write_raw(pfx);
		dump(wr);
		wr.write_raw(">");
		return buf.toString();
	}

	protected void dump(final TextWriter wr) {
		final com.pelsalix.zerogc.api.TextWriter.State state = wr.push("(", true);
		wr.newfield();
		wr.write_raw("clRequestID=");
		wr.write(clRequestID);
		wr.newfield();
		wr.write_raw("status=");
		wr.write_raw(status.toString());
		wr.newfield();
		wr.write_raw("reason=");
		wr.write(reason);
		wr.pop(")", state);
	}
}
