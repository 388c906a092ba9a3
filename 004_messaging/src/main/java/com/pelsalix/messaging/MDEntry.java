/*
 * Holds one market-data entry: three MFFloat quantities, three enum codes, a source byte, an order
 * count and a components string. It has no message type of its own, since getMsgType returns -1.
 * Its serialize writes only the fields, without clearing the buffer or framing them, so it appends
 * to whatever the buffer already holds. deserialize reads the fields back in the same order,
 * decoding enum bytes through each enum's get, which maps unknown codes to _INVALID. equals,
 * compareTo and hashCode each cover every field in declaration order.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.MFFloat;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final
class MDEntry implements IMessage, Comparable<MDEntry>, Serializable {

    private final static long serialVersionUID = 1527787054L;

    @Override
    public
    int getMsgType() {
        return -1;
    }


    // field declarations
    public     MFFloat price;
    public     MFFloat amount;
    public     MFFloat minAmount;
    public     MDUpdateAction updateAction;
    public     MDElement element;
    public     Side side;
    public     byte source;
    public     short numberOfOrders;
    public     String components;

    // default constructor
    public
    MDEntry() {
        // Enum fields start at NEW, LEVEL and BID, so serialize and dump have a constant to call
        // get and toString on. Numeric fields start at zero, and the MFFloat and String fields
        // start at null.
        this.updateAction = MDUpdateAction.NEW;
        this.element = MDElement.LEVEL;
        this.side = Side.BID;
    }


    // data initializing constructor
    protected
    MDEntry(ProtoByteBuffer buffer) {
        deserialize(buffer);
    }


    public
    MDEntry(MFFloat price, MFFloat amount, MFFloat minAmount, MDUpdateAction updateAction, MDElement element, Side side, byte source, short numberOfOrders, String components) {
        // set method parameters to the corresponding data fields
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


    // equality comparison
    @Override
    public
    boolean equals(Object rhs) {
        if(this == rhs)
            return true;

        final MDEntry _r;
        try {
            // A null rhs passes the cast and is rejected by the null check below; a different
            // class ends in the catch and returns false.
            _r = (MDEntry) rhs;
        }
        catch(final ClassCastException ex) {
            return false;
        }
        if(_r != null) {
            // MFFloat fields are compared by value, so two equal values held in different
            // objects count as equal.
            if(this.price != _r.price && (this.price == null || !this.price.equals(_r.price)))
                return false;
            if(this.amount != _r.amount && (this.amount == null || !this.amount.equals(_r.amount)))
                return false;
            if(this.minAmount != _r.minAmount && (this.minAmount == null || !this.minAmount.equals(_r.minAmount)))
                return false;
            // Enum constants are singletons, so when both sides are non-null the != test alone
            // decides the result.
            if(this.updateAction != _r.updateAction && this.updateAction != null && !this.updateAction.equals(_r.updateAction))
                return false;
            if(this.element != _r.element && this.element != null && !this.element.equals(_r.element))
                return false;
            if(this.side != _r.side && this.side != null && !this.side.equals(_r.side))
                return false;
            if(this.source != _r.source)
                return false;
            if(this.numberOfOrders != _r.numberOfOrders)
                return false;
            if(this.components != _r.components && this.components != null && !this.components.equals(_r.components))
                return false;
            return true;
        }
        return false;
    }


    // by data comparison
    @Override
    public
    int compareTo(MDEntry rhs) {
        final int c0, c1, c2, c3, c4, c5, c6, c7, c8;
        if(rhs == null)
            return -1;

        // Fields are compared in declaration order and the first non-zero result wins, so two
        // entries with different prices order by price regardless of amount.
        if((c0 = ComparatorUtil.compareTo(this.price, rhs.price)) != 0)
            return c0;
        if((c1 = ComparatorUtil.compareTo(this.amount, rhs.amount)) != 0)
            return c1;
        if((c2 = ComparatorUtil.compareTo(this.minAmount, rhs.minAmount)) != 0)
            return c2;
        // Enum compareTo orders by declaration position (ordinal), not by the wire byte code.
        if((c3 = this.updateAction.compareTo(rhs.updateAction)) != 0)
            return c3;
        if((c4 = this.element.compareTo(rhs.element)) != 0)
            return c4;
        if((c5 = this.side.compareTo(rhs.side)) != 0)
            return c5;
        if((c6 = ComparatorUtil.compareTo(this.source, rhs.source)) != 0)
            return c6;
        if((c7 = ComparatorUtil.compareTo(this.numberOfOrders, rhs.numberOfOrders)) != 0)
            return c7;
        // Strings compare lexicographically by UTF-16 code unit, e.g. "AB" sorts before "B".
        if((c8 = this.components.compareTo(rhs.components)) != 0)
            return c8;
        return 0;
    }


    // hash code
    @Override
    public
    int hashCode() {
        int __h = 0;

        // Each step multiplies the running hash by 5 and adds the next field's hash. E.g. if the
        // three MFFloat hashes were 1, 2 and 3, the hash would be 1, then 7, then 38 after
        // minAmount.
        __h = (5 * __h) + this.price.hashCode();
        __h = (5 * __h) + this.amount.hashCode();
        __h = (5 * __h) + this.minAmount.hashCode();
        __h = (5 * __h) + this.updateAction.hashCode();
        __h = (5 * __h) + this.element.hashCode();
        __h = (5 * __h) + this.side.hashCode();
        // The byte and short are widened with sign extension, so a source of (byte) 0x80 adds
        // -128.
        __h = (5 * __h) + this.source;
        __h = (5 * __h) + this.numberOfOrders;
        // A null components string leaves the hash at its value after numberOfOrders instead of
        // adding a term.
        if(this.components != null)
            __h = (5 * __h) + this.components.hashCode();

        return __h;
    }


    // deserialization
    @Override
    public
    void deserialize(ProtoByteBuffer buffer) {
        // The read order must match serialize exactly: three MFFloats, three enum code bytes, the
        // source byte, a short, then the string. Reordering either side shifts every later field.
        this.price = buffer.getMFFloat();
        this.amount = buffer.getMFFloat();
        this.minAmount = buffer.getMFFloat();
        // An unrecognised code byte becomes _INVALID rather than failing, so a decoded entry can
        // hold _INVALID in any of the three enum fields.
        this.updateAction = MDUpdateAction.get(buffer.getByte());
        this.element = MDElement.get(buffer.getByte());
        this.side = Side.get(buffer.getByte());
        this.source = buffer.getByte();
        this.numberOfOrders = buffer.getShort();
        this.components = buffer.getString();
    }


    // serialization
    @Override
    public
    void serialize(ProtoByteBuffer buffer) {
        buffer.putMFFloat(this.price);
        buffer.putMFFloat(this.amount);
        buffer.putMFFloat(this.minAmount);
        // Each enum is written as its byte code, not its ordinal, so the wire values match the
        // codes given in the enum declarations.
        buffer.putByte(this.updateAction.get());
        buffer.putByte(this.element.get());
        buffer.putByte(this.side.get());
        buffer.putByte(this.source);
        buffer.putShort(this.numberOfOrders);
        buffer.putString(this.components);
    }


    // stringification
    @Override
    public
    String toString() {
        StringBuffer buf = new StringBuffer();
        String pfx = "<MDEntry ";
        TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    protected
    void dump(TextWriter wr) {
        TextWriter.State __state = wr.push("(", true);
        wr.newfield();
        wr.write_raw("price=");
        // MFFloat fields are printed with their own toString, or as the word null when absent.
        if(this.price != null)
            wr.write_raw(this.price.toString());
        else
            wr.write_raw("null");
        wr.newfield();
        wr.write_raw("amount=");
        if(this.amount != null)
            wr.write_raw(this.amount.toString());
        else
            wr.write_raw("null");
        wr.newfield();
        wr.write_raw("minAmount=");
        if(this.minAmount != null)
            wr.write_raw(this.minAmount.toString());
        else
            wr.write_raw("null");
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
    } // dump

}
