/*
 * Wraps one LockUser as a framed message of type 64021. serialize clears the buffer, opens a frame
 * with that ID, lets the LockUser append its fields and finalizes the frame. deserialize always
 * builds a fresh LockUser from the buffer. equals, compareTo, hashCode and dump all delegate to
 * the wrapped contents.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class LockUserMessage implements IMessage, Comparable<LockUserMessage>, Serializable {

public LockUser contents;

    // version for Java Serializer
    private static final long serialVersionUID = 1527716234L;

    /**
     * Passed to initializeMessage by serialize and returned by getMsgType.
     */
    static public final int  ID = 64021;

    @Override
    public int getMsgType() {
        return LockUserMessage.ID;
    }

    public LockUserMessage() {
    }

    protected LockUserMessage(ProtoByteBuffer buffer) {
        deserialize(buffer);
    }

    /**
     * Private, so outside callers use the no-argument constructor and assign contents directly.
     */
    private LockUserMessage(LockUser contents) {
        this.contents = contents;
    }

    @Override
    public boolean equals(Object rhs) {
        if (this == rhs) return true;
        LockUserMessage other = null;
        try { other =(LockUserMessage) rhs; }
        catch (ClassCastException ex) { }
        if (other != null) {
            if (contents != other.contents && contents != null && !contents.equals(other.contents)) return false;
            return true;
        }
        return false;
    }

    @Override
    public int compareTo(LockUserMessage rhs) {
        if (rhs == null) return -1;
        int c0 = contents.compareTo(rhs.contents);
        if (c0 != 0) return c0;
        return 0;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash= 5*hash+contents.hashCode();
        return hash;
    }

    @Override
    public void deserialize(ProtoByteBuffer buffer) {
        // A new object is created on every read, so a LockUser held from an earlier read is not
        // changed by a later one.
        contents = new LockUser();
        contents.deserialize(buffer);
    }

    @Override
    public void serialize(ProtoByteBuffer buffer) {
        buffer.clear();
        buffer.initializeMessage(LockUserMessage.ID);
        // A null contents is written as a default LockUser, so the frame always carries a full
        // body and reading it back gives a non-null contents.
        if (contents == null) {
            (new LockUser()).serialize(buffer);
        } else {
            contents.serialize(buffer);
        }
        buffer.finalizeMessage();
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        String pfx = "<LockUserMessage ";
        TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    protected void dump(TextWriter wr) {
        TextWriter.State state = wr.push("(", false);
        wr.newfield();
        wr.write_raw("contents=");
        // With null contents, the text shows "contents=" with nothing after it.
        if (contents != null) contents.dump(wr);
        wr.pop(")", state);
    }

}
