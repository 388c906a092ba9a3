/*
 * Carries one Subscription plus a client subscription id, a sticky flag, a session id and a
 * timestamp as a stand-alone message of type ID. serialize clears the buffer, opens the message
 * with ID, writes the Subscription's fields inline followed by the rest, and then finalizes.
 * deserializeZeroGC reads the same order and reads no type id. Reads and deepCopy reuse the held
 * Subscription and MFString and create them only when null.
 */
package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;
import java.io.Serializable;

final class SubscribeMessage implements IMessage, Comparable<SubscribeMessage>,Serializable {
    private static final long serialVersionUID = 1523549043L;

    /**
     * Message type id
     */
    public static final int ID = 64003;

    @Override
    public int getMsgType() {
        return ID;
    }
    public Subscription sub;
    public MFString clSubID;
    public boolean sticky;
    public int sessionID;
    public long timestamp;

    public SubscribeMessage () {
    }

    protected SubscribeMessage(ZeroGCProtoByteBuffer buffer) {
      this.deserializeZeroGC(buffer);
    }

    /**
     * Private; the references are stored as given, without copying.
     */
    private SubscribeMessage(
                       Subscription sub,
                       MFString clSubID,
                       boolean sticky,
                       int sessionID,
                       long timestamp) {
        this.sub = sub;
        this.clSubID = clSubID;
        this.sticky = sticky;
        this.sessionID = sessionID;
        this.timestamp = timestamp;
    }

    /** 
     * DeepCopy
     * @param src source object to copy from
     */
    public void deepCopy(SubscribeMessage src) {
        // Unlike SubmitOrderMessage.deepCopy, this allocates a missing sub or clSubID first, so a
        // message built by the no-arg constructor can be the target.
        if(this.sub == null) {
          this.sub = new Subscription();
        }
        this.sub.deepCopy(src.sub);
        if(this.clSubID == null) {
          this.clSubID = new MFString();
        }
        this.clSubID.deepCopy(src.clSubID);
        this.sticky = src.sticky;
        this.sessionID = src.sessionID;
        this.timestamp = src.timestamp;
    }

    public boolean equals(Object rhs) {
        if (this == rhs) {
            return true;
        }
        SubscribeMessage _r = null;
        try {
            _r = (SubscribeMessage)rhs;
        } 
        catch (ClassCastException ex) {}
    
        if (_r != null) {
            // A null sub or clSubID on this side skips its check, while sticky, sessionID and
            // timestamp must match exactly.
            if (this.sub != _r.sub &&
                this.sub != null &&
                !this.sub.equals(_r.sub))
            { return false; }
            if (this.clSubID != _r.clSubID &&
                this.clSubID != null &&
                !this.clSubID.equals(_r.clSubID))
            { return false; }
            if (this.sticky != _r.sticky) { return false; }
            if (this.sessionID != _r.sessionID) { return false; }
            if (this.timestamp != _r.timestamp) { return false; }
            return true;
        } else return false;
    }
    public int compareTo(SubscribeMessage rhs) {
        if (rhs == null) {
            return -1;
        }
        // sub and clSubID are dereferenced on this object and must be non-null; the boolean, like
        // the numbers, is compared through ComparatorUtil.
        int c0 = this.sub.compareTo(rhs.sub);
        if (c0 != 0) { return c0; }
        int c1 = this.clSubID.compareTo(rhs.clSubID);
        if (c1 != 0) { return c1; }
        int c2 = ComparatorUtil.compareTo(this.sticky, rhs.sticky);
        if (c2 != 0) { return c2; }
        int c3 = ComparatorUtil.compareTo(this.sessionID, rhs.sessionID);
        if (c3 != 0) { return c3; }
        int c4 = ComparatorUtil.compareTo(this.timestamp, rhs.timestamp);
        if (c4 != 0) { return c4; }
        return 0; 
    }

    public int hashCode() {
        int __h = 0;
        // sub is called directly and must be non-null, while a null clSubID is skipped; sticky
        // folds in as 1 or 0, and timestamp keeps its low 32 bits. Example: a sub hashing to 4, a
        // null clSubID and sticky true give 4, then 5*4+1 = 21.
        __h = 5 * __h + this.sub.hashCode();
        if (this.clSubID != null) { __h = 5 * __h + this.clSubID.hashCode(); }
        __h = 5 * __h + (this.sticky ? 1 : 0);
        __h = 5 * __h + this.sessionID;
        __h = 5 * __h + (int) this.timestamp;
        return __h;
    }

    public void deserializeZeroGC(ZeroGCProtoByteBuffer buffer) {
        if(this.sub == null) {
          this.sub = new Subscription();
        }
        // The Subscription's three fields are read in place from the same buffer position, ahead
        // of clSubID.
        this.sub.deserializeZeroGC(buffer);
        if(this.clSubID == null) {
          this.clSubID = new MFString();
        }
        buffer.getMFString(this.clSubID);
        this.sticky = buffer.getBoolean();
        this.sessionID = buffer.getInt();
        this.timestamp = buffer.getLong();
    }

    public void serialize(ZeroGCProtoByteBuffer buffer) {
        // clear and initializeMessage come before any field and finalizeMessage after the last, so
        // the buffer holds just this message.
        buffer.clear();
        buffer.initializeMessage(ID);
        // A missing sub is written as a default Subscription (MARKETDATA, feed and market 0), so
        // its bytes still come ahead of clSubID.
        if(this.sub == null) {
          new Subscription().serialize(buffer);
        } else {
          this.sub.serialize(buffer);
        }
        buffer.putMFString(this.clSubID);
        buffer.putBoolean(this.sticky);
        buffer.putInt(this.sessionID);
        buffer.putLong(this.timestamp);
        buffer.finalizeMessage();
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        String pfx = "<SubscribeMessage ";
        TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        this.dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    protected void dump(TextWriter wr) {
        TextWriter.State __state = wr.push("(", false);
        wr.newfield();
        wr.write_raw("sub=");
        // A null sub prints nothing after "sub=".
        if(this.sub != null) { this.sub.dump(wr); }
        wr.newfield();
        wr.write_raw("clSubID=");
        wr.write(this.clSubID);
        wr.newfield();
        wr.write_raw("sticky=");
        wr.write(this.sticky);
        wr.newfield();
        wr.write_raw("sessionID=");
        wr.write(this.sessionID);
        wr.newfield();
        wr.write_raw("timestamp=");
        wr.write(this.timestamp);
        wr.pop(")", __state);
    }

}
