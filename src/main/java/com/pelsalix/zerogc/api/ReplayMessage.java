package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;
import java.io.Serializable;

/**
 * Requests a replay of all messages of a feed in the given range.
 *
 * Fields:
 *    feedID - feed identifier
 *    first - sequence number of the first message to replay
 *    last - sequence number of the last message to replay
 *    userID - user requesting the replay
 */
@SuppressWarnings({"all"})
final class ReplayMessage implements IMessage, Comparable<ReplayMessage>, Serializable {

	// Every generated message here shares this serialVersionUID.
	private static final long serialVersionUID = 1523549043L;


	/** message type identifier */
	public static final int ID = 53312;

	/** message type identifier; has the same value as <link>ID</link> */
	public int getMsgType() {
		return ID;
	}

	/**
	 * feed identifier
	 */
	public int feedID;
	/**
	 * sequence number of the first message to replay
	 */
	public int first;
	/**
	 * sequence number of the last message to replay
	 */
	public int last;
	/**
	 * user requesting the replay
	 */
	public int userID;

	/** default (no-arg) constructor
	 */
	public ReplayMessage() {
	}

	/** deserializing constructor
	 */
	protected ReplayMessage(ZeroGCProtoByteBuffer _buffer_) {
        deserializeZeroGC(_buffer_);
	}

	/** full (all-args) constructor
	 */
	private ReplayMessage(int feedID, int first, int last, int userID) {
		this.feedID = feedID;
		this.first = first;
		this.last = last;
		this.userID = userID;
	}

	/** deep-copies <i>src</i> to this instance
	 */
	public void deepCopy(ReplayMessage src) {
		this.feedID = src.feedID;
		this.first = src.first;
		this.last = src.last;
		this.userID = src.userID;
	}

	/** tests for equality with <i>rhs</i>
	 */
	public boolean equals(Object rhs) {
		if (this == rhs)
			return true;

		ReplayMessage other = null;
		try {
			other = (ReplayMessage)rhs;
		} catch (ClassCastException ex) {
		}

		if (null != other) {
			if (this.feedID != other.feedID)
				return false;
			if (this.first != other.first)
				return false;
			if (this.last != other.last)
				return false;
			if (this.userID != other.userID)
				return false;
		} else
			return false;
		return true;
	}

	/** compares <i>rhs</i> to this instance
	 */
	public int compareTo(final ReplayMessage rhs) {
		if (rhs == null)
			return -1;
		int feedCmp = ComparatorUtil.compareTo(this.feedID, rhs.feedID);
		if (feedCmp != 0)
			return feedCmp;
		int firstCmp = ComparatorUtil.compareTo(this.first, rhs.first);
		if (firstCmp != 0)
			return firstCmp;
		int lastCmp = ComparatorUtil.compareTo(this.last, rhs.last);
		if (lastCmp != 0)
			return lastCmp;
		int userCmp = ComparatorUtil.compareTo(this.userID, rhs.userID);
		if (userCmp != 0)
			return userCmp;
		return 0;
	}

	/** computes a hash value for this instance */
	public int hashCode() {
		int hash__ = 0;
		// The hash combines fields in declaration order with multiplier 5; for example, fields
		// 1,2,3,4 give ((1*5+2)*5+3)*5+4 = 194.
		hash__ = 5 * hash__ + feedID;
		hash__ = 5 * hash__ + first;
		hash__ = 5 * hash__ + last;
		hash__ = 5 * hash__ + userID;
		return hash__;
	}

	/** deserialize from the given buffer
	 */
	public void deserializeZeroGC(ZeroGCProtoByteBuffer _buffer_) {
		// Reads four ints in the same order serialize writes them: feedID, first, last, userID.
		this.feedID = _buffer_.getInt();
		this.first = _buffer_.getInt();
		this.last = _buffer_.getInt();
		this.userID = _buffer_.getInt();
	}

	/** serialize this instance into the given buffer
	 */
	public void serialize(ZeroGCProtoByteBuffer _buffer_) {
		_buffer_.clear();
		// The type id written to the frame matches ID.
		_buffer_.initializeMessage(53312);
		_buffer_.putInt(feedID);
		_buffer_.putInt(first);
		_buffer_.putInt(last);
		_buffer_.putInt(userID);
		_buffer_.finalizeMessage();
	}

	/** returns a human-readable (comma-separated) String representation of the contents of this instance
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		String pfx = "<ReplayMessage ";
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
    wr.write_raw("first=");
    wr.write(this.first);
    wr.newfield();
    wr.write_raw("last=");
    wr.write(this.last);
    wr.newfield();
    wr.write_raw("userID=");
    wr.write(this.userID);
wr.pop(")", state);

	}

}
