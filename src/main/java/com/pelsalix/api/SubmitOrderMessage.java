/*
 * Top-level message with ID 61673 that wraps a SubmitOrder together with a user ID, a quote ID, an
 * on-behalf-of ID and a model ID. serialize clears the buffer, opens the message, writes the
 * scalar fields, delegates to SubmitOrder.serialize for the nested block, writes modelID and
 * finalizes. deserialize reads the same sequence, building a new SubmitOrder for contents. equals,
 * compareTo and hashCode cover all five fields, with contents handled by SubmitOrder's own
 * methods.
 */
package com.pelsalix.api;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

@SuppressWarnings({"all", "unchecked", "serial", "rawtypes"})
public final class SubmitOrderMessage implements IMessage, Comparable<SubmitOrderMessage>, Serializable {

	private static final long serialVersionUID = 1527716234L;

	@Override
	public int getMsgType() {
		return ID;
	}
	public SubmitOrderMessage() {
	}

	public SubmitOrderMessage(ProtoByteBuffer buffer) {
		this.deserialize(buffer);
	}

	// Private; outside code uses the no-arg constructor and assigns the public fields.
	private SubmitOrderMessage(int userID,
		String quoteID,
		String onBehalfOfCompID,
		com.pelsalix.api.SubmitOrder contents,
		String modelID) {

		this.userID = userID;
		this.quoteID = quoteID;
		this.onBehalfOfCompID = onBehalfOfCompID;
		this.contents = contents;
		this.modelID = modelID;

	}

	@Override
    public boolean equals(Object rhs) {
		if (this == rhs) {
			return true;
		}
		SubmitOrderMessage _r = null;
		try {
			_r = (SubmitOrderMessage) rhs;
		} catch (ClassCastException ex) {
		}

		if (_r != null) {

			if (this.userID != _r.userID) {
				return false;
			}
			if (this.quoteID != _r.quoteID
			 && this.quoteID != null
			 && !this.quoteID.equals(_r.quoteID)) {
				return false;
			}
			if (this.onBehalfOfCompID != _r.onBehalfOfCompID
			 && this.onBehalfOfCompID != null
			 && !this.onBehalfOfCompID.equals(_r.onBehalfOfCompID)) {
				return false;
			}
			if (this.contents != _r.contents
			 && this.contents != null
			 && !this.contents.equals(_r.contents)) {
				return false;
			}
			if (this.modelID != _r.modelID
			 && this.modelID != null
			 && !this.modelID.equals(_r.modelID)) {
				return false;
			}
	
			return true;
		}
		return false;
    }

	// The first nonzero result decides; quoteID, onBehalfOfCompID, contents and modelID are
	// dereferenced and must be non-null.
	public int compareTo(SubmitOrderMessage rhs) {
		if (rhs == null) {
			return -1;
		}
		int c0 = ComparatorUtil.compareTo(userID, rhs.userID);
		if (c0 != 0) {
			return c0;
		}
		int c1 = quoteID.compareTo(rhs.quoteID);
		if (c1 != 0) {
			return c1;
		}
		int c2 = onBehalfOfCompID.compareTo(rhs.onBehalfOfCompID);
		if (c2 != 0) {
			return c2;
		}
		int c3 = contents.compareTo(rhs.contents);
		if (c3 != 0) {
			return c3;
		}
		int c4 = modelID.compareTo(rhs.modelID);
		if (c4 != 0) {
			return c4;
		}
	
		return 0;
	}

	@Override
    public int hashCode() {
		int __h = 0;

		__h = 5 * __h + userID;

		if (quoteID != null) {
			__h = 5 * __h + quoteID.hashCode();
		}

		if (onBehalfOfCompID != null) {
			__h = 5 * __h + onBehalfOfCompID.hashCode();
		}

		// A null contents adds 0 instead of being skipped, so it still multiplies the later
		// modelID term by 5.
		__h = 5 * __h + (contents == null ? 0 : contents.hashCode());

		if (modelID != null) {
			__h = 5 * __h + modelID.hashCode();
		}

	
		return __h;
    }

	/**
	 * deserialize the values from the byte buffer.
	 */
	@Override
	public void deserialize(ProtoByteBuffer buffer) {
		userID = buffer.getInt();
		quoteID = buffer.getString();
		onBehalfOfCompID = buffer.getString();
		// contents is replaced by a new SubmitOrder on each call, because serialize writes the
		// nested block whether or not contents was set.
		contents = new com.pelsalix.api.SubmitOrder();
		contents.deserialize(buffer);
		modelID = buffer.getString();
	}

	/**
	 * serialize the values into the byte buffer.
	 */
	@Override
	public void serialize(ProtoByteBuffer buffer) {
		buffer.clear();
		buffer.initializeMessage(ID);
		buffer.putInt(userID);
		buffer.putString(quoteID);
		buffer.putString(onBehalfOfCompID);
		// A null contents is encoded as a default SubmitOrder (BID, MARKET, DAY, zero numbers) so
		// the layout stays in step, and the receiver decodes that default rather than null.
		if (this.contents == null) {
			(new com.pelsalix.api.SubmitOrder()).serialize(buffer);
		} else {
			contents.serialize(buffer);
		}
		buffer.putString(modelID);
		buffer.finalizeMessage();
	}

	@Override
    public String toString() {
		final StringBuffer buf = new StringBuffer();
		final String pfx = "<SubmitOrderMessage ";
		final TextWriter wr = new TextWriter(buf, true,0);
		wr.write_raw(pfx);
		this.dump(wr);
		wr.write_raw(">");
		return buf.toString();
	};

	public void dump(TextWriter wr) {
		TextWriter.State __state = wr.push("(", false);
		wr.newfield();
		wr.write_raw("userID=");
		wr.write(userID);
		wr.newfield();
		wr.write_raw("quoteID=");
		wr.write(quoteID);
		wr.newfield();
		wr.write_raw("onBehalfOfCompID=");
		wr.write(onBehalfOfCompID);
		wr.newfield();
		wr.write_raw("contents=");
		// A null contents prints nothing after contents=, unlike the null text that SubmitOrder
		// prints for a missing MFFloat.
		if (contents != null) {
			contents.dump(wr);
		}
		wr.newfield();
		wr.write_raw("modelID=");
		wr.write(modelID);
		wr.pop(")", __state);
	}

	// Passed to initializeMessage in serialize and returned by getMsgType.
	public static final int ID = 61673;



	public int userID;
	public String quoteID;
	public String onBehalfOfCompID;
	public com.pelsalix.api.SubmitOrder contents;
	public String modelID;
}
