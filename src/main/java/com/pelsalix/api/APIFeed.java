/*
 * Feed record holding two names, an ID, flag bits and an array of APIMarket entries, which it
 * writes to and reads from a ProtoByteBuffer, compares, hashes and prints. Each of these
 * operations hands the array elements to the matching APIMarket method, so a change to APIMarket's
 * layout or ordering changes the feed's too. serialize and deserialize must keep one field order.
 * The fields are public and mutable, so the hash and ordering shift whenever a caller edits them.
 */
package com.pelsalix.api;

import java.io.Serializable;

public final  class APIFeed implements IMessage, Comparable<APIFeed>, Serializable {
  static final private long serialVersionUID = 1527787053L;

    /// The name of the feed.
    public String name;

    /// The name of the exchange.
    public String exchangeName;

    /// The feed ID.
    public int feedID;

    /// Feed flags.
    public long flags;

    /// A list of all the markets contained in this feed.
    public APIMarket[] marketList;

    public APIFeed() {
    }


    /**
     * Builds the object by reading it, so the buffer must sit at the start of a serialized feed.
     */
    protected APIFeed(ProtoByteBuffer buffer) {
        deserialize(buffer);
    }

    public APIFeed(String name, String exchangeName, int feedID, long flags, APIMarket[] marketList) {
        this.name = name;
        this.exchangeName = exchangeName;
        this.feedID = feedID;
        this.flags = flags;
        this.marketList = marketList;
    }

    public boolean equals(Object rhs) {
        if (this == rhs) return true;
        // A null rhs casts to null, and a foreign type's ClassCastException is swallowed, so both
        // leave other null and end in false.
        APIFeed other = null;
        try {
            other = (APIFeed) rhs;
        } catch (ClassCastException ex) {
        }
        if (other != null) {
            // Null on this side counts as matching only a null on the other side.
            if ((this.name != other.name) && ((this.name == null) || (!this.name.equals(other.name))))
                return false;
            if ((this.exchangeName != other.exchangeName) && ((this.exchangeName == null) || (!this.exchangeName.equals(other.exchangeName))))
                return false;
            if (this.feedID != other.feedID) return false;
            if (this.flags != other.flags) return false;
            // Arrays.equals compares elements with APIMarket.equals; a null array matches only
            // null, so a null list and an empty one are unequal.
            if (!java.util.Arrays.equals(this.marketList, other.marketList)) return false;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Fields decide in the order name, exchangeName, feedID, flags, then markets; a null rhs gives
     * -1, sorting non-null feeds first. Expects non-null names and marketList on both objects.
     */
    public int compareTo(APIFeed rhs) {
        if (rhs == null) {
            return -1;
        }
        int c0 = this.name.compareTo(rhs.name);
        if (c0 != 0) {
            return c0;
        }
        int c1 = this.exchangeName.compareTo(rhs.exchangeName);
        if (c1 != 0) {
            return c1;
        }
        int c2 = ComparatorUtil.compareTo(this.feedID, rhs.feedID);
        if (c2 != 0) {
            return c2;
        }
        int c3 = ComparatorUtil.compareTo(this.flags, rhs.flags);
        if (c3 != 0) {
            return c3;
        }
        // Walks the shared prefix, then the shorter list orders first.
        for (int i = 0; i < this.marketList.length && i < rhs.marketList.length; i++) {
            int c4 = this.marketList[i].compareTo(rhs.marketList[i]);
            if (c4 != 0) {
                return c4;
            }
        }
        return ComparatorUtil.compareTo(this.marketList.length, rhs.marketList.length);
    }

    /**
     * Each field is folded in as 5 times the running value plus its hash, skipping null names and
     * using only the low 32 bits of flags; with null names, feedID 2, flags 0 and no list, hash
     * goes 0, 2, 10.
     */
    public int hashCode() {
        int hash = 0;
        if (this.name != null) {
            hash = 5 * hash + this.name.hashCode();
        }
        if (this.exchangeName != null) {
            hash = 5 * hash + this.exchangeName.hashCode();
        }
        hash = 5 * hash + this.feedID;
        hash = 5 * hash + (int) this.flags;
        if (this.marketList != null) {
            for (int i = 0; i < this.marketList.length; i++) {
                hash = 5 * hash + this.marketList[i].hashCode();
            }
        }
        return hash;
    }

    public int  getMsgType() { return -1;}


    @Override
    public void deserialize(ProtoByteBuffer buffer) {

        // Same order serialize writes: two strings, an int, a long, a length, then that many
        // markets.
        name = buffer.getString();
        exchangeName = buffer.getString();
        feedID = buffer.getInt();
        flags = buffer.getLong();

        // A count of 0 gives an empty array, never null, so a null list does not survive a round
        // trip.
        int marketListSize = buffer.getLength();
        this.marketList = new APIMarket[marketListSize];
        APIMarket currentAPIMarket;
        for ( int marketListIndx = 0; marketListIndx < marketListSize; marketListIndx++) {
            currentAPIMarket = new APIMarket();
            currentAPIMarket.deserialize( buffer );
            this.marketList[marketListIndx] = currentAPIMarket;
        }

    }

    @Override
    public void serialize(ProtoByteBuffer buffer) {

        buffer.putString(name);
        buffer.putString(exchangeName);
        buffer.putInt(feedID);
        buffer.putLong(flags);
        // A null list is written exactly as an empty one.
        if (null == marketList) {
            buffer.putLength(0);
        }
        else {
            buffer.putLength(marketList.length);
            for (int i = 0; i < marketList.length; ++i) {
                marketList[i].serialize(buffer);
            }
        }
    }



    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        String pfx = "<APIFeed ";
        TextWriter wr = new TextWriter(buf,true,0);
        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    protected void dump(TextWriter wr)
    {
        // Each push returns a State that the matching pop takes back, so the bracket level is
        // closed before the parenthesis level, in reverse order of opening.
        TextWriter.State state = wr.push("(",false);
        wr.newfield();
        wr.write_raw("name="); wr.write(name);
        wr.newfield();
        wr.write_raw("exchangeName="); wr.write(exchangeName);
        wr.newfield();
        wr.write_raw("feedID="); wr.write(feedID);
        wr.newfield();
        wr.write_raw("flags="); wr.write(flags);
        wr.newfield();
        wr.write_raw("marketList=");
        TextWriter.State arrayState = wr.push("[",false);
        if (marketList != null) {
            for (APIMarket item : marketList) {
                wr.newfield();
                if (item != null) item.dump(wr);
                else wr.write_raw("NULL");
            }
        }
        wr.pop("]",arrayState);
        wr.pop(")",state);
    }
}
