/*
 * Carries one rejected quote request: feed and market ids, the request id, a reason code, free
 * text, three timestamps and a detail string. serialize writes the nine fields to a
 * ProtoByteBuffer in one fixed order, and deserialize reads them back in that same order.
 * RejectQuoteRequestMessage supplies the message ID and framing, then delegates the body to these
 * two methods. equals, compareTo and hashCode all use every field, and toString renders the fields
 * through dump.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

/**
 * Represents a message transfer object.
 */

public final class RejectQuoteRequest implements IMessage, Comparable<RejectQuoteRequest>, Serializable {

	/**
	 * As defined in {@link Serializable}.
	 */
	private static final long serialVersionUID = 1527716234L;
	
	//==========================================================
	
	public int getMsgType() {
		// This body type has no ID constant of its own; RejectQuoteRequestMessage writes its ID
		// 61958 before calling serialize.
		return -1;
	}
	
	/**
	 * Default ctor. 
	 */
	public RejectQuoteRequest() {

		// A non-null reason is needed because serialize, hashCode and dump dereference it, and the
		// wrapper serializes a freshly built instance when its contents is null.
		reason = QuoteRequestRejectReason.OTHER;	}

	/**
	 * Construct and deserialize the message from buffer.
	 * 
	 * @param buffer
	 */
	protected RejectQuoteRequest(ProtoByteBuffer buffer) {
		// Every field, reason included, is overwritten from the buffer, so the OTHER default does
		// not apply here.
		deserialize(buffer);
	}

	/**
	 * Public ctor.
	 * 
	 */
	public RejectQuoteRequest(int feedID,
			int marketID,
			String quoteReqID,
			QuoteRequestRejectReason reason,
			String text,
			long timeApiClient,
			long timeApiServer,
			long timeHandler,
			String detail) {

		// Arguments are stored as given with no checks; a null reason makes serialize, hashCode
		// and dump throw NullPointerException.
		this.feedID = feedID;
		this.marketID = marketID;
		this.quoteReqID = quoteReqID;
		this.reason = reason;
		this.text = text;
		this.timeApiClient = timeApiClient;
		this.timeApiServer = timeApiServer;
		this.timeHandler = timeHandler;
		this.detail = detail;
	}

	//==========================================================
	
	/**
	 * <B><DL>Public instance fields.</DL></B>
	 */
	public int feedID;
	public int marketID;
	public String quoteReqID;
	/**
	 * Default:
	 * OTHER
	 */
	public QuoteRequestRejectReason reason;
	public String text;
	/**
	 * Client passed Timestamp
	 */
	public long timeApiClient;
	/**
	 * Server Timestamp
	 */
	public long timeApiServer;
	/**
	 * Handler Timestamp
	 */
	public long timeHandler;
	public String detail;
	
	//==========================================================

	/*
	 * As defined in {@link Object#equals(Object)}.
	 */
	@Override
	public boolean equals(Object rhs) {

		if (this == rhs) {
			return true;
		}

		RejectQuoteRequest _r = null;
		
		try {
			// A non-matching type throws ClassCastException, which is swallowed and leaves _r
			// null, so the method returns false; a null rhs also ends with false.
			_r = (RejectQuoteRequest)rhs;
		}
		catch (ClassCastException ex) {
			/* ignore */
		}
		
		if (_r != null) {
	
			if (feedID != _r.feedID) {
				return false;
			}
	
			if (marketID != _r.marketID) {
				return false;
			}
	
			// A null quoteReqID, reason, text or detail equals only another null.
			if (quoteReqID != _r.quoteReqID &&
				(quoteReqID == null ||
				!quoteReqID.equals(_r.quoteReqID))) {
	
				return false;
			}
	
			if (reason != _r.reason &&
				(reason == null ||
				!reason.equals(_r.reason))) {
	
				return false;
			}
	
			if (text != _r.text &&
				(text == null ||
				!text.equals(_r.text))) {
	
				return false;
			}
	
			// Timestamps must match exactly, so two otherwise identical rejections with different
			// times are unequal.
			if (timeApiClient != _r.timeApiClient) {
				return false;
			}
	
			if (timeApiServer != _r.timeApiServer) {
				return false;
			}
	
			if (timeHandler != _r.timeHandler) {
				return false;
			}
	
			if (detail != _r.detail &&
				(detail == null ||
				!detail.equals(_r.detail))) {
	
				return false;
			}
	
			return true;
		}
		
		return false;
	}

