/*
 * Frames a ModifyOrder with a user ID as a complete message of type 61676. serialize resets the
 * buffer, opens the message with that ID, writes userID and then the order's fields, and closes
 * the message. deserializeZeroGC reads userID and the order back in the same order and reuses an
 * existing contents object.
 */
package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;
import java.io.Serializable;

final class ModifyOrderMessage implements IMessage, Comparable<ModifyOrderMessage>, Serializable{

	private static final long serialVersionUID = 1523549043L;
	public int getMsgType(){ return ID; }

	public int userID;
	public ModifyOrder contents;

	/**
	 * getMsgType returns this message type. serialize writes the same value as a literal, so the
	 * two must change together.
	 */
	public static final int ID = 61676;

	/** Default constructor. */
	public ModifyOrderMessage() {
	}

	protected ModifyOrderMessage(ZeroGCProtoByteBuffer buf)
	{
		deserializeZeroGC(buf);
	}

	/** Constructor with initializers */
	private ModifyOrderMessage(int userID, ModifyOrder contents) {
		this.userID = userID;
		this.contents = contents;
	}

	/** Copy a class field-by-field from a provided source */
	public void deepCopy(final ModifyOrderMessage src)
	{
		this.userID = src.userID;
		// Copies into the existing contents object, creating one first if it is null.
		if (this.contents == null){ this.contents = new ModifyOrder(); }
		this.contents.deepCopy(src.contents);
	}

	@Override
	public boolean equals(final Object _rhs)
	{
		if (this == _rhs) return true;

		ModifyOrderMessage _r = null;
		try { _r = (ModifyOrderMessage)_rhs; } catch(ClassCastException ex){}

		if (_r != null)
		{
			if (this.userID != _r.userID) return false;
			if (this.contents != _r.contents && this.contents != null && !this.contents.equals(_r.contents)) return false;

			return true;
		}

		return false;
	}

	public int compareTo(final ModifyOrderMessage rhs)
	{
		if (rhs == null) return -1;

		final int c0 = ComparatorUtil.compareTo(this.userID, rhs.userID);
		if (c0 != 0) return c0;

		// contents is compared only when the userIDs are equal, so userID 1 sorts before userID 2
		// whatever the orders hold.
		final int c1 = this.contents.compareTo(rhs.contents);
		if (c1 != 0) return c1;

		return 0;
	}

	public int hashCode()
	{
		int __h = 0;
		// With userID 2 and a contents hash of 10, the result is 5 * 2 + 10 = 20.
		__h = 5 * __h + this.userID;
		__h = 5 * __h + this.contents.hashCode();

		return __h;
	}

	public void deserializeZeroGC(final ZeroGCProtoByteBuffer buf)
	{
		this.userID = buf.getInt();
		if (this.contents == null){ this.contents = new ModifyOrder(); }
		this.contents.deserializeZeroGC(buf);
	}

	public void serialize(final ZeroGCProtoByteBuffer buf)
	{
		// Clearing first discards anything already in the buffer, so each call starts the buffer
		// over with this message.
		buf.clear();
		buf.initializeMessage(61676);
		buf.putInt(this.userID);
		if (this.contents == null) { new ModifyOrder().serialize(buf); } // serialize a default object in place of null
		else { this.contents.serialize(buf); }
		buf.finalizeMessage();
	}

	public String toString()
	{
		StringBuffer buf = new StringBuffer();
		String pfx = "<" + "ModifyOrderMessage" + " ";

		TextWriter wr = new TextWriter(buf, true, 0);
		wr.write_raw(pfx);
		dump(wr);
		wr.write_raw(">");

		return buf.toString();
	}

	protected void dump(final TextWriter wr) {
		// The outer list is pushed with false, while ModifyOrder.dump pushes its own list with
		// true. A null contents prints nothing after its label.
		TextWriter.State __state = wr.push("(", false);

		wr.newfield();
		wr.write_raw("userID=");
		wr.write(this.userID);
		wr.newfield();
		wr.write_raw("contents=");
		if (this.contents != null) { this.contents.dump(wr); }
		wr.pop(")", __state);
	}
}
