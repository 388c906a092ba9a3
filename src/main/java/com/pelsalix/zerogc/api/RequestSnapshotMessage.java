package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;
import java.io.Serializable;
import java.util.Arrays;

/**
 * Requests snapshot data for the given markets.
 *
 * Fields:
 *    feedID - feed identifier
 *    markets - list of market ids
 *    streamID - snapshot stream to subscribe to
 */
@SuppressWarnings({"all"})
final class RequestSnapshotMessage implements IMessage, Comparable<RequestSnapshotMessage>, Serializable {

	private static final long serialVersionUID = 1523549043L;


	/** message type identifier */
	public static final int ID = 61955;

	/** message type identifier; has the same value as <link>ID</link> */
	public int getMsgType() {
		return ID;
	}

	/**
	 * feed identifier
	 */
	public int feedID;
	/**
	 * list of market ids
	 */
	public int[] markets;
	// A per-instance cache of markets arrays, indexed by length and allocated on first use, for
	// lengths 0..511.
	public int[][] recycleableZeroGCmarkets = new int[512][];
    public int[] recycleZeroGCmarketsArray(int _length_) {
        if (_length_ < 0) {
            throw new IllegalArgumentException("Invalid markets length: " + _length_);
        }
        // Lengths of 512 or more get a fresh array each time and are not cached.
        if (_length_ >= recycleableZeroGCmarkets.length) {
            return new int[_length_];
        }
        if (recycleableZeroGCmarkets[_length_] == null) {
            recycleableZeroGCmarkets[_length_] = new int[_length_];
        }
        // The cached array is shared: a later deserialize with the same length overwrites the
        // markets array that was previously handed out.
        return recycleableZeroGCmarkets[_length_];
    }

	/**
	 * snapshot stream to subscribe to
	 */
	public int streamID;

	/** default (no-arg) constructor
	 */
	public RequestSnapshotMessage() {
	}

	/** deserializing constructor
	 */
	protected RequestSnapshotMessage(ZeroGCProtoByteBuffer _buffer_) {
        deserializeZeroGC(_buffer_);
	}

	/** full (all-args) constructor
	 */
	private RequestSnapshotMessage(int feedID, int[] markets, int streamID) {
		this.feedID = feedID;
		this.markets = markets;
		this.streamID = streamID;
	}

	/** deep-copies <i>src</i> to this instance
	 */
	public void deepCopy(RequestSnapshotMessage src) {
		this.feedID = src.feedID;
		// this.markets is taken from the recycled arrays at the length of src.markets and then
		// filled.
		final int marketsSize = src.markets.length;
		this.markets = recycleZeroGCmarketsArray(marketsSize);
		for (int marketsIndx = 0; marketsIndx < marketsSize; marketsIndx++) {
		    this.markets[marketsIndx] = src.markets[marketsIndx];
		}
		this.streamID = src.streamID;
	}

	/** tests for equality with <i>rhs</i>
	 */
	public boolean equals(Object rhs) {
		if (this == rhs)
			return true;

		RequestSnapshotMessage other = null;
		try {
			other = (RequestSnapshotMessage)rhs;
		} catch (ClassCastException ex) {
		}

		if (null != other) {
			if (this.feedID != other.feedID)
				return false;
			if (!Arrays.equals(this.markets, other.markets))
				return false;
			if (this.streamID != other.streamID)
				return false;
		} else
			return false;
		return true;
	}

	/** compares <i>rhs</i> to this instance
	 */
	public int compareTo(final RequestSnapshotMessage rhs) {
		if (rhs == null)
			return -1;
		int feedCmp = ComparatorUtil.compareTo(this.feedID, rhs.feedID);
		if (feedCmp != 0)
			return feedCmp;
		// Loops over the common prefix; if it matches, the shorter array is ordered first.
		final int commonLength = Math.min(this.markets.length, rhs.markets.length);
		for (int i = 0; i < commonLength; ++i) {
			int marketCmp = ComparatorUtil.compareTo(this.markets[i], rhs.markets[i]);
			if (marketCmp != 0)
				return marketCmp;
		}
		int lengthCmp = ComparatorUtil.compareTo(this.markets.length, rhs.markets.length);
		if (lengthCmp != 0)
			return lengthCmp;
		int streamCmp = ComparatorUtil.compareTo(this.streamID, rhs.streamID);
		if (streamCmp != 0)
			return streamCmp;
		return 0;
	}

	/** computes a hash value for this instance */
	public int hashCode() {
		int hash__ = 0;
		hash__ = 5 * hash__ + feedID;
		if (null != markets) {
			for (int i = 0; i < markets.length; ++i) {
				hash__ = 5 * hash__ + markets[i];
			}
		}
		hash__ = 5 * hash__ + streamID;
		return hash__;
	}

	/** deserialize from the given buffer
	 */
	public void deserializeZeroGC(ZeroGCProtoByteBuffer _buffer_) {
		this.feedID = _buffer_.getInt();
		// The length prefix picks the recycled array, and the ints that follow fill it.
		final int marketsSize = _buffer_.getLength();
		this.markets = recycleZeroGCmarketsArray(marketsSize);
		for (int marketsIndx = 0; marketsIndx < marketsSize; marketsIndx++) {
		    this.markets[marketsIndx] = _buffer_.getInt();
		}
		this.streamID = _buffer_.getInt();
	}

	/** serialize this instance into the given buffer
	 */
	public void serialize(ZeroGCProtoByteBuffer _buffer_) {
		_buffer_.clear();
		_buffer_.initializeMessage(61955);
		_buffer_.putInt(feedID);
		// A null markets list is written as an empty list, so after reading it back markets is
		// non-null with length 0.
		if (null == markets) {
			_buffer_.putLength(0);
		} else {
			_buffer_.putLength(markets.length);
			for (int i = 0; i < markets.length; ++i) {
				_buffer_.putInt(markets[i]);
			}
		}
		_buffer_.putInt(streamID);
		_buffer_.finalizeMessage();
	}

	/** returns a human-readable (comma-separated) String representation of the contents of this instance
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		String pfx = "<RequestSnapshotMessage ";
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
    wr.write_raw("feedID=");
    wr.write(this.feedID);
    wr.newfield();
    wr.write_raw("markets=");
		// The markets are written as a bracketed sub-list nested inside the outer parentheses.
		final TextWriter.State marketsState = wr.push("[", false);
		if (null != this.markets) {
			for (int item : this.markets) {
			wr.newfield();
			wr.write(item);
		}
	}
		wr.pop("]", marketsState);
		wr.newfield();
    wr.write_raw("streamID=");
    wr.write(this.streamID);
wr.pop(")", state);

	}

}
