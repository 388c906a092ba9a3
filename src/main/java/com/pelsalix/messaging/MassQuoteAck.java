package com.pelsalix.messaging;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

/**
 * Acknowledgement for a mass quote. The wire layout is two ints, quoteReqID, a status byte, text,
 * three longs, then detail.
 */
public final class MassQuoteAck implements IMessage, Comparable<MassQuoteAck>, Serializable {

	@Override
	public int getMsgType() { return -1; }

	public MassQuoteAck() {
		// The no-arg constructor defaults status to EXPIRED. Strings stay null until they are set.
		this.status = QuoteStatus.EXPIRED;
	}

	/** {@link MassQuoteAck} is deserialize constructor. */
	protected MassQuoteAck(ProtoByteBuffer buffer) {
		super();
		// All fields come from the buffer, so the EXPIRED default from the no-arg constructor is
		// not used here.
		this.deserialize(buffer);
	}

	/**
	 * {@link MassQuoteAck} constructor. 
	 * @param feedID The ID of the Feed to which this ack is referring to.
	 * @param marketID The ID of the Market to which this ack is referring to.
	 * @param quoteReqID The ID of the quote request to which this ack is referring to.
	 * @param status The quote status.
	 * @param text Descriptive text.
	 * @param timeHandler Handler time.
	 * @param timeApiServer The time when the ack leaves the server.
	 * @param timeApiClient Server time as of client login.
	 * @param detail Details.
	 */
	public MassQuoteAck(int feedID, int marketID, String quoteReqID, QuoteStatus status, String text, 
			long timeHandler, long timeApiServer, long timeApiClient, String detail) {
		this.feedID = feedID; this.marketID = marketID; this.quoteReqID = quoteReqID; this.status = status; this.text = text; this.timeHandler = timeHandler; 
		this.timeApiServer = timeApiServer; this.timeApiClient = timeApiClient; this.detail = detail;
	} 

	/**
	 * Object equals()     
	 */
	public boolean equals(final Object rhs) {
		if (this == rhs) {
			return true;
		}

		MassQuoteAck _r = null;
		try {
			_r = (MassQuoteAck)rhs;
		} catch (ClassCastException ex) {
		};

		if (_r == null) {
			return false;
		}

		if (!(this.feedID == _r.feedID)) return false;
		if (!(this.marketID == _r.marketID)) return false;
		if (this.quoteReqID != _r.quoteReqID && this.quoteReqID != null && !this.quoteReqID.equals(_r.quoteReqID)) return false;
		if (this.status != _r.status && this.status != null && !this.status.equals(_r.status)) return false;
		if (this.text != _r.text && this.text != null && !this.text.equals(_r.text)) return false;
		if (!(this.timeHandler == _r.timeHandler)) return false;
		if (!(this.timeApiServer == _r.timeApiServer)) return false;
		if (!(this.timeApiClient == _r.timeApiClient)) return false;
		if (this.detail != _r.detail && this.detail != null && !this.detail.equals(_r.detail)) return false;
		return true;         
	}

	/**
	 * Object compareTo()
	 * compare by primary key : [ feedID, marketID, quoteReqID, status, text, timeHandler, timeApiServer, timeApiClient, detail ]
	 */
	public int compareTo(final MassQuoteAck rhs) {
		if (rhs == null) {
			return -1;
		}

		int c0;

		c0 = ComparatorUtil.compareTo(feedID, rhs.feedID);
		if (c0 != 0) {
			return c0;
		} 

		c0 = ComparatorUtil.compareTo(marketID, rhs.marketID);
		if (c0 != 0) {
			return c0;
		} 

		c0 = quoteReqID.compareTo(rhs.quoteReqID);
		if (c0 != 0) {
			return c0;
		}

		c0 = status.compareTo(rhs.status);
		if (c0 != 0) {
			return c0;
		}

		c0 = text.compareTo(rhs.text);
		if (c0 != 0) {
			return c0;
		}

		c0 = ComparatorUtil.compareTo(timeHandler, rhs.timeHandler);
		if (c0 != 0) {
			return c0;
		} 

		c0 = ComparatorUtil.compareTo(timeApiServer, rhs.timeApiServer);
		if (c0 != 0) {
			return c0;
		} 

		c0 = ComparatorUtil.compareTo(timeApiClient, rhs.timeApiClient);
		if (c0 != 0) {
			return c0;
		} 

		c0 = detail.compareTo(rhs.detail);
		if (c0 != 0) {
			return c0;
		}

		return 0;
	}

