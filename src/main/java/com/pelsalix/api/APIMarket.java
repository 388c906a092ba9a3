/*
 * Market record of IDs, a name, two MFFloat increments and two coded fields, with the same buffer
 * serialization, field-by-field comparison, hashing and text dump that the feed record applies to
 * each of its markets. serialize and deserialize must use one field order, since each read simply
 * takes the next value. The two coded fields travel as single bytes through their val field and a
 * static get(byte) lookup.
 */
package com.pelsalix.api;

import java.io.Serializable;

public final  class APIMarket implements IMessage, Comparable<APIMarket>, Serializable {
  static final private long serialVersionUID = 1527787053L;

    public int marketID;

    public String name;

    public int feedID;

    public MFFloat bigIncrement;

    public MFFloat minIncrement;

    public InstrumentType instrumentType;

    public StandardTenor settlementDate;

    /**
     * Leaves the IDs at 0 and the name and increments null, but presets the two coded fields so
     * the methods that call into them can run.
     */
    public APIMarket() {
    instrumentType = InstrumentType.SPOT;
    settlementDate = StandardTenor.NA;
    }

    protected APIMarket(ProtoByteBuffer buffer) {
        deserialize(buffer);
    }

    public APIMarket(int marketID, String name, int feedID, MFFloat bigIncrement, MFFloat minIncrement, InstrumentType instrumentType, StandardTenor settlementDate) {
        this.marketID = marketID;
        this.name = name;
        this.feedID = feedID;
        this.bigIncrement = bigIncrement;
        this.minIncrement = minIncrement;
        this.instrumentType = instrumentType;
        this.settlementDate = settlementDate;
    }

    public boolean equals(Object rhs) {
        if (this == rhs) return true;
        // A null rhs or an object of another class leaves other null, because the cast exception
        // is swallowed, and the result is false.
        APIMarket other = null;
        try {
            other = (APIMarket) rhs;
        } catch (ClassCastException ex) {
        }
        if (other != null) {
            if (this.marketID != other.marketID) return false;
            if ((this.name != other.name) && ((this.name != null) && (!this.name.equals(other.name))))
                return false;
            if (this.feedID != other.feedID) return false;
            // The increments are compared by value, in step with compareTo.
            if ((this.bigIncrement != other.bigIncrement) && (ComparatorUtil.compareTo(this.bigIncrement, other.bigIncrement) != 0)) return false;
            if ((this.minIncrement != other.minIncrement) && (ComparatorUtil.compareTo(this.minIncrement, other.minIncrement) != 0)) return false;
            if ((this.instrumentType != other.instrumentType) && ((this.instrumentType != null) && (!this.instrumentType.equals(other.instrumentType))))
                return false;
            if ((this.settlementDate != other.settlementDate) && ((this.settlementDate != null) && (!this.settlementDate.equals(other.settlementDate))))
                return false;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the first nonzero result in the order marketID, name, feedID, bigIncrement,
     * minIncrement, instrumentType, settlementDate; a null rhs gives -1. name must be non-null on
     * both sides, as String.compareTo is called on it.
     */
    public int compareTo(APIMarket rhs) {
        if (rhs == null) {
            return -1;
        }
        int c0 = ComparatorUtil.compareTo(this.marketID, rhs.marketID);
        if (c0 != 0) {
            return c0;
        }
        int c1 = this.name.compareTo(rhs.name);
        if (c1 != 0) {
            return c1;
        }
        int c2 = ComparatorUtil.compareTo(this.feedID, rhs.feedID);
        if (c2 != 0) {
            return c2;
        }
        int c3 = ComparatorUtil.compareTo(this.bigIncrement, rhs.bigIncrement);
        if (c3 != 0) {
            return c3;
        }
        int c4 = ComparatorUtil.compareTo(this.minIncrement, rhs.minIncrement);
        if (c4 != 0) {
            return c4;
        }
        int c5 = this.instrumentType.compareTo(rhs.instrumentType);
        if (c5 != 0) {
            return c5;
        }
        int c6 = this.settlementDate.compareTo(rhs.settlementDate);
        if (c6 != 0) {
            return c6;
        }
        return 0;
    }

    /**
     * Starts at 0 and adds each field's hash to 5 times the running value; a null name is skipped,
     * but the increments and coded fields are dereferenced. With marketID 3 and a null name, the
     * first steps give 3, then 15 plus feedID.
     */
    public int hashCode() {
        int hash = 0;
        hash = 5 * hash + this.marketID;
        if (this.name != null) {
            hash = 5 * hash + this.name.hashCode();
        }
        hash = 5 * hash + this.feedID;
        hash = 5 * hash + this.bigIncrement.hashCode();
        hash = 5 * hash + this.minIncrement.hashCode();
        hash = 5 * hash + this.instrumentType.hashCode();
        hash = 5 * hash + this.settlementDate.hashCode();
        return hash;
    }

    public int  getMsgType() { return -1;}


    @Override
    public void deserialize(ProtoByteBuffer buffer) {

        // Same order serialize writes: int, string, int, two MFFloats, then one byte for each
        // coded field.
        marketID = buffer.getInt();
        name = buffer.getString();
        feedID = buffer.getInt();
        bigIncrement = buffer.getMFFloat();
        minIncrement = buffer.getMFFloat();
        instrumentType = InstrumentType.get(buffer.getByte());
        settlementDate = StandardTenor.get(buffer.getByte());

    }

    @Override
    public void serialize(ProtoByteBuffer buffer) {

        buffer.putInt(marketID);
        buffer.putString(name);
        buffer.putInt(feedID);
        buffer.putMFFloat(bigIncrement);
        buffer.putMFFloat(minIncrement);

        // The coded fields are written as their val byte, which deserialize maps back through get.
        buffer.putByte(instrumentType.val);
        buffer.putByte(settlementDate.val);
    }



    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        String pfx = "<APIMarket ";
        TextWriter wr = new TextWriter(buf,true,0);
        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    protected void dump(TextWriter wr)
    {
        // Unlike the feed dump, this push passes true; increments and coded fields are printed
        // through write_raw of their toString text, with a null increment shown as null.
        TextWriter.State state = wr.push("(",true);
        wr.newfield();
        wr.write_raw("marketID="); wr.write(marketID);
        wr.newfield();
        wr.write_raw("name="); wr.write(name);
        wr.newfield();
        wr.write_raw("feedID="); wr.write(feedID);
        wr.newfield();
        wr.write_raw("bigIncrement=");
        if (bigIncrement != null) {
            wr.write_raw(bigIncrement.toString());
        } else {
            wr.write_raw("null");
        }
        wr.newfield();
        wr.write_raw("minIncrement=");
        if (minIncrement != null) {
            wr.write_raw(minIncrement.toString());
        } else {
        wr.write_raw("null");
        }

        wr.newfield();
        wr.write_raw("instrumentType="); wr.write_raw(instrumentType.toString());
        wr.newfield();
        wr.write_raw("settlementDate="); wr.write_raw(settlementDate.toString());
        wr.pop(")",state);
    }
}
