/*
 * Carries an array of per-feed UserSequenceID entries, plus feedID, origFeedID and sequenceID,
 * under its own message type ID. On the wire the array is a length prefix followed by each
 * element's own encoding, and the three ints come after it. deserializeZeroGC and deepCopy take
 * the array from recycleZeroGCfeedSeqIDsArray, which keeps one pre-filled array per length below
 * 256 in this instance's recycleableZeroGCfeedSeqIDs, and then overwrite the elements in place. As
 * a result, a later read or copy of the same length on this instance refills the very array that
 * feedSeqIDs already refers to.
 */
package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;
import java.io.Serializable;
import java.util.Arrays;

/**
 * Last sequence ID per feed
 */

final class LastSequenceIDMessage implements IMessage, Comparable<LastSequenceIDMessage>, Serializable {

	public int sequenceID;

	private static final long serialVersionUID = 1523549043L;

	/**
	 * Reusable arrays indexed by their length, so deserialization allocates no garbage
	 */
	public UserSequenceID[][] recycleableZeroGCfeedSeqIDs = new UserSequenceID[256][];

	/**
	 * Returns an array of exactly feedSeqIDsSize non-null elements. A negative size throws. Sizes
	 * of 256 or more get a fresh array on every call and are never cached. Smaller sizes are built
	 * on first request and the same array is returned from then on; two calls with 3 return one
	 * object holding the same three elements, and size 0 caches an empty array.
	 */
	public UserSequenceID[] recycleZeroGCfeedSeqIDsArray(final int feedSeqIDsSize) {
		if( feedSeqIDsSize < 0 ) {
			throw new IllegalArgumentException("Invalid feedSeqIDs length: " + feedSeqIDsSize);
		}
		// The cutoff is the cache's own length, so a size of 256 or more would fall outside
		// recycleableZeroGCfeedSeqIDs.
		if( feedSeqIDsSize >= recycleableZeroGCfeedSeqIDs.length ) {
			final UserSequenceID[] feedSeqIDsArray = new UserSequenceID[feedSeqIDsSize];
			for(int feedSeqIDsIndx=0; feedSeqIDsIndx<feedSeqIDsSize; feedSeqIDsIndx++) {
				feedSeqIDsArray[feedSeqIDsIndx] = new UserSequenceID();
			}
			return feedSeqIDsArray;
		}
		// Filled lazily, so only the lengths actually used take memory.
		if( recycleableZeroGCfeedSeqIDs[feedSeqIDsSize] == null ) {
			recycleableZeroGCfeedSeqIDs[feedSeqIDsSize] = new UserSequenceID[feedSeqIDsSize];
			for(int feedSeqIDsIndx=0; feedSeqIDsIndx<feedSeqIDsSize; feedSeqIDsIndx++) {
				recycleableZeroGCfeedSeqIDs[feedSeqIDsSize][feedSeqIDsIndx] = new UserSequenceID();
			}
		}

		return recycleableZeroGCfeedSeqIDs[feedSeqIDsSize];

	}

	public UserSequenceID[] feedSeqIDs;

	/**
	 * Feed ID of the feed
	 * 
	 * by which this feed is known on the aggregator
	 */
	public int feedID;

	/**
	 * Original feed ID for the feed, if available
	 */
	public int origFeedID;

	/**
	 * Last sequence ID per feed
	 */
	public final static int ID = 0xd041;

	@Override
	public int getMsgType() {
		return ID;
	}

	public LastSequenceIDMessage() {
	}

	protected LastSequenceIDMessage(final ZeroGCProtoByteBuffer buffer) {
		deserializeZeroGC(buffer);
	}

	private LastSequenceIDMessage(final UserSequenceID[] feedSeqIDs, final int feedID, final int origFeedID, final int sequenceID
			) {
		this.feedSeqIDs = feedSeqIDs;
		this.feedID = feedID;
		this.origFeedID = origFeedID;
		this.sequenceID = sequenceID;
	}

	public void deepCopy(final LastSequenceIDMessage src) {
		// src.feedSeqIDs must be non-null. Each element is deep-copied into the element of the
		// recycled array, so this instance never shares src's UserSequenceID objects.
		final int feedSeqIDsSize = src.feedSeqIDs.length;
		this.feedSeqIDs = recycleZeroGCfeedSeqIDsArray(feedSeqIDsSize);
		for(int feedSeqIDsIndx=0; feedSeqIDsIndx<feedSeqIDsSize; feedSeqIDsIndx++) {
			this.feedSeqIDs[feedSeqIDsIndx].deepCopy(src.feedSeqIDs[feedSeqIDsIndx]);
		}
		this.feedID = src.feedID;
		this.origFeedID = src.origFeedID;
		this.sequenceID = src.sequenceID;
	}

