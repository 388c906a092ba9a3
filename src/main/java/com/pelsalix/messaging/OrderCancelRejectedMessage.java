/*
 * Wraps an OrderCancelRejected payload with a target user id as a framed message of type ID.
 * serialize clears the buffer, opens a message with ID, writes userID and then the payload's
 * fields, and finalizes it. deserialize reads userID and then fills a fresh payload in the same
 * order. equals, compareTo and hashCode all look at userID first and then at contents.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;

import java.io.Serializable;

public final class OrderCancelRejectedMessage implements IMessage, Comparable<OrderCancelRejectedMessage>, Serializable {
    private final static long serialVersionUID = 1527716234L;
    /**
     * target user identifier
     */
    public int userID;
    /**
     * May be null after the no-arg constructor; every method here checks for that before using it.
     */
    public OrderCancelRejected contents;

    public final static int ID = 61668;
    @Override
	public int getMsgType() {
	    return ID;
    }
    public OrderCancelRejectedMessage() {
    }
    protected OrderCancelRejectedMessage(ProtoByteBuffer buffer) {
        deserialize(buffer);
    }
    private OrderCancelRejectedMessage(int userID, OrderCancelRejected contents) {
        this.userID = userID;
        this.contents = contents;
    }
    public boolean equals(Object rhs) {
        if(this == rhs) {
            return true;
        }
        OrderCancelRejectedMessage _r = null;
        try {
            // If rhs is another type, the cast throws and is caught, so _r stays null and the
            // result is false. A null rhs casts to null and gives false too.
            _r = (OrderCancelRejectedMessage)rhs;
        } catch(ClassCastException ex) {
        }
        if(_r != null) {
            if(userID != _r.userID) {
                return false;
            }
            if(contents != _r.contents && (contents == null || !contents.equals(_r.contents))) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }
    public int compareTo(OrderCancelRejectedMessage rhs) {
        if(rhs == null) {
            return -1;
        }
        int c0 = ComparatorUtil.compareTo(userID, rhs.userID);
        if(c0 != 0) {
            return c0;
        }
        // A null contents sorts before a non-null one.
        int c1 = ComparatorUtil.compareTo(contents, rhs.contents);
        if(c1 != 0) {
            return c1;
        }
        return 0;
    }
    public int hashCode() {
        int __h = 0;
        __h = 5*__h + userID;
        // A null contents, as after the no-arg constructor, contributes zero.
        __h = 5*__h + (contents == null ? 0 : contents.hashCode());
        return __h;
    }
    public void deserialize(ProtoByteBuffer buffer) {
        userID = buffer.getInt();
        // A new instance is filled each time, so an earlier payload object is never overwritten in
        // place.
        contents = new OrderCancelRejected();
        contents.deserialize(buffer);
    }
    public void serialize(ProtoByteBuffer buffer) {
        // The buffer is cleared first because each call builds one complete framed message from
        // scratch.
        buffer.clear();
        buffer.initializeMessage(ID);
        buffer.putInt(userID);
        if(contents == null) {
            // A null payload is written as a default instance so readers always find a full body.
            // Reading it back then gives a non-null contents, so that copy does not equal the
            // original.
            new OrderCancelRejected().serialize(buffer);
        } else {
            contents.serialize(buffer);
        }
        buffer.finalizeMessage();
    }
    public String toString() {
        StringBuffer buf = new StringBuffer();
        String pfx = "<OrderCancelRejectedMessage ";
        com.pelsalix.api.TextWriter wr = new com.pelsalix.api.TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }
    protected void dump(com.pelsalix.api.TextWriter wr) {
        com.pelsalix.api.TextWriter.State __state = wr.push("(", false);
        wr.newfield();wr.write_raw("userID=");
        wr.write(userID);
        wr.newfield();wr.write_raw("contents=");
        // With no payload, only the label "contents=" is written, with no value after it.
        if(contents != null) {
            contents.dump(wr);
        }
        wr.pop(")", __state);
    }
}
