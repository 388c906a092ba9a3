/*
 * A standalone message carrying a client subscription ID, a session number and a timestamp,
 * identified by ID 64005. Unlike the nested record types, serialize clears the buffer and writes
 * the three fields between initializeMessage and finalizeMessage. deserialize reads just the three
 * fields, in the order serialize writes them.
 */
package com.pelsalix.api;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

/**
 * unsubscribe all message  
 * this message is used to indicate that a client is not interested in all the data it is currently subscribed to.
 * */
public final class UnsubscribeAllMessage implements IMessage, Comparable<UnsubscribeAllMessage>, Serializable
{
    /**
     * Returned by getMsgType and passed to initializeMessage in serialize.
     */
    public final static int ID = 64005;

    private static final long serialVersionUID = 1527716234L;

    public int getMsgType() { return ID; }

    public String clSubID          = null;			// client sub id 
	public int sessionID           = 0;			// client session
	public long timestamp          = 0;			// timestamp

    public UnsubscribeAllMessage()
    {
    }

    public UnsubscribeAllMessage(ProtoByteBuffer byteBuffer)
    {
        deserialize(byteBuffer);
    }

    /**
     * Private, so code outside this class builds instances with the no-argument constructor and
     * sets the public fields, or reads them from a buffer.
     */
    private UnsubscribeAllMessage(String i_clSubID, int i_sessionID, long i_timestamp)
    {
        super();
        clSubID = i_clSubID;
        sessionID = i_sessionID;
        timestamp = i_timestamp;
    }

    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;

        UnsubscribeAllMessage other = null;
        try
        {
            other = (UnsubscribeAllMessage)obj;
        }
        catch (ClassCastException cce)
        {
            other = null;
        }
        if (other == null)
        {
            return false;
        }

        // Two null IDs are equal, while a null on only one side fails; null against "a" returns
        // false from either direction.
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

    /**
     * clSubID decides first, then sessionID, then timestamp; a null clSubID on either side throws
     * NullPointerException, and a null rhs returns -1.
     */
    public int compareTo(UnsubscribeAllMessage rhs)
    {
        if (rhs == null)
        {
            return -1;
        }

        int c0 = clSubID.compareTo(rhs.clSubID);
        if (c0 != 0)
        {
            return c0;
        }
        
        int c1 = ComparatorUtil.compareTo(sessionID, rhs.sessionID);
        if (c1 != 0)
        {
            return c1;
        }
        
        int c2 = ComparatorUtil.compareTo(timestamp, rhs.timestamp);
        if (c2 != 0)
        {
            return c2;
        }


        return 0;
    }

    public int hashCode()
    {
        int hash = 0;

        if (clSubID != null)
        {
            hash = (5 * hash) + clSubID.hashCode();
        }

        hash = (5 * hash) + sessionID;

        // Only the low 32 bits of the timestamp reach the hash.
        hash = (5 * hash) + (int)timestamp;


        return hash;
    }

    public void deserialize(ProtoByteBuffer byteBuffer)
    {
        clSubID = byteBuffer.getString();

        sessionID = byteBuffer.getInt();

        timestamp = byteBuffer.getLong();

    }

    /**
     * Clears first, so anything already in the buffer is discarded and it holds only this message;
     * the fields go between initializeMessage and finalizeMessage, which must come after the last
     * put.
     */
    public void serialize(ProtoByteBuffer byteBuffer)
    {
        byteBuffer.clear();
        byteBuffer.initializeMessage(ID);

        byteBuffer.putString(clSubID);

        byteBuffer.putInt(sessionID);

        byteBuffer.putLong(timestamp);


        byteBuffer.finalizeMessage();
    }

    @Override
    public String toString()
    {
        StringBuffer buf = new StringBuffer();

        String pfx = "<UnsubscribeAllMessage ";

        TextWriter wr = new TextWriter(buf, true, 0 /* default flags */);
        wr.write_raw(pfx);

        dump(wr);

        wr.write_raw(">");

        return(buf.toString());
    }

    public void dump(TextWriter wr) 
    {
        TextWriter.State state = wr.push("(",true);

        wr.newfield(); wr.write_raw("clSubID="); wr.write(clSubID);

        wr.newfield(); wr.write_raw("sessionID="); wr.write(sessionID);

        wr.newfield(); wr.write_raw("timestamp="); wr.write(timestamp);

        wr.pop(")",state);
    }
}
