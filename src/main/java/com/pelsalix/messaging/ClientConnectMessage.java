package com.pelsalix.messaging;

import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

/**
 * Client session management
 */
public final class ClientConnectMessage implements IMessage, Comparable<ClientConnectMessage>, Serializable
{
    /**
     * Every message class shares this serialVersionUID. Changing it stops Java serialization from
     * reading instances written with the current value.
     */
    private static final long serialVersionUID = 1527716234L;

    /**
     * Message type ID
     */
    public static final int ID = 0xFA01;

    /**
     * Get message type identifier
     */
    public int getMsgType()
    {
        return ID;
    }

    /**
     * Username
     */
    public String user;
    /**
     * Password
     */
    public String password;

    /**
     * Construct empty message of this type
     */
    public ClientConnectMessage()
    {
    }

    /**
     * Construct message from protocol buffer
     *
     * @param buffer
     * The buffer containing contents to deserialize
     */
    protected ClientConnectMessage(ProtoByteBuffer buffer)
    {
        deserialize(buffer);
    }

    /**
     * Construct message from parameters
     */
    private ClientConnectMessage(String user, String password)
    {
        this.user = user;
        this.password = password;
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

        ClientConnectMessage other = null;

        try
        {
            other = (ClientConnectMessage)(rhs);
        }
        catch (ClassCastException e)
        {
        } 

        if (other != null)
        {
            // Matching references cover the case where both strings are null. Otherwise a null on
            // this side means unequal.
            if (user != other.user && ((user == null) || (!user.equals(other.user))))
                return false;
            if (password != other.password && ((password == null) || (!password.equals(other.password))))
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
    public int compareTo(ClientConnectMessage rhs)
    {
        ClientConnectMessage other;

        if (rhs == null)
        {
            // A null rhs returns -1, so this message orders before null.
            return -1;
        }

        other = rhs;
        // compare each field until an inequality is found
        int userCmp = user.compareTo(other.user);
        if (userCmp != 0)
        {
            return userCmp;
        }
        int passwordCmp = password.compareTo(other.password);
        if (passwordCmp != 0)
        {
            return passwordCmp;
        }

        return 0;
    }

    /**
     * Get hash code value for this object
     */
    public int hashCode()
    {
        int hash = 0;

        // A null string is skipped, so a null user and a null password both leave the hash
        // unchanged.
        if (user != null)
            hash = (5 * hash) + user.hashCode();
        if (password != null)
            hash = (5 * hash) + password.hashCode();

        return hash;
    }

    /**
     * Deserialize message contents from buffer
     */
    public void deserialize(ProtoByteBuffer buffer)
    {
        // Reads user then password, matching the order used by serialize.
        user = buffer.getString();
        password = buffer.getString();
    }

    /**
     * Serialize message contents into buffer
     */
    public void serialize(ProtoByteBuffer buffer)
    {
        // The buffer is cleared first, so it holds exactly one message. The fields go out as two
        // strings in the order user, password.
        buffer.clear();
        buffer.initializeMessage(ID);
        buffer.putString(user);
        buffer.putString(password);
        buffer.finalizeMessage();
    }

    /**
     * Get human-readable contents
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        String pfx = "<ClientConnectMessage ";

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
        wr.write_raw("user=");
        wr.write(user);
        wr.newfield();
        wr.write_raw("password=");
        // the password itself is never put into readable output
        wr.write(password != null ? "********" : password);

        wr.pop(")", state);
    }
}
