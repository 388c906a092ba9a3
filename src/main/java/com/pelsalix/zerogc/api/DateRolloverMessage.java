package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;
import java.io.Serializable;

final class DateRolloverMessage implements IMessage, java.lang.Comparable<DateRolloverMessage>, Serializable
{

    public static final int ID = 61639;

    public DateRolloverMessage() {
    }

    public int getMsgType() {
        return ID;
    }

    protected DateRolloverMessage(ZeroGCProtoByteBuffer bb) {
        deserializeZeroGC(bb);
    }

    // Constructs a DateRolloverMessage
    private DateRolloverMessage(
        DateRollover contents, 
        boolean dispatchToAll) {
        this.contents = contents;
        this.dispatchToAll = dispatchToAll;
    }

    /**
     * Deep copies the specified DateRolloverMessage into this one.
     */
    public void deepCopy(DateRolloverMessage rhs) {
        // A null this.contents is created first; it is copied into, not replaced.
        if (this.contents == null) {
            this.contents = new DateRollover();
        }
        contents.deepCopy(rhs.contents);
        this.dispatchToAll = rhs.dispatchToAll;
    }

    /**
     * DateRolloverMessages are considered equal if they are the same type
     * and their fields have the same values.
     */
    public boolean equals(Object o) {

        // Equal by reference
        if (this == o) return true;

        // Not equal if not same type.
        DateRolloverMessage rhs = null;
        try {
            // A failed cast leaves rhs null, which makes equals return false.
            rhs = (DateRolloverMessage) o;
        }
        catch (ClassCastException e) {
            // Ignore
        }

        if (rhs != null) {
            // Compare contents
            if (this.contents != rhs.contents) {
                // When this side is null and the other is not, the two are unequal on contents.
                if (this.contents == null || !this.contents.equals(rhs.contents)) {
                    return false;
                }
            }
            // Compare dispatchToAll
            if (this.dispatchToAll != rhs.dispatchToAll) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Imposes an ordering on DateRolloverMessages
     */
    public int compareTo(DateRolloverMessage rhs) {

        // A null rhs returns -1, so a non-null message sorts before null; a null contents here
        // throws.
        if (rhs == null) return -1; // non-null sorts before null

        int diff = 0;

        // Compare contents
        diff = this.contents.compareTo(rhs.contents);
        if (diff != 0) return diff;

        // Compare dispatchToAll
        diff = ComparatorUtil.compareTo(this.dispatchToAll, rhs.dispatchToAll);
        if (diff != 0) return diff;

        return 0;
    }

    public int hashCode() {
        // Magic prime number : 5
        int result = 0;
        // Hash for contents
        result = 5 * result + (this.contents == null ? 0 : this.contents.hashCode());
        // Hash for dispatchToAll
        result = 5 * result + (this.dispatchToAll ? 1 : 0);
        return result;
    }

    /**
     * Deserializes a datastructure from the specified byte buffer.
     */
    public void deserializeZeroGC(ZeroGCProtoByteBuffer _bb) {
        // Deserialize fieldcontents
        if (this.contents == null) {
            this.contents = new DateRollover();
        }
        // Fields are read in the same order serialize writes them, contents then dispatchToAll;
        // changing either side alone corrupts the read.
        this.contents.deserializeZeroGC(_bb);
        this.dispatchToAll = _bb.getBoolean();
    }

    /**
     * Serializes a datastructure into the specified byte buffer.
     */
    public void serialize(ZeroGCProtoByteBuffer _bb) {
        // The buffer is cleared first, so anything already written to it is discarded and it holds
        // only this message.
        _bb.clear();
        _bb.initializeMessage(ID);
        // A null contents is written as a default DateRollover, so the wire layout stays fixed and
        // a reader always finds a contents block before the boolean.
        if (this.contents == null) {
            new DateRollover().serialize(_bb);
        }
        else {
            this.contents.serialize(_bb);
        }
        _bb.putBoolean(this.dispatchToAll);
        _bb.finalizeMessage();
    }

    /**
     * Prints out the fields of this datastructure in ASCII
     */
    public String toString() {
        StringBuffer _sb = new StringBuffer();
        String _pfx = "<DateRolloverMessage ";
        TextWriter _wr = new TextWriter(_sb, true, 0);
        _wr.write_raw(_pfx);
        dump(_wr);
        _wr.write_raw(">");
        return _sb.toString();
    }

    /**
     * Dumps the fields of this datastructure in ASCII.
     */
    protected void dump(TextWriter _wr) {
        TextWriter.State _cs0 = _wr.push("(",false);
        _wr.newfield();
        _wr.write_raw("contents="); {
            if (this.contents != null) this.contents.dump(_wr);
        }
        _wr.newfield();
        _wr.write_raw("dispatchToAll="); {
            _wr.write(this.dispatchToAll);
        }
        _wr.pop(")",_cs0);
    }

    // constructor parameters
    public DateRollover contents;

    public boolean dispatchToAll;

    private static final long serialVersionUID = 1523549043L;
}
