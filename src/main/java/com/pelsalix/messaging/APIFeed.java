/*
 * Holds one feed (name, exchange, id, flags and a list of APIMarket children) and moves it through
 * a ProtoByteBuffer. serialize writes the fields in a fixed order, and deserialize reads them back
 * in the same order, passing each market to APIMarket. equals, hashCode and compareTo combine the
 * same fields, comparing the market list element by element. toString builds a text form through
 * TextWriter, nesting each market's own dump.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;
import java.util.Arrays;

/**
 * A feed of an exchange, containing any number of different markets.
 */
public final class APIFeed implements IMessage, Comparable<APIFeed>, Serializable {
    /**
     * Java serialization identity; changing it makes previously serialized instances unreadable.
     */
    private final static long serialVersionUID = 1527716234L;
    public String name;
    /**
     * Name of the exchange
     */
    public String exchangeName;
    /**
     * Unique ID of the feed.
     */
    public int feedID;
    /**
     * A bit field of flags.
     */
    public long flags;
    /**
     * list of child markets.
     */
    public APIMarket[] marketList;

    @Override
    public int getMsgType() {
        return -1;
    }

    /**
     * Default constructor
     */
    public APIFeed() {
    }

    /**
     * Fills every field from the buffer's current position, advancing past the feed and all its
     * markets.
     */
    protected APIFeed(ProtoByteBuffer buffer) {
        deserialize(buffer);
    }

    /**
     * Main constructor
     */
    public APIFeed(String name, String exchangeName, int feedID, long flags, APIMarket[] marketList) {
        this.name = name;
        this.exchangeName = exchangeName;
        this.feedID = feedID;
        this.flags = flags;
        this.marketList = marketList;
    }

    @Override
    public boolean equals(Object rhs) {
        if (this == rhs) 
            return true;
        APIFeed other = null;
        // A non-APIFeed argument fails the cast and gives false; a null argument casts to null and
        // also gives false.
        try { other = (APIFeed) rhs; } 
        catch(ClassCastException ex) { }
        if (other != null) {
            // A null name matches only another null name.
            if (name != other.name && (name == null || !name.equals(other.name))) 
                return false;
            if (exchangeName != other.exchangeName && exchangeName != null && !exchangeName.equals(other.exchangeName)) 
                return false;
            if (feedID != other.feedID) 
                return false;
            if (flags != other.flags) 
                return false;
            // Arrays.equals treats two null lists as equal; otherwise it compares the lengths and
            // then each pair of markets with APIMarket.equals.
            if (!Arrays.equals(marketList, other.marketList))
                return false;
            return true;
        }
        return false;
    }

    @Override
    public int compareTo(APIFeed rhs) {
        // A null argument sorts after this feed.
        if (rhs == null) 
            return -1;
        int c0,c1,c2,c3,c4;
        c0 = name.compareTo(rhs.name);
        if (c0 != 0) 
            return c0;
        c1 = exchangeName.compareTo(rhs.exchangeName);
        if (c1 != 0) 
            return c1;
        c2 = ComparatorUtil.compareTo(feedID, rhs.feedID);
        if (c2 != 0) 
            return c2;
        c3 = ComparatorUtil.compareTo(flags, rhs.flags);
        if (c3 != 0) 
            return c3;
        // Compares the common prefix element by element, then orders by list length.
        int common = Math.min(marketList.length, rhs.marketList.length);
        for (int i = 0; i < common; ++i) {
            c4 = marketList[i].compareTo(rhs.marketList[i]);
            if (c4 != 0) return c4;
        }
        return ComparatorUtil.compareTo(marketList.length, rhs.marketList.length);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        if (name != null) 
            hash = 5 * hash + name.hashCode();
        if (exchangeName != null) 
            hash = 5 * hash + exchangeName.hashCode();
        hash = 5 * hash + feedID;
        // Each step multiplies the running hash by 5. Only the low 32 bits of flags are used, so
        // flags that differ only above bit 31 hash alike.
        hash = 5 * hash + (int)flags;
        if (marketList != null) {
            for (int i = 0; i < marketList.length; ++i) {
                hash = 5 * hash + marketList[i].hashCode(); }
        }
        return hash;
    }

    @Override
    public void deserialize(ProtoByteBuffer buffer) {
        
        // Must match serialize exactly: two length-prefixed strings, a zigzag int, a zigzag long,
        // a 1- or 2-byte count, then each market.
        this.name = buffer.getString();
        this.exchangeName = buffer.getString();
        this.feedID = buffer.getInt();
        this.flags = buffer.getLong();
        // The count uses getLength, which holds 0 to 32767.
        int marketListSize = buffer.getLength();
        this.marketList = new APIMarket[marketListSize];
        for (int marketListIndx = 0; marketListIndx < marketListSize; ++marketListIndx) {
            APIMarket currentAPIMarket;
            currentAPIMarket = new APIMarket();currentAPIMarket.deserialize(buffer);
            this.marketList[marketListIndx] = currentAPIMarket;
        }
    }

    @Override
    public void serialize(final ProtoByteBuffer buffer) {
        buffer.putString(name);
        buffer.putString(exchangeName);
        buffer.putInt(feedID);
        buffer.putLong(flags);
        // A null list is written as count 0 and so reads back as an empty array, not null.
        if (marketList == null)
            buffer.putLength(0);
        else {
            buffer.putLength(marketList.length);
            for (int i = 0; i < marketList.length; ++i) {
                marketList[i].serialize(buffer); }
        }
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        String pfx = "<APIFeed ";
        TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    protected void dump(final TextWriter wr) {
        // The outer push/pop wraps the fields in parentheses and the inner pair wraps the markets
        // in brackets. Each state must go back to its own pop, inner before outer.
        TextWriter.State state = wr.push("(", false);
        wr.newfield();wr.write_raw("name=");wr.write(name);
        wr.newfield();wr.write_raw("exchangeName=");wr.write(exchangeName);
        wr.newfield();wr.write_raw("feedID=");wr.write(feedID);
        wr.newfield();wr.write_raw("flags=");wr.write(flags);
        wr.newfield();wr.write_raw("marketList=");
        TextWriter.State listState = wr.push("[", false);
        if (marketList != null) {
            for (APIMarket item : marketList) {
                wr.newfield();
                // Null markets print as NULL.
                if (item != null) 
                    item.dump(wr);
                else
                    wr.write_raw("NULL"); }
        }
        wr.pop("]", listState);
        wr.pop(")", state);
    }

}
