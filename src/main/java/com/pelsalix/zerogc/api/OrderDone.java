/*
 * Holds one order-done record as mutable public fields: order, client, exchange and model
 * identifiers, four timestamps, and feed and market ids. It moves that record to and from a
 * ZeroGCProtoByteBuffer. serialize and deserializeZeroGC walk the fields in one fixed order, so a
 * field added or moved must change both together. Reads fill the MFString objects already held
 * instead of replacing them. equals, compareTo and hashCode each cover all eleven fields,
 * compareTo in declaration order. getMsgType gives -1 because the record carries no tag of its
 * own; OrderDoneMessage wraps it with a user ID and a type tag.
 */
package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;
import java.io.Serializable;

/**
 * Order done subtypes
 */
public final class OrderDone implements IMessage, Comparable<OrderDone>, Serializable
{
    /**
     * Java serialization version; the same number is used by the other message classes in this
     * package.
     */
    private static final long serialVersionUID = 1523549043L;

    /** sequenceID */
    public int sequenceID;

    /** orderID */
    public long orderID;

    /** clOrdID */
    public MFString clOrdID;

    /** exOrdID */
    public MFString exOrdID;

    /** modelID */
    public MFString modelID;

    /** timeExchange */
    public long timeExchange;

    /** timeHandler */
    public long timeHandler;

    /** timeApiServer */
    public long timeApiServer;

    /** timeApiClient */
    public long timeApiClient;

    /** feedID */
    public int feedID;

    /** marketID */
    public int marketID;

    /**
     * -1 because this record is only ever written inside a wrapper; the tag that identifies it on
     * the wire is OrderDoneMessage.ID.
     */
    @Override
    public int getMsgType() { return -1; }

    /**
     * Constructor for an empty, uninitialized object
     */
    public OrderDone()
    {
    }

    /**
     * Constructor that de-serializes the object from the provided buffer.
     * @param buffer to deserialize from
     */
    protected OrderDone(final ZeroGCProtoByteBuffer buffer)
    {
        // The fields start out null here, so deserializeZeroGC allocates all three MFString
        // objects before filling them.
        deserializeZeroGC(buffer);
    }

    /**
     * Constructor for an initialized OrderDone object
     * @param sequenceID sequenceID
     * @param orderID orderID
     * @param clOrdID clOrdID
     * @param exOrdID exOrdID
     * @param modelID modelID
     * @param timeExchange timeExchange
     * @param timeHandler timeHandler
     * @param timeApiServer timeApiServer
     * @param timeApiClient timeApiClient
     * @param feedID feedID
     * @param marketID marketID
     */
    public OrderDone(final int sequenceID, final long orderID, final MFString clOrdID, final MFString exOrdID, final MFString modelID, final long timeExchange, final long timeHandler, final long timeApiServer, final long timeApiClient, final int feedID, final int marketID)
    {
        // Stores the given references as they are, so the three MFString objects are shared with
        // the caller rather than copied.
        this.sequenceID = sequenceID;
        this.orderID = orderID;
        this.clOrdID = clOrdID;
        this.exOrdID = exOrdID;
        this.modelID = modelID;
        this.timeExchange = timeExchange;
        this.timeHandler = timeHandler;
        this.timeApiServer = timeApiServer;
        this.timeApiClient = timeApiClient;
        this.feedID = feedID;
        this.marketID = marketID;
    }

    /**
     * deepCopy method
     * @param src object to copy from
     */
    public void deepCopy(final OrderDone src)
    {
        // Primitives are assigned, but the three strings are copied into this object's own
        // MFString instances. Those instances must already exist, as they do after the full
        // constructor or a first deserialize; the empty constructor leaves them null.
        this.sequenceID = src.sequenceID;
        this.orderID = src.orderID;
        this.clOrdID.deepCopy(src.clOrdID);
        this.exOrdID.deepCopy(src.exOrdID);
        this.modelID.deepCopy(src.modelID);
        this.timeExchange = src.timeExchange;
        this.timeHandler = src.timeHandler;
        this.timeApiServer = src.timeApiServer;
        this.timeApiClient = src.timeApiClient;
        this.feedID = src.feedID;
        this.marketID = src.marketID;
    }

