/*
 * Holds one risk-usage result for a user and a settlement date, with feed and market numbers, a
 * status and a reason, read from and written to a ZeroGCProtoByteBuffer as bare fields with no
 * message header. Decoding refills existing MFString objects and allocates them only on first use,
 * so RiskResponse can keep these elements in its per-length cache and refill them. Fields travel
 * in the order user, settlDate, feedID, marketID, a one-byte status, then reason, and both
 * directions must keep that order.
 */
package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.RiskStatus;
import java.io.Serializable;

public final class RiskUsageStatus implements IMessage, Comparable<RiskUsageStatus>, Serializable {

    private static final long serialVersionUID = 1523549043L;

    public MFString user;
    public long settlDate;
    public int feedID;
    public int marketID;
    public RiskStatus status;
    public MFString reason;

    @Override
    public int getMsgType() {
        return -1;
    }

    /**
     * Only status gets a default; user and reason stay null until deserializeZeroGC allocates
     * them, which is the state RiskResponse's cached elements start in.
     */
    public RiskUsageStatus() {
        status = RiskStatus.SUCCESS;
    }

    protected RiskUsageStatus(ZeroGCProtoByteBuffer buffer) {
        deserializeZeroGC(buffer);
    }

    /**
     * Keeps the passed references rather than copying them.
     */
    public RiskUsageStatus(MFString user, long settlDate, int feedID, int marketID, RiskStatus status, MFString reason) {
        this.user = user;
        this.settlDate = settlDate;
        this.feedID = feedID;
        this.marketID = marketID;
        this.status = status;
        this.reason = reason;
    }


    /**
     * Unlike RiskLimitStatus.deepCopy, this does not allocate: user and reason must already be
     * non-null, as they are after one deserializeZeroGC call.
     */
    public void deepCopy(RiskUsageStatus src) {
        user.deepCopy(src.user);
        settlDate = src.settlDate;
        feedID = src.feedID;
        marketID = src.marketID;
        status = src.status;
        reason.deepCopy(src.reason);
    }

    @Override
    public boolean equals(Object rhsAsObject) {
        if (this == rhsAsObject) {
            return true;
        } else {
            RiskUsageStatus rhs = null;
            try {
                rhs = (RiskUsageStatus)rhsAsObject;
            } catch (ClassCastException e) { }

            if (rhs == null) {
                return false;
            }

            if (user != rhs.user && user != null && !user.equals(rhs.user)) {
                return false;
            }
            if (settlDate != rhs.settlDate) return false;
            if (feedID != rhs.feedID) return false;
            if (marketID != rhs.marketID) return false;
            if (status != rhs.status && status != null && !status.equals(rhs.status)) {
                return false;
            }
            if (reason != rhs.reason && reason != null && !reason.equals(rhs.reason)) {
                return false;
            }
            return true;
        }
    }

    /**
     * Compares the fields in declaration order, with settlDate second, and returns the first
     * nonzero comparison.
     */
    @Override
    public int compareTo(RiskUsageStatus rhs) {
        if (rhs == null) {
            return -1;
        }
        int c0 = user.compareTo(rhs.user);
        if (c0 != 0) {
            return c0;
        }
        int c1 = ComparatorUtil.compareTo(settlDate, rhs.settlDate);
        if (c1 != 0) {
            return c1;
        }
        int c2 = ComparatorUtil.compareTo(feedID, rhs.feedID);
        if (c2 != 0) {
            return c2;
        }
        int c3 = ComparatorUtil.compareTo(marketID, rhs.marketID);
        if (c3 != 0) {
            return c3;
        }
        int c4 = status.compareTo(rhs.status);
        if (c4 != 0) {
            return c4;
        }
        int c5 = reason.compareTo(rhs.reason);
        if (c5 != 0) {
            return c5;
        }
        return 0;
    }

    /**
     * settlDate is cast to int, which keeps only its low 32 bits, so dates that differ only in the
     * high bits hash alike.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        if (user != null) {
                hash = 5*hash+user.hashCode();
        }
        hash = 5*hash+(int)settlDate;
        hash = 5*hash+feedID;
        hash = 5*hash+marketID;
        hash = 5*hash+status.hashCode();
        if (reason != null) {
                hash = 5*hash+reason.hashCode();
        }
        return hash;
    }

    @Override
    public void deserializeZeroGC(ZeroGCProtoByteBuffer buffer) {
        if (user == null) { user = new MFString(); }
        buffer.getMFString(user);
        // settlDate is read as a long, between the user string and feedID, matching putLong in
        // serialize.
        settlDate = buffer.getLong();
        feedID = buffer.getInt();
        marketID = buffer.getInt();

        status = RiskStatus.get(buffer.getByte());

        if (reason == null) { reason = new MFString(); }
        buffer.getMFString(reason);
    }

    @Override
    public void serialize(ZeroGCProtoByteBuffer buffer) {

        buffer.putMFString(user);

        buffer.putLong(settlDate);

        buffer.putInt(feedID);

        buffer.putInt(marketID);

        // The written byte must be one that RiskStatus.get accepts on the reading side.
        buffer.putByte(status.val);

        buffer.putMFString(reason);
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        String pfx = "<RiskUsageStatus ";
        TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    protected void dump(TextWriter wr) {
        TextWriter.State state = wr.push("(",true);

        wr.newfield();
        wr.write_raw("user=");
        wr.write(user);

        wr.newfield();
        wr.write_raw("settlDate=");
        wr.write(settlDate);

        wr.newfield();
        wr.write_raw("feedID=");
        wr.write(feedID);

        wr.newfield();
        wr.write_raw("marketID=");
        wr.write(marketID);

        wr.newfield();
        wr.write_raw("status=");
        wr.write_raw(status.toString());

        wr.newfield();
        wr.write_raw("reason=");
        wr.write(reason);

        wr.pop(")",state);
    }
}
