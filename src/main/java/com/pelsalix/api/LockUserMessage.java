/*
 * Wraps a single LockUser body as a framed message with type ID 64021. serialize clears the
 * buffer, opens the frame with ID, writes the body and closes it. deserialize reads only the body
 * into a fresh LockUser, so the frame header must already be consumed before the buffer reaches
 * it. toString and dump render the body through TextWriter.
 */
package com.pelsalix.api;

import java.io.Serializable;

final class LockUserMessage implements IMessage, Comparable<LockUserMessage>, Serializable {
    private static final long serialVersionUID = 1527787053L;
    public static final int ID = 64021;

    public LockUser contents;    // body

    @Override
    public int getMsgType() {
        return ID;
    }

    public LockUserMessage() {
    }

    /**
     * Reads the body straight from pbb, so the buffer must already be positioned past any frame
     * header.
     */
    protected LockUserMessage(ProtoByteBuffer pbb) {
        deserialize(pbb);
    }

    private LockUserMessage(LockUser contents) {
        this.contents = contents;
    }

    @Override
    public boolean equals(Object rhs) {
        if (this == rhs) {
            return true;
        }
        LockUserMessage _r = null;
        try {
            _r = (LockUserMessage) rhs;
        } catch (ClassCastException ex) {
        }
        if (_r != null) {
            if (contents != _r.contents && (contents != null && !contents.equals(_r.contents))) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    public int compareTo(LockUserMessage rhs) {
        if (rhs == null)
            return -1;
        int c0 = contents.compareTo(rhs.contents);
        if (c0 != 0)
            return c0;
        return 0;
    }

    public int hashCode() {
        int __h = 0;
        // With one field the hash is simply contents.hashCode(), since 5 * 0 adds nothing.
        __h = (5 * __h) + contents.hashCode();
        return __h;
    }

    public void deserialize(ProtoByteBuffer pbbIn) {
        // A new LockUser replaces any earlier body, so the previous body object is left untouched.
        contents = new LockUser();
        contents.deserialize(pbbIn);
    }

    public void serialize(ProtoByteBuffer pbbOut) {
        // Clearing first discards whatever the buffer held, so each call produces exactly one
        // message.
        pbbOut.clear();
        pbbOut.initializeMessage(ID);
        if (contents == null) {
            // A null body is still written as a default LockUser, so every serialized message
            // carries a body.
            new LockUser().serialize(pbbOut);
        } else {
            contents.serialize(pbbOut);
        }
        pbbOut.finalizeMessage();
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
        TextWriter.State __state = wr.push("(", false);
        wr.newfield();
        wr.write_raw("contents=");
        if (contents != null) {
            contents.dump(wr);
        }
        wr.pop(")", __state);
    }
}
