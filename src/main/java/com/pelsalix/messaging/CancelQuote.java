/*
 * CancelQuote holds the fields of one quote cancellation and moves them to and from a
 * ProtoByteBuffer in one fixed order: two ints, two strings, a one-byte cancel type, three longs,
 * then a string. Its serialize writes only this body and never clears, starts or finalizes the
 * buffer. CancelQuoteMessage does that framing and calls this serialize between its own
 * initializeMessage and finalizeMessage. equals, compareTo and hashCode all walk the same nine
 * fields, and dump writes them for toString and for the wrapper's own dump.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

/**
 * Cancel all quotes for a symbol and quote type or cancel a single quote.
 */
public final class CancelQuote implements IMessage, Comparable<CancelQuote>, Serializable
{
    private static final long serialVersionUID = 1527716234L;

    /**
     * Feed number
     */
    public int feedID;
    /**
     * Market Maker ID
     */
    public int marketID;
    /**
     * Quote Request ID
     */
    public String quoteReqID;
    /**
     * Quote ID
     */
    public String quoteID;
    /**
     * Quote Cancel Type
     */
    public QuoteCancelType type;
    /**
     * Client-initiated time stamp
     */
    public long timeApiClient;
    /**
     * Server-generated time stamp
     */
    public long timeApiServer;
    /**
     * Server-received time stamp
     */
    public long timeHandler;
    /**
     * Optional Free text for Comments as needed for rejections or additional
     * details.
     */
    public String detail;

    /**
     * Get message type identifier
     */
    public int getMsgType()
    {
        // No wire ID comes from this class; the wrapper writes its own ID before this body.
        return -1;
    }

    /**
     * Construct empty message of this type
     */
    public CancelQuote()
    {
        // Sets a default because serialize, hashCode, compareTo and dump all dereference type.
        // CancelQuoteMessage serializes an instance built here when its contents are null.
        type = QuoteCancelType.CANCEL_FOR_SYMBOL;
    }

    /**
     * Construct message from protocol buffer
     *
     * @param buffer
     * The buffer containing contents to deserialize
     */
    protected CancelQuote(ProtoByteBuffer buffer)
    {
        // The buffer must already be positioned at this body's first field, since deserialize
        // reads from the current position.
        deserialize(buffer);
    }

