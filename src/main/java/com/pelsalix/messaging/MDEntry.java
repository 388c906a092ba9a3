/*
 * Describes one market-data entry as a record with no message type of its own: three MFFloat
 * values, an update action, an element kind, a side, a source byte, an order count and a
 * components string. getMsgType returns -1, and serialize neither clears nor frames the buffer; it
 * writes the fields at the current position. deserialize reads them back in exactly that order.
 * equals, compareTo and hashCode walk the fields in declaration order, and toString renders them
 * through dump.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.Side;
import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.MFFloat;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class MDEntry implements IMessage, Comparable<MDEntry>, Serializable {

    private static final long serialVersionUID = 1527716234L;

    public MFFloat price;
    public MFFloat amount;
    public MFFloat minAmount;
    public MDUpdateAction updateAction;
    public MDElement element;
    public Side side;
    public byte source;
    public short numberOfOrders;
    public String components;


    /**
     * Returns -1 instead of a type number; serialize writes no type header either.
     */
    public int getMsgType() {
        return -1;
    }


    /**
     * updateAction, element and side start at NEW, LEVEL and BID. The three MFFloat fields and
     * components stay null, and source and numberOfOrders stay 0.
     */
    public MDEntry() {
        updateAction = MDUpdateAction.NEW;
        element = MDElement.LEVEL;
        side = Side.BID;
    }
    protected MDEntry(ProtoByteBuffer buffer) {
        deserialize(buffer);
    }
    /**
     * Stores each argument as given; price, amount and minAmount keep the caller's MFFloat
     * references.
     */
    public MDEntry(MFFloat price, MFFloat amount, MFFloat minAmount, MDUpdateAction updateAction, MDElement element, Side side, byte source, short numberOfOrders, String components) {
        this.price = price;
        this.amount = amount;
        this.minAmount = minAmount;
        this.updateAction = updateAction;
        this.element = element;
        this.side = side;
        this.source = source;
        this.numberOfOrders = numberOfOrders;
        this.components = components;
    }

    @Override
    public boolean equals(Object rhs) {
        // A null rhs, or one of another class, leaves _r null after the caught cast failure, so
        // the method falls through to return false.
        if(this == rhs) return true;
        MDEntry _r = null;
        try {
            _r = (MDEntry) rhs;
        } catch (ClassCastException ex) {
        }
        if (_r != null) {
            // MFFloat and coded fields compare by reference first and then by equals; source and
            // numberOfOrders compare by value.
            if (this.price != _r.price && this.price != null && !this.price.equals(_r.price)) return false;
            if (this.amount != _r.amount && this.amount != null && !this.amount.equals(_r.amount)) return false;
            if (this.minAmount != _r.minAmount && this.minAmount != null && !this.minAmount.equals(_r.minAmount)) return false;
            if (this.updateAction != _r.updateAction && this.updateAction != null && !this.updateAction.equals(_r.updateAction)) return false;
            if (this.element != _r.element && this.element != null && !this.element.equals(_r.element)) return false;
            if (this.side != _r.side && this.side != null && !this.side.equals(_r.side)) return false;
            if (this.source != _r.source) return false;
            if (this.numberOfOrders != _r.numberOfOrders) return false;
            if (this.components != _r.components && this.components != null && !this.components.equals(_r.components)) return false;
            return true;
        }
        return false;
    }

    public int compareTo(MDEntry rhs) {
        // A null rhs returns -1, so non-null entries order first.
        if(rhs == null) return -1;

        // Ordering is lexicographic in declaration order: price, amount, minAmount, updateAction,
        // element, side, source, numberOfOrders and finally components. For example, two entries
        // with equal prices are decided by amount.
        int c0 = ComparatorUtil.compareTo(this.price, rhs.price);
        if (c0 != 0) return c0;

        int c1 = ComparatorUtil.compareTo(this.amount, rhs.amount);
        if (c1 != 0) return c1;

        int c2 = ComparatorUtil.compareTo(this.minAmount, rhs.minAmount);
        if (c2 != 0) return c2;

        int c3 = this.updateAction.compareTo(rhs.updateAction);
        if (c3 != 0) return c3;

        int c4 = this.element.compareTo(rhs.element);
        if (c4 != 0) return c4;

        int c5 = this.side.compareTo(rhs.side);
        if (c5 != 0) return c5;

        int c6 = ComparatorUtil.compareTo(this.source, rhs.source);
        if (c6 != 0) return c6;

        int c7 = ComparatorUtil.compareTo(this.numberOfOrders, rhs.numberOfOrders);
        if (c7 != 0) return c7;

        int c8 = this.components.compareTo(rhs.components);
        if (c8 != 0) return c8;

        return 0;
    }

    @Override
    public int hashCode() {
        // Folds each field as h = 5*h + x starting from 0. The byte and short values widen to int
        // with their sign, so a source of -1 adds -1, and components is left out when it is null.
        int __h = 0;
        __h = 5 * __h + this.price.hashCode();
        __h = 5 * __h + this.amount.hashCode();
        __h = 5 * __h + this.minAmount.hashCode();
        __h = 5 * __h + this.updateAction.hashCode();
        __h = 5 * __h + this.element.hashCode();
        __h = 5 * __h + this.side.hashCode();
        __h = 5 * __h + this.source;
        __h = 5 * __h + this.numberOfOrders;
        if (this.components != null) __h = 5 * __h + this.components.hashCode();
        return __h;
    }

    public  void deserialize(ProtoByteBuffer buffer){
        price = buffer.getMFFloat();
        amount = buffer.getMFFloat();
        minAmount = buffer.getMFFloat();
        // The three coded fields each travel as one byte: serialize writes .val, and each type's
        // get maps the byte back.
        updateAction = MDUpdateAction.get(buffer.getByte());
        element = MDElement.get(buffer.getByte());
        side = Side.get(buffer.getByte());
        source = buffer.getByte();
        numberOfOrders = buffer.getShort();
        components = buffer.getString();
    }

    /**
     * Appends at the buffer's current position without clear, initializeMessage or
     * finalizeMessage, so the caller decides what surrounds these bytes. The write order must
     * match deserialize field for field.
     */
    public void serialize(ProtoByteBuffer buffer) {
        buffer.putMFFloat(price);
        buffer.putMFFloat(amount);
        buffer.putMFFloat(minAmount);
        buffer.putByte(updateAction.val);
        buffer.putByte(element.val);
        buffer.putByte(side.val);
        buffer.putByte(source);
        buffer.putShort(numberOfOrders);
        buffer.putString(components);
    }

    @Override
    public String toString() {
        java.lang.StringBuffer buf = new java.lang.StringBuffer();
        String pfx = "<MDEntry ";
        TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        this.dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    protected void dump(final TextWriter wr) {
        TextWriter.State __state = wr.push("(", true);

        wr.newfield();
        wr.write_raw("price=");
        // A null MFFloat prints as the literal null; otherwise its toString is written raw, as are
        // the coded fields below.
        if (this.price != null) wr.write_raw(this.price.toString());
        else wr.write_raw("null");

        wr.newfield();
        wr.write_raw("amount=");
        if (this.amount != null) wr.write_raw(this.amount.toString());
        else wr.write_raw("null");

        wr.newfield();
        wr.write_raw("minAmount=");
        if (this.minAmount != null) wr.write_raw(this.minAmount.toString());
        else wr.write_raw("null");

        wr.newfield();
        wr.write_raw("updateAction=");
        wr.write_raw(this.updateAction.toString());

        wr.newfield();
        wr.write_raw("element=");
        wr.write_raw(this.element.toString());

        wr.newfield();
        wr.write_raw("side=");
        wr.write_raw(this.side.toString());

        wr.newfield();
        wr.write_raw("source=");
        wr.write(this.source);

        wr.newfield();
        wr.write_raw("numberOfOrders=");
        wr.write(this.numberOfOrders);

        wr.newfield();
        wr.write_raw("components=");
        wr.write(this.components);
        wr.pop(")", __state);
    }
}
