/*
 * Defines a small framed message that carries a sequence number and a client-side time value.
 * serialize clears the buffer and writes both fields between initializeMessage and
 * finalizeMessage, while deserializeZeroGC reads only the two fields, the int then the long, with
 * no header.
 */
package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;
import java.io.Serializable;

final class RuThereMessage implements IMessage, Comparable<RuThereMessage>, Serializable {

    private static final long serialVersionUID = 1523549043L;
    /**
     * Returned by getMsgType; serialize writes the same number as a literal, so the two must stay
     * equal.
     */
    public static final int ID = 40979;

    public int dpdSeqNo;
    public long timeApiClient;

    @Override
    public int getMsgType() {
        return ID;
    }

    public RuThereMessage() {
    }

    protected RuThereMessage(ZeroGCProtoByteBuffer buffer) {
        deserializeZeroGC(buffer);
    }

    private RuThereMessage(int dpdSeqNo, long timeApiClient) {
        this.dpdSeqNo = dpdSeqNo;
        this.timeApiClient = timeApiClient;
    }


    /**
     * Both fields are primitives, so the copy needs no prior allocation.
     */
    public void deepCopy(RuThereMessage src) {
        dpdSeqNo = src.dpdSeqNo;
        timeApiClient = src.timeApiClient;
    }

    @Override
    public boolean equals(Object rhsAsObject) {
        if (this == rhsAsObject) {
            return true;
        } else {
            RuThereMessage rhs = null;
            try {
                rhs = (RuThereMessage)rhsAsObject;
            } catch (ClassCastException e) { }

            if (rhs == null) {
                return false;
            }

            if (dpdSeqNo != rhs.dpdSeqNo) return false;
            if (timeApiClient != rhs.timeApiClient) return false;
            return true;
        }
    }

    /**
     * Orders by dpdSeqNo, then timeApiClient; a null rhs gives -1.
     */
    @Override
    public int compareTo(RuThereMessage rhs) {
        if (rhs == null) {
            return -1;
        }
        int c0 = ComparatorUtil.compareTo(dpdSeqNo, rhs.dpdSeqNo);
        if (c0 != 0) {
            return c0;
        }
        int c1 = ComparatorUtil.compareTo(timeApiClient, rhs.timeApiClient);
        if (c1 != 0) {
            return c1;
        }
        return 0;
    }

    /**
     * Only the low 32 bits of timeApiClient enter the hash; for example, dpdSeqNo 1 and
     * timeApiClient 2 give 5*1+2 = 7.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash = 5*hash+dpdSeqNo;
        hash = 5*hash+(int)timeApiClient;
        return hash;
    }

    @Override
    public void deserializeZeroGC(ZeroGCProtoByteBuffer buffer) {
        // Read order must mirror serialize: the int first, then the long.
        dpdSeqNo = buffer.getInt();
        timeApiClient = buffer.getLong();
    }

    @Override
    public void serialize(ZeroGCProtoByteBuffer buffer) {
        buffer.clear();
        buffer.initializeMessage(40979);
        buffer.putInt(dpdSeqNo);
        buffer.putLong(timeApiClient);
        buffer.finalizeMessage();
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        String pfx = "<RuThereMessage ";
        TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    protected void dump(TextWriter wr) {
        TextWriter.State state = wr.push("(",true);

        wr.newfield();
        wr.write_raw("dpdSeqNo=");
        wr.write(dpdSeqNo);

        wr.newfield();
        wr.write_raw("timeApiClient=");
        wr.write(timeApiClient);

        wr.pop(")",state);
    }
}
