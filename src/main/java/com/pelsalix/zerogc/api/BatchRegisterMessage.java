/*
 * Carries a feed ID, a list of int market IDs and a batch definition ID as a standalone message of
 * type 53328. serialize clears the buffer and writes a header for that ID. It then writes the
 * three fields in order, with the list as a length prefix followed by its ints, and finalizes the
 * message. deserializeZeroGC reads only the body back, in the same order, taking the ID array from
 * a per-length cache of reused arrays. The class is package-private and its all-fields constructor
 * is private.
 */
package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;
import java.io.Serializable;
import java.util.Arrays;

/** Registers a list of markets of a feed as a batch. */
final class BatchRegisterMessage implements IMessage, Comparable<BatchRegisterMessage>, Serializable
{
    private static final long serialVersionUID = 1523549043L;
    
    public BatchRegisterMessage()
    {
    }
    
    /**
     * Returns ID, the same value serialize writes into the header.
     */
    public int getMsgType()
    {
        return ID;
    }
    
    protected BatchRegisterMessage(ZeroGCProtoByteBuffer buffer)
    {
        deserializeZeroGC(buffer);
    }
    
    /**
     * Constructor initializing all fields.
     */
    private BatchRegisterMessage(int feedID, int[] marketIDList, int batchDefID)
    {
        this.feedID = feedID;
        this.marketIDList = marketIDList;
        this.batchDefID = batchDefID;
    }
    
    /** Reusable market ID arrays, indexed by their length. */
    public int[][] recycleableZeroGCmarketIDList = new int[256][];
    /**
     * Returns the cached int array of the requested length, creating it on first use; sizes 0 to
     * 255 are accepted and any other throws. The same array comes back each time, so a later
     * deserialize with the same count overwrites IDs that a previous caller may still hold.
     */
    public int[] recycleZeroGCmarketIDListArray(int size)
    {
        if (size < 0 || size >= recycleableZeroGCmarketIDList.length)
            throw new IllegalArgumentException("Invalid marketIDList length: " + size);
        if (recycleableZeroGCmarketIDList[size] == null)
        {
            recycleableZeroGCmarketIDList[size] = new int[size];
        }
        return recycleableZeroGCmarketIDList[size];
    }

    /**
     * The destination list is reused when its length matches src's, and replaced otherwise.
     */
    public void deepCopy(BatchRegisterMessage src)
    {
        this.feedID = src.feedID;
        int marketIDListSize = src.marketIDList.length;
        // src.marketIDList must be non-null; a replacement array is freshly allocated here, not
        // taken from the cache.
        if (this.marketIDList == null || this.marketIDList.length != marketIDListSize)
            this.marketIDList = new int[marketIDListSize];
        for (int marketIDListIndx = 0; marketIDListIndx < marketIDListSize; marketIDListIndx++)
        {
            this.marketIDList[marketIDListIndx] = src.marketIDList[marketIDListIndx];
        }
        this.batchDefID = src.batchDefID;
    }
    
    @Override
    public boolean equals(Object rhs)
    {
        if (this == rhs)
            return true;

        BatchRegisterMessage other = null;
        try
        {
            // Null or another type leaves other null and leads to false.
            other = (BatchRegisterMessage)rhs;
        }
        catch (ClassCastException ex)
        {
        }
        if (other != null)
        {
            if (this.feedID != other.feedID)
                return false;
            // Arrays.equals compares length and every element; two null lists count as equal.
            if (!Arrays.equals(this.marketIDList, other.marketIDList))
                return false;
            if (this.batchDefID != other.batchDefID)
                return false;
        }
        else
        {
            return false;
        }
        return true;
    }

    public int compareTo(BatchRegisterMessage rhs)
    {
        if (rhs == null)
            return -1;

        int cmp;

        if ((cmp = ComparatorUtil.compareTo(this.feedID, rhs.feedID)) != 0)
            return cmp;

        // Walks the shared prefix, then orders by the number of IDs.
        for (int i = 0; i < Math.min(this.marketIDList.length, rhs.marketIDList.length); i++)
        {
            if ((cmp = ComparatorUtil.compareTo(this.marketIDList[i], rhs.marketIDList[i])) != 0)
                return cmp;
        }
        // Example: [4, 7] against [4, 7, 9] matches on the shared prefix, then length 2 against 3
        // gives a negative result before batchDefID is consulted.
        if ((cmp = ComparatorUtil.compareTo(this.marketIDList.length, rhs.marketIDList.length)) != 0)
            return cmp;
        if ((cmp = ComparatorUtil.compareTo(this.batchDefID, rhs.batchDefID)) != 0)
            return cmp;

        return 0;
    }

    @Override
    public int hashCode()
    {
        // Example: feedID 7, IDs [1, 2] and batchDefID 3 give 7, then 36, then 182, then 913.
        int hash = 0;
        hash = 5*hash + (feedID);
        if (marketIDList != null)
            for (int i = 0; i < marketIDList.length; i++)
            {
                hash = 5*hash + (marketIDList[i]);
            }
        hash = 5*hash + (batchDefID);
        return hash;
    }

    public final void deserializeZeroGC(ZeroGCProtoByteBuffer buffer)
    {
        feedID = buffer.getInt();
        // A count outside 0 to 255 throws IllegalArgumentException from the cache lookup before
        // any ID is read, with feedID already updated.
        int marketIDListSize = buffer.getLength();
        marketIDList = recycleZeroGCmarketIDListArray(marketIDListSize);
        for (int marketIDListIndx = 0; marketIDListIndx < marketIDListSize; marketIDListIndx++)
        {
            marketIDList[marketIDListIndx] = buffer.getInt();
        }
        batchDefID = buffer.getInt();
    }

    /**
     * Helper method for serializing object content to the specified buffer.
     * 
     * @param buffer the buffer to serialize to.
     */
    public void serialize(ZeroGCProtoByteBuffer buffer)
    {
        // Unlike the nested APIFeed and APIMarket records, a whole message is framed here: clear,
        // a header carrying ID, the body, then finalizeMessage.
        buffer.clear();
        buffer.initializeMessage(ID);
        buffer.putInt(feedID);
        // A null list goes out as length 0 and reads back as the cached empty array.
        if (marketIDList == null)
            buffer.putLength(0);
        else
        {
            buffer.putLength(marketIDList.length);
            for (int i = 0; i < marketIDList.length; i++)
                buffer.putInt(marketIDList[i]);
        }
        buffer.putInt(batchDefID);
        buffer.finalizeMessage();
    }

    @Override
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        String pfx = "<BatchRegisterMessage ";
        TextWriter wr = new TextWriter(buf, true, 0);

        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");
        
        return buf.toString();
    }

    protected void dump(TextWriter wr)
    {
        TextWriter.State state = wr.push("(", false);

        wr.newfield();
        wr.write_raw("feedID=");
        wr.write(feedID);

        wr.newfield();
        wr.write_raw("marketIDList=");
        TextWriter.State listState = wr.push("[", false);
        if (marketIDList != null)
            for (int item: marketIDList)
            {
                wr.newfield();
                wr.write(item);
            }
        wr.pop("]", listState);

        wr.newfield();
        wr.write_raw("batchDefID=");
        wr.write(batchDefID);

        wr.pop(")", state);
    }
    
    public int feedID;
    
    public int[] marketIDList;
    
    public int batchDefID;
    
    /**
     * Message type written by serialize and returned by getMsgType.
     */
    public static final int ID = 53328;
}
