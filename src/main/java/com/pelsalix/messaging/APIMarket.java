/*
 * Holds one market (id, name, parent feed id, two MFFloat increments, an instrument type and a
 * settlement tenor). serialize writes these fields to a ProtoByteBuffer in one fixed order, and
 * deserialize reads them back in that order; APIFeed calls both for each element of its list. The
 * increments use the buffer's special long encoding, and the last two fields travel as single raw
 * bytes of their val. equals, hashCode and compareTo combine the fields in declaration order, and
 * toString renders them through TextWriter.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.InstrumentType;
import com.pelsalix.api.StandardTenor;
import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.MFFloat;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

/**
 * Market is a child entity of a {@link APIFeed}.
 */
public final class APIMarket implements IMessage, Comparable<APIMarket>, Serializable {
    private final static long serialVersionUID = 1527716234L;
    public int marketID;
	/**
	 * name of the market.
	 */
    public String name;
	/**
	 * ID of the parent feed.
	 */
    public int feedID;
    /**
     * Written with putMFFloat, so null travels as MFFloat.NA and reads back as NA.
     */
    public MFFloat bigIncrement;
    public MFFloat minIncrement;
    /**
     * The financial nature of the financial instrument
     * @see InstrumentType
     */
    public InstrumentType instrumentType;
    /**
     * Settlement tenor
     * @see StandardTenor
     */
    public StandardTenor settlementDate;

    @Override
    public int getMsgType() {
        return -1;
    }

    /**
     * Construct an empty APIMarket 
     */
    public APIMarket() {
        // With these defaults, serialize, compareTo, hashCode and dump can use these two fields on
        // an empty instance.
        instrumentType = InstrumentType.SPOT;
        settlementDate = StandardTenor.NA;
    }

    /**
     * Reads the fields from the buffer's current position, advancing past them.
     */
    protected APIMarket(ProtoByteBuffer buffer) {
        deserialize(buffer);
    }

    /**
     * Construct a populated APIMarket
     */
    public APIMarket(int marketID, String name, int feedID, MFFloat bigIncrement, MFFloat minIncrement, InstrumentType instrumentType, StandardTenor settlementDate) {
        this.marketID = marketID;
        this.name = name;
        this.feedID = feedID;
        this.bigIncrement = bigIncrement;
        this.minIncrement = minIncrement;
        this.instrumentType = instrumentType;
        this.settlementDate = settlementDate;
    }

    @Override
    public boolean equals(Object rhs) {
        if (this == rhs) 
            return true;
        APIMarket other = null;
        // A non-APIMarket argument fails the cast and gives false; null casts to null and also
        // gives false.
        try { other = (APIMarket) rhs; } 
        catch(ClassCastException ex) { }
        if (other != null) {
            if (marketID != other.marketID) 
                return false;
            if (name != other.name && (name == null || !name.equals(other.name))) 
                return false;
            if (feedID != other.feedID) 
                return false;
            // Increments compare by value.
            if (bigIncrement != other.bigIncrement && (bigIncrement == null || !bigIncrement.equals(other.bigIncrement))) 
                return false;
            if (minIncrement != other.minIncrement && (minIncrement == null || !minIncrement.equals(other.minIncrement))) 
                return false;
            if (instrumentType != other.instrumentType && instrumentType != null && !instrumentType.equals(other.instrumentType)) 
                return false;
            if (settlementDate != other.settlementDate && settlementDate != null && !settlementDate.equals(other.settlementDate)) 
                return false;
            return true;
        }
        return false;
    }

    @Override
    public int compareTo(APIMarket rhs) {
        // A null argument sorts after this market. Otherwise the fields are compared in
        // declaration order and the first difference decides.
        if (rhs == null) 
            return -1;
        int c0,c1,c2,c3,c4,c5,c6;
        c0 = ComparatorUtil.compareTo(marketID, rhs.marketID);
        if (c0 != 0) 
            return c0;
        c1 = name.compareTo(rhs.name);
        if (c1 != 0) 
            return c1;
        c2 = ComparatorUtil.compareTo(feedID, rhs.feedID);
        if (c2 != 0) 
            return c2;
        c3 = ComparatorUtil.compareTo(bigIncrement, rhs.bigIncrement);
        if (c3 != 0) 
            return c3;
        c4 = ComparatorUtil.compareTo(minIncrement, rhs.minIncrement);
        if (c4 != 0) 
            return c4;
        c5 = instrumentType.compareTo(rhs.instrumentType);
        if (c5 != 0) 
            return c5;
        c6 = settlementDate.compareTo(rhs.settlementDate);
        if (c6 != 0) 
            return c6;
        return 0;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Starts at 0 and multiplies by 5 before adding each field; only a null name is skipped.
        hash = 5 * hash + marketID;
        if (name != null) 
            hash = 5 * hash + name.hashCode();
        hash = 5 * hash + feedID;
        hash = 5 * hash + bigIncrement.hashCode();
        hash = 5 * hash + minIncrement.hashCode();
        hash = 5 * hash + instrumentType.hashCode();
        hash = 5 * hash + settlementDate.hashCode();
        return hash;
    }

    @Override
    public void deserialize(ProtoByteBuffer buffer) {
        
        // Must match serialize: zigzag int, length-prefixed string, zigzag int, two special-long
        // increments, then two raw bytes.
        this.marketID = buffer.getInt();
        this.name = buffer.getString();
        this.feedID = buffer.getInt();
        this.bigIncrement = buffer.getMFFloat();
        this.minIncrement = buffer.getMFFloat();
        // Each byte is mapped back by the type's static get, the inverse of writing its val.
        this.instrumentType = InstrumentType.get(buffer.getByte());
        this.settlementDate = StandardTenor.get(buffer.getByte());
    }

    @Override
    public void serialize(final ProtoByteBuffer buffer) {
        buffer.putInt(marketID);
        buffer.putString(name);
        buffer.putInt(feedID);
        buffer.putMFFloat(bigIncrement);
        buffer.putMFFloat(minIncrement);
        // Single raw bytes, not varints, so deserialize reads them with getByte.
        buffer.putByte(instrumentType.val);
        buffer.putByte(settlementDate.val);
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        String pfx = "<APIMarket ";
        TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    protected void dump(final TextWriter wr) {
        // Fields are framed in parentheses, and the state returned by push must be passed to the
        // closing pop.
        TextWriter.State state = wr.push("(", true);
        wr.newfield();wr.write_raw("marketID=");wr.write(marketID);
        wr.newfield();wr.write_raw("name=");wr.write(name);
        wr.newfield();wr.write_raw("feedID=");wr.write(feedID);
        wr.newfield();wr.write_raw("bigIncrement=");
        // A null increment prints as null.
        if (bigIncrement != null)
            wr.write_raw(bigIncrement.toString());
        else
            wr.write_raw("null");
        wr.newfield();wr.write_raw("minIncrement=");
        if (minIncrement != null)
            wr.write_raw(minIncrement.toString());
        else
            wr.write_raw("null");
        wr.newfield();wr.write_raw("instrumentType=");wr.write_raw(instrumentType.toString());
        wr.newfield();wr.write_raw("settlementDate=");wr.write_raw(settlementDate.toString());
        wr.pop(")", state);
    }

}
