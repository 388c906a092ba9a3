/*
 * Holds one subscription status change as a value with field-wise equality, ordering, hashing,
 * binary encoding and a text dump. Unlike the message classes beside it, serialize writes no
 * header and getMsgType returns -1, so it travels only nested inside another message body.
 * deserialize must then read it from the same position in that body. dump writes into a caller's
 * TextWriter, so a parent dump can embed these fields.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.Subscription;
import com.pelsalix.api.SubscriptionStatus;
import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class SubscriptionEvent implements IMessage, Comparable<SubscriptionEvent>, Serializable {
    private static final long serialVersionUID = 1527716234L;

    public Subscription sub;
    public String clSubID;
    public SubscriptionStatus status;
    public String reason;
    public boolean sticky;

    public int getMsgType() {
        return -1;
    }

    /**
     * Starts at INVALID so serialize, which reads status.val, has a status to write even when
     * nothing else is set.
     */
    public SubscriptionEvent() {
        this.status = SubscriptionStatus.INVALID;
    }

    protected SubscriptionEvent(ProtoByteBuffer buffer) {
        deserialize(buffer);
    }

    public SubscriptionEvent(final Subscription sub, final String clSubID, final SubscriptionStatus status, final String reason, final boolean sticky) {
        this.sub = sub;
        this.clSubID = clSubID;
        this.status = status;
        this.reason = reason;
        this.sticky = sticky;
    }

    @Override
    public boolean equals(Object rhs) {
        if(this == rhs) {
            return true;
        }
        SubscriptionEvent _r = null;
        try {
            _r = (SubscriptionEvent) rhs;
        } catch(ClassCastException ex) {
        }
        // A null or other-typed rhs leaves _r null and gives false. A reference field differs only
        // when the references differ, this side is non-null and equals says no, so a null field
        // here matches any rhs value.
        if(_r != null) {
            if(this.sub != _r.sub && this.sub != null && !this.sub.equals(_r.sub)) {
                return false;
            }
            if(this.clSubID != _r.clSubID && this.clSubID != null && !this.clSubID.equals(_r.clSubID)) {
                return false;
            }
            if(this.status != _r.status && this.status != null && !this.status.equals(_r.status)) {
                return false;
            }
            if(this.reason != _r.reason && this.reason != null && !this.reason.equals(_r.reason)) {
                return false;
            }
            if(this.sticky != _r.sticky) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns the first nonzero field comparison in declaration order, and -1 for a null rhs. This
     * side's sub, clSubID, status and reason must be non-null, since each comparison calls a
     * method on them.
     */
    public int compareTo(SubscriptionEvent rhs) {
        if(rhs == null)
            return -1;
        int c0 = sub.compareTo(rhs.sub);
        if(c0 != 0)
            return c0;
        int c1 = clSubID.compareTo(rhs.clSubID);
        if(c1 != 0)
            return c1;
        int c2 = status.compareTo(rhs.status);
        if(c2 != 0)
            return c2;
        int c3 = reason.compareTo(rhs.reason);
        if(c3 != 0)
            return c3;
        int c4 = ComparatorUtil.compareTo(sticky, rhs.sticky);
        if(c4 != 0)
            return c4;
        return 0;
    }

    @Override
    public int hashCode() {
        // Folds each field as h = 5*h + hash, skipping clSubID and reason when null; sub and
        // status must be set. With sub hash 2, status hash 3, both strings null and sticky true:
        // 2, then 13, then 66.
        int __h = 0;
        __h = 5 * __h + sub.hashCode();
        if(clSubID != null) {
            __h = 5 * __h + clSubID.hashCode();
        }
        __h = 5 * __h + status.hashCode();
        if(reason != null) {
            __h = 5 * __h + reason.hashCode();
        }
        __h = 5 * __h + (sticky ? 1 : 0);
        return __h;
    }

    /**
     * Reads in serialize's order: nested Subscription, clSubID, status byte through
     * SubscriptionStatus.get, reason, boolean.
     */
    public void deserialize(ProtoByteBuffer buffer) {
        sub = new Subscription();
        sub.deserialize(buffer);
        clSubID = buffer.getString();
        status = SubscriptionStatus.get(buffer.getByte());
        reason = buffer.getString();
        sticky = buffer.getBoolean();
    }

    public void serialize(ProtoByteBuffer buffer) {
        // A null sub is written as a default Subscription, keeping the layout fixed, so
        // deserialize yields a default Subscription, not null.
        if(this.sub == null)
            new Subscription().serialize(buffer);
        else
            this.sub.serialize(buffer);
        buffer.putString(clSubID);
        buffer.putByte(status.val);
        buffer.putString(reason);
        buffer.putBoolean(sticky);
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        final String pfx = "<SubscriptionEvent ";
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
        wr.write_raw("clSubID=");
        wr.write(clSubID);
        wr.newfield();
        wr.write_raw("status=");
        wr.write_raw(status.toString());
        wr.newfield();
        wr.write_raw("reason=");
        wr.write(reason);
        wr.newfield();
        wr.write_raw("sticky=");
        wr.write(sticky);
        wr.pop(")", __state);
    }

}
