/*
 * Wraps a ComplexOrder together with a user ID into a complete framed message of type 61678.
 * serialize clears the buffer, opens the frame, writes userID and then the embedded order's
 * fields, and closes the frame. deserializeZeroGC reads the same body back, reusing the existing
 * contents object when there is one.
 */
package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;
import java.io.Serializable;

final class ComplexOrderMessage implements IMessage, Comparable<ComplexOrderMessage>, Serializable {
	private static final long serialVersionUID = 1523549043L;
	public int userID;
	public ComplexOrder contents;
	public static final int ID = 61678;
	
	@Override
	public int getMsgType() {
				// Returns the same value as ID and as the type passed to initializeMessage in
				// serialize.
				return 61678;
	}
	
	// Default constructor
	public ComplexOrderMessage() {
	}

	// Constructor that deserializes from a buffer
	protected ComplexOrderMessage(ZeroGCProtoByteBuffer buffer) {
		deserializeZeroGC(buffer);
				}

	// Initialization constructor
	private ComplexOrderMessage(int userID, ComplexOrder contents) {
		this.userID = userID;
		this.contents = contents;
		}

	// Deep copy operator
	public void deepCopy(ComplexOrderMessage src) {
		this.userID = src.userID;
		// Creates contents on the first copy; later copies go into that same ComplexOrder in
		// place.
		if(this.contents == null) {
			this.contents = new ComplexOrder();
		}
		this.contents.deepCopy(src.contents);
				}
	@Override
	public boolean equals(Object rhs) {
		if(this == rhs) {
			return true;
				}
		ComplexOrderMessage _r = null;
		try {
			_r = (ComplexOrderMessage)rhs;
		} catch(ClassCastException ex) {
		}
				
		if(_r != null) {
			if(userID != _r.userID) {
				return false;
			}
			if(contents != _r.contents && contents != null && !contents.equals(_r.contents)) {
				return false;
			}
						return true;
		}
		return false;
			}
	@Override
	public int compareTo(ComplexOrderMessage rhs) {
		if(rhs == null) {
			return -1;
				}
		int c0 = ComparatorUtil.compareTo(userID,rhs.userID);

		if(c0 != 0) {
			return c0;
		}
		// contents is compared only when the userIDs are equal.
		int c1 = contents.compareTo(rhs.contents);

		if(c1 != 0) {
			return c1;
		}

				
		return 0;
			}
		@Override
	public int hashCode() {
		int __h=0;
				__h=5*__h+userID;
								__h=5*__h+contents.hashCode();
						return __h;
	}
		@Override
	public void deserializeZeroGC(ZeroGCProtoByteBuffer buffer) {
		// Begins with userID, so the buffer must already be positioned past the message header.
		userID = buffer.getInt();
		if(contents == null) {
			contents = new ComplexOrder();
		}
		contents.deserializeZeroGC(buffer);
				}
		@Override
	public void serialize(ZeroGCProtoByteBuffer buffer) {
		// clear discards anything already in the buffer, so each call leaves the buffer holding
		// this one message.
		buffer.clear();
		buffer.initializeMessage(61678);

		buffer.putInt(userID);

		if(contents == null){
			// When contents is null, a default ComplexOrder is written in its place.
			new ComplexOrder().serialize(buffer);
			} else {
				contents.serialize(buffer);
	}
		buffer.finalizeMessage();
	}
		
	@Override
	public String toString() {
		StringBuffer buf = new StringBuffer();
		String pfx = "<ComplexOrderMessage ";
		TextWriter wr = new TextWriter(buf,true,0);
		wr.write_raw(pfx);
		dump(wr);
		wr.write_raw(">");
		return buf.toString();
	}
	protected void dump(TextWriter wr) {
				TextWriter.State __state = wr.push("(",false);
		wr.newfield();
		wr.write_raw("userID=");
		wr.write(userID);
		wr.newfield();
		wr.write_raw("contents=");
		// A null contents prints nothing after contents=.
		if(contents != null) {
			contents.dump(wr);
		}
		wr.pop(")",__state);
	}
	

}
