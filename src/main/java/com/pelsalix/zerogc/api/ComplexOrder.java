/*
 * Holds one order, with a name, an order ID, a client order ID, three timing values, a feed number
 * and a list of key/value parameters, and moves it to and from a ZeroGCProtoByteBuffer in a fixed
 * field order. deserializeZeroGC reads into the MFString fields it already has and takes its
 * parameter array from a per-instance cache keyed by length, so repeated reads into the same
 * object allocate little. serialize writes the same fields in the same order, with the parameter
 * count before the entries, and writes no message header, so the order travels inside another
 * message such as ComplexOrderMessage. equals, compareTo and hashCode all walk the fields in
 * declaration order, and toString renders the object through dump.
 */
package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;
import java.io.Serializable;
import java.util.Arrays;

public final class ComplexOrder implements IMessage, Comparable<ComplexOrder>, Serializable {
	/*
	 * Parameter arrays are cached per size and reused across deserializations.
	 */
	public KeyValuePair[][] recycleableZeroGCparameters = new KeyValuePair[256][];
	/**
	 * Each array it returns is filled with fresh KeyValuePair objects when it is built, so callers
	 * can deserialize into the entries without null checks. For size 3, the first call builds and
	 * stores slot 3, and later calls return that same array, so anyone still holding it sees its
	 * entries overwritten. For size 300, a new array is built on every call. Size 0 yields a
	 * cached empty array.
	 */
	public KeyValuePair[] recycleZeroGCparametersArray(int size) {
		if(size < 0) {
			throw new IllegalArgumentException("Invalid parameters length: " + size);
		}
		if(size >= recycleableZeroGCparameters.length) {
			KeyValuePair[] array = new KeyValuePair[size];
			for(int i = 0; i < size; i++) {
				array[i] = new KeyValuePair();
			}
			return array;
		}
		if(recycleableZeroGCparameters[size]==null) {
			recycleableZeroGCparameters[size] = new KeyValuePair[size];
			for(int i = 0; i < size; i++) {
				recycleableZeroGCparameters[size][i] = new KeyValuePair();
			}
		}
		return recycleableZeroGCparameters[size];
	}
	private static final long serialVersionUID = 1523549043L;
	public MFString orderName;
	public long orderID;
	public MFString clOrdID;
	public long timeApiClient;
	public long timeApiServer;
	public long timeHandler;
	public int feedID;
	public KeyValuePair[] parameters;
	/**
	 * -1 marks a type with no message ID of its own; unlike the message classes, it has no ID
	 * constant, and serialize writes no header for it.
	 */
	@Override
	public int getMsgType() {
				return -1;
	}
	
	// Default constructor
	public ComplexOrder() {
	}

	// Constructor that deserializes from a buffer
	protected ComplexOrder(ZeroGCProtoByteBuffer buffer) {
		// Every field is null at this point, so deserializeZeroGC creates the MFStrings and takes
		// parameters from the cache.
		deserializeZeroGC(buffer);
				}

	// Initialization constructor
	public ComplexOrder(MFString orderName, long orderID, MFString clOrdID, long timeApiClient, long timeApiServer, long timeHandler, int feedID, KeyValuePair[] parameters) {
		// Stores the given references rather than copies, so the caller's MFStrings and array stay
		// shared with this object.
		this.orderName = orderName;
		this.orderID = orderID;
		this.clOrdID = clOrdID;
		this.timeApiClient = timeApiClient;
		this.timeApiServer = timeApiServer;
		this.timeHandler = timeHandler;
		this.feedID = feedID;
		this.parameters = parameters;
		}

