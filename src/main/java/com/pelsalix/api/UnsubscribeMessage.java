/*
 * Carries a request to end one subscription, identified by a nested Subscription, a client id
 * string, a session number and a timestamp. serialize resets the given ProtoByteBuffer, frames it
 * with this type's ID and writes the four fields in a fixed order. deserialize and the buffer
 * constructor read them back in that same order, so the two methods must change together. equals,
 * compareTo and hashCode all walk the fields in that order, and toString wraps dump's bracketed
 * field list in a tagged prefix.
 */
package com.pelsalix.api;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

/**
 * unsubscribe message  
 * this message is used to indicate that a client is not interested in 
 * this data anymore.
 * sub nested object describes the subscription that should be terminated.
 * */
public final class UnsubscribeMessage implements IMessage, Comparable<UnsubscribeMessage>, Serializable
{
    /**
     * Message type number that getMsgType reports and that serialize passes to initializeMessage.
     */
    public final static int ID = 64004;

    private static final long serialVersionUID = 1527716234L;

    public int getMsgType() { return ID; }

    public Subscription sub        = null;			// subscription
	public String clSubID          = null;			// client sub id 
	public int sessionID           = 0;			// client session
	public long timestamp          = 0;			// timestamp

    public UnsubscribeMessage()
    {
    }

    public UnsubscribeMessage(ProtoByteBuffer byteBuffer)
    {
        deserialize(byteBuffer);
    }

    private UnsubscribeMessage(Subscription i_sub, String i_clSubID, int i_sessionID, long i_timestamp)
    {
        super();
        sub = i_sub;
        clSubID = i_clSubID;
        sessionID = i_sessionID;
        timestamp = i_timestamp;
    }

    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;

        // A failed cast leaves other null, and a null obj casts to null as well, so both a
        // different type and null return false.
        UnsubscribeMessage other = null;
        try
        {
            other = (UnsubscribeMessage)obj;
        }
        catch (ClassCastException cce)
        {
            other = null;
        }
        if (other == null)
        {
            return false;
        }

        // Two references that are the same, including both null, pass this check. Otherwise a null
        // on this side, or unequal values, fails it.
        if ((sub != other.sub) && ((sub == null) || !sub.equals(other.sub)))
        {
            return false;
        }

        if ((clSubID != other.clSubID) && ((clSubID == null) || !clSubID.equals(other.clSubID)))
        {
            return false;
        }

        if (sessionID != other.sessionID)
        {
            return false;
        }

        if (timestamp != other.timestamp)
        {
            return false;
        }


        return true;
    }

    public int compareTo(UnsubscribeMessage rhs)
    {
        if (rhs == null)
        {
            return -1;
        }

        int c0 = sub.compareTo(rhs.sub);
        if (c0 != 0)
        {
            return c0;
        }
        
        int c1 = clSubID.compareTo(rhs.clSubID);
        if (c1 != 0)
        {
            return c1;
        }
        
        int c2 = ComparatorUtil.compareTo(sessionID, rhs.sessionID);
        if (c2 != 0)
        {
            return c2;
        }
        
        int c3 = ComparatorUtil.compareTo(timestamp, rhs.timestamp);
        if (c3 != 0)
        {
            return c3;
        }


        return 0;
    }

    public int hashCode()
    {
        int hash = 0;

        hash = (5 * hash) + sub.hashCode();

        if (clSubID != null)
        {
            hash = (5 * hash) + clSubID.hashCode();
        }

        hash = (5 * hash) + sessionID;

        // The cast keeps only the low 32 bits of the timestamp. For example, 0x100000005L
        // contributes 5.
        hash = (5 * hash) + (int)timestamp;


        return hash;
    }

    public void deserialize(ProtoByteBuffer byteBuffer)
    {
        // A fresh Subscription is always created here, so after a round trip sub is non-null even
        // if the sender had none.
        sub = new Subscription();
        sub.deserialize(byteBuffer);

        clSubID = byteBuffer.getString();

        sessionID = byteBuffer.getInt();

        timestamp = byteBuffer.getLong();

    }

    public void serialize(ProtoByteBuffer byteBuffer)
    {
        byteBuffer.clear();
        byteBuffer.initializeMessage(ID);

        // A null sub is written as a default Subscription. This keeps the reader, which always
        // reads a sub block first, aligned with the fields that follow.
        if (sub == null)
        {
            new Subscription().serialize(byteBuffer);
        }
        else
        {
            sub.serialize(byteBuffer);
        }

        byteBuffer.putString(clSubID);

        byteBuffer.putInt(sessionID);

        byteBuffer.putLong(timestamp);


        byteBuffer.finalizeMessage();
    }

    @Override
    public String toString()
    {
        StringBuffer buf = new StringBuffer();

        String pfx = "<UnsubscribeMessage ";

        TextWriter wr = new TextWriter(buf, true, 0 /* default flags */);
        wr.write_raw(pfx);

        dump(wr);

        wr.write_raw(">");

        return(buf.toString());
    }

    public void dump(TextWriter wr) 
    {
        // push opens the "(" group and returns the state that pop needs to close it with ")". When
        // sub is null, only "sub=" is written for that field.
        TextWriter.State state = wr.push("(",false);

        wr.newfield(); wr.write_raw("sub="); if (sub != null) { sub.dump(wr); }

        wr.newfield(); wr.write_raw("clSubID="); wr.write(clSubID);

        wr.newfield(); wr.write_raw("sessionID="); wr.write(sessionID);

        wr.newfield(); wr.write_raw("timestamp="); wr.write(timestamp);

        wr.pop(")",state);
    }
}
