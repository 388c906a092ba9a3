/*
 * Holds a rate for one market and settlement time; the class is package-private and has no message
 * type of its own (getMsgType returns -1). serialize appends an int, a long and an MFDecimal to
 * the buffer without clearing or framing it, and deserialize reads them back in the same order.
 * equals, compareTo and hashCode use marketID, then settlTime, then rate.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.MFDecimal;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

final
class MarketRate implements IMessage, Comparable<MarketRate>, Serializable {

    private final static long serialVersionUID = 1527787054L;

    @Override
    public
    int getMsgType() {
        return -1;
    }


    // field declarations
    public     int marketID;
    public     long settlTime;
    public     MFDecimal rate;

    // default constructor
    public
    MarketRate() {
    }


    // data initializing constructor
    protected
    MarketRate(ProtoByteBuffer buffer) {
        deserialize(buffer);
    }


    public
    MarketRate(int marketID, long settlTime, MFDecimal rate) {
        // set method parameters to the corresponding data fields
        this.marketID = marketID;
        this.settlTime = settlTime;
        this.rate = rate;
    }


    // equality comparison
    @Override
    public
    boolean equals(Object rhs) {
        if(this == rhs)
            return true;

        final MarketRate _r;
        try {
            // A null rhs passes the cast and is rejected by the null check; another class ends in
            // the catch and returns false.
            _r = (MarketRate) rhs;
        }
        catch(final ClassCastException ex) {
            return false;
        }
        if(_r != null) {
            if(this.marketID != _r.marketID)
                return false;
            if(this.settlTime != _r.settlTime)
                return false;
            if(this.rate != _r.rate && this.rate != null && !this.rate.equals(_r.rate))
                return false;
            return true;
        }
        return false;
    }


    // by data comparison
    @Override
    public
    int compareTo(MarketRate rhs) {
        final int c0, c1, c2;
        if(rhs == null)
            return -1;

        // Orders by market first, then settlement time, then rate, e.g. market 1 at time 900 sorts
        // before market 2 at time 100.
        if((c0 = ComparatorUtil.compareTo(this.marketID, rhs.marketID)) != 0)
            return c0;
        if((c1 = ComparatorUtil.compareTo(this.settlTime, rhs.settlTime)) != 0)
            return c1;
        if((c2 = this.rate.compareTo(rhs.rate)) != 0)
            return c2;
        return 0;
    }


    // hash code
    @Override
    public
    int hashCode() {
        int __h = 0;

        __h = (5 * __h) + this.marketID;
        // The cast keeps only the low 32 bits of settlTime, so times that differ only above bit 31
        // add the same term. E.g. with marketID 2 and settlTime 7 the hash is 2, then 2*5+7 = 17
        // before rate.
        __h = (5 * __h) + (int) this.settlTime;
        // A null rate leaves the hash at its value after settlTime.
        if(this.rate != null)
            __h = (5 * __h) + this.rate.hashCode();

        return __h;
    }


    // deserialization
    @Override
    public
    void deserialize(ProtoByteBuffer buffer) {
        this.marketID = buffer.getInt();
        this.settlTime = buffer.getLong();
        this.rate = buffer.getMFDecimal();
    }


    // serialization
    @Override
    public
    void serialize(ProtoByteBuffer buffer) {
        // The write order int, long, MFDecimal must stay in step with deserialize, or every later
        // field is misread.
        buffer.putInt(this.marketID);
        buffer.putLong(this.settlTime);
        buffer.putMFDecimal(this.rate);
    }


    // stringification
    @Override
    public
    String toString() {
        StringBuffer buf = new StringBuffer();
        String pfx = "<MarketRate ";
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
        wr.write_raw("marketID=");
        wr.write(this.marketID);
        wr.newfield();
        wr.write_raw("settlTime=");
        wr.write(this.settlTime);
        wr.newfield();
        wr.write_raw("rate=");
        if(this.rate != null)
            wr.write_raw(this.rate.toString());
        else
            wr.write_raw("null");
        wr.pop(")", __state);
    } // dump

}
