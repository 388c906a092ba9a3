/*
 * Holds one quote request as public fields and moves it to and from a ProtoByteBuffer, with
 * equality, ordering, hashing and a text dump on top. serialize and deserialize handle the same
 * twelve fields in one fixed order, so the two must change together or a round trip shifts every
 * later field. Only the payload is written here, with no message ID; QuoteRequestMessage adds the
 * ID and the framing around it.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.Side;
import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.MFFloat;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class QuoteRequest implements IMessage, Comparable<QuoteRequest>, Serializable {

    private static final long serialVersionUID = 1527716234L;

    public int  feedID;
    public int  marketID;
    public boolean  isBaseSpecified;
    public String  quoteReqID;
    public String  mdStreamID;
    public MFFloat  amount;
    public Side  side;
    public long  settlDate;
    public long timeApiClient;
    public long timeApiServer;
    public long timeHandler;
    public String  detail;
    /**
     * Returns -1 rather than a message ID; the ID passed to initializeMessage comes from
     * QuoteRequestMessage.ID.
     */
    public int getMsgType() { return -1; }


    /**
     * Only side gets a value: the strings and amount stay null and the numbers stay zero. hashCode
     * throws until amount is set, and compareTo needs the string fields set.
     */
    public QuoteRequest() { 
        this.side = Side.BID;
    }

    /**
     * Builds the object straight from the buffer through deserialize, in the same field order that
     * serialize writes.
     */
    protected QuoteRequest(ProtoByteBuffer buffer) {
        deserialize(buffer);
    }

    /**
     * Assigns each argument as given, with no null checks; the MFFloat and Side objects passed in
     * are stored themselves.
     */
    public QuoteRequest
    (
        int feedID
      , int marketID
      , boolean isBaseSpecified
      , String quoteReqID
      , String mdStreamID
      , MFFloat amount
      , Side side
      , long settlDate
      , long timeApiClient
      , long timeApiServer
      , long timeHandler
      , String detail
    ) {
        this.feedID = feedID;
        this.marketID = marketID;
        this.isBaseSpecified = isBaseSpecified;
        this.quoteReqID = quoteReqID;
        this.mdStreamID = mdStreamID;
        this.amount = amount;
        this.side = side;
        this.settlDate = settlDate;
        this.timeApiClient = timeApiClient;
        this.timeApiServer = timeApiServer;
        this.timeHandler = timeHandler;
        this.detail = detail;
    }

    /**
     * A null or non-QuoteRequest argument gives false, because casting null yields null and a
     * wrong type is caught and leaves _r null. Primitive fields must match exactly.
     */
    public boolean equals(Object rhs) {
        if (this == rhs) return true;
        QuoteRequest _r = null;
        try {
            _r = (QuoteRequest)rhs;
        } catch (ClassCastException e) { 
        }
        if (_r != null) {
            if (feedID != _r.feedID) return false;
            if (marketID != _r.marketID) return false;
            if (isBaseSpecified != _r.isBaseSpecified) return false;
            // An object field passes when both sides are the same reference or this side is null.
            // Otherwise equals decides, and String.equals is false against a null on the other
            // side.
            if (quoteReqID != _r.quoteReqID && quoteReqID != null && !quoteReqID.equals(_r.quoteReqID)) return false;
            if (mdStreamID != _r.mdStreamID && mdStreamID != null && !mdStreamID.equals(_r.mdStreamID)) return false;
            // amount is compared by value, with the same one-sided null rule as the string fields.
            if (amount != _r.amount && amount != null && !amount.equals(_r.amount)) return false;
            if (side != _r.side && side != null && !side.equals(_r.side)) return false;
            if (settlDate != _r.settlDate) return false;
            if (timeApiClient != _r.timeApiClient) return false;
            if (timeApiServer != _r.timeApiServer) return false;
            if (timeHandler != _r.timeHandler) return false;
            if (detail != _r.detail && detail != null && !detail.equals(_r.detail)) return false;
            return true;
        } else {
            return false;
        }
    }


    /**
     * Compares field by field in declaration order and returns the first nonzero result, or 0 when
     * all twelve agree. A null rhs gives -1. Example: with equal feedID and marketID but different
     * isBaseSpecified, c2 decides and the strings are never read.
     */
    public int compareTo(QuoteRequest rhs) {

        if (rhs == null) return -1;
        int c0 = ComparatorUtil.compareTo(feedID, rhs.feedID);
        if (c0 != 0) return c0;
        int c1 = ComparatorUtil.compareTo(marketID, rhs.marketID);
        if (c1 != 0) return c1;
        int c2 = ComparatorUtil.compareTo(isBaseSpecified, rhs.isBaseSpecified);
        if (c2 != 0) return c2;
        // quoteReqID, mdStreamID, side and detail are dereferenced with no null check, so they
        // must be set on this object. String.compareTo also throws on a null argument.
        int c3 = quoteReqID.compareTo(rhs.quoteReqID);
        if (c3 != 0) return c3;
        int c4 = mdStreamID.compareTo(rhs.mdStreamID);
        if (c4 != 0) return c4;
        int c5 = ComparatorUtil.compareTo(amount, rhs.amount);
        if (c5 != 0) return c5;
        int c6 = side.compareTo(rhs.side);
        if (c6 != 0) return c6;
        int c7 = ComparatorUtil.compareTo(settlDate, rhs.settlDate);
        if (c7 != 0) return c7;
        int c8 = ComparatorUtil.compareTo(timeApiClient, rhs.timeApiClient);
        if (c8 != 0) return c8;
        int c9 = ComparatorUtil.compareTo(timeApiServer, rhs.timeApiServer);
        if (c9 != 0) return c9;
        int c10 = ComparatorUtil.compareTo(timeHandler, rhs.timeHandler);
        if (c10 != 0) return c10;
        int c11 = detail.compareTo(rhs.detail);
        if (c11 != 0) return c11;
        return 0;
    }

    /**
     * Folds each field into a running int as h = 5*h + part, and overflow wraps. Null strings are
     * skipped, a boolean adds 1 or 0, and a long adds only its low 32 bits through the cast.
     * Example: feedID 1, marketID 2 and isBaseSpecified true give 1, then 7, then 36.
     */
    public int hashCode() {
        int __h = 0;
        __h = 5*__h + feedID;
        __h = 5*__h + marketID;
        __h = 5*__h + (isBaseSpecified?1:0);
        if (quoteReqID != null) __h = 5*__h + quoteReqID.hashCode();
        if (mdStreamID != null) __h = 5*__h + mdStreamID.hashCode();
        // amount and side have no null check, so a default-constructed object throws here until
        // amount is assigned.
        __h = 5*__h + amount.hashCode();
        __h = 5*__h + side.hashCode();
        __h = 5*__h + (int)settlDate;
        __h = 5*__h + (int)timeApiClient;
        __h = 5*__h + (int)timeApiServer;
        __h = 5*__h + (int)timeHandler;
        if (detail != null) __h = 5*__h + detail.hashCode();
        return __h;
    }

    /**
     * Reads in exactly the order serialize writes. side arrives as one byte and Side.get turns it
     * back into a constant.
     */
    public void deserialize(ProtoByteBuffer buffer) {
        feedID = buffer.getInt();
        marketID = buffer.getInt();
        isBaseSpecified = buffer.getBoolean();
        quoteReqID = buffer.getString();
        mdStreamID = buffer.getString();
        amount = buffer.getMFFloat();
        side = Side.get(buffer.getByte());
        settlDate = buffer.getLong();
        timeApiClient = buffer.getLong();
        timeApiServer = buffer.getLong();
        timeHandler = buffer.getLong();
        detail = buffer.getString();
    }

    /**
     * The sequence of puts is the wire layout. side goes out as its val byte, so side must be
     * non-null.
     */
    public void serialize(ProtoByteBuffer buffer) {
        buffer.putInt(feedID);
        buffer.putInt(marketID);
        buffer.putBoolean(isBaseSpecified);
        buffer.putString(quoteReqID);
        buffer.putString(mdStreamID);
        buffer.putMFFloat(amount);
        buffer.putByte(side.val);
        buffer.putLong(settlDate);
        buffer.putLong(timeApiClient);
        buffer.putLong(timeApiServer);
        buffer.putLong(timeHandler);
        buffer.putString(detail);
    }

    /**
     * Wraps dump's output between "<QuoteRequest " and ">", using a new TextWriter over a
     * StringBuffer.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        String pfx = "<QuoteRequest ";
        TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        this.dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    /**
     * Writes name=value for each field inside a group opened by push and closed by pop with the
     * saved state, so the two calls must stay paired. amount prints as "null" when absent, but
     * side.toString is called directly and needs side set.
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
        wr.write_raw("isBaseSpecified=");
        wr.write(isBaseSpecified);
        wr.newfield();
        wr.write_raw("quoteReqID=");
        wr.write(quoteReqID);
        wr.newfield();
        wr.write_raw("mdStreamID=");
        wr.write(mdStreamID);
        wr.newfield();
        wr.write_raw("amount=");
        if (amount != null) {
            wr.write_raw(amount.toString());
        } else  {
            wr.write_raw("null");
        }
        wr.newfield();
        wr.write_raw("side=");
        wr.write_raw(side.toString());
        wr.newfield();
        wr.write_raw("settlDate=");
        wr.write(settlDate);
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
