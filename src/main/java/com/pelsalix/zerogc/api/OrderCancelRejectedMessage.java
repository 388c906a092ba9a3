/*
 * Frames an OrderCancelRejected body together with a user id as one wire message. serialize clears
 * the buffer, writes the header for ID, then the user id and the body, and closes the frame with
 * finalizeMessage. deserializeZeroGC reads the user id and then fills the body in place, creating
 * a body object only when none exists yet. equals, compareTo and hashCode all take the user id
 * first and the body second, and toString renders both through TextWriter via dump.
 */
package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;
import java.io.Serializable;

final class OrderCancelRejectedMessage implements IMessage,
        Comparable<OrderCancelRejectedMessage>, Serializable {

    private static final long serialVersionUID = 1523549043L;

    public int userID;

    public OrderCancelRejected contents;

    public static final int ID = 61668;

    public int getMsgType() {
        return ID;
    }

    public OrderCancelRejectedMessage() {
    }

    /**
     * Reading starts directly with the user id, so the buffer must already be positioned there.
     */
    protected OrderCancelRejectedMessage(ZeroGCProtoByteBuffer buffer) {
        deserializeZeroGC(buffer);
    }

    private OrderCancelRejectedMessage(int userID, OrderCancelRejected contents) {
        this.userID = userID;
        this.contents = contents;
    }

    /**
     * The body is copied into this object's existing instance rather than shared with src, so
     * contents must already be non-null.
     */
    public void deepCopy(OrderCancelRejectedMessage src) {
        userID = src.userID;
        contents.deepCopy(src.contents);
    }

    public boolean equals(final Object rhs) {
        if (this == rhs) {
            return true;
        }
        // A failed cast leaves other null, so null or an object of another type makes equals
        // return false.
        OrderCancelRejectedMessage other = null;
        try {
            other = (OrderCancelRejectedMessage) rhs;
        } catch (ClassCastException ex) {
        }
        if (other != null) {
            if (userID != other.userID) {
                return false;
            }
            // Equal if both refer to the same object or this side's body equals the other's. A
            // null contents on this side matches only a null body.
            if (contents != other.contents && (contents == null
                    || !contents.equals(other.contents))) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * A null rhs returns -1, placing this object first; otherwise the user id decides, and only a
     * tie falls through to ComparatorUtil on the bodies.
     */
    public int compareTo(OrderCancelRejectedMessage rhs) {
        if (rhs == null) {
            return -1;
        }
        int c0;
        c0 = ComparatorUtil.compareTo(userID, rhs.userID);
        if (c0 != 0) {
            return c0;
        }
        int c1;
        c1 = ComparatorUtil.compareTo(contents, rhs.contents);
        if (c1 != 0) {
            return c1;
        }
        return 0;
    }

    /**
     * Fields fold in as 5 * hash + value: userID 3 with a null body gives 5 * (5 * 0 + 3) + 0 =
     * 15.
     */
    public int hashCode() {
        int hash = 0;
        hash = (5 * hash) + userID;
        hash = (5 * hash) + (contents == null ? 0 : contents.hashCode());
        return hash;
    }

    public void deserializeZeroGC(ZeroGCProtoByteBuffer buffer) {
        userID = buffer.getInt();
        if (contents == null) {
            contents = new OrderCancelRejected();
        }
        contents.deserializeZeroGC(buffer);
    }

    /**
     * Clearing first means the buffer holds only this message; a null body is written as a default
     * OrderCancelRejected, so either branch writes a body after the user id.
     */
    public void serialize(ZeroGCProtoByteBuffer buffer) {
        buffer.clear();
        buffer.initializeMessage(ID);
        buffer.putInt(userID);
        if (contents == null) {
            new OrderCancelRejected().serialize(buffer);
        } else {
            contents.serialize(buffer);
        }
        buffer.finalizeMessage();
    }

    public String toString() {
        final StringBuffer buf = new StringBuffer();
        final String pfx = "<OrderCancelRejectedMessage ";
        final TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    /**
     * A null body leaves "contents=" with nothing after it inside the parentheses.
     */
    protected void dump(TextWriter wr) {
        final TextWriter.State state = wr.push("(", false);
        wr.newfield();
        wr.write_raw("userID=");
        wr.write(userID);
        wr.newfield();
        wr.write_raw("contents=");
        if (contents != null) {
            contents.dump(wr);
        }
        wr.pop(")", state);
    }

}
