/*
 * Frames a CancelOrder together with a user id as a message with ID 61674. serialize resets the
 * buffer, starts the message with that ID, writes the user id and then the nested order's fields
 * inline, and closes the message. deserialize reads the user id and then fills a new CancelOrder
 * from the same buffer. Outside code can build an instance only empty or from a buffer, because
 * the field constructor is private.
 */
package com.pelsalix.api;

import java.io.Serializable;

final class CancelOrderMessage implements IMessage, Comparable<CancelOrderMessage>, Serializable  {
    

    ///////////////////////////////////////////////////////////
    // common constants

    private static final long serialVersionUID = 1527787053L;;


    public static final int ID = 61674;

    // for the message-style id thingie
    @Override
    public int getMsgType() {
        return ID;
    }

    ///////////////////////////////////////////////////////////
    // constructors

    public CancelOrderMessage() {
    }

    // for protocol
    protected CancelOrderMessage(ProtoByteBuffer b) {
        // deserialize reads userID first and reads no message id.
        deserialize(b);
    }

    private CancelOrderMessage(
        int userID, 
        CancelOrder contents 
    ) {
        this.userID = userID;
        this.contents = contents;
    }

    ///////////////////////////////////////////////////////////
    // object stuff

    @Override 
    public boolean equals(Object rhs) {
        if (this == rhs) {
            return true;
        }
        CancelOrderMessage other = null;
        try {
            other = (CancelOrderMessage)rhs;
        } catch (ClassCastException e) {
        }
        if (other != null) {
            if (this.userID != other.userID) return false;
            // A null contents on this side matches only a null contents on the other side.
            if (this.contents != other.contents &&
                (this.contents == null || !this.contents.equals(other.contents))) return false;
            return true;
        }
        return false;
    }

    public int compareTo(CancelOrderMessage rhs) {
        
        if (rhs == null) {
            return -1;
        }
        int c;
        c = ComparatorUtil.compareTo(this.userID, rhs.userID);
        if (c != 0) {
            return c;
        }
        // When userIDs tie, CancelOrder.compareTo breaks the tie using its own field order.
        c = this.contents.compareTo(rhs.contents);
        if (c != 0) {
            return c;
        }
        return 0;

    }
    @Override 
    public int hashCode() {
        int hash = 0;
        hash = (5 * hash) + this.userID;
        // For userID 7 and a contents hash of 4, the hash is 0 * 5 + 7 = 7, then 7 * 5 + 4 = 39.
        hash = (5 * hash) + this.contents.hashCode();
        return hash;
    }
    
    ///////////////////////////////////////////////////////////
    // protocol interactions
    public void deserialize(ProtoByteBuffer buffer) {

        this.userID = buffer.getInt();
        // Each call builds a new CancelOrder and replaces any earlier contents; this cannot be
        // skipped because the field may be null.
        this.contents = new CancelOrder();
        this.contents.deserialize(buffer);
    
    }

    public void serialize(ProtoByteBuffer buffer) {

        // clear discards earlier data first, so the buffer holds only this one message.
        buffer.clear();
        buffer.initializeMessage(ID);

        buffer.putInt(this.userID);
        // A null contents is sent as a default CancelOrder, with zero numbers and null strings, so
        // a reader still finds all eight fields.
        if (this.contents == null) {
            (new CancelOrder()).serialize(buffer);
        } else {
            this.contents.serialize(buffer);
        }
        // Runs after every field is written, so the message is closed only once its contents are
        // complete.
        buffer.finalizeMessage();
    
    }

    ///////////////////////////////////////////////////////////
    // debugging

    @Override public String toString() {
        StringBuffer buf = new StringBuffer();
        String pfx = "<CancelOrderMessage ";
        TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        this.dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    protected void dump(TextWriter wr) {
        TextWriter.State state = wr.push("(", false);
        wr.newfield();
        wr.write_raw("userID=");
        wr.write(this.userID);
        wr.newfield();
        wr.write_raw("contents=");
        // With null contents, the output shows "contents=" with no value after it.
        if (this.contents != null) {
            this.contents.dump(wr);
        }

        wr.pop(")", state);
    }

    // fields
    public int userID;
    
    public CancelOrder contents;
    

}
