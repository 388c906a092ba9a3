/*
 * Holds the fields of a rejected cancel request for one order: ids, four timestamps, feed and
 * market ids and a CancelRejectReason. It has no message ID of its own. serialize appends the
 * fields to a buffer without clearing or framing it, and OrderCancelRejectedMessage writes them
 * after its userID inside its own header. deserialize reads the same fields back in the same
 * order, so the two methods must change together. equals, compareTo and hashCode walk the fields
 * in declaration order, and toString renders them through dump.
 */
package com.pelsalix.api;

import java.io.Serializable;

public final class OrderCancelRejected
    implements IMessage, Comparable<OrderCancelRejected>,
        Serializable {

    private static final long serialVersionUID = 1527787053L;

    /**
     * sequenceID
     * 
     * A monotonically increasing id for this class
     * that can be used to check for missing messages.
     */
    public int sequenceID;

    /**
     * orderID
     * 
     * The 64 bit unique order id.
     */
    public long orderID;

    /**
     * clOrdID
     * 
     * The client id for the order (mfapi specific).
     */
    public String clOrdID;

    /**
     * exOrdID
     * 
     * The id for the order (exchange specific).
     */
    public String exOrdID;

    /**
     * cxlID
     * 
     * The client id for the cancel message (mfapi specific).
     */
    public String cxlID;

    /**
     * modelID
     * 
     * The client id for the order (client specific).
     */
    public String modelID;

    /**
     * timeExchange
     * 
     * The time from the exchange.
     */
    public long timeExchange;

    /**
     * timeHandler
     * 
     * The time received by the MF sessionHandler.
     */
    public long timeHandler;

    /**
     * timeApiServer
     * 
     * The time received at the MF client/server interface.
     */
    public long timeApiServer;

    /**
     * timeApiClient
     * 
     * The time received at the MF client(user) interface.
     */
    public long timeApiClient;

    /**
     * feedID
     * 
     * The id of the backend feed that generated this update.
     */
    public int feedID;

    /**
     * marketID
     * 
     * The id of the market that generated this update.
     */
    public int marketID;

    /**
     * reason
     * 
     * Why is the order cancel being rejected?
     */
    public CancelRejectReason reason;

    /**
     * Returns -1 because this class has no ID constant; when it is sent inside the wrapper
     * message, the wrapper supplies the ID.
     */
    public int getMsgType() { return -1; }

    /**
     * Only reason gets a default, TOO_LATE_TO_CANCEL; the four Strings stay null and the numeric
     * fields zero. serialize, hashCode and dump call methods on reason, so it must be non-null
     * when they run.
     */
    public OrderCancelRejected()
    {
        reason = CancelRejectReason.TOO_LATE_TO_CANCEL;
    }

    /**
     * Fills every field from buffer, which must be positioned at sequenceID, the first field
     * serialize writes.
     */
    protected OrderCancelRejected(ProtoByteBuffer buffer)
    {
        deserialize(buffer);
    }

    /**
     * Stores each argument as given, with no checks; equals and hashCode accept null Strings.
     */
    public OrderCancelRejected(int sequenceID, long orderID, String clOrdID, String exOrdID, String cxlID, String modelID, long timeExchange, long timeHandler, long timeApiServer, long timeApiClient, int feedID, int marketID, CancelRejectReason reason)
    {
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
        this.reason = reason;
    }

    @Override
    public boolean equals(Object rhs) {
        if (this == rhs) {
            return true;
        }
        // A rhs of another class makes the cast throw and the method returns false; a null rhs
        // passes the cast and fails the null check below.
        OrderCancelRejected _r = null;
        try {
            _r = (OrderCancelRejected)rhs;
        }
        catch (ClassCastException ex) {
            return false;
        }

        if (_r != null) {
            // Fields are checked in declaration order and the first mismatch returns false; all
            // thirteen fields must match.
            if (sequenceID != _r.sequenceID)
                return false;
            if (orderID != _r.orderID)
                return false;
            // The reference check makes two nulls equal. When only this side is null the field
            // differs. The same holds for the other Strings and for reason.
            if (clOrdID != _r.clOrdID) {
                if ((clOrdID == null) || (!clOrdID.equals(_r.clOrdID)))
                    return false;
            }
            if (exOrdID != _r.exOrdID) {
                if ((exOrdID == null) || (!exOrdID.equals(_r.exOrdID)))
                    return false;
            }
            if (cxlID != _r.cxlID) {
                if ((cxlID == null) || (!cxlID.equals(_r.cxlID)))
                    return false;
            }
            if (modelID != _r.modelID) {
                if ((modelID == null) || (!modelID.equals(_r.modelID)))
                    return false;
            }
            // All four timestamps take part, so two rejections that differ only in when one stage
            // saw them are unequal.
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
            if (reason != _r.reason) {
                if ((reason == null) || (!reason.equals(_r.reason)))
                    return false;
            }
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public int compareTo(OrderCancelRejected rhs) {
        // A null rhs returns -1, placing this object before it.
        if (rhs == null)
            return -1;

        // The first nonzero field comparison decides, so ordering is by sequenceID and later
        // fields only break ties; for sequenceIDs 3 and 5 the result comes from this line alone.
        int c0 = ComparatorUtil.compareTo(sequenceID, rhs.sequenceID);
        if (c0 != 0)
            return c0;
        int c1 = ComparatorUtil.compareTo(orderID, rhs.orderID);
        if (c1 != 0)
            return c1;
        // The String and reason fields are compared null-safely, a null sorting first.
        int c2 = ComparatorUtil.compareTo(clOrdID, rhs.clOrdID);
        if (c2 != 0)
            return c2;
        int c3 = ComparatorUtil.compareTo(exOrdID, rhs.exOrdID);
        if (c3 != 0)
            return c3;
        int c4 = ComparatorUtil.compareTo(cxlID, rhs.cxlID);
        if (c4 != 0)
            return c4;
        int c5 = ComparatorUtil.compareTo(modelID, rhs.modelID);
        if (c5 != 0)
            return c5;
        int c6 = ComparatorUtil.compareTo(timeExchange, rhs.timeExchange);
        if (c6 != 0)
            return c6;
        int c7 = ComparatorUtil.compareTo(timeHandler, rhs.timeHandler);
        if (c7 != 0)
            return c7;
        int c8 = ComparatorUtil.compareTo(timeApiServer, rhs.timeApiServer);
        if (c8 != 0)
            return c8;
        int c9 = ComparatorUtil.compareTo(timeApiClient, rhs.timeApiClient);
        if (c9 != 0)
            return c9;
        int c10 = ComparatorUtil.compareTo(feedID, rhs.feedID);
        if (c10 != 0)
            return c10;
        int c11 = ComparatorUtil.compareTo(marketID, rhs.marketID);
        if (c11 != 0)
            return c11;
        int c12 = ComparatorUtil.compareTo(reason, rhs.reason);
        if (c12 != 0)
            return c12;

        return 0;
    }

    @Override
    public int hashCode() {
        // Each present field folds in as h = 5*h + value, in declaration order, and int overflow
        // wraps silently. A null String skips its step entirely. For example, sequenceID 1 and
        // orderID 2 give 5*1+2 = 7. A clOrdID with hash 3 then gives 5*7+3 = 38, while a null
        // clOrdID leaves 7.
        int __h = 0;
        __h = 5 * __h + sequenceID;
        // The cast keeps only the low 32 bits, so orderID 4294967301 (2^32 + 5) contributes 5, the
        // same as orderID 5; the four timestamps below are cut the same way.
        __h = 5 * __h + (int)orderID;
        if (clOrdID != null)
            __h = 5 * __h + clOrdID.hashCode();
        if (exOrdID != null)
            __h = 5 * __h + exOrdID.hashCode();
        if (cxlID != null)
            __h = 5 * __h + cxlID.hashCode();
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

    @Override
    public void deserialize(ProtoByteBuffer buffer) {
        // Reads in exactly the order serialize writes: an int, a long, four Strings, four longs,
        // two ints and one byte.
        sequenceID = buffer.getInt();
        orderID = buffer.getLong();
        clOrdID = buffer.getString();
        exOrdID = buffer.getString();
        cxlID = buffer.getString();
        modelID = buffer.getString();
        timeExchange = buffer.getLong();
        timeHandler = buffer.getLong();
        timeApiServer = buffer.getLong();
        timeApiClient = buffer.getLong();
        feedID = buffer.getInt();
        marketID = buffer.getInt();
        // reason travels as the single byte that serialize takes from reason.val, and
        // CancelRejectReason.get turns that byte back into a constant.
        reason = CancelRejectReason.get(buffer.getByte());

    }

    @Override
    public void serialize(ProtoByteBuffer buffer) {

        // Appends only. There is no clear, initializeMessage or finalizeMessage here, so the
        // caller frames the bytes, as OrderCancelRejectedMessage.serialize does after writing its
        // userID.
        buffer.putInt(sequenceID);

        buffer.putLong(orderID);

        buffer.putString(clOrdID);

        buffer.putString(exOrdID);

        buffer.putString(cxlID);

        buffer.putString(modelID);

        buffer.putLong(timeExchange);

        buffer.putLong(timeHandler);

        buffer.putLong(timeApiServer);

        buffer.putLong(timeApiClient);

        buffer.putInt(feedID);

        buffer.putInt(marketID);

        buffer.putByte(reason.val);

    }

    @Override
    public String toString() {
        // The result is the text from dump wrapped as <OrderCancelRejected ...>.
        StringBuffer buf = new StringBuffer();
        String pfx = "<OrderCancelRejected ";
        TextWriter wr =
            new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    protected void dump(TextWriter wr) {
        // Fields go inside parentheses, each started by newfield and labelled name=.
        TextWriter.State __state =
            wr.push("(", true);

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
        wr.write_raw("reason=");
        // reason is printed through its own toString and written raw.
        wr.write_raw(reason.toString());

        wr.pop(")", __state);
    }
}
