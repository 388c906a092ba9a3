/*
 * Holds cxlID, monitoredOnly, three long time fields and feedID, with equality, ordering, hashing,
 * binary encoding and a text dump. It has no message frame of its own: getMsgType returns -1, and
 * serialize writes only the fields, with no clear, initializeMessage or finalizeMessage.
 * CancelAllOrderMessage therefore writes these fields right after its userID inside its own frame,
 * and reads them back from the same place. deserialize must read the fields in exactly the order
 * serialize writes them.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class CancelAllOrder implements IMessage, Comparable<CancelAllOrder>, Serializable
{
    private static final long serialVersionUID = 1527716234L;
    public String cxlID;
    public boolean monitoredOnly;
    public long timeApiClient;
    public long timeApiServer;
    public long timeHandler;
    public int feedID;
    
    @Override
    public int getMsgType()
    {
        // Returns -1 rather than an ID constant: this class defines none, and its serialize writes
        // no framing.
        return -1;
    }
    
    public CancelAllOrder()
    {
    }
    
    /**
     * Reads from wherever the buffer currently stands, so a caller in this package can build one
     * from the middle of a larger message.
     */
    protected CancelAllOrder(final ProtoByteBuffer buffer)
    {
        deserialize(buffer);
    }
    
    public CancelAllOrder(final String cxlID, final boolean monitoredOnly, final long timeApiClient, final long timeApiServer, final long timeHandler, final int feedID)
    {
        this.cxlID = cxlID;
        this.monitoredOnly = monitoredOnly;
        this.timeApiClient = timeApiClient;
        this.timeApiServer = timeApiServer;
        this.timeHandler = timeHandler;
        this.feedID = feedID;
    }
    
    @Override
    public boolean equals(final Object rhs)
    {
        if (this == rhs)
        {
            return true;
        }
        
        // A failed cast is caught and leaves _r null, so a null or foreign argument returns false.
        CancelAllOrder _r = null;
        try
        {
            _r = (CancelAllOrder)rhs;
        }
        catch (final ClassCastException ex)
        {
        }
        
        if (_r != null)
        {
        
            if (cxlID != _r.cxlID && cxlID != null && !cxlID.equals(_r.cxlID))
            {
                return false;
            }
        
            if (monitoredOnly != _r.monitoredOnly)
            {
                return false;
            }
        
            if (timeApiClient != _r.timeApiClient)
            {
                return false;
            }
        
            if (timeApiServer != _r.timeApiServer)
            {
                return false;
            }
        
            if (timeHandler != _r.timeHandler)
            {
                return false;
            }
        
            if (feedID != _r.feedID)
            {
                return false;
            }
        
            return true;
        }
        
        return false;
    }
    
    @Override
    public int compareTo(final CancelAllOrder rhs)
    {
        int c;
        
        // A non-null instance sorts before a null argument.
        if (rhs == null)
        {
            return -1;
        }
        
        // A null cxlID sorts before any non-null one.
        c = ComparatorUtil.compareTo(cxlID, rhs.cxlID);
        if (c != 0)
        {
            return c;
        }
        
        // The flag, the three longs and the int compare in declaration order. A later field
        // decides only when every earlier one ties.
        c = ComparatorUtil.compareTo(monitoredOnly, rhs.monitoredOnly);
        if (c != 0)
        {
            return c;
        }
        
        c = ComparatorUtil.compareTo(timeApiClient, rhs.timeApiClient);
        if (c != 0)
        {
            return c;
        }
        
        c = ComparatorUtil.compareTo(timeApiServer, rhs.timeApiServer);
        if (c != 0)
        {
            return c;
        }
        
        c = ComparatorUtil.compareTo(timeHandler, rhs.timeHandler);
        if (c != 0)
        {
            return c;
        }
        
        c = ComparatorUtil.compareTo(feedID, rhs.feedID);
        if (c != 0)
        {
            return c;
        }
        
        return 0;
    }
    
    @Override
    public int hashCode()
    {
        int __h = 0;
        
        // A null cxlID adds nothing and also skips its multiply by 5. For example, with cxlID
        // null, monitoredOnly true and everything else 0, the steps give 1, 5, 25, 125, 625.
        if (cxlID != null)
        {
            __h = 5 * __h + cxlID.hashCode();
        }
        
        // true counts as 1 and false as 0.
        __h = 5 * __h + (monitoredOnly ? 1 : 0);
        
        // The int cast keeps only the low 32 bits of each time value.
        __h = 5 * __h + (int)timeApiClient;
        
        __h = 5 * __h + (int)timeApiServer;
        
        __h = 5 * __h + (int)timeHandler;
        
        __h = 5 * __h + feedID;
        
        return __h;
    }
    
    @Override
    public void deserialize(final ProtoByteBuffer buffer)
    {
        // Reads the string first, then the flag, three longs and the int, matching serialize
        // position by position.
        cxlID = buffer.getString();
        monitoredOnly = buffer.getBoolean();
        timeApiClient = buffer.getLong();
        timeApiServer = buffer.getLong();
        timeHandler = buffer.getLong();
        feedID = buffer.getInt();
    }
    
    @Override
    public void serialize(final ProtoByteBuffer buffer)
    {
        // No clear or framing here: the fields land after whatever the caller has already written,
        // and the caller finalizes the message.
        buffer.putString(cxlID);
        buffer.putBoolean(monitoredOnly);
        buffer.putLong(timeApiClient);
        buffer.putLong(timeApiServer);
        buffer.putLong(timeHandler);
        buffer.putInt(feedID);
    }
    
     @Override
     public String toString()
     {
        final StringBuffer buf = new StringBuffer();
        final String pfx = "<CancelAllOrder ";
        final TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        
        dump(wr);
        
        wr.write_raw(">");
        
        return buf.toString();
    }
    
    protected void dump(final TextWriter wr)
    {
        // Protected so that CancelAllOrderMessage.dump can nest these fields inside its own
        // writer. The State from push must go back to pop.
        final TextWriter.State __state = wr.push("(", true);
        wr.newfield();
        wr.write_raw("cxlID=");
        wr.write(cxlID);

        wr.newfield();
        wr.write_raw("monitoredOnly=");
        wr.write(monitoredOnly);

        wr.newfield();
        wr.write_raw("timeApiClient=");
        wr.write(timeApiClient);

        wr.newfield();
        wr.write_raw("timeApiServer=");
        wr.write(timeApiServer);

        wr.newfield();
        wr.write_raw("timeHandler=");
        wr.write(timeHandler);

        wr.newfield();
        wr.write_raw("feedID=");
        wr.write(feedID);
        wr.pop(")", __state);
    }
}
