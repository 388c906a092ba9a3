/*
 * Carries a list of completed batch IDs as a standalone message of type 53330. serialize frames a
 * length-prefixed int list with clear, a header for ID and finalizeMessage. deserializeZeroGC
 * reads the length and the ints back into an array taken from a per-length cache covering sizes 0
 * to 255. equals, hashCode and compareTo work over the list alone, and dump prints it in brackets.
 */
package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;
import java.io.Serializable;
import java.util.Arrays;

/** Lists the IDs of completed batches. */
final class BatchesCompletedMessage implements IMessage, Comparable<BatchesCompletedMessage>, Serializable
{
    private static final long serialVersionUID = 1523549043L;
    
    public BatchesCompletedMessage()
    {
    }
    
    public int getMsgType()
    {
        return ID;
    }
    
    protected BatchesCompletedMessage(ZeroGCProtoByteBuffer buffer)
    {
        deserializeZeroGC(buffer);
    }
    
    /**
     * Constructor initializing all fields.
     */
    private BatchesCompletedMessage(int[] batchesCompleted)
    {
        this.batchesCompleted = batchesCompleted;
    }
    
    /** Reusable batch ID arrays, indexed by their length. */
    public int[][] recycleableZeroGCbatchesCompleted = new int[256][];
    /**
     * Creates the array for a length once and returns it on every later request; a negative size
     * or one of 256 or more throws. Callers share that array, so the next read of the same length
     * overwrites it.
     */
    public int[] recycleZeroGCbatchesCompletedArray(int size)
    {
        if (size < 0 || size >= recycleableZeroGCbatchesCompleted.length)
            throw new IllegalArgumentException("Invalid batchesCompleted length: " + size);
        if (recycleableZeroGCbatchesCompleted[size] == null)
        {
            recycleableZeroGCbatchesCompleted[size] = new int[size];
        }
        return recycleableZeroGCbatchesCompleted[size];
    }

    /**
     * Copies element by element into the existing array, which must be non-null and at least as
     * long as src's. Unlike BatchRegisterMessage.deepCopy, no new array is allocated and the
     * target keeps its own length.
     */
    public void deepCopy(BatchesCompletedMessage src)
    {
        int batchesCompletedSize = src.batchesCompleted.length;
        for (int batchesCompletedIndx = 0; batchesCompletedIndx < batchesCompletedSize; batchesCompletedIndx++)
        {
            this.batchesCompleted[batchesCompletedIndx] = src.batchesCompleted[batchesCompletedIndx];
        }
    }
    
    @Override
    public boolean equals(Object rhs)
    {
        if (this == rhs)
            return true;

        BatchesCompletedMessage other = null;
        try
        {
            other = (BatchesCompletedMessage)rhs;
        }
        catch (ClassCastException ex)
        {
        }
        if (other != null)
        {
            // Arrays.equals checks the lengths and every element, and counts two null lists as
            // equal.
            if (!Arrays.equals(this.batchesCompleted, other.batchesCompleted))
                return false;
        }
        else
        {
            return false;
        }
        return true;
    }

    public int compareTo(BatchesCompletedMessage rhs)
    {
        if (rhs == null)
            return -1;

        int cmp;


        // Compares up to the shorter array's length, then the shorter list orders first.
        for (int i = 0; i < Math.min(this.batchesCompleted.length, rhs.batchesCompleted.length); i++)
        {
            if ((cmp = ComparatorUtil.compareTo(this.batchesCompleted[i], rhs.batchesCompleted[i])) != 0)
                return cmp;
        }
        // Example: [3, 5] against [3, 5, 8] ties on both shared entries, so Integer.compare(2, 3)
        // returns a negative value.
        return Integer.compare(this.batchesCompleted.length, rhs.batchesCompleted.length);
    }

    @Override
    public int hashCode()
    {
        // Example: [1, 2, 3] hashes to 1, then 7, then 38; an empty or null list gives 0.
        int hash = 0;
        if (batchesCompleted != null)
            for (int i = 0; i < batchesCompleted.length; i++)
            {
                hash = 5*hash + (batchesCompleted[i]);
            }
        return hash;
    }

    public final void deserializeZeroGC(ZeroGCProtoByteBuffer buffer)
    {
        // A count outside 0 to 255 throws IllegalArgumentException before any int is read.
        int batchesCompletedSize = buffer.getLength();
        batchesCompleted = recycleZeroGCbatchesCompletedArray(batchesCompletedSize);
        for (int batchesCompletedIndx = 0; batchesCompletedIndx < batchesCompletedSize; batchesCompletedIndx++)
        {
            batchesCompleted[batchesCompletedIndx] = buffer.getInt();
        }
    }

    /**
     * Helper method for serializing object content to the specified buffer.
     * 
     * @param buffer the buffer to serialize to.
     */
    public void serialize(ZeroGCProtoByteBuffer buffer)
    {
        buffer.clear();
        buffer.initializeMessage(ID);
        // A null list is sent as length 0 and comes back as the cached empty array rather than
        // null.
        if (batchesCompleted == null)
            buffer.putLength(0);
        else
        {
            buffer.putLength(batchesCompleted.length);
            for (int i = 0; i < batchesCompleted.length; i++)
                buffer.putInt(batchesCompleted[i]);
        }
        buffer.finalizeMessage();
    }

    @Override
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        String pfx = "<BatchesCompletedMessage ";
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
        wr.write_raw("batchesCompleted=");
        TextWriter.State listState = wr.push("[", false);
        if (batchesCompleted != null)
            for (int item: batchesCompleted)
            {
                wr.newfield();
                wr.write(item);
            }
        wr.pop("]", listState);

        wr.pop(")", state);
    }
    
    public int[] batchesCompleted;
    
    /**
     * Type code that serialize writes into the header and getMsgType returns.
     */
    public static final int ID = 53330;
}
