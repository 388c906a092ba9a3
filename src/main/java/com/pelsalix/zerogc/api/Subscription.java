/*
 * Names what a subscription targets, an API type with a feed id and a market id, and moves those
 * three values to and from a ZeroGCProtoByteBuffer. serialize writes apiType as its one-byte val
 * followed by the two ints, with no header, and deserializeZeroGC reads them back in that order,
 * which lets SubscribeMessage embed it inline. equals, compareTo and hashCode use the same three
 * fields.
 */
package com.pelsalix.zerogc.api;

import com.pelsalix.api.APIType;
import com.pelsalix.api.ComparatorUtil;
import java.io.Serializable;

public final class Subscription implements IMessage,Comparable<Subscription>,Serializable {
    private static final long serialVersionUID = 1523549043L;

    /**
     * Nested message, no message type of its own
     */
    public int getMsgType() {
        return -1;
    }

    public APIType apiType;

    /** 
     * Vendor feed ID
     */
    public int feedID;

    /** 
     * Vendor ID  of security (instrument/symbol/portfolio)
     */
    public int marketID;

    /**
     * Sets only apiType, to MARKETDATA; feedID and marketID start at 0.
     */
    public Subscription () {
        this.apiType = APIType.MARKETDATA;

    }

    protected Subscription(ZeroGCProtoByteBuffer buffer) {
      this.deserializeZeroGC(buffer);
    }

    public Subscription(
                       APIType apiType,
                       int feedID,
                       int marketID) {
        this.apiType = apiType;
        this.feedID = feedID;
        this.marketID = marketID;
    }

    /** 
     * DeepCopy
     * @param src source object to copy from
     */
    public void deepCopy(Subscription src) {
        // apiType is copied as a reference and the ids as ints, so, unlike the other deepCopy
        // methods, nothing needs to be non-null on the target beforehand.
        this.apiType = src.apiType;
        this.feedID = src.feedID;
        this.marketID = src.marketID;
    }

    public boolean equals(Object rhs) {
        if (this == rhs) {
            return true;
        }
        Subscription _r = null;
        try {
            _r = (Subscription)rhs;
        } 
        catch (ClassCastException ex) {}
    
        if (_r != null) {
            // A null apiType on this side skips the type check; both ids must match exactly.
            if (this.apiType != _r.apiType &&
                this.apiType != null &&
                !this.apiType.equals(_r.apiType))
            { return false; }
            if (this.feedID != _r.feedID) { return false; }
            if (this.marketID != _r.marketID) { return false; }
            return true;
        } else return false;
    }
    public int compareTo(Subscription rhs) {
        if (rhs == null) {
            return -1;
        }
        // apiType is dereferenced on this object and must be non-null; ties fall through to
        // feedID, then to marketID.
        int c0 = this.apiType.compareTo(rhs.apiType);
        if (c0 != 0) { return c0; }
        int c1 = ComparatorUtil.compareTo(this.feedID, rhs.feedID);
        if (c1 != 0) { return c1; }
        int c2 = ComparatorUtil.compareTo(this.marketID, rhs.marketID);
        if (c2 != 0) { return c2; }
        return 0; 
    }

    public int hashCode() {
        int __h = 0;
        // apiType must be non-null. Example: an apiType hashing to 2, feedID 3 and marketID 1 give
        // 2, then 5*2+3 = 13, then 5*13+1 = 66.
        __h = 5 * __h + this.apiType.hashCode();
        __h = 5 * __h + this.feedID;
        __h = 5 * __h + this.marketID;
        return __h;
    }

    public void deserializeZeroGC(ZeroGCProtoByteBuffer buffer) {
		// Reads one byte for the type and maps it through APIType.get, then reads the two ints,
		// mirroring serialize.
		this.apiType = APIType.get(buffer.getByte());
        this.feedID = buffer.getInt();
        this.marketID = buffer.getInt();
    }

    public void serialize(ZeroGCProtoByteBuffer buffer) {
		buffer.putByte(this.apiType.val);
        buffer.putInt(this.feedID);
        buffer.putInt(this.marketID);
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        String pfx = "<Subscription ";
        TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        this.dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    protected void dump(TextWriter wr) {
        TextWriter.State __state = wr.push("(", true);
        wr.newfield();
        wr.write_raw("apiType=");
        wr.write_raw(this.apiType.toString());
        wr.newfield();
        wr.write_raw("feedID=");
        wr.write(this.feedID);
        wr.newfield();
        wr.write_raw("marketID=");
        wr.write(this.marketID);
        wr.pop(")", __state);
    }

}
