/*
 * Carries a single byte as a standalone framed message with its own type number. serialize clears
 * the buffer and writes that byte between initializeMessage(ID) and finalizeMessage, and
 * deserialize reads it back. equals, compareTo, hashCode and toString depend on that byte alone.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class MDActivityCheckMessage implements IMessage, Comparable<MDActivityCheckMessage>, Serializable {

    private static final long serialVersionUID = 1527716234L;

    /**
     * Stays 0 when the message is built by the no-argument constructor.
     */
    public byte dummy;


    public static final int ID = 53301;

    public int getMsgType() {
        return ID;
    }


    public MDActivityCheckMessage() {
    }
    protected MDActivityCheckMessage(ProtoByteBuffer buffer) {
        deserialize(buffer);
    }
    private MDActivityCheckMessage(byte dummy) {
        this.dummy = dummy;
    }

    @Override
    public boolean equals(Object rhs) {
        // A null rhs, or one of another class, leaves _r null because the failed cast is caught,
        // so equals returns false.
        if(this == rhs) return true;
        MDActivityCheckMessage _r = null;
        try {
            _r = (MDActivityCheckMessage) rhs;
        } catch (ClassCastException ex) {
        }
        if (_r != null) {
            if (this.dummy != _r.dummy) return false;
            return true;
        }
        return false;
    }

    public int compareTo(MDActivityCheckMessage rhs) {
        // A null rhs returns -1, which places non-null messages first.
        if(rhs == null) return -1;

        int c0 = ComparatorUtil.compareTo(this.dummy, rhs.dummy);
        if (c0 != 0) return c0;

        return 0;
    }

    @Override
    public int hashCode() {
        int __h = 0;
        // Because __h starts at 0, the hash is just the sign-extended byte value; for example,
        // dummy -3 hashes to -3.
        __h = 5 * __h + this.dummy;
        return __h;
    }

    public  void deserialize(ProtoByteBuffer buffer){
        dummy = buffer.getByte();
    }

    public void serialize(ProtoByteBuffer buffer) {
        // Clears first, so the buffer holds only this message once finalizeMessage runs.
        buffer.clear();
        buffer.initializeMessage(ID);
        buffer.putByte(dummy);
        buffer.finalizeMessage();
    }

    @Override
    public String toString() {
        java.lang.StringBuffer buf = new java.lang.StringBuffer();
        String pfx = "<MDActivityCheckMessage ";
        TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        this.dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    protected void dump(final TextWriter wr) {
        TextWriter.State __state = wr.push("(", true);

        wr.newfield();
        wr.write_raw("dummy=");
        wr.write(this.dummy);
        wr.pop(")", __state);
    }
}
