/*
 * Carries one int, tqid, as a message of type ID. serialize clears the buffer, writes the header
 * with initializeMessage, then the int, and calls finalizeMessage; deserialize reads just the int
 * back. equals, compareTo and hashCode all reduce to tqid.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class TimerMessage implements IMessage, Comparable<TimerMessage>, Serializable {
    private static final long serialVersionUID = 1527716234L;

    public final static int ID = 53284;

    public int getMsgType() {
        return ID;
    }

    public TimerMessage() {
    }

    protected TimerMessage(ProtoByteBuffer _buf) {
        deserialize(_buf);
    }

    /**
     * Sets tqid directly; the public no-arg constructor leaves it at 0.
     */
    private TimerMessage(int tqid) {
        this.tqid = tqid;
    }

    @Override
    public boolean equals(Object rhs) {
        if (this == rhs)
            return true;
        TimerMessage _r = null;
        try {
            _r = (TimerMessage) rhs;
        } catch (ClassCastException ignored) {
        }
        if (_r != null) {
            if (this.tqid != _r.tqid) {
                return false;
            }
            return true;
        }
        return false;
    }

    public int compareTo(TimerMessage rhs) {
        // A null rhs returns -1; otherwise the order follows tqid.
        if (rhs == null)
            return -1;
        int c0 = ComparatorUtil.compareTo(tqid, rhs.tqid);
        if (c0 != 0)
            return c0;
        return 0;
    }

    @Override
    public int hashCode() {
        int __h = 0;
        // Reduces to tqid itself: tqid 9 hashes to 9.
        __h = 5 * __h + tqid;
        return __h;
    }

    public void deserialize(ProtoByteBuffer _buf) {
        tqid = _buf.getInt();
    }

    public void serialize(ProtoByteBuffer _buf) {
        _buf.clear();
        _buf.initializeMessage(ID);
        _buf.putInt(tqid);
        _buf.finalizeMessage();
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        final String pfx = "<TimerMessage ";
        TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    protected void dump(TextWriter wr) {
        TextWriter.State __state = wr.push("(", true);
        wr.newfield();
        wr.write_raw("tqid=");
        wr.write(tqid);
        wr.pop(")", __state);
    }

    /**
     * Declared last yet used by every method above, which Java allows.
     */
    public int tqid;
}
