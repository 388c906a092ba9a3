/*
 * Pairs a user name with a list of group names and converts them to and from a
 * ZeroGCProtoByteBuffer. On reads, groupNames comes from a per-instance cache indexed by length,
 * so reading the same length again returns the same array and overwrites its MFString objects.
 * serialize writes userName, a length prefix and then each group name, with no message header.
 * deserializeZeroGC reads the same layout back. equals, compareTo and hashCode use userName and
 * the group names in element order.
 */
package com.pelsalix.zerogc.api;

import java.io.Serializable;
import java.util.Arrays;

public final class TradeHierarchy implements IMessage, Comparable<TradeHierarchy>,  Serializable {
	private static final long serialVersionUID = 1523549043L;

	/** used for recycling reusing groupNames MFStrings */
	public MFString[][] recycleableZeroGCgroupNames = new MFString[256][];

	/** getter used internally for recycling groupNames MFStrings */
	public MFString[] recycleZeroGCgroupNamesArray(final int size) {
		// Valid sizes run from 0 to 255, one cache slot per length, and slot 0 holds an empty
		// array.
		if (size < 0 || size >= recycleableZeroGCgroupNames.length) {
			throw new IllegalArgumentException("groupNames length out of range: " + size);
		}
		// The first request for a size builds the array and fills every element with a fresh
		// MFString. Later requests return that same array for reuse.
		if (recycleableZeroGCgroupNames[size] == null) {
			recycleableZeroGCgroupNames[size] = new MFString[size];
			for (int i = 0; i < size; i++) {
				recycleableZeroGCgroupNames[size][i] = new MFString();
			}
		}
		return recycleableZeroGCgroupNames[size];
	}

	public MFString userName;
	/**
	 * After a read, this may be the cached array, so a later read of the same length overwrites
	 * its contents.
	 */
	public MFString[] groupNames;


	@Override
	public int getMsgType() {
		// Returns -1 instead of a message ID, which fits serialize writing no header.
		return -1;
	}

	/**
	 * Constructor with no args.
	 */
	public TradeHierarchy() {
	}


    protected TradeHierarchy(final ZeroGCProtoByteBuffer buffer) {
        deserializeZeroGC(buffer);
    }


	/**
	 * Constructor from members.
	 */
	public TradeHierarchy(final MFString userName, final MFString[] groupNames) {
		// Stores the given references as they are, and the array does not come from the cache.
		this.userName = userName;
		this.groupNames = groupNames;
	}


	public void deepCopy(final TradeHierarchy src) {
		// Writes into the existing userName and groupNames elements. Both must be non-null, and
		// this array must be at least as long as src's because its length is not changed.
		this.userName.deepCopy(src.userName);
		final int groupNamesSize = src.groupNames.length;
		for (int groupNamesIndx = 0; groupNamesIndx < groupNamesSize; ++groupNamesIndx) {
			this.groupNames[groupNamesIndx].deepCopy(src.groupNames[groupNamesIndx]);
		}
	}


	@Override
	public boolean equals(final Object rhs) {
		if (this == rhs) {
			return true;
		}
		TradeHierarchy other = null;
		try {
			other = (TradeHierarchy)rhs;
		} catch (final ClassCastException ex) {
			//ignore
		}
		if (null != other) {
			if (userName != other.userName && userName != null && !userName.equals(other.userName)) {
				return false;
			}
			// Compares element by element using MFString.equals, and two null arrays count as
			// equal.
			if (!Arrays.equals(groupNames, other.groupNames)) {
				return false;
			}
			return true;
		}
		return false;
	}


	@Override
	public int compareTo(final TradeHierarchy rhs) {
		int val;
		if (rhs == null) {
			return -1;
		}
		// userName decides first, and the group names only break ties.
		val = userName.compareTo(rhs.userName);
		if (val != 0) {
			return val;
		}
		// Loops over the shorter array's length; with an equal prefix the shorter array sorts first.
		final int len = Math.min(groupNames.length, rhs.groupNames.length);
		for (int i = 0; i < len; i++) {
			val = groupNames[i].compareTo(rhs.groupNames[i]);
			if (val != 0) {
				return val;
			}
		}
		return Integer.compare(groupNames.length, rhs.groupNames.length);
	}


	@Override
	public int hashCode() {
		// Order matters: with user hash h, groups a then b give 25h+5a+b.
		int hash = 0;
		if (userName != null) {
			hash = 5 * hash + userName.hashCode();
		}
		if (groupNames != null) {
			for (int i = 0; i < groupNames.length; i++) {
				hash = 5 * hash + groupNames[i].hashCode();
			}
		}
		return hash;
	}


	@Override
	public void deserializeZeroGC(final ZeroGCProtoByteBuffer buffer)   {
		if (this.userName == null) {
		    this.userName = new MFString();
		}
		buffer.getMFString(this.userName);
		// The length prefix comes before the elements, and a length outside 0 to 255 throws in
		// recycleZeroGCgroupNamesArray.
		final int groupNamesSize = buffer.getLength();
		this.groupNames = this.recycleZeroGCgroupNamesArray(groupNamesSize);
		for (int groupNamesIndx = 0; groupNamesIndx < groupNamesSize; ++groupNamesIndx) {
			buffer.getMFString(this.groupNames[groupNamesIndx]);
		}
	}


	@Override
	public void serialize(final ZeroGCProtoByteBuffer buffer) {
		// Appends at the buffer's current position without clearing the buffer or writing a
		// header.
		buffer.putMFString(userName);
		if (groupNames == null) {
			// A null groupNames is written as length 0, so it reads back as the cached empty
			// array.
			buffer.putLength(0);
		} else {
			buffer.putLength(groupNames.length);
			for (int i = 0; i < groupNames.length; i++) {
				buffer.putMFString(groupNames[i]);
			}
		}
	}


	@Override
	public String toString() {
		final StringBuffer buf = new StringBuffer();
		final String pfx = "<TradeHierarchy ";
		final TextWriter wr = new TextWriter(buf, true, 0);
		wr.write_raw(pfx);
		dump(wr);
		wr.write_raw(">");
		return buf.toString();
	}

	protected void dump(final TextWriter wr) {
		// Writes the group names in brackets nested inside the outer parentheses.
		final TextWriter.State state = wr.push("(", false);
		wr.newfield();
		wr.write_raw("userName=");
		wr.write(userName);
		wr.newfield();
		wr.write_raw("groupNames=");
		final TextWriter.State groupState = wr.push("[", false);
		if (null != this.groupNames) {
		    for (final MFString item : groupNames) {
		      wr.newfield();
		      wr.write(item);
		    }
		}
		wr.pop("]", groupState);
		wr.pop(")", state);
	}
}
