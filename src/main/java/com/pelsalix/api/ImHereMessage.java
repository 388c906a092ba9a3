/*
 * Carries a sequence number and two long timestamps as a message whose type code is the ID
 * constant. serialize writes one framed record in a fixed order: clear, header, int, long, long,
 * finalize. deserialize, which the buffer constructor also calls, reads only the three fields,
 * with no header step, in that same order. equals, compareTo and hashCode all use dpdSeqNo,
 * timeApiClient and timeApiServer in that order. toString builds a one-line text form through
 * dump.
 */
package com.pelsalix.api;

final
class ImHereMessage
    implements IMessage, Comparable<ImHereMessage>, java.io.Serializable
{
    private static final long serialVersionUID = 1527787053L;
    
    public int dpdSeqNo;
    
    public long timeApiClient;
    
    public long timeApiServer;
    
    public static final int ID = 0xA014;
    
    public int getMsgType() {
        return ID;
    }
    
    public ImHereMessage() {
    }
    
    protected ImHereMessage(ProtoByteBuffer buffer) {
        deserialize(buffer);
    }
    
    private ImHereMessage(int dpdSeqNo, long timeApiClient, long timeApiServer) {
        this.dpdSeqNo = dpdSeqNo;
        this.timeApiClient = timeApiClient;
        this.timeApiServer = timeApiServer;
    }
    
    @Override
    public boolean equals(Object rhs) {
        if (this == rhs)
            return true;
        // A failed cast leaves other null, so a null argument or an object of another type
        // compares unequal.
        ImHereMessage other = null;
        try {
            other = (ImHereMessage) rhs;
        } catch (ClassCastException ex) {
        }
        if (other != null) {
            if (this.dpdSeqNo != other.dpdSeqNo) {
                return false;
            }
            if (this.timeApiClient != other.timeApiClient) {
                return false;
            }
            if (this.timeApiServer != other.timeApiServer) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }
    
    public int compareTo(ImHereMessage rhs) {
        if (rhs == null)
            return -1;
        // Orders by dpdSeqNo, then timeApiClient, then timeApiServer; a later field is consulted
        // only when all earlier ones tie, and a null argument gives -1.
        int c0 = ComparatorUtil.compareTo(this.dpdSeqNo, rhs.dpdSeqNo);
        if (c0 != 0) {
            return c0;
        }
        int c1 = ComparatorUtil.compareTo(this.timeApiClient, rhs.timeApiClient);
        if (c1 != 0) {
            return c1;
        }
        int c2 = ComparatorUtil.compareTo(this.timeApiServer, rhs.timeApiServer);
        if (c2 != 0) {
            return c2;
        }
        return 0;
    }
    
    @Override
    public int hashCode() {
        int hash = 0;
        hash = 5 * hash + this.dpdSeqNo;
        // The long-to-int cast keeps only the low 32 bits of each timestamp. Example with fields
        // 2, 3, 4: 5*0+2 = 2, then 5*2+3 = 13, then 5*13+4 = 69.
        hash = 5 * hash + (int) this.timeApiClient;
        hash = 5 * hash + (int) this.timeApiServer;
        return hash;
    }
    
    public void deserialize(ProtoByteBuffer buffer) {
        this.dpdSeqNo = buffer.getInt();
        this.timeApiClient = buffer.getLong();
        this.timeApiServer = buffer.getLong();
    }
    
    public void serialize(ProtoByteBuffer buffer) {
        // Clearing first discards earlier buffer content, so one call yields one framed message;
        // the put order here must match the get order in deserialize.
        buffer.clear();
        buffer.initializeMessage(ID);
        buffer.putInt(this.dpdSeqNo);
        buffer.putLong(this.timeApiClient);
        buffer.putLong(this.timeApiServer);
        buffer.finalizeMessage();
    }
    
    @Override
    public String toString() {
        // The result is the class-name prefix, then the field list that dump produces, then a
        // closing '>'.
        StringBuffer buf = new StringBuffer();
        String pfx = "<ImHereMessage ";
        TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        this.dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }
    
    protected void dump(TextWriter wr) {
        // Each field is preceded by newfield and a name= label; pop receives the state returned by
        // push, so the two calls must stay paired.
        TextWriter.State state = wr.push("(", true);
        wr.newfield();
        wr.write_raw("dpdSeqNo=");
        wr.write(this.dpdSeqNo);
        wr.newfield();
        wr.write_raw("timeApiClient=");
        wr.write(this.timeApiClient);
        wr.newfield();
        wr.write_raw("timeApiServer=");
        wr.write(this.timeApiServer);
        wr.pop(")", state);
    }
}