	@Override
	public boolean equals(final Object rhs) {
		if (this == rhs) {
			return true;
		}
		LastSequenceIDMessage other = null;
		try {
			other = (LastSequenceIDMessage) rhs;
		} catch (final ClassCastException ex) {
		}
		if (other != null) {
			// Arrays.equals compares the elements pairwise with UserSequenceID.equals and treats
			// two null arrays as equal.
			if (!Arrays.equals(feedSeqIDs, other.feedSeqIDs)) {
				return false;
			}
			if (feedID != other.feedID) {
				return false;
			}
			if (origFeedID != other.origFeedID) {
				return false;
			}
			if (sequenceID != other.sequenceID) {
				return false;
			}
			return true;
		}
		return false;
	}

	@Override
	public int compareTo(final LastSequenceIDMessage rhs) {
		if (rhs == null) {
			return -1;
		}
		int c;
		// Compares elements pairwise up to the shorter length, then by length, so a prefix sorts
		// first: [a,b] against [a,b,c] ties on both elements and then 2 against 3 decides. feedID,
		// origFeedID and sequenceID follow, in that order.
		for(int i = 0; i< Math.min(feedSeqIDs.length, rhs.feedSeqIDs.length); i++) {
			c = feedSeqIDs[i].compareTo(rhs.feedSeqIDs[i]);
			if (c != 0) {
				return c;
			}
		}
		c = ComparatorUtil.compareTo(feedSeqIDs.length, rhs.feedSeqIDs.length);
		if (c != 0) {
			return c;
		}
		c = ComparatorUtil.compareTo(feedID, rhs.feedID);
		if (c != 0) {
			return c;
		}
		c = ComparatorUtil.compareTo(origFeedID, rhs.origFeedID);
		if (c != 0) {
			return c;
		}
		c = ComparatorUtil.compareTo(sequenceID, rhs.sequenceID);
		if (c != 0) {
			return c;
		}
		return 0;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// A null array contributes nothing; otherwise each element's hash is folded in with
		// multiplier 5 in array order.
		if (feedSeqIDs != null) {
			for (int i = 0; i<feedSeqIDs.length; i++) {
				hash = 5 * hash + feedSeqIDs[i].hashCode();
			}
		}
		hash = 5 * hash + feedID;
		hash = 5 * hash + origFeedID;
		hash = 5 * hash + sequenceID;
		return hash;
	}

	@Override
	public void deserializeZeroGC(final ZeroGCProtoByteBuffer buffer) {
		// The length prefix sets how many elements are read, and each element deserializes into an
		// existing recycled UserSequenceID.
		final int feedSeqIDsSize = buffer.getLength();
		feedSeqIDs = recycleZeroGCfeedSeqIDsArray(feedSeqIDsSize);
		for(int feedSeqIDsIndx=0; feedSeqIDsIndx<feedSeqIDsSize; feedSeqIDsIndx++) {
			final UserSequenceID currentUserSequenceID = feedSeqIDs[feedSeqIDsIndx];
			currentUserSequenceID.deserializeZeroGC(buffer);
		}
		feedID = buffer.getInt();
		origFeedID = buffer.getInt();
		sequenceID = buffer.getInt();
	}

	@Override
	public void serialize(final ZeroGCProtoByteBuffer buffer) {
		buffer.clear();
		buffer.initializeMessage(ID);
		// A null array is written as length 0, so after a round trip it reads back as an empty
		// array, not as null.
		if( feedSeqIDs == null ) {
			buffer.putLength(0);
		} else {
			buffer.putLength(feedSeqIDs.length);
			for(int i=0; i< feedSeqIDs.length; i++) {
				feedSeqIDs[i].serialize(buffer);
			}
		}
		buffer.putInt(feedID);
		buffer.putInt(origFeedID);
		buffer.putInt(sequenceID);
		buffer.finalizeMessage();
	}

	@Override
	public String toString() {
		final StringBuffer buf = new StringBuffer();
		final String pfx = "<LastSequenceIDMessage ";
		final TextWriter wr = new TextWriter(buf, true/*compact*/, 0/*depth*/);
		wr.write_raw(pfx);
		dump(wr);
		wr.write_raw(">");
		return buf.toString();
	}

	protected void dump(final TextWriter wr) {
		// Each array element is rendered through its own dump inside a "[" group, and a null
		// element prints as NULL.
		final com.pelsalix.zerogc.api.TextWriter.State state = wr.push("(", false);
		wr.newfield();
		wr.write_raw("feedSeqIDs=");
		com.pelsalix.zerogc.api.TextWriter.State arrayState = wr.push("[", false);
		if (feedSeqIDs != null) {
			for (UserSequenceID item : feedSeqIDs) {
				wr.newfield();
				if (item != null) {
					item.dump(wr);
				} else {
					wr.write_raw("NULL");
				}
			}
		}
		wr.pop("]", arrayState);
		wr.newfield();
		wr.write_raw("feedID=");
		wr.write(feedID);
		wr.newfield();
		wr.write_raw("origFeedID=");
		wr.write(origFeedID);
		wr.newfield();
		wr.write_raw("sequenceID=");
		wr.write(sequenceID);
		wr.pop(")", state);
	}
}
