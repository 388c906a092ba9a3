package com.pelsalix.messaging;

import com.pelsalix.api.ConnectionResponse;
import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

/**
 * Connect Response Quick View
 */
public final class ConnectResponseMessage implements IMessage, Comparable<ConnectResponseMessage>, Serializable
{
    /**
     * Every message class shares this serialVersionUID. Changing it stops Java serialization from
     * reading instances written with the current value.
     */
    private static final long serialVersionUID = 1527716234L;

    /**
     * Message type ID
     */
    public static final int ID = 0xFA10;

    /**
     * Get message type identifier
     */
    public int getMsgType()
    {
        return ID;
    }

    /**
     * Connection Response Code
     */
    public ConnectionResponse connectionResponse;
    /**
     * Optional text describing error situation
     */
    public String text;
    /**
     * Server generated session ID
     */
    public int sessionID;
    /**
     * Type of the client user
     */
    public UserType userType;

    /**
     * Construct empty message of this type
     */
    public ConnectResponseMessage()
    {
        // The enum fields get defaults so that serialize, hashCode and dump can read val or
        // toString on an empty instance.
        connectionResponse = ConnectionResponse.SUCCESS;
        userType = UserType.INTERNAL;
    }

    /**
     * Construct message from protocol buffer
     *
     * @param buffer
     * The buffer containing contents to deserialize
     */
    protected ConnectResponseMessage(ProtoByteBuffer buffer)
    {
        deserialize(buffer);
    }

    /**
     * Construct message from parameters
     */
    private ConnectResponseMessage(ConnectionResponse connectionResponse, String text, int sessionID, UserType userType)
    {
        this.connectionResponse = connectionResponse;
        this.text = text;
        this.sessionID = sessionID;
        this.userType = userType;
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

        ConnectResponseMessage other = null;

        try
        {
            other = (ConnectResponseMessage)(rhs);
        }
        catch (ClassCastException e)
        {
        } 

        if (other != null)
        {
            // Matching references cover the case where both values are null. Otherwise a null on
            // this side means unequal.
            if (connectionResponse != other.connectionResponse && ((connectionResponse == null) || (!connectionResponse.equals(other.connectionResponse))))
                return false;
            if (text != other.text && ((text == null) || (!text.equals(other.text))))
                return false;
            if (sessionID != other.sessionID)
                return false;
            if (userType != other.userType && ((userType == null) || (!userType.equals(other.userType))))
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
    public int compareTo(ConnectResponseMessage rhs)
    {
        ConnectResponseMessage other;

        // A null rhs returns -1, so this message orders before null.
        if (rhs == null)
        {
            return -1;
        }

        other = rhs;
        // compare each field until an inequality is found
        int connectionResponseCmp = connectionResponse.compareTo(other.connectionResponse);
        if (connectionResponseCmp != 0)
        {
            return connectionResponseCmp;
        }
        int textCmp = text.compareTo(other.text);
        if (textCmp != 0)
        {
            return textCmp;
        }
        int sessionIDCmp = ComparatorUtil.compareTo(sessionID, other.sessionID);
        if (sessionIDCmp != 0)
        {
            return sessionIDCmp;
        }
        int userTypeCmp = userType.compareTo(other.userType);
        if (userTypeCmp != 0)
        {
            return userTypeCmp;
        }

        return 0;
    }

    /**
     * Get hash code value for this object
     */
    public int hashCode()
    {
        int hash = 0;

        // Enum hash codes are mixed in directly, while text adds nothing when it is null.
        hash = (5 * hash) + connectionResponse.hashCode();
        if (text != null)
            hash = (5 * hash) + text.hashCode();
        hash = (5 * hash) + sessionID;
        hash = (5 * hash) + userType.hashCode();

        return hash;
    }

    /**
     * Deserialize message contents from buffer
     */
    public void deserialize(ProtoByteBuffer buffer)
    {
        // Each enum is read as one byte and mapped back through its get method. The order is byte,
        // string, int, byte, matching serialize.
        connectionResponse = ConnectionResponse.get(buffer.getByte());
        text = buffer.getString();
        sessionID = buffer.getInt();
        userType = UserType.get(buffer.getByte());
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
        // Each enum is written as its one-byte val.
        buffer.putByte(connectionResponse.val);
        buffer.putString(text);
        buffer.putInt(sessionID);
        buffer.putByte(userType.val);
        buffer.finalizeMessage();
    }

    /**
     * Get human-readable contents
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        String pfx = "<ConnectResponseMessage ";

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
        wr.write_raw("connectionResponse=");
        wr.write_raw(connectionResponse.toString());
        wr.newfield();
        wr.write_raw("text=");
        wr.write(text);
        wr.newfield();
        wr.write_raw("sessionID=");
        wr.write(sessionID);
        wr.newfield();
        wr.write_raw("userType=");
        wr.write_raw(userType.toString());

        wr.pop(")", state);
    }
}
