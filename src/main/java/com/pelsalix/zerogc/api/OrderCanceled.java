/*
 * Holds one order-cancel event (order and client ids, text ids, time values, feed and market
 * numbers, side, amount, price and cancel reason) and moves it to and from a ZeroGCProtoByteBuffer
 * without any framing of its own. serialize and deserializeZeroGC walk one fixed field order, so a
 * change to either must be mirrored in the other. On read, the MFString and MFFloat fields are
 * filled in place and created only when null. getMsgType returns -1; the message id and header
 * come from OrderCanceledMessage, which carries this class as its body.
 */
package com.pelsalix.zerogc.api;

import com.pelsalix.api.CancelReason;
import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.Side;
import java.io.Serializable;

public final class OrderCanceled implements IMessage, Comparable<OrderCanceled>, Serializable {

    private static final long serialVersionUID = 1523549043L;

    public int sequenceID;

    public long orderID;

    public MFString clOrdID;

    public MFString exOrdID;

    public MFString cxlID;

    public MFString modelID;

    public long timeExchange;

    public long timeHandler;

    public long timeApiServer;

    public long timeApiClient;

    public int feedID;

    public int marketID;

    public Side side;

    public MFFloat amount;

    public MFFloat price;

    public CancelReason reason;

    public int getMsgType() {
        return -1;
    }

    ;

    /**
     * Only side and reason get defaults; the MFString and MFFloat fields stay null until
     * deserializeZeroGC or a caller sets them.
     */
    public OrderCanceled() {
        side = Side.BID;
        reason = CancelReason.CANCEL_REQUESTED;
    }

    /**
     * The defaults of the no-arg constructor are not applied here; deserializeZeroGC sets side and
     * reason from the buffer and allocates every MF field, since all are null at this point.
     */
    protected OrderCanceled(ZeroGCProtoByteBuffer buffer) {
        deserializeZeroGC(buffer);
    }

    /**
     * The passed MFString and MFFloat objects are stored by reference, not copied, so they stay
     * shared with the caller.
     */
    public OrderCanceled(int sequenceID, long orderID, MFString clOrdID, MFString exOrdID, MFString cxlID,
                         MFString modelID, long timeExchange, long timeHandler, long timeApiServer,
                         long timeApiClient, int feedID, int marketID, Side side, MFFloat amount, MFFloat price,
                         CancelReason reason) {
        this.sequenceID = sequenceID;
        this.orderID = orderID;
        this.clOrdID = clOrdID;
        this.exOrdID = exOrdID;
        this.cxlID = cxlID;
        this.modelID = modelID;
        this.timeExchange = timeExchange;
        this.timeHandler = timeHandler;
        this.timeApiServer = timeApiServer;
        this.timeApiClient = timeApiClient;
        this.feedID = feedID;
        this.marketID = marketID;
        this.side = side;
        this.amount = amount;
        this.price = price;
        this.reason = reason;
    }

    /**
     * Primitive and enum fields are assigned, while the four MFString and two MFFloat fields are
     * copied into this object's existing instances, which must therefore be non-null.
     */
    public void deepCopy(OrderCanceled src) {
        sequenceID = src.sequenceID;
        orderID = src.orderID;
        clOrdID.deepCopy(src.clOrdID);
        exOrdID.deepCopy(src.exOrdID);
        cxlID.deepCopy(src.cxlID);
        modelID.deepCopy(src.modelID);
        timeExchange = src.timeExchange;
        timeHandler = src.timeHandler;
        timeApiServer = src.timeApiServer;
        timeApiClient = src.timeApiClient;
        feedID = src.feedID;
        marketID = src.marketID;
        side = src.side;
        amount.deepCopy(src.amount);
        price.deepCopy(src.price);
        reason = src.reason;
    }

