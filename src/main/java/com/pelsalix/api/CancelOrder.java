/*
 * Holds one cancel request as an order id, a cancel id, feed and market ids, a client order id and
 * three timestamps. It carries no message id of its own and is written or read inline inside a
 * buffer that an enclosing message frames. serialize and deserialize must visit the eight fields
 * in the same order, and equals, hashCode and compareTo all cover those same eight fields.
 * toString builds its text through dump.
 */
package com.pelsalix.api;

import java.io.Serializable;

public final class CancelOrder implements IMessage, Comparable<CancelOrder>, Serializable  {
    

    ///////////////////////////////////////////////////////////
    // common constants

    private static final long serialVersionUID = 1527787053L;;


    public int getMsgType() {
        // Returns -1 instead of an ID because this object is never framed alone;
        // CancelOrderMessage frames it and embeds its fields.
        return -1;
    }

    ///////////////////////////////////////////////////////////
    // constructors

    public CancelOrder() {
    }

    // for protocol
    protected CancelOrder(ProtoByteBuffer b) {
        // Fills every field from the buffer's current position, in the wire order used by
        // deserialize.
        deserialize(b);
    }

    public CancelOrder(
        long orderID, 
        String cxlID, 
        int feedID, 
        int marketID, 
        String clOrdID, 
        long timeApiClient, 
        long timeApiServer, 
        long timeHandler 
    ) {
        this.orderID = orderID;
        this.cxlID = cxlID;
        this.feedID = feedID;
        this.marketID = marketID;
        this.clOrdID = clOrdID;
        this.timeApiClient = timeApiClient;
        this.timeApiServer = timeApiServer;
        this.timeHandler = timeHandler;
    }

    ///////////////////////////////////////////////////////////
    // object stuff

    @Override 
    public boolean equals(Object rhs) {
        if (this == rhs) {
            return true;
        }
        // A failed cast leaves other null, so any non-CancelOrder, and also null, makes equals
        // return false.
        CancelOrder other = null;
        try {
            other = (CancelOrder)rhs;
        } catch (ClassCastException e) {
        }
        if (other != null) {
            if (this.orderID != other.orderID) return false;
            // Null fields: equal if both are the same reference; a null cxlID on this side
            // matches only a null on the other.
            if (this.cxlID != other.cxlID &&
                (this.cxlID == null || !this.cxlID.equals(other.cxlID))) return false;
            if (this.feedID != other.feedID) return false;
            if (this.marketID != other.marketID) return false;
            // Same null rule as cxlID: a null clOrdID matches only a null clOrdID.
            if (this.clOrdID != other.clOrdID &&
                (this.clOrdID == null || !this.clOrdID.equals(other.clOrdID))) return false;
            if (this.timeApiClient != other.timeApiClient) return false;
            if (this.timeApiServer != other.timeApiServer) return false;
            if (this.timeHandler != other.timeHandler) return false;

            return true;
        }
        return false;
    }

