/*
 * Holds one order's fields (ids, three timestamps, feed and market ids, side, amount, prices,
 * order type, time in force and shown size) and moves them to and from a ZeroGCProtoByteBuffer in
 * one fixed field order. serialize writes the fields with no message header, and deserializeZeroGC
 * reads them back in the same order, so a change to one must be mirrored in the other.
 * deserializeZeroGC and deepCopy reuse the MFString and MFFloat objects already held, and
 * deserializeZeroGC allocates one only when a field is null. equals, compareTo and hashCode walk
 * the same fields in declaration order, and toString renders them through dump.
 */
package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.OrderType;
import com.pelsalix.api.Side;
import com.pelsalix.api.TimeInForce;
import java.io.Serializable;

public final class SubmitOrder implements IMessage,Comparable<SubmitOrder>,Serializable {
    private static final long serialVersionUID = 1523549043L;

    /**
     * Nested message, no message type of its own
     */
    public int getMsgType() {
        return -1;
    }

    public long orderID;

    /** 
     * Unique ID or clientOrdId
     */
    public MFString clOrdID;

    /** 
     *  time of the api client
     */
    public long timeApiClient;

    /** 
     *  time of the api
     */
    public long timeApiServer;

    /** 
     *  time of the handler
     */
    public long timeHandler;

    /**
     *  Vendor feed ID
     */
    public int feedID;

    /** 
     * Vendor ID  of security (instrument/symbol)
     */
    public int marketID;

    public Side side;

    public MFFloat amount;

    /** 
     * In case of limit/stoplimit orders
     */
    public MFFloat price;

    public OrderType ordType;

    public TimeInForce timeInForce;

    /** 
     * In case of stop/stoplimit orders
     */
    public MFFloat stopPrice;

    /** 
     * In case of iceberg
     */
    public MFFloat maxShow;

    /**
     * Sets only the three enum fields; numeric fields start at zero, and clOrdID and the four
     * MFFloat fields stay null until deserializeZeroGC fills them, so deepCopy, compareTo and
     * hashCode must not be called on a fresh instance before that.
     */
    public SubmitOrder () {
        this.side = Side.BID;
        this.ordType = OrderType.MARKET;
        this.timeInForce = TimeInForce.DAY;

    }

    /**
     * Every object field is still null at this point, so deserializeZeroGC allocates each MFString
     * and MFFloat while reading from the buffer's current position.
     */
    protected SubmitOrder(ZeroGCProtoByteBuffer buffer) {
      this.deserializeZeroGC(buffer);
    }

    /**
     * Keeps the given references as they are, so the MFString and MFFloat objects stay shared with
     * the caller, and later changes through either side show in both.
     */
    public SubmitOrder(
                       long orderID,
                       MFString clOrdID,
                       long timeApiClient,
                       long timeApiServer,
                       long timeHandler,
                       int feedID,
                       int marketID,
                       Side side,
                       MFFloat amount,
                       MFFloat price,
                       OrderType ordType,
                       TimeInForce timeInForce,
                       MFFloat stopPrice,
                       MFFloat maxShow) {
        this.orderID = orderID;
        this.clOrdID = clOrdID;
        this.timeApiClient = timeApiClient;
        this.timeApiServer = timeApiServer;
        this.timeHandler = timeHandler;
        this.feedID = feedID;
        this.marketID = marketID;
        this.side = side;
        this.amount = amount;
        this.price = price;
        this.ordType = ordType;
        this.timeInForce = timeInForce;
        this.stopPrice = stopPrice;
        this.maxShow = maxShow;
    }

    /** 
     * DeepCopy
     * @param src source object to copy from
     */
    public void deepCopy(SubmitOrder src) {
        this.orderID = src.orderID;
        // Copies into the clOrdID and MFFloat objects this instance already holds instead of
        // replacing them, so those fields must be non-null first, for example after a
        // deserializeZeroGC; numbers and enum fields are plain assignments.
        this.clOrdID.deepCopy(src.clOrdID);
        this.timeApiClient = src.timeApiClient;
        this.timeApiServer = src.timeApiServer;
        this.timeHandler = src.timeHandler;
        this.feedID = src.feedID;
        this.marketID = src.marketID;
        this.side = src.side;
        this.amount.deepCopy(src.amount);
        this.price.deepCopy(src.price);
        this.ordType = src.ordType;
        this.timeInForce = src.timeInForce;
        this.stopPrice.deepCopy(src.stopPrice);
        this.maxShow.deepCopy(src.maxShow);
    }

