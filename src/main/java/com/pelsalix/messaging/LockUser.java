/*
 * Carries a client request ID, a locked flag and a username. Like the other unframed types, it
 * returns -1 from getMsgType. Its serialize only appends a string, a boolean and a string to the
 * buffer, so it is written as the body of LockUserMessage. deserialize reads the three fields back
 * in that same order.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class LockUser implements IMessage, Comparable<LockUser>, Serializable {
    

    public String            clRequestID;
    public boolean           locked;
    public String            username;

    // version for Java Serializer
    private static final long serialVersionUID = 1527716234L;

    @Override
    public int getMsgType() {
        return -1;
    }

    public LockUser() {
    }

    /**
     * Fills the fields straight from the buffer at its current read position.
     */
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
        if (this == rhs) return true;
        LockUser other = null;
        try { other =(LockUser) rhs; }
        catch (ClassCastException ex) { }
        if (other != null) {
            if (clRequestID != other.clRequestID && clRequestID != null && !clRequestID.equals(other.clRequestID)) return false;
            if (locked != other.locked) return false;
            if (username != other.username && username != null && !username.equals(other.username)) return false;
            return true;
        }
        return false;
    }

    @Override
    public int compareTo(LockUser rhs) {
        // Orders by request ID, then the locked flag, then username.
        if (rhs == null) return -1;
        int c0 = clRequestID.compareTo(rhs.clRequestID);
        if (c0 != 0) return c0;
        // The flag comparison goes through ComparatorUtil and is reached only when the request IDs
        // tie.
        int c1 = ComparatorUtil.compareTo(locked, rhs.locked);
        if (c1 != 0) return c1;
        int c2 = username.compareTo(rhs.username);
        if (c2 != 0) return c2;
        return 0;
    }

    @Override
    public int hashCode() {
        // Folds with a multiplier of 5 and counts locked as 1 or 0. For example, clRequestID "a"
        // (97), locked true and a null username give 97, then 5*97+1 = 486.
        int hash = 0;
        if (clRequestID!=null) hash= 5*hash+clRequestID.hashCode();
        hash= 5*hash+(locked ? 1 : 0);
        if (username!=null) hash= 5*hash+username.hashCode();
        return hash;
    }

    @Override
    public void deserialize(ProtoByteBuffer buffer) {
        clRequestID = buffer.getString();
        // Reads in the order serialize writes: request ID, flag, username.
        locked = buffer.getBoolean();
        username = buffer.getString();
    }

    @Override
    public void serialize(ProtoByteBuffer buffer) {
        buffer.putString(clRequestID);
        buffer.putBoolean(locked);
        buffer.putString(username);
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        String pfx = "<LockUser ";
        // Wraps the dump output between "<LockUser " and ">".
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
        wr.write_raw("locked=");
        wr.write(locked);
        wr.newfield();
        wr.write_raw("username=");
        wr.write(username);
        wr.pop(")", state);
    }

}