    public int compareTo(CancelOrder rhs) {
        
        if (rhs == null) {
            // A null argument sorts this object before it, instead of throwing.
            return -1;
        }
        int c;
        // Fields are compared in declaration order, and the first field that differs decides the
        // result.
        c = ComparatorUtil.compareTo(this.orderID, rhs.orderID);
        if (c != 0) {
            return c;
        }
        // A null cxlID sorts first, as equals and hashCode tolerate null.
        c = ComparatorUtil.compareTo(this.cxlID, rhs.cxlID);
        if (c != 0) {
            return c;
        }
        c = ComparatorUtil.compareTo(this.feedID, rhs.feedID);
        if (c != 0) {
            return c;
        }
        c = ComparatorUtil.compareTo(this.marketID, rhs.marketID);
        if (c != 0) {
            return c;
        }
        c = ComparatorUtil.compareTo(this.clOrdID, rhs.clOrdID);
        if (c != 0) {
            return c;
        }
        c = ComparatorUtil.compareTo(this.timeApiClient, rhs.timeApiClient);
        if (c != 0) {
            return c;
        }
        c = ComparatorUtil.compareTo(this.timeApiServer, rhs.timeApiServer);
        if (c != 0) {
            return c;
        }
        c = ComparatorUtil.compareTo(this.timeHandler, rhs.timeHandler);
        if (c != 0) {
            return c;
        }
        return 0;

    }
    @Override 
    public int hashCode() {
        int hash = 0;
        // The (int) cast keeps only the low 32 bits of the long, so orderIDs 1 and (1L << 32) + 1
        // add the same amount. Each step multiplies by 5 and adds the next field: orderID 2, null
        // cxlID and feedID 3 give 2, then 2 * 5 + 3 = 13.
        hash = (5 * hash) + (int) this.orderID;
        // A null string skips both the multiply and the add, so it leaves the running hash
        // unchanged.
        if (this.cxlID != null) {
            hash = (5 * hash) + this.cxlID.hashCode();
        }
        hash = (5 * hash) + this.feedID;
        hash = (5 * hash) + this.marketID;
        if (this.clOrdID != null) {
            hash = (5 * hash) + this.clOrdID.hashCode();
        }
        hash = (5 * hash) + (int) this.timeApiClient;
        hash = (5 * hash) + (int) this.timeApiServer;
        hash = (5 * hash) + (int) this.timeHandler;

        return hash;
    }
    
    ///////////////////////////////////////////////////////////
    // protocol interactions
    public void deserialize(ProtoByteBuffer buffer) {

        // not a message, we can just continue reading from the given buffer
        this.orderID = buffer.getLong();
        // The wire order is long, string, int, int, string, long, long, long, and it must match
        // serialize exactly, or every later field is read from the wrong offset.
        this.cxlID = buffer.getString();
        this.feedID = buffer.getInt();
        this.marketID = buffer.getInt();
        this.clOrdID = buffer.getString();
        this.timeApiClient = buffer.getLong();
        this.timeApiServer = buffer.getLong();
        this.timeHandler = buffer.getLong();
    
    }

    /**
     * This method does not clear the buffer or write a header, so it appends to whatever the
     * buffer already holds; the enclosing message handles framing.
     */
    public void serialize(ProtoByteBuffer buffer) {

        // not a message, we can continue serializing with the given buffer
        buffer.putLong(this.orderID);
        buffer.putString(this.cxlID);
        buffer.putInt(this.feedID);
        buffer.putInt(this.marketID);
        buffer.putString(this.clOrdID);
        buffer.putLong(this.timeApiClient);
        buffer.putLong(this.timeApiServer);
        buffer.putLong(this.timeHandler);
    
    }

    ///////////////////////////////////////////////////////////
    // debugging

    @Override public String toString() {
        // Wraps the output of dump between "<CancelOrder " and ">".
        StringBuffer buf = new StringBuffer();
        String pfx = "<CancelOrder ";
        TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        this.dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    /**
     * Writes each field as name=value between parentheses. The State returned by push is handed
     * back to pop, so the two calls stay paired.
     */
    protected void dump(TextWriter wr) {
        TextWriter.State state = wr.push("(", true);
        wr.newfield();
        wr.write_raw("orderID=");
        wr.write(this.orderID);
        wr.newfield();
        wr.write_raw("cxlID=");
        wr.write(this.cxlID);
        wr.newfield();
        wr.write_raw("feedID=");
        wr.write(this.feedID);
        wr.newfield();
        wr.write_raw("marketID=");
        wr.write(this.marketID);
        wr.newfield();
        wr.write_raw("clOrdID=");
        wr.write(this.clOrdID);
        wr.newfield();
        wr.write_raw("timeApiClient=");
        wr.write(this.timeApiClient);
        wr.newfield();
        wr.write_raw("timeApiServer=");
        wr.write(this.timeApiServer);
        wr.newfield();
        wr.write_raw("timeHandler=");
        wr.write(this.timeHandler);

        wr.pop(")", state);
    }

    // fields
    public long orderID;
    
    public String cxlID;
    
    public int feedID;
    
    public int marketID;
    
    public String clOrdID;
    
    public long timeApiClient;
    
    public long timeApiServer;
    
    public long timeHandler;
    

}
