/*
 * Holds one order-received record: order, client and model identifiers, two timestamps, feed and
 * market ids, side, amount, price, order type and time in force. It moves that record to and from
 * a ZeroGCProtoByteBuffer. Each of the three enums travels as one byte, written from its val field
 * and read back through its static get lookup. The MFString and MFFloat fields are filled in
 * place, reusing any instances already held. serialize and deserializeZeroGC must keep the same
 * field order. compareTo orders by the fields in declaration order and hashCode mixes each of
 * them. Like OrderDone, the record reports type -1 and is framed by OrderReceivedMessage.
 */
package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.OrderType;
import com.pelsalix.api.Side;
import com.pelsalix.api.TimeInForce;
import java.io.Serializable;

/**
 * Order received subtypes
 */
public final class OrderReceived implements IMessage, Comparable<OrderReceived>, Serializable
{
    /**
     * Java serialization version, shared with the other message classes in this package.
     */
    private static final long serialVersionUID = 1523549043L;

    /** sequenceID */
    public int sequenceID;

    /** orderID */
    public long orderID;

    /** clOrdID */
    public MFString clOrdID;

    /** modelID */
    public MFString modelID;

    /** timeApiServer */
    public long timeApiServer;

    /** timeApiClient */
    public long timeApiClient;

    /** feedID */
    public int feedID;

    /** marketID */
    public int marketID;

    /** side */
    public Side side;

    /** amount */
    public MFFloat amount;

    /** price */
    public MFFloat price;

    /** ordType */
    public OrderType ordType;

    /** timeInForce */
    public TimeInForce timeInForce;

    /**
     * -1 because the tag is supplied by the wrapping OrderReceivedMessage.
     */
    @Override
    public int getMsgType() { return -1; }

    /**
     * Constructor for an empty, uninitialized object
     */
    public OrderReceived()
    {
        // Defaults make the three enum fields non-null on an empty object, because serialize,
        // compareTo, hashCode and dump all call methods on them. The string and float fields stay
        // null.
        this.side = Side.BID;
        this.ordType = OrderType.MARKET;
        this.timeInForce = TimeInForce.DAY;
    }

    /**
     * Constructor that de-serializes the object from the provided buffer.
     * @param buffer to deserialize from
     */
    protected OrderReceived(final ZeroGCProtoByteBuffer buffer)
    {
        // The default constructor does not run here, so the enums get their values only from the
        // bytes that deserializeZeroGC reads.
        deserializeZeroGC(buffer);
    }

    /**
     * Constructor for an initialized OrderReceived object
     * @param sequenceID sequenceID
     * @param orderID orderID
     * @param clOrdID clOrdID
     * @param modelID modelID
     * @param timeApiServer timeApiServer
     * @param timeApiClient timeApiClient
     * @param feedID feedID
     * @param marketID marketID
     * @param side side
     * @param amount amount
     * @param price price
     * @param ordType ordType
     * @param timeInForce timeInForce
     */
    public OrderReceived(final int sequenceID, final long orderID, final MFString clOrdID, final MFString modelID, final long timeApiServer, final long timeApiClient, final int feedID, final int marketID, final Side side, final MFFloat amount, final MFFloat price, final OrderType ordType, final TimeInForce timeInForce)
    {
        // Stores the references as given; the strings and floats are shared with the caller, not
        // copied.
        this.sequenceID = sequenceID;
        this.orderID = orderID;
        this.clOrdID = clOrdID;
        this.modelID = modelID;
        this.timeApiServer = timeApiServer;
        this.timeApiClient = timeApiClient;
        this.feedID = feedID;
        this.marketID = marketID;
        this.side = side;
        this.amount = amount;
        this.price = price;
        this.ordType = ordType;
        this.timeInForce = timeInForce;
    }

    /**
     * deepCopy method
     * @param src object to copy from
     */
    public void deepCopy(final OrderReceived src)
    {
        // Strings and floats are copied into this object's existing instances, which must be
        // non-null. The enums are plain assignments of shared constants.
        this.sequenceID = src.sequenceID;
        this.orderID = src.orderID;
        this.clOrdID.deepCopy(src.clOrdID);
        this.modelID.deepCopy(src.modelID);
        this.timeApiServer = src.timeApiServer;
        this.timeApiClient = src.timeApiClient;
        this.feedID = src.feedID;
        this.marketID = src.marketID;
        this.side = src.side;
        this.amount.deepCopy(src.amount);
        this.price.deepCopy(src.price);
        this.ordType = src.ordType;
        this.timeInForce = src.timeInForce;
    }

