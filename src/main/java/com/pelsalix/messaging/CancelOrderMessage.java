/*
 * Frames a CancelOrder under the ID constant with a userID. serialize clears the buffer, starts
 * the message, writes userID and lets the nested CancelOrder append its fields before finalizing.
 * deserialize reads userID and fills a new CancelOrder from the same buffer. equals, compareTo and
 * hashCode take userID first and then the nested object.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class CancelOrderMessage implements IMessage, Comparable<CancelOrderMessage>, Serializable
{
    private static final long serialVersionUID = 1527716234L;
    public int userID;
    /**
     * deserialize always replaces this with a new CancelOrder, and serialize writes a default one
     * when it is null.
     */
    public CancelOrder contents;
    
    @Override
    public int getMsgType()
    {
        return ID;
    }
    
    public CancelOrderMessage()
    {
    }
    
    protected CancelOrderMessage(final ProtoByteBuffer buffer)
    {
        deserialize(buffer);
    }
    
    private CancelOrderMessage(final int userID, final CancelOrder contents)
    {
        this.userID = userID;
        this.contents = contents;
    }
    
    /**
     * Returned by getMsgType and passed to initializeMessage; deserialize never reads it.
     */
    public static final int ID = 61674;
    
    @Override
    public boolean equals(final Object rhs)
    {
        if (this == rhs)
        {
            return true;
        }
        
        // A failed cast leaves _r null, so a null or foreign argument returns false.
        CancelOrderMessage _r = null;
        try
        {
            _r = (CancelOrderMessage)rhs;
        }
        catch (final ClassCastException ex)
        {
        }
        
        if (_r != null)
        {
        
            if (userID != _r.userID)
            {
                return false;
            }
        
            // Contents must both be null or be equal.
            if (contents != _r.contents && (contents == null || !contents.equals(_r.contents)))
            {
                return false;
            }
        
            return true;
        }
        
        return false;
    }
    
    @Override
    public int compareTo(final CancelOrderMessage rhs)
    {
        int c;
        
        // A non-null instance sorts before a null argument.
        if (rhs == null)
        {
            return -1;
        }
        
        c = ComparatorUtil.compareTo(userID, rhs.userID);
        if (c != 0)
        {
            return c;
        }
        
        c = contents.compareTo(rhs.contents);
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
        
        // For example, userID 4 with contents null hashes to 4; otherwise the result is 20 plus
        // the CancelOrder hash.
        __h = 5 * __h + userID;
        
        if (contents != null)
        {
            __h = 5 * __h + contents.hashCode();
        }
        
        return __h;
    }
    
    @Override
    public void deserialize(final ProtoByteBuffer buffer)
    {
        // No ID is read here: userID comes first, followed directly by the CancelOrder fields.
        userID = buffer.getInt();
        contents = new CancelOrder();
        contents.deserialize(buffer);
    }
    
    @Override
    public void serialize(final ProtoByteBuffer buffer)
    {
        buffer.clear();
        buffer.initializeMessage(ID);
        buffer.putInt(userID);
        // A default CancelOrder (zero numbers, null strings) is written when contents is null, so
        // the body is always present and decoding always yields non-null contents.
        if (contents == null)
        {
            final CancelOrder _z = new CancelOrder();
            _z.serialize(buffer);
        }
        else
        {
            contents.serialize(buffer);
        }
        
        buffer.finalizeMessage();
    }
    
     @Override
     public String toString()
     {
        final StringBuffer buf = new StringBuffer();
        final String pfx = "<CancelOrderMessage ";
        final TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        
        dump(wr);
        
        wr.write_raw(">");
        
        return buf.toString();
    }
    
    protected void dump(final TextWriter wr)
    {
        final TextWriter.State __state = wr.push("(", false);
        wr.newfield();
        wr.write_raw("userID=");
        wr.write(userID);

        wr.newfield();
        wr.write_raw("contents=");
        // When contents is null, only the "contents=" label is written.
        if (contents != null)
        {    
            contents.dump(wr);
        }
        wr.pop(")", __state);
    }
}
