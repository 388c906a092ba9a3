/*
 * Carries an order rejection as eighteen public fields and converts it to and from a
 * ProtoByteBuffer, with equality, ordering, hashing and a text dump. The wire layout is the order
 * of puts in serialize, and deserialize mirrors it. Here side comes fourth, ahead of amount and
 * price, whereas in QuoteRequest it follows amount. Only the payload is written, with no message
 * ID.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.Side;
import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.MFFloat;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class RejectOrder implements IMessage, Comparable<RejectOrder>, Serializable {

    private static final long serialVersionUID = 1527716234L;

    public int  feedID;
    public int  marketID;
    public boolean  isBaseSpecified;
    public Side  side;
    public MFFloat  amount;
    public MFFloat  price;
    public String  partyID;
    public String  orderID;
    public String  clOrdID;
    public String  execID;
    public String  quoteReqID;
    public long  tradeDate;
    public long  settlDate;
    public String  text;
    public long timeApiClient;
    public long timeApiServer;
    public long timeHandler;
    public String  detail;
    /**
     * Returns -1; this class defines no message ID of its own.
     */
    public int getMsgType() { return -1; }


    /**
     * Only side is set, and amount and price stay null, so hashCode throws until both are
     * assigned. compareTo needs side and every String field non-null.
     */
    public RejectOrder() { 
        this.side = Side.BID;
    }

    /**
     * Fills every field through deserialize, in the order serialize writes them.
     */
    protected RejectOrder(ProtoByteBuffer buffer) {
        deserialize(buffer);
    }

    /**
     * Stores each argument as given, with no null checks; the MFFloat objects passed in are kept
     * themselves.
     */
    public RejectOrder
    (
        int feedID
      , int marketID
      , boolean isBaseSpecified
      , Side side
      , MFFloat amount
      , MFFloat price
      , String partyID
      , String orderID
      , String clOrdID
      , String execID
      , String quoteReqID
      , long tradeDate
      , long settlDate
      , String text
      , long timeApiClient
      , long timeApiServer
      , long timeHandler
      , String detail
    ) {
        this.feedID = feedID;
        this.marketID = marketID;
        this.isBaseSpecified = isBaseSpecified;
        this.side = side;
        this.amount = amount;
        this.price = price;
        this.partyID = partyID;
        this.orderID = orderID;
        this.clOrdID = clOrdID;
        this.execID = execID;
        this.quoteReqID = quoteReqID;
        this.tradeDate = tradeDate;
        this.settlDate = settlDate;
        this.text = text;
        this.timeApiClient = timeApiClient;
        this.timeApiServer = timeApiServer;
        this.timeHandler = timeHandler;
        this.detail = detail;
    }

    /**
     * Returns false for null or any other class, since casting null gives null and a
     * ClassCastException leaves _r null. Primitive fields must be equal. For object fields, a null
     * on this object skips the check, and a non-null one goes through equals, which for String is
     * false against a null.
     */
    public boolean equals(Object rhs) {
        if (this == rhs) return true;
        RejectOrder _r = null;
        try {
            _r = (RejectOrder)rhs;
        } catch (ClassCastException e) { 
        }
        if (_r != null) {
            if (feedID != _r.feedID) return false;
            if (marketID != _r.marketID) return false;
            if (isBaseSpecified != _r.isBaseSpecified) return false;
            if (side != _r.side && side != null && !side.equals(_r.side)) return false;
            // amount and price are compared by value, and a null on this side is skipped in the
            // same way.
            if (amount != _r.amount && amount != null && !amount.equals(_r.amount)) return false;
            if (price != _r.price && price != null && !price.equals(_r.price)) return false;
            if (partyID != _r.partyID && partyID != null && !partyID.equals(_r.partyID)) return false;
            if (orderID != _r.orderID && orderID != null && !orderID.equals(_r.orderID)) return false;
            if (clOrdID != _r.clOrdID && clOrdID != null && !clOrdID.equals(_r.clOrdID)) return false;
            if (execID != _r.execID && execID != null && !execID.equals(_r.execID)) return false;
            if (quoteReqID != _r.quoteReqID && quoteReqID != null && !quoteReqID.equals(_r.quoteReqID)) return false;
            // The dates compare as full 64-bit values. Equal longs share their low halves, so the
            // truncation in hashCode never separates values that match here.
            if (tradeDate != _r.tradeDate) return false;
            if (settlDate != _r.settlDate) return false;
            if (text != _r.text && text != null && !text.equals(_r.text)) return false;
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
     * Compares in declaration order and returns the first nonzero step, or 0 only when all
     * eighteen agree. A null rhs gives -1. Example: two rejects with the same feedID, marketID,
     * isBaseSpecified and side are decided at c4 when ComparatorUtil ranks their amounts
     * differently, and price is never read.
     */
    public int compareTo(RejectOrder rhs) {

        if (rhs == null) return -1;
        int c0 = ComparatorUtil.compareTo(feedID, rhs.feedID);
        if (c0 != 0) return c0;
        int c1 = ComparatorUtil.compareTo(marketID, rhs.marketID);
        if (c1 != 0) return c1;
        int c2 = ComparatorUtil.compareTo(isBaseSpecified, rhs.isBaseSpecified);
        if (c2 != 0) return c2;
        // side is dereferenced here, so it must be non-null on this object.
        int c3 = side.compareTo(rhs.side);
        if (c3 != 0) return c3;
        int c4 = ComparatorUtil.compareTo(amount, rhs.amount);
        if (c4 != 0) return c4;
        int c5 = ComparatorUtil.compareTo(price, rhs.price);
        if (c5 != 0) return c5;
        // Each String field is dereferenced, and String.compareTo throws on a null argument, so
        // these must be set on both objects.
        int c6 = partyID.compareTo(rhs.partyID);
        if (c6 != 0) return c6;
        int c7 = orderID.compareTo(rhs.orderID);
        if (c7 != 0) return c7;
        int c8 = clOrdID.compareTo(rhs.clOrdID);
        if (c8 != 0) return c8;
        int c9 = execID.compareTo(rhs.execID);
        if (c9 != 0) return c9;
        int c10 = quoteReqID.compareTo(rhs.quoteReqID);
        if (c10 != 0) return c10;
        int c11 = ComparatorUtil.compareTo(tradeDate, rhs.tradeDate);
        if (c11 != 0) return c11;
        int c12 = ComparatorUtil.compareTo(settlDate, rhs.settlDate);
        if (c12 != 0) return c12;
        int c13 = text.compareTo(rhs.text);
        if (c13 != 0) return c13;
        int c14 = ComparatorUtil.compareTo(timeApiClient, rhs.timeApiClient);
        if (c14 != 0) return c14;
        int c15 = ComparatorUtil.compareTo(timeApiServer, rhs.timeApiServer);
        if (c15 != 0) return c15;
        int c16 = ComparatorUtil.compareTo(timeHandler, rhs.timeHandler);
        if (c16 != 0) return c16;
        int c17 = detail.compareTo(rhs.detail);
        if (c17 != 0) return c17;
        return 0;
    }

    /**
     * Uses the same fold as QuoteRequest, h = 5*h + part, across eighteen fields. Booleans add 1
     * or 0, longs add their low 32 bits, and null strings are skipped. Example: feedID 2, marketID
     * 0 and isBaseSpecified false give 2, then 10, then 50, before side is added.
     */
    public int hashCode() {
        int __h = 0;
        __h = 5*__h + feedID;
        __h = 5*__h + marketID;
        __h = 5*__h + (isBaseSpecified?1:0);
        // side, amount and price have no null check, so a default-constructed object throws at
        // amount.
        __h = 5*__h + side.hashCode();
        __h = 5*__h + amount.hashCode();
        __h = 5*__h + price.hashCode();
        if (partyID != null) __h = 5*__h + partyID.hashCode();
        if (orderID != null) __h = 5*__h + orderID.hashCode();
        if (clOrdID != null) __h = 5*__h + clOrdID.hashCode();
        if (execID != null) __h = 5*__h + execID.hashCode();
        if (quoteReqID != null) __h = 5*__h + quoteReqID.hashCode();
        // The cast keeps only the low 32 bits, so 4294967297 adds 1, the same as a date of 1.
        __h = 5*__h + (int)tradeDate;
        __h = 5*__h + (int)settlDate;
        if (text != null) __h = 5*__h + text.hashCode();
        __h = 5*__h + (int)timeApiClient;
        __h = 5*__h + (int)timeApiServer;
        __h = 5*__h + (int)timeHandler;
        if (detail != null) __h = 5*__h + detail.hashCode();
        return __h;
    }

    /**
     * Must read in exactly the order serialize writes, since each read starts where the previous
     * one stopped. side arrives as one byte and Side.get turns it back into a constant.
     */
    public void deserialize(ProtoByteBuffer buffer) {
        feedID = buffer.getInt();
        marketID = buffer.getInt();
        isBaseSpecified = buffer.getBoolean();
        side = Side.get(buffer.getByte());
        amount = buffer.getMFFloat();
        price = buffer.getMFFloat();
        partyID = buffer.getString();
        orderID = buffer.getString();
        clOrdID = buffer.getString();
        execID = buffer.getString();
        quoteReqID = buffer.getString();
        tradeDate = buffer.getLong();
        settlDate = buffer.getLong();
        text = buffer.getString();
        timeApiClient = buffer.getLong();
        timeApiServer = buffer.getLong();
        timeHandler = buffer.getLong();
        detail = buffer.getString();
    }

    /**
     * Writes the payload only, with side as its val byte, so side must be set. Inserting or moving
     * a put here changes the layout that deserialize expects.
     */
    public void serialize(ProtoByteBuffer buffer) {
        buffer.putInt(feedID);
        buffer.putInt(marketID);
        buffer.putBoolean(isBaseSpecified);
        buffer.putByte(side.val);
        buffer.putMFFloat(amount);
        buffer.putMFFloat(price);
        buffer.putString(partyID);
        buffer.putString(orderID);
        buffer.putString(clOrdID);
        buffer.putString(execID);
        buffer.putString(quoteReqID);
        buffer.putLong(tradeDate);
        buffer.putLong(settlDate);
        buffer.putString(text);
        buffer.putLong(timeApiClient);
        buffer.putLong(timeApiServer);
        buffer.putLong(timeHandler);
        buffer.putString(detail);
    }

    /**
     * Wraps dump's output between "<RejectOrder " and ">", using a new TextWriter over a
     * StringBuffer.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        String pfx = "<RejectOrder ";
        TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        this.dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    /**
     * Writes name=value for each field in declaration order inside a push/pop group. pop takes the
     * state that push returned, so the two must stay paired.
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
        wr.write_raw("side=");
        wr.write_raw(side.toString());
        wr.newfield();
        wr.write_raw("amount=");
        // amount and price print as "null" when absent, while side.toString above needs side set.
        if (amount != null) {
            wr.write_raw(amount.toString());
        } else  {
            wr.write_raw("null");
        }
        wr.newfield();
        wr.write_raw("price=");
        if (price != null) {
            wr.write_raw(price.toString());
        } else  {
            wr.write_raw("null");
        }
        wr.newfield();
        wr.write_raw("partyID=");
        wr.write(partyID);
        wr.newfield();
        wr.write_raw("orderID=");
        wr.write(orderID);
        wr.newfield();
        wr.write_raw("clOrdID=");
        wr.write(clOrdID);
        wr.newfield();
        wr.write_raw("execID=");
        wr.write(execID);
        wr.newfield();
        wr.write_raw("quoteReqID=");
        wr.write(quoteReqID);
        wr.newfield();
        wr.write_raw("tradeDate=");
        wr.write(tradeDate);
        wr.newfield();
        wr.write_raw("settlDate=");
        wr.write(settlDate);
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
