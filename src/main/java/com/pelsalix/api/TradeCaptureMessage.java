/*
 * Wraps a user ID, an original price and a nested TradeCapture record into one message with wire
 * ID 61667. serialize clears the buffer, frames it with that ID and writes the three fields in
 * order. deserialize reads them back in the same order, so the two methods must change together.
 * equals, compareTo and hashCode all use the same three fields, and toString renders them through
 * dump.
 */
package com.pelsalix.api;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.MFFloat;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

/**
 * Message carrying a trade capture payload for a user.
 *
 * @xgen xmsg_id="61667"
 *   -i "com.pelsalix.api.MFFloat"
 *   -i "com.pelsalix.api.TradeCapture"
 */
public final class TradeCaptureMessage implements IMessage, Comparable<TradeCaptureMessage>, Serializable {

    private static final long serialVersionUID = 1527716234L;

    /** @xgen */
    public int userID;

    /** @xgen */
    public MFFloat origPrice;

    /** @xgen */
    public TradeCapture contents;

    /** @xgen export="true" */
    public static final int ID = 61667;
    /**
     * Returns the same constant that serialize passes to initializeMessage, so the reported type
     * matches the frame written to the buffer.
     */
    @Override public int getMsgType() { return ID; }

    public TradeCaptureMessage() {}
    public TradeCaptureMessage(ProtoByteBuffer buffer) { deserialize(buffer); }

    private TradeCaptureMessage(int userID, MFFloat origPrice, TradeCapture contents) {
        this.userID = userID;
        this.origPrice = origPrice;
        this.contents = contents;
    }

    @Override
    public boolean equals(final Object rhs) {
        if (this == rhs) return true;

        // If rhs is null, the cast succeeds and other stays null; if rhs is of another type, the
        // cast fails and is caught. Both cases fall through to false.
        TradeCaptureMessage other = null;
        try { other = (TradeCaptureMessage)rhs; } catch (ClassCastException ex) {}

        if (other != null) {
            do {
                if (userID != other.userID) return false;
                // A field matches when both sides hold the same reference, including both null, or
                // when equals agrees; a null on this side only is a mismatch.
                if (origPrice != other.origPrice && (origPrice == null || !origPrice.equals(other.origPrice))) return false;
                if (contents != other.contents && (contents == null || !contents.equals(other.contents))) return false;
                return true;
            } while (false);
        }
        return false;
    }

    @Override
    public int compareTo(final TradeCaptureMessage rhs) {
        // Orders by userID, then origPrice, then contents. A null rhs sorts after this message,
        // and a null contents here sorts after a non-null one.
        if (rhs == null) return -1;
        int c;
        do { c = ComparatorUtil.compareTo(userID, rhs.userID); if (c != 0) return c; } while (false);
        do { c = ComparatorUtil.compareTo(origPrice, rhs.origPrice); if (c != 0) return c; } while (false);
        do {
            if (contents == rhs.contents) break;
            if (contents == null) return 1;
            if (rhs.contents == null) return -1;
            c = contents.compareTo(rhs.contents); if (c != 0) return c;
        } while (false);
        return 0;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Each step multiplies the running hash by 5 before adding the next field. For example,
        // userID 3 with both other fields null gives ((0*5+3)*5+0)*5+0 = 75.
        hash = 5 * hash + userID;
        hash = 5 * hash + (origPrice == null ? 0 : origPrice.hashCode());
        hash = 5 * hash + (contents == null ? 0 : contents.hashCode());
        return hash;
    }

    @Override
    public void deserialize(final ProtoByteBuffer buffer) {
        userID = buffer.getInt();
        origPrice = buffer.getMFFloat();
        // A fresh TradeCapture is always built, so contents is never null after reading; it
        // consumes its own fields straight after the price.
        contents = new TradeCapture();
        contents.deserialize(buffer);
    }

    @Override
    public void serialize(final ProtoByteBuffer buffer) {
        // Clearing first drops any earlier content so the buffer holds only this message, and
        // finalizeMessage has to come after every field.
        buffer.clear();
        buffer.initializeMessage(ID);
        buffer.putInt(userID);
        buffer.putMFFloat(origPrice);
        // A null contents is written as a default TradeCapture so the reader still finds a record
        // in that position; it reads back as that default, not as null.
        if (contents == null) { new TradeCapture().serialize(buffer); } else { contents.serialize(buffer); }
        buffer.finalizeMessage();
    }

    @Override
    public String toString() {
        final StringBuffer buf = new StringBuffer();
        final String pfx = "<TradeCaptureMessage ";
        final TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        this.dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    public void dump(TextWriter wr) {
        TextWriter.State state = wr.push("(", false);
        wr.newfield(); wr.write_raw("userID=");
    wr.write(userID);
        wr.newfield(); wr.write_raw("origPrice=");
    if (origPrice != null) wr.write_raw(origPrice.toString()); else wr.write_raw("null");
        wr.newfield(); wr.write_raw("contents=");
    if (contents != null) contents.dump(wr);
        wr.pop(")", state);
    }

}
