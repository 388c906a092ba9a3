package com.pelsalix.messaging;

import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

/**
 * Container message for CancelQuote
 */
public final class CancelQuoteMessage implements IMessage, Comparable<CancelQuoteMessage>, Serializable
{
    /**
     * Every message class shares this serialVersionUID. Changing it stops Java serialization from
     * reading instances written with the current value.
     */
    private static final long serialVersionUID = 1527716234L;

    /**
     * Message type ID
     */
    public static final int ID = 0xF207;

    /**
     * Get message type identifier
     */
    public int getMsgType()
    {
        return ID;
    }

    /**
     * Message contents
     */
    public CancelQuote contents;

    /**
     * Construct empty message of this type
     */
    public CancelQuoteMessage()
    {
    }

    /**
     * Construct message from protocol buffer
     *
     * @param buffer
     * The buffer containing contents to deserialize
     */
    protected CancelQuoteMessage(ProtoByteBuffer buffer)
    {
        deserialize(buffer);
    }

    /**
     * Construct message from parameters
     */
    private CancelQuoteMessage(CancelQuote contents)
    {
        this.contents = contents;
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

        CancelQuoteMessage other = null;

        try
        {
            other = (CancelQuoteMessage)(rhs);
        }
        catch (ClassCastException e)
        {
        } 

        if (other != null)
        {
            // Matching references cover the case where both contents are null. Otherwise contents
            // equality is delegated to CancelQuote.equals.
            if (contents != other.contents && ((contents == null) || (!contents.equals(other.contents))))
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
    public int compareTo(CancelQuoteMessage rhs)
    {
        CancelQuoteMessage other;

        if (rhs == null)
        {
            // A null rhs returns -1, so this message orders before null.
            return -1;
        }

        other = rhs;
        // compare each field until an inequality is found
        int contentsCmp = contents.compareTo(other.contents);
        if (contentsCmp != 0)
        {
            return contentsCmp;
        }

        return 0;
    }

    /**
     * Get hash code value for this object
     */
    public int hashCode()
    {
        int hash = 0;

        // With a single field, the hash equals contents.hashCode() (0 for null contents), since 5*0 adds nothing.
        hash = (5 * hash) + (contents == null ? 0 : contents.hashCode());

        return hash;
    }

    /**
     * Deserialize message contents from buffer
     */
    public void deserialize(ProtoByteBuffer buffer)
    {
        // A fresh CancelQuote is built before reading, so the previous contents object is never
        // overwritten in place.
        contents = new CancelQuote();
        contents.deserialize(buffer);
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
        if (contents == null)
        {
            // Null contents are sent as a default CancelQuote. The receiver therefore always gets
            // a complete body, with type CANCEL_FOR_SYMBOL, and never an empty one.
            CancelQuote nullObj = new CancelQuote();
            nullObj.serialize(buffer);
        }
        else
        {
            contents.serialize(buffer);
        }
        buffer.finalizeMessage();
    }

    /**
     * Get human-readable contents
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        String pfx = "<CancelQuoteMessage ";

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
        wr.write_raw("contents=");
        // With null contents, only the label "contents=" is written.
        if (contents != null)
            contents.dump(wr);

        wr.pop(")", state);
    }
}
