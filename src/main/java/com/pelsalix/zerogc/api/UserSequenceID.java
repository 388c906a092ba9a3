/*
 * Holds a user ID and a sequence number as a plain two-int record with no message ID of its own
 * (getMsgType returns -1). serialize writes userID then sequenceID as ints at the buffer's current
 * position, without clearing or framing, and deserializeZeroGC reads them back in the same order.
 * equals, compareTo and hashCode all use the two fields in that same order.
 */
package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;
import java.io.Serializable;

public final class UserSequenceID
    implements IMessage, Comparable<UserSequenceID>, Serializable
{
    private static final long serialVersionUID = 1523549043L;

    @Override
    public int getMsgType() { return -1; }

    public UserSequenceID() { }

    /**
     * Reads both ints at once, so the buffer must be positioned at userID.
     */
    protected UserSequenceID( ZeroGCProtoByteBuffer buffer )
        { deserializeZeroGC(buffer); }

    public UserSequenceID(
        int userID,
        int sequenceID
    ) {
        this.userID = userID;
        this.sequenceID = sequenceID;
    }

    public int userID;
    public int sequenceID;

    public void deepCopy( UserSequenceID src ) {
        userID = src.userID;
        sequenceID = src.sequenceID;
    }

    @Override
        public boolean equals(Object rhs) {
        if (this == rhs) return true;
        UserSequenceID _r = null;
        // A null rhs casts to null and a wrong type is caught, so both return false below.
        try { _r = (UserSequenceID)rhs; } catch ( ClassCastException ex ) { }
        if( _r != null ) {
            if( userID != _r.userID ) return false;
            if( sequenceID != _r.sequenceID ) return false;
            return true;
        }
        return false;
    }

    @Override
        public int compareTo( UserSequenceID rhs ) {
        if (rhs == null) { return -1; }
        int c0 = ComparatorUtil.compareTo( userID, rhs.userID );
        if (c0 != 0) { return c0; }
        int c1 = ComparatorUtil.compareTo( sequenceID, rhs.sequenceID );
        if (c1 != 0) { return c1; }
        return 0;
    }

    @Override
        public int hashCode() {
        // For userID=3 and sequenceID=4: 5*0+3=3, then 5*3+4=19.
        int __h = 0;
        __h = 5 * __h + userID;
        __h = 5 * __h + sequenceID;
        return __h;
    }

    @Override
        public void deserializeZeroGC( ZeroGCProtoByteBuffer buffer )
    {
        userID = buffer.getInt();
        sequenceID = buffer.getInt();
    }

    @Override
        public void serialize(ZeroGCProtoByteBuffer buffer)
    {
        // Exactly two ints are written and no length or type is recorded, so the reader must
        // already know a UserSequenceID comes next.
        buffer.putInt( userID );
        buffer.putInt( sequenceID );
    }

    @Override
        public String toString() {
        StringBuffer buf = new StringBuffer();
        String pfx = "<UserSequenceID ";
        TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    protected void dump( TextWriter wr ) {
        TextWriter.State __state = wr.push("(", true);
        wr.newfield(); wr.write_raw("userID="); wr.write(userID);
        wr.newfield(); wr.write_raw("sequenceID="); wr.write(sequenceID);
        wr.pop(")", __state);
    }
}