    @Override
    public boolean equals(final Object rhs)
    {
        // Identity shortcut; it also makes an object equal to itself without reading any field.
        if (this == rhs)
            return true;
        // A null rhs casts without error and falls through to the final return false; any other
        // type is caught and rejected.
        OrderDone _r = null;
        try {
            _r = (OrderDone) rhs;
        } catch (final ClassCastException ex) {
            return false;
        }
        if (_r != null) {
            if (this.sequenceID != _r.sequenceID)
                return false;
            if (this.orderID != _r.orderID)
                return false;
            // A field counts as equal when both references are the same or the values are
            // equal; a null matches only a null.
            if (this.clOrdID != _r.clOrdID
                && (this.clOrdID == null || !this.clOrdID.equals(_r.clOrdID)))
                return false;
            if (this.exOrdID != _r.exOrdID
                && (this.exOrdID == null || !this.exOrdID.equals(_r.exOrdID)))
                return false;
            if (this.modelID != _r.modelID
                && (this.modelID == null || !this.modelID.equals(_r.modelID)))
                return false;
            if (this.timeExchange != _r.timeExchange)
                return false;
            if (this.timeHandler != _r.timeHandler)
                return false;
            if (this.timeApiServer != _r.timeApiServer)
                return false;
            if (this.timeApiClient != _r.timeApiClient)
                return false;
            if (this.feedID != _r.feedID)
                return false;
            if (this.marketID != _r.marketID)
                return false;
            return true;
        }
        return false;
    }

    @Override
    public int compareTo(final OrderDone rhs)
    {
        int c0, c1, c2, c3, c4, c5, c6, c7, c8, c9, c10;
        if (rhs == null)
            return -1;
        // A null rhs gives -1, placing this object before it. Otherwise fields are compared in
        // declaration order and the first non-zero result wins. For example, with equal
        // sequenceIDs and orderIDs 10 and 12, the result comes from orderID and no string is read.
        c0 = ComparatorUtil.compareTo(this.sequenceID, rhs.sequenceID);
        if (c0 !=  0)
            return c0;
        c1 = ComparatorUtil.compareTo(this.orderID, rhs.orderID);
        if (c1 !=  0)
            return c1;
        // Called on this object's own string fields, so these must be non-null whenever the
        // earlier keys tie.
        c2 = this.clOrdID.compareTo(rhs.clOrdID);
        if (c2 !=  0)
            return c2;
        c3 = this.exOrdID.compareTo(rhs.exOrdID);
        if (c3 !=  0)
            return c3;
        c4 = this.modelID.compareTo(rhs.modelID);
        if (c4 !=  0)
            return c4;
        c5 = ComparatorUtil.compareTo(this.timeExchange, rhs.timeExchange);
        if (c5 !=  0)
            return c5;
        c6 = ComparatorUtil.compareTo(this.timeHandler, rhs.timeHandler);
        if (c6 !=  0)
            return c6;
        c7 = ComparatorUtil.compareTo(this.timeApiServer, rhs.timeApiServer);
        if (c7 !=  0)
            return c7;
        c8 = ComparatorUtil.compareTo(this.timeApiClient, rhs.timeApiClient);
        if (c8 !=  0)
            return c8;
        c9 = ComparatorUtil.compareTo(this.feedID, rhs.feedID);
        if (c9 !=  0)
            return c9;
        c10 = ComparatorUtil.compareTo(this.marketID, rhs.marketID);
        if (c10 !=  0)
            return c10;
        return 0;
    }