    public boolean equals(Object rhs) {
        if (this == rhs) {
            return true;
        }
        // A failed cast is swallowed and leaves _r null, so a null or differently typed argument
        // falls through to the final false.
        SubmitOrder _r = null;
        try {
            _r = (SubmitOrder)rhs;
        } 
        catch (ClassCastException ex) {}
    
        if (_r != null) {
            if (this.orderID != _r.orderID) { return false; }
            // For clOrdID and the enum fields a mismatch counts only when this side's field is
            // non-null; if this field is null the check passes whatever the other object holds.
            if (this.clOrdID != _r.clOrdID &&
                this.clOrdID != null &&
                !this.clOrdID.equals(_r.clOrdID))
            { return false; }
            if (this.timeApiClient != _r.timeApiClient) { return false; }
            if (this.timeApiServer != _r.timeApiServer) { return false; }
            if (this.timeHandler != _r.timeHandler) { return false; }
            if (this.feedID != _r.feedID) { return false; }
            if (this.marketID != _r.marketID) { return false; }
            if (this.side != _r.side &&
                this.side != null &&
                !this.side.equals(_r.side))
            { return false; }
            // The MFFloat fields are compared by value here; a null field equals only another null.
            if (this.amount != _r.amount && (this.amount == null || _r.amount == null || ComparatorUtil.compareTo(this.amount, _r.amount) != 0)) { return false; }
            if (this.price != _r.price && (this.price == null || _r.price == null || ComparatorUtil.compareTo(this.price, _r.price) != 0)) { return false; }
            if (this.ordType != _r.ordType &&
                this.ordType != null &&
                !this.ordType.equals(_r.ordType))
            { return false; }
            if (this.timeInForce != _r.timeInForce &&
                this.timeInForce != null &&
                !this.timeInForce.equals(_r.timeInForce))
            { return false; }
            if (this.stopPrice != _r.stopPrice && (this.stopPrice == null || _r.stopPrice == null || ComparatorUtil.compareTo(this.stopPrice, _r.stopPrice) != 0)) { return false; }
            if (this.maxShow != _r.maxShow && (this.maxShow == null || _r.maxShow == null || ComparatorUtil.compareTo(this.maxShow, _r.maxShow) != 0)) { return false; }
            return true;
        } else return false;
    }
    public int compareTo(SubmitOrder rhs) {
        if (rhs == null) {
            return -1;
        }
        // Orders field by field in declaration order and returns the first non-zero result; for
        // example, two orders with equal orderID but different clOrdIDs are ordered by clOrdID
        // alone. A null rhs gives -1, so this order sorts before it.
        int c0 = ComparatorUtil.compareTo(this.orderID, rhs.orderID);
        if (c0 != 0) { return c0; }
        // clOrdID, side, ordType and timeInForce are dereferenced on this object, so each must be
        // non-null here.
        int c1 = this.clOrdID.compareTo(rhs.clOrdID);
        if (c1 != 0) { return c1; }
        int c2 = ComparatorUtil.compareTo(this.timeApiClient, rhs.timeApiClient);
        if (c2 != 0) { return c2; }
        int c3 = ComparatorUtil.compareTo(this.timeApiServer, rhs.timeApiServer);
        if (c3 != 0) { return c3; }
        int c4 = ComparatorUtil.compareTo(this.timeHandler, rhs.timeHandler);
        if (c4 != 0) { return c4; }
        int c5 = ComparatorUtil.compareTo(this.feedID, rhs.feedID);
        if (c5 != 0) { return c5; }
        int c6 = ComparatorUtil.compareTo(this.marketID, rhs.marketID);
        if (c6 != 0) { return c6; }
        int c7 = this.side.compareTo(rhs.side);
        if (c7 != 0) { return c7; }
        int c8 = ComparatorUtil.compareTo(this.amount, rhs.amount);
        if (c8 != 0) { return c8; }
        int c9 = ComparatorUtil.compareTo(this.price, rhs.price);
        if (c9 != 0) { return c9; }
        int c10 = this.ordType.compareTo(rhs.ordType);
        if (c10 != 0) { return c10; }
        int c11 = this.timeInForce.compareTo(rhs.timeInForce);
        if (c11 != 0) { return c11; }
        int c12 = ComparatorUtil.compareTo(this.stopPrice, rhs.stopPrice);
        if (c12 != 0) { return c12; }
        int c13 = ComparatorUtil.compareTo(this.maxShow, rhs.maxShow);
        if (c13 != 0) { return c13; }
        return 0; 
    }

    public int hashCode() {
        // Folds each field in as h = 5*h + value in declaration order, with int overflow wrapping;
        // longs keep only their low 32 bits through the int cast. Example: orderID 3, a null
        // clOrdID and timeApiClient 1 give 3, then 5*3+1 = 16.
        int __h = 0;
        __h = 5 * __h + (int) this.orderID;
        // Only clOrdID is skipped when null; the enum and MFFloat fields are called directly and
        // must be non-null.
        if (this.clOrdID != null) { __h = 5 * __h + this.clOrdID.hashCode(); }
        __h = 5 * __h + (int) this.timeApiClient;
        __h = 5 * __h + (int) this.timeApiServer;
        __h = 5 * __h + (int) this.timeHandler;
        __h = 5 * __h + this.feedID;
        __h = 5 * __h + this.marketID;
        __h = 5 * __h + this.side.hashCode();
        __h = 5 * __h + this.amount.hashCode();
        __h = 5 * __h + this.price.hashCode();
        __h = 5 * __h + this.ordType.hashCode();
        __h = 5 * __h + this.timeInForce.hashCode();
        __h = 5 * __h + this.stopPrice.hashCode();
        __h = 5 * __h + this.maxShow.hashCode();
        return __h;
    }

