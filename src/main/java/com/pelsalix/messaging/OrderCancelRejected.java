package com.pelsalix.messaging;

import com.pelsalix.api.CancelRejectReason;
import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;

import java.io.Serializable;

/**
 * Body of a cancel-reject event; it has no wire type of its own and travels inside
 * OrderCancelRejectedMessage, which writes the header and the target user.
 */
public final class OrderCancelRejected implements IMessage, Comparable<OrderCancelRejected>, Serializable {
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
     * reason for order cancel reject
     */
    public CancelRejectReason reason;
    /**
     * text description of reject reason
     */
    public String text;

    @Override
	public int getMsgType() {
	    // Returns -1 because this type is never framed alone; only the wrapping message carries a
	    // message type.
	    return -1;
    }
    public OrderCancelRejected() {
        // A default reason is set so that hashCode, dump and serialize, which call reason without
        // a null check, work on a fresh instance.
        reason = CancelRejectReason.TOO_LATE_TO_CANCEL;
    }
    protected OrderCancelRejected(ProtoByteBuffer buffer) {
        // Fields are read in the same order that serialize writes them; the buffer must be
        // positioned at the start of this body.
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
     * @param reason reason for order cancel reject
     * @param text text description of reject reason
     */
    public OrderCancelRejected(int sequenceID,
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
                               CancelRejectReason reason,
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
        this.reason = reason;
        this.text = text;
    }
    public boolean equals(Object rhs) {
        if(this == rhs) {
            return true;
        }
        // A failed cast leaves _r null, so any non-matching type, or null, ends up returning
        // false.
        OrderCancelRejected _r = null;
        try {
            _r = (OrderCancelRejected)rhs;
        } catch(ClassCastException ex) {
        }
        if(_r != null) {
            if(sequenceID != _r.sequenceID) {
                return false;
            }
            if(orderID != _r.orderID) {
                return false;
            }
            // When this field is null and the other is not, the check fails, so a null and a
            // non-null string are never equal, whichever side is the receiver.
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
            // Enum constants are singletons, so in practice only the reference check decides this.
            if(reason != _r.reason && reason != null && !reason.equals(_r.reason)) {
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
     * Orders by sequenceID first, then by each field in declaration order; a null rhs sorts after
     * this one.
     */
    public int compareTo(OrderCancelRejected rhs) {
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
        // String and enum fields are compared null-safely, a null sorting first.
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
        int c12 = ComparatorUtil.compareTo(reason, rhs.reason);
        if(c12 != 0) {
            return c12;
        }
        int c13 = ComparatorUtil.compareTo(text, rhs.text);
        if(c13 != 0) {
            return c13;
        }
        return 0;
    }
    public int hashCode() {
        // Multiplies the running value by 5 and adds each field; null strings are skipped, not
        // counted as zero, so leaving one out shifts the weight of later fields.
        int __h = 0;
        __h = 5*__h + sequenceID;
        // Only the low 32 bits of each long are used; values that differ only in the high bits
        // hash the same.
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
        // reason has no null guard here, unlike the strings around it.
        __h = 5*__h + reason.hashCode();
        if(text != null) {
            __h = 5*__h + text.hashCode();
        }
        return __h;
    }
    /**
     * The field order is the wire layout and must stay the same as serialize; reordering, adding
     * or removing a field breaks every reader of this body.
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
        // The reason is sent as one byte and mapped back through CancelRejectReason.get.
        reason = CancelRejectReason.get(buffer.getByte());
        text = buffer.getString();
    }
    /**
     * Writes the body only; no header or length, which the enclosing message adds.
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
        // A null reason throws here, so the field must be set before sending.
        buffer.putByte(reason.val);
        buffer.putString(text);
    }
    public String toString() {
        StringBuffer buf = new StringBuffer();
        String pfx = "<OrderCancelRejected ";
        com.pelsalix.api.TextWriter wr = new com.pelsalix.api.TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }
    protected void dump(com.pelsalix.api.TextWriter wr) {
        // Writes the fields inside parentheses; the true flag is passed through to TextWriter as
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
        wr.newfield();wr.write_raw("reason=");
        // A null reason throws here; the string fields go through wr.write instead.
        wr.write_raw(reason.toString());
        wr.newfield();wr.write_raw("text=");
        wr.write(text);
        wr.pop(")", __state);
    }
}