    @Override
    public boolean equals(final Object rhs)
    {
        // Identity shortcut before any field is read.
        if (this == rhs)
            return true;
        // A null rhs casts without error and reaches the final return false; other types are
        // caught and rejected.
        OrderReceived _r = null;
        try {
            _r = (OrderReceived) rhs;
        } catch (final ClassCastException ex) {
            return false;
        }
        if (_r != null) {
            if (this.sequenceID != _r.sequenceID)
                return false;
            if (this.orderID != _r.orderID)
                return false;
            if (this.clOrdID != _r.clOrdID
                && this.clOrdID != null && !this.clOrdID.equals(_r.clOrdID))
                return false;
            if (this.modelID != _r.modelID
                && this.modelID != null && !this.modelID.equals(_r.modelID))
                return false;
            if (this.timeApiServer != _r.timeApiServer)
                return false;
            if (this.timeApiClient != _r.timeApiClient)
                return false;
            if (this.feedID != _r.feedID)
                return false;
            if (this.marketID != _r.marketID)
                return false;
            if (this.side != _r.side
                && this.side != null && !this.side.equals(_r.side))
                return false;
            if (this.amount != _r.amount
                && this.amount != null && !this.amount.equals(_r.amount))
                return false;
            if (this.price != _r.price
                && this.price != null && !this.price.equals(_r.price))
                return false;
            if (this.ordType != _r.ordType
                && this.ordType != null && !this.ordType.equals(_r.ordType))
                return false;
            if (this.timeInForce != _r.timeInForce
                && this.timeInForce != null && !this.timeInForce.equals(_r.timeInForce))
                return false;
            return true;
        }
        return false;
    }

    @Override
    public int compareTo(final OrderReceived rhs)
    {
        int c0, c1, c2, c3, c4, c5, c6, c7, c8, c9, c10, c11, c12;
        if (rhs == null)
            return -1;
        // A null rhs gives -1. Otherwise the first differing field in declaration order decides.
        // For example, with equal sequenceIDs and orderIDs, clOrdID values compared by MFString
        // decide before any timestamp is looked at.
        c0 = ComparatorUtil.compareTo(this.sequenceID, rhs.sequenceID);
        if (c0 !=  0)
            return c0;
        c1 = ComparatorUtil.compareTo(this.orderID, rhs.orderID);
        if (c1 !=  0)
            return c1;
        // Called on this object's own strings, so these must be non-null once the earlier keys
        // tie.
        c2 = this.clOrdID.compareTo(rhs.clOrdID);
        if (c2 !=  0)
            return c2;
        c3 = this.modelID.compareTo(rhs.modelID);
        if (c3 !=  0)
            return c3;
        c4 = ComparatorUtil.compareTo(this.timeApiServer, rhs.timeApiServer);
        if (c4 !=  0)
            return c4;
        c5 = ComparatorUtil.compareTo(this.timeApiClient, rhs.timeApiClient);
        if (c5 !=  0)
            return c5;
        c6 = ComparatorUtil.compareTo(this.feedID, rhs.feedID);
        if (c6 !=  0)
            return c6;
        c7 = ComparatorUtil.compareTo(this.marketID, rhs.marketID);
        if (c7 !=  0)
            return c7;
        // Enum compareTo follows the constants' declaration order in Side, not their byte val.
        c8 = this.side.compareTo(rhs.side);
        if (c8 !=  0)
            return c8;
        // amount and price go through ComparatorUtil rather than a method on the field itself.
        c9 = ComparatorUtil.compareTo(this.amount, rhs.amount);
        if (c9 !=  0)
            return c9;
        c10 = ComparatorUtil.compareTo(this.price, rhs.price);
        if (c10 !=  0)
            return c10;
        c11 = this.ordType.compareTo(rhs.ordType);
        if (c11 !=  0)
            return c11;
        c12 = this.timeInForce.compareTo(rhs.timeInForce);
        if (c12 !=  0)
            return c12;
        return 0;
    }

