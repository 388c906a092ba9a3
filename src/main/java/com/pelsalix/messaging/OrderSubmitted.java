/*
 * Carries one order-submission report as public fields and copies it to and from a
 * ProtoByteBuffer. serialize writes the thirteen fields in declaration order with no header, and
 * deserialize reads them back in that order, so the two must change together. getMsgType returns
 * -1, so any frame and ID come from a caller. equals, compareTo and hashCode walk the same fields
 * in declaration order, and toString puts the output of dump between "<OrderSubmitted " and ">".
 */
package com.pelsalix.messaging;

import com.pelsalix.api.OrderStatus;
import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.MFFloat;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class OrderSubmitted implements IMessage, Comparable<OrderSubmitted>, Serializable {
    public int sequenceID;
    public long orderID;
    public String clOrdID;
    public String exOrdID;
    public String modelID;
    public MFFloat amount;
    public OrderStatus ordStatus;
    public long timeExchange;
    public long timeHandler;
    public long timeApiServer;
    public long timeApiClient;
    public int feedID;
    public int marketID;

    @Override
   public int getMsgType() { return -1; }

    /**
     * Sets ordStatus to PARTIALLY_FILLED because serialize, hashCode, compareTo and dump call
     * methods on it without a check. amount is left null, and hashCode calls amount.hashCode()
     * directly, so a default-built object needs an amount before it is hashed.
     */
    public OrderSubmitted() {
        ordStatus = OrderStatus.PARTIALLY_FILLED;
    }
    protected OrderSubmitted (ProtoByteBuffer buffer) { deserialize(buffer); }
    public OrderSubmitted (
        int sequenceID,
        long orderID,
        String clOrdID,
        String exOrdID,
        String modelID,
        MFFloat amount,
        OrderStatus ordStatus,
        long timeExchange,
        long timeHandler,
        long timeApiServer,
        long timeApiClient,
        int feedID,
        int marketID)
    {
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
     * A null argument, or one of another class, leaves other null and returns false. Each
     * reference field counts as equal when both sides are null or equal by value; primitives are
     * compared with ==.
     */
    @Override
   public boolean equals (Object rhs) {
        if (this==rhs) return true;
        OrderSubmitted other = null;

        try {
            other = (OrderSubmitted)rhs;
        } catch (ClassCastException ex) {}

        if (other!=null)
        {
            if (sequenceID != other.sequenceID) return false;
            if (orderID != other.orderID) return false;
            if (clOrdID != other.clOrdID && (clOrdID == null || !clOrdID.equals(other.clOrdID))) return false;
            if (exOrdID != other.exOrdID && (exOrdID == null || !exOrdID.equals(other.exOrdID))) return false;
            if (modelID != other.modelID && (modelID == null || !modelID.equals(other.modelID))) return false;
            // amount is compared by value, so two separately read but equal amounts make the
            // objects equal.
            if (amount != other.amount && (amount == null || !amount.equals(other.amount))) return false;
            if (ordStatus != other.ordStatus && (ordStatus == null || !ordStatus.equals(other.ordStatus))) return false;
            if (timeExchange != other.timeExchange) return false;
            if (timeHandler != other.timeHandler) return false;
            if (timeApiServer != other.timeApiServer) return false;
            if (timeApiClient != other.timeApiClient) return false;
            if (feedID != other.feedID) return false;
            if (marketID != other.marketID) return false;
            return true;
        }

        return false;
    }

    /**
     * Compares field by field in declaration order and returns the first nonzero result; a null
     * rhs sorts after this. The three strings use String.compareTo and ordStatus uses enum order,
     * so all four must be non-null on both sides or a NullPointerException is thrown, even though
     * equals accepts those nulls.
     */
    @Override
   public int compareTo (OrderSubmitted rhs) {
        if (rhs == null) return -1;
        int c0 = ComparatorUtil.compareTo(this.sequenceID, rhs.sequenceID);
        if (c0 != 0) return c0;
        int c1 = ComparatorUtil.compareTo(this.orderID, rhs.orderID);
        if (c1 != 0) return c1;
        // Example: clOrdID "A1" against "A2" gives '1' - '2' = -1 here, and the fields after it
        // are never read.
        int c2 = clOrdID.compareTo(rhs.clOrdID);
        if (c2 != 0) return c2;
        int c3 = exOrdID.compareTo(rhs.exOrdID);
        if (c3 != 0) return c3;
        int c4 = modelID.compareTo(rhs.modelID);
        if (c4 != 0) return c4;
        // amount is compared by value here, as in equals.
        int c5 = ComparatorUtil.compareTo(this.amount, rhs.amount);
        if (c5 != 0) return c5;
        int c6 = ordStatus.compareTo(rhs.ordStatus);
        if (c6 != 0) return c6;
        int c7 = ComparatorUtil.compareTo(this.timeExchange, rhs.timeExchange);
        if (c7 != 0) return c7;
        int c8 = ComparatorUtil.compareTo(this.timeHandler, rhs.timeHandler);
        if (c8 != 0) return c8;
        int c9 = ComparatorUtil.compareTo(this.timeApiServer, rhs.timeApiServer);
        if (c9 != 0) return c9;
        int c10 = ComparatorUtil.compareTo(this.timeApiClient, rhs.timeApiClient);
        if (c10 != 0) return c10;
        int c11 = ComparatorUtil.compareTo(this.feedID, rhs.feedID);
        if (c11 != 0) return c11;
        int c12 = ComparatorUtil.compareTo(this.marketID, rhs.marketID);
        if (c12 != 0) return c12;
        return 0;
    }

    /**
     * Combines the fields as hash = 5*hash + value, with each long cut to its low 32 bits and a
     * null string skipped rather than counted as zero. amount and ordStatus are called directly
     * and must be non-null. Example: sequenceID 2 and orderID 3 give 2, then 13; with clOrdID null
     * and exOrdID set, exOrdID's hash is added to 13*5.
     */
    @Override
   public int hashCode () {
        int hash = 0;
        hash = (5 * hash) + sequenceID;
        hash = (5 * hash) + (int)orderID;
        if (clOrdID != null) hash = (5 * hash) + clOrdID.hashCode();
        if (exOrdID != null) hash = (5 * hash) + exOrdID.hashCode();
        if (modelID != null) hash = (5 * hash) + modelID.hashCode();
        hash = (5 * hash) + amount.hashCode();
        hash = (5 * hash) + ordStatus.hashCode();
        hash = (5 * hash) + (int)timeExchange;
        hash = (5 * hash) + (int)timeHandler;
        hash = (5 * hash) + (int)timeApiServer;
        hash = (5 * hash) + (int)timeApiClient;
        hash = (5 * hash) + feedID;
        hash = (5 * hash) + marketID;
        return hash;
    }

    /**
     * Reads in the order serialize writes: an int, a long, three strings, an MFFloat, a status
     * byte, four longs and two ints. The byte becomes a constant through OrderStatus.get. Unlike
     * OrderRejected, the status byte sits before the timestamps and nothing follows marketID.
     */
    @Override
   public void deserialize (ProtoByteBuffer buffer) {
        sequenceID = buffer.getInt();
        orderID = buffer.getLong();
        clOrdID = buffer.getString();
        exOrdID = buffer.getString();
        modelID = buffer.getString();
        amount = buffer.getMFFloat();
        ordStatus = OrderStatus.get(buffer.getByte());
        timeExchange = buffer.getLong();
        timeHandler = buffer.getLong();
        timeApiServer = buffer.getLong();
        timeApiClient = buffer.getLong();
        feedID = buffer.getInt();
        marketID = buffer.getInt();
    }

    /**
     * Writes the body only. ordStatus.val is read directly, so ordStatus must be non-null, and the
     * byte must stay at this position to match deserialize.
     */
    @Override
   public void serialize (ProtoByteBuffer buffer) {
        buffer.putInt(sequenceID);
        buffer.putLong(orderID);
        buffer.putString(clOrdID);
        buffer.putString(exOrdID);
        buffer.putString(modelID);
        buffer.putMFFloat(amount);
        buffer.putByte(ordStatus.val);
        buffer.putLong(timeExchange);
        buffer.putLong(timeHandler);
        buffer.putLong(timeApiServer);
        buffer.putLong(timeApiClient);
        buffer.putInt(feedID);
        buffer.putInt(marketID);
    }

    /**
     * Yields "<OrderSubmitted ", then dump's bracketed fields, then ">".
     */
    @Override
   public String toString () {
        StringBuffer buf = new StringBuffer();
        String pfx = "<OrderSubmitted ";
        TextWriter wr = new TextWriter(buf, true, 0);

        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");

        return buf.toString();
    }

    /**
     * Writes each field as its name, then =, then its value between a paired push and pop of the
     * saved state. amount is printed through its own toString or as the text null, while
     * ordStatus.toString() is called without a check.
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
        wr.write_raw("exOrdID=");
        wr.write(exOrdID);
        wr.newfield();
        wr.write_raw("modelID=");
        wr.write(modelID);
        wr.newfield();
        wr.write_raw("amount=");
        if (amount != null) wr.write_raw(amount.toString()); else wr.write_raw("null");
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
        wr.pop(")", state);
    } // dump

    private static final long serialVersionUID = 1527716234L;
}
