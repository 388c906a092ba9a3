/*
 * Frames an OrderCanceled body with a user id as one wire message. serialize clears the buffer,
 * writes the header for ID, the user id and the body, then calls finalizeMessage; because
 * OrderCanceled.serialize writes no header of its own, this class supplies the framing.
 * deserializeZeroGC reads the user id and fills the body in place, creating it only if missing.
 * equals, compareTo and hashCode take the user id first and the body second.
 */
package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;
import java.io.Serializable;

final class OrderCanceledMessage implements IMessage, Comparable<OrderCanceledMessage>, Serializable {

    private static final long serialVersionUID = 1523549043L;

    public int userID;

    public OrderCanceled contents;

    public static final int ID = 61670;

    public int getMsgType() {
        return ID;
    }

    public OrderCanceledMessage() {
    }

    /**
     * Reading starts directly with the user id, so the buffer must already be positioned there.
     */
    protected OrderCanceledMessage(ZeroGCProtoByteBuffer buffer) {
        deserializeZeroGC(buffer);
    }

    private OrderCanceledMessage(int userID, OrderCanceled contents) {
        this.userID = userID;
        this.contents = contents;
    }

    /**
     * The body is copied into the existing instance through OrderCanceled.deepCopy, so contents
     * must be non-null, and its MF fields must be set as well.
     */
    public void deepCopy(OrderCanceledMessage src) {
        userID = src.userID;
        contents.deepCopy(src.contents);
    }

    public boolean equals(final Object rhs) {
        if (this == rhs) {
            return true;
        }
        // A failed cast leaves other null, so null or an object of another type makes equals
        // return false.
        OrderCanceledMessage other = null;
        try {
            other = (OrderCanceledMessage) rhs;
        } catch (ClassCastException ex) {
        }
        if (other != null) {
            if (userID != other.userID) {
                return false;
            }
            // A null body on this side matches any body on the other side; a non-null body must be
            // the same object or equal to the other's.
            if (contents != other.contents && contents != null
                    && !contents.equals(other.contents)) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * When the user ids tie, the bodies are compared with OrderCanceled.compareTo field by field,
     * so contents must be non-null at that point.
     */
    public int compareTo(OrderCanceledMessage rhs) {
        if (rhs == null) {
            return -1;
        }
        int c0;
        c0 = ComparatorUtil.compareTo(userID, rhs.userID);
        if (c0 != 0) {
            return c0;
        }
        int c1;
        c1 = contents.compareTo(rhs.contents);
        if (c1 != 0) {
            return c1;
        }
        return 0;
    }

    /**
     * userID 2 gives 5 * (5 * 0 + 2) = 10 plus the body's hash; contents must be non-null here.
     */
    public int hashCode() {
        int hash = 0;
        hash = (5 * hash) + userID;
        hash = (5 * hash) + contents.hashCode();
        return hash;
    }

    public void deserializeZeroGC(ZeroGCProtoByteBuffer buffer) {
        userID = buffer.getInt();
        if (contents == null) {
            contents = new OrderCanceled();
        }
        contents.deserializeZeroGC(buffer);
    }

    /**
     * A null body is written as a default-constructed OrderCanceled (side BID, reason
     * CANCEL_REQUESTED), so a body always follows the user id.
     */
    public void serialize(ZeroGCProtoByteBuffer buffer) {
        buffer.clear();
        buffer.initializeMessage(ID);
        buffer.putInt(userID);
        if (contents == null) {
            new OrderCanceled().serialize(buffer);
        } else {
            contents.serialize(buffer);
        }
        buffer.finalizeMessage();
    }

    public String toString() {
        final StringBuffer buf = new StringBuffer();
        final String pfx = "<OrderCanceledMessage ";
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
