/*
 * Carries a description string plus a LogLevel as a framed message under its ID type code. A new
 * instance starts at level LOGMESSAGE, while the buffer constructor keeps whatever level
 * deserialize reads. On the wire the description string comes first, then the level as its single
 * byte val, which LogLevel.get turns back into a constant. equals, compareTo and hashCode use
 * description then level, and toString renders both through dump.
 */
package com.pelsalix.api;

final
class InsertLogMessage
    implements IMessage, Comparable<InsertLogMessage>, java.io.Serializable
{
    private static final long serialVersionUID = 1527787053L;
    
    public String description;
    
    public LogLevel level;
    
    public static final int ID = 0xFA09;
    
    public int getMsgType() {
        return ID;
    }
    
    public InsertLogMessage() {
        this.level = LogLevel.LOGMESSAGE;
    }
    
    protected InsertLogMessage(ProtoByteBuffer buffer) {
        deserialize(buffer);
    }
    
    private InsertLogMessage(String description, LogLevel level) {
        this.description = description;
        this.level = level;
    }
    
    @Override
    public boolean equals(Object rhs) {
        if (this == rhs)
            return true;
        // A failed cast leaves other null, so a null argument or a non-InsertLogMessage object
        // falls through to false.
        InsertLogMessage other = null;
        try {
            other = (InsertLogMessage) rhs;
        } catch (ClassCastException ex) {
        }
        if (other != null) {
            if (this.description != other.description && this.description != null &&
                    !this.description.equals(other.description)) {
                return false;
            }
            if (this.level != other.level && this.level != null && !this.level.equals(other.level)
                    ) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }
    
    public int compareTo(InsertLogMessage rhs) {
        if (rhs == null)
            return -1;
        // Orders by description text first, then by level in LogLevel declaration order, as
        // Enum.compareTo ranks constants; a null argument gives -1.
        int c0 = this.description.compareTo(rhs.description);
        if (c0 != 0) {
            return c0;
        }
        int c1 = this.level.compareTo(rhs.level);
        if (c1 != 0) {
            return c1;
        }
        return 0;
    }
    
    @Override
    public int hashCode() {
        int hash = 0;
        // A null description adds nothing, so hash is still 0 when level is mixed in.
        if (this.description != null) {
            hash = 5 * hash + this.description.hashCode();
        }
        hash = 5 * hash + this.level.hashCode();
        return hash;
    }
    
    public void deserialize(ProtoByteBuffer buffer) {
        this.description = buffer.getString();
        // The level arrives as one byte and is mapped through LogLevel.get; this read order,
        // string then byte, mirrors serialize.
        this.level = LogLevel.get(buffer.getByte());
    }
    
    public void serialize(ProtoByteBuffer buffer) {
        buffer.clear();
        buffer.initializeMessage(ID);
        // Framing happens around these two puts, so description and the level byte are the whole
        // message body.
        buffer.putString(this.description);
        buffer.putByte(this.level.val);
        buffer.finalizeMessage();
    }
    
    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        String pfx = "<InsertLogMessage ";
        TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        this.dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }
    
    protected void dump(TextWriter wr) {
        TextWriter.State state = wr.push("(", true);
        wr.newfield();
        wr.write_raw("description=");
        wr.write(this.description);
        wr.newfield();
        wr.write_raw("level=");
        // level goes out through write_raw with its toString, while description goes through
        // write.
        wr.write_raw(this.level.toString());
        wr.pop(")", state);
    }
}
