/*
 * Frames one OrderDone together with a user ID as a tagged message. serialize clears the buffer,
 * starts a message with type tag ID, writes userID and then the OrderDone fields, and finalizes
 * the message. deserializeZeroGC reads userID and then fills the contents from the same buffer,
 * reusing the contents object when one is present. equals, compareTo and hashCode look at userID
 * first and then at the contents.
 */
package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;
import java.io.Serializable;

/**
 * Order done message
 */
final class OrderDoneMessage implements IMessage, Comparable<OrderDoneMessage>, Serializable
{
    /** version ID */
    private static final long serialVersionUID = 1523549043L;

    /**
     * Returns the static tag ID, unlike OrderDone, which reports -1.
     */
    @Override
    public int getMsgType() { return this.ID; }

    /** user ID */
    public int userID;

    /** message content */
    public OrderDone contents;

    /** message type tag */
    public static final int ID = 0xF0E5;

    /**
     * Constructor for an empty, uninitialized object
     */
    public OrderDoneMessage()
    {
    }

    /**
     * Constructor that de-serializes the object from the provided buffer.
     * @param buffer to deserialize from
     */
    protected OrderDoneMessage(final ZeroGCProtoByteBuffer buffer)
    {
        // contents is still null at this point, so deserializeZeroGC creates it before reading.
        deserializeZeroGC(buffer);
    }

    /**
     * Constructor for an initialized OrderDoneMessage object
     * @param userID user ID
     * @param contents message contents
     */
    private OrderDoneMessage(final int userID, final OrderDone contents)
    {
        this.userID = userID;
        this.contents = contents;
    }

    /**
     * deepCopy method
     * @param src object to copy from
     */
    public void deepCopy(final OrderDoneMessage src)
    {
        this.userID = src.userID;
        // Copies into the existing contents object, which must therefore be non-null.
        this.contents.deepCopy(src.contents);
    }

    @Override
    public boolean equals(final Object rhs)
    {
        if (this == rhs)
            return true;
        OrderDoneMessage _r = null;
        try {
            _r = (OrderDoneMessage) rhs;
        } catch (final ClassCastException ex) {
            return false;
        }
        if (_r != null) {
            if (this.userID != _r.userID)
                return false;
            if (this.contents != _r.contents
                && this.contents != null && !this.contents.equals(_r.contents))
                return false;
            return true;
        }
        return false;
    }

    @Override
    public int compareTo(final OrderDoneMessage rhs)
    {
        int c0, c1;
        if (rhs == null)
            return -1;
        // userID decides the order; contents are compared through OrderDone.compareTo only when
        // the userIDs tie.
        c0 = ComparatorUtil.compareTo(this.userID, rhs.userID);
        if (c0 !=  0)
            return c0;
        c1 = this.contents.compareTo(rhs.contents);
        if (c1 !=  0)
            return c1;
        return 0;
    }

    @Override
    public int hashCode()
    {
        int __h = 0;
        // With userID 2 and a contents hash of 9: 0*5+2 = 2, then 2*5+9 = 19.
        __h = 5 * __h + this.userID;
        __h = 5 * __h + this.contents.hashCode();
        return __h;
    }

    @Override
    public void deserializeZeroGC(final ZeroGCProtoByteBuffer buffer)
    {
        // Reads userID first, then the contents in OrderDone's field order.
        this.userID = buffer.getInt();
        if (this.contents == null)
            this.contents = new OrderDone();
        this.contents.deserializeZeroGC(buffer);
    }

    @Override
    public void serialize(final ZeroGCProtoByteBuffer buffer)
    {
        // Clearing first leaves the buffer holding only this message. finalizeMessage runs after
        // every field has been written.
        buffer.clear();
        buffer.initializeMessage(ID);
        buffer.putInt(this.userID);
        // When contents is null, an empty OrderDone is written in its place, so the layout after
        // userID keeps the same shape.
        if (this.contents == null)
            new OrderDone().serialize(buffer);
        else
            this.contents.serialize(buffer);
        buffer.finalizeMessage();
    }

    @Override
    public String toString() {
        final StringBuffer buf = new StringBuffer();
        final String pfx = "<OrderDoneMessage ";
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
        // The contents are dumped into the same writer and so nest inside this group; null
        // contents leave "contents=" with nothing after it.
        final TextWriter.State __state = wr.push("(", false);
        wr.newfield();
        wr.write_raw("userID="); wr.write(this.userID);
        wr.newfield();
        wr.write_raw("contents=");
        if (this.contents != null)
            this.contents.dump(wr);
        wr.pop(")", __state);
    }
}
