/*
 * Holds a user ID, an original price and a nested trade capture record, and moves them to and from
 * a ZeroGCProtoByteBuffer. Reading and deepCopy reuse the holder objects already present and
 * allocate one only when a field is null, so one instance can be refilled many times. serialize
 * clears the buffer, writes the ID header, then writes userID, origPrice and contents, and
 * finalizes the message. deserializeZeroGC reads those fields in the same order. equals, compareTo
 * and hashCode all use the same three fields.
 */
package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;
import java.io.Serializable;

final class TradeCaptureMessage implements IMessage, Comparable<TradeCaptureMessage>,  Serializable {
	private static final long serialVersionUID = 1523549043L;

	public int userID;
	public MFFloat origPrice;
	public TradeCapture contents;


	@Override
	public int getMsgType() {
        // Returns the same ID that serialize writes as the message header.
        return ID;
    }

	/**
	 * Constructor with no args.
	 */
	public TradeCaptureMessage() {
	}


    /**
     * Fills the new instance from the buffer's current read position.
     */
    protected TradeCaptureMessage(final ZeroGCProtoByteBuffer buffer) {
        deserializeZeroGC(buffer);
    }


	/**
	 * Constructor from members.
	 */
	private TradeCaptureMessage(final int userID, final MFFloat origPrice, final TradeCapture contents) {
		this.userID = userID;
		this.origPrice = origPrice;
		this.contents = contents;
	}


	/**
	 * Copies values into this instance's own objects and does not store src's references, so later
	 * changes to src do not show here.
	 */
	public void deepCopy(final TradeCaptureMessage src) {
		this.userID = src.userID;
		// Missing holders are allocated first; contents is copied field by field into its own holders.
		if (this.origPrice == null) {
		    this.origPrice = new MFFloat();
		}
		this.origPrice.deepCopy(src.origPrice);
		if (this.contents == null) {
		    this.contents = new TradeCapture();
		}
		this.contents.deepCopy(src.contents);
	}


	@Override
	public boolean equals(final Object rhs) {
		if (this == rhs) {
			return true;
		}
		TradeCaptureMessage other = null;
		try {
			// A null or differently typed rhs leaves other null, which gives false.
			other = (TradeCaptureMessage)rhs;
		} catch (final ClassCastException ex) {
			//ignore
		}
		if (null != other) {
			if (userID != other.userID) {
				return false;
			}
			// origPrice is compared by value.
			if (origPrice != other.origPrice && (origPrice == null || !origPrice.equals(other.origPrice))) {
				return false;
			}
			// As with origPrice, the same reference, including both null, counts as equal.
			if (contents != other.contents && (contents == null || !contents.equals(other.contents))) {
				return false;
			}
			return true;
		}
		return false;
	}


	@Override
	public int compareTo(final TradeCaptureMessage rhs) {
		int val;
		if (rhs == null) {
			// A non-null message sorts before null.
			return -1;
		}
		val = ComparatorUtil.compareTo(userID, rhs.userID);
		if (val != 0) {
			return val;
		}
		val = ComparatorUtil.compareTo(origPrice, rhs.origPrice);
		if (val != 0) {
			return val;
		}
		if (contents == null) {
			// A null contents sorts after a non-null one, and two nulls tie.
			val = (rhs.contents == null) ? 0 : 1;
		} else {
			val = contents.compareTo(rhs.contents);
		}
		if (val != 0) {
			return val;
		}
		return 0;
	}


	@Override
	public int hashCode() {
		int hash = 0;
		// Each step multiplies by 5 and adds the next field, so userID 2 gives 2 here, then 10
		// plus the price hash.
		hash = 5 * hash + userID;
		hash = 5 * hash + origPrice.hashCode();
		hash = 5 * hash + (contents == null ? 0 : contents.hashCode());
		return hash;
	}


	@Override
	public void deserializeZeroGC(final ZeroGCProtoByteBuffer buffer)   {
		this.userID = buffer.getInt();
		if (this.origPrice == null) {
		    this.origPrice = new MFFloat();
		}
		buffer.getMFFloat(this.origPrice);
		if (this.contents == null) {
		    this.contents = new TradeCapture();
		}
		this.contents.deserializeZeroGC(buffer);
	}


	@Override
	public void serialize(final ZeroGCProtoByteBuffer buffer) {
		// Clearing first leaves only this message in the buffer, and its header comes before any
		// field.
		buffer.clear();
		buffer.initializeMessage(ID);
		buffer.putInt(userID);
		buffer.putMFFloat(origPrice);
		if (contents == null) {
			// A null contents is written as a default TradeCapture, because deserializeZeroGC
			// always reads a contents block.
			new TradeCapture().serialize(buffer);
		} else {
			contents.serialize(buffer);
		}
		buffer.finalizeMessage();
	}


	@Override
	public String toString() {
		final StringBuffer buf = new StringBuffer();
		final String pfx = "<TradeCaptureMessage ";
		final TextWriter wr = new TextWriter(buf, true, 0);
		wr.write_raw(pfx);
		dump(wr);
		wr.write_raw(">");
		return buf.toString();
	}

	/**
	 * Writes the fields inside parentheses, and the nested contents dumps itself into the same
	 * writer.
	 */
	protected void dump(final TextWriter wr) {
		final TextWriter.State state = wr.push("(", false);
		wr.newfield();
		wr.write_raw("userID=");
		wr.write(userID);
		wr.newfield();
		wr.write_raw("origPrice=");
		if (null != this.origPrice) {
		    wr.write_raw(origPrice.toString());
		}
		else {
		    wr.write_raw("null");
		}
		wr.newfield();
		wr.write_raw("contents=");
		if (null != this.contents) {
		    contents.dump(wr);
		}
		wr.pop(")", state);
	}


	public static final int ID = 61667;
}
