/*
 * Holds one market-data entry: price, amounts, update action, element, side, source, order count
 * and a component string. serialize writes the fields in a fixed order with no message frame, and
 * deserialize reads them back in that same order, so entries can sit inside a larger message body.
 * The three enum fields travel as their val bytes and are decoded through each enum's get, so
 * unknown bytes come back as _INVALID. equals, compareTo and hashCode all walk the fields in the
 * same order.
 */
package com.pelsalix.api;

import java.io.Serializable;
import java.util.Objects;

public final class MDEntry implements IMessage, Comparable<MDEntry>, Serializable {
    private static final long serialVersionUID = 1527787053L;

    public MFFloat price;
    public MFFloat amount;
    public MFFloat minAmount;
    public MDUpdateAction updateAction;
    public MDElement element;
    public Side side;
    public byte source;
    public short numberOfOrders;
    public String components;

    @Override
    public int getMsgType() {
        // -1 marks an entry as having no message type of its own, unlike framed messages that
        // carry an ID.
        return -1;
    }

    public MDEntry() {
        // Only the enums get defaults, so serialize can read their val; price, amount, minAmount
        // and components stay null.
        this.updateAction = MDUpdateAction.NEW;
        this.element = MDElement.LEVEL;
        this.side = Side.BID;
    }

