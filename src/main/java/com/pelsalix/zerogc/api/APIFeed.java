/*
 * Holds one feed's description (two MFString names, an int ID, long flags and an array of
 * APIMarket records) and moves it to and from a ZeroGCProtoByteBuffer. deserializeZeroGC fills the
 * existing objects in place. It creates the name strings only when they are null and takes the
 * market array from a per-length cache, whose APIMarket entries then read themselves from the same
 * buffer. serialize writes the same fields in the same order with no message header, and
 * getMsgType returns -1, so the record travels inside an enclosing message. equals, hashCode,
 * compareTo and dump (through toString) all walk the fields in that same order.
 */
package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;
import java.io.Serializable;
import java.util.Arrays;

/** Provides information about the feed. */
public final class APIFeed implements IMessage, Comparable<APIFeed>, Serializable
{
    private static final long serialVersionUID = 1523549043L;
    
    public APIFeed()
    {
    }
    
    /**
     * Returns -1 rather than a message ID, marking a nested record; serialize accordingly writes
     * no header of its own.
     */
    public int getMsgType()
    {
        return -1;
    }
    
    /**
     * All fields start null here, so deserializeZeroGC creates both strings and pulls the market
     * array from the cache.
     */
    protected APIFeed(ZeroGCProtoByteBuffer buffer)
    {
        deserializeZeroGC(buffer);
    }
    
    /**
     * Constructor initializing all fields.
     * @param name Name of the feed.
     * @param exchangeName Name of the exchange.
     * @param feedID ID of the feed this object provides information about.
     * @param flags Flags describing the feed.
     * @param marketList Information about each market provided by the feed.
     */
    public APIFeed(MFString name, MFString exchangeName, int feedID, long flags, APIMarket[] marketList)
    {
        this.name = name;
        this.exchangeName = exchangeName;
        this.feedID = feedID;
        this.flags = flags;
        this.marketList = marketList;
    }
    
    /** Reusable market arrays, indexed by their length. */
    public APIMarket[][] recycleableZeroGCmarketList = new APIMarket[512][];
    /**
     * Hands out the cached array for the given length, allocating it and filling each slot with a
     * fresh APIMarket on the first request for that length only. Valid sizes are 0 to 511; any
     * other throws. The same array and the same APIMarket objects come back on every call with
     * that size, so a later deserialize overwrites markets that an earlier caller may still hold.
     */
    public APIMarket[] recycleZeroGCmarketListArray(int size)
    {
        if (size < 0 || size >= recycleableZeroGCmarketList.length)
            throw new IllegalArgumentException("Invalid marketList length: " + size);
        if (recycleableZeroGCmarketList[size] == null)
        {
            recycleableZeroGCmarketList[size] = new APIMarket[size];
            for (int i = 0; i < size; i++)
                recycleableZeroGCmarketList[size][i] = new APIMarket();
        }
        return recycleableZeroGCmarketList[size];
    }

    /**
     * Copies value by value into objects this instance already owns: name, exchangeName and
     * marketList must be non-null, and marketList needs at least as many entries as src's, since
     * only src's length is looped and no array is allocated.
     */
    public void deepCopy(APIFeed src)
    {
        this.name.deepCopy(src.name);
        this.exchangeName.deepCopy(src.exchangeName);
        this.feedID = src.feedID;
        this.flags = src.flags;
        int marketListSize = src.marketList.length;
        for (int marketListIndx = 0; marketListIndx < marketListSize; marketListIndx++)
        {
            this.marketList[marketListIndx].deepCopy(src.marketList[marketListIndx]);
        }
    }
    
    @Override
    public boolean equals(Object rhs)
    {
        if (this == rhs)
            return true;

        // A failed cast leaves other null, so null or any non-APIFeed argument falls to the final
        // else and returns false.
        APIFeed other = null;
        try
        {
            other = (APIFeed)rhs;
        }
        catch (ClassCastException ex)
        {
        }
        if (other != null)
        {
            if (this.name != other.name)
            {
                // When this field is null but the other is not, the fields count as unequal.
                if (this.name == null || !this.name.equals(other.name))
                    return false;
            }
            if (this.exchangeName != other.exchangeName)
            {
                if (this.exchangeName == null || !this.exchangeName.equals(other.exchangeName))
                    return false;
            }
            if (this.feedID != other.feedID)
                return false;
            if (this.flags != other.flags)
                return false;
            // Arrays.equals matches the lists element by element through APIMarket.equals and
            // counts two null lists as equal.
            if (!Arrays.equals(this.marketList, other.marketList))
                return false;
        }
        else
        {
            return false;
        }
        return true;
    }

