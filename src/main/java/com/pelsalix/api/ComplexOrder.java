/*
 * Holds one order's data and moves it between objects, a byte buffer and text. serialize and
 * deserialize write and read the same fields in the same fixed order, with the parameters array
 * sent as a length followed by each element, so the two must always be changed together. No
 * message header is written, which lets an enclosing message such as ComplexOrderMessage nest this
 * encoding inside its own. equals, compareTo and hashCode all visit the same eight fields.
 * toString wraps the output of dump.
 */
package com.pelsalix.api;

import java.io.Serializable;
import java.util.Arrays;

///
/// this class encapsulates a complex order.
///
public final class ComplexOrder implements IMessage, Comparable<ComplexOrder>, Serializable {

	/**
	 * Java serialization checks this value, so changing it stops previously serialized instances
	 * from being read back.
	 */
	private static final long serialVersionUID = 1527787053L;
	
	/**
	 * -1 marks this as an embedded value rather than a standalone message, which matches serialize
	 * never calling initializeMessage.
	 */
	public int getMsgType() { return -1; }

    public        String        orderName;
    public        long          orderID;
    public        String        clOrdID;
    public        long          timeApiClient;
    public        long          timeApiServer;
    public        long          timeHandler;
    public        int           feedID;
    /**
     * Null is written as length 0, so after a round trip a null array comes back as an empty one.
     */
    public        KeyValuePair[] parameters;   // attributes

    // - default constructor
	public ComplexOrder() {
		super();
	}

	/**
	 * The buffer must be positioned at the start of a ComplexOrder encoding, since every field is
	 * read from there.
	 */
	protected ComplexOrder(ProtoByteBuffer aByteBuffer) {
		super();
		deserialize(aByteBuffer);
	}

	public ComplexOrder(String orderName, long orderID, String clOrdID, long timeApiClient, long timeApiServer, long timeHandler, int feedID, KeyValuePair[] parameters) {
		super();
		this.orderName     = orderName;
		this.orderID       = orderID;
		this.clOrdID       = clOrdID;
		this.timeApiClient = timeApiClient;
		this.timeApiServer = timeApiServer;
		this.timeHandler   = timeHandler;
		this.feedID        = feedID;
		this.parameters    = parameters;
	}

	/// - compare two ComplexOrder objects, return false if not equal
	@Override public boolean equals(Object rhs) {
		if (this == rhs) return true;
		ComplexOrder other = null;
		try {
			// A failed cast leaves other null, so both a null argument and an object of another
			// class reach the final false.
			other = (ComplexOrder) rhs;
		} catch (ClassCastException e) {
			   }
		if (other != null) {
		// A null orderName only matches a null orderName on the other side.
		if (this.orderName == null ? other.orderName != null : !this.orderName.equals(other.orderName)) {
			return false;
		}
		if (this.orderID != other.orderID) {
			return false;
		}
		if (this.clOrdID == null ? other.clOrdID != null : !this.clOrdID.equals(other.clOrdID)) {
			return false;
		}
		if (this.timeApiClient != other.timeApiClient) {
			return false;
		}
		if (this.timeApiServer != other.timeApiServer) {
			return false;
		}
		if (this.timeHandler != other.timeHandler) {
			return false;
		}
		if (this.feedID != other.feedID) {
			return false;
		}
		// Arrays.equals compares element by element with KeyValuePair.equals and treats two null
		// arrays as equal.
		if (!Arrays.equals(this.parameters, other.parameters)) {
			return false;
		}
		else return true;
		}
		else return false;
	}

	// - compare two ComplexOrder objects, return 0 if equal, negative or positive otherwise
	@Override public int compareTo(ComplexOrder rhs) {
		// A null argument sorts after this object.
		if (rhs == null) return -1;
		int c0 = orderName.compareTo(rhs.orderName);
		if (c0 != 0) return c0;
		int c1 = ComparatorUtil.compareTo(orderID, rhs.orderID);
		if (c1 != 0) return c1;
		int c2 = clOrdID.compareTo(rhs.clOrdID);
		if (c2 != 0) return c2;
		int c3 = ComparatorUtil.compareTo(timeApiClient, rhs.timeApiClient);
		if (c3 != 0) return c3;
		int c4 = ComparatorUtil.compareTo(timeApiServer , rhs.timeApiServer);
		if (c4 != 0) return c4;
		int c5 = ComparatorUtil.compareTo(timeHandler, rhs.timeHandler);
		if (c5 != 0) return c5;
		int c6 = ComparatorUtil.compareTo(feedID , rhs.feedID);
		if (c6 != 0) return c6;
		// The loop runs over the common prefix; if it matches, the shorter array orders first.
		for (int i = 0; i < Math.min(parameters.length, rhs.parameters.length); i++) {
        int c7 = parameters[i].compareTo(rhs.parameters[i]);
		if (c7 != 0) return c7;
		}
		// Example: lengths 2 and 3 with equal first two elements give Integer.compare(2, 3) = -1,
		// so this order sorts first.
		return Integer.compare(parameters.length, rhs.parameters.length);
	}

