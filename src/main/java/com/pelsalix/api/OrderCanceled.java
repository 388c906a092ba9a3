/*
 * Holds the fields of an order cancellation: ids, four timestamps, feed and market ids, the side,
 * amount and price as MFFloat values, and a CancelReason. serialize appends these fields to a
 * buffer without clearing or framing it. deserialize reads them back in the same order, so the two
 * must change together. getMsgType gives -1, and no ID constant is defined here. equals, compareTo
 * and hashCode walk the fields in declaration order, and toString renders them through dump.
 */
package com.pelsalix.api;

import java.io.Serializable;

public final class OrderCanceled
    implements IMessage, Comparable<OrderCanceled>,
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
     * Written as one byte from side.val and read back through Side.get; the no-argument
     * constructor sets it to BID.
     */
    public Side side;

    /**
     * Written and read with putMFFloat and getMFFloat; no constructor gives it a default, so it
     * stays null until set. price below is handled the same way.
     */
    public MFFloat amount;

    public MFFloat price;

    /**
     * reason
     * 
     * Why was the order canceled?
     */
    public CancelReason reason;

    public int getMsgType() { return -1; }

    /**
     * side and reason get defaults, BID and CANCEL_REQUESTED; the Strings, amount and price stay
     * null and the numbers zero. hashCode calls methods on side, amount, price and reason, so all
     * four must be set before an instance is hashed.
     */
    public OrderCanceled()
    {
        side = Side.BID;
        reason = CancelReason.CANCEL_REQUESTED;
    }

    /**
     * Fills every field from buffer, which must be positioned at sequenceID, the first field
     * serialize writes.
     */
    protected OrderCanceled(ProtoByteBuffer buffer)
    {
        deserialize(buffer);
    }

    /**
     * Stores each argument as given, with no checks or defaults.
     */
    public OrderCanceled(int sequenceID, long orderID, String clOrdID, String exOrdID, String cxlID, String modelID, long timeExchange, long timeHandler, long timeApiServer, long timeApiClient, int feedID, int marketID, Side side, MFFloat amount, MFFloat price, CancelReason reason)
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
        this.side = side;
        this.amount = amount;
        this.price = price;
        this.reason = reason;
    }

    @Override
    public boolean equals(Object rhs) {
        if (this == rhs) {
            return true;
        }
        // A rhs of another class makes the cast throw and returns false; a null rhs passes the
        // cast and fails the null check below.
        OrderCanceled _r = null;
        try {
            _r = (OrderCanceled)rhs;
        }
        catch (ClassCastException ex) {
            return false;
        }

        if (_r != null) {
            // Fields are checked in declaration order and the first mismatch returns false; all
            // sixteen fields take part.
            if (sequenceID != _r.sequenceID)
                return false;
            if (orderID != _r.orderID)
                return false;
            if (clOrdID != _r.clOrdID) {
                if ((clOrdID != null) && (!clOrdID.equals(_r.clOrdID)))
                    return false;
            }
            if (exOrdID != _r.exOrdID) {
                if ((exOrdID != null) && (!exOrdID.equals(_r.exOrdID)))
                    return false;
            }
            if (cxlID != _r.cxlID) {
                if ((cxlID != null) && (!cxlID.equals(_r.cxlID)))
                    return false;
            }
            if (modelID != _r.modelID) {
                if ((modelID != null) && (!modelID.equals(_r.modelID)))
                    return false;
            }
            // Each of the four timestamps must match, so the same cancellation seen at different
            // times is unequal.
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
            if (side != _r.side) {
                if ((side != null) && (!side.equals(_r.side)))
                    return false;
            }
            // amount and price are compared by value, like the other nullable fields.
            if (amount != _r.amount) {
                if ((amount != null) && (!amount.equals(_r.amount)))
                    return false;
            }
            if (price != _r.price) {
                if ((price != null) && (!price.equals(_r.price)))
                    return false;
            }
            if (reason != _r.reason) {
                if ((reason != null) && (!reason.equals(_r.reason)))
                    return false;
            }
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public int compareTo(OrderCanceled rhs) {
        // A null rhs returns -1, placing this object before it.
        if (rhs == null)
            return -1;

        // The first nonzero comparison decides, so sequenceID leads the order and each later field
        // only breaks a tie among all earlier ones.
        int c0 = ComparatorUtil.compareTo(sequenceID, rhs.sequenceID);
        if (c0 != 0)
            return c0;
        int c1 = ComparatorUtil.compareTo(orderID, rhs.orderID);
        if (c1 != 0)
            return c1;
        // The id Strings use String.compareTo, which orders by UTF-16 code units, so "B" (66)
        // sorts before "a" (97).
        int c2 = clOrdID.compareTo(rhs.clOrdID);
        if (c2 != 0)
            return c2;
        int c3 = exOrdID.compareTo(rhs.exOrdID);
        if (c3 != 0)
            return c3;
        int c4 = cxlID.compareTo(rhs.cxlID);
        if (c4 != 0)
            return c4;
        int c5 = modelID.compareTo(rhs.modelID);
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
        int c12 = side.compareTo(rhs.side);
        if (c12 != 0)
            return c12;
        // amount and price are compared through ComparatorUtil.
        int c13 = ComparatorUtil.compareTo(amount, rhs.amount);
        if (c13 != 0)
            return c13;
        int c14 = ComparatorUtil.compareTo(price, rhs.price);
        if (c14 != 0)
            return c14;
        int c15 = reason.compareTo(rhs.reason);
        if (c15 != 0)
            return c15;

        return 0;
    }

    @Override
    public int hashCode() {
        // Every field folds in as h = 5*h + value in declaration order, and null Strings skip
        // their step. For example, sequenceID 2 and orderID 1 give 5*2+1 = 11. With all four
        // Strings null, the next step is 5*11 plus the low 32 bits of timeExchange.
        int __h = 0;
        __h = 5 * __h + sequenceID;
        // Only the low 32 bits count, so orderID 4294967303 (2^32 + 7) hashes like orderID 7; the
        // timestamps are cut the same way.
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
        __h = 5 * __h + side.hashCode();
        // The hash uses amount.hashCode, matching the value comparison in equals.
        __h = 5 * __h + amount.hashCode();
        __h = 5 * __h + price.hashCode();
        __h = 5 * __h + reason.hashCode();
        return __h;
    }

    @Override
    public void deserialize(ProtoByteBuffer buffer) {
        // Reads in exactly the order serialize writes: an int, a long, four Strings, four longs,
        // two ints, a byte, two MFFloats and a byte.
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
        // The byte is the one serialize takes from side.val; Side.get turns it back into a Side.
        side = Side.get(buffer.getByte());
        amount = buffer.getMFFloat();
        price = buffer.getMFFloat();
        reason = CancelReason.get(buffer.getByte());

    }

    @Override
    public void serialize(ProtoByteBuffer buffer) {

        // Appends only. There is no clear, initializeMessage or finalizeMessage here, so the
        // caller must set up and finish the buffer around this call.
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

        buffer.putByte(side.val);

        // amount goes before price, matching the two getMFFloat reads in deserialize.
        buffer.putMFFloat(amount);

        buffer.putMFFloat(price);

        buffer.putByte(reason.val);

    }

    @Override
    public String toString() {
        // The result is the text from dump wrapped as <OrderCanceled ...>.
        StringBuffer buf = new StringBuffer();
        String pfx = "<OrderCanceled ";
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
        wr.write_raw("side=");
        wr.write_raw(side.toString());
        wr.newfield();
        wr.write_raw("amount=");
        // A null amount prints the literal null, because toString cannot be called on it; price is
        // handled the same way below.
        if (amount != null)
            wr.write_raw(amount.toString());
        else
            wr.write_raw("null");
        wr.newfield();
        wr.write_raw("price=");
        if (price != null)
            wr.write_raw(price.toString());
        else
            wr.write_raw("null");
        wr.newfield();
        wr.write_raw("reason=");
        // reason is printed through its own toString and written raw.
        wr.write_raw(reason.toString());

        wr.pop(")", __state);
    }
}
