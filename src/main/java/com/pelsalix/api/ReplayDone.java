package com.pelsalix.api;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

/**
 * Represents a message transfer object.
 */

public final class ReplayDone implements IMessage, Comparable<ReplayDone>, Serializable {

	/**
	 * As defined in {@link Serializable}.
	 */
	private static final long serialVersionUID = 1527716234L;
	
	//==========================================================
	
	public int getMsgType() {
		// Returns -1 because this is a body type; ReplayDoneMessage holds the actual message ID.
		return -1;
	}
	
	/**
	 * Default ctor. 
	 */
	public ReplayDone() {

		// The default status lets a default-built body serialize without a null status.
		replayStatus = ReplayStatus.DONE;	}

	/**
	 * Construct and deserialize the message from buffer.
	 * 
	 * @param buffer
	 */
	public ReplayDone(ProtoByteBuffer buffer) {
		deserialize(buffer);
	}

	/**
	 * Public ctor.
	 * 
	 */
	public ReplayDone(int feedID,
			ReplayStatus replayStatus) {

		this.feedID = feedID;
		this.replayStatus = replayStatus;
	}

	//==========================================================
	
	/**
	 * <B><DL>Public instance fields.</DL></B>
	 */
	public int feedID;
	/**
	 * Default:
	 * DONE
	 */
	public ReplayStatus replayStatus;
	
	//==========================================================

	/*
	 * As defined in {@link Object#equals(Object)}.
	 */
	@Override
	public boolean equals(Object rhs) {

		if (this == rhs) {
			return true;
		}

		ReplayDone _r = null;
		
		try {
			_r = (ReplayDone)rhs;
		}
		catch (ClassCastException ex) {
			/* ignore */
		}
		
		if (_r != null) {
	
			if (feedID != _r.feedID) {
				return false;
			}
	
			// A null replayStatus on this side matches any status on the other side, so equals is
			// not symmetric.
			if (replayStatus != _r.replayStatus &&
				replayStatus != null &&
				!replayStatus.equals(_r.replayStatus)) {
	
				return false;
			}
	
			return true;
		}
		
		return false;
	}

	/*
	 * As defined in {@link Comparable#compareTo(Object)}.
	 */
	public int compareTo(ReplayDone rhs) {

		if (rhs == null) {
			return -1;
		}
		
		int c0 = 0;
		
		c0 = ComparatorUtil.compareTo(feedID, rhs.feedID);
		if (c0 != 0) {
			return c0;
		}
	
		int c1 = 0;
		
		// Orders by enum declaration position, not by wire byte, and throws when replayStatus is
		// null.
		c1 = replayStatus.compareTo(rhs.replayStatus);
		if (c1 != 0) {
			return c1;
		}
	
		return 0;
	}

	/*
	 * As defined in {@link Object#hashCode()}.
	 */
	@Override
	public int hashCode() {

		int __h = 0;
		
		__h = 5 * __h + feedID;
		
		// Throws NullPointerException when replayStatus is null; equals tolerates it.
		__h = 5 * __h + replayStatus.hashCode();
		
		return __h;
	}

	//==========================================================

	/*
	 * As defined in {@link IMessage}.
	 */
	@Override
	public void deserialize(ProtoByteBuffer buffer) {

		// Read order must match serialize: a feed int, then one status byte.
		feedID = buffer.getInt();
		replayStatus = ReplayStatus.get(buffer.getByte());
	}

	/*
	 * As defined in {@link IMessage}.
	 */
	@Override
	public void serialize(ProtoByteBuffer buffer) {

		buffer.putInt(feedID);
		// Throws NullPointerException when replayStatus is null.
		buffer.putByte(replayStatus.val);
	}

	//==========================================================

	/*
	 * As defined in {@link Object#toString()}.
	 */
	@Override
	public String toString() {

		StringBuffer buf = new StringBuffer();
		String pfx = "<ReplayDone ";
		TextWriter wr = new TextWriter(buf, true, 0);
		wr.write_raw(pfx);
		dump(wr);
		wr.write_raw(">");

		return buf.toString();
	}

	/*
	 * Writes the fields to the given writer.
	 */
	public void dump(TextWriter wr) {

		TextWriter.State __state = wr.push("(", true);
		wr.newfield();
		wr.write_raw("feedID=");
		
		wr.write(feedID);
		wr.newfield();
		wr.write_raw("replayStatus=");
		
		// Throws NullPointerException when replayStatus is null.
		wr.write_raw(replayStatus.toString());
		wr.pop(")", __state);
	}
}