	// - compute hash code for this object
	@Override public int hashCode() {
		// Each field multiplies the running value by 5 and adds its own hash; null strings and a
		// null array are skipped. Example: only orderID=3 and feedID=2 set gives 3, 15, 75, 375,
		// then 5*375+2 = 1877.
		int hash = 0;
		if (orderName != null) {
		hash = 5 * hash + orderName.hashCode();
		}
		// The cast keeps only the low 32 bits, so IDs that differ only in the high bits add the
		// same amount.
		hash = 5 * hash + (int)orderID;
		if (clOrdID != null) {
		hash = 5 * hash + clOrdID.hashCode();
		}
		hash = 5 * hash + (int)timeApiClient;
		hash = 5 * hash + (int)timeApiServer;
		hash = 5 * hash + (int)timeHandler;
		hash = 5 * hash + feedID;
		if (parameters != null) {
		for (int i = 0; i < parameters.length; i++) {
		hash = 5 * hash + parameters[i].hashCode();
		}
		}
		return hash;
	}

	// - deserialize this object from the given byte buffer
    @Override public void deserialize(ProtoByteBuffer aByteBuffer) {
		// These reads must follow exactly the order of the writes in serialize, or every later
		// field is misread.
		this.orderName             = aByteBuffer.getString();
		this.orderID               = aByteBuffer.getLong();
		this.clOrdID               = aByteBuffer.getString();
		this.timeApiClient         = aByteBuffer.getLong();
		this.timeApiServer         = aByteBuffer.getLong();
		this.timeHandler           = aByteBuffer.getLong();
		this.feedID                = aByteBuffer.getInt();
		{
		// - handle ARRAY type
		int __parametersSize       = aByteBuffer.getLength();
		// The array is allocated at the length that was read, and each slot is filled by a fresh
		// KeyValuePair that reads itself from the buffer.
		this.parameters            = new KeyValuePair[__parametersSize];
		for (int __parametersIndx = 0; __parametersIndx < __parametersSize; __parametersIndx += 1) {
			KeyValuePair currentKeyValuePair = new KeyValuePair();
			currentKeyValuePair.deserialize(aByteBuffer);
			this.parameters[__parametersIndx] = currentKeyValuePair;
		}
		}
	}

	// - serialize this object to the given byte buffer
    @Override public void serialize(ProtoByteBuffer aByteBuffer) {
		aByteBuffer.putString(this.orderName);
		aByteBuffer.putLong(this.orderID);
		aByteBuffer.putString(this.clOrdID);
		aByteBuffer.putLong(this.timeApiClient);
		aByteBuffer.putLong(this.timeApiServer);
		aByteBuffer.putLong(this.timeHandler);
		aByteBuffer.putInt(this.feedID);
		if (this.parameters == null) {
			aByteBuffer.putLength(0);
		}
		else {
			// - handle ARRAY type
			aByteBuffer.putLength(this.parameters.length);
			for (int i = 0; i < this.parameters.length; i += 1) {
				// Each element must be non-null here, because serialize is called on it directly.
				this.parameters[i].serialize(aByteBuffer);
			}
		}
	}

	// - one-line toString
	@Override public String toString() {
		StringBuffer buf     = new StringBuffer();
		String       pfx     = "<ComplexOrder ";
		TextWriter   wr      = new TextWriter(buf, true, 0);
		                       wr.write_raw(pfx);
		this.dump(wr);
		                       wr.write_raw(">");
		return buf.toString();
	}

	// - output this object to the given TextWriter object
	protected void dump(TextWriter wr) {
		// push returns a state that must be handed back to the matching pop; the "[" for the
		// parameters is popped before this ")", keeping the brackets nested.
		TextWriter.State state = wr.push("(", false);
		wr.newfield();
		wr.write_raw ("orderName=");
		wr.write     (this.orderName);
		wr.newfield();
		wr.write_raw ("orderID=");
		wr.write     (this.orderID);
		wr.newfield();
		wr.write_raw ("clOrdID=");
		wr.write     (this.clOrdID);
		wr.newfield();
		wr.write_raw ("timeApiClient=");
		wr.write     (this.timeApiClient);
		wr.newfield();
		wr.write_raw ("timeApiServer=");
		wr.write     (this.timeApiServer);
		wr.newfield();
		wr.write_raw ("timeHandler=");
		wr.write     (this.timeHandler);
		wr.newfield();
		wr.write_raw ("feedID=");
		wr.write     (this.feedID);
		wr.newfield();
		wr.write_raw ("parameters=");
		// A null array and an empty array both print as an empty bracket pair.
		TextWriter.State __parametersState = wr.push("[", false);
		if (this.parameters != null) {
		for (KeyValuePair item : this.parameters) {
			wr.newfield();
			if (item != null) {
				item.dump(wr);
			}
			else {
				// dump tolerates null elements and prints them as NULL.
				wr.write_raw("NULL");
			}
		}
		}
		wr.pop("]", __parametersState);
		wr.pop(")", state);
	}

}
