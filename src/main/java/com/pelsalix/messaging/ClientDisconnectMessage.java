package com.pelsalix.messaging;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

/**
 * Notifies subscriber they have been disconnected
 */
public final class ClientDisconnectMessage implements IMessage, Comparable<ClientDisconnectMessage>, Serializable
{
    /**
     * Every message class shares this serialVersionUID. Changing it stops Java serialization from
     * reading instances written with the current value.
     */
    private static final long serialVersionUID = 1527716234L;

    /**
     * Message type ID
     */
    public static final int ID = 0xFA02;

    /**
     * Get message type identifier
     */
    public int getMsgType()
    {
        return ID;
    }

    /**
     * Client session ID
     */
    public int sessionID;
    /**
     * Server timestamp of the disconnect
     */
    public long timeDisconnected;

    /**
     * Construct empty message of this type
     */
    public ClientDisconnectMessage()
    {
    }

    /**
     * Construct message from protocol buffer
     *
     * @param buffer
     * The buffer containing contents to deserialize
     */
    protected ClientDisconnectMessage(ProtoByteBuffer buffer)
    {
        deserialize(buffer);
    }

    /**
     * Construct message from parameters
     */
    private ClientDisconnectMessage(int sessionID, long timeDisconnected)
    {
        this.sessionID = sessionID;
        this.timeDisconnected = timeDisconnected;
    }

    /**
     * Test for equality
     */
    public boolean equals(Object rhs)
    {
        if (this == rhs)
        {
            return true;
        }

        ClientDisconnectMessage other = null;

        try
        {
            other = (ClientDisconnectMessage)(rhs);
        }
        catch (ClassCastException e)
        {
        } 

        if (other != null)
        {
            if (sessionID != other.sessionID)
                return false;
            if (timeDisconnected != other.timeDisconnected)
                return false;

            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Comparison test method
     *
     * @param rhs object for comparison
     *
     * @return 0 if this object is equal to rhs, a negative value if this object
     * is less than rhs, and a positive value if this object is greater than rhs
     */
    public int compareTo(ClientDisconnectMessage rhs)
    {
        ClientDisconnectMessage other;

        // A null rhs returns -1, so this message orders before null.
        if (rhs == null)
        {
            return -1;
        }

        other = rhs;
        // compare each field until an inequality is found
        int sessionIDCmp = ComparatorUtil.compareTo(sessionID, other.sessionID);
        if (sessionIDCmp != 0)
        {
            return sessionIDCmp;
        }
        int timeDisconnectedCmp = ComparatorUtil.compareTo(timeDisconnected, other.timeDisconnected);
        if (timeDisconnectedCmp != 0)
        {
            return timeDisconnectedCmp;
        }

        return 0;
    }

    /**
     * Get hash code value for this object
     */
    public int hashCode()
    {
        int hash = 0;

        // For example, sessionID 3 with timeDisconnected 10 gives 5*3+10 = 25.
        hash = (5 * hash) + sessionID;
        // The long is cast to int, so only its low 32 bits of the time count toward the hash.
        hash = (5 * hash) + (int)timeDisconnected;

        return hash;
    }

    /**
     * Deserialize message contents from buffer
     */
    public void deserialize(ProtoByteBuffer buffer)
    {
        // Reads an int and then a long, matching the order used by serialize.
        sessionID = buffer.getInt();
        timeDisconnected = buffer.getLong();
    }

    /**
     * Serialize message contents into buffer
     */
    public void serialize(ProtoByteBuffer buffer)
    {
        // The buffer is cleared first, so it holds exactly one message framed by initializeMessage
        // and finalizeMessage.
        buffer.clear();
        buffer.initializeMessage(ID);
        buffer.putInt(sessionID);
        buffer.putLong(timeDisconnected);
        buffer.finalizeMessage();
    }

    /**
     * Get human-readable contents
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        String pfx = "<ClientDisconnectMessage ";

        TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");

        return buf.toString();
    }

    protected void dump(TextWriter wr)
    {
        TextWriter.State state = wr.push("(", true);

        wr.newfield();
        wr.write_raw("sessionID=");
        wr.write(sessionID);
        wr.newfield();
        wr.write_raw("timeDisconnected=");
        wr.write(timeDisconnected);

        wr.pop(")", state);
    }
}
