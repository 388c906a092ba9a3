/*
 * Carries one APITest value as a message of type ID. It is encoded as that value's val byte
 * between initializeMessage and finalizeMessage, and decoded through APITest.get. equals,
 * compareTo and hashCode each look only at test.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.APITest;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class TestMessage implements IMessage, Comparable<TestMessage>, Serializable {
    private static final long serialVersionUID = 1527716234L;

    public APITest test;

    public final static int ID = 64017;

    public int getMsgType() {
        return ID;
    }

    public TestMessage() {
        // Defaults to NONE because serialize, hashCode and dump all dereference test.
        test = APITest.NONE;
    }

    protected TestMessage(ProtoByteBuffer _buf) {
        deserialize(_buf);
    }

    private TestMessage(APITest test) {
        this.test = test;
    }

    @Override
    public boolean equals(Object rhs) {
        if (this == rhs)
            return true;
        TestMessage _r = null;
        try {
            _r = (TestMessage) rhs;
        } catch (ClassCastException ignored) {
        }
        if (_r != null) {
            // A null test here matches any rhs test; otherwise the values must be equal.
            if (this.test != _r.test && this.test != null && !this.test.equals(_r.test)) {
                return false;
            }
            return true;
        }
        return false;
    }

    public int compareTo(TestMessage rhs) {
        if (rhs == null)
            return -1;
        // A null rhs returns -1; otherwise APITest's own compareTo decides, and test must be
        // non-null.
        int c0 = this.test.compareTo(rhs.test);
        if (c0 != 0)
            return c0;
        return 0;
    }

    @Override
    public int hashCode() {
        int __h = 0;
        // Reduces to 5*0 + test.hashCode(), so the hash is exactly that of test.
        __h = 5 * __h + test.hashCode();
        return __h;
    }

    public void deserialize(ProtoByteBuffer _buf) {
        // Reverses serialize: the one byte written from test.val is mapped back through
        // APITest.get.
        test = APITest.get(_buf.getByte());
    }

    public void serialize(ProtoByteBuffer _buf) {
        _buf.clear();
        _buf.initializeMessage(ID);
        _buf.putByte(test.val);
        _buf.finalizeMessage();
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        final String pfx = "<TestMessage ";
        TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    protected void dump(TextWriter wr) {
        TextWriter.State __state = wr.push("(", true);
        wr.newfield();
        wr.write_raw("test=");
        wr.write_raw(test.toString());
        wr.pop(")", __state);
    }

}