    public int compareTo(APIFeed rhs)
    {
        if (rhs == null)
            return -1;

        int cmp;

        // Orders by name, then exchangeName, feedID and flags, then market by market; the first
        // difference decides. Both names must be non-null here.
        if ((cmp = this.name.compareTo(rhs.name)) != 0)
            return cmp;

        if ((cmp = this.exchangeName.compareTo(rhs.exchangeName)) != 0)
            return cmp;

        if ((cmp = ComparatorUtil.compareTo(this.feedID, rhs.feedID)) != 0)
            return cmp;

        if ((cmp = ComparatorUtil.compareTo(this.flags, rhs.flags)) != 0)
            return cmp;

        // Loops over this object's markets and reads rhs's at the same positions, so rhs needs at
        // least as many; equal leading markets with rhs longer give 0.
        for (int i = 0; i < this.marketList.length; i++)
        {
            if ((cmp = this.marketList[i].compareTo(rhs.marketList[i])) != 0)
                return cmp;
        }
        return 0;
    }

    @Override
    public int hashCode()
    {
        // Folds each field into a base-5 running hash, skipping null names and a null list.
        // Example: both names null, feedID 3, flags 0, no markets gives 3, then 5*3+0 = 15.
        int hash = 0;
        if (name != null)
            hash = 5*hash + name.hashCode();
        if (exchangeName != null)
            hash = 5*hash + exchangeName.hashCode();
        hash = 5*hash + (feedID);
        // The cast keeps only the low 32 bits of flags, so flags that differ only in the high half
        // add the same amount.
        hash = 5*hash + (int)(flags);
        if (marketList != null)
            for (int i = 0; i < marketList.length; i++)
            {
                hash = 5*hash + marketList[i].hashCode();
            }
        return hash;
    }

    public final void deserializeZeroGC(ZeroGCProtoByteBuffer buffer)
    {
        // Reads in exactly the order serialize writes: name, exchangeName, feedID, flags, then the
        // market count and each market. Existing MFString objects are refilled rather than
        // replaced.
        if (name == null)
            name = new MFString();
        buffer.getMFString(name);
        if (exchangeName == null)
            exchangeName = new MFString();
        buffer.getMFString(exchangeName);
        feedID = buffer.getInt();
        flags = buffer.getLong();
        int marketListSize = buffer.getLength();
        // The count read from the buffer selects the cached array, so a count of 512 or more
        // throws IllegalArgumentException before any market is read.
        marketList = recycleZeroGCmarketListArray(marketListSize);
        for (int marketListIndx = 0; marketListIndx < marketListSize; marketListIndx++)
        {
            APIMarket currentAPIMarket = marketList[marketListIndx];
            currentAPIMarket.deserializeZeroGC(buffer);
        }
    }

    /**
     * Helper method for serializing object content to the specified buffer.
     * 
     * @param buffer the buffer to serialize to.
     */
    public void serialize(ZeroGCProtoByteBuffer buffer)
    {
        buffer.putMFString(name);
        buffer.putMFString(exchangeName);
        buffer.putInt(feedID);
        buffer.putLong(flags);
        // A null list goes out as length 0, which deserializeZeroGC reads back as the cached empty
        // array, not null.
        if (marketList == null)
            buffer.putLength(0);
        else
        {
            buffer.putLength(marketList.length);
            for (int i = 0; i < marketList.length; i++)
                marketList[i].serialize(buffer);
        }
    }

    @Override
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        String pfx = "<APIFeed ";
        TextWriter wr = new TextWriter(buf, true, 0);

        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");
        
        return buf.toString();
    }

    protected void dump(TextWriter wr)
    {
        // Wraps the fields in parentheses and the markets in brackets, printing NULL for a missing
        // market.
        TextWriter.State state = wr.push("(", false);

        wr.newfield();
        wr.write_raw("name=");
        wr.write(name);

        wr.newfield();
        wr.write_raw("exchangeName=");
        wr.write(exchangeName);

        wr.newfield();
        wr.write_raw("feedID=");
        wr.write(feedID);

        wr.newfield();
        wr.write_raw("flags=");
        wr.write(flags);

        wr.newfield();
        wr.write_raw("marketList=");
        TextWriter.State listState = wr.push("[", false);
        if (marketList != null)
            for (APIMarket item: marketList)
            {
                wr.newfield();
                if (item != null)
                    item.dump(wr);
                else
                    wr.write_raw("NULL");
            }
        wr.pop("]", listState);

        wr.pop(")", state);
    }
    
    /** Name of the feed. */
    public MFString name;
    
    /** Name of the exchange. */
    public MFString exchangeName;
    
    /** ID of the feed this object provides information about. */
    public int feedID;
    
    /** Flags describing the feed. */
    public long flags;

    /** Information about each market provided by the feed. */
    public APIMarket[] marketList;

}
