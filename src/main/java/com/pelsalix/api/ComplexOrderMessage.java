package com.pelsalix.api;

import java.io.Serializable;

///
/// message wrapping a ComplexOrder together with the user ID.
///
final class ComplexOrderMessage implements IMessage, Comparable<ComplexOrderMessage>, Serializable {

	/**
	 * Same shared serialVersionUID as the other message classes.
	 */
	private static final long serialVersionUID = 1527787053L;
	
    public        int          userID;
    public        ComplexOrder contents;
    public static final int    ID = 61678;

    // - retrieve this message's type ID
	public int getMsgType() { return ID; }

	// - default constructor
	public ComplexOrderMessage() {
		super();
	}

	protected ComplexOrderMessage(ProtoByteBuffer aByteBuffer) {
		super();
		deserialize(aByteBuffer);
	}

	private ComplexOrderMessage(int userID, ComplexOrder contents) {
		super();
		this.userID   = userID;
		this.contents = contents;
	}

	/// - compare two ComplexOrderMessage objects, return false if not equal
	@Override public boolean equals(Object rhs) {
		if (this == rhs) return true;
		ComplexOrderMessage other = null;
		try {
			other = (ComplexOrderMessage) rhs;
		} catch (ClassCastException e) {
			   }
		if (other != null) {
		if (this.userID != other.userID) {
			return false;
		}
		// A null contents here equals any contents on the other side, but a non-null one does not
		// equal a null one.
		if (this.contents != other.contents && this.contents != null && !this.contents.equals(other.contents)) {
			return false;
		}
		else return true;
		}
		else return false;
	}

	// - compare two ComplexOrderMessage objects, return 0 if equal, negative or positive otherwise
	@Override public int compareTo(ComplexOrderMessage rhs) {
		if (rhs == null) return -1;
		int c0 = ComparatorUtil.compareTo(userID, rhs.userID);
		if (c0 != 0) return c0;
		// Throws NullPointerException if either contents is null.
		int c1 = contents.compareTo(rhs.contents);
		if (c1 != 0) return c1;
		return 0;
	}

	// - compute hash code for this object
	@Override public int hashCode() {
		int hash = 0;
		hash = 5 * hash + userID;
		// Throws NullPointerException when contents is null.
		hash = 5 * hash + contents.hashCode();
		return hash;
	}

	// - deserialize this object from the given byte buffer
    @Override public void deserialize(ProtoByteBuffer aByteBuffer) {
		this.userID                = aByteBuffer.getInt();
		// - handle USER type
		this.contents              = new ComplexOrder();
		this.contents.deserialize(aByteBuffer);
	}

	// - serialize this object to the given byte buffer
    @Override public void serialize(ProtoByteBuffer aByteBuffer) {
		// Clears the buffer first, so anything already in it is discarded and it holds exactly one
		// message.
		aByteBuffer.clear();
		aByteBuffer.initializeMessage(ID);
		aByteBuffer.putInt(this.userID);
		{
		// - handle USER type
		if (this.contents != null) {
			// The order in which the message body is written must match deserialize: first userID,
			// then the ComplexOrder.
			this.contents.serialize(aByteBuffer);
		}
		else {
			// - write an empty object if we were sent null
			(new ComplexOrder()).serialize(aByteBuffer);
		}
		}
		// Closes the message opened by initializeMessage, so it must come after every put.
		aByteBuffer.finalizeMessage();
	}

	// - one-line toString
	@Override public String toString() {
		StringBuffer buf     = new StringBuffer();
		String       pfx     = "<ComplexOrderMessage ";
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
		wr.write_raw ("userID=");
		wr.write     (this.userID);
		wr.newfield();
		wr.write_raw ("contents=");
		if (this.contents != null) {
			this.contents.dump(wr);
		}
		wr.pop(")", state);
	}

}
