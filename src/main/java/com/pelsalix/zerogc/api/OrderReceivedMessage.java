package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;
import java.io.Serializable;

/**
 * Order received message
 */
final class OrderReceivedMessage implements IMessage, Comparable<OrderReceivedMessage>, Serializable
{
    /** version ID */
    private static final long serialVersionUID = 1523549043L;

    /**
     * This reports the same ID that serialize writes as the frame tag.
     */
    @Override
    public int getMsgType() { return this.ID; }

    /** user ID */
    public int userID;

    /** message content */
    public OrderReceived contents;

    /** message type tag */
    public static final int ID = 0xF0ED;

    /**
     * Constructor for an empty, uninitialized object
     */
    public OrderReceivedMessage()
    {
    }

    /**
     * Constructor that de-serializes the object from the provided buffer.
     * @param buffer to deserialize from
     */
    protected OrderReceivedMessage(final ZeroGCProtoByteBuffer buffer)
    {
        // Decoding starts at userID. The type tag is not read here.
        deserializeZeroGC(buffer);
    }

    /**
     * Constructor for an initialized OrderReceivedMessage object
     * @param userID user ID
     * @param contents message contents
     */
    private OrderReceivedMessage(final int userID, final OrderReceived contents)
    {
        // The contents object is shared with the caller, not copied.
        this.userID = userID;
        this.contents = contents;
    }

    /**
     * deepCopy method
     * @param src object to copy from
     */
    public void deepCopy(final OrderReceivedMessage src)
    {
        this.userID = src.userID;
        // The contents are copied into the existing OrderReceived, so this.contents must be
        // non-null.
        this.contents.deepCopy(src.contents);
    }

    @Override
    public boolean equals(final Object rhs)
    {
        if (this == rhs)
            return true;
        OrderReceivedMessage _r = null;
        try {
            _r = (OrderReceivedMessage) rhs;
        } catch (final ClassCastException ex) {
            return false;
        }
        if (_r != null) {
            if (this.userID != _r.userID)
                return false;
            // Field-by-field equality of the contents is delegated to OrderReceived.equals.
            if (this.contents != _r.contents
                && (this.contents == null || !this.contents.equals(_r.contents)))
                return false;
            return true;
        }
        return false;
    }

    @Override
    public int compareTo(final OrderReceivedMessage rhs)
    {
        int c0, c1;
        if (rhs == null)
            return -1;
        c0 = ComparatorUtil.compareTo(this.userID, rhs.userID);
        if (c0 !=  0)
            return c0;
        // The contents are only compared when userIDs are equal; a null contents sorts first.
        c1 = ComparatorUtil.compareTo(this.contents, rhs.contents);
        if (c1 !=  0)
            return c1;
        return 0;
    }

    @Override
    public int hashCode()
    {
        int __h = 0;
        __h = 5 * __h + this.userID;
        __h = 5 * __h + (this.contents == null ? 0 : this.contents.hashCode());
        return __h;
    }

    @Override
    public void deserializeZeroGC(final ZeroGCProtoByteBuffer buffer)
    {
        this.userID = buffer.getInt();
        // An existing contents object is reused, so repeated decodes allocate nothing after the
        // first.
        if (this.contents == null)
            this.contents = new OrderReceived();
        this.contents.deserializeZeroGC(buffer);
    }

    @Override
    public void serialize(final ZeroGCProtoByteBuffer buffer)
    {
        // The buffer is reset, so it holds only this one framed message afterward.
        buffer.clear();
        // The tag comes first, then userID, then the OrderReceived body.
        buffer.initializeMessage(ID);
        buffer.putInt(this.userID);
        // Null contents are sent as a default OrderReceived, whose constructor sets the enums:
        // BID, MARKET, DAY.
        if (this.contents == null)
            new OrderReceived().serialize(buffer);
        else
            this.contents.serialize(buffer);
        // This closes the frame once every field is written.
        buffer.finalizeMessage();
    }

    @Override
    public String toString() {
        final StringBuffer buf = new StringBuffer();
        final String pfx = "<OrderReceivedMessage ";
        final TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    /**
     * Dump method
     * @param wr writer to send to
     */
    protected void dump(final TextWriter wr)
    {
        final TextWriter.State __state = wr.push("(", false);
        wr.newfield();
        wr.write_raw("userID="); wr.write(this.userID);
        wr.newfield();
        wr.write_raw("contents=");
        // Null contents print nothing after "contents=".
        if (this.contents != null)
            this.contents.dump(wr);
        wr.pop(")", __state);
    }
}
