/*
 * Frames one order rejection for sending. serialize clears the buffer, opens a message with ID
 * 61671, writes userID and then the body from OrderRejected.serialize, and closes the frame.
 * deserialize reads userID and then fills a fresh OrderRejected from the same buffer, so the body
 * always follows userID. equals, compareTo and hashCode combine userID with the nested contents.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class OrderRejectedMessage implements IMessage, Comparable<OrderRejectedMessage>, Serializable {
    public int userID;
    public OrderRejected contents;

    public static final int ID = 61671;
    @Override
   public int getMsgType() { return ID; }

    public OrderRejectedMessage () {}
    protected OrderRejectedMessage (ProtoByteBuffer buffer) { deserialize(buffer); }
    private OrderRejectedMessage (
        int userID,
        OrderRejected contents)
    {
        this.userID = userID;
        this.contents = contents;
    }

    @Override
   public boolean equals (Object rhs) {
        if (this==rhs) return true;

        OrderRejectedMessage other = null;
        
        try {
            other = (OrderRejectedMessage)rhs;
        } catch (ClassCastException ex) {}

        if (other!=null)
        {
            if (userID != other.userID) return false;
            if (contents != other.contents && contents != null && !contents.equals(other.contents)) return false;
            return true;
        }

        return false;
    }

    /**
     * A null rhs sorts after this. contents is compared by calling its compareTo directly, so it
     * must be non-null on this side.
     */
    @Override
   public int compareTo (OrderRejectedMessage rhs) {
        if (rhs==null) return -1;

        int c0 = ComparatorUtil.compareTo(userID, rhs.userID);
        if (c0 != 0) return c0;
        int c1 = contents.compareTo(rhs.contents);
        if (c1 != 0) return c1;
        return 0;
    }

    @Override
   public int hashCode (){
        int hash = 0;
        hash = (5 * hash) + userID;
        // A null contents adds 0: userID 3 with null contents gives (0*5+3)*5+0 = 15.
        hash = (5 * hash) + (contents == null ? 0 : contents.hashCode());
        return hash;
    }

    @Override
   public void deserialize (ProtoByteBuffer buffer)
    {
        userID = buffer.getInt();
        contents = new OrderRejected();
        contents.deserialize(buffer);
    }

    @Override
   public void serialize (ProtoByteBuffer buffer)
    {
        // clear comes first and finalizeMessage last, so the frame opened with ID 61671 encloses
        // userID and the body.
        buffer.clear();
        buffer.initializeMessage(ID);
        buffer.putInt(userID);
        // A null contents is sent as a default OrderRejected (reason NOT_SUBSCRIBED, strings null,
        // numbers zero), so a reader always finds a body after userID.
        if (contents==null) (new OrderRejected()).serialize(buffer); else contents.serialize(buffer);
        buffer.finalizeMessage();
    }

    @Override
   public String toString () {
        StringBuffer buf = new StringBuffer();
        String pfx = "<OrderRejectedMessage ";
        TextWriter wr = new TextWriter(buf, true, 0);

        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");

        return buf.toString();
    }

    protected void dump (TextWriter wr) {
        TextWriter.State state = wr.push("(", false);
        wr.newfield();
        wr.write_raw("userID=");
        wr.write(userID);
        wr.newfield();
        wr.write_raw("contents=");
        // With null contents, nothing is written after contents=.
        if (contents!=null) contents.dump(wr);
        wr.pop(")", state);
    } // dump

    private static final long serialVersionUID = 1527716234L;
}