	/*
	 * As defined in {@link Comparable#compareTo(Object)}.
	 */
	public int compareTo(RejectQuoteRequest rhs) {

		// A null argument orders this instance first.
		if (rhs == null) {
			return -1;
		}
		
		int c0 = 0;
		
		// Fields are compared in declaration order and the first non-zero result is returned, so
		// later fields only break ties.
		c0 = ComparatorUtil.compareTo(feedID, rhs.feedID);
		if (c0 != 0) {
			return c0;
		}
	
		int c1 = 0;
		
		c1 = ComparatorUtil.compareTo(marketID, rhs.marketID);
		if (c1 != 0) {
			return c1;
		}
	
		int c2 = 0;
		
		// The enum comparison below throws NullPointerException on a null reason; a null string
		// sorts before any non-null string.
		c2 = ComparatorUtil.compareTo(quoteReqID, rhs.quoteReqID);
		if (c2 != 0) {
			return c2;
		}
	
		int c3 = 0;
		
		// Enum compareTo uses declaration order of the constants, not the byte value sent on the
		// wire.
		c3 = reason.compareTo(rhs.reason);
		if (c3 != 0) {
			return c3;
		}
	
		int c4 = 0;
		
		c4 = ComparatorUtil.compareTo(text, rhs.text);
		if (c4 != 0) {
			return c4;
		}
	
		int c5 = 0;
		
		c5 = ComparatorUtil.compareTo(timeApiClient, rhs.timeApiClient);
		if (c5 != 0) {
			return c5;
		}
	
		int c6 = 0;
		
		c6 = ComparatorUtil.compareTo(timeApiServer, rhs.timeApiServer);
		if (c6 != 0) {
			return c6;
		}
	
		int c7 = 0;
		
		c7 = ComparatorUtil.compareTo(timeHandler, rhs.timeHandler);
		if (c7 != 0) {
			return c7;
		}
	
		int c8 = 0;
		
		c8 = ComparatorUtil.compareTo(detail, rhs.detail);
		if (c8 != 0) {
			return c8;
		}
	
		return 0;
	}

	/*
	 * As defined in {@link Object#hashCode()}.
	 */
	@Override
	public int hashCode() {

		int __h = 0;
		
		// Each step multiplies the running hash by 5 before adding, e.g. feedID 2 then marketID 3
		// gives 5*2+3 = 13; int overflow wraps silently.
		__h = 5 * __h + feedID;
		
		__h = 5 * __h + marketID;
		
		// Null strings skip their step entirely rather than adding zero; equal objects still skip
		// the same steps, so their hashes match.
		if (quoteReqID != null) {
			__h = 5 * __h + quoteReqID.hashCode();
		}
		
		__h = 5 * __h + reason.hashCode();
		
		if (text != null) {
			__h = 5 * __h + text.hashCode();
		}
		
		// The cast keeps only the low 32 bits, so timestamps that differ only in their upper bits
		// add the same amount.
		__h = 5 * __h + (int)timeApiClient;
		
		__h = 5 * __h + (int)timeApiServer;
		
		__h = 5 * __h + (int)timeHandler;
		
		if (detail != null) {
			__h = 5 * __h + detail.hashCode();
		}
		
		return __h;
	}

	//==========================================================

	/*
	 * As defined in {@link IMessage}.
	 */
	@Override
	public void deserialize(ProtoByteBuffer buffer) {

		// The read order (int, int, string, byte, string, three longs, string) must mirror
		// serialize exactly; reordering either side shifts every later field.
		feedID = buffer.getInt();
		marketID = buffer.getInt();
		quoteReqID = buffer.getString();
		reason = QuoteRequestRejectReason.get(buffer.getByte());
		text = buffer.getString();
		timeApiClient = buffer.getLong();
		timeApiServer = buffer.getLong();
		timeHandler = buffer.getLong();
		detail = buffer.getString();
	}

	/*
	 * As defined in {@link IMessage}.
	 */
	@Override
	public void serialize(ProtoByteBuffer buffer) {

		buffer.putInt(feedID);
		buffer.putInt(marketID);
		buffer.putString(quoteReqID);
		// The reason travels as its one-byte val, not its ordinal, so inserting enum constants
		// does not change the wire format.
		buffer.putByte(reason.val);
		buffer.putString(text);
		buffer.putLong(timeApiClient);
		buffer.putLong(timeApiServer);
		buffer.putLong(timeHandler);
		buffer.putString(detail);
	}

	//==========================================================

	/*
	 * As defined in {@link Object#toString()}.
	 */
	@Override
	public String toString() {

		// Output is the dump text wrapped between the "<RejectQuoteRequest " prefix and a closing
		// ">".
		StringBuffer buf = new StringBuffer();
		String pfx = "<RejectQuoteRequest ";
		TextWriter wr = new TextWriter(buf, true, 0);
		wr.write_raw(pfx);
		dump(wr);
		wr.write_raw(">");

		return buf.toString();
	}

	/*
	 * Writes the fields to the given writer.
	 */
	protected void dump(TextWriter wr) {

		TextWriter.State __state = wr.push("(", true);
		wr.newfield();
		wr.write_raw("feedID=");
		
		wr.write(feedID);
		wr.newfield();
		wr.write_raw("marketID=");
		
		wr.write(marketID);
		wr.newfield();
		wr.write_raw("quoteReqID=");
		
		wr.write(quoteReqID);
		wr.newfield();
		wr.write_raw("reason=");
		
		// The reason is written as its enum constant name through write_raw.
		wr.write_raw(reason.toString());
		wr.newfield();
		wr.write_raw("text=");
		
		wr.write(text);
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
		wr.write_raw("detail=");
		
		wr.write(detail);
		wr.pop(")", __state);
	}
}
