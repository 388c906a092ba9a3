/*
 * Holds the outcome of a lock request: a client request id, a LockStatus and a reason text. Its
 * message type is -1, and serialize writes only the fields with no framing, so it is written
 * inside another message; LockResponseMessage wraps it that way. The default constructor sets
 * status to SUCCESS. Fields travel as string, status byte, string. equals, compareTo and hashCode
 * all run over the fields in declaration order.
 */
package com.pelsalix.api;

public final
class LockResponse
    implements IMessage, Comparable<LockResponse>, java.io.Serializable
{
    private static final long serialVersionUID = 1527787053L;
    
    public String clRequestID;
    
    public LockStatus status;
    
    public String reason;
    
    public int getMsgType() {
        return -1;
    }
    
    public LockResponse() {
        this.status = LockStatus.SUCCESS;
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
        if (this == rhs)
            return true;
        // A failed cast leaves other null, so a null argument or an object of another type
        // compares unequal.
        LockResponse other = null;
        try {
            other = (LockResponse) rhs;
        } catch (ClassCastException ex) {
        }
        if (other != null) {
            // A null field matches only a null field on the other side.
            if (this.clRequestID != other.clRequestID && (this.clRequestID == null || !this
                    .clRequestID.equals(other.clRequestID))) {
                return false;
            }
            if (this.status != other.status && (this.status == null || !this.status.equals(
                    other.status))) {
                return false;
            }
            if (this.reason != other.reason && (this.reason == null || !this.reason.equals(
                    other.reason))) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }
    
    public int compareTo(LockResponse rhs) {
        if (rhs == null)
            return -1;
        // Orders by clRequestID, then by status in LockStatus declaration order (SUCCESS, ERROR,
        // _INVALID), then by reason; a null argument gives -1.
        int c0 = this.clRequestID.compareTo(rhs.clRequestID);
        if (c0 != 0) {
            return c0;
        }
        int c1 = this.status.compareTo(rhs.status);
        if (c1 != 0) {
            return c1;
        }
        int c2 = this.reason.compareTo(rhs.reason);
        if (c2 != 0) {
            return c2;
        }
        return 0;
    }
    
    @Override
    public int hashCode() {
        int hash = 0;
        // Null strings are skipped, while status is always folded in between the two string fields
        // with multiplier 5.
        if (this.clRequestID != null) {
            hash = 5 * hash + this.clRequestID.hashCode();
        }
        hash = 5 * hash + this.status.hashCode();
        if (this.reason != null) {
            hash = 5 * hash + this.reason.hashCode();
        }
        return hash;
    }
    
    public void deserialize(ProtoByteBuffer buffer) {
        this.clRequestID = buffer.getString();
        // A status byte with no matching constant becomes LockStatus._INVALID through
        // LockStatus.get, so reading continues with the reason string.
        this.status = LockStatus.get(buffer.getByte());
        this.reason = buffer.getString();
    }
    
    public void serialize(ProtoByteBuffer buffer) {
        buffer.putString(this.clRequestID);
        // status is written as its one-byte val, the same code LockStatus.get maps back when
        // reading.
        buffer.putByte(this.status.val);
        buffer.putString(this.reason);
    }
    
    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        String pfx = "<LockResponse ";
        TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        this.dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }
    
    protected void dump(TextWriter wr) {
        TextWriter.State state = wr.push("(", true);
        wr.newfield();
        wr.write_raw("clRequestID=");
        wr.write(this.clRequestID);
        wr.newfield();
        wr.write_raw("status=");
        // status goes out through write_raw with its toString, while the two strings go through
        // write.
        wr.write_raw(this.status.toString());
        wr.newfield();
        wr.write_raw("reason=");
        wr.write(this.reason);
        wr.pop(")", state);
    }
}
