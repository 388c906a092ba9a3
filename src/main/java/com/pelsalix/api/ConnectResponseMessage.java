/*
 * Carries the answer to a connection attempt: a result code, a text, a session ID and an admin
 * flag, under message type 64016. serialize clears the buffer, writes a header carrying ID, writes
 * the four fields and then finalizes the message. deserialize reads the fields in the same order
 * but reads no header, so the buffer must already be positioned past it. The result code travels
 * as a single byte and is turned back into an enum through ConnectionResponse.get.
 */
package com.pelsalix.api;

import java.io.Serializable;

///
/// connection response message
///
final class ConnectResponseMessage implements IMessage, Comparable<ConnectResponseMessage>, Serializable {

	/**
	 * Java serialization checks this value when reading back stored instances.
	 */
	private static final long serialVersionUID = 1527787053L;
	
    public        ConnectionResponse connectionResponse;
    public        String             text;
    public        int                sessionID;
    public        boolean            isAdmin;
    /**
     * initializeMessage writes this into the header, and getMsgType reports the same number.
     */
    public static final int        ID = 64016;

    // - retrieve this message's type ID
	public int getMsgType() { return ID; }

	// - default constructor
	public ConnectResponseMessage() {
		super();
		// serialize, hashCode, compareTo and dump all dereference connectionResponse without a
		// null check, so this default keeps a freshly constructed instance usable.
		this.connectionResponse = ConnectionResponse.SUCCESS;
	}

	protected ConnectResponseMessage(ProtoByteBuffer aByteBuffer) {
		super();
		deserialize(aByteBuffer);
	}

	private ConnectResponseMessage(ConnectionResponse connectionResponse, String text, int sessionID, boolean isAdmin) {
		super();
		this.connectionResponse = connectionResponse;
		this.text               = text;
		this.sessionID          = sessionID;
		this.isAdmin            = isAdmin;
	}

	/// - compare two ConnectResponseMessage objects, return false if not equal
	@Override public boolean equals(Object rhs) {
		if (this == rhs) return true;
		ConnectResponseMessage other = null;
		try {
			other = (ConnectResponseMessage) rhs;
		} catch (ClassCastException e) {
			   }
		if (other != null) {
		// Enum constants are singletons, so for them equals is a reference comparison.
		if (this.connectionResponse != other.connectionResponse && this.connectionResponse != null && !this.connectionResponse.equals(other.connectionResponse)) {
			return false;
		}
		if (this.text != other.text && this.text != null && !this.text.equals(other.text)) {
			return false;
		}
		if (this.sessionID != other.sessionID) {
			return false;
		}
		if (this.isAdmin != other.isAdmin) {
			return false;
		}
		else return true;
		}
		else return false;
	}

	// - compare two ConnectResponseMessage objects, return 0 if equal, negative or positive otherwise
	@Override public int compareTo(ConnectResponseMessage rhs) {
		if (rhs == null) return -1;
		// Enum compareTo follows declaration order, not the byte value: _INVALID is declared last,
		// so it sorts after FAILED_SYSTEM_LOCKED even though its byte is -1.
		int c0 = connectionResponse.compareTo(rhs.connectionResponse);
		if (c0 != 0) return c0;
		int c1 = text.compareTo(rhs.text);
		if (c1 != 0) return c1;
		int c2 = ComparatorUtil.compareTo(sessionID, rhs.sessionID);
		if (c2 != 0) return c2;
		int c3 = ComparatorUtil.compareTo(isAdmin, rhs.isAdmin);
		if (c3 != 0) return c3;
		return 0;
	}

	// - compute hash code for this object
	@Override public int hashCode() {
		int hash = 0;
		// Enum hashCode is identity-based, so this result can differ between JVM runs and should
		// not be stored.
		hash = 5 * hash + connectionResponse.hashCode();
		if (text != null) {
		hash = 5 * hash + text.hashCode();
		}
		hash = 5 * hash + sessionID;
		hash = 5 * hash + (isAdmin ? 1 : 0);
		return hash;
	}

	// - deserialize this object from the given byte buffer
    @Override public void deserialize(ProtoByteBuffer aByteBuffer) {
		// A byte with no matching constant, such as 6, yields _INVALID.
		this.connectionResponse    = ConnectionResponse.get(aByteBuffer.getByte());
		this.text                  = aByteBuffer.getString();
		this.sessionID             = aByteBuffer.getInt();
		this.isAdmin               = aByteBuffer.getBoolean();
	}

	// - serialize this object to the given byte buffer
    @Override public void serialize(ProtoByteBuffer aByteBuffer) {
		// clear drops anything already in the buffer, so this message owns the whole buffer; the
		// clear, initialize, write fields, finalize order must be kept.
		aByteBuffer.clear();
		aByteBuffer.initializeMessage(ID);
		// _INVALID is written as its byte value of -1.
		aByteBuffer.putByte(this.connectionResponse.val);
		aByteBuffer.putString(this.text);
		aByteBuffer.putInt(this.sessionID);
		aByteBuffer.putBoolean(this.isAdmin);
		aByteBuffer.finalizeMessage();
	}

	// - one-line toString
	@Override public String toString() {
		StringBuffer buf     = new StringBuffer();
		String       pfx     = "<ConnectResponseMessage ";
		TextWriter   wr      = new TextWriter(buf, true, 0);
		                       wr.write_raw(pfx);
		this.dump(wr);
		                       wr.write_raw(">");
		return buf.toString();
	}

	// - output this object to the given TextWriter object
	protected void dump(TextWriter wr) {
		TextWriter.State state = wr.push("(", true);
		wr.newfield();
		wr.write_raw ("connectionResponse=");
		// The enum is printed as its constant name.
		wr.write_raw (this.connectionResponse.toString());
		wr.newfield();
		wr.write_raw ("text=");
		wr.write     (this.text);
		wr.newfield();
		wr.write_raw ("sessionID=");
		wr.write     (this.sessionID);
		wr.newfield();
		wr.write_raw ("isAdmin=");
		wr.write     (this.isAdmin);
		wr.pop(")", state);
	}

}
