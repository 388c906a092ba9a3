/*
 * Frames one OrderSubmitted record under message type ID with a leading userID. serialize clears
 * the buffer, opens a frame for ID, writes userID and the payload's fields, then closes the frame.
 * deserializeZeroGC reads userID and refills the payload, allocating it only on first use, so one
 * wrapper can be reused for many incoming messages.
 */
package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;
import java.io.Serializable;

final class OrderSubmittedMessage implements IMessage, Comparable<OrderSubmittedMessage>, Serializable {
    private static final long serialVersionUID = 1523549043L;

    @Override
    public int getMsgType() { return OrderSubmittedMessage.ID; }

    public OrderSubmittedMessage() {
    }

    /**
     * Deserialize (unmarshal) constructor.
     *
     * @param buffer The buffer containing the message
     */
    protected OrderSubmittedMessage(ZeroGCProtoByteBuffer buffer) {
        deserializeZeroGC(buffer);
    }

    //Full property constructor
    private OrderSubmittedMessage(int userID, OrderSubmitted contents) {
        this.userID = userID;
        this.contents = contents;
    }

    /**
     * Performs a deep copy from the other object.
     */
    public void deepCopy(OrderSubmittedMessage src) {
        userID = src.userID;
        // Copies into the existing payload, allocating it first when absent.
        if (contents == null)
            contents = new OrderSubmitted();
        contents.deepCopy(src.contents);
    }

    public boolean equals(Object rhs) {
        if (this == rhs)
            return true;

        OrderSubmittedMessage _r = null;
        try {
            _r = (OrderSubmittedMessage)rhs;
        } catch (java.lang.ClassCastException ex) {
        }

        if (_r != null) {
            if (userID != _r.userID)
                return false;
            // A null contents is equal only to a null contents on the other side.
            if (contents != _r.contents && (contents == null || !contents.equals(_r.contents)))
                return false;
            return true;
        }

        return false;
    }

    /**
     * Orders by userID first and then by the payload's field order; a null rhs returns -1.
     */
    public int compareTo(OrderSubmittedMessage rhs) {
        if (rhs == null)
            return -1;
        int c0 = ComparatorUtil.compareTo(userID, rhs.userID);
        if (c0 != 0)
            return c0;
        int c1 = contents.compareTo(rhs.contents);
        if (c1 != 0)
            return c1;

        return 0;
    }

    /**
     * contents is hashed without a null check, so it must be set; userID 4 gives 5*4 plus the
     * payload's hash, that is 20 plus that hash.
     */
    public int hashCode() {
        int __h = 0;
        __h = 5 * __h + userID;
        __h = 5 * __h + contents.hashCode();

        return __h;
    }

    @Override
    public void deserializeZeroGC(ZeroGCProtoByteBuffer buffer) {
        userID = buffer.getInt();
        if (contents == null)
            contents = new OrderSubmitted();
        contents.deserializeZeroGC(buffer);
    }

    @Override
    public void serialize(ZeroGCProtoByteBuffer buffer) {
        // The steps must stay in this order: clear, initializeMessage with ID, userID, the
        // payload's fields, then finalizeMessage.
        buffer.clear();
        buffer.initializeMessage(OrderSubmittedMessage.ID);
        buffer.putInt(userID);
        if (contents == null) {
            // A null payload is written as a default OrderSubmitted, with ordStatus
            // PARTIALLY_FILLED and numeric fields zero.
            new OrderSubmitted().serialize(buffer);
        } else {
            contents.serialize(buffer);
        }
        buffer.finalizeMessage();
    }

    /**
     * Create string represention of contents.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        String pfx = "<OrderSubmittedMessage ";
        TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    protected void dump(TextWriter wr) {
        TextWriter.State __state;
        // The payload's dump nests its own group here; when contents is null, nothing is written
        // after contents=.
        __state = wr.push("(", false);
        wr.newfield();
        wr.write_raw("userID=");
        wr.write(userID);
        wr.newfield();
        wr.write_raw("contents=");
        if (contents != null) {
            contents.dump(wr);
        }
        wr.pop(")", __state);
    }
    /**
     * Message type passed to initializeMessage and returned by getMsgType.
     */
    public static final int ID = 61672;
    public int userID;
    public OrderSubmitted contents;
}
