/*
 * Holds a key string and a value string as a part written into a larger record rather than as a
 * message of its own. getMsgType returns -1, and serialize writes only the two strings, with no
 * clear, header or finalize step. deserialize reads the same two strings in the same order. It has
 * a public all-fields constructor. equals, compareTo and hashCode all go key first, then value.
 */
package com.pelsalix.api;

public final
class KeyValuePair
    implements IMessage, Comparable<KeyValuePair>, java.io.Serializable
{
    private static final long serialVersionUID = 1527787053L;
    
    public String key;
    
    public String value;
    
    public int getMsgType() {
        return -1;
    }
    
    public KeyValuePair() {
    }
    
    protected KeyValuePair(ProtoByteBuffer buffer) {
        deserialize(buffer);
    }
    
    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }
    
    @Override
    public boolean equals(Object rhs) {
        if (this == rhs)
            return true;
        // A failed cast leaves other null, so a null argument or an object of another type
        // compares unequal.
        KeyValuePair other = null;
        try {
            other = (KeyValuePair) rhs;
        } catch (ClassCastException ex) {
        }
        if (other != null) {
            if (this.key != other.key && this.key != null &&
                    !this.key.equals(other.key)) {
                return false;
            }
            if (this.value != other.value && this.value != null &&
                    !this.value.equals(other.value)) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }
    
    public int compareTo(KeyValuePair rhs) {
        if (rhs == null)
            return -1;
        // Orders by key, then by value, using String's lexicographic compareTo; a null argument
        // gives -1.
        int c0 = this.key.compareTo(rhs.key);
        if (c0 != 0) {
            return c0;
        }
        int c1 = this.value.compareTo(rhs.value);
        if (c1 != 0) {
            return c1;
        }
        return 0;
    }
    
    @Override
    public int hashCode() {
        int hash = 0;
        // Null fields are skipped, so each present string is folded in with multiplier 5. Example:
        // key "a" (hash 97), value "b" (hash 98) gives 5*0+97 = 97, then 5*97+98 = 583.
        if (this.key != null) {
            hash = 5 * hash + this.key.hashCode();
        }
        if (this.value != null) {
            hash = 5 * hash + this.value.hashCode();
        }
        return hash;
    }
    
    public void deserialize(ProtoByteBuffer buffer) {
        this.key = buffer.getString();
        this.value = buffer.getString();
    }
    
    public void serialize(ProtoByteBuffer buffer) {
        // Nothing is cleared or framed here, so the strings are appended at the buffer's current
        // position inside whatever frame the caller has opened.
        buffer.putString(this.key);
        buffer.putString(this.value);
    }
    
    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        String pfx = "<KeyValuePair ";
        TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        this.dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }
    
    protected void dump(TextWriter wr) {
        TextWriter.State state = wr.push("(", true);
        wr.newfield();
        wr.write_raw("key=");
        wr.write(this.key);
        wr.newfield();
        wr.write_raw("value=");
        wr.write(this.value);
        wr.pop(")", state);
    }
}
