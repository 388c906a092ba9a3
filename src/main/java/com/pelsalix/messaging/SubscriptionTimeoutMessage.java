/*
 * Carries a single int, requestId, as a message of type ID, with equality, ordering and hashing
 * all based on that one value. serialize clears the buffer and writes the int between
 * initializeMessage and finalizeMessage. deserialize reads only the int, so the buffer must
 * already be past the header.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class SubscriptionTimeoutMessage implements IMessage, Comparable<SubscriptionTimeoutMessage>, Serializable {
    private static final long serialVersionUID = 1527716234L;

    public final static int ID = 53288;

    public int getMsgType() {
        return ID;
    }

    public SubscriptionTimeoutMessage() {
    }

    protected SubscriptionTimeoutMessage(ProtoByteBuffer _buf) {
        deserialize(_buf);
    }

    private SubscriptionTimeoutMessage(int requestId) {
        this.requestId = requestId;
    }

    @Override
    public boolean equals(Object rhs) {
        if (this == rhs)
            return true;
        SubscriptionTimeoutMessage _r = null;
        try {
            _r = (SubscriptionTimeoutMessage) rhs;
        } catch (ClassCastException ignored) {
        }
        if (_r != null) {
            if (this.requestId != _r.requestId) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * A null rhs returns -1; otherwise the order is that of requestId.
     */
    public int compareTo(SubscriptionTimeoutMessage rhs) {
        if (rhs == null)
            return -1;
        int c0 = ComparatorUtil.compareTo(requestId, rhs.requestId);
        if (c0 != 0)
            return c0;
        return 0;
    }

    @Override
    public int hashCode() {
        // Reduces to 5*0 + requestId, so the hash equals requestId; 42 hashes to 42.
        int __h = 0;
        __h = 5 * __h + requestId;
        return __h;
    }

    public void deserialize(ProtoByteBuffer _buf) {
        requestId = _buf.getInt();
    }

    public void serialize(ProtoByteBuffer _buf) {
        _buf.clear();
        _buf.initializeMessage(ID);
        _buf.putInt(requestId);
        _buf.finalizeMessage();
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        final String pfx = "<SubscriptionTimeoutMessage ";
        TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    protected void dump(TextWriter wr) {
        TextWriter.State __state = wr.push("(", true);
        wr.newfield();
        wr.write_raw("requestId=");
        wr.write(requestId);
        wr.pop(")", __state);
    }

    /**
     * Declared after the methods, which Java allows; a new instance starts with it at 0.
     */
    public int requestId;
}
