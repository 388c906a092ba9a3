package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;
import java.io.Serializable;

/**
 * Signals the end of the Replay mode for the given feed
 *
 * Fields:
 *    contents - replay completion details
 *    userID - user identifier
 */
@SuppressWarnings({"all"})
final class ReplayDoneMessage implements IMessage, Comparable<ReplayDoneMessage>, Serializable {

	private static final long serialVersionUID = 1523549043L;


	/** message type identifier */
	public static final int ID = 53314;

	/** message type identifier; has the same value as <link>ID</link> */
	public int getMsgType() {
		return ID;
	}

	// Deserialization reuses an existing contents instance and only allocates one when it is null.
	public com.pelsalix.zerogc.api.ReplayDone contents;
	public int userID;

	/** default (no-arg) constructor
	 */
	public ReplayDoneMessage() {
	}

	/** deserializing constructor
	 */
	protected ReplayDoneMessage(ZeroGCProtoByteBuffer _buffer_) {
        deserializeZeroGC(_buffer_);
	}

	/** full (all-args) constructor
	 */
	private ReplayDoneMessage(com.pelsalix.zerogc.api.ReplayDone contents, int userID) {
		this.contents = contents;
		this.userID = userID;
	}

	/** deep-copies <i>src</i> to this instance
	 */
	public void deepCopy(ReplayDoneMessage src) {
		// Copies into the existing contents object, allocating one first when it is null.
		if (null == this.contents) {
			this.contents = new com.pelsalix.zerogc.api.ReplayDone();
		}
		this.contents
            .deepCopy(src.contents);
		this.userID = src.userID;
	}

	/** tests for equality with <i>rhs</i>
	 */
	public boolean equals(Object rhs) {
		if (this == rhs)
			return true;

		ReplayDoneMessage other = null;
		try {
			other = (ReplayDoneMessage)rhs;
		} catch (ClassCastException ex) {
		}

		if (null != other) {
			// If this side's contents is null, the fields count as equal whatever the other side
			// holds.
			if ((this.contents != other.contents)
					&& this.contents != null
					&& !this.contents.equals(other.contents)) {
				return false;
			}
			if (this.userID != other.userID)
				return false;
		} else
			return false;
		return true;
	}

	/** compares <i>rhs</i> to this instance
	 */
	public int compareTo(final ReplayDoneMessage rhs) {
		if (rhs == null)
			return -1;
		// Throws if either side's contents is null. hashCode also requires contents to be
		// non-null.
		int contentsCmp = this.contents.compareTo(rhs.contents);
		if (contentsCmp != 0)
			return contentsCmp;
		int userCmp = ComparatorUtil.compareTo(this.userID, rhs.userID);
		if (userCmp != 0)
			return userCmp;
		return 0;
	}

	/** computes a hash value for this instance */
	public int hashCode() {
		int hash__ = 0;
		hash__ = 5 * hash__ + contents.hashCode();
		hash__ = 5 * hash__ + userID;
		return hash__;
	}

	/** deserialize from the given buffer
	 */
	public void deserializeZeroGC(ZeroGCProtoByteBuffer _buffer_) {
		if (null == contents) {
			contents = new com.pelsalix.zerogc.api.ReplayDone();
		}
		contents.deserializeZeroGC(_buffer_);
		// userID follows the nested fields, matching the order used by serialize.
		this.userID = _buffer_.getInt();
	}

	/** serialize this instance into the given buffer
	 */
	public void serialize(ZeroGCProtoByteBuffer _buffer_) {
		// Clears the buffer and writes a complete framed message; the nested contents are written
		// without their own frame.
		_buffer_.clear();
		_buffer_.initializeMessage(53314);
		// A null contents is written as a default ReplayDone, so the reader always finds a feedID
		// and a status byte.
		if (null == contents) { new com.pelsalix.zerogc.api.ReplayDone().serialize(_buffer_); } else { contents.serialize(_buffer_); }
		_buffer_.putInt(userID);
		_buffer_.finalizeMessage();
	}

	/** returns a human-readable (comma-separated) String representation of the contents of this instance
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		String pfx = "<ReplayDoneMessage ";
		final TextWriter wr = new TextWriter(buf, true, 0);
		wr.write_raw(pfx);
		dump(wr);
		wr.write_raw(">");
		return buf.toString();
	}

	/** writes a human-readable representation of this instance to the given TextWriter
	 */
	protected void dump(TextWriter wr) {
    		    final TextWriter.State state = wr.push("(", false);
    		    wr.newfield();
    wr.write_raw("contents=");
    if (null != this.contents) { this.contents.dump(wr); }
    wr.newfield();
    wr.write_raw("userID=");
    wr.write(this.userID);
wr.pop(")", state);

	}

}
