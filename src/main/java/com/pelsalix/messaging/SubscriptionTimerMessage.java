/*
 * Pairs a Subscription with a one-byte action as a message of type ID. serialize clears the buffer
 * and writes the header, then the nested Subscription's fields and the action byte, and ends with
 * finalizeMessage. deserialize reads back the Subscription and the byte with no header. A null sub
 * is sent as a default Subscription, so a receiver decoding the message always gets a non-null
 * sub.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.Subscription;
import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class SubscriptionTimerMessage implements IMessage, Comparable<SubscriptionTimerMessage>, Serializable {
    private static final long serialVersionUID = 1527716234L;

    public Subscription sub;
    public byte action;

    public static final int ID = 64008;

    public int getMsgType() {
        return ID;
    }

    /**
     * Leaves sub null and action 0; serialize still works because a null sub becomes a default
     * Subscription.
     */
    public SubscriptionTimerMessage() {}

    protected SubscriptionTimerMessage(ProtoByteBuffer buffer) {
        deserialize(buffer);
    }

    private SubscriptionTimerMessage(final Subscription sub, final byte action) {
        this.sub = sub;
        this.action = action;
    }

    @Override
    public boolean equals(Object rhs) {
        if(this == rhs) {
            return true;
        }
        SubscriptionTimerMessage _r = null;
        try {
            _r = (SubscriptionTimerMessage) rhs;
        } catch(ClassCastException ex) {
        }
        if(_r != null) {
            // A null sub here matches any rhs sub; action must be equal.
            if(this.sub != _r.sub && this.sub != null && !this.sub.equals(_r.sub)) {
                return false;
            }
            if(this.action != _r.action) {
                return false;
            }
            return true;
        }
        return false;
    }

    public int compareTo(SubscriptionTimerMessage rhs) {
        if(rhs == null)
            return -1;
        // Needs a non-null sub on this side; equal subs fall back to comparing action.
        int c0 = sub.compareTo(rhs.sub);
        if(c0 != 0)
            return c0;
        int c1 = ComparatorUtil.compareTo(action, rhs.action);
        if(c1 != 0)
            return c1;
        return 0;
    }

    @Override
    public int hashCode() {
        int __h = 0;
        // Works out to 5*subHash + action, with action sign-extended from byte: subHash 4 and
        // action -1 give 20 - 1 = 19.
        __h = 5 * __h + sub.hashCode();
        __h = 5 * __h + action;
        return __h;
    }

    public void deserialize(ProtoByteBuffer buffer) {
        // A fresh Subscription is built, so any previous sub object is left untouched.
        sub = new Subscription();
        sub.deserialize(buffer);
        action = buffer.getByte();
    }

    public void serialize(ProtoByteBuffer buffer) {
        buffer.clear();
        buffer.initializeMessage(ID);
        if(this.sub == null)
            new Subscription().serialize(buffer);
        else
            this.sub.serialize(buffer);
        buffer.putByte(action);
        buffer.finalizeMessage();
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        final String pfx = "<SubscriptionTimerMessage ";
        TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    protected void dump(TextWriter wr) {
        TextWriter.State __state = wr.push("(", false);
        wr.newfield();
        wr.write_raw("sub=");
        if (sub != null) {
            sub.dump(wr);
        }
        wr.newfield();
        wr.write_raw("action=");
        wr.write(action);
        wr.pop(")", __state);
    }

}
