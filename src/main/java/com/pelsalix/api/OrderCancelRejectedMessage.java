/*
 * Carries a user id together with an OrderCancelRejected as one framed message under message ID
 * 61668. serialize clears the buffer, writes the header for that ID, then userID and the
 * OrderCancelRejected fields, and finalizes. deserialize reads userID and those fields back in the
 * same order, without reading any ID. equals, hashCode and compareTo take userID first and
 * contents second, and toString shows the dump output inside angle brackets.
 */
package com.pelsalix.api;

import java.io.Serializable;

final class OrderCancelRejectedMessage
    implements IMessage, Comparable<OrderCancelRejectedMessage>,
        Serializable {

    private static final long serialVersionUID = 1527787053L;

    public int userID;
    public OrderCancelRejected contents;

    public int getMsgType() { return ID; }

    public OrderCancelRejectedMessage()
    {
    }

    protected OrderCancelRejectedMessage(ProtoByteBuffer buffer)
    {
        deserialize(buffer);
    }

    private OrderCancelRejectedMessage(int userID, OrderCancelRejected contents)
    {
        this.userID = userID;
        this.contents = contents;
    }

    @Override
    public boolean equals(Object rhs) {
        if (this == rhs) {
            return true;
        }
        // A rhs of another class makes the cast throw and returns false; a null rhs gets through
        // the cast and fails the null check below.
        OrderCancelRejectedMessage _r = null;
        try {
            _r = (OrderCancelRejectedMessage)rhs;
        }
        catch (ClassCastException ex) {
            return false;
        }

        if (_r != null) {
            if (userID != _r.userID)
                return false;
            // A null contents on this side counts as equal only to a null rhs contents.
            if (contents != _r.contents) {
                if ((contents == null) || (!contents.equals(_r.contents)))
                    return false;
            }
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public int compareTo(OrderCancelRejectedMessage rhs) {
        // A null rhs returns -1, placing this object first.
        if (rhs == null)
            return -1;

        int c0 = ComparatorUtil.compareTo(userID, rhs.userID);
        if (c0 != 0)
            return c0;
        // contents is compared only when the userIDs tie, so messages order by user first and then
        // by the sequenceID-led order of OrderCancelRejected.
        int c1 = ComparatorUtil.compareTo(contents, rhs.contents);
        if (c1 != 0)
            return c1;

        return 0;
    }

    @Override
    public int hashCode() {
        int __h = 0;
        __h = 5 * __h + userID;
        // With userID 3 and a contents hash of 4, the result is 5*3+4 = 19. A null contents
        // adds 0.
        __h = 5 * __h + (contents == null ? 0 : contents.hashCode());
        return __h;
    }

    @Override
    public void deserialize(ProtoByteBuffer buffer) {
        userID = buffer.getInt();

        // A new OrderCancelRejected is created on each call, so contents from an earlier read is
        // replaced rather than filled in place.
        contents = new OrderCancelRejected();
        contents.deserialize(buffer);

    }

    @Override
    public void serialize(ProtoByteBuffer buffer) {
        buffer.clear();
        buffer.initializeMessage(OrderCancelRejectedMessage.ID);

        buffer.putInt(userID);
        // A null contents is sent as a default OrderCancelRejected, with reason
        // TOO_LATE_TO_CANCEL, so the reader always gets a full block and a non-null contents.
        if (contents == null)
            (new OrderCancelRejected()).serialize(buffer);
        else
            contents.serialize(buffer);

        // Finalizing comes after every field write; the order is clear, initializeMessage, userID,
        // contents, finalizeMessage.
        buffer.finalizeMessage();

    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        String pfx = "<OrderCancelRejectedMessage ";
        TextWriter wr =
            new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    protected void dump(TextWriter wr) {
        TextWriter.State __state =
            wr.push("(", false);

        wr.newfield();
        wr.write_raw("userID=");
        wr.write(userID);
        wr.newfield();
        wr.write_raw("contents=");
        if (contents != null)
            contents.dump(wr);

        wr.pop(")", __state);
    }

    public static final  int ID = 61668;
}
