/*
 * Carries the result of a connection attempt — a ConnectionResponse code, a text, a session number
 * and an admin flag — as a framed message of type 64016. The enum travels as one byte taken from
 * its val field and is mapped back through ConnectionResponse.get on read. The text is read into
 * the existing MFString when there is one. Comparison and hashing walk the fields in declaration
 * order.
 */
package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.ConnectionResponse;
import java.io.Serializable;

final class ConnectResponseMessage implements IMessage, Comparable<ConnectResponseMessage>, Serializable {
	private static final long serialVersionUID = 1523549043L;
	public ConnectionResponse connectionResponse;
	public MFString text;
	public int sessionID;
	public boolean isAdmin;
	public static final int ID = 64016;
	
	@Override
	public int getMsgType() {
				return 64016;
	}
	
	// Default constructor
	public ConnectResponseMessage() {
	// Starts at SUCCESS so that compareTo, hashCode, dump and serialize, which all dereference
	// connectionResponse, have a value before any read.
	connectionResponse = ConnectionResponse.SUCCESS;
	}

	// Constructor that deserializes from a buffer
	protected ConnectResponseMessage(ZeroGCProtoByteBuffer buffer) {
		deserializeZeroGC(buffer);
				}

	// Initialization constructor
	private ConnectResponseMessage(
				ConnectionResponse connectionResponse,
				MFString text,
				int sessionID,
				boolean isAdmin) {
		this.connectionResponse = connectionResponse;
		this.text = text;
		this.sessionID = sessionID;
		this.isAdmin = isAdmin;
		}

	// Deep copy operator
	public void deepCopy(ConnectResponseMessage src) {
		this.connectionResponse = src.connectionResponse;
		// text must already be non-null, because the copy goes into the existing MFString.
		this.text.deepCopy(src.text);
		this.sessionID = src.sessionID;
		this.isAdmin = src.isAdmin;
				}
	@Override
	public boolean equals(Object rhs) {
		if(this == rhs) {
			return true;
				}
		ConnectResponseMessage _r = null;
		try {
			_r = (ConnectResponseMessage)rhs;
		} catch(ClassCastException ex) {
		}
				
		if(_r != null) {
			if(connectionResponse != _r.connectionResponse && connectionResponse != null && !connectionResponse.equals(_r.connectionResponse)) {
				return false;
			}
			if(text != _r.text && text != null && !text.equals(_r.text)) {
				return false;
			}
			if(sessionID != _r.sessionID) {
				return false;
			}
			if(isAdmin != _r.isAdmin) {
				return false;
			}
						return true;
		}
		return false;
			}
	@Override
	public int compareTo(ConnectResponseMessage rhs) {
		if(rhs == null) {
			return -1;
				}
		// Enum compareTo orders by declaration position, not by the byte val that is sent on the
		// wire.
		int c0 = connectionResponse.compareTo(rhs.connectionResponse);

		if(c0 != 0) {
			return c0;
		}
		int c1 = text.compareTo(rhs.text);

		if(c1 != 0) {
			return c1;
		}
		int c2 = ComparatorUtil.compareTo(sessionID,rhs.sessionID);

		if(c2 != 0) {
			return c2;
		}
		int c3 = ComparatorUtil.compareTo(isAdmin,rhs.isAdmin);

		if(c3 != 0) {
			return c3;
		}

				
		return 0;
			}
		@Override
	public int hashCode() {
		int __h=0;
								// Enum hashCode is identity-based, so this hash can differ between
								// JVM runs even for equal messages.
								__h=5*__h+connectionResponse.hashCode();
						if(text != null) {
			__h=5*__h+text.hashCode();
		}
				__h=5*__h+sessionID;
				// The flag adds 1 when true and 0 when false, after the usual multiply by 5.
				__h=5*__h+(isAdmin ? 1 : 0);
				return __h;
	}
		@Override
	public void deserializeZeroGC(ZeroGCProtoByteBuffer buffer) {
		// The byte read here is the val that serialize wrote; ConnectionResponse.get turns it back
		// into the enum constant.
		connectionResponse = ConnectionResponse.get(buffer.getByte());
		if(text == null) {
			text = new MFString();
		}
		buffer.getMFString(text);
		sessionID = buffer.getInt();
		isAdmin = buffer.getBoolean();
				}
		@Override
	public void serialize(ZeroGCProtoByteBuffer buffer) {
		buffer.clear();
		buffer.initializeMessage(64016);

		// The write order must mirror deserializeZeroGC: response byte, text, sessionID, then
		// isAdmin.
		buffer.putByte(connectionResponse.val);
		buffer.putMFString(text);
		buffer.putInt(sessionID);
		buffer.putBoolean(isAdmin);
		buffer.finalizeMessage();
	}
		
	@Override
	public String toString() {
		StringBuffer buf = new StringBuffer();
		String pfx = "<ConnectResponseMessage ";
		TextWriter wr = new TextWriter(buf,true,0);
		wr.write_raw(pfx);
		dump(wr);
		wr.write_raw(">");
		return buf.toString();
	}
	protected void dump(TextWriter wr) {
				TextWriter.State __state = wr.push("(",true);
		wr.newfield();
		wr.write_raw("connectionResponse=");
		// The enum is printed as raw text through its toString.
		wr.write_raw(connectionResponse.toString());
		wr.newfield();
		wr.write_raw("text=");
		wr.write(text);
		wr.newfield();
		wr.write_raw("sessionID=");
		wr.write(sessionID);
		wr.newfield();
		wr.write_raw("isAdmin=");
		wr.write(isAdmin);
		wr.pop(")",__state);
	}
	

}
