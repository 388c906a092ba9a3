/*
 * Holds one pair of strings that is written to a ProtoByteBuffer as two strings, key first, and
 * read back in the same order. It has no message ID of its own. Its serialize only appends to the
 * buffer and never clears or frames it, so it travels as a field inside another message's frame.
 * equals, hashCode and compareTo all look at key first and then value, and toString renders the
 * fields through dump.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class KeyValuePair implements IMessage, Comparable<KeyValuePair>, Serializable {
    

    public String            key;
    public String            value;

    // version for Java Serializer
    private static final long serialVersionUID = 1527716234L;

    @Override
    public int getMsgType() {
        // Returns -1 instead of an ID constant, unlike the framed message classes, which return
        // their own ID.
        return -1;
    }

    public KeyValuePair() {
    }

    /**
     * Fills both fields straight from the buffer at its current read position.
     */
    protected KeyValuePair(ProtoByteBuffer buffer) {
        deserialize(buffer);
    }

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object rhs) {
        if (this == rhs) return true;
        KeyValuePair other = null;
        try { other =(KeyValuePair) rhs; }
        catch (ClassCastException ex) { }
        if (other != null) {
            if (key != other.key && key != null && !key.equals(other.key)) return false;
            if (value != other.value && value != null && !value.equals(other.value)) return false;
            return true;
        }
        return false;
    }

    @Override
    public int compareTo(KeyValuePair rhs) {
        if (rhs == null) return -1;
        int c0 = key.compareTo(rhs.key);
        if (c0 != 0) return c0;
        int c1 = value.compareTo(rhs.value);
        if (c1 != 0) return c1;
        return 0;
    }

    @Override
    public int hashCode() {
        // Folds the non-null fields with a multiplier of 5. For example, key "a" (hash 97) and
        // value "b" (hash 98) give 97, then 5*97+98 = 583.
        int hash = 0;
        if (key!=null) hash= 5*hash+key.hashCode();
        if (value!=null) hash= 5*hash+value.hashCode();
        return hash;
    }

    @Override
    public void deserialize(ProtoByteBuffer buffer) {
        // Must read in the same order serialize writes, key then value, or the two fields swap.
        key = buffer.getString();
        value = buffer.getString();
    }

    @Override
    public void serialize(ProtoByteBuffer buffer) {
        buffer.putString(key);
        buffer.putString(value);
    }

    @Override
    public String toString() {
        // Wraps the dump output between "<KeyValuePair " and ">".
        StringBuffer buf = new StringBuffer();
        String pfx = "<KeyValuePair ";
        TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    protected void dump(TextWriter wr) {
        TextWriter.State state = wr.push("(", true);
        wr.newfield();
        wr.write_raw("key=");
        wr.write(key);
        wr.newfield();
        wr.write_raw("value=");
        wr.write(value);
        wr.pop(")", state);
    }

}
