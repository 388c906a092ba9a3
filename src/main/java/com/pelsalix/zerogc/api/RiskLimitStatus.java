/*
 * Holds one risk-limit result (a group name, feed and market numbers, a status and a reason) as a
 * reusable record that is read from and written to a ZeroGCProtoByteBuffer with no message header
 * of its own. Once the MFString objects exist, deserializeZeroGC refills them on every call and
 * deepCopy copies into them, so one instance can be filled again and again. serialize and
 * deserializeZeroGC must keep the same field order: group, feedID, marketID, a one-byte status,
 * then reason. equals, hashCode and compareTo all work over these five fields.
 */
package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.RiskStatus;
import java.io.Serializable;

public final class RiskLimitStatus implements IMessage, Comparable<RiskLimitStatus>, Serializable {

    private static final long serialVersionUID = 1523549043L;

    public MFString group;
    public int feedID;
    public int marketID;
    public RiskStatus status;
    public MFString reason;

    /**
     * Returns -1 instead of a message ID; this type's serialize writes bare fields with no
     * initializeMessage call, unlike RiskResponseMessage.
     */
    @Override
    public int getMsgType() {
        return -1;
    }

    public RiskLimitStatus() {
        // The no-arg constructor leaves group and reason null; deserializeZeroGC and deepCopy
        // allocate them, but compareTo dereferences them and will throw on a fresh instance.
        status = RiskStatus.SUCCESS;
    }

    /**
     * Reads every field from the buffer's current position; group and reason start null here, so
     * deserializeZeroGC allocates them.
     */
    protected RiskLimitStatus(ZeroGCProtoByteBuffer buffer) {
        deserializeZeroGC(buffer);
    }

    /**
     * Stores the given references as they are, without copying, so the caller's MFString objects
     * become this instance's fields.
     */
    public RiskLimitStatus(MFString group, int feedID, int marketID, RiskStatus status, MFString reason) {
        this.group = group;
        this.feedID = feedID;
        this.marketID = marketID;
        this.status = status;
        this.reason = reason;
    }


    /**
     * Copies into the existing group and reason objects instead of sharing them, allocating them
     * first if this instance does not hold them yet.
     */
    public void deepCopy(RiskLimitStatus src) {
        if (group == null) { group = new MFString(); }
        group.deepCopy(src.group);
        feedID = src.feedID;
        marketID = src.marketID;
        status = src.status;
        if (reason == null) { reason = new MFString(); }
        reason.deepCopy(src.reason);
    }

    @Override
    public boolean equals(Object rhsAsObject) {
        if (this == rhsAsObject) {
            return true;
        } else {
            RiskLimitStatus rhs = null;
            try {
                rhs = (RiskLimitStatus)rhsAsObject;
            } catch (ClassCastException e) { }

            if (rhs == null) {
                return false;
            }

            // Null-tolerant field test: two null fields match, and a null field matches only a
            // null field.
            if (group != rhs.group && (group == null || !group.equals(rhs.group))) {
                return false;
            }
            if (feedID != rhs.feedID) return false;
            if (marketID != rhs.marketID) return false;
            if (status != rhs.status && (status == null || !status.equals(rhs.status))) {
                return false;
            }
            if (reason != rhs.reason && (reason == null || !reason.equals(rhs.reason))) {
                return false;
            }
            return true;
        }
    }

    /**
     * Orders by group, then feedID, then marketID, then status, then reason, and returns the first
     * nonzero result; a null rhs gives -1.
     */
    @Override
    public int compareTo(RiskLimitStatus rhs) {
        if (rhs == null) {
            return -1;
        }
        int c0 = group.compareTo(rhs.group);
        if (c0 != 0) {
            return c0;
        }
        int c1 = ComparatorUtil.compareTo(feedID, rhs.feedID);
        if (c1 != 0) {
            return c1;
        }
        int c2 = ComparatorUtil.compareTo(marketID, rhs.marketID);
        if (c2 != 0) {
            return c2;
        }
        int c3 = status.compareTo(rhs.status);
        if (c3 != 0) {
            return c3;
        }
        int c4 = reason.compareTo(rhs.reason);
        if (c4 != 0) {
            return c4;
        }
        return 0;
    }

    /**
     * Folds the fields into a base-5 polynomial in int arithmetic and skips null strings; for
     * example, with group and reason null, feedID 2 and marketID 3, hash goes 0 to 2 to 13, then
     * becomes 65 plus status's hash. Overflow wraps.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        if (group != null) {
                hash = 5*hash+group.hashCode();
        }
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
        if (group == null) { group = new MFString(); }
        buffer.getMFString(group);
        feedID = buffer.getInt();
        marketID = buffer.getInt();

        // Status arrives as one byte and is mapped back through RiskStatus.get, so it must match
        // the status.val byte that serialize writes.
        status = RiskStatus.get(buffer.getByte());

        if (reason == null) { reason = new MFString(); }
        buffer.getMFString(reason);
    }

    /**
     * Writes fields in exactly the order deserializeZeroGC reads them; changing one side without
     * the other misaligns every later field in the buffer.
     */
    @Override
    public void serialize(ZeroGCProtoByteBuffer buffer) {

        buffer.putMFString(group);

        buffer.putInt(feedID);

        buffer.putInt(marketID);

        buffer.putByte(status.val);

        buffer.putMFString(reason);
    }

    /**
     * Builds a fresh buffer and writer on each call and wraps dump's bracketed field list as
     * "<RiskLimitStatus (...)>".
     */
    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        String pfx = "<RiskLimitStatus ";
        TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    /**
     * Kept separate from toString so an enclosing type can write this record inline into its own
     * writer, as RiskResponse.dump does for each list item.
     */
    protected void dump(TextWriter wr) {
        TextWriter.State state = wr.push("(",true);

        wr.newfield();
        wr.write_raw("group=");
        wr.write(group);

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