	/**
	 * Object hashCode()
	 */
	public int hashCode() {
		int __h = 0;

		// Hash is h = 5*h + value. For example, feedID 1 and marketID 2 give 5*1+2 = 7 before
		// quoteReqID. Null strings add nothing, and each long adds its low 32 bits.
		__h = 5 * __h + feedID;
		__h = 5 * __h + marketID;

		if (quoteReqID != null) {
			__h = 5 * __h + quoteReqID.hashCode();
		}

		__h = 5 * __h + status.hashCode();

		if (text != null) {
			__h = 5 * __h + text.hashCode();
		}

		__h = 5 * __h + (int) timeHandler;
		__h = 5 * __h + (int) timeApiServer;
		__h = 5 * __h + (int) timeApiClient;

		if (detail != null) {
			__h = 5 * __h + detail.hashCode();
		}

		return __h;
	}

	/**
	 * Marshal.deserialize
	 */
	public void deserialize(ProtoByteBuffer buffer) {
		// Read order must match serialize field for field. A shift here would misread every later
		// field.
		feedID = buffer.getInt();
		marketID = buffer.getInt();
		quoteReqID = buffer.getString();
		// Status is carried as one byte and mapped back through QuoteStatus.get.
		status = QuoteStatus.get(buffer.getByte());
		text = buffer.getString();
		timeHandler = buffer.getLong();
		timeApiServer = buffer.getLong();
		timeApiClient = buffer.getLong();
		detail = buffer.getString();
	}

	/**
	 * Marshal.serialize
	 */
	public void serialize(ProtoByteBuffer buffer) {
		buffer.putInt(feedID);
		buffer.putInt(marketID);
		buffer.putString(quoteReqID);
		// Only the status byte value is written. QuoteStatus.get on the reading end must map it
		// back to the same constant.
		buffer.putByte(status.val);
		buffer.putString(text);
		buffer.putLong(timeHandler);
		buffer.putLong(timeApiServer);
		buffer.putLong(timeApiClient);
		buffer.putString(detail);
	}

	/**
	 * Object dump routines.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		String pfx = "<MassQuoteAck ";
		TextWriter wr = new TextWriter(buf, true, 0);
		wr.write_raw(pfx);
		dump(wr);
		wr.write_raw(">");
		return buf.toString();
	}

	protected void dump(TextWriter wr) {
		// Fields are printed in wire order. Strings go through write, while status uses its
		// toString.
		TextWriter.State __state = wr.push("(", true);
		wr.newfield(); wr.write_raw("feedID="); wr.write(feedID);
		wr.newfield(); wr.write_raw("marketID="); wr.write(marketID);
		wr.newfield(); wr.write_raw("quoteReqID="); wr.write(quoteReqID);
		wr.newfield(); wr.write_raw("status="); wr.write_raw(status.toString());
		wr.newfield(); wr.write_raw("text="); wr.write(text);
		wr.newfield(); wr.write_raw("timeHandler="); wr.write(timeHandler);
		wr.newfield(); wr.write_raw("timeApiServer="); wr.write(timeApiServer);
		wr.newfield(); wr.write_raw("timeApiClient="); wr.write(timeApiClient);
		wr.newfield(); wr.write_raw("detail="); wr.write(detail);
		wr.pop(")", __state);
	}

	public int feedID;	// The ID of the Feed to which this ack is referring to.
	public int marketID;	// The ID of the Market to which this ack is referring to.
	public String quoteReqID;	// The ID of the quote request to which this ack is referring to.
	public QuoteStatus status;	// The quote status
	public String text;	// Descriptive text.
	public long timeHandler;	// Handler time
	public long timeApiServer;	// The time when the ack leaves the server
	public long timeApiClient;	// Server time as of client login
	public String detail;	// Details

	private static final long serialVersionUID = 1527716234L;
}
