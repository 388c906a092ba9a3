/*
 * Carries an unsubscribe-all request, made of a client subscription ID, a session ID and a
 * timestamp, as a framed message with ID 64005. serialize clears the buffer, opens a message with
 * ID, writes the three fields and finalizes it, so afterwards the buffer holds just this message.
 * deserializeZeroGC reads the same three fields back in the same order.
 */
package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;
import java.io.Serializable;

final class UnsubscribeAllMessage
    implements IMessage, Comparable<UnsubscribeAllMessage>, Serializable
{
    private static final long serialVersionUID = 1523549043L;

    /**
     * Returns the ID constant that serialize also passes to initializeMessage.
     */
    @Override
    public int getMsgType()
        { return ID; }

    public UnsubscribeAllMessage()
        {}

    protected UnsubscribeAllMessage(ZeroGCProtoByteBuffer buffer)
        { deserializeZeroGC(buffer); }

    /**
     * The private all-args constructor stores the given MFString reference as is.
     */
    private UnsubscribeAllMessage(
        MFString clSubID,
        int sessionID,
        long timestamp
    ) {
        this.clSubID = clSubID;
        this.sessionID = sessionID;
        this.timestamp = timestamp;
    }

    public static final int ID = 64005;

    public MFString clSubID;
    public int sessionID;
    public long timestamp;

    /**
     * clSubID must already be non-null, because src's text is copied into it.
     */
    public void deepCopy(UnsubscribeAllMessage src) {
        clSubID.deepCopy(src.clSubID);
        sessionID = src.sessionID;
        timestamp = src.timestamp;
    }

    @Override
    public boolean equals(Object rhs) {
        if (this == rhs) return true;
        UnsubscribeAllMessage _r = null;
        try { _r = (UnsubscribeAllMessage)rhs; } catch ( ClassCastException ex ) { }
        if( _r != null ) {
            // Unlike TradeState, a null clSubID here differs from any non-null one; fields are
            // equal only by identical reference or by equals.
            if( clSubID != _r.clSubID && (clSubID == null ||
                !clSubID.equals(_r.clSubID)) ) return false;
            if( sessionID != _r.sessionID ) return false;
            if( timestamp != _r.timestamp ) return false;
            return true;
        }
        return false;
    }

    public int compareTo(UnsubscribeAllMessage rhs) {
        if (rhs == null) { return -1; }
        // Throws if clSubID is null on either side. Ties fall through to sessionID and then
        // timestamp.
        int c0 = clSubID.compareTo(rhs.clSubID);
        if (c0 != 0) { return c0; }
        int c1 = ComparatorUtil.compareTo( sessionID, rhs.sessionID );
        if (c1 != 0) { return c1; }
        int c2 = ComparatorUtil.compareTo( timestamp, rhs.timestamp );
        if (c2 != 0) { return c2; }
        return 0;
    }

    public int hashCode() {
        int __h = 0;
        if( clSubID != null ) __h = 5 * __h + clSubID.hashCode();
        __h = 5 * __h + sessionID;
        // For example, with null clSubID, sessionID=2 and timestamp=7, the hash is 5*2+7=17. Only
        // the low 32 bits of timestamp take part.
        __h = 5 * __h + (int)timestamp;
        return __h;
    }

    @Override
    public void deserializeZeroGC( ZeroGCProtoByteBuffer buffer )
    {
        // Allocates clSubID only once and refills it in place on later reads.
        if (clSubID == null) clSubID = new MFString();
        buffer.getMFString(clSubID);
        sessionID = buffer.getInt();
        timestamp = buffer.getLong();
    }

    @Override
    public void serialize(ZeroGCProtoByteBuffer buffer)
    {
        // Clearing first discards anything already in the buffer, so the buffer cannot collect
        // several messages.
        buffer.clear();
        buffer.initializeMessage(ID);
        buffer.putMFString(clSubID);
        buffer.putInt(sessionID);
        buffer.putLong(timestamp);
        buffer.finalizeMessage();
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        String pfx = "<UnsubscribeAllMessage ";
        TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    protected void dump(TextWriter wr) {
        TextWriter.State __state = wr.push("(", true);
        wr.newfield(); wr.write_raw("clSubID="); wr.write(clSubID);
        wr.newfield(); wr.write_raw("sessionID="); wr.write(sessionID);
        wr.newfield(); wr.write_raw("timestamp="); wr.write(timestamp);
        wr.pop(")", __state);
    }
}
