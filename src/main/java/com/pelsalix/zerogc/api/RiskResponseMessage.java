/*
 * Wraps a RiskResponse together with a count of messages still to come, as a framed message with
 * its own type ID. serialize clears the buffer and frames the body between initializeMessage and
 * finalizeMessage, while deserializeZeroGC reads only the body, starting at the contents. The
 * contents object is created on the first decode and refilled afterwards, so its cached arrays are
 * reused across messages.
 */
package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;
import java.io.Serializable;

final class RiskResponseMessage implements IMessage, Comparable<RiskResponseMessage>, Serializable {

    private static final long serialVersionUID = 1523549043L;
    /**
     * Type ID returned by getMsgType; serialize passes the same value as a literal, so the two
     * must change together.
     */
    public static final int ID = 64022;

    public RiskResponse contents;
    public int numRemainingMessages;

    @Override
    public int getMsgType() {
        return ID;
    }

    public RiskResponseMessage() {
    }

    protected RiskResponseMessage(ZeroGCProtoByteBuffer buffer) {
        deserializeZeroGC(buffer);
    }

    private RiskResponseMessage(RiskResponse contents, int numRemainingMessages) {
        this.contents = contents;
        this.numRemainingMessages = numRemainingMessages;
    }


    /**
     * contents must already be set, since this copies into it rather than replacing it;
     * RiskResponse.deepCopy's length rules apply here too.
     */
    public void deepCopy(RiskResponseMessage src) {
        contents.deepCopy(src.contents);
        numRemainingMessages = src.numRemainingMessages;
    }

    @Override
    public boolean equals(Object rhsAsObject) {
        if (this == rhsAsObject) {
            return true;
        } else {
            RiskResponseMessage rhs = null;
            try {
                rhs = (RiskResponseMessage)rhsAsObject;
            } catch (ClassCastException e) { }

            if (rhs == null) {
                return false;
            }

            if (contents != rhs.contents && contents != null && !contents.equals(rhs.contents)) {
                return false;
            }
            if (numRemainingMessages != rhs.numRemainingMessages) return false;
            return true;
        }
    }

    @Override
    public int compareTo(RiskResponseMessage rhs) {
        if (rhs == null) {
            return -1;
        }
        int c0 = contents.compareTo(rhs.contents);
        if (c0 != 0) {
            return c0;
        }
        int c1 = ComparatorUtil.compareTo(numRemainingMessages, rhs.numRemainingMessages);
        if (c1 != 0) {
            return c1;
        }
        return 0;
    }

    /**
     * Dereferences contents, so contents must be set; the result is 5 times the contents hash plus
     * numRemainingMessages.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash = 5*hash+contents.hashCode();
        hash = 5*hash+numRemainingMessages;
        return hash;
    }

    @Override
    public void deserializeZeroGC(ZeroGCProtoByteBuffer buffer) {
        // contents is created once and reused, so each later decode overwrites the same
        // RiskResponse object.
        if (contents == null) { contents = new RiskResponse(); }
        contents.deserializeZeroGC(buffer);
        numRemainingMessages = buffer.getInt();
    }

    @Override
    public void serialize(ZeroGCProtoByteBuffer buffer) {
        // Each call clears the buffer before framing, whereas the nested types only append their
        // fields to whatever buffer they are given.
        buffer.clear();
        buffer.initializeMessage(64022);
        // A null contents is replaced by a fresh default RiskResponse, so the body still has a
        // contents section ahead of numRemainingMessages.
        if(contents == null) { new RiskResponse().serialize(buffer); } else { contents.serialize(buffer); }
        buffer.putInt(numRemainingMessages);
        buffer.finalizeMessage();
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        String pfx = "<RiskResponseMessage ";
        TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    protected void dump(TextWriter wr) {
        TextWriter.State state = wr.push("(",false);

        wr.newfield();
        wr.write_raw("contents=");
        // A null contents writes nothing after the label.
        if(contents != null) { contents.dump(wr); }

        wr.newfield();
        wr.write_raw("numRemainingMessages=");
        wr.write(numRemainingMessages);

        wr.pop(")",state);
    }
}
