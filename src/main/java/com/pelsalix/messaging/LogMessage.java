/*
 * Holds one log record (timestamp, thread, level, logger, source file, line, function and text) as
 * a standalone message that can be written to a ProtoByteBuffer and rebuilt from one. serialize
 * clears the buffer and writes the fields between initializeMessage(ID) and finalizeMessage.
 * deserialize reads the same fields back in the same order, so the two methods must change
 * together. equals, compareTo and hashCode all walk the fields in declaration order, and toString
 * renders them through dump with a TextWriter.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.LogLevel;
import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class LogMessage implements IMessage, Comparable<LogMessage>, Serializable {

    private static final long serialVersionUID = 1527716234L;

    public long timestamp;
    public String thread;
    public LogLevel level;
    public String logger;
    public String filename;
    public int lineno;
    public String function;
    public String description;

    /**
     * Message type number that getMsgType returns and that serialize passes to initializeMessage
     * ahead of any field.
     */
    public static final int ID = 53280;

    public int getMsgType() {
        return ID;
    }


    /**
     * Starts with level LOGMESSAGE; the string fields stay null and timestamp and lineno stay 0
     * until they are set.
     */
    public LogMessage() {
        level = LogLevel.LOGMESSAGE;
    }
    protected LogMessage(ProtoByteBuffer buffer) {
        deserialize(buffer);
    }
    /**
     * Stores every argument as given, with no checks.
     */
    private LogMessage(long timestamp, String thread, LogLevel level, String logger, String filename, int lineno, String function, String description) {
        this.timestamp = timestamp;
        this.thread = thread;
        this.level = level;
        this.logger = logger;
        this.filename = filename;
        this.lineno = lineno;
        this.function = function;
        this.description = description;
    }

    @Override
    public boolean equals(Object rhs) {
        // Identity short-circuits. Otherwise a null rhs casts to a null _r, and a rhs of another
        // class throws ClassCastException, which is swallowed, so both cases end at return false.
        if(this == rhs) return true;
        LogMessage _r = null;
        try {
            _r = (LogMessage) rhs;
        } catch (ClassCastException ex) {
        }
        if (_r != null) {
            // Fields are checked in declaration order and the first mismatch returns false;
            // primitives compare by value, the others by reference first and then by equals.
            if (this.timestamp != _r.timestamp) return false;
            if (this.thread != _r.thread && this.thread != null && !this.thread.equals(_r.thread)) return false;
            if (this.level != _r.level && this.level != null && !this.level.equals(_r.level)) return false;
            if (this.logger != _r.logger && this.logger != null && !this.logger.equals(_r.logger)) return false;
            if (this.filename != _r.filename && this.filename != null && !this.filename.equals(_r.filename)) return false;
            if (this.lineno != _r.lineno) return false;
            if (this.function != _r.function && this.function != null && !this.function.equals(_r.function)) return false;
            if (this.description != _r.description && this.description != null && !this.description.equals(_r.description)) return false;
            return true;
        }
        return false;
    }

    public int compareTo(LogMessage rhs) {
        // A null rhs returns -1, so a non-null message orders before null.
        if(rhs == null) return -1;

        // Ordering is lexicographic over the fields in declaration order, and the first non-zero
        // comparison decides; for example, equal timestamps fall through to thread.
        int c0 = ComparatorUtil.compareTo(this.timestamp, rhs.timestamp);
        if (c0 != 0) return c0;

        int c1 = this.thread.compareTo(rhs.thread);
        if (c1 != 0) return c1;

        int c2 = this.level.compareTo(rhs.level);
        if (c2 != 0) return c2;

        int c3 = this.logger.compareTo(rhs.logger);
        if (c3 != 0) return c3;

        int c4 = this.filename.compareTo(rhs.filename);
        if (c4 != 0) return c4;

        int c5 = ComparatorUtil.compareTo(this.lineno, rhs.lineno);
        if (c5 != 0) return c5;

        int c6 = this.function.compareTo(rhs.function);
        if (c6 != 0) return c6;

        int c7 = this.description.compareTo(rhs.description);
        if (c7 != 0) return c7;

        return 0;
    }

    @Override
    public int hashCode() {
        // Folds the fields as h = 5*h + x starting from 0; for example, timestamp 3 followed by a
        // thread hash of 10 gives 5*3+10 = 25. A null string is skipped instead of adding a term.
        int __h = 0;
        // The cast keeps only the low 32 bits, so timestamps that differ by a multiple of 2^32
        // contribute the same value.
        __h = 5 * __h + ((int)this.timestamp);
        if (this.thread != null) __h = 5 * __h + this.thread.hashCode();
        __h = 5 * __h + this.level.hashCode();
        if (this.logger != null) __h = 5 * __h + this.logger.hashCode();
        if (this.filename != null) __h = 5 * __h + this.filename.hashCode();
        __h = 5 * __h + this.lineno;
        if (this.function != null) __h = 5 * __h + this.function.hashCode();
        if (this.description != null) __h = 5 * __h + this.description.hashCode();
        return __h;
    }

    public  void deserialize(ProtoByteBuffer buffer){
        timestamp = buffer.getLong();
        thread = buffer.getString();
        // The level travels as one byte: serialize writes level.val and LogLevel.get maps the byte
        // back.
        level = LogLevel.get(buffer.getByte());
        logger = buffer.getString();
        filename = buffer.getString();
        lineno = buffer.getInt();
        function = buffer.getString();
        description = buffer.getString();
    }

    public void serialize(ProtoByteBuffer buffer) {
        // clear discards whatever the buffer already holds, so afterwards it carries just this
        // message.
        buffer.clear();
        buffer.initializeMessage(ID);
        buffer.putLong(timestamp);
        buffer.putString(thread);
        buffer.putByte(level.val);
        buffer.putString(logger);
        buffer.putString(filename);
        buffer.putInt(lineno);
        buffer.putString(function);
        buffer.putString(description);
        buffer.finalizeMessage();
    }

    @Override
    public String toString() {
        java.lang.StringBuffer buf = new java.lang.StringBuffer();
        // Produces the form <LogMessage (...)>, with the parenthesised field list written by dump.
        String pfx = "<LogMessage ";
        TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        this.dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    protected void dump(final TextWriter wr) {
        // Each field is preceded by newfield and a name= label; push and pop bracket the list with
        // parentheses, and pop receives the state saved in __state.
        TextWriter.State __state = wr.push("(", true);

        wr.newfield();
        wr.write_raw("timestamp=");
        wr.write(this.timestamp);

        wr.newfield();
        wr.write_raw("thread=");
        wr.write(this.thread);

        wr.newfield();
        wr.write_raw("level=");
        wr.write_raw(this.level.toString());

        wr.newfield();
        wr.write_raw("logger=");
        wr.write(this.logger);

        wr.newfield();
        wr.write_raw("filename=");
        wr.write(this.filename);

        wr.newfield();
        wr.write_raw("lineno=");
        wr.write(this.lineno);

        wr.newfield();
        wr.write_raw("function=");
        wr.write(this.function);

        wr.newfield();
        wr.write_raw("description=");
        wr.write(this.description);
        wr.pop(")", __state);
    }
}