    public boolean equals(final Object rhs) {
        if (this == rhs) {
            return true;
        }
        // A failed cast leaves other null, so null or an object of another type makes equals
        // return false.
        OrderCanceled other = null;
        try {
            other = (OrderCanceled) rhs;
        } catch (ClassCastException ex) {

        }
        if (other != null) {
            if (sequenceID != other.sequenceID) {
                return false;
            }
            if (orderID != other.orderID) {
                return false;
            }
            // Each reference field fails the match only when this side's value is non-null and not
            // equal to the other's; a null on this side passes that field.
            if (clOrdID != other.clOrdID && clOrdID != null && !clOrdID.equals(other.clOrdID)) {
                return false;
            }
            if (exOrdID != other.exOrdID && exOrdID != null && !exOrdID.equals(other.exOrdID)) {
                return false;
            }
            if (cxlID != other.cxlID && cxlID != null && !cxlID.equals(other.cxlID)) {
                return false;
            }
            if (modelID != other.modelID && modelID != null && !modelID.equals(other.modelID)) {
                return false;
            }
            if (timeExchange != other.timeExchange) {
                return false;
            }
            if (timeHandler != other.timeHandler) {
                return false;
            }
            if (timeApiServer != other.timeApiServer) {
                return false;
            }
            if (timeApiClient != other.timeApiClient) {
                return false;
            }
            if (feedID != other.feedID) {
                return false;
            }
            if (marketID != other.marketID) {
                return false;
            }
            if (side != other.side && side != null && !side.equals(other.side)) {
                return false;
            }
            // amount and price are compared by value, in the same way as the text fields.
            if (amount != other.amount && amount != null && !amount.equals(other.amount)) {
                return false;
            }
            if (price != other.price && price != null && !price.equals(other.price)) {
                return false;
            }
            if (reason != other.reason && reason != null && !reason.equals(other.reason)) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Fields are compared in declaration order and the first difference wins: with equal
     * sequenceID 7 and orderID 10 against 12, the result is ComparatorUtil's answer for 10 against
     * 12, and no later field is looked at.
     */
    public int compareTo(OrderCanceled rhs) {
        if (rhs == null) {
            return -1;
        }
        int c0;
        c0 = ComparatorUtil.compareTo(sequenceID, rhs.sequenceID);
        if (c0 != 0) {
            return c0;
        }
        int c1;
        c1 = ComparatorUtil.compareTo(orderID, rhs.orderID);
        if (c1 != 0) {
            return c1;
        }
        int c2;
        // Text ids, side and reason use their own compareTo, so they must be non-null on this side
        // once earlier fields tie; amount and price go through ComparatorUtil instead.
        c2 = clOrdID.compareTo(rhs.clOrdID);
        if (c2 != 0) {
            return c2;
        }
        int c3;
        c3 = exOrdID.compareTo(rhs.exOrdID);
        if (c3 != 0) {
            return c3;
        }
        int c4;
        c4 = cxlID.compareTo(rhs.cxlID);
        if (c4 != 0) {
            return c4;
        }
        int c5;
        c5 = modelID.compareTo(rhs.modelID);
        if (c5 != 0) {
            return c5;
        }
        int c6;
        c6 = ComparatorUtil.compareTo(timeExchange, rhs.timeExchange);
        if (c6 != 0) {
            return c6;
        }
        int c7;
        c7 = ComparatorUtil.compareTo(timeHandler, rhs.timeHandler);
        if (c7 != 0) {
            return c7;
        }
        int c8;
        c8 = ComparatorUtil.compareTo(timeApiServer, rhs.timeApiServer);
        if (c8 != 0) {
            return c8;
        }
        int c9;
        c9 = ComparatorUtil.compareTo(timeApiClient, rhs.timeApiClient);
        if (c9 != 0) {
            return c9;
        }
        int c10;
        c10 = ComparatorUtil.compareTo(feedID, rhs.feedID);
        if (c10 != 0) {
            return c10;
        }
        int c11;
        c11 = ComparatorUtil.compareTo(marketID, rhs.marketID);
        if (c11 != 0) {
            return c11;
        }
        int c12;
        c12 = side.compareTo(rhs.side);
        if (c12 != 0) {
            return c12;
        }
        int c13;
        c13 = ComparatorUtil.compareTo(amount, rhs.amount);
        if (c13 != 0) {
            return c13;
        }
        int c14;
        c14 = ComparatorUtil.compareTo(price, rhs.price);
        if (c14 != 0) {
            return c14;
        }
        int c15;
        c15 = reason.compareTo(rhs.reason);
        if (c15 != 0) {
            return c15;
        }
        return 0;
    }

    /**
     * Each field folds in as hash = 5 * hash + value, with longs cast to int so only their low 32
     * bits count: an orderID of 2^32 + 1 adds the same as 1. Null text ids are skipped rather than
     * adding 0, while side, amount, price and reason are hashed unconditionally and must be set.
     */
    public int hashCode() {
        int hash = 0;
        hash = (5 * hash) + sequenceID;
        hash = (5 * hash) + (int) orderID;
        if (clOrdID != null) {
            hash = (5 * hash) + clOrdID.hashCode();
        }
        if (exOrdID != null) {
            hash = (5 * hash) + exOrdID.hashCode();
        }
        if (cxlID != null) {
            hash = (5 * hash) + cxlID.hashCode();
        }
        if (modelID != null) {
            hash = (5 * hash) + modelID.hashCode();
        }
        hash = (5 * hash) + (int) timeExchange;
        hash = (5 * hash) + (int) timeHandler;
        hash = (5 * hash) + (int) timeApiServer;
        hash = (5 * hash) + (int) timeApiClient;
        hash = (5 * hash) + feedID;
        hash = (5 * hash) + marketID;
        hash = (5 * hash) + side.hashCode();
        hash = (5 * hash) + amount.hashCode();
        hash = (5 * hash) + price.hashCode();
        hash = (5 * hash) + reason.hashCode();
        return hash;
    }

    /**
     * Reads in exactly the order serialize writes: an int, a long, four MF strings, four longs,
     * two ints, a side byte, two MF floats and a reason byte.
     */
    public void deserializeZeroGC(ZeroGCProtoByteBuffer buffer) {
        {
            sequenceID = buffer.getInt();
        }
        {
            orderID = buffer.getLong();
        }
        {
            // A new MFString is made only when the field is null; otherwise the existing object is
            // handed to getMFString to be filled.
            if (clOrdID == null) {
                clOrdID = new MFString();
            }
            buffer.getMFString(clOrdID);
        }
        {
            if (exOrdID == null) {
                exOrdID = new MFString();
            }
            buffer.getMFString(exOrdID);
        }
        {
            if (cxlID == null) {
                cxlID = new MFString();
            }
            buffer.getMFString(cxlID);
        }
        {
            if (modelID == null) {
                modelID = new MFString();
            }
            buffer.getMFString(modelID);
        }
        {
            timeExchange = buffer.getLong();
        }
        {
            timeHandler = buffer.getLong();
        }
        {
            timeApiServer = buffer.getLong();
        }
        {
            timeApiClient = buffer.getLong();
        }
        {
            feedID = buffer.getInt();
        }
        {
            marketID = buffer.getInt();
        }
        {
            // The side byte is the val that serialize writes, mapped back to the enum with
            // Side.get.
            side = Side.get(buffer.getByte());
        }
        {
            if (amount == null) {
                amount = new MFFloat();
            }
            buffer.getMFFloat(amount);
        }
        {
            if (price == null) {
                price = new MFFloat();
            }
            buffer.getMFFloat(price);
        }
        {
            reason = CancelReason.get(buffer.getByte());
        }

    }

    /**
     * Writes only the body: there is no clear and no header here, so the caller supplies any
     * framing, as OrderCanceledMessage.serialize does around this call.
     */
    public void serialize(ZeroGCProtoByteBuffer buffer) {
        {
            buffer.putInt(sequenceID);
        }
        {
            buffer.putLong(orderID);
        }
        {
            buffer.putMFString(clOrdID);
        }
        {
            buffer.putMFString(exOrdID);
        }
        {
            buffer.putMFString(cxlID);
        }
        {
            buffer.putMFString(modelID);
        }
        {
            buffer.putLong(timeExchange);
        }
        {
            buffer.putLong(timeHandler);
        }
        {
            buffer.putLong(timeApiServer);
        }
        {
            buffer.putLong(timeApiClient);
        }
        {
            buffer.putInt(feedID);
        }
        {
            buffer.putInt(marketID);
        }
        {
            // side and reason are written as their val bytes, so both must be non-null.
            buffer.putByte(side.val);
        }
        {
            buffer.putMFFloat(amount);
        }
        {
            buffer.putMFFloat(price);
        }
        {
            buffer.putByte(reason.val);
        }

    }

    /**
     * Produces "<OrderCanceled " followed by the parenthesised field list from dump and a closing
     * ">".
     */
    public String toString() {
        final StringBuffer buf = new StringBuffer();
        final String pfx = "<OrderCanceled ";
        final TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    /**
     * Writes every field as name=value in declaration order; amount and price print "null" when
     * absent, while side and reason go through toString and so must be set.
     */
    protected void dump(TextWriter wr) {
        final TextWriter.State state = wr.push("(", true);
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
        wr.write_raw("exOrdID=");
        wr.write(exOrdID);
        wr.newfield();
        wr.write_raw("cxlID=");
        wr.write(cxlID);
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
        wr.write_raw("side=");
        wr.write_raw(side.toString());
        wr.newfield();
        wr.write_raw("amount=");
        if (amount != null) {
            wr.write_raw(amount.toString());
        } else {
            wr.write_raw("null");
        }
        wr.newfield();
        wr.write_raw("price=");
        if (price != null) {
            wr.write_raw(price.toString());
        } else {
            wr.write_raw("null");
        }
        wr.newfield();
        wr.write_raw("reason=");
        wr.write_raw(reason.toString());
        wr.pop(")", state);
    }

}
