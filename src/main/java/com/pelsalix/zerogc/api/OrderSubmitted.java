/*
 * Holds one submitted-order record as public mutable fields and moves it to and from a
 * ZeroGCProtoByteBuffer in a fixed order: sequenceID, orderID, clOrdID, exOrdID, modelID, amount
 * as an MFFloat, ordStatus as one byte, the four time stamps, feedID and marketID.
 * deserializeZeroGC reuses the MFString and MFFloat objects already held, allocating each only
 * when null, so one instance can be refilled repeatedly. serialize writes only these fields;
 * OrderSubmittedMessage adds the frame header and userID around them. equals, compareTo, hashCode
 * and dump walk the same fields in declaration order.
 */
package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.OrderStatus;
import java.io.Serializable;

public final class OrderSubmitted implements IMessage, Comparable<OrderSubmitted>, Serializable {
    private static final long serialVersionUID = 1523549043L;

    /**
     * Returns -1 instead of a message ID; the frame's type is written by
     * OrderSubmittedMessage.serialize.
     */
    @Override
    public int getMsgType() { return -1; }

    /**
     * ordStatus starts as PARTIALLY_FILLED, while every other field keeps its Java default, so the
     * MFString and MFFloat fields are null until deserialized or set.
     */
    public OrderSubmitted() {
        ordStatus = OrderStatus.PARTIALLY_FILLED;

    }

    /**
     * Deserialize (unmarshal) constructor.
     *
     * @param buffer The buffer containing the message
     */
    protected OrderSubmitted(ZeroGCProtoByteBuffer buffer) {
        // The object fields are still null at this point, so deserializeZeroGC allocates each one
        // before filling it.
        deserializeZeroGC(buffer);
    }

    //Full property constructor
    public OrderSubmitted(int sequenceID, long orderID, MFString clOrdID, MFString exOrdID, MFString modelID, MFFloat amount, OrderStatus ordStatus, long timeExchange, long timeHandler, long timeApiServer, long timeApiClient, int feedID, int marketID) {
        // Keeps the passed MFString and MFFloat references, so the caller and this object share
        // them.
        this.sequenceID = sequenceID;
        this.orderID = orderID;
        this.clOrdID = clOrdID;
        this.exOrdID = exOrdID;
        this.modelID = modelID;
        this.amount = amount;
        this.ordStatus = ordStatus;
        this.timeExchange = timeExchange;
        this.timeHandler = timeHandler;
        this.timeApiServer = timeApiServer;
        this.timeApiClient = timeApiClient;
        this.feedID = feedID;
        this.marketID = marketID;
    }

    /**
     * Performs a deep copy from the other object.
     */
    public void deepCopy(OrderSubmitted src) {
        // Copies values into this object's existing MFString and MFFloat instances, so clOrdID,
        // exOrdID, modelID and amount must be non-null in both this object and src; ordStatus is
        // assigned by reference.
        sequenceID = src.sequenceID;
        orderID = src.orderID;
        clOrdID.deepCopy(src.clOrdID);
        exOrdID.deepCopy(src.exOrdID);
        modelID.deepCopy(src.modelID);
        amount.deepCopy(src.amount);
        ordStatus = src.ordStatus;
        timeExchange = src.timeExchange;
        timeHandler = src.timeHandler;
        timeApiServer = src.timeApiServer;
        timeApiClient = src.timeApiClient;
        feedID = src.feedID;
        marketID = src.marketID;
    }

    /**
     * A failed cast leaves _r null, so an object of any other type, or null, compares unequal.
     */
    public boolean equals(Object rhs) {
        if (this == rhs)
            return true;

        OrderSubmitted _r = null;
        try {
            _r = (OrderSubmitted)rhs;
        } catch (java.lang.ClassCastException ex) {
        }

        if (_r != null) {
            if (sequenceID != _r.sequenceID)
                return false;
            if (orderID != _r.orderID)
                return false;
            if (clOrdID != _r.clOrdID && clOrdID != null && !clOrdID.equals(_r.clOrdID))
                return false;
            if (exOrdID != _r.exOrdID && exOrdID != null && !exOrdID.equals(_r.exOrdID))
                return false;
            if (modelID != _r.modelID && modelID != null && !modelID.equals(_r.modelID))
                return false;
            // amount is compared by value, so separate MFFloat objects with equal values are equal.
            if (amount != _r.amount && amount != null && !amount.equals(_r.amount))
                return false;
            if (ordStatus != _r.ordStatus && ordStatus != null && !ordStatus.equals(_r.ordStatus))
                return false;
            if (timeExchange != _r.timeExchange)
                return false;
            if (timeHandler != _r.timeHandler)
                return false;
            if (timeApiServer != _r.timeApiServer)
                return false;
            if (timeApiClient != _r.timeApiClient)
                return false;
            if (feedID != _r.feedID)
                return false;
            if (marketID != _r.marketID)
                return false;
            return true;
        }

        return false;
    }

