package com.pelsalix.api;

import java.io.Serializable;
import java.util.Arrays;

///
/// message carrying a list of feeds.
///
final class ConfigMessage implements IMessage, Comparable<ConfigMessage>, Serializable {

	/**
	 * Same shared serialVersionUID as the other message classes.
	 */
	private static final long serialVersionUID = 1527787053L;
	
    public        APIFeed[]   feedsList;
    public static final int ID = 64006;

    // - retrieve this message's type ID
	public int getMsgType() { return ID; }

	// - default constructor
	public ConfigMessage() {
		super();
	}

	protected ConfigMessage(ProtoByteBuffer aByteBuffer) {
		super();
		deserialize(aByteBuffer);
	}

	private ConfigMessage(APIFeed[] feedsList) {
		super();
		this.feedsList = feedsList;
	}

	/// - compare two ConfigMessage objects, return false if not equal
	@Override public boolean equals(Object rhs) {
		if (this == rhs) return true;
		ConfigMessage other = null;
		try {
			other = (ConfigMessage) rhs;
		} catch (ClassCastException e) {
			   }
		if (other != null) {
		// Arrays.equals compares the APIFeed elements with their own equals method.
		if (!Arrays.equals(this.feedsList, other.feedsList)) {
			return false;
		}
		else return true;
		}
		else return false;
	}

	// - compare two ConfigMessage objects, return 0 if equal, negative or positive otherwise
	@Override public int compareTo(ConfigMessage rhs) {
		if (rhs == null) return -1;
		// Only the first feedsList.length elements are compared: a shorter rhs throws, and when
		// this list is a prefix of rhs the result is 0.
		for (int i = 0; i < feedsList.length; i++) {
        int c0 = feedsList[i].compareTo(rhs.feedsList[i]);
		if (c0 != 0) return c0;
		}
		return 0;
	}

	// - compute hash code for this object
	@Override public int hashCode() {
		int hash = 0;
		if (feedsList != null) {
		for (int i = 0; i < feedsList.length; i++) {
		// A null element throws NullPointerException here.
		hash = 5 * hash + feedsList[i].hashCode();
		}
		}
		return hash;
	}

	// - deserialize this object from the given byte buffer
    @Override public void deserialize(ProtoByteBuffer aByteBuffer) {
		{
		// - handle ARRAY type
		int __feedsListSize       = aByteBuffer.getLength();
		// A length of zero gives an empty array, never null.
		this.feedsList            = new APIFeed[__feedsListSize];
		for (int __feedsListIndx = 0; __feedsListIndx < __feedsListSize; __feedsListIndx += 1) {
			APIFeed currentAPIFeed = new APIFeed();
			currentAPIFeed.deserialize(aByteBuffer);
			this.feedsList[__feedsListIndx] = currentAPIFeed;
		}
		}
	}

	// - serialize this object to the given byte buffer
    @Override public void serialize(ProtoByteBuffer aByteBuffer) {
		// Clears the buffer first, so a buffer that is reused holds only this message.
		aByteBuffer.clear();
		aByteBuffer.initializeMessage(ID);
		// A null list goes out as length 0 and is read back as an empty array.
		if (this.feedsList == null) {
			aByteBuffer.putLength(0);
		}
		else {
			// - handle ARRAY type
			aByteBuffer.putLength(this.feedsList.length);
			for (int i = 0; i < this.feedsList.length; i += 1) {
				// A null element throws NullPointerException partway through writing the message.
				this.feedsList[i].serialize(aByteBuffer);
			}
		}
		// Must follow the last put so the message is closed after the whole list.
		aByteBuffer.finalizeMessage();
	}

	// - one-line toString
	@Override public String toString() {
		StringBuffer buf     = new StringBuffer();
		String       pfx     = "<ConfigMessage ";
		TextWriter   wr      = new TextWriter(buf, true, 0);
		                       wr.write_raw(pfx);
		this.dump(wr);
		                       wr.write_raw(">");
		return buf.toString();
	}

	// - output this object to the given TextWriter object
	protected void dump(TextWriter wr) {
		TextWriter.State state = wr.push("(", false);
		wr.newfield();
		wr.write_raw ("feedsList=");
		TextWriter.State __feedsListState = wr.push("[", false);
		if (this.feedsList != null) {
		for (APIFeed item : this.feedsList) {
			wr.newfield();
			if (item != null) {
				item.dump(wr);
			}
			else {
				wr.write_raw("NULL");
			}
		}
		}
		wr.pop("]", __feedsListState);
		wr.pop(")", state);
	}

}
