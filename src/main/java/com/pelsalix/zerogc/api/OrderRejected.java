/*
 * Holds one rejected-order record as public mutable fields and moves it to and from a
 * ZeroGCProtoByteBuffer in a fixed field order: sequenceID, orderID, clOrdID, modelID, the four
 * time stamps, feedID, marketID, then reason as one byte. deserializeZeroGC reuses the MFString
 * objects already held and allocates them only when null, so one instance can be refilled from
 * message after message. serialize writes only the fields, with no frame header;
 * OrderRejectedMessage opens and closes the frame around it. equals, compareTo and hashCode walk
 * the same fields in declaration order, and toString renders them through dump.
 */
package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;
import java.io.Serializable;

public final class OrderRejected implements IMessage, Comparable<OrderRejected>, Serializable {
    private static final long serialVersionUID = 1523549043L;

    /**
     * Returns -1 rather than a message ID; only the wrapper's serialize writes a message type into
     * the frame.
     */
    @Override
    public int getMsgType() { return -1; }

    /**
     * Every field except reason keeps its Java default, so clOrdID and modelID stay null until
     * deserializeZeroGC or a caller sets them.
     */
    public OrderRejected() {
        reason = RejectReason.NOT_SUBSCRIBED;

    }

    /**
     * Deserialize (unmarshal) constructor.
     *
     * @param buffer The buffer containing the message
     */
    protected OrderRejected(ZeroGCProtoByteBuffer buffer) {
        deserializeZeroGC(buffer);
    }

    //Full property constructor
    public OrderRejected(int sequenceID, long orderID, MFString clOrdID, MFString modelID, long timeExchange, long timeHandler, long timeApiServer, long timeApiClient, int feedID, int marketID, RejectReason reason) {
        // Stores the given MFString references as they are, so the caller and this object share
        // them, and a later deepCopy into this object writes into the caller's strings too.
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
    }

    /**
     * Performs a deep copy from the other object.
     */
    public void deepCopy(OrderRejected src) {
        // Copies text into this object's own MFString instances rather than taking the source's
        // references, so clOrdID and modelID must be non-null both here and in src; reason is
        // assigned by reference.
        sequenceID = src.sequenceID;
        orderID = src.orderID;
        clOrdID.deepCopy(src.clOrdID);
        modelID.deepCopy(src.modelID);
        timeExchange = src.timeExchange;
        timeHandler = src.timeHandler;
        timeApiServer = src.timeApiServer;
        timeApiClient = src.timeApiClient;
        feedID = src.feedID;
        marketID = src.marketID;
        reason = src.reason;
    }

    /**
     * The cast sits inside try/catch so an object of another type ends with a null _r and a false
     * result; a null rhs casts to null and is also unequal.
     */
    public boolean equals(Object rhs) {
        if (this == rhs)
            return true;

        OrderRejected _r = null;
        try {
            _r = (OrderRejected)rhs;
        } catch (java.lang.ClassCastException ex) {
        }

        if (_r != null) {
            if (sequenceID != _r.sequenceID)
                return false;
            if (orderID != _r.orderID)
                return false;
            // A null clOrdID counts as equal only to a null on the other side.
            if (clOrdID != _r.clOrdID && (clOrdID == null || !clOrdID.equals(_r.clOrdID)))
                return false;
            if (modelID != _r.modelID && (modelID == null || !modelID.equals(_r.modelID)))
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
            if (reason != _r.reason && (reason == null || !reason.equals(_r.reason)))
                return false;
            return true;
        }

        return false;
    }

