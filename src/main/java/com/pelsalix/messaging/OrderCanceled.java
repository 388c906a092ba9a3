package com.pelsalix.messaging;

import com.pelsalix.api.CancelReason;
import com.pelsalix.api.Side;
import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.MFFloat;
import com.pelsalix.api.ProtoByteBuffer;

import java.io.Serializable;

/**
 * notice of order cancellation
 */
public final class OrderCanceled implements IMessage, Comparable<OrderCanceled>, Serializable {
    /**
     * Same serialVersionUID as the other message classes here; change it only if serialized form
     * compatibility is meant to break.
     */
    private final static long serialVersionUID = 1527716234L;
    /**
     * ordinal in messaging sequence
     */
    public int sequenceID;
    /**
     * order id on event stream
     */
    public long orderID;
    /**
     * client-provided order reference
     */
    public String clOrdID;
    /**
     * exchange order identifier
     */
    public String exOrdID;
    /**
     * user-provided cancel reference
     */
    public String cxlID;
    /**
     * model id
     */
    public String modelID;
    /**
     * timestamp from exchange server
     */
    public long timeExchange;
    /**
     * timestamp when exchange handler process event
     */
    public long timeHandler;
    /**
     * timestamp when event reaches api server
     */
    public long timeApiServer;
    /**
     * timestamp when event reaches api client
     */
    public long timeApiClient;
    /**
     * id of feed on which event originates
     */
    public int feedID;
    /**
     * id of market on which event originates
     */
    public int marketID;
    /**
     * order side
     */
    public Side side;
    /**
     * cancelled order amount
     */
    public MFFloat amount;
    /**
     * order price
     */
    public MFFloat price;
    /**
     * reason for order cancellation
     */
    public CancelReason reason;
    /**
     * text description of cancel reason
     */
    public String text;

