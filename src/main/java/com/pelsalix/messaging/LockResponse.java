/*
 * Holds the answer to a lock request: a client request ID string, a LockStatus that defaults to
 * SUCCESS, and a reason string. It returns -1 instead of a message ID. Its serialize appends the
 * three fields to a buffer without framing, so it travels as the body of LockResponseMessage. The
 * status goes over the wire as its one-byte val and is turned back into a LockStatus with
 * LockStatus.get.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.LockStatus;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class LockResponse implements IMessage, Comparable<LockResponse>, Serializable {
    

    public String            clRequestID;
    /**
     * The default applies to the no-argument constructor, so a freshly built response reports
     * SUCCESS until changed.
     */
    public LockStatus        status            = LockStatus.SUCCESS;
    public String            reason;

    // version for Java Serializer
    private static final long serialVersionUID = 1527716234L;

    @Override
    public int getMsgType() {
        return -1;
    }

    public LockResponse() {
    }

    protected LockResponse(ProtoByteBuffer buffer) {
        deserialize(buffer);
    }

    public LockResponse(String clRequestID, LockStatus status, String reason) {
        this.clRequestID = clRequestID;
        this.status = status;
        this.reason = reason;
    }

    @Override
    public boolean equals(Object rhs) {
        if (this == rhs) return true;
        LockResponse other = null;
        try { other =(LockResponse) rhs; }
        catch (ClassCastException ex) { }
        if (other != null) {
            if (clRequestID != other.clRequestID && (clRequestID == null || !clRequestID.equals(other.clRequestID))) return false;
            // A null field matches only a null field on the other side, as with the other
            // fields.
            if (status != other.status && (status == null || !status.equals(other.status))) return false;
            if (reason != other.reason && (reason == null || !reason.equals(other.reason))) return false;
            return true;
        }
        return false;
    }

    @Override
    public int compareTo(LockResponse rhs) {
        // Orders by request ID, then status, then reason, and stops at the first field that
        // differs.
        if (rhs == null) return -1;
        int c0 = clRequestID.compareTo(rhs.clRequestID);
        if (c0 != 0) return c0;
        int c1 = status.compareTo(rhs.status);
        if (c1 != 0) return c1;
        int c2 = reason.compareTo(rhs.reason);
        if (c2 != 0) return c2;
        return 0;
    }

    @Override
    public int hashCode() {
        // Folds with a multiplier of 5, skipping null strings. For example, clRequestID "a" (97),
        // a status hash of h and a null reason give 97, then 5*97+h = 485+h.
        int hash = 0;
        if (clRequestID!=null) hash= 5*hash+clRequestID.hashCode();
        hash= 5*hash+status.hashCode();
        if (reason!=null) hash= 5*hash+reason.hashCode();
        return hash;
    }

    @Override
    public void deserialize(ProtoByteBuffer buffer) {
        clRequestID = buffer.getString();
        // The byte read here is the val that serialize wrote, so both ends depend on the same
        // byte-to-status mapping in LockStatus.
        status = LockStatus.get(buffer.getByte());
        reason = buffer.getString();
    }

    @Override
    public void serialize(ProtoByteBuffer buffer) {
        // The field order here (string, status byte, string) must match deserialize exactly.
        buffer.putString(clRequestID);
        buffer.putByte(status.val);
        buffer.putString(reason);
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        String pfx = "<LockResponse ";
        TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    protected void dump(TextWriter wr) {
        TextWriter.State state = wr.push("(", true);
        wr.newfield();
        wr.write_raw("clRequestID=");
        wr.write(clRequestID);
        wr.newfield();
        wr.write_raw("status=");
        // The status is written raw from its toString, while the two strings go through write.
        wr.write_raw(status.toString());
        wr.newfield();
        wr.write_raw("reason=");
        wr.write(reason);
        wr.pop(")", state);
    }

}
