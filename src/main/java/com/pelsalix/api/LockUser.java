/*
 * Holds a client request id, a locked flag and a username. Its message type is -1, and serialize
 * writes string, boolean, string with no framing, so it is appended into a buffer whose frame an
 * enclosing message manages. deserialize reads the same three values in that order. equals,
 * compareTo and hashCode use clRequestID, locked and username in that order, and toString renders
 * them through dump.
 */
package com.pelsalix.api;

public final
class LockUser
    implements IMessage, Comparable<LockUser>, java.io.Serializable
{
    private static final long serialVersionUID = 1527787053L;
    
    public String clRequestID;
    
    public boolean locked;
    
    public String username;
    
    public int getMsgType() {
        return -1;
    }
    
    public LockUser() {
    }
    
    protected LockUser(ProtoByteBuffer buffer) {
        deserialize(buffer);
    }
    
    public LockUser(String clRequestID, boolean locked, String username) {
        this.clRequestID = clRequestID;
        this.locked = locked;
        this.username = username;
    }
    
    @Override
    public boolean equals(Object rhs) {
        if (this == rhs)
            return true;
        // A failed cast leaves other null, so a null argument or an object of another type
        // compares unequal.
        LockUser other = null;
        try {
            other = (LockUser) rhs;
        } catch (ClassCastException ex) {
        }
        if (other != null) {
            if (this.clRequestID != other.clRequestID && this.clRequestID != null && !this
                    .clRequestID.equals(other.clRequestID)) {
                return false;
            }
            if (this.locked != other.locked) {
                return false;
            }
            if (this.username != other.username && this.username != null && !this.username.equals(
                    other.username)) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }
    
    public int compareTo(LockUser rhs) {
        if (rhs == null)
            return -1;
        // Orders by clRequestID, then by the locked flag through ComparatorUtil, then by username;
        // a null argument gives -1.
        int c0 = this.clRequestID.compareTo(rhs.clRequestID);
        if (c0 != 0) {
            return c0;
        }
        int c1 = ComparatorUtil.compareTo(this.locked, rhs.locked);
        if (c1 != 0) {
            return c1;
        }
        int c2 = this.username.compareTo(rhs.username);
        if (c2 != 0) {
            return c2;
        }
        return 0;
    }
    
    @Override
    public int hashCode() {
        int hash = 0;
        if (this.clRequestID != null) {
            hash = 5 * hash + this.clRequestID.hashCode();
        }
        // locked contributes 1 or 0, and null strings are skipped. Example: clRequestID null,
        // locked true, username null gives 5*0+1 = 1.
        hash = 5 * hash + (this.locked ? 1 : 0);
        if (this.username != null) {
            hash = 5 * hash + this.username.hashCode();
        }
        return hash;
    }
    
    public void deserialize(ProtoByteBuffer buffer) {
        this.clRequestID = buffer.getString();
        this.locked = buffer.getBoolean();
        this.username = buffer.getString();
    }
    
    public void serialize(ProtoByteBuffer buffer) {
        // This put order (string, boolean, string) must match the get order in deserialize, since
        // no field tags are written.
        buffer.putString(this.clRequestID);
        buffer.putBoolean(this.locked);
        buffer.putString(this.username);
    }
    
    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        String pfx = "<LockUser ";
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
        wr.write_raw("locked=");
        // locked is written through write, like the two strings around it.
        wr.write(this.locked);
        wr.newfield();
        wr.write_raw("username=");
        wr.write(this.username);
        wr.pop(")", state);
    }
}