    public void deserializeZeroGC(ZeroGCProtoByteBuffer buffer) {
        // Reads in exactly the order serialize writes; each of the three enum fields takes one
        // byte, mapped back through that type's get method.
        this.orderID = buffer.getLong();
        // Allocates only when the field is null, so a reused instance keeps its MFString and
        // MFFloat objects, and the buffer overwrites their contents in place.
        if(this.clOrdID == null) {
          this.clOrdID = new MFString();
        }
        buffer.getMFString(this.clOrdID);
        this.timeApiClient = buffer.getLong();
        this.timeApiServer = buffer.getLong();
        this.timeHandler = buffer.getLong();
        this.feedID = buffer.getInt();
        this.marketID = buffer.getInt();
		this.side = Side.get(buffer.getByte());
        if(this.amount == null) {
          this.amount = new MFFloat();
        }
        buffer.getMFFloat(this.amount);
        if(this.price == null) {
          this.price = new MFFloat();
        }
        buffer.getMFFloat(this.price);
		this.ordType = OrderType.get(buffer.getByte());
		this.timeInForce = TimeInForce.get(buffer.getByte());
        if(this.stopPrice == null) {
          this.stopPrice = new MFFloat();
        }
        buffer.getMFFloat(this.stopPrice);
        if(this.maxShow == null) {
          this.maxShow = new MFFloat();
        }
        buffer.getMFFloat(this.maxShow);
    }

    public void serialize(ZeroGCProtoByteBuffer buffer) {
        // Appends to the buffer as it stands, without clearing it or writing a type id, so an
        // enclosing message can call it in the middle of its own body.
        buffer.putLong(this.orderID);
        buffer.putMFString(this.clOrdID);
        buffer.putLong(this.timeApiClient);
        buffer.putLong(this.timeApiServer);
        buffer.putLong(this.timeHandler);
        buffer.putInt(this.feedID);
        buffer.putInt(this.marketID);
		// side, ordType and timeInForce are written as their one-byte val and must be non-null.
		buffer.putByte(this.side.val);
        buffer.putMFFloat(this.amount);
        buffer.putMFFloat(this.price);
		buffer.putByte(this.ordType.val);
		buffer.putByte(this.timeInForce.val);
        buffer.putMFFloat(this.stopPrice);
        buffer.putMFFloat(this.maxShow);
    }

    public String toString() {
        // Builds the text as "<SubmitOrder " plus dump's output plus ">".
        StringBuffer buf = new StringBuffer();
        String pfx = "<SubmitOrder ";
        TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        this.dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    protected void dump(TextWriter wr) {
        TextWriter.State __state = wr.push("(", true);
        wr.newfield();
        wr.write_raw("orderID=");
        wr.write(this.orderID);
        wr.newfield();
        wr.write_raw("clOrdID=");
        wr.write(this.clOrdID);
        wr.newfield();
        wr.write_raw("timeApiClient=");
        wr.write(this.timeApiClient);
        wr.newfield();
        wr.write_raw("timeApiServer=");
        wr.write(this.timeApiServer);
        wr.newfield();
        wr.write_raw("timeHandler=");
        wr.write(this.timeHandler);
        wr.newfield();
        wr.write_raw("feedID=");
        wr.write(this.feedID);
        wr.newfield();
        wr.write_raw("marketID=");
        wr.write(this.marketID);
        wr.newfield();
        wr.write_raw("side=");
        wr.write_raw(this.side.toString());
        wr.newfield();
        wr.write_raw("amount=");
        // The MFFloat fields print "null" when unset, while side, ordType and timeInForce go
        // through toString and must be set.
        if(this.amount != null) { wr.write_raw(this.amount.toString()); } else wr.write_raw("null");
        wr.newfield();
        wr.write_raw("price=");
        if(this.price != null) { wr.write_raw(this.price.toString()); } else wr.write_raw("null");
        wr.newfield();
        wr.write_raw("ordType=");
        wr.write_raw(this.ordType.toString());
        wr.newfield();
        wr.write_raw("timeInForce=");
        wr.write_raw(this.timeInForce.toString());
        wr.newfield();
        wr.write_raw("stopPrice=");
        if(this.stopPrice != null) { wr.write_raw(this.stopPrice.toString()); } else wr.write_raw("null");
        wr.newfield();
        wr.write_raw("maxShow=");
        if(this.maxShow != null) { wr.write_raw(this.maxShow.toString()); } else wr.write_raw("null");
        wr.pop(")", __state);
    }

}