    /**
     * Lexicographic over the fields in declaration order, returning the first nonzero result. Two
     * records that match up to modelID but differ in amount return ComparatorUtil's result for
     * amount and never reach ordStatus or the time stamps. The three MFString fields and ordStatus
     * are called directly, so they must be non-null on this side. A null rhs returns -1.
     */
    public int compareTo(OrderSubmitted rhs) {
        if (rhs == null)
            return -1;
        int c0 = ComparatorUtil.compareTo(sequenceID, rhs.sequenceID);
        if (c0 != 0)
            return c0;
        int c1 = ComparatorUtil.compareTo(orderID, rhs.orderID);
        if (c1 != 0)
            return c1;
        int c2 = clOrdID.compareTo(rhs.clOrdID);
        if (c2 != 0)
            return c2;
        int c3 = exOrdID.compareTo(rhs.exOrdID);
        if (c3 != 0)
            return c3;
        int c4 = modelID.compareTo(rhs.modelID);
        if (c4 != 0)
            return c4;
        int c5 = ComparatorUtil.compareTo(amount, rhs.amount);
        if (c5 != 0)
            return c5;
        int c6 = ordStatus.compareTo(rhs.ordStatus);
        if (c6 != 0)
            return c6;
        int c7 = ComparatorUtil.compareTo(timeExchange, rhs.timeExchange);
        if (c7 != 0)
            return c7;
        int c8 = ComparatorUtil.compareTo(timeHandler, rhs.timeHandler);
        if (c8 != 0)
            return c8;
        int c9 = ComparatorUtil.compareTo(timeApiServer, rhs.timeApiServer);
        if (c9 != 0)
            return c9;
        int c10 = ComparatorUtil.compareTo(timeApiClient, rhs.timeApiClient);
        if (c10 != 0)
            return c10;
        int c11 = ComparatorUtil.compareTo(feedID, rhs.feedID);
        if (c11 != 0)
            return c11;
        int c12 = ComparatorUtil.compareTo(marketID, rhs.marketID);
        if (c12 != 0)
            return c12;

        return 0;
    }

    /**
     * Multiplies the running value by 5 and adds each field in turn; sequenceID 2 and orderID 1
     * give 5*2+1 = 11 after two steps. Long fields add only their low 32 bits, and a null MFString
     * field is skipped rather than counted. amount and ordStatus are hashed without a null check,
     * so they must be set.
     */
    public int hashCode() {
        int __h = 0;
        __h = 5 * __h + sequenceID;
        __h = 5 * __h + (int)orderID;
        if (clOrdID != null)
            __h = 5 * __h + clOrdID.hashCode();
        if (exOrdID != null)
            __h = 5 * __h + exOrdID.hashCode();
        if (modelID != null)
            __h = 5 * __h + modelID.hashCode();
        __h = 5 * __h + amount.hashCode();
        __h = 5 * __h + ordStatus.hashCode();
        __h = 5 * __h + (int)timeExchange;
        __h = 5 * __h + (int)timeHandler;
        __h = 5 * __h + (int)timeApiServer;
        __h = 5 * __h + (int)timeApiClient;
        __h = 5 * __h + feedID;
        __h = 5 * __h + marketID;

        return __h;
    }

    /**
     * Reads fields in the order serialize writes them; the two methods must change together or
     * every later field is misread.
     */
    @Override
    public void deserializeZeroGC(ZeroGCProtoByteBuffer buffer) {
        sequenceID = buffer.getInt();
        orderID = buffer.getLong();
        if (clOrdID == null)
            clOrdID = new MFString();
        buffer.getMFString(clOrdID);
        if (exOrdID == null)
            exOrdID = new MFString();
        buffer.getMFString(exOrdID);
        if (modelID == null)
            modelID = new MFString();
        buffer.getMFString(modelID);
        // Like the MFString fields, amount is allocated once and then refilled in place by
        // getMFFloat.
        if (amount == null)
            amount = new MFFloat();
        buffer.getMFFloat(amount);
        // ordStatus arrives as one byte mapped back through OrderStatus.get; on the wire it sits
        // between amount and timeExchange.
        ordStatus = OrderStatus.get(buffer.getByte());
        timeExchange = buffer.getLong();
        timeHandler = buffer.getLong();
        timeApiServer = buffer.getLong();
        timeApiClient = buffer.getLong();
        feedID = buffer.getInt();
        marketID = buffer.getInt();
    }

    @Override
    public void serialize(ZeroGCProtoByteBuffer buffer) {
        buffer.putInt(sequenceID);
        buffer.putLong(orderID);
        buffer.putMFString(clOrdID);
        buffer.putMFString(exOrdID);
        buffer.putMFString(modelID);
        buffer.putMFFloat(amount);
        // Written as the single byte ordStatus.val, the value that OrderStatus.get reads back.
        buffer.putByte(ordStatus.val);
        buffer.putLong(timeExchange);
        buffer.putLong(timeHandler);
        buffer.putLong(timeApiServer);
        buffer.putLong(timeApiClient);
        buffer.putInt(feedID);
        buffer.putInt(marketID);
    }

    /**
     * Create string represention of contents.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        String pfx = "<OrderSubmitted ";
        TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    protected void dump(TextWriter wr) {
        TextWriter.State __state;
        __state = wr.push("(", true);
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
        wr.write_raw("modelID=");
        wr.write(modelID);
        wr.newfield();
        wr.write_raw("amount=");
        // amount is the only field here with an explicit null branch, which prints the literal
        // text null.
        if (amount != null) {
            wr.write_raw(amount.toString());
        } else {
            wr.write_raw("null");
        }
        wr.newfield();
        wr.write_raw("ordStatus=");
        wr.write_raw(ordStatus.toString());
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
        wr.pop(")", __state);
    }

    /**
     * serialize, deserializeZeroGC, equals, compareTo, hashCode, deepCopy and dump each list these
     * fields, so a new field must be added to all of them.
     */
    public int sequenceID;
    public long orderID;
    public MFString clOrdID;
    public MFString exOrdID;
    public MFString modelID;
    public MFFloat amount;
    public OrderStatus ordStatus;
    public long timeExchange;
    public long timeHandler;
    public long timeApiServer;
    public long timeApiClient;
    public int feedID;
    public int marketID;
}