    /**
     * Construct message from parameters
     */
    public CancelQuote(int feedID, int marketID, String quoteReqID, String quoteID, QuoteCancelType type, long timeApiClient, long timeApiServer, long timeHandler, String detail)
    {
        this.feedID = feedID;
        this.marketID = marketID;
        this.quoteReqID = quoteReqID;
        this.quoteID = quoteID;
        this.type = type;
        this.timeApiClient = timeApiClient;
        this.timeApiServer = timeApiServer;
        this.timeHandler = timeHandler;
        this.detail = detail;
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

        // A null rhs casts to null, and a failed cast is caught, so in both cases other stays null
        // and equals returns false.
        CancelQuote other = null;

        try
        {
            other = (CancelQuote)(rhs);
        }
        catch (ClassCastException e)
        {
        } 

        if (other != null)
        {
            if (feedID != other.feedID)
                return false;
            if (marketID != other.marketID)
                return false;
            // The reference test covers both sides being null. Otherwise a null on this side, or
            // unequal text, returns false; for example, null against "A" is unequal.
            if (quoteReqID != other.quoteReqID && ((quoteReqID == null) || (!quoteReqID.equals(other.quoteReqID))))
                return false;
            if (quoteID != other.quoteID && ((quoteID == null) || (!quoteID.equals(other.quoteID))))
                return false;
            if (type != other.type && ((type == null) || (!type.equals(other.type))))
                return false;
            if (timeApiClient != other.timeApiClient)
                return false;
            if (timeApiServer != other.timeApiServer)
                return false;
            if (timeHandler != other.timeHandler)
                return false;
            if (detail != other.detail && ((detail == null) || (!detail.equals(other.detail))))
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
    public int compareTo(CancelQuote rhs)
    {
        CancelQuote other;

        // A null argument orders this object first instead of throwing.
        if (rhs == null)
        {
            return -1;
        }

        other = rhs;
        // compare each field until an inequality is found
        int feedIDCmp = ComparatorUtil.compareTo(feedID, other.feedID);
        if (feedIDCmp != 0)
        {
            return feedIDCmp;
        }
        int marketIDCmp = ComparatorUtil.compareTo(marketID, other.marketID);
        if (marketIDCmp != 0)
        {
            return marketIDCmp;
        }
        // String.compareTo throws NullPointerException if either side is null. The same holds for
        // quoteID, type and detail below, so equals can accept pairs that compareTo cannot order.
        int quoteReqIDCmp = quoteReqID.compareTo(other.quoteReqID);
        if (quoteReqIDCmp != 0)
        {
            return quoteReqIDCmp;
        }
        int quoteIDCmp = quoteID.compareTo(other.quoteID);
        if (quoteIDCmp != 0)
        {
            return quoteIDCmp;
        }
        // Enum compareTo orders by declaration position, not by the byte value sent on the wire.
        int typeCmp = type.compareTo(other.type);
        if (typeCmp != 0)
        {
            return typeCmp;
        }
        int timeApiClientCmp = ComparatorUtil.compareTo(timeApiClient, other.timeApiClient);
        if (timeApiClientCmp != 0)
        {
            return timeApiClientCmp;
        }
        int timeApiServerCmp = ComparatorUtil.compareTo(timeApiServer, other.timeApiServer);
        if (timeApiServerCmp != 0)
        {
            return timeApiServerCmp;
        }
        int timeHandlerCmp = ComparatorUtil.compareTo(timeHandler, other.timeHandler);
        if (timeHandlerCmp != 0)
        {
            return timeHandlerCmp;
        }
        int detailCmp = detail.compareTo(other.detail);
        if (detailCmp != 0)
        {
            return detailCmp;
        }

        return 0;
    }

    /**
     * Get hash code value for this object
     */
    public int hashCode()
    {
        int hash = 0;

        // Each step multiplies the running hash by 5 before adding the next field. For example,
        // feedID 1 and marketID 2 give 5*1+2 = 7 before the strings are added.
        hash = (5 * hash) + feedID;
        hash = (5 * hash) + marketID;
        // A null string is skipped rather than counted. Objects that are equal under equals still
        // hash alike, because they have the same fields null.
        if (quoteReqID != null)
            hash = (5 * hash) + quoteReqID.hashCode();
        if (quoteID != null)
            hash = (5 * hash) + quoteID.hashCode();
        hash = (5 * hash) + type.hashCode();
        // The cast keeps only the low 32 bits, so timestamps that differ only in their high bits
        // add the same amount.
        hash = (5 * hash) + (int)timeApiClient;
        hash = (5 * hash) + (int)timeApiServer;
        hash = (5 * hash) + (int)timeHandler;
        if (detail != null)
            hash = (5 * hash) + detail.hashCode();

        return hash;
    }

    /**
     * Deserialize message contents from buffer
     */
    public void deserialize(ProtoByteBuffer buffer)
    {
        feedID = buffer.getInt();
        marketID = buffer.getInt();
        quoteReqID = buffer.getString();
        quoteID = buffer.getString();
        // Reads the single byte that serialize wrote from type.val and maps it back to a
        // QuoteCancelType.
        type = QuoteCancelType.get(buffer.getByte());
        timeApiClient = buffer.getLong();
        timeApiServer = buffer.getLong();
        timeHandler = buffer.getLong();
        detail = buffer.getString();
    }

    /**
     * Serialize message contents into buffer
     */
    public void serialize(ProtoByteBuffer buffer)
    {
        // The write order must match deserialize exactly. A field added, removed or moved in one
        // method must change the other the same way, or every later field is read from the wrong
        // bytes.
        buffer.putInt(feedID);
        buffer.putInt(marketID);
        buffer.putString(quoteReqID);
        buffer.putString(quoteID);
        // A null type throws NullPointerException here, before the timestamps or detail are
        // written.
        buffer.putByte(type.val);
        buffer.putLong(timeApiClient);
        buffer.putLong(timeApiServer);
        buffer.putLong(timeHandler);
        buffer.putString(detail);
    }

    /**
     * Get human-readable contents
     */
    public String toString()
    {
        // The text starts as "<CancelQuote ", then the bracketed fields from dump, then ">".
        StringBuffer buf = new StringBuffer();
        String pfx = "<CancelQuote ";

        TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");

        return buf.toString();
    }

    protected void dump(TextWriter wr)
    {
        // The State returned by push is handed back to pop so the writer's state is restored
        // afterwards. CancelQuoteMessage.dump also calls this method to nest these fields inside
        // its own output.
        TextWriter.State state = wr.push("(", true);

        wr.newfield();
        wr.write_raw("feedID=");
        wr.write(feedID);
        wr.newfield();
        wr.write_raw("marketID=");
        wr.write(marketID);
        wr.newfield();
        wr.write_raw("quoteReqID=");
        wr.write(quoteReqID);
        wr.newfield();
        wr.write_raw("quoteID=");
        wr.write(quoteID);
        wr.newfield();
        wr.write_raw("type=");
        // type goes through write_raw of its toString, unlike the other fields, and a null type
        // throws NullPointerException.
        wr.write_raw(type.toString());
        wr.newfield();
        wr.write_raw("timeApiClient=");
        wr.write(timeApiClient);
        wr.newfield();
        wr.write_raw("timeApiServer=");
        wr.write(timeApiServer);
        wr.newfield();
        wr.write_raw("timeHandler=");
        wr.write(timeHandler);
        wr.newfield();
        wr.write_raw("detail=");
        wr.write(detail);

        wr.pop(")", state);
    }
}
