package com.pelsalix.messaging;

import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Sent to a client with the list of feeds and their configuration.
 */
public final class ConfigMessage implements IMessage, Comparable<ConfigMessage>, Serializable
{
    /**
     * Every message class shares this serialVersionUID. Changing it stops Java serialization from
     * reading instances written with the current value.
     */
    private static final long serialVersionUID = 1527716234L;

    /**
     * Message type ID
     */
    public static final int ID = 0xFA06;

    /**
     * Get message type identifier
     */
    public int getMsgType()
    {
        return ID;
    }

    /**
     * List of API feed configurations
     */
    public APIFeed[] feedsList;

    /**
     * Construct empty message of this type
     */
    public ConfigMessage()
    {
    }

    /**
     * Construct message from protocol buffer
     *
     * @param buffer
     * The buffer containing contents to deserialize
     */
    protected ConfigMessage(ProtoByteBuffer buffer)
    {
        deserialize(buffer);
    }

    /**
     * Construct message from parameters
     */
    private ConfigMessage(APIFeed[] feedsList)
    {
        this.feedsList = feedsList;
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

        ConfigMessage other = null;

        try
        {
            other = (ConfigMessage)(rhs);
        }
        catch (ClassCastException e)
        {
        } 

        if (other != null)
        {
            // Arrays.equals compares the two arrays element by element. Two null arrays count as
            // equal, and arrays of different lengths are unequal.
            if (!Arrays.equals(feedsList, other.feedsList))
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
    public int compareTo(ConfigMessage rhs)
    {
        ConfigMessage other;

        // A null rhs returns -1, so this message orders before null.
        if (rhs == null)
        {
            return -1;
        }

        other = rhs;
        // compare each field until an inequality is found
        for (int i = 0; i < feedsList.length; i++)
        {
            int feedsListCmp = feedsList[i].compareTo(other.feedsList[i]);
            if (feedsListCmp != 0)
            {
                return feedsListCmp;
            }
        }

        return 0;
    }

    /**
     * Get hash code value for this object
     */
    public int hashCode()
    {
        int hash = 0;

        // Feeds are hashed in order, so the same feeds listed in a different order usually hash
        // differently.
        if (feedsList != null)
            for (int i = 0; i < feedsList.length; i++)
                hash = (5 * hash) + feedsList[i].hashCode();

        return hash;
    }

    /**
     * Deserialize message contents from buffer
     */
    public void deserialize(ProtoByteBuffer buffer)
    {
        // The element count comes first on the wire, followed by that many APIFeed bodies.
        int feedsListSize = buffer.getLength();
        // A count of zero yields an empty array, not null.
        feedsList = new APIFeed[feedsListSize];
        for (int feedsListIndx = 0; feedsListIndx < feedsListSize; feedsListIndx += 1)
        {
            APIFeed currentAPIFeed = new APIFeed();
            currentAPIFeed.deserialize(buffer);
            feedsList[feedsListIndx] = currentAPIFeed;
        }
    }

    /**
     * Serialize message contents into buffer
     */
    public void serialize(ProtoByteBuffer buffer)
    {
        buffer.clear();
        buffer.initializeMessage(ID);
        if (feedsList == null)
        {
            // A null list is sent as length 0. After a round trip it therefore arrives as an empty
            // array.
            buffer.putLength(0);
        }
        else
        {
            buffer.putLength(feedsList.length);
            for (int i = 0; i < feedsList.length; i++)
            {
                feedsList[i].serialize(buffer);
            }
        }
        buffer.finalizeMessage();
    }

    /**
     * Get human-readable contents
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        String pfx = "<ConfigMessage ";

        TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");

        return buf.toString();
    }

    protected void dump(TextWriter wr)
    {
        TextWriter.State state = wr.push("(", false);

        wr.newfield();
        wr.write_raw("feedsList=");
        TextWriter.State listState = wr.push("[", false);
        if (feedsList != null)
        {
            for (APIFeed item : feedsList)
            {
                wr.newfield();
                // A null element prints as NULL instead of being dumped.
                if (item != null)
                item.dump(wr);
                else
                wr.write_raw("NULL");
            }
        }
        wr.pop("]", listState);

        wr.pop(")", state);
    }
}
