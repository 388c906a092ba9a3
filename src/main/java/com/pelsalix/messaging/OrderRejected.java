/*
 * Carries one order rejection as public fields and moves it through a ProtoByteBuffer. serialize
 * writes the twelve fields in declaration order with no message header, and deserialize reads them
 * back in that same order, so the two must change together. getMsgType returns -1;
 * OrderRejectedMessage supplies the frame and ID and calls serialize, deserialize and dump on the
 * instance held in its contents field. equals, compareTo and hashCode all walk the fields in
 * declaration order, and toString wraps the output of dump in an angle-bracketed prefix.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.RejectReason;
import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class OrderRejected implements IMessage, Comparable<OrderRejected>, Serializable {
    public int sequenceID;
    public long orderID;
    public String clOrdID;
    public String modelID;
    public long timeExchange;
    public long timeHandler;
    public long timeApiServer;
    public long timeApiClient;
    public int feedID;
    public int marketID;
    public RejectReason reason;
    public String text;

    @Override
   public int getMsgType() { return -1; }

    /**
     * Sets reason to NOT_SUBSCRIBED because serialize, hashCode and dump call methods on reason
     * without a null check; the strings stay null and the numbers zero.
     */
    public OrderRejected() {
        reason = RejectReason.NOT_SUBSCRIBED;
    }
    protected OrderRejected (ProtoByteBuffer buffer) { deserialize(buffer); }
    public OrderRejected (
        int sequenceID,
        long orderID,
        String clOrdID,
        String modelID,
        long timeExchange,
        long timeHandler,
        long timeApiServer,
        long timeApiClient,
        int feedID,
        int marketID,
        RejectReason reason,
        String text)
    {
        this.sequenceID = sequenceID;
        this.orderID = orderID;
        this.clOrdID = clOrdID;
        this.modelID = modelID;
        this.timeExchange = timeExchange;
        this.timeHandler = timeHandler;
        this.timeApiServer = timeApiServer;
        this.timeApiClient = timeApiClient;
        this.feedID = feedID;
        this.marketID = marketID;
        this.reason = reason;
        this.text = text;
    }

    /**
     * A null argument, or one of another class, leaves other null because the caught
     * ClassCastException is ignored, and so falls through to false; the strings and text match
     * when both are null or equal by value.
     */
    @Override
   public boolean equals (Object rhs) {
        if (this==rhs) return true;
        OrderRejected other = null;

        try {
            other = (OrderRejected)rhs;
        } catch (ClassCastException ex) {}

        if (other!=null)
        {
            if (sequenceID != other.sequenceID) return false;
            if (orderID != other.orderID) return false;
            if (clOrdID != other.clOrdID && (clOrdID == null || !clOrdID.equals(other.clOrdID))) return false;
            if (modelID != other.modelID && (modelID == null || !modelID.equals(other.modelID))) return false;
            if (timeExchange != other.timeExchange) return false;
            if (timeHandler != other.timeHandler) return false;
            if (timeApiServer != other.timeApiServer) return false;
            if (timeApiClient != other.timeApiClient) return false;
            if (feedID != other.feedID) return false;
            if (marketID != other.marketID) return false;
            // As with the strings, a null matches only a null, so a.equals(b) agrees with
            // b.equals(a).
            if (reason != other.reason && (reason == null || !reason.equals(other.reason))) return false;
            if (text != other.text && (text == null || !text.equals(other.text))) return false;
            return true;
        }

        return false;
    }

    /**
     * Returns the first nonzero field comparison in declaration order, and -1 for a null rhs, so
     * null sorts after this. Example: equal sequenceIDs 4 and 4 with orderIDs 7 and 9 let the
     * orderID comparison decide, and the strings are never read.
     */
    @Override
   public int compareTo (OrderRejected rhs) {
        if (rhs == null) return -1;
        int c0 = ComparatorUtil.compareTo(this.sequenceID, rhs.sequenceID);
        if (c0 != 0) return c0;
        int c1 = ComparatorUtil.compareTo(this.orderID, rhs.orderID);
        if (c1 != 0) return c1;
        // A null String sorts first; the enum comparison throws NullPointerException when either
        // side holds null, unlike equals.
        int c2 = ComparatorUtil.compareTo(clOrdID, rhs.clOrdID);
        if (c2 != 0) return c2;
        int c3 = ComparatorUtil.compareTo(modelID, rhs.modelID);
        if (c3 != 0) return c3;
        int c4 = ComparatorUtil.compareTo(this.timeExchange, rhs.timeExchange);
        if (c4 != 0) return c4;
        int c5 = ComparatorUtil.compareTo(this.timeHandler, rhs.timeHandler);
        if (c5 != 0) return c5;
        int c6 = ComparatorUtil.compareTo(this.timeApiServer, rhs.timeApiServer);
        if (c6 != 0) return c6;
        int c7 = ComparatorUtil.compareTo(this.timeApiClient, rhs.timeApiClient);
        if (c7 != 0) return c7;
        int c8 = ComparatorUtil.compareTo(this.feedID, rhs.feedID);
        if (c8 != 0) return c8;
        int c9 = ComparatorUtil.compareTo(this.marketID, rhs.marketID);
        if (c9 != 0) return c9;
        int c10 = reason.compareTo(rhs.reason);
        if (c10 != 0) return c10;
        int c11 = ComparatorUtil.compareTo(text, rhs.text);
        if (c11 != 0) return c11;
        return 0;
    }

    /**
     * Folds the fields as hash = 5*hash + value in int arithmetic, which wraps on overflow; each
     * long is cut to its low 32 bits, and a null string is skipped rather than added as zero.
     * Example: sequenceID 1 then orderID 2 give 0*5+1 = 1, then 1*5+2 = 7, and an orderID of 2 +
     * 2^32 also gives 7. reason must be non-null here.
     */
    @Override
   public int hashCode () {
        int hash = 0;
        hash = (5 * hash) + sequenceID;
        hash = (5 * hash) + (int)orderID;
        if (clOrdID != null) hash = (5 * hash) + clOrdID.hashCode();
        if (modelID != null) hash = (5 * hash) + modelID.hashCode();
        hash = (5 * hash) + (int)timeExchange;
        hash = (5 * hash) + (int)timeHandler;
        hash = (5 * hash) + (int)timeApiServer;
        hash = (5 * hash) + (int)timeApiClient;
        hash = (5 * hash) + feedID;
        hash = (5 * hash) + marketID;
        hash = (5 * hash) + reason.hashCode();
        if (text != null) hash = (5 * hash) + text.hashCode();
        return hash;
    }

    /**
     * Reads exactly what serialize writes, in the same order: an int, a long, two strings, four
     * longs, two ints, a byte and a string. Moving or dropping one read shifts every later field.
     * The byte is turned back into a constant by RejectReason.get.
     */
    @Override
   public void deserialize (ProtoByteBuffer buffer) {
        sequenceID = buffer.getInt();
        orderID = buffer.getLong();
        clOrdID = buffer.getString();
        modelID = buffer.getString();
        timeExchange = buffer.getLong();
        timeHandler = buffer.getLong();
        timeApiServer = buffer.getLong();
        timeApiClient = buffer.getLong();
        feedID = buffer.getInt();
        marketID = buffer.getInt();
        reason = RejectReason.get(buffer.getByte());
        text = buffer.getString();
    }

    /**
     * Writes the body only, with no ID or length; the frame comes from a caller such as
     * OrderRejectedMessage.serialize. reason must be non-null because its val is read directly.
     */
    @Override
   public void serialize (ProtoByteBuffer buffer) {
        buffer.putInt(sequenceID);
        buffer.putLong(orderID);
        buffer.putString(clOrdID);
        buffer.putString(modelID);
        buffer.putLong(timeExchange);
        buffer.putLong(timeHandler);
        buffer.putLong(timeApiServer);
        buffer.putLong(timeApiClient);
        buffer.putInt(feedID);
        buffer.putInt(marketID);
        buffer.putByte(reason.val);
        buffer.putString(text);
    }

    /**
     * Yields "<OrderRejected ", then dump's bracketed fields, then ">".
     */
    @Override
   public String toString () {
        StringBuffer buf = new StringBuffer();
        String pfx = "<OrderRejected ";
        TextWriter wr = new TextWriter(buf, true, 0);

        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");

        return buf.toString();
    }

    /**
     * Opens with push and closes with pop using the saved state, so the two must stay paired; each
     * field is written as its name, then =, then its value. Being protected, it is reachable from
     * OrderRejectedMessage in the same package, which nests this output inside its own.
     */
    protected void dump (TextWriter wr) {
        TextWriter.State state = wr.push("(", true);
        wr.newfield();
        wr.write_raw("sequenceID=");
        wr.write(sequenceID);
        wr.newfield();
        wr.write_raw("orderID=");
        wr.write(orderID);
        wr.newfield();
        wr.write_raw("clOrdID=");
        wr.write(clOrdID);
        wr.newfield();
        wr.write_raw("modelID=");
        wr.write(modelID);
        wr.newfield();
        wr.write_raw("timeExchange=");
        wr.write(timeExchange);
        wr.newfield();
        wr.write_raw("timeHandler=");
        wr.write(timeHandler);
        wr.newfield();
        wr.write_raw("timeApiServer=");
        wr.write(timeApiServer);
        wr.newfield();
        wr.write_raw("timeApiClient=");
        wr.write(timeApiClient);
        wr.newfield();
        wr.write_raw("feedID=");
        wr.write(feedID);
        wr.newfield();
        wr.write_raw("marketID=");
        wr.write(marketID);
        wr.newfield();
        wr.write_raw("reason=");
        wr.write_raw(reason.toString());
        wr.newfield();
        wr.write_raw("text=");
        wr.write(text);
        wr.pop(")", state);
    } // dump

    private static final long serialVersionUID = 1527716234L;
}
