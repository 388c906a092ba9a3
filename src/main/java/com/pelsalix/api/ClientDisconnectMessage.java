/*
 * Frames a session id and a disconnect time as a message with ID 64002. serialize resets the
 * buffer, writes the header, the int and the long, and closes the message; deserialize reads them
 * back in the same order. equals, hashCode and compareTo cover both fields, and toString prints
 * them through dump.
 */
package com.pelsalix.api;

import java.io.Serializable;

final class ClientDisconnectMessage implements IMessage, Comparable<ClientDisconnectMessage>, Serializable  {
    

    ///////////////////////////////////////////////////////////
    // common constants

    private static final long serialVersionUID = 1527787053L;;


    public static final int ID = 64002;

    // for the message-style id thingie
    @Override
    public int getMsgType() {
        return ID;
    }

    ///////////////////////////////////////////////////////////
    // constructors

    public ClientDisconnectMessage() {
    }

    // for protocol
    protected ClientDisconnectMessage(ProtoByteBuffer b) {
        deserialize(b);
    }

    private ClientDisconnectMessage(
        int sessionID, 
        long timeDisconnected 
    ) {
        this.sessionID = sessionID;
        this.timeDisconnected = timeDisconnected;
    }

    ///////////////////////////////////////////////////////////
    // object stuff

    @Override 
    public boolean equals(Object rhs) {
        if (this == rhs) {
            return true;
        }
        ClientDisconnectMessage other = null;
        try {
            other = (ClientDisconnectMessage)rhs;
        } catch (ClassCastException e) {
        }
        if (other != null) {
            if (this.sessionID != other.sessionID) return false;
            if (this.timeDisconnected != other.timeDisconnected) return false;

            return true;
        }
        return false;
    }

    public int compareTo(ClientDisconnectMessage rhs) {
        
        if (rhs == null) {
            return -1;
        }
        int c;
        // sessionID is compared first, and timeDisconnected decides only when the sessionIDs are
        // equal.
        c = ComparatorUtil.compareTo(this.sessionID, rhs.sessionID);
        if (c != 0) {
            return c;
        }
        c = ComparatorUtil.compareTo(this.timeDisconnected, rhs.timeDisconnected);
        if (c != 0) {
            return c;
        }
        return 0;

    }
    @Override 
    public int hashCode() {
        int hash = 0;
        hash = (5 * hash) + this.sessionID;
        // The (int) cast keeps only the low 32 bits of timeDisconnected. For sessionID 3 and time
        // 10, the hash is 3 * 5 + 10 = 25.
        hash = (5 * hash) + (int) this.timeDisconnected;

        return hash;
    }
    
    ///////////////////////////////////////////////////////////
    // protocol interactions
    public void deserialize(ProtoByteBuffer buffer) {

        // Reads an int and then a long, matching the order serialize writes them in.
        this.sessionID = buffer.getInt();
        this.timeDisconnected = buffer.getLong();
    
    }

    public void serialize(ProtoByteBuffer buffer) {

        // clear empties the buffer before the header, so each call produces exactly one framed
        // message.
        buffer.clear();
        buffer.initializeMessage(ID);

        buffer.putInt(this.sessionID);
        buffer.putLong(this.timeDisconnected);
        buffer.finalizeMessage();
    
    }

    ///////////////////////////////////////////////////////////
    // debugging

    @Override public String toString() {
        StringBuffer buf = new StringBuffer();
        String pfx = "<ClientDisconnectMessage ";
        TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        this.dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    protected void dump(TextWriter wr) {
        // Writes sessionID and timeDisconnected as name=value pairs, enclosed by the push and pop
        // pair.
        TextWriter.State state = wr.push("(", true);
        wr.newfield();
        wr.write_raw("sessionID=");
        wr.write(this.sessionID);
        wr.newfield();
        wr.write_raw("timeDisconnected=");
        wr.write(this.timeDisconnected);

        wr.pop(")", state);
    }

    // fields
    public int sessionID;
    
    public long timeDisconnected;
    

}
