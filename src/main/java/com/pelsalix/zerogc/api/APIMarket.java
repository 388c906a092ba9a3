/*
 * Holds one market's description (two int IDs, a name, two MFFloat price increments and two
 * enum-like values) and converts it to and from a ZeroGCProtoByteBuffer as a nested record inside
 * an enclosing message. The no-arg constructor seeds instrumentType and settlementDate with
 * defaults, so an instance can be hashed, compared, serialized and dumped before any data is read.
 * APIFeed relies on this when it pre-fills its cached arrays. deserializeZeroGC refills existing
 * MFString and MFFloat objects, creating them only when null, and serialize writes the fields in
 * the same order. equals, hashCode, compareTo and dump follow that order too.
 */
package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.InstrumentType;
import com.pelsalix.api.StandardTenor;
import java.io.Serializable;

/** Feed's market data. */
public final class APIMarket implements IMessage, Comparable<APIMarket>, Serializable
{
    private static final long serialVersionUID = 1523549043L;
    
    /**
     * These defaults matter because hashCode, compareTo, serialize and dump dereference both
     * values without null checks; name and the increments stay null until deserialized or set.
     */
    public APIMarket()
    {
        instrumentType = InstrumentType.SPOT;
        settlementDate = StandardTenor.NA;
    }
    
    /**
     * -1 marks a nested record; serialize writes no header and is called from inside an enclosing
     * message.
     */
    public int getMsgType()
    {
        return -1;
    }
    
    protected APIMarket(ZeroGCProtoByteBuffer buffer)
    {
        deserializeZeroGC(buffer);
    }
    
    /**
     * Constructor initializing all fields.
     * @param marketID ID of the market, without the feed information.
     * @param name Name of the market.
     * @param feedID ID of the feed the market belongs to.
     * @param bigIncrement Big price increment.
     * @param minIncrement Minimum price increment.
     * @param instrumentType Instrument type of the market.
     * @param settlementDate Settlement tenor of the market.
     */
    public APIMarket(int marketID, MFString name, int feedID, MFFloat bigIncrement, MFFloat minIncrement, InstrumentType instrumentType, StandardTenor settlementDate)
    {
        this.marketID = marketID;
        this.name = name;
        this.feedID = feedID;
        this.bigIncrement = bigIncrement;
        this.minIncrement = minIncrement;
        this.instrumentType = instrumentType;
        this.settlementDate = settlementDate;
    }
    
    /**
     * Copies into objects already owned: name, bigIncrement and minIncrement must be non-null on
     * both sides, since each is refilled through deepCopy rather than replaced, while
     * instrumentType and settlementDate are assigned by reference.
     */
    public void deepCopy(APIMarket src)
    {
        this.marketID = src.marketID;
        this.name.deepCopy(src.name);
        this.feedID = src.feedID;
        this.bigIncrement.deepCopy(src.bigIncrement);
        this.minIncrement.deepCopy(src.minIncrement);
        this.instrumentType = src.instrumentType;
        this.settlementDate = src.settlementDate;
    }
    
    @Override
    public boolean equals(Object rhs)
    {
        if (this == rhs)
            return true;

        // A failed cast leaves other null, so null or a foreign type returns false from the else
        // branch.
        APIMarket other = null;
        try
        {
            other = (APIMarket)rhs;
        }
        catch (ClassCastException ex)
        {
        }
        if (other != null)
        {
            if (this.marketID != other.marketID)
                return false;
            // Fields holding the same reference, including both null, skip the value check;
            // otherwise a non-null field on this side is compared with equals.
            if (this.name != other.name)
            {
                if (this.name != null && !this.name.equals(other.name))
                    return false;
            }
            if (this.feedID != other.feedID)
                return false;
            // The increments are compared by value.
            if (this.bigIncrement != other.bigIncrement)
            {
                if (this.bigIncrement != null && !this.bigIncrement.equals(other.bigIncrement))
                    return false;
            }
            if (this.minIncrement != other.minIncrement)
            {
                if (this.minIncrement != null && !this.minIncrement.equals(other.minIncrement))
                    return false;
            }
            if (this.instrumentType != other.instrumentType)
            {
                if (this.instrumentType != null && !this.instrumentType.equals(other.instrumentType))
                    return false;
            }
            if (this.settlementDate != other.settlementDate)
            {
                if (this.settlementDate != null && !this.settlementDate.equals(other.settlementDate))
                    return false;
            }
        }
        else
        {
            return false;
        }
        return true;
    }

