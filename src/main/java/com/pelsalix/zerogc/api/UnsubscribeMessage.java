/*
 * Carries an unsubscribe request for one Subscription, plus a client subscription ID, session ID
 * and timestamp, as a framed message with ID 64004. serialize clears the buffer, opens the
 * message, lets the nested Subscription write itself first, then appends the other fields and
 * finalizes. deserializeZeroGC mirrors that order and hands the buffer to the Subscription before
 * reading clSubID. Both methods therefore depend on the Subscription reading and writing exactly
 * the bytes the other expects.
 */
package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;
import java.io.Serializable;

final class UnsubscribeMessage
    implements IMessage, Comparable<UnsubscribeMessage>, Serializable
{
    private static final long serialVersionUID = 1523549043L;

    @Override
    public int getMsgType()
        { return ID; }

    public UnsubscribeMessage() {}

    protected UnsubscribeMessage(ZeroGCProtoByteBuffer buffer)
        { deserializeZeroGC(buffer); }

    private UnsubscribeMessage(
        Subscription sub,
        MFString clSubID,
        int sessionID,
        long timestamp
    ) {
        this.sub = sub;
        this.clSubID = clSubID;
        this.sessionID = sessionID;
        this.timestamp = timestamp;
    }

    public static final int ID = 64004;

    /**
     * sub stays null until deserializeZeroGC or the all-args constructor sets it.
     */
    public Subscription sub;
    public MFString clSubID;
    public int sessionID;
    public long timestamp;

    /**
     * Both sub and clSubID must be non-null here, because src's contents are copied into the
     * existing objects.
     */
    public void deepCopy(UnsubscribeMessage src) {
        sub.deepCopy(src.sub);
        clSubID.deepCopy(src.clSubID);
        sessionID = src.sessionID;
        timestamp = src.timestamp;
    }

    @Override
    public boolean equals(Object rhs) {
        if (this == rhs) return true;
        UnsubscribeMessage _r = null;
        try { _r = (UnsubscribeMessage)rhs; } catch ( ClassCastException ex ) { }
        if( _r != null ) {
            if( sub != _r.sub && (sub == null ||
                !sub.equals(_r.sub)) ) return false;
            if( clSubID != _r.clSubID && (clSubID == null ||
                !clSubID.equals(_r.clSubID)) ) return false;
            if( sessionID != _r.sessionID ) return false;
            if( timestamp != _r.timestamp ) return false;
            return true;
        }
        return false;
    }

    public int compareTo(UnsubscribeMessage rhs) {
        if (rhs == null) { return -1; }
        // Throws if sub or clSubID is null on either side. sub decides the order first.
        int c0 = sub.compareTo(rhs.sub);
        if (c0 != 0) { return c0; }
        int c1 = clSubID.compareTo(rhs.clSubID);
        if (c1 != 0) { return c1; }
        int c2 = ComparatorUtil.compareTo( sessionID, rhs.sessionID );
        if (c2 != 0) { return c2; }
        int c3 = ComparatorUtil.compareTo( timestamp, rhs.timestamp );
        if (c3 != 0) { return c3; }
        return 0;
    }

    public int hashCode() {
        int __h = 0;
        // sub is dereferenced with no null check, unlike clSubID on the next line, so hashing a
        // fresh no-arg instance throws.
        __h = 5 * __h + sub.hashCode();
        if( clSubID != null ) __h = 5 * __h + clSubID.hashCode();
        __h = 5 * __h + sessionID;
        __h = 5 * __h + (int)timestamp;
        return __h;
    }

    @Override
    public void deserializeZeroGC( ZeroGCProtoByteBuffer buffer )
    {
        // The Subscription is allocated once and refilled in place on later reads. It must consume
        // exactly its own bytes, or clSubID and the later fields are read from the wrong position.
        if (sub == null) { sub = new Subscription(); }
        sub.deserializeZeroGC(buffer);
        if (clSubID == null) clSubID = new MFString();
        buffer.getMFString(clSubID);
        sessionID = buffer.getInt();
        timestamp = buffer.getLong();
    }

    @Override
    public void serialize(ZeroGCProtoByteBuffer buffer)
    {
        buffer.clear();
        buffer.initializeMessage(ID);
        // A null sub still writes a default Subscription, so the layout always has one and
        // deserializeZeroGC, which always reads one, stays aligned.
        if( sub == null ) { new Subscription().serialize(buffer); }
        else sub.serialize(buffer);
        buffer.putMFString(clSubID);
        buffer.putInt(sessionID);
        buffer.putLong(timestamp);
        buffer.finalizeMessage();
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        String pfx = "<UnsubscribeMessage ";
        TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    protected void dump(TextWriter wr) {
        TextWriter.State __state = wr.push("(", false);
        // With a null sub only "sub=" is written, and no value follows it.
        wr.newfield(); wr.write_raw("sub="); if (sub != null) sub.dump(wr);
        wr.newfield(); wr.write_raw("clSubID="); wr.write(clSubID);
        wr.newfield(); wr.write_raw("sessionID="); wr.write(sessionID);
        wr.newfield(); wr.write_raw("timestamp="); wr.write(timestamp);
        wr.pop(")", __state);
    }
}
