/*
 * Carries a single byte, dummy, as a message of type ID; equality, ordering and hashing depend
 * only on that byte. serialize clears the buffer, writes the header with initializeMessage, then
 * the byte, and calls finalizeMessage. deserialize reads back just the byte.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class TaskInitializationMessage implements IMessage, Comparable<TaskInitializationMessage>, Serializable {
    private static final long serialVersionUID = 1527716234L;

    public final static int ID = 53297;

    public int getMsgType() {
        return ID;
    }

    /**
     * A new instance has dummy 0, which serialize writes as is.
     */
    public TaskInitializationMessage() {
    }

    protected TaskInitializationMessage(ProtoByteBuffer _buf) {
        deserialize(_buf);
    }

    private TaskInitializationMessage(byte dummy) {
        this.dummy = dummy;
    }

    @Override
    public boolean equals(Object rhs) {
        if (this == rhs)
            return true;
        TaskInitializationMessage _r = null;
        try {
            _r = (TaskInitializationMessage) rhs;
        } catch (ClassCastException ignored) {
        }
        if (_r != null) {
            if (this.dummy != _r.dummy) {
                return false;
            }
            return true;
        }
        return false;
    }

    public int compareTo(TaskInitializationMessage rhs) {
        if (rhs == null)
            return -1;
        int c0 = ComparatorUtil.compareTo(dummy, rhs.dummy);
        if (c0 != 0)
            return c0;
        return 0;
    }

    @Override
    public int hashCode() {
        int __h = 0;
        // The byte is sign-extended to int, so dummy -3 hashes to -3 and 7 to 7.
        __h = 5 * __h + dummy;
        return __h;
    }

    public void deserialize(ProtoByteBuffer _buf) {
        // Reads only the body byte; no header is read here.
        dummy = _buf.getByte();
    }

    public void serialize(ProtoByteBuffer _buf) {
        _buf.clear();
        _buf.initializeMessage(ID);
        _buf.putByte(dummy);
        _buf.finalizeMessage();
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        final String pfx = "<TaskInitializationMessage ";
        TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    protected void dump(TextWriter wr) {
        TextWriter.State __state = wr.push("(", true);
        wr.newfield();
        wr.write_raw("dummy=");
        wr.write(dummy);
        wr.pop(")", __state);
    }

    /**
     * Declared at the end of the class; it is the only field serialize and deserialize touch.
     */
    public byte dummy;
}
