/*
 * Frames a user name and password as a message with ID 64001. serialize resets the buffer, writes
 * the header and both strings, and closes the message; deserialize reads the two strings back in
 * the same order. equals, hashCode and compareTo all cover both fields. dump masks the password,
 * so toString output does not reveal it.
 */
package com.pelsalix.api;

import java.io.Serializable;

final class ClientConnectMessage implements IMessage, Comparable<ClientConnectMessage>, Serializable  {
    

    ///////////////////////////////////////////////////////////
    // common constants

    private static final long serialVersionUID = 1527787053L;;


    public static final int ID = 64001;

    // for the message-style id thingie
    @Override
    public int getMsgType() {
        return ID;
    }

    ///////////////////////////////////////////////////////////
    // constructors

    public ClientConnectMessage() {
    }

    // for protocol
    protected ClientConnectMessage(ProtoByteBuffer b) {
        deserialize(b);
    }

    private ClientConnectMessage(
        String user, 
        String password 
    ) {
        this.user = user;
        this.password = password;
    }

    ///////////////////////////////////////////////////////////
    // object stuff

    @Override 
    public boolean equals(Object rhs) {
        if (this == rhs) {
            return true;
        }
        ClientConnectMessage other = null;
        try {
            other = (ClientConnectMessage)rhs;
        } catch (ClassCastException e) {
        }
        if (other != null) {
            // Under this condition, a null user on this side does not cause false for any user on
            // the other side; the same holds for password.
            if (this.user != other.user &&
                this.user != null && !this.user.equals(other.user)) return false;
            if (this.password != other.password &&
                this.password != null && !this.password.equals(other.password)) return false;
            return true;
        }
        return false;
    }

    public int compareTo(ClientConnectMessage rhs) {
        
        if (rhs == null) {
            return -1;
        }
        int c;
        // Strings are compared with String.compareTo, which orders them lexicographically by
        // character. user decides first, and password decides only when the users are equal.
        c = this.user.compareTo(rhs.user);
        if (c != 0) {
            return c;
        }
        c = this.password.compareTo(rhs.password);
        if (c != 0) {
            return c;
        }
        return 0;

    }
    @Override 
    public int hashCode() {
        int hash = 0;
        if (this.user != null) {
            hash = (5 * hash) + this.user.hashCode();
        }
        if (this.password != null) {
            // A null field is skipped, so a null user and password "x" hash to just
            // "x".hashCode().
            hash = (5 * hash) + this.password.hashCode();
        }
        return hash;
    }
    
    ///////////////////////////////////////////////////////////
    // protocol interactions
    public void deserialize(ProtoByteBuffer buffer) {

        this.user = buffer.getString();
        this.password = buffer.getString();
    
    }

    public void serialize(ProtoByteBuffer buffer) {

        // clear discards any earlier data before the message header is written.
        buffer.clear();
        buffer.initializeMessage(ID);

        // user is written before password, and deserialize must read them in that same order.
        buffer.putString(this.user);
        buffer.putString(this.password);
        buffer.finalizeMessage();
    
    }

    ///////////////////////////////////////////////////////////
    // debugging

    @Override public String toString() {
        StringBuffer buf = new StringBuffer();
        String pfx = "<ClientConnectMessage ";
        TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        this.dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    protected void dump(TextWriter wr) {
        // Writes user and password as name=value between parentheses, with the push and pop pair
        // enclosing them.
        TextWriter.State state = wr.push("(", true);
        wr.newfield();
        wr.write_raw("user=");
        wr.write(this.user);
        wr.newfield();
        wr.write_raw("password=");
        // The password is masked here, so the result of toString does not show it in logs.
        wr.write(this.password == null ? null : "****");

        wr.pop(")", state);
    }

    // fields
    public String user;
    
    public String password;
    

}
