/*
 * Holds a trade date and a settle date for one FeedMarketID, and supports equality, ordering,
 * hashing, binary encoding to a ProtoByteBuffer and text output. serialize writes only the fields
 * and no message header, so DateRolloverMessage writes it inline inside a message it frames
 * itself. deserialize must read the fields in the order serialize writes them: fmID, tradeDate,
 * settleDate. dump writes into a shared TextWriter, so an enclosing message's dump can nest these
 * fields inside its own.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.IMessage;

import java.io.Serializable;

public final class DateRollover implements IMessage, Comparable<DateRollover>, Serializable {
    private static final long serialVersionUID = 1527716234L;

    @Override
    public int getMsgType() {
        // Returns -1 rather than an ID constant; serialize here writes no message header that
        // would carry a type.
        return -1;
    }

    public FeedMarketID fmID;

    public long tradeDate;

    public long settleDate;

    public DateRollover() {
    }

    protected DateRollover(final com.pelsalix.api.ProtoByteBuffer buffer) {
        this.deserialize(buffer);
    }

    public DateRollover(final FeedMarketID fmID, final long tradeDate, final long settleDate) {
        this.fmID = fmID;
        this.tradeDate = tradeDate;
        this.settleDate = settleDate;
    }

    @Override
    public boolean equals(final Object rhs) {
        if (this == rhs) {
            return true;
        }
        // A failed cast leaves _r null, so null and objects of other types fall through to return
        // false.
        DateRollover _r = null;
        try {
            _r = (DateRollover) rhs;
        } catch (final ClassCastException ex) {
        }

        if (_r != null) {
            if (this.fmID != _r.fmID && this.fmID != null && !this.fmID.equals(_r.fmID)) {
                return false;
            }
            if (this.tradeDate != _r.tradeDate) {
                return false;
            }
            if (this.settleDate != _r.settleDate) {
                return false;
            }
            return true;
        }

        return false;
    }

    @Override
    public int compareTo(final DateRollover rhs) {
        // A null argument gives a negative result, so null sorts after this object.
        if (rhs == null) {
            return -1;
        }

        // Order is by fmID first, then tradeDate, then settleDate; a later field decides only when
        // all earlier ones tie.
        final int c0 = this.fmID.compareTo(rhs.fmID);
        if (c0 != 0) {
            return c0;
        }
        final int c1 = com.pelsalix.api.ComparatorUtil.compareTo(this.tradeDate, rhs.tradeDate);
        if (c1 != 0) {
            return c1;
        }
        final int c2 = com.pelsalix.api.ComparatorUtil.compareTo(this.settleDate, rhs.settleDate);
        if (c2 != 0) {
            return c2;
        }
        return 0;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 5 and adds the next field, with each long cut to its low 32
        // bits; e.g. fmID hash 2, tradeDate 3 and settleDate 4 give 2, then 13, then 69.
        int __h = 0;
        __h = 5 * __h + this.fmID.hashCode();
        __h = 5 * __h + (int) this.tradeDate;
        __h = 5 * __h + (int) this.settleDate;
        return __h;
    }

    @Override
    public void deserialize(final com.pelsalix.api.ProtoByteBuffer buffer) {
        // A new FeedMarketID is always built here, so a null fmID that was written as a default
        // one comes back non-null.
        this.fmID = new FeedMarketID();
        this.fmID.deserialize(buffer);
        this.tradeDate = buffer.getLong();
        this.settleDate = buffer.getLong();
    }

    @Override
    public void serialize(final com.pelsalix.api.ProtoByteBuffer buffer) {
        // A null fmID is written as a default FeedMarketID, so the two longs after it always
        // follow a complete fmID encoding.
        if (this.fmID == null) {
            new FeedMarketID().serialize(buffer);
        } else {
            this.fmID.serialize(buffer);
        }
        buffer.putLong(this.tradeDate);
        buffer.putLong(this.settleDate);
    }

    @Override
    public String toString() {
        final StringBuffer buf = new StringBuffer();
        final String pfx = "<DateRollover ";
        final com.pelsalix.api.TextWriter wr = new com.pelsalix.api.TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        this.dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    protected void dump(final com.pelsalix.api.TextWriter wr) {
        final com.pelsalix.api.TextWriter.State __state = wr.push("(", false);

        wr.newfield();
        wr.write_raw("fmID=");
        if (this.fmID != null) {
            this.fmID.dump(wr);
        }
        wr.newfield();
        wr.write_raw("tradeDate=");
        wr.write(this.tradeDate);
        wr.newfield();
        wr.write_raw("settleDate=");
        wr.write(this.settleDate);

        wr.pop(")", __state);
    }
}
