/*
 * Groups an array of MFQuote entries with feed and market numbers, request and stream identifiers,
 * a settlement date, three time longs and a detail string. Like MDEntry it has no type number
 * (getMsgType returns -1), and serialize appends to the buffer without clearing or framing it. The
 * quotes are written as a length followed by each quote's own serialize output, and deserialize
 * rebuilds the array from that length. equals, compareTo and hashCode walk the fields in
 * declaration order and descend into the quotes array at its position.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;
import java.util.Arrays;

public final class MFMassQuote implements IMessage, Comparable<MFMassQuote>, Serializable {

    private static final long serialVersionUID = 1527716234L;

    public int feedID;
    public int marketID;
    public String quoteReqID;
    public String mdStreamID;
    public long settlDate;
    public MFQuote[] quotes;
    public long timeApiClient;
    public long timeApiServer;
    public long timeHandler;
    public String detail;


    public int getMsgType() {
        return -1;
    }


    public MFMassQuote() {
    }
    protected MFMassQuote(ProtoByteBuffer buffer) {
        deserialize(buffer);
    }
    /**
     * Keeps the caller's quotes array itself, so later changes to that array show through in this
     * object.
     */
    public MFMassQuote(int feedID, int marketID, String quoteReqID, String mdStreamID, long settlDate, MFQuote[] quotes, long timeApiClient, long timeApiServer, long timeHandler, String detail) {
        this.feedID = feedID;
        this.marketID = marketID;
        this.quoteReqID = quoteReqID;
        this.mdStreamID = mdStreamID;
        this.settlDate = settlDate;
        this.quotes = quotes;
        this.timeApiClient = timeApiClient;
        this.timeApiServer = timeApiServer;
        this.timeHandler = timeHandler;
        this.detail = detail;
    }

    @Override
    public boolean equals(Object rhs) {
        if(this == rhs) return true;
        MFMassQuote _r = null;
        try {
            _r = (MFMassQuote) rhs;
        } catch (ClassCastException ex) {
        }
        if (_r != null) {
            if (this.feedID != _r.feedID) return false;
            if (this.marketID != _r.marketID) return false;
            // quoteReqID matches only when both values are null or the two are equal by
            // String.equals.
            if (this.quoteReqID != _r.quoteReqID && (this.quoteReqID == null || !this.quoteReqID.equals(_r.quoteReqID))) return false;
            if (this.mdStreamID != _r.mdStreamID && this.mdStreamID != null && !this.mdStreamID.equals(_r.mdStreamID)) return false;
            if (this.settlDate != _r.settlDate) return false;
            // Arrays.equals holds when both arrays are null, or when they have the same length and
            // pairwise-equal elements by MFQuote.equals; a null array never equals an empty one.
            if (!Arrays.equals(this.quotes, _r.quotes)) return false;
            if (this.timeApiClient != _r.timeApiClient) return false;
            if (this.timeApiServer != _r.timeApiServer) return false;
            if (this.timeHandler != _r.timeHandler) return false;
            if (this.detail != _r.detail && this.detail != null && !this.detail.equals(_r.detail)) return false;

            return true;
        }
        return false;
    }

    public int compareTo(MFMassQuote rhs) {
        if(rhs == null) return -1;

        int c0 = ComparatorUtil.compareTo(this.feedID, rhs.feedID);
        if (c0 != 0) return c0;

        int c1 = ComparatorUtil.compareTo(this.marketID, rhs.marketID);
        if (c1 != 0) return c1;

        int c2 = this.quoteReqID.compareTo(rhs.quoteReqID);
        if (c2 != 0) return c2;

        int c3 = this.mdStreamID.compareTo(rhs.mdStreamID);
        if (c3 != 0) return c3;

        int c4 = ComparatorUtil.compareTo(this.settlDate, rhs.settlDate);
        if (c4 != 0) return c4;

        // A null array counts as length 0 here. Quotes compare pairwise over the common prefix,
        // and only when every pair matches does the length decide; for example, [a,b] against
        // [a,b,c] ties on a and b and is settled by 2 versus 3.
        int n0 = this.quotes == null ? 0 : this.quotes.length, n1 = rhs.quotes == null ? 0 : rhs.quotes.length;
        for (int i = 0; i < Math.min(n0, n1); i++) {
            int c5 = this.quotes[i].compareTo(rhs.quotes[i]);
            if (c5 != 0) return c5;
        }
        int cq = ComparatorUtil.compareTo(n0, n1);
        if (cq != 0) return cq;

        int c6 = ComparatorUtil.compareTo(this.timeApiClient, rhs.timeApiClient);
        if (c6 != 0) return c6;

        int c7 = ComparatorUtil.compareTo(this.timeApiServer, rhs.timeApiServer);
        if (c7 != 0) return c7;

        int c8 = ComparatorUtil.compareTo(this.timeHandler, rhs.timeHandler);
        if (c8 != 0) return c8;

        int c9 = this.detail.compareTo(rhs.detail);
        if (c9 != 0) return c9;

        return 0;
    }

    @Override
    public int hashCode() {
        // Folds the fields as h = 5*h + x starting from 0. Each quote's hash is folded in array
        // order, so the order of the quotes matters, and a null array adds nothing.
        int __h = 0;
        __h = 5 * __h + this.feedID;
        __h = 5 * __h + this.marketID;
        if (this.quoteReqID != null) __h = 5 * __h + this.quoteReqID.hashCode();
        if (this.mdStreamID != null) __h = 5 * __h + this.mdStreamID.hashCode();
        // The int cast keeps only the low 32 bits of settlDate; the three time fields below are
        // folded the same way.
        __h = 5 * __h + ((int)this.settlDate);
        if (this.quotes != null) {
            for (int __i0 = 0; __i0 < this.quotes.length; __i0++) {
                __h = 5 * __h + this.quotes[__i0].hashCode();
            }
        }

        __h = 5 * __h + ((int)this.timeApiClient);
        __h = 5 * __h + ((int)this.timeApiServer);
        __h = 5 * __h + ((int)this.timeHandler);
        if (this.detail != null) __h = 5 * __h + this.detail.hashCode();
        return __h;
    }

    public  void deserialize(ProtoByteBuffer buffer){
        feedID = buffer.getInt();
        marketID = buffer.getInt();
        quoteReqID = buffer.getString();
        mdStreamID = buffer.getString();
        settlDate = buffer.getLong();
        // The count read here sizes the array, and each MFQuote is then rebuilt from the same
        // buffer. The fields after the array are therefore read only once every quote has been
        // consumed.
        int quotesSize = buffer.getLength();
        this.quotes = new MFQuote[quotesSize];
        for(int quotesIndx = 0; quotesIndx < quotesSize; quotesIndx++){
            MFQuote currentMFQuote = new MFQuote();
            currentMFQuote.deserialize(buffer);
            this.quotes[quotesIndx] = currentMFQuote;
        }
        timeApiClient = buffer.getLong();
        timeApiServer = buffer.getLong();
        timeHandler = buffer.getLong();
        detail = buffer.getString();
    }

    public void serialize(ProtoByteBuffer buffer) {
        buffer.putInt(feedID);
        buffer.putInt(marketID);
        buffer.putString(quoteReqID);
        buffer.putString(mdStreamID);
        buffer.putLong(settlDate);
        // A null array is written as length 0, so deserialize returns it as an empty array rather
        // than null.
        if(quotes == null) {
            buffer.putLength(0);
        } else {
            buffer.putLength(quotes.length);
            // Each quote writes straight into the shared buffer in array order, which is the order
            // deserialize reads them back in.
            for(int i = 0; i < quotes.length; i++){
                MFQuote currentMFQuote = this.quotes[i];
                currentMFQuote.serialize(buffer);
            }
        }
        buffer.putLong(timeApiClient);
        buffer.putLong(timeApiServer);
        buffer.putLong(timeHandler);
        buffer.putString(detail);
    }

    @Override
    public String toString() {
        java.lang.StringBuffer buf = new java.lang.StringBuffer();
        String pfx = "<MFMassQuote ";
        TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        this.dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    protected void dump(final TextWriter wr) {
        TextWriter.State __state = wr.push("(", false);

        wr.newfield();
        wr.write_raw("feedID=");
        wr.write(this.feedID);

        wr.newfield();
        wr.write_raw("marketID=");
        wr.write(this.marketID);

        wr.newfield();
        wr.write_raw("quoteReqID=");
        wr.write(this.quoteReqID);

        wr.newfield();
        wr.write_raw("mdStreamID=");
        wr.write(this.mdStreamID);

        wr.newfield();
        wr.write_raw("settlDate=");
        wr.write(this.settlDate);

        wr.newfield();
        wr.write_raw("quotes=");
        // The quotes list gets its own bracketed scope and saved state; each item is preceded by
        // newfield and writes itself through its own dump, and a null item prints as NULL.
        TextWriter.State __state_0 = wr.push("[", false);
        if(this.quotes != null) {
            for (MFQuote item: this.quotes) {
                wr.newfield();
                if (item != null) item.dump(wr);
                else wr.write_raw("NULL");
            }
        }
        wr.pop("]", __state_0);

        wr.newfield();
        wr.write_raw("timeApiClient=");
        wr.write(this.timeApiClient);

        wr.newfield();
        wr.write_raw("timeApiServer=");
        wr.write(this.timeApiServer);

        wr.newfield();
        wr.write_raw("timeHandler=");
        wr.write(this.timeHandler);

        wr.newfield();
        wr.write_raw("detail=");
        wr.write(this.detail);
        wr.pop(")", __state);
    }
}