    @Override
    public int hashCode()
    {
        // Each step is h = 5*h + field. With sequenceID 1 and orderID 2, h becomes 1 and then 7.
        // Longs contribute only their low 32 bits, and a null string adds nothing.
        int __h = 0;
        __h = 5 * __h + this.sequenceID;
        __h = 5 * __h + (int)this.orderID;
        if (this.clOrdID != null)
            __h = 5 * __h + this.clOrdID.hashCode();
        if (this.modelID != null)
            __h = 5 * __h + this.modelID.hashCode();
        __h = 5 * __h + (int)this.timeApiServer;
        __h = 5 * __h + (int)this.timeApiClient;
        __h = 5 * __h + this.feedID;
        __h = 5 * __h + this.marketID;
        // Enum hashCode is Java's identity hash, so the same field values can hash differently
        // from one JVM run to the next.
        __h = 5 * __h + this.side.hashCode();
        __h = 5 * __h + this.amount.hashCode();
        __h = 5 * __h + this.price.hashCode();
        __h = 5 * __h + this.ordType.hashCode();
        __h = 5 * __h + this.timeInForce.hashCode();
        return __h;
    }

    @Override
    public void deserializeZeroGC(final ZeroGCProtoByteBuffer buffer)
    {
        // The read order is int, long, two strings, two longs, two ints, a side byte, two floats,
        // then the order-type and time-in-force bytes. It must match serialize.
        this.sequenceID = buffer.getInt();
        this.orderID = buffer.getLong();
        if (this.clOrdID == null)
            this.clOrdID = new MFString();
        buffer.getMFString(this.clOrdID);
        if (this.modelID == null)
            this.modelID = new MFString();
        buffer.getMFString(this.modelID);
        this.timeApiServer = buffer.getLong();
        this.timeApiClient = buffer.getLong();
        this.feedID = buffer.getInt();
        this.marketID = buffer.getInt();
        // The single byte is turned back into a Side through Side.get; it is the val that
        // serialize wrote.
        this.side = Side.get(buffer.getByte());
        // Allocates only when empty, so repeated reads reuse the same MFFloat.
        if (this.amount == null)
            this.amount = new MFFloat();
        buffer.getMFFloat(this.amount);
        if (this.price == null)
            this.price = new MFFloat();
        buffer.getMFFloat(this.price);
        this.ordType = OrderType.get(buffer.getByte());
        this.timeInForce = TimeInForce.get(buffer.getByte());
    }

    @Override
    public void serialize(final ZeroGCProtoByteBuffer buffer)
    {
        // The mirror of deserializeZeroGC's order. Each enum is written as its one-byte val.
        buffer.putInt(this.sequenceID);
        buffer.putLong(this.orderID);
        buffer.putMFString(this.clOrdID);
        buffer.putMFString(this.modelID);
        buffer.putLong(this.timeApiServer);
        buffer.putLong(this.timeApiClient);
        buffer.putInt(this.feedID);
        buffer.putInt(this.marketID);
        buffer.putByte(this.side.val);
        buffer.putMFFloat(this.amount);
        buffer.putMFFloat(this.price);
        buffer.putByte(this.ordType.val);
        buffer.putByte(this.timeInForce.val);
    }

    @Override
    public String toString() {
        // Produces "<OrderReceived " followed by dump's parenthesised fields, then ">".
        final StringBuffer buf = new StringBuffer();
        final String pfx = "<OrderReceived ";
        final TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    /**
     * Dump method
     * @param wr writer to send to
     */
    protected void dump(final TextWriter wr)
    {
        // Enums are printed through their toString. amount and price print "null" when absent,
        // while the strings are handed to wr.write as they are.
        final TextWriter.State __state = wr.push("(", true);
        wr.newfield();
        wr.write_raw("sequenceID="); wr.write(this.sequenceID);
        wr.newfield();
        wr.write_raw("orderID="); wr.write(this.orderID);
        wr.newfield();
        wr.write_raw("clOrdID="); wr.write(this.clOrdID);
        wr.newfield();
        wr.write_raw("modelID="); wr.write(this.modelID);
        wr.newfield();
        wr.write_raw("timeApiServer="); wr.write(this.timeApiServer);
        wr.newfield();
        wr.write_raw("timeApiClient="); wr.write(this.timeApiClient);
        wr.newfield();
        wr.write_raw("feedID="); wr.write(this.feedID);
        wr.newfield();
        wr.write_raw("marketID="); wr.write(this.marketID);
        wr.newfield();
        wr.write_raw("side="); wr.write_raw(this.side.toString());
        wr.newfield();
        wr.write_raw("amount="); if (this.amount != null) wr.write_raw(this.amount.toString()); else wr.write_raw("null");
        wr.newfield();
        wr.write_raw("price="); if (this.price != null) wr.write_raw(this.price.toString()); else wr.write_raw("null");
        wr.newfield();
        wr.write_raw("ordType="); wr.write_raw(this.ordType.toString());
        wr.newfield();
        wr.write_raw("timeInForce="); wr.write_raw(this.timeInForce.toString());
        wr.pop(")", __state);
    }
}