	// Deep copy operator
	public void deepCopy(ComplexOrder src) {
		// Copies into the existing MFStrings, so orderName and clOrdID must already be non-null,
		// as they are after deserializeZeroGC. src must also have a non-null parameters array.
		this.orderName.deepCopy(src.orderName);
		this.orderID = src.orderID;
		this.clOrdID.deepCopy(src.clOrdID);
		this.timeApiClient = src.timeApiClient;
		this.timeApiServer = src.timeApiServer;
		this.timeHandler = src.timeHandler;
		this.feedID = src.feedID;
		int parametersSize = src.parameters.length;
		// The array is replaced by the cached one only when the lengths differ; an array of equal
		// length is kept and its entries are overwritten in place.
		if(this.parameters == null || this.parameters.length != parametersSize) {
			this.parameters = recycleZeroGCparametersArray(parametersSize);
		}
		for(int parametersIndx=0; parametersIndx < parametersSize; parametersIndx++) {
				this.parameters[parametersIndx].deepCopy(src.parameters[parametersIndx]);
		}
				}
	@Override
	public boolean equals(Object rhs) {
		if(this == rhs) {
			return true;
				}
		ComplexOrder _r = null;
		// A failed cast leaves _r null, so an argument that is null or of another type falls
		// through to return false.
		try {
			_r = (ComplexOrder)rhs;
		} catch(ClassCastException ex) {
		}
				
		if(_r != null) {
			// A field counts as a mismatch only when the references differ, this side is non-null
			// and equals says no.
			if(orderName != _r.orderName && orderName != null && !orderName.equals(_r.orderName)) {
				return false;
			}
			if(orderID != _r.orderID) {
				return false;
			}
			if(clOrdID != _r.clOrdID && clOrdID != null && !clOrdID.equals(_r.clOrdID)) {
				return false;
			}
			if(timeApiClient != _r.timeApiClient) {
				return false;
			}
			if(timeApiServer != _r.timeApiServer) {
				return false;
			}
			if(timeHandler != _r.timeHandler) {
				return false;
			}
			if(feedID != _r.feedID) {
				return false;
			}
			// Arrays.equals requires equal lengths and compares the entries pairwise with
			// KeyValuePair.equals.
			if(parameters != _r.parameters && (parameters == null || !Arrays.equals(parameters,_r.parameters))) {
				return false;
			}
						return true;
		}
		return false;
			}
	@Override
	public int compareTo(ComplexOrder rhs) {
		// This object sorts before a null argument. Otherwise the first field, in declaration
		// order, whose comparison is non-zero decides the result.
		if(rhs == null) {
			return -1;
				}
		int c0 = orderName.compareTo(rhs.orderName);

		if(c0 != 0) {
			return c0;
		}
		int c1 = ComparatorUtil.compareTo(orderID,rhs.orderID);

		if(c1 != 0) {
			return c1;
		}
		int c2 = clOrdID.compareTo(rhs.clOrdID);

		if(c2 != 0) {
			return c2;
		}
		int c3 = ComparatorUtil.compareTo(timeApiClient,rhs.timeApiClient);

		if(c3 != 0) {
			return c3;
		}
		int c4 = ComparatorUtil.compareTo(timeApiServer,rhs.timeApiServer);

		if(c4 != 0) {
			return c4;
		}
		int c5 = ComparatorUtil.compareTo(timeHandler,rhs.timeHandler);

		if(c5 != 0) {
			return c5;
		}

		int c6 = ComparatorUtil.compareTo(feedID,rhs.feedID);

		if(c6 != 0) {
			return c6;
		}
		// A null parameters array counts as length 0, and the shorter list sorts first before any
		// entry is compared; for example, lengths 2 and 3 give -1 without looking at the entries.
		int pLen = parameters == null ? 0 : parameters.length;
		int rLen = rhs.parameters == null ? 0 : rhs.parameters.length;
		int cLen = Integer.compare(pLen, rLen);
		if(cLen != 0) {
			return cLen;
		}
		for(int i=0;i<pLen;i++) {
			int c7 = parameters[i].compareTo(rhs.parameters[i]);

			if(c7 != 0) {
				return c7;
			}
		}

				
		return 0;
			}
		@Override
	public int hashCode() {
		// Each step multiplies the running hash by 5 and adds the next field. The int cast keeps
		// only the low 32 bits of each long, so orderIDs 1 and 4294967297 contribute the same
		// value.
		int __h=0;
				if(orderName != null) {
			__h=5*__h+orderName.hashCode();
		}
				__h=5*__h+(int)orderID;
				if(clOrdID != null) {
			__h=5*__h+clOrdID.hashCode();
		}
				__h=5*__h+(int)timeApiClient;
				__h=5*__h+(int)timeApiServer;
				__h=5*__h+(int)timeHandler;
				__h=5*__h+feedID;
						if(parameters != null) {
			for(int __i0=0; __i0 < parameters.length; __i0++) {
				__h=5*__h+parameters[__i0].hashCode();
			}
		}
			return __h;
	}
		@Override
	public void deserializeZeroGC(ZeroGCProtoByteBuffer buffer) {
		if(orderName == null) {
			orderName = new MFString();
		}
		// Reads follow exactly the order serialize writes: orderName, orderID, clOrdID, the three
		// times, feedID, then a length followed by that many parameter entries.
		buffer.getMFString(orderName);
		orderID = buffer.getLong();
		if(clOrdID == null) {
			clOrdID = new MFString();
		}
		buffer.getMFString(clOrdID);
		timeApiClient = buffer.getLong();
		timeApiServer = buffer.getLong();
		timeHandler = buffer.getLong();
		feedID = buffer.getInt();
				int parametersSize = buffer.getLength();
		// A negative length from the buffer throws IllegalArgumentException here. Otherwise,
		// parameters becomes the cached array for that length, replacing whatever array was held
		// before.
		parameters = recycleZeroGCparametersArray(parametersSize);
				for(int parametersIndx=0; parametersIndx < parametersSize; parametersIndx++) {
					KeyValuePair currentKeyValuePair = parameters[parametersIndx];
			currentKeyValuePair.deserializeZeroGC(buffer);
		}
				}
		@Override
	public void serialize(ZeroGCProtoByteBuffer buffer) {

		// There is no clear or initializeMessage call, so the fields are appended at the buffer's
		// current position, inside whatever frame the enclosing message has opened.
		buffer.putMFString(orderName);
		buffer.putLong(orderID);
		buffer.putMFString(clOrdID);
		buffer.putLong(timeApiClient);
		buffer.putLong(timeApiServer);
		buffer.putLong(timeHandler);
		buffer.putInt(feedID);

		// A null list is written as length 0, so it reads back as an empty array rather than null.
		if(parameters == null){
			buffer.putLength(0);
			} else {
				buffer.putLength(parameters.length);
				for(int i=0; i<parameters.length; i++) {
					parameters[i].serialize(buffer);
		}
	}
	}
		