    /**
     * Lexicographic over the fields in declaration order, where the first field that differs
     * decides: equal sequenceID with orderID 5 against 9 returns a negative value from c1, and no
     * later field is read. A null rhs returns -1, so non-null records sort before null.
     */
    public int compareTo(OrderRejected rhs) {
        if (rhs == null)
            return -1;
        int c0 = ComparatorUtil.compareTo(sequenceID, rhs.sequenceID);
        if (c0 != 0)
            return c0;
        int c1 = ComparatorUtil.compareTo(orderID, rhs.orderID);
        if (c1 != 0)
            return c1;
        int c2 = ComparatorUtil.compareTo(clOrdID, rhs.clOrdID);
        if (c2 != 0)
            return c2;
        int c3 = ComparatorUtil.compareTo(modelID, rhs.modelID);
        if (c3 != 0)
            return c3;
        int c4 = ComparatorUtil.compareTo(timeExchange, rhs.timeExchange);
        if (c4 != 0)
            return c4;
        int c5 = ComparatorUtil.compareTo(timeHandler, rhs.timeHandler);
        if (c5 != 0)
            return c5;
        int c6 = ComparatorUtil.compareTo(timeApiServer, rhs.timeApiServer);
        if (c6 != 0)
            return c6;
        int c7 = ComparatorUtil.compareTo(timeApiClient, rhs.timeApiClient);
        if (c7 != 0)
            return c7;
        int c8 = ComparatorUtil.compareTo(feedID, rhs.feedID);
        if (c8 != 0)
            return c8;
        int c9 = ComparatorUtil.compareTo(marketID, rhs.marketID);
        if (c9 != 0)
            return c9;
        int c10 = reason.compareTo(rhs.reason);
        if (c10 != 0)
            return c10;

        return 0;
    }

    /**
     * Folds each field into a running value by multiplying by 5 and adding. Starting from 0,
     * sequenceID 1 and orderID 2 give 5*1+2 = 7 after the first two steps. Long fields add only
     * their low 32 bits through the int cast, so orderID 4294967298 adds the same as orderID 2. A
     * null clOrdID or modelID is skipped rather than counted as 0.
     */
    public int hashCode() {
        int __h = 0;
        __h = 5 * __h + sequenceID;
        __h = 5 * __h + (int)orderID;
        if (clOrdID != null)
            __h = 5 * __h + clOrdID.hashCode();
        if (modelID != null)
            __h = 5 * __h + modelID.hashCode();
        __h = 5 * __h + (int)timeExchange;
        __h = 5 * __h + (int)timeHandler;
        __h = 5 * __h + (int)timeApiServer;
        __h = 5 * __h + (int)timeApiClient;
        __h = 5 * __h + feedID;
        __h = 5 * __h + marketID;
        __h = 5 * __h + reason.hashCode();

        return __h;
    }

    /**
     * Reads fields in exactly the order serialize writes them; changing one order without the
     * other misreads every later field.
     */
    @Override
    public void deserializeZeroGC(ZeroGCProtoByteBuffer buffer) {
        sequenceID = buffer.getInt();
        orderID = buffer.getLong();
        // Reuses an existing MFString when one is present, so refilling this instance allocates
        // nothing for these fields after the first time.
        if (clOrdID == null)
            clOrdID = new MFString();
        buffer.getMFString(clOrdID);
        if (modelID == null)
            modelID = new MFString();
        buffer.getMFString(modelID);
        timeExchange = buffer.getLong();
        timeHandler = buffer.getLong();
        timeApiServer = buffer.getLong();
        timeApiClient = buffer.getLong();
        feedID = buffer.getInt();
        marketID = buffer.getInt();
        reason = RejectReason.get(buffer.getByte());
    }

    @Override
    public void serialize(ZeroGCProtoByteBuffer buffer) {
        buffer.putInt(sequenceID);
        buffer.putLong(orderID);
        buffer.putMFString(clOrdID);
        buffer.putMFString(modelID);
        buffer.putLong(timeExchange);
        buffer.putLong(timeHandler);
        buffer.putLong(timeApiServer);
        buffer.putLong(timeApiClient);
        buffer.putInt(feedID);
        buffer.putInt(marketID);
        // reason goes out as its single-byte val, the last field of the record, and
        // deserializeZeroGC maps it back through RejectReason.get.
        buffer.putByte(reason.val);
    }

    /**
     * Create string represention of contents.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        String pfx = "<OrderRejected ";
        TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    /**
     * Writes each field as name=value inside a group opened by push and closed by pop with the
     * saved state; OrderRejectedMessage calls this directly to nest the record in its own output.
     */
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
        wr.pop(")", __state);
    }

    /**
     * serialize, deserializeZeroGC, equals, compareTo, hashCode, deepCopy and dump all list these
     * fields in this order, so a new field must be added to each.
     */
    public int sequenceID;
    public long orderID;
    public MFString clOrdID;
    public MFString modelID;
    public long timeExchange;
    public long timeHandler;
    public long timeApiServer;
    public long timeApiClient;
    public int feedID;
    public int marketID;
    public RejectReason reason;
}
