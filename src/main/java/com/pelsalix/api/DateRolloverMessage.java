package com.pelsalix.api;

import java.io.Serializable;

///
/// message wrapping a DateRollover together with a dispatch-to-all flag.
///
final class DateRolloverMessage implements IMessage, Comparable<DateRolloverMessage>, Serializable {

	/**
	 * Same shared serialVersionUID as the other message classes.
	 */
	private static final long serialVersionUID = 1527787053L;
	
    public        DateRollover contents;
    public        boolean      dispatchToAll;

    public static final int ID = 61639;

    // - retrieve this message's type ID
	public int getMsgType() { return ID; }

	// - default constructor
	public DateRolloverMessage() {
		super();
	}

	protected DateRolloverMessage(ProtoByteBuffer aByteBuffer) {
		super();
		deserialize(aByteBuffer);
	}

	private DateRolloverMessage(DateRollover contents, boolean dispatchToAll) {
		super();
		this.contents        = contents;
		this.dispatchToAll   = dispatchToAll;
	}

	/// - compare two DateRolloverMessage objects, return false if not equal
	@Override public boolean equals(Object rhs) {
		if (this == rhs) return true;
		DateRolloverMessage other = null;
		try {
			other = (DateRolloverMessage) rhs;
		} catch (ClassCastException e) {
			   }
		if (other != null) {
		// A null contents here equals only a null contents on the other side.
		if (this.contents != other.contents && (this.contents == null || !this.contents.equals(other.contents))) {
			return false;
		}
		if (this.dispatchToAll != other.dispatchToAll) {
			return false;
		}
		else return true;
		}
		else return false;
	}

	// - compare two DateRolloverMessage objects, return 0 if equal, negative or positive otherwise
	@Override public int compareTo(DateRolloverMessage rhs) {
		if (rhs == null) return -1;
		// Throws NullPointerException when either contents is null.
		int c0 = contents.compareTo(rhs.contents);
		if (c0 != 0) return c0;
		int c1 = ComparatorUtil.compareTo(dispatchToAll, rhs.dispatchToAll);
		if (c1 != 0) return c1;
		return 0;
	}

	// - compute hash code for this object
	@Override public int hashCode() {
		int hash = 0;
		hash = 5 * hash + (contents == null ? 0 : contents.hashCode());
		hash = 5 * hash + (dispatchToAll ? 1 : 0);
		return hash;
	}

	// - deserialize this object from the given byte buffer
    @Override public void deserialize(ProtoByteBuffer aByteBuffer) {
		// - handle USER type
		this.contents              = new DateRollover();
		this.contents.deserialize(aByteBuffer);
		this.dispatchToAll         = aByteBuffer.getBoolean();
	}

	// - serialize this object to the given byte buffer
    @Override public void serialize(ProtoByteBuffer aByteBuffer) {
		// Clears the buffer first, so only this message ends up in it.
		aByteBuffer.clear();
		aByteBuffer.initializeMessage(ID);
		{
		// - handle USER type
		if (this.contents != null) {
			this.contents.serialize(aByteBuffer);
		}
		else {
			// - write an empty object if we were sent null
			(new DateRollover()).serialize(aByteBuffer);
		}
		}
		// dispatchToAll comes after the DateRollover, the same order deserialize reads them in.
		aByteBuffer.putBoolean(this.dispatchToAll);
		aByteBuffer.finalizeMessage();
	}

	// - one-line toString
	@Override public String toString() {
		StringBuffer buf     = new StringBuffer();
		String       pfx     = "<DateRolloverMessage ";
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
		wr.write_raw ("contents=");
		if (this.contents != null) {
			this.contents.dump(wr);
		}
		wr.newfield();
		wr.write_raw ("dispatchToAll=");
		wr.write     (this.dispatchToAll);
		wr.pop(")", state);
	}

}