	@Override
	public String toString() {
		StringBuffer buf = new StringBuffer();
		String pfx = "<ComplexOrder ";
		TextWriter wr = new TextWriter(buf,true,0);
		wr.write_raw(pfx);
		dump(wr);
		wr.write_raw(">");
		return buf.toString();
	}
	/**
	 * Writes each field as name=value inside parentheses, with the parameters in brackets. Each
	 * entry is rendered by KeyValuePair.dump, and a null entry prints NULL.
	 */
	protected void dump(TextWriter wr) {
				TextWriter.State __state = wr.push("(",false);
		wr.newfield();
		wr.write_raw("orderName=");
		wr.write(orderName);
		wr.newfield();
		wr.write_raw("orderID=");
		wr.write(orderID);
		wr.newfield();
		wr.write_raw("clOrdID=");
		wr.write(clOrdID);
		wr.newfield();
		wr.write_raw("timeApiClient=");
		wr.write(timeApiClient);
		wr.newfield();
		wr.write_raw("timeApiServer=");
		wr.write(timeApiServer);
		wr.newfield();
		wr.write_raw("timeHandler=");
		wr.write(timeHandler);
		wr.newfield();
		wr.write_raw("feedID=");
		wr.write(feedID);
		wr.newfield();
		wr.write_raw("parameters=");
		TextWriter.State __state_0 = wr.push("[",false);
		if(parameters != null) {
			for(KeyValuePair item: parameters) {
				wr.newfield();
				if(item != null) {
					item.dump(wr);
				}else {
					wr.write_raw("NULL");
			}
		}
		}
		wr.pop("]",__state_0);
		wr.pop(")",__state);
	}
	

}