    @Override
    public int hashCode()
    {
        // Each step is h = 5*h + field. With sequenceID 1 and orderID 2, h becomes 1 and then 7.
        // Casting a long keeps only its low 32 bits, and a null string adds nothing, not even the
        // multiply by 5.
        int __h = 0;
        __h = 5 * __h + this.sequenceID;
        __h = 5 * __h + (int)this.orderID;
        if (this.clOrdID != null)
            __h = 5 * __h + this.clOrdID.hashCode();
        if (this.exOrdID != null)
            __h = 5 * __h + this.exOrdID.hashCode();
        if (this.modelID != null)
            __h = 5 * __h + this.modelID.hashCode();
        __h = 5 * __h + (int)this.timeExchange;
        __h = 5 * __h + (int)this.timeHandler;
        __h = 5 * __h + (int)this.timeApiServer;
        __h = 5 * __h + (int)this.timeApiClient;
        __h = 5 * __h + this.feedID;
        __h = 5 * __h + this.marketID;
        return __h;
    }

    @Override
    public void deserializeZeroGC(final ZeroGCProtoByteBuffer buffer)
    {
        // The read order is int, long, three strings, four longs and two ints. It must match
        // serialize exactly, or every later field is read from the wrong bytes.
        this.sequenceID = buffer.getInt();
        this.orderID = buffer.getLong();
        // Allocates only when the field is empty, so repeated reads into the same object reuse one
        // MFString.
        if (this.clOrdID == null)
            this.clOrdID = new MFString();
        buffer.getMFString(this.clOrdID);
        if (this.exOrdID == null)
            this.exOrdID = new MFString();
        buffer.getMFString(this.exOrdID);
        if (this.modelID == null)
            this.modelID = new MFString();
        buffer.getMFString(this.modelID);
        this.timeExchange = buffer.getLong();
        this.timeHandler = buffer.getLong();
        this.timeApiServer = buffer.getLong();
        this.timeApiClient = buffer.getLong();
        this.feedID = buffer.getInt();
        this.marketID = buffer.getInt();
    }

    @Override
    public void serialize(final ZeroGCProtoByteBuffer buffer)
    {
        // The write order is the mirror of deserializeZeroGC.
        buffer.putInt(this.sequenceID);
        buffer.putLong(this.orderID);
        buffer.putMFString(this.clOrdID);
        buffer.putMFString(this.exOrdID);
        buffer.putMFString(this.modelID);
        buffer.putLong(this.timeExchange);
        buffer.putLong(this.timeHandler);
        buffer.putLong(this.timeApiServer);
        buffer.putLong(this.timeApiClient);
        buffer.putInt(this.feedID);
        buffer.putInt(this.marketID);
    }

    @Override
    public String toString() {
        // Produces "<OrderDone " followed by the parenthesised field list from dump, then ">",
        // using a new writer for each call.
        final StringBuffer buf = new StringBuffer();
        final String pfx = "<OrderDone ";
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
        // push opens the "(" group and returns the writer state that pop restores when closing
        // with ")". newfield runs before each name=value pair. OrderDoneMessage calls this to nest
        // the record inside its own dump.
        final TextWriter.State __state = wr.push("(", true);
        wr.newfield();
        wr.write_raw("sequenceID="); wr.write(this.sequenceID);
        wr.newfield();
        wr.write_raw("orderID="); wr.write(this.orderID);
        wr.newfield();
        wr.write_raw("clOrdID="); wr.write(this.clOrdID);
        wr.newfield();
        wr.write_raw("exOrdID="); wr.write(this.exOrdID);
        wr.newfield();
        wr.write_raw("modelID="); wr.write(this.modelID);
        wr.newfield();
        wr.write_raw("timeExchange="); wr.write(this.timeExchange);
        wr.newfield();
        wr.write_raw("timeHandler="); wr.write(this.timeHandler);
        wr.newfield();
        wr.write_raw("timeApiServer="); wr.write(this.timeApiServer);
        wr.newfield();
        wr.write_raw("timeApiClient="); wr.write(this.timeApiClient);
        wr.newfield();
        wr.write_raw("feedID="); wr.write(this.feedID);
        wr.newfield();
        wr.write_raw("marketID="); wr.write(this.marketID);
        wr.pop(")", __state);
    }
}
