/*
 * Wraps one DateRollover and a dispatchToAll flag as a complete message of type ID 61639, with the
 * same equality, ordering, hashing, binary and text forms as its contents. serialize resets the
 * buffer, opens a message with ID, writes the contents inline, then the flag, and closes the
 * message. deserialize reads the contents and then the flag in that same order. dump calls
 * DateRollover.dump, so the contents print nested inside this message's parentheses.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.IMessage;

import java.io.Serializable;

public final class DateRolloverMessage implements IMessage, Comparable<DateRolloverMessage>, Serializable {
    private static final long serialVersionUID = 1527716234L;

    /**
     * Must match the value getMsgType returns; serialize passes this constant to
     * initializeMessage.
     */
    public static final int ID = 61639;

    @Override
    public int getMsgType() {
        return 61639;
    }

    public DateRollover contents;

    public boolean dispatchToAll;

    public DateRolloverMessage() {
    }

    protected DateRolloverMessage(final com.pelsalix.api.ProtoByteBuffer buffer) {
        this.deserialize(buffer);
    }

    private DateRolloverMessage(final DateRollover contents, final boolean dispatchToAll) {
        this.contents = contents;
        this.dispatchToAll = dispatchToAll;
    }

    @Override
    public boolean equals(final Object rhs) {
        if (this == rhs) {
            return true;
        }
        DateRolloverMessage _r = null;
        try {
            _r = (DateRolloverMessage) rhs;
        } catch (final ClassCastException ex) {
        }

        if (_r != null) {
            // A null contents compares equal only to a null contents.
            if (this.contents != _r.contents && (this.contents == null || !this.contents.equals(_r.contents))) {
                return false;
            }
            if (this.dispatchToAll != _r.dispatchToAll) {
                return false;
            }
            return true;
        }

        return false;
    }

    @Override
    public int compareTo(final DateRolloverMessage rhs) {
        if (rhs == null) {
            return -1;
        }

        // Order is by contents first, and by dispatchToAll only when the contents tie.
        final int c0 = this.contents.compareTo(rhs.contents);
        if (c0 != 0) {
            return c0;
        }
        final int c1 = com.pelsalix.api.ComparatorUtil.compareTo(this.dispatchToAll, rhs.dispatchToAll);
        if (c1 != 0) {
            return c1;
        }
        return 0;
    }

    @Override
    public int hashCode() {
        // The result is 5 times the contents hash plus 1 for a true flag; e.g. a contents hash of
        // 10 with dispatchToAll true gives 51, and null contents with false gives 0.
        int __h = 0;
        __h = 5 * __h + (this.contents == null ? 0 : this.contents.hashCode());
        __h = 5 * __h + (this.dispatchToAll ? 1 : 0);
        return __h;
    }

    @Override
    public void deserialize(final com.pelsalix.api.ProtoByteBuffer buffer) {
        // A fresh DateRollover is always created, so null contents written as a default one come
        // back non-null.
        this.contents = new DateRollover();
        this.contents.deserialize(buffer);
        this.dispatchToAll = buffer.getBoolean();
    }

    @Override
    public void serialize(final com.pelsalix.api.ProtoByteBuffer buffer) {
        // Clearing first discards anything already in the buffer before this message is written.
        buffer.clear();
        buffer.initializeMessage(ID);
        if (this.contents == null) {
            // Null contents are written as a default DateRollover, so the flag always follows a
            // complete set of contents fields.
            new DateRollover().serialize(buffer);
        } else {
            this.contents.serialize(buffer);
        }
        buffer.putBoolean(this.dispatchToAll);
        buffer.finalizeMessage();
    }

    @Override
    public String toString() {
        final StringBuffer buf = new StringBuffer();
        final String pfx = "<DateRolloverMessage ";
        final com.pelsalix.api.TextWriter wr = new com.pelsalix.api.TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        this.dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    protected void dump(final com.pelsalix.api.TextWriter wr) {
        final com.pelsalix.api.TextWriter.State __state = wr.push("(", false);

        wr.newfield();
        wr.write_raw("contents=");
        if (this.contents != null) {
            this.contents.dump(wr);
        }
        wr.newfield();
        wr.write_raw("dispatchToAll=");
        wr.write(this.dispatchToAll);

        wr.pop(")", __state);
    }
}
