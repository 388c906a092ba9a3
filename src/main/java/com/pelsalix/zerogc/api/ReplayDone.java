package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.ReplayStatus;
import java.io.Serializable;

/**
 * ReplayDone signals the end of the Replay mode for the given feed
 *
 * Fields:
 *    feedID - feed identifier
 *    replayStatus - status of the replay
 */
@SuppressWarnings({"all"})
public final class ReplayDone implements IMessage, Comparable<ReplayDone>, Serializable {

	private static final long serialVersionUID = 1523549043L;



	/** message type identifier */
	public int getMsgType() {
		// ReplayDone is carried inside ReplayDoneMessage and has no message type id of its own.
		return -1;
	}

	/**
	 * feed identifier
	 */
	public int feedID;
	// Written to the wire as the single byte replayStatus.val, and read back through
	// ReplayStatus.get.
	public ReplayStatus replayStatus;

	/** default (no-arg) constructor
	 */
	public ReplayDone() {
		// The default status is DONE, so a fresh instance serializes with a non-null status.
		this.replayStatus = ReplayStatus.DONE;
	}

	/** deserializing constructor
	 */
	protected ReplayDone(ZeroGCProtoByteBuffer _buffer_) {
        deserializeZeroGC(_buffer_);
	}

	/** full (all-args) constructor
	 */
	public ReplayDone(int feedID, ReplayStatus replayStatus) {
		this.feedID = feedID;
		this.replayStatus = replayStatus;
	}

	/** deep-copies <i>src</i> to this instance
	 */
	public void deepCopy(ReplayDone src) {
		this.feedID = src.feedID;
		this.replayStatus = src.replayStatus;
	}

	/** tests for equality with <i>rhs</i>
	 */
	public boolean equals(Object rhs) {
		if (this == rhs)
			return true;

		ReplayDone other = null;
		try {
			// Any other type makes the cast throw, which is caught here; other stays null, so
			// equals returns false.
			other = (ReplayDone)rhs;
		} catch (ClassCastException ex) {
		}

		if (null != other) {
			if (this.feedID != other.feedID)
				return false;
			// If this status is null, the fields count as equal whatever the other side holds, so
			// equality is not symmetric in that case.
			if (this.replayStatus != other.replayStatus
					&& this.replayStatus != null
					&& !this.replayStatus.equals(other.replayStatus))
				return false;
		} else
			return false;
		return true;
	}

	/** compares <i>rhs</i> to this instance
	 */
	public int compareTo(final ReplayDone rhs) {
		if (rhs == null)
			return -1;
		int feedCmp = ComparatorUtil.compareTo(this.feedID, rhs.feedID);
		if (feedCmp != 0)
			return feedCmp;
		// A null replayStatus throws here, and in hashCode, serialize and dump as well.
		int statusCmp = this.replayStatus.compareTo(rhs.replayStatus);
		if (statusCmp != 0)
			return statusCmp;
		return 0;
	}

	/** computes a hash value for this instance */
	public int hashCode() {
		int hash__ = 0;
		hash__ = 5 * hash__ + feedID;
		hash__ = 5 * hash__ + replayStatus.hashCode();
		return hash__;
	}

	/** deserialize from the given buffer
	 */
	public void deserializeZeroGC(ZeroGCProtoByteBuffer _buffer_) {
		// Read order must match serialize: the int feedID first, then the status byte.
		this.feedID = _buffer_.getInt();
		this.replayStatus = ReplayStatus.get(_buffer_.getByte());
	}

	/** serialize this instance into the given buffer
	 */
	public void serialize(ZeroGCProtoByteBuffer _buffer_) {
		_buffer_.putInt(feedID);
		_buffer_.putByte(replayStatus.val);
	}

	/** returns a human-readable (comma-separated) String representation of the contents of this instance
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		String pfx = "<ReplayDone ";
		final TextWriter wr = new TextWriter(buf, true, 0);
		wr.write_raw(pfx);
		dump(wr);
		wr.write_raw(">");
		return buf.toString();
	}

	/** writes a human-readable representation of this instance to the given TextWriter
	 */
	protected void dump(TextWriter wr) {
    		    final TextWriter.State state = wr.push("(", true);
    		    wr.newfield();
    wr.write_raw("feedID=");
    wr.write(this.feedID);
    wr.newfield();
    wr.write_raw("replayStatus=");
    wr.write_raw(this.replayStatus.toString());
wr.pop(")", state);

	}

}
