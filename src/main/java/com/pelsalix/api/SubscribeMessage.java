/*
 * Top-level message with ID 64003 carrying a Subscription together with a client subscription ID,
 * a sticky flag, a session ID and a timestamp. serialize clears the buffer, opens the message,
 * writes the nested Subscription first and then the remaining fields, and finalizes. deserialize
 * reads them back in that order into a newly built Subscription. Comparison, hashing and dump all
 * run over these five fields.
 */
package com.pelsalix.api;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

@SuppressWarnings({"all", "unchecked", "serial", "rawtypes"})
public final class SubscribeMessage implements IMessage, Comparable<SubscribeMessage>, Serializable {

	private static final long serialVersionUID = 1527716234L;

	@Override
	public int getMsgType() {
		return ID;
	}
	public SubscribeMessage() {
	}

	public SubscribeMessage(ProtoByteBuffer buffer) {
		this.deserialize(buffer);
	}

	// Private; use the no-arg constructor and the public fields.
	private SubscribeMessage(com.pelsalix.api.Subscription sub,
		String clSubID,
		boolean sticky,
		int sessionID,
		long timestamp) {

		this.sub = sub;
		this.clSubID = clSubID;
		this.sticky = sticky;
		this.sessionID = sessionID;
		this.timestamp = timestamp;

	}

	@Override
    public boolean equals(Object rhs) {
		if (this == rhs) {
			return true;
		}
		SubscribeMessage _r = null;
		try {
			_r = (SubscribeMessage) rhs;
		} catch (ClassCastException ex) {
		}

		if (_r != null) {

			if (this.sub != _r.sub
			 && this.sub != null
			 && !this.sub.equals(_r.sub)) {
				return false;
			}
			if (this.clSubID != _r.clSubID
			 && this.clSubID != null
			 && !this.clSubID.equals(_r.clSubID)) {
				return false;
			}
			if (this.sticky != _r.sticky) {
				return false;
			}
			if (this.sessionID != _r.sessionID) {
				return false;
			}
			if (this.timestamp != _r.timestamp) {
				return false;
			}
	
			return true;
		}
		return false;
    }

	// Ordering starts with sub's own compareTo and then clSubID, and both must be non-null here;
	// sticky, sessionID and timestamp go through ComparatorUtil.
	public int compareTo(SubscribeMessage rhs) {
		if (rhs == null) {
			return -1;
		}
		int c0 = sub.compareTo(rhs.sub);
		if (c0 != 0) {
			return c0;
		}
		int c1 = clSubID.compareTo(rhs.clSubID);
		if (c1 != 0) {
			return c1;
		}
		int c2 = ComparatorUtil.compareTo(sticky, rhs.sticky);
		if (c2 != 0) {
			return c2;
		}
		int c3 = ComparatorUtil.compareTo(sessionID, rhs.sessionID);
		if (c3 != 0) {
			return c3;
		}
		int c4 = ComparatorUtil.compareTo(timestamp, rhs.timestamp);
		if (c4 != 0) {
			return c4;
		}
	
		return 0;
	}

	@Override
    public int hashCode() {
		int __h = 0;

		// sub is dereferenced, so a null sub throws, and booleans add 1 or 0. For example, with
		// sub hash S, no clSubID, sticky true, sessionID 2 and timestamp 0, the result is 125S +
		// 35.
		__h = 5 * __h + sub.hashCode();

		if (clSubID != null) {
			__h = 5 * __h + clSubID.hashCode();
		}

		__h = 5 * __h + (sticky ? 1 : 0);

		__h = 5 * __h + sessionID;

		__h = 5 * __h + (int) timestamp;

	
		return __h;
    }

	/**
	 * deserialize the values from the byte buffer.
	 */
	@Override
	public void deserialize(ProtoByteBuffer buffer) {
		// A fresh Subscription is built and filled from the buffer, so sub is not null after
		// deserialize.
		sub = new com.pelsalix.api.Subscription();
		sub.deserialize(buffer);
		clSubID = buffer.getString();
		sticky = buffer.getBoolean();
		sessionID = buffer.getInt();
		timestamp = buffer.getLong();
	}

	/**
	 * serialize the values into the byte buffer.
	 */
	@Override
	public void serialize(ProtoByteBuffer buffer) {
		buffer.clear();
		buffer.initializeMessage(ID);
		// A null sub is written as a default Subscription (MARKETDATA, feed 0, market 0), keeping
		// the nested block in place.
		if (this.sub == null) {
			(new com.pelsalix.api.Subscription()).serialize(buffer);
		} else {
			sub.serialize(buffer);
		}
		buffer.putString(clSubID);
		buffer.putBoolean(sticky);
		buffer.putInt(sessionID);
		buffer.putLong(timestamp);
		buffer.finalizeMessage();
	}

	@Override
    public String toString() {
		final StringBuffer buf = new StringBuffer();
		final String pfx = "<SubscribeMessage ";
		final TextWriter wr = new TextWriter(buf, true,0);
		wr.write_raw(pfx);
		this.dump(wr);
		wr.write_raw(">");
		return buf.toString();
	};

	public void dump(TextWriter wr) {
		TextWriter.State __state = wr.push("(", false);
		wr.newfield();
		wr.write_raw("sub=");
		// A null sub prints nothing after sub=.
		if (sub != null) {
			sub.dump(wr);
		}
		wr.newfield();
		wr.write_raw("clSubID=");
		wr.write(clSubID);
		wr.newfield();
		wr.write_raw("sticky=");
		wr.write(sticky);
		wr.newfield();
		wr.write_raw("sessionID=");
		wr.write(sessionID);
		wr.newfield();
		wr.write_raw("timestamp=");
		wr.write(timestamp);
		wr.pop(")", __state);
	}

	public static final int ID = 64003;

	public com.pelsalix.api.Subscription sub;
	public String clSubID;
	public boolean sticky;
	public int sessionID;
	public long timestamp;

}
