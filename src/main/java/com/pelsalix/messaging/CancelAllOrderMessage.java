/*
 * Frames a CancelAllOrder under the ID constant together with a userID. serialize clears the
 * buffer, starts the message, writes userID and has the nested object append its fields before
 * finalizing. deserialize reads userID and then fills a fresh CancelAllOrder from the same buffer.
 * equals, compareTo and hashCode handle userID first and then defer to the nested object's own
 * methods.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class CancelAllOrderMessage implements IMessage, Comparable<CancelAllOrderMessage>, Serializable
{
    private static final long serialVersionUID = 1527716234L;
    public int userID;
    /**
     * May be null in memory, but deserialize always replaces it with a new instance.
     */
    public CancelAllOrder contents;
    
    @Override
    public int getMsgType()
    {
        return ID;
    }
    
    public CancelAllOrderMessage()
    {
    }
    
    protected CancelAllOrderMessage(final ProtoByteBuffer buffer)
    {
        deserialize(buffer);
    }
    
    private CancelAllOrderMessage(final int userID, final CancelAllOrder contents)
    {
        this.userID = userID;
        this.contents = contents;
    }
    
    public static final int ID = 61675;
    
    @Override
    public boolean equals(final Object rhs)
    {
        if (this == rhs)
        {
            return true;
        }
        
        // A failed cast leaves _r null, so a null or foreign argument returns false.
        CancelAllOrderMessage _r = null;
        try
        {
            _r = (CancelAllOrderMessage)rhs;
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
        
            // A null contents matches only another null contents.
            if (contents != _r.contents && (contents == null || !contents.equals(_r.contents)))
            {
                return false;
            }
        
            return true;
        }
        
        return false;
    }
    
    @Override
    public int compareTo(final CancelAllOrderMessage rhs)
    {
        int c;
        
        if (rhs == null)
        {
            return -1;
        }
        
        // userID decides first; contents is consulted only on a tie.
        c = ComparatorUtil.compareTo(userID, rhs.userID);
        if (c != 0)
        {
            return c;
        }
        
        // A null contents sorts after a non-null one.
        if (contents == null)
        {
            c = rhs.contents == null ? 0 : 1;
        }
        else
        {
            c = contents.compareTo(rhs.contents);
        }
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
        
        // For example, userID 2 with contents null hashes to 2. A non-null contents makes the
        // result 10 plus its hash.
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
        // Reads no message ID: userID is the first value taken, and the new CancelAllOrder then
        // consumes the nested fields that follow it.
        userID = buffer.getInt();
        contents = new CancelAllOrder();
        contents.deserialize(buffer);
    }
    
    @Override
    public void serialize(final ProtoByteBuffer buffer)
    {
        buffer.clear();
        buffer.initializeMessage(ID);
        buffer.putInt(userID);
        // A null contents is written as a default CancelAllOrder (null cxlID, false and zeros).
        // The nested fields are therefore always present, and a decoded message never has null
        // contents.
        if (contents == null)
        {
            final CancelAllOrder _z = new CancelAllOrder();
            _z.serialize(buffer);
        }
        else
        {
            contents.serialize(buffer);
        }
        
        // Must follow the nested fields, because contents.serialize does no framing of its own.
        buffer.finalizeMessage();
    }
    
     @Override
     public String toString()
     {
        final StringBuffer buf = new StringBuffer();
        final String pfx = "<CancelAllOrderMessage ";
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
        // When contents is null, only "contents=" is written, with no value after it.
        if (contents != null)
        {    
            contents.dump(wr);
        }
        wr.pop(")", __state);
    }
}
