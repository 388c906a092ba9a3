/*
 * Carries a single batch definition ID as a standalone message of type 53329. serialize frames it
 * with clear, a header for ID, the int body and finalizeMessage, and deserializeZeroGC reads just
 * that int back. equals, compareTo and hashCode all reduce to that one field, and the class is
 * package-private with a private field constructor.
 */
package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;
import java.io.Serializable;

/** Unregister a batch. */
final class BatchUnregisterMessage implements IMessage, Comparable<BatchUnregisterMessage>, Serializable
{
    private static final long serialVersionUID = 1523549043L;
    
    public BatchUnregisterMessage()
    {
    }
    
    public int getMsgType()
    {
        return ID;
    }
    
    protected BatchUnregisterMessage(ZeroGCProtoByteBuffer buffer)
    {
        deserializeZeroGC(buffer);
    }
    
    /**
     * Constructor initializing all fields.
     */
    private BatchUnregisterMessage(int batchDefID)
    {
        this.batchDefID = batchDefID;
    }
    
    public void deepCopy(BatchUnregisterMessage src)
    {
        this.batchDefID = src.batchDefID;
    }
    
    @Override
    public boolean equals(Object rhs)
    {
        if (this == rhs)
            return true;

        BatchUnregisterMessage other = null;
        try
        {
            other = (BatchUnregisterMessage)rhs;
        }
        catch (ClassCastException ex)
        {
        }
        if (other != null)
        {
            if (this.batchDefID != other.batchDefID)
                return false;
        }
        else
        {
            return false;
        }
        return true;
    }

    public int compareTo(BatchUnregisterMessage rhs)
    {
        if (rhs == null)
            return -1;

        int cmp;

        // Reduces to the batchDefID comparison; a null rhs returns -1 above, so null sorts after
        // any instance.
        if ((cmp = ComparatorUtil.compareTo(this.batchDefID, rhs.batchDefID)) != 0)
            return cmp;

        return 0;
    }

    @Override
    public int hashCode()
    {
        int hash = 0;
        // With one field the hash is batchDefID itself; for example, 42 hashes to 5*0+42 = 42.
        hash = 5*hash + (batchDefID);
        return hash;
    }

    public final void deserializeZeroGC(ZeroGCProtoByteBuffer buffer)
    {
        // Reads only the body; the header that serialize writes is not read here.
        batchDefID = buffer.getInt();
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
        buffer.putInt(batchDefID);
        buffer.finalizeMessage();
    }

    @Override
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        String pfx = "<BatchUnregisterMessage ";
        TextWriter wr = new TextWriter(buf, true, 0);

        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");
        
        return buf.toString();
    }

    protected void dump(TextWriter wr)
    {
        // Passes true to push, as APIMarket does, unlike the two list-bearing messages.
        TextWriter.State state = wr.push("(", true);

        wr.newfield();
        wr.write_raw("batchDefID=");
        wr.write(batchDefID);

        wr.pop(")", state);
    }
    
    public int batchDefID;
    
    public static final int ID = 53329;
}