    protected MDEntry(ProtoByteBuffer pbb) {
        deserialize(pbb);
    }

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
        if (this == rhs) {
            return true;
        }
        MDEntry _r = null;
        try {
            _r = (MDEntry) rhs;
        } catch (ClassCastException ex) {
        }
        if (_r != null) {
            // The MFFloat fields are compared by value, with nulls equal only to nulls.
            if (ComparatorUtil.compareTo(this.price, _r.price) != 0) {
                return false;
            }
            if (ComparatorUtil.compareTo(this.amount, _r.amount) != 0) {
                return false;
            }
            if (ComparatorUtil.compareTo(this.minAmount, _r.minAmount) != 0) {
                return false;
            }
            if (this.updateAction != _r.updateAction && (this.updateAction != null && !this.updateAction.equals(_r.updateAction))) {
                return false;
            }
            if (this.element != _r.element && (this.element != null && !this.element.equals(_r.element))) {
                return false;
            }
            if (this.side != _r.side && (this.side != null && !this.side.equals(_r.side))) {
                return false;
            }
            if (this.source != _r.source) {
                return false;
            }
            if (this.numberOfOrders != _r.numberOfOrders) {
                return false;
            }
            if (this.components != _r.components && (this.components != null && !this.components.equals(_r.components))) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int compareTo(MDEntry rhs) {
        if (rhs == null)
            return -1;
        int c0 = ComparatorUtil.compareTo(this.price, rhs.price);
        if (c0 != 0)
            return c0;
        int c1 = ComparatorUtil.compareTo(this.amount, rhs.amount);
        if (c1 != 0)
            return c1;
        int c2 = ComparatorUtil.compareTo(this.minAmount, rhs.minAmount);
        if (c2 != 0)
            return c2;
        // Enum compareTo follows declaration order, not val, so NEW sorts before CHANGE, then
        // DELETE, then _INVALID.
        int c3 = this.updateAction.compareTo(rhs.updateAction);
        if (c3 != 0)
            return c3;
        int c4 = this.element.compareTo(rhs.element);
        if (c4 != 0)
            return c4;
        int c5 = this.side.compareTo(rhs.side);
        if (c5 != 0)
            return c5;
        int c6 = ComparatorUtil.compareTo(this.source, rhs.source);
        if (c6 != 0)
            return c6;
        int c7 = ComparatorUtil.compareTo(this.numberOfOrders, rhs.numberOfOrders);
        if (c7 != 0)
            return c7;
        int c8 = this.components.compareTo(rhs.components);
        if (c8 != 0)
            return c8;
        return 0;
    }

    @Override
    public int hashCode() {
        int __h = 0;
        // Any null enum field throws here; null MFFloat fields hash as 0.
        __h = (5 * __h) + Objects.hashCode(this.price);
        __h = (5 * __h) + Objects.hashCode(this.amount);
        __h = (5 * __h) + Objects.hashCode(this.minAmount);
        __h = (5 * __h) + this.updateAction.hashCode();
        __h = (5 * __h) + this.element.hashCode();
        __h = (5 * __h) + this.side.hashCode();
        // source is a signed byte, so a value written as (byte) 200 is stored as -56 and lowers
        // the hash by 56.
        __h = (5 * __h) + this.source;
        __h = (5 * __h) + this.numberOfOrders;
        // A null components skips this final step, leaving the hash as computed from the first
        // eight fields.
        if (this.components != null) {
            __h = (5 * __h) + this.components.hashCode();
        }
        return __h;
    }

    @Override
    public void deserialize(ProtoByteBuffer pbbIn) {
        // Reads must mirror serialize exactly: three MFFloat values, three enum bytes, the source
        // byte, a short and a string. Any reordering shifts every later field.
        this.price = pbbIn.getMFFloat();
        this.amount = pbbIn.getMFFloat();
        this.minAmount = pbbIn.getMFFloat();
        // An unknown byte such as 20 becomes _INVALID, and serialize would then write -1, so the
        // original byte is not kept on a round trip.
        this.updateAction = MDUpdateAction.get(pbbIn.getByte());
        this.element = MDElement.get(pbbIn.getByte());
        this.side = Side.get(pbbIn.getByte());
        this.source = pbbIn.getByte();
        this.numberOfOrders = pbbIn.getShort();
        this.components = pbbIn.getString();
    }

    @Override
    public void serialize(ProtoByteBuffer pbbOut) {
        pbbOut.putMFFloat(this.price);
        pbbOut.putMFFloat(this.amount);
        pbbOut.putMFFloat(this.minAmount);
        // updateAction, element and side must be non-null here, since their val is read directly.
        pbbOut.putByte(this.updateAction.val);
        pbbOut.putByte(this.element.val);
        pbbOut.putByte(this.side.val);
        // source is written as a raw byte, not through any enum.
        pbbOut.putByte(this.source);
        pbbOut.putShort(this.numberOfOrders);
        pbbOut.putString(this.components);
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        String pfx = "<MDEntry ";
        TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    protected void dump(TextWriter wr) {
        // Null MFFloat fields are printed as the text null, while the enums are printed by their
        // names, such as NEW or LEVEL.
        TextWriter.State __state = wr.push("(", true);
        wr.newfield();
        wr.write_raw("price=");
        if (this.price != null) {
            wr.write_raw(this.price.toString());
        } else {
            wr.write_raw("null");
        }
        wr.newfield();
        wr.write_raw("amount=");
        if (this.amount != null) {
            wr.write_raw(this.amount.toString());
        } else {
            wr.write_raw("null");
        }
        wr.newfield();
        wr.write_raw("minAmount=");
        if (this.minAmount != null) {
            wr.write_raw(this.minAmount.toString());
        } else {
            wr.write_raw("null");
        }
        wr.newfield();
        wr.write_raw("updateAction=");
        // The enums are printed through toString, so a null updateAction, element or side throws
        // here.
        wr.write_raw(updateAction.toString());
        wr.newfield();
        wr.write_raw("element=");
        wr.write_raw(element.toString());
        wr.newfield();
        wr.write_raw("side=");
        wr.write_raw(side.toString());
        wr.newfield();
        wr.write_raw("source=");
        wr.write(source);
        wr.newfield();
        wr.write_raw("numberOfOrders=");
        wr.write(numberOfOrders);
        wr.newfield();
        wr.write_raw("components=");
        wr.write(components);
        wr.pop(")", __state);
    }
}
