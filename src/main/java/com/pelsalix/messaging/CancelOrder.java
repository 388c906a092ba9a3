/*
 * Holds orderID, cxlID, feedID, marketID, clOrdID and three long time fields, with equality,
 * ordering, hashing, binary encoding and a text dump. It has no message ID: getMsgType returns -1,
 * and serialize writes only the fields. CancelOrderMessage places them between its userID and its
 * finalizeMessage call. deserialize reads them back in the same order, so a field added to one
 * method must be added at the same position in the other. equals and hashCode both accept null for
 * the two string fields.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class CancelOrder implements IMessage, Comparable<CancelOrder>, Serializable
{
    private static final long serialVersionUID = 1527716234L;
    public long orderID;
    public String cxlID;
    public int feedID;
    public int marketID;
    public String clOrdID;
    public long timeApiClient;
    public long timeApiServer;
    public long timeHandler;
    
    @Override
    public int getMsgType()
    {
        // Returns -1 because this type is never framed on its own.
        return -1;
    }
    
    public CancelOrder()
    {
    }
    
    /**
     * Reads from the buffer's current position, in the field order serialize uses.
     */
    protected CancelOrder(final ProtoByteBuffer buffer)
    {
        deserialize(buffer);
    }
    
    /**
     * Sets all eight fields; either string may be null.
     */
    public CancelOrder(final long orderID, final String cxlID, final int feedID, final int marketID, final String clOrdID, final long timeApiClient, final long timeApiServer, final long timeHandler)
    {
        this.orderID = orderID;
        this.cxlID = cxlID;
        this.feedID = feedID;
        this.marketID = marketID;
        this.clOrdID = clOrdID;
        this.timeApiClient = timeApiClient;
        this.timeApiServer = timeApiServer;
        this.timeHandler = timeHandler;
    }
    
    @Override
    public boolean equals(final Object rhs)
    {
        if (this == rhs)
        {
            return true;
        }
        
        // A failed cast leaves _r null, so a null or foreign argument returns false.
        CancelOrder _r = null;
        try
        {
            _r = (CancelOrder)rhs;
        }
        catch (final ClassCastException ex)
        {
        }
        
        if (_r != null)
        {
        
            // Checks fields in declaration order; the first mismatch returns false.
            if (orderID != _r.orderID)
            {
                return false;
            }
        
            // A null cxlID or clOrdID equals only another null value, whichever object equals is
            // called on.
            if (cxlID != _r.cxlID && (cxlID == null || !cxlID.equals(_r.cxlID)))
            {
                return false;
            }
        
            if (feedID != _r.feedID)
            {
                return false;
            }
        
            if (marketID != _r.marketID)
            {
                return false;
            }
        
            if (clOrdID != _r.clOrdID && (clOrdID == null || !clOrdID.equals(_r.clOrdID)))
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
        
            return true;
        }
        
        return false;
    }
    
    @Override
    public int compareTo(final CancelOrder rhs)
    {
        int c;
        
        // A non-null instance sorts before a null argument.
        if (rhs == null)
        {
            return -1;
        }
        
        // orderID decides first. The remaining fields only break ties, in declaration order.
        c = ComparatorUtil.compareTo(orderID, rhs.orderID);
        if (c != 0)
        {
            return c;
        }
        
        // Both string comparisons order a null field before any non-null value, like equals and
        // hashCode, which tolerate null.
        c = ComparatorUtil.compareTo(cxlID, rhs.cxlID);
        if (c != 0)
        {
            return c;
        }
        
        c = ComparatorUtil.compareTo(feedID, rhs.feedID);
        if (c != 0)
        {
            return c;
        }
        
        c = ComparatorUtil.compareTo(marketID, rhs.marketID);
        if (c != 0)
        {
            return c;
        }
        
        c = ComparatorUtil.compareTo(clOrdID, rhs.clOrdID);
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
        
        return 0;
    }
    
    @Override
    public int hashCode()
    {
        int __h = 0;
        
        // The int cast keeps only the low 32 bits of orderID and the time fields. Two orderIDs
        // that differ only above bit 31 add the same amount.
        __h = 5 * __h + (int)orderID;
        
        // A null string is skipped entirely, including its multiply by 5. For example, orderID 1
        // with both strings null and all ints and times 0 gives 1, 5, 25, 125, 625, 3125.
        if (cxlID != null)
        {
            __h = 5 * __h + cxlID.hashCode();
        }
        
        __h = 5 * __h + feedID;
        
        __h = 5 * __h + marketID;
        
        if (clOrdID != null)
        {
            __h = 5 * __h + clOrdID.hashCode();
        }
        
        __h = 5 * __h + (int)timeApiClient;
        
        __h = 5 * __h + (int)timeApiServer;
        
        __h = 5 * __h + (int)timeHandler;
        
        return __h;
    }
    
    @Override
    public void deserialize(final ProtoByteBuffer buffer)
    {
        // Longs, strings and ints interleave here exactly as serialize writes them. Each get must
        // match the put at the same position, or later values go to the wrong fields.
        orderID = buffer.getLong();
        cxlID = buffer.getString();
        feedID = buffer.getInt();
        marketID = buffer.getInt();
        clOrdID = buffer.getString();
        timeApiClient = buffer.getLong();
        timeApiServer = buffer.getLong();
        timeHandler = buffer.getLong();
    }
    
    @Override
    public void serialize(final ProtoByteBuffer buffer)
    {
        // No clear or initializeMessage here: the fields follow what the caller has already
        // written, and the caller finalizes the message.
        buffer.putLong(orderID);
        buffer.putString(cxlID);
        buffer.putInt(feedID);
        buffer.putInt(marketID);
        buffer.putString(clOrdID);
        buffer.putLong(timeApiClient);
        buffer.putLong(timeApiServer);
        buffer.putLong(timeHandler);
    }
    
     @Override
     public String toString()
     {
        final StringBuffer buf = new StringBuffer();
        final String pfx = "<CancelOrder ";
        final TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        
        dump(wr);
        
        wr.write_raw(">");
        
        return buf.toString();
    }
    
    protected void dump(final TextWriter wr)
    {
        // Protected so that CancelOrderMessage.dump can nest these fields in its own output. The
        // State from push must be handed back to pop.
        final TextWriter.State __state = wr.push("(", true);
        wr.newfield();
        wr.write_raw("orderID=");
        wr.write(orderID);

        wr.newfield();
        wr.write_raw("cxlID=");
        wr.write(cxlID);

        wr.newfield();
        wr.write_raw("feedID=");
        wr.write(feedID);

        wr.newfield();
        wr.write_raw("marketID=");
        wr.write(marketID);

        wr.newfield();
        wr.write_raw("clOrdID=");
        wr.write(clOrdID);

        wr.newfield();
        wr.write_raw("timeApiClient=");
        wr.write(timeApiClient);

        wr.newfield();
        wr.write_raw("timeApiServer=");
        wr.write(timeApiServer);

        wr.newfield();
        wr.write_raw("timeHandler=");
        wr.write(timeHandler);
        wr.pop(")", __state);
    }
}
