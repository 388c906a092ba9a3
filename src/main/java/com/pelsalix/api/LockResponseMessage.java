/*
 * Frames a single LockResponse as a message under its ID type code. serialize clears the buffer,
 * writes the header, lets the contents append their own fields, then finalizes. deserialize always
 * builds a fresh LockResponse and fills it, so contents is not null after a read. equals,
 * compareTo and hashCode defer to the contents.
 */
package com.pelsalix.api;

final
class LockResponseMessage
    implements IMessage, Comparable<LockResponseMessage>, java.io.Serializable
{
    private static final long serialVersionUID = 1527787053L;
    
    public LockResponse contents;
    
    public static final int ID = 0xFA14;
    
    public int getMsgType() {
        return ID;
    }
    
    public LockResponseMessage() {
    }
    
    protected LockResponseMessage(ProtoByteBuffer buffer) {
        deserialize(buffer);
    }
    
    private LockResponseMessage(LockResponse contents) {
        this.contents = contents;
    }
    
    @Override
    public boolean equals(Object rhs) {
        if (this == rhs)
            return true;
        // A failed cast leaves other null, so a null argument or an object of another type
        // compares unequal.
        LockResponseMessage other = null;
        try {
            other = (LockResponseMessage) rhs;
        } catch (ClassCastException ex) {
        }
        if (other != null) {
            if (this.contents != other.contents && this.contents != null && !this.contents.equals(
                    other.contents)) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }
    
    public int compareTo(LockResponseMessage rhs) {
        if (rhs == null)
            return -1;
        int c0 = this.contents.compareTo(rhs.contents);
        if (c0 != 0) {
            return c0;
        }
        return 0;
    }
    
    @Override
    public int hashCode() {
        int hash = 0;
        hash = 5 * hash + this.contents.hashCode();
        return hash;
    }
    
    public void deserialize(ProtoByteBuffer buffer) {
        // A new object replaces any existing contents rather than refilling it, so an earlier
        // contents reference held elsewhere is left unchanged.
        this.contents = new LockResponse();
        this.contents.deserialize(buffer);
    }
    
    public void serialize(ProtoByteBuffer buffer) {
        buffer.clear();
        buffer.initializeMessage(ID);
        // With no contents, a default LockResponse (status SUCCESS, null strings) is written in
        // its place, so the frame still holds the three fields a reader expects.
        if (this.contents == null) {
            new LockResponse().serialize(buffer);
        } else {
            this.contents.serialize(buffer);
        }
        buffer.finalizeMessage();
    }
    
    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        String pfx = "<LockResponseMessage ";
        TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        this.dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }
    
    protected void dump(TextWriter wr) {
        TextWriter.State state = wr.push("(", false);
        wr.newfield();
        wr.write_raw("contents=");
        // A null contents leaves the label with nothing after it before the closing parenthesis.
        if (this.contents != null)
            this.contents.dump(wr);
        wr.pop(")", state);
    }
}
