/*
 * Frames one OrderRejected record under message type ID with a leading userID. serialize clears
 * the buffer, opens a frame for ID, writes userID and then the payload's fields, and closes the
 * frame. deserializeZeroGC reads userID and then fills the payload, allocating it only when null,
 * so the same wrapper and payload can be refilled repeatedly.
 */
package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;
import java.io.Serializable;

final class OrderRejectedMessage implements IMessage, Comparable<OrderRejectedMessage>, Serializable {
    private static final long serialVersionUID = 1523549043L;

    @Override
    public int getMsgType() { return OrderRejectedMessage.ID; }

    public OrderRejectedMessage() {
    }

    /**
     * Deserialize (unmarshal) constructor.
     *
     * @param buffer The buffer containing the message
     */
    protected OrderRejectedMessage(ZeroGCProtoByteBuffer buffer) {
        deserializeZeroGC(buffer);
    }

    //Full property constructor
    private OrderRejectedMessage(int userID, OrderRejected contents) {
        this.userID = userID;
        this.contents = contents;
    }

    /**
     * Performs a deep copy from the other object.
     */
    public void deepCopy(OrderRejectedMessage src) {
        // Copies the payload into the existing contents object, so contents must already be
        // non-null here, as it is after deserializeZeroGC.
        userID = src.userID;
        contents.deepCopy(src.contents);
    }

    public boolean equals(Object rhs) {
        if (this == rhs)
            return true;

        OrderRejectedMessage _r = null;
        try {
            _r = (OrderRejectedMessage)rhs;
        } catch (java.lang.ClassCastException ex) {
        }

        if (_r != null) {
            if (userID != _r.userID)
                return false;
            if (contents != _r.contents && contents != null && !contents.equals(_r.contents))
                return false;
            return true;
        }

        return false;
    }

    /**
     * Orders by userID first and only then by the payload's own field order.
     */
    public int compareTo(OrderRejectedMessage rhs) {
        if (rhs == null)
            return -1;
        int c0 = ComparatorUtil.compareTo(userID, rhs.userID);
        if (c0 != 0)
            return c0;
        // contents is dereferenced unguarded here, so this throws when it is null.
        int c1 = contents.compareTo(rhs.contents);
        if (c1 != 0)
            return c1;

        return 0;
    }

    /**
     * A null contents adds 0: userID 3 with no payload hashes to 5*3+0 = 15.
     */
    public int hashCode() {
        int __h = 0;
        __h = 5 * __h + userID;
        __h = 5 * __h + (contents == null ? 0 : contents.hashCode());

        return __h;
    }

    @Override
    public void deserializeZeroGC(ZeroGCProtoByteBuffer buffer) {
        userID = buffer.getInt();
        if (contents == null)
            contents = new OrderRejected();
        contents.deserializeZeroGC(buffer);
    }

    @Override
    public void serialize(ZeroGCProtoByteBuffer buffer) {
        // The steps must stay in this order: clear, initializeMessage with ID, userID, the
        // payload's fields, then finalizeMessage.
        buffer.clear();
        buffer.initializeMessage(OrderRejectedMessage.ID);
        buffer.putInt(userID);
        if (contents == null) {
            // With no payload set, a freshly constructed OrderRejected is written in its place,
            // with numeric fields zero and reason NOT_SUBSCRIBED.
            new OrderRejected().serialize(buffer);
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
        String pfx = "<OrderRejectedMessage ";
        TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    protected void dump(TextWriter wr) {
        TextWriter.State __state;
        // The payload's dump opens a nested group inside this one; nothing is written after
        // contents= when the payload is null.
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
    public static final int ID = 61671;
    public int userID;
    public OrderRejected contents;
}