    public int compareTo(APIMarket rhs)
    {
        if (rhs == null)
            return -1;

        int cmp;

        // Orders by marketID, then name, feedID, the two increments through ComparatorUtil, then
        // instrumentType and settlementDate through their own compareTo; the first nonzero result
        // wins.
        if ((cmp = ComparatorUtil.compareTo(this.marketID, rhs.marketID)) != 0)
            return cmp;

        if ((cmp = this.name.compareTo(rhs.name)) != 0)
            return cmp;

        if ((cmp = ComparatorUtil.compareTo(this.feedID, rhs.feedID)) != 0)
            return cmp;

        if ((cmp = ComparatorUtil.compareTo(this.bigIncrement, rhs.bigIncrement)) != 0)
            return cmp;

        if ((cmp = ComparatorUtil.compareTo(this.minIncrement, rhs.minIncrement)) != 0)
            return cmp;

        if ((cmp = this.instrumentType.compareTo(rhs.instrumentType)) != 0)
            return cmp;

        if ((cmp = this.settlementDate.compareTo(rhs.settlementDate)) != 0)
            return cmp;

        return 0;
    }

    @Override
    public int hashCode()
    {
        // Base-5 running hash over the fields in declaration order. Example: marketID 2, name and
        // increments null, feedID 1 gives 2, then 5*2+1 = 11, before the two enum hashes are
        // folded in.
        int hash = 0;
        hash = 5*hash + (marketID);
        if (name != null)
            hash = 5*hash + name.hashCode();
        hash = 5*hash + (feedID);
        // Like name, the increments are null-checked; the enums are not.
        if (bigIncrement != null)
            hash = 5*hash + bigIncrement.hashCode();
        if (minIncrement != null)
            hash = 5*hash + minIncrement.hashCode();
        hash = 5*hash + instrumentType.hashCode();
        hash = 5*hash + settlementDate.hashCode();
        return hash;
    }

    public final void deserializeZeroGC(ZeroGCProtoByteBuffer buffer)
    {
        // Field order must match serialize exactly: marketID, name, feedID, bigIncrement,
        // minIncrement, then one byte for each of the two enum fields.
        marketID = buffer.getInt();
        if (name == null)
            name = new MFString();
        buffer.getMFString(name);
        feedID = buffer.getInt();
        if (bigIncrement == null)
            bigIncrement = new MFFloat();
        buffer.getMFFloat(bigIncrement);
        if (minIncrement == null)
            minIncrement = new MFFloat();
        buffer.getMFFloat(minIncrement);
        // Each value is read as a single byte and mapped back through get; serialize writes the
        // corresponding val byte.
        instrumentType = InstrumentType.get(buffer.getByte());
        settlementDate = StandardTenor.get(buffer.getByte());
    }

    /**
     * Helper method for serializing object content to the specified buffer.
     * 
     * @param buffer the buffer to serialize to.
     */
    public void serialize(ZeroGCProtoByteBuffer buffer)
    {
        buffer.putInt(marketID);
        buffer.putMFString(name);
        buffer.putInt(feedID);
        buffer.putMFFloat(bigIncrement);
        buffer.putMFFloat(minIncrement);
        // One byte per field, matching the two getByte reads in deserializeZeroGC.
        buffer.putByte(instrumentType.val);
        buffer.putByte(settlementDate.val);
    }

    @Override
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        String pfx = "<APIMarket ";
        TextWriter wr = new TextWriter(buf, true, 0);

        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");
        
        return buf.toString();
    }

    protected void dump(TextWriter wr)
    {
        // Passes true to push, unlike APIFeed; the increments print through toString or as null,
        // and the two enum fields through toString.
        TextWriter.State state = wr.push("(", true);

        wr.newfield();
        wr.write_raw("marketID=");
        wr.write(marketID);

        wr.newfield();
        wr.write_raw("name=");
        wr.write(name);

        wr.newfield();
        wr.write_raw("feedID=");
        wr.write(feedID);

        wr.newfield();
        wr.write_raw("bigIncrement=");
        if (bigIncrement != null)
            wr.write_raw(bigIncrement.toString());
        else
            wr.write_raw("null");

        wr.newfield();
        wr.write_raw("minIncrement=");
        if (minIncrement != null)
            wr.write_raw(minIncrement.toString());
        else
            wr.write_raw("null");

        wr.newfield();
        wr.write_raw("instrumentType=");
        wr.write_raw(instrumentType.toString());

        wr.newfield();
        wr.write_raw("settlementDate=");
        wr.write_raw(settlementDate.toString());

        wr.pop(")", state);
    }
    
    /** ID of the market, without the feed information. */
    public int marketID;
    
    /** Name of the market. */
    public MFString name;
    
    /** ID of the feed the market belongs to. */
    public int feedID;
    
    /** Big price increment. */
    public MFFloat bigIncrement;
    
    /** Minimum price increment. */
    public MFFloat minIncrement;
    
    /** Instrument type of the market. */
    public InstrumentType instrumentType;
    
    /** Settlement tenor of the market. */
    public StandardTenor settlementDate;

}
