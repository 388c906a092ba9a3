/*
 * Carries a user ID and a ModifyOrder payload as one message that can be written to and read from
 * a ProtoByteBuffer, compared, hashed and printed. serialize writes the message ID, then userID,
 * then contents. deserialize reads userID and contents back in that same order, so the two methods
 * must stay in step.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.ModifyOrder;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class ModifyOrderMessage implements IMessage,Comparable<ModifyOrderMessage>,Serializable {
	private static final long serialVersionUID = (long)1527716234;
	public int getMsgType() {
		return com.pelsalix.messaging.ModifyOrderMessage.ID;
	}
	/**
	 * Written as the header by serialize and returned by getMsgType.
	 */
	public static final int ID = 61676;




	public ModifyOrderMessage() {
	}


	protected ModifyOrderMessage(ProtoByteBuffer buffer) {
		deserialize(buffer);
	}

	/** Sets all fields of the class. */
	private ModifyOrderMessage(
		int userID0,
		ModifyOrder contents0
	) {
		userID =  userID0;
		contents =  contents0;
	}

	@Override
	public boolean equals(Object rhs) {
		/*reference equality short circuit*/
		if (this == rhs) return true;
		ModifyOrderMessage _r = null;
		try {
			// Casting null succeeds, so a null rhs reaches the null check below, while other types
			// end in the catch.
			_r = (ModifyOrderMessage) rhs;
		} catch (ClassCastException ex) {
			return false;
		}
		if(_r==null) return false;
/*scalar*/
		if(this.userID!=_r.userID) return false;
		// A null contents is equal only to another null contents.
		if(this.contents!=_r.contents && (this.contents==null || !this.contents.equals(_r.contents))) return false;
		return true;
	}
	public int compareTo(ModifyOrderMessage rhs) {
		// Returning -1 places this message before a null one.
		if(rhs==null) return -1;
/*scalar*/
		int c0 = ComparatorUtil.compareTo(userID, rhs.userID);
		if(c0!=0) return c0;
		// Messages order by userID first, and by contents only when the user IDs are equal.
		int c1 = contents.compareTo(rhs.contents);
		if(c1!=0) return c1;
		return 0;
	}

	@Override
	public int hashCode() {
		// For example, userID 3 and a contents hash of 7 give 5*3+7=22.
		int __h = 0;
		/*public fields*/
		__h = 5 * __h + userID;
		// A null contents contributes zero, matching serialize, which accepts null.
		__h = 5 * __h + (contents == null ? 0 : contents.hashCode());
		return __h;
	}

	
	public void deserialize(ProtoByteBuffer buffer) {
		userID = buffer.getInt();
		// A new ModifyOrder replaces any existing contents rather than being filled in place.
		contents = new com.pelsalix.api.ModifyOrder();
		contents.deserialize( buffer );
	}


	public void serialize(ProtoByteBuffer buffer) {
		// Clearing first leaves the buffer holding only this message.
		buffer.clear();
		buffer.initializeMessage( com.pelsalix.messaging.ModifyOrderMessage.ID);
		buffer.putInt( userID);
		// A default object is written in place of null, so reading the message back always yields
		// non-null contents.
		if (contents == null) {
			/*put empty object*/
			new com.pelsalix.api.ModifyOrder().serialize( buffer );
		}
		else {
			contents.serialize( buffer );
		}
		buffer.finalizeMessage();
	}


	public String toString() {
		StringBuffer buf = new StringBuffer();
		String pfx = "<ModifyOrderMessage ";
		TextWriter wr = new TextWriter(buf, true, 0);
		wr.write_raw(pfx);
		dump(wr);
		wr.write_raw(">");
		return buf.toString();
	}

	protected void dump(TextWriter wr) {
		TextWriter.State __state =  wr.push("(", false);
		/*public fields*/
		wr.newfield();
		wr.write_raw("userID=");
		wr.write( userID);
		wr.newfield();
		wr.write_raw("contents=");
		// Null contents prints nothing after the label.
		if (contents != null) {
			contents.dump( wr);
		}
		wr.pop(")", __state);
	}


	public int userID;
	public ModifyOrder contents;
}
