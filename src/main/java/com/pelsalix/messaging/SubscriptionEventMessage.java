/*
 * Wraps a SubscriptionEvent with a sessionID and timestamp as a standalone message of type ID.
 * serialize resets the buffer, writes the header through initializeMessage, then the nested
 * event's fields, the int and the long, and ends with finalizeMessage. deserialize reads the same
 * body fields back in that order but reads no header, so the buffer must already sit at the body
 * start.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class SubscriptionEventMessage implements IMessage, Comparable<SubscriptionEventMessage>, Serializable {
    private static final long serialVersionUID = 1527716234L;

    public SubscriptionEvent contents;
    public int sessionID;
    public long timestamp;

    public static final int ID = 64007;

    public int getMsgType() {
        return ID;
    }

    public SubscriptionEventMessage() {}

    protected SubscriptionEventMessage(ProtoByteBuffer buffer) {
        deserialize(buffer);
    }

    private SubscriptionEventMessage(final SubscriptionEvent contents, final int sessionID, final long timestamp) {
        this.contents = contents;
        this.sessionID = sessionID;
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object rhs) {
        if(this == rhs) {
            return true;
        }
        SubscriptionEventMessage _r = null;
        try {
            _r = (SubscriptionEventMessage) rhs;
        } catch(ClassCastException ex) {
        }
        if(_r != null) {
            // A null contents here matches any rhs contents; sessionID and timestamp must match
            // exactly.
            if(this.contents != _r.contents && this.contents != null && !this.contents.equals(_r.contents)) {
                return false;
            }
            if(this.sessionID != _r.sessionID) {
                return false;
            }
            if(this.timestamp != _r.timestamp) {
                return false;
            }
            return true;
        }
        return false;
    }

    public int compareTo(SubscriptionEventMessage rhs) {
        if(rhs == null)
            return -1;
        // contents must be non-null on this side; equal events fall through to sessionID, then
        // timestamp.
        int c0 = contents.compareTo(rhs.contents);
        if(c0 != 0)
            return c0;
        int c1 = ComparatorUtil.compareTo(sessionID, rhs.sessionID);
        if(c1 != 0)
            return c1;
        int c2 = ComparatorUtil.compareTo(timestamp, rhs.timestamp);
        if(c2 != 0)
            return c2;
        return 0;
    }

    @Override
    public int hashCode() {
        int __h = 0;
        // Works out to 25*contentsHash + 5*sessionID + (int) timestamp, the cast keeping only the
        // low 32 bits of timestamp. Contents hash 2, sessionID 3 and timestamp 4 give 50 + 15 + 4
        // = 69.
        __h = 5 * __h + contents.hashCode();
        __h = 5 * __h + sessionID;
        __h = 5 * __h + (int) timestamp;
        return __h;
    }

    public void deserialize(ProtoByteBuffer buffer) {
        contents = new SubscriptionEvent();
        contents.deserialize(buffer);
        sessionID = buffer.getInt();
        timestamp = buffer.getLong();
    }

    public void serialize(ProtoByteBuffer buffer) {
        // Order matters: clear, then header, then body, then finalizeMessage; body fields written
        // before initializeMessage would land ahead of the header.
        buffer.clear();
        buffer.initializeMessage(ID);
        // A null contents is encoded as a default SubscriptionEvent, whose status is INVALID.
        if(this.contents == null)
            new SubscriptionEvent().serialize(buffer);
        else
            this.contents.serialize(buffer);
        buffer.putInt(sessionID);
        buffer.putLong(timestamp);
        buffer.finalizeMessage();
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        final String pfx = "<SubscriptionEventMessage ";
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
        wr.newfield();
        wr.write_raw("sessionID=");
        wr.write(sessionID);
        wr.newfield();
        wr.write_raw("timestamp=");
        wr.write(timestamp);
        wr.pop(")", __state);
    }

}
