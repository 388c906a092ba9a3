/*
 * Carries an action byte and four long arguments as one framed message, with value equality,
 * field-by-field ordering, a hash, binary encoding and a text dump. serialize clears the buffer
 * and writes the five fields between initializeMessage(ID) and finalizeMessage. deserialize reads
 * the same fields back in the same order but reads no framing, so the two methods must change
 * together. toString wraps the output of dump in a "<CallbackMessage " prefix and a closing ">".
 */
package com.pelsalix.messaging;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class CallbackMessage implements IMessage, Comparable<CallbackMessage>, Serializable
{
    private static final long serialVersionUID = 1527716234L;
    public byte action;
    public long arg1;
    public long arg2;
    public long arg3;
    public long arg4;
    
    @Override
    public int getMsgType()
    {
        return ID;
    }
    
    public CallbackMessage()
    {
    }
    
    /**
     * Fills the fields directly from the buffer, which must already be at the action byte because
     * deserialize starts with getByte.
     */
    protected CallbackMessage(final ProtoByteBuffer buffer)
    {
        deserialize(buffer);
    }
    
    private CallbackMessage(final byte action, final long arg1, final long arg2, final long arg3, final long arg4)
    {
        this.action = action;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }
    
    public static final int ID = 53298;
    
    @Override
    public boolean equals(final Object rhs)
    {
        if (this == rhs)
        {
            return true;
        }
        
        // A failed cast is caught and leaves _r null, so a null or non-CallbackMessage argument
        // ends at return false.
        CallbackMessage _r = null;
        try
        {
            _r = (CallbackMessage)rhs;
        }
        catch (final ClassCastException ex)
        {
        }
        
        if (_r != null)
        {
        
            if (action != _r.action)
            {
                return false;
            }
        
            if (arg1 != _r.arg1)
            {
                return false;
            }
        
            if (arg2 != _r.arg2)
            {
                return false;
            }
        
            if (arg3 != _r.arg3)
            {
                return false;
            }
        
            if (arg4 != _r.arg4)
            {
                return false;
            }
        
            return true;
        }
        
        return false;
    }
    
    @Override
    public int compareTo(final CallbackMessage rhs)
    {
        int c;
        
        // A null argument sorts after every instance, because this object is reported as the
        // smaller.
        if (rhs == null)
        {
            return -1;
        }
        
        // Fields are compared in declaration order and the first nonzero result decides, so arg2
        // to arg4 matter only when action and arg1 tie.
        c = ComparatorUtil.compareTo(action, rhs.action);
        if (c != 0)
        {
            return c;
        }
        
        c = ComparatorUtil.compareTo(arg1, rhs.arg1);
        if (c != 0)
        {
            return c;
        }
        
        c = ComparatorUtil.compareTo(arg2, rhs.arg2);
        if (c != 0)
        {
            return c;
        }
        
        c = ComparatorUtil.compareTo(arg3, rhs.arg3);
        if (c != 0)
        {
            return c;
        }
        
        c = ComparatorUtil.compareTo(arg4, rhs.arg4);
        if (c != 0)
        {
            return c;
        }
        
        return 0;
    }
    
    @Override
    public int hashCode()
    {
        // Each step multiplies the running value by 5 and adds the next field, and int overflow
        // wraps. For example, action 1 with all args 0 gives 1, 5, 25, 125 and finally 625.
        int __h = 0;
        
        __h = 5 * __h + action;
        
        // The int cast keeps only the low 32 bits of each long, so arguments that differ only
        // above bit 31 hash alike.
        __h = 5 * __h + (int)arg1;
        
        __h = 5 * __h + (int)arg2;
        
        __h = 5 * __h + (int)arg3;
        
        __h = 5 * __h + (int)arg4;
        
        return __h;
    }
    
    @Override
    public void deserialize(final ProtoByteBuffer buffer)
    {
        // Reads one byte and then four longs, the exact order serialize writes them. Each get must
        // match the put at the same position.
        action = buffer.getByte();
        arg1 = buffer.getLong();
        arg2 = buffer.getLong();
        arg3 = buffer.getLong();
        arg4 = buffer.getLong();
    }
    
    @Override
    public void serialize(final ProtoByteBuffer buffer)
    {
        buffer.clear();
        buffer.initializeMessage(ID);
        buffer.putByte(action);
        buffer.putLong(arg1);
        buffer.putLong(arg2);
        buffer.putLong(arg3);
        buffer.putLong(arg4);
        // Comes after the last put. A new field must be written between initializeMessage and this
        // call, and read at the same position in deserialize.
        buffer.finalizeMessage();
    }
    
     @Override
     public String toString()
     {
        final StringBuffer buf = new StringBuffer();
        final String pfx = "<CallbackMessage ";
        final TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        
        dump(wr);
        
        wr.write_raw(">");
        
        return buf.toString();
    }
    
    protected void dump(final TextWriter wr)
    {
        // The State returned by push must be passed back to pop, which closes the list with ")".
        // newfield comes before every name=value pair.
        final TextWriter.State __state = wr.push("(", true);
        wr.newfield();
        wr.write_raw("action=");
        wr.write(action);

        wr.newfield();
        wr.write_raw("arg1=");
        wr.write(arg1);

        wr.newfield();
        wr.write_raw("arg2=");
        wr.write(arg2);

        wr.newfield();
        wr.write_raw("arg3=");
        wr.write(arg3);

        wr.newfield();
        wr.write_raw("arg4=");
        wr.write(arg4);
        wr.pop(")", __state);
    }
}