    @Override
	public int getMsgType() {
	    // Returns -1 because this body is only sent inside an enclosing message that has its own
	    // type ID.
	    return -1;
    }
    public OrderCanceled() {
        // Defaults are set because hashCode, compareTo, dump and serialize call side and reason
        // without null checks.
        side = Side.BID;
        reason = CancelReason.CANCEL_REQUESTED;
    }
    protected OrderCanceled(ProtoByteBuffer buffer) {
        // Relies on deserialize reading fields in exactly the order serialize writes them.
        deserialize(buffer);
    }
    /**
     * @param sequenceID ordinal in messaging sequence
     * @param orderID order id on event stream
     * @param clOrdID client-provided order reference
     * @param exOrdID exchange order identifier
     * @param cxlID user-provided cancel reference
     * @param modelID model id
     * @param timeExchange timestamp from exchange server
     * @param timeHandler timestamp when exchange handler process event
     * @param timeApiServer timestamp when event reaches api server
     * @param timeApiClient timestamp when event reaches api client
     * @param feedID id of feed on which event originates
     * @param marketID id of market on which event originates
     * @param side order side
     * @param amount cancelled order amount
     * @param price order price
     * @param reason reason for order cancellation
     * @param text text description of cancel reason
     */
    public OrderCanceled(int sequenceID,
                         long orderID,
                         String clOrdID,
                         String exOrdID,
                         String cxlID,
                         String modelID,
                         long timeExchange,
                         long timeHandler,
                         long timeApiServer,
                         long timeApiClient,
                         int feedID,
                         int marketID,
                         Side side,
                         MFFloat amount,
                         MFFloat price,
                         CancelReason reason,
                         String text) {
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
        this.text = text;
    }
    public boolean equals(Object rhs) {
        if(this == rhs) {
            return true;
        }
        // If the cast fails, _r stays null and equals returns false; a null rhs takes the same
        // path.
        OrderCanceled _r = null;
        try {
            _r = (OrderCanceled)rhs;
        } catch(ClassCastException ex) {
        }
        if(_r != null) {
            if(sequenceID != _r.sequenceID) {
                return false;
            }
            if(orderID != _r.orderID) {
                return false;
            }
            // A null field equals only another null field.
            if(clOrdID != _r.clOrdID && (clOrdID == null || !clOrdID.equals(_r.clOrdID))) {
                return false;
            }
            if(exOrdID != _r.exOrdID && (exOrdID == null || !exOrdID.equals(_r.exOrdID))) {
                return false;
            }
            if(cxlID != _r.cxlID && (cxlID == null || !cxlID.equals(_r.cxlID))) {
                return false;
            }
            if(modelID != _r.modelID && (modelID == null || !modelID.equals(_r.modelID))) {
                return false;
            }
            if(timeExchange != _r.timeExchange) {
                return false;
            }
            if(timeHandler != _r.timeHandler) {
                return false;
            }
            if(timeApiServer != _r.timeApiServer) {
                return false;
            }
            if(timeApiClient != _r.timeApiClient) {
                return false;
            }
            if(feedID != _r.feedID) {
                return false;
            }
            if(marketID != _r.marketID) {
                return false;
            }
            if(side != _r.side && (side == null || !side.equals(_r.side))) {
                return false;
            }
            // amount and price are compared by value through ComparatorUtil, matching compareTo.
            if(amount != _r.amount && (amount == null || _r.amount == null || ComparatorUtil.compareTo(amount, _r.amount) != 0)) {
                return false;
            }
            if(price != _r.price && (price == null || _r.price == null || ComparatorUtil.compareTo(price, _r.price) != 0)) {
                return false;
            }
            if(reason != _r.reason && (reason == null || !reason.equals(_r.reason))) {
                return false;
            }
            if(text != _r.text && (text == null || !text.equals(_r.text))) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }
    /**
     * Field-by-field order in declaration order; a null rhs sorts after this one.
     */
    public int compareTo(OrderCanceled rhs) {
        if(rhs == null) {
            return -1;
        }
        int c0 = ComparatorUtil.compareTo(sequenceID, rhs.sequenceID);
        if(c0 != 0) {
            return c0;
        }
        int c1 = ComparatorUtil.compareTo(orderID, rhs.orderID);
        if(c1 != 0) {
            return c1;
        }
        // String fields sort a null value first; enum fields are compared without null checks, so
        // a null side or reason throws NullPointerException.
        int c2 = ComparatorUtil.compareTo(clOrdID, rhs.clOrdID);
        if(c2 != 0) {
            return c2;
        }
        int c3 = ComparatorUtil.compareTo(exOrdID, rhs.exOrdID);
        if(c3 != 0) {
            return c3;
        }
        int c4 = ComparatorUtil.compareTo(cxlID, rhs.cxlID);
        if(c4 != 0) {
            return c4;
        }
        int c5 = ComparatorUtil.compareTo(modelID, rhs.modelID);
        if(c5 != 0) {
            return c5;
        }
        int c6 = ComparatorUtil.compareTo(timeExchange, rhs.timeExchange);
        if(c6 != 0) {
            return c6;
        }
        int c7 = ComparatorUtil.compareTo(timeHandler, rhs.timeHandler);
        if(c7 != 0) {
            return c7;
        }
        int c8 = ComparatorUtil.compareTo(timeApiServer, rhs.timeApiServer);
        if(c8 != 0) {
            return c8;
        }
        int c9 = ComparatorUtil.compareTo(timeApiClient, rhs.timeApiClient);
        if(c9 != 0) {
            return c9;
        }
        int c10 = ComparatorUtil.compareTo(feedID, rhs.feedID);
        if(c10 != 0) {
            return c10;
        }
        int c11 = ComparatorUtil.compareTo(marketID, rhs.marketID);
        if(c11 != 0) {
            return c11;
        }
        int c12 = side.compareTo(rhs.side);
        if(c12 != 0) {
            return c12;
        }
        // amount and price go through ComparatorUtil; how it handles null is not decided here.
        int c13 = ComparatorUtil.compareTo(amount, rhs.amount);
        if(c13 != 0) {
            return c13;
        }
        int c14 = ComparatorUtil.compareTo(price, rhs.price);
        if(c14 != 0) {
            return c14;
        }
        int c15 = reason.compareTo(rhs.reason);
        if(c15 != 0) {
            return c15;
        }
        int c16 = ComparatorUtil.compareTo(text, rhs.text);
        if(c16 != 0) {
            return c16;
        }
        return 0;
    }
    public int hashCode() {
        int __h = 0;
        __h = 5*__h + sequenceID;
        // Longs are narrowed to their low 32 bits before being mixed in.
        __h = 5*__h + (int)orderID;
        if(clOrdID != null) {
            __h = 5*__h + clOrdID.hashCode();
        }
        if(exOrdID != null) {
            __h = 5*__h + exOrdID.hashCode();
        }
        if(cxlID != null) {
            __h = 5*__h + cxlID.hashCode();
        }
        if(modelID != null) {
            __h = 5*__h + modelID.hashCode();
        }
        __h = 5*__h + (int)timeExchange;
        __h = 5*__h + (int)timeHandler;
        __h = 5*__h + (int)timeApiServer;
        __h = 5*__h + (int)timeApiClient;
        __h = 5*__h + feedID;
        __h = 5*__h + marketID;
        __h = 5*__h + side.hashCode();
        // side and reason have no null guard, so a null value throws; amount and price may be
        // null, as the no-arg constructor leaves them.
        if(amount != null) {
            __h = 5*__h + amount.hashCode();
        }
        if(price != null) {
            __h = 5*__h + price.hashCode();
        }
        __h = 5*__h + reason.hashCode();
        if(text != null) {
            __h = 5*__h + text.hashCode();
        }
        return __h;
    }
    /**
     * Wire layout: header fields, side byte, amount, price, reason byte, then text; it must match
     * serialize exactly.
     */
    public void deserialize(ProtoByteBuffer buffer) {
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
        // Enums are sent as one byte each and mapped back through their get lookups.
        side = Side.get(buffer.getByte());
        amount = buffer.getMFFloat();
        price = buffer.getMFFloat();
        reason = CancelReason.get(buffer.getByte());
        text = buffer.getString();
    }
    /**
     * Writes the body only; the enclosing message supplies the framing and type ID.
     */
    public void serialize(ProtoByteBuffer buffer) {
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
        // A null side or reason throws here; set them before sending.
        buffer.putByte(side.val);
        // amount and price go to putMFFloat directly; whether a null is accepted is up to
        // ProtoByteBuffer.
        buffer.putMFFloat(amount);
        buffer.putMFFloat(price);
        buffer.putByte(reason.val);
        buffer.putString(text);
    }
    public String toString() {
        StringBuffer buf = new StringBuffer();
        String pfx = "<OrderCanceled ";
        com.pelsalix.api.TextWriter wr = new com.pelsalix.api.TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }
    protected void dump(com.pelsalix.api.TextWriter wr) {
        // Fields are written inside parentheses; the true flag is passed through to TextWriter as
        // is.
        com.pelsalix.api.TextWriter.State __state = wr.push("(", true);
        wr.newfield();wr.write_raw("sequenceID=");
        wr.write(sequenceID);
        wr.newfield();wr.write_raw("orderID=");
        wr.write(orderID);
        wr.newfield();wr.write_raw("clOrdID=");
        wr.write(clOrdID);
        wr.newfield();wr.write_raw("exOrdID=");
        wr.write(exOrdID);
        wr.newfield();wr.write_raw("cxlID=");
        wr.write(cxlID);
        wr.newfield();wr.write_raw("modelID=");
        wr.write(modelID);
        wr.newfield();wr.write_raw("timeExchange=");
        wr.write(timeExchange);
        wr.newfield();wr.write_raw("timeHandler=");
        wr.write(timeHandler);
        wr.newfield();wr.write_raw("timeApiServer=");
        wr.write(timeApiServer);
        wr.newfield();wr.write_raw("timeApiClient=");
        wr.write(timeApiClient);
        wr.newfield();wr.write_raw("feedID=");
        wr.write(feedID);
        wr.newfield();wr.write_raw("marketID=");
        wr.write(marketID);
        wr.newfield();wr.write_raw("side=");
        // side and reason have no null guard here, unlike amount and price below.
        wr.write_raw(side.toString());
        wr.newfield();
        wr.write_raw("amount=");
        // Prints a literal "null" for a missing amount or price instead of throwing.
        if(amount != null) {
            wr.write_raw(amount.toString());
        } else {
            wr.write_raw("null");
        }
        wr.newfield();
        wr.write_raw("price=");
        if(price != null) {
            wr.write_raw(price.toString());
        } else {
            wr.write_raw("null");
        }
        wr.newfield();wr.write_raw("reason=");
        wr.write_raw(reason.toString());
        wr.newfield();wr.write_raw("text=");
        wr.write(text);
        wr.pop(")", __state);
    }
}
