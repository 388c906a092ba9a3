/*
 * Defines message type 53301, which carries a single byte and can be written to and read from a
 * ProtoByteBuffer, compared, hashed and printed. serialize writes a complete framed message: it
 * clears the buffer, writes the header, the byte, then finishes the frame. deserialize reads only
 * the byte, so the buffer must already be past the header, as it is in MFLogReader after
 * readMessageHeader. toString wraps the output of dump in a prefix and a closing bracket.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final
class MDActivityCheckMessage implements IMessage, Comparable<MDActivityCheckMessage>, Serializable {

    private final static long serialVersionUID = 1527787054L;

    public final static int ID = 53301;

    @Override
    public
    int getMsgType() {
        return ID;
    }


    // field declarations
    public byte dummy;

    // default constructor
    public
    MDActivityCheckMessage() {
    }


    // data initializing constructor
    protected
    MDActivityCheckMessage(ProtoByteBuffer buffer) {
        deserialize(buffer);
    }


    private
    MDActivityCheckMessage(byte dummy) {
        // set method parameters to the corresponding data fields
        this.dummy = dummy;
    }


    // equality comparison
    @Override
    public
    boolean equals(Object rhs) {
        if(this == rhs)
            return true;

        final MDActivityCheckMessage _r;
        try {
            // A null rhs casts without error and is then rejected by the null check below; an
            // object of any other class ends in the catch and returns false.
            _r = (MDActivityCheckMessage) rhs;
        }
        catch(final ClassCastException ex) {
            return false;
        }
        if(_r != null) {
            if(this.dummy != _r.dummy)
                return false;
            return true;
        }
        return false;
    }


    // by data comparison
    @Override
    public
    int compareTo(MDActivityCheckMessage rhs) {
        final int c0;
        // A null argument sorts after this message, so the method returns -1 instead of throwing.
        if(rhs == null)
            return -1;

        if((c0 = ComparatorUtil.compareTo(this.dummy, rhs.dummy)) != 0)
            return c0;
        return 0;
    }


    // hash code
    @Override
    public
    int hashCode() {
        int __h = 0;

        // With a zero seed the fold leaves the hash equal to dummy, e.g. dummy 7 gives 7 and dummy
        // -2 gives -2.
        __h = (5 * __h) + this.dummy;

        return __h;
    }


    // deserialization
    @Override
    public
    void deserialize(ProtoByteBuffer buffer) {
        this.dummy = buffer.getByte();
    }


    // serialization
    @Override
    public
    void serialize(ProtoByteBuffer buffer) {
        // Clearing first discards anything already in the buffer, and the byte is written between
        // initializeMessage and finalizeMessage so it lands inside the frame opened for ID.
        buffer.clear();
        buffer.initializeMessage(ID);
        buffer.putByte(this.dummy);
        buffer.finalizeMessage();
    }


    // stringification
    @Override
    public
    String toString() {
        StringBuffer buf = new StringBuffer();
        String pfx = "<MDActivityCheckMessage ";
        TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    protected
    void dump(TextWriter wr) {
        TextWriter.State __state = wr.push("(", true);
        wr.newfield();
        wr.write_raw("dummy=");
        wr.write(this.dummy);
        wr.pop(")", __state);
    } // dump

}
