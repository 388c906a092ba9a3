/*
 * Frames a QuoteRequest as a message with ID 0xf205. serialize clears the buffer, opens a message
 * with that ID, writes the payload through QuoteRequest.serialize and closes it. deserialize reads
 * only the payload fields into a new QuoteRequest. Equality, ordering and hashing all delegate to
 * contents.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class QuoteRequestMessage implements IMessage, Comparable<QuoteRequestMessage>, Serializable {

    private static final long serialVersionUID = 1527716234L;

    /**
     * Message type code, returned by getMsgType and passed to initializeMessage.
     */
    public static final int ID = 0x0000f205;

    public QuoteRequest  contents;
    public int getMsgType() { return ID; }


    public QuoteRequestMessage() { }

    protected QuoteRequestMessage(ProtoByteBuffer buffer) {
        deserialize(buffer);
    }

    private QuoteRequestMessage
    (
        QuoteRequest contents
    ) {
        this.contents = contents;
    }

    public boolean equals(Object rhs) {
        if (this == rhs) return true;
        QuoteRequestMessage _r = null;
        try {
            _r = (QuoteRequestMessage)rhs;
        } catch (ClassCastException e) { 
        }
        if (_r != null) {
            if (contents != _r.contents && contents != null && !contents.equals(_r.contents)) return false;
            return true;
        } else {
            return false;
        }
    }


    public int compareTo(QuoteRequestMessage rhs) {

        if (rhs == null) return -1;
        int c0 = contents.compareTo(rhs.contents);
        if (c0 != 0) return c0;
        return 0;
    }

    /**
     * With a single field this returns contents.hashCode() unchanged, since 5*0 adds nothing. A
     * null contents throws here.
     */
    public int hashCode() {
        int __h = 0;
        __h = 5*__h + contents.hashCode();
        return __h;
    }

    /**
     * Each call makes a fresh QuoteRequest, so a contents object taken from an earlier call is
     * never modified.
     */
    public void deserialize(ProtoByteBuffer buffer) {
        contents = new QuoteRequest();
        contents.deserialize(buffer);
    }

    public void serialize(ProtoByteBuffer buffer) {
        // The calls run in the order clear, initializeMessage, payload, finalizeMessage, and the
        // payload must sit between the last two.
        buffer.clear();
        buffer.initializeMessage(ID);
        // A null contents still produces a full payload, taken from a default-constructed
        // QuoteRequest.
        if (contents == null)
            (new QuoteRequest()).serialize(buffer);
        else
            contents.serialize(buffer);
        buffer.finalizeMessage();
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        String pfx = "<QuoteRequestMessage ";
        TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        this.dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    /**
     * A null contents leaves "contents=" with nothing after it.
     */
    protected void dump(TextWriter wr) {
        TextWriter.State __state = wr.push("(", false);
        wr.newfield();
        wr.write_raw("contents=");
        if (contents != null)
            contents.dump(wr);
        wr.pop(")", __state);
    }

}
