/*
 * Wraps an OrderReceived with a user ID as a framed message whose type code is ID, the value that
 * Protocol's create and dispatch switch on. serialize resets the buffer, writes the header, the
 * user ID and the order, then finalizes the frame; deserialize reads only the user ID and the
 * order, so the header must already have been consumed. equals, compareTo and hashCode combine the
 * user ID with the contents' own versions.
 */
package com.pelsalix.api;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class OrderReceivedMessage implements IMessage, Comparable<OrderReceivedMessage>, Serializable {
    public int userID;
    public OrderReceived contents;

    /**
     * Written into the header by initializeMessage and matched as a case label in Protocol, so it
     * must differ from every other message's ID.
     */
    public static final int ID = 61677;
    @Override
   public int getMsgType() { return ID; }

    public OrderReceivedMessage () {}
    public OrderReceivedMessage (ProtoByteBuffer buffer) { deserialize(buffer); }
    private OrderReceivedMessage (
        int userID,
        OrderReceived contents)
    {
        this.userID = userID;
        this.contents = contents;
    }

    @Override
   public boolean equals (Object rhs) {
        if (this==rhs) return true;

        OrderReceivedMessage other = null;
        
        try {
            other = (OrderReceivedMessage)rhs;
        } catch (ClassCastException ex) {}

        if (other!=null)
        {
            if (userID != other.userID) return false;
            // A null contents is equal only to another null contents, so equals stays
            // symmetric when only one side is null.
            if (contents != other.contents && (contents == null || !contents.equals(other.contents))) return false;
            return true;
        }

        return false;
    }

    @Override
   public int compareTo (OrderReceivedMessage rhs) {
        if (rhs==null) return -1;

        int c0 = ComparatorUtil.compareTo(userID, rhs.userID);
        if (c0 != 0) return c0;
        // A null contents sorts before a non-null one, as equals and serialize accept a null
        // contents.
        int c1 = ComparatorUtil.compareTo(contents, rhs.contents);
        if (c1 != 0) return c1;
        return 0;
    }

    @Override
   public int hashCode (){
        int hash = 0;
        hash = (5 * hash) + userID;
        // A null contents hashes as 0, matching the null handling in equals.
        hash = (5 * hash) + (contents == null ? 0 : contents.hashCode());
        return hash;
    }

    @Override
   public void deserialize (ProtoByteBuffer buffer)
    {
        userID = buffer.getInt();
        // Always builds a fresh contents, so a message sent with null contents comes back holding
        // a default OrderReceived.
        contents = new OrderReceived();
        contents.deserialize(buffer);
    }

    @Override
   public void serialize (ProtoByteBuffer buffer)
    {
        // clear drops whatever the buffer held, so each call leaves exactly one message in it;
        // initializeMessage must precede the body and finalizeMessage must follow it.
        buffer.clear();
        buffer.initializeMessage(ID);
        buffer.putInt(userID);
        // A null contents is written as a default OrderReceived so the reader still finds the full
        // body layout after the user ID.
        if (contents==null) (new OrderReceived()).serialize(buffer); else contents.serialize(buffer);
        buffer.finalizeMessage();
    }

    @Override
   public String toString () {
        StringBuffer buf = new StringBuffer();
        String pfx = "<OrderReceivedMessage ";
        TextWriter wr = new TextWriter(buf, true, 0);

        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");

        return buf.toString();
    }

    public void dump (TextWriter wr) {
        TextWriter.State state = wr.push("(", false);
        wr.newfield();
        wr.write_raw("userID=");
        wr.write(userID);
        wr.newfield();
        wr.write_raw("contents=");
        // With null contents nothing is written after "contents=".
        if (contents!=null) contents.dump(wr);
        wr.pop(")", state);
    } // dump

    private static final long serialVersionUID = 1527716234L;
}
