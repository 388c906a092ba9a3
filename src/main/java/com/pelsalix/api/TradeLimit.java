/*
 * Describes the limits for one group: identifiers, a currency type, six decimal amounts,
 * administrative text and two warning percentages. All fifteen fields travel in one fixed order
 * shared by serialize and deserialize, with ccyType sent as a single byte. serialize writes no
 * frame and the type is -1, so the record is embedded in a message started by the caller. equals,
 * compareTo and hashCode each cover every field, and dump renders all of them for toString.
 */
package com.pelsalix.api;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.MFDecimal;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

/**
 * The {@code TradeLimit} class defines the exposure limits and warning
 * thresholds for a group, together with a throttle cap.
 *
 * @xgen
 */
final class TradeLimit implements IMessage, Comparable<TradeLimit>, Serializable {

    private static final long serialVersionUID = 1527716234L;

    /** @xgen */
    public String limitID;

    /** @xgen */
    public String groupName;

    /** @xgen */
    public int feedID;

    /** @xgen */
    public int marketID;

    /** @xgen */
    public CcyType ccyType;

    /** @xgen */
    public MFDecimal nopAmount;

    /** @xgen */
    public MFDecimal dslAmount;

    /** @xgen */
    public MFDecimal positionAmount;

    /** @xgen */
    public MFDecimal pendingAmount;

    /** @xgen */
    public MFDecimal singleAmount;

    /** @xgen */
    public MFDecimal throttleCap;

    /** @xgen */
    public String adminName;

    /** @xgen */
    public String contacts;

    /** @xgen */
    public short nopWarnPct;

    /** @xgen */
    public short dslWarnPct;

    /**
     * Returns -1 rather than a wire ID, matching serialize, which appends fields without calling
     * initializeMessage.
     */
    @Override public int getMsgType() { return -1; }

    public TradeLimit() {
        // Only this constructor presets ccyType. The field constructor takes whatever value is
        // passed, and the buffer constructor sets it from the decoded byte.
        ccyType = CcyType.MARKET;
    }

    public TradeLimit(ProtoByteBuffer buffer) { deserialize(buffer); }

    /**
     * Stores every argument as given, in the same order as the wire layout, without checks.
     * ccyType must be non-null, because serialize, hashCode and dump dereference it.
     */
    public TradeLimit(final String limitID,
                      final String groupName,
                      final int feedID,
                      final int marketID,
                      final CcyType ccyType,
                      final MFDecimal nopAmount,
                      final MFDecimal dslAmount,
                      final MFDecimal positionAmount,
                      final MFDecimal pendingAmount,
                      final MFDecimal singleAmount,
                      final MFDecimal throttleCap,
                      final String adminName,
                      final String contacts,
                      final short nopWarnPct,
                      final short dslWarnPct) {
        this.limitID = limitID;
        this.groupName = groupName;
        this.feedID = feedID;
        this.marketID = marketID;
        this.ccyType = ccyType;
        this.nopAmount = nopAmount;
        this.dslAmount = dslAmount;
        this.positionAmount = positionAmount;
        this.pendingAmount = pendingAmount;
        this.singleAmount = singleAmount;
        this.throttleCap = throttleCap;
        this.adminName = adminName;
        this.contacts = contacts;
        this.nopWarnPct = nopWarnPct;
        this.dslWarnPct = dslWarnPct;
    }

    @Override
    public boolean equals(final Object rhs) {
        if (this == rhs) return true;

        TradeLimit other = null;
        // If rhs is null, the cast succeeds and other stays null; if rhs is of another type, the
        // cast fails and is caught. Both cases end in false.
        try { other = (TradeLimit)rhs; } catch (ClassCastException ex) {}

        if (other != null) {
            do {
                // Fields are checked in declaration order, and the first mismatch returns false.
                if (limitID != other.limitID && limitID != null && !limitID.equals(other.limitID)) return false;
                if (groupName != other.groupName && groupName != null && !groupName.equals(other.groupName)) return false;
                // feedID, marketID and the two percentages are primitives, so they compare by
                // value.
                if (feedID != other.feedID) return false;
                if (marketID != other.marketID) return false;
                if (ccyType != other.ccyType && ccyType != null && !ccyType.equals(other.ccyType)) return false;
                if (nopAmount != other.nopAmount && nopAmount != null && !nopAmount.equals(other.nopAmount)) return false;
                if (dslAmount != other.dslAmount && dslAmount != null && !dslAmount.equals(other.dslAmount)) return false;
                if (positionAmount != other.positionAmount && positionAmount != null && !positionAmount.equals(other.positionAmount)) return false;
                if (pendingAmount != other.pendingAmount && pendingAmount != null && !pendingAmount.equals(other.pendingAmount)) return false;
                if (singleAmount != other.singleAmount && singleAmount != null && !singleAmount.equals(other.singleAmount)) return false;
                if (throttleCap != other.throttleCap && throttleCap != null && !throttleCap.equals(other.throttleCap)) return false;
                if (adminName != other.adminName && adminName != null && !adminName.equals(other.adminName)) return false;
                if (contacts != other.contacts && contacts != null && !contacts.equals(other.contacts)) return false;
                if (nopWarnPct != other.nopWarnPct) return false;
                if (dslWarnPct != other.dslWarnPct) return false;
                return true;
            } while (false);
        }
        return false;
    }

    @Override
    public int compareTo(final TradeLimit rhs) {
        // A null rhs sorts after this record. Otherwise fields are compared in declaration order,
        // and the first nonzero result decides.
        if (rhs == null) return -1;
        int c;
        // Every reference field on both sides must be non-null, because each one is dereferenced
        // with compareTo directly.
        do { c = limitID.compareTo(rhs.limitID); if (c != 0) return c; } while (false);
        do { c = groupName.compareTo(rhs.groupName); if (c != 0) return c; } while (false);
        // The primitive fields go through ComparatorUtil instead, since int and short have no
        // compareTo method of their own.
        do { c = ComparatorUtil.compareTo(feedID, rhs.feedID); if (c != 0) return c; } while (false);
        do { c = ComparatorUtil.compareTo(marketID, rhs.marketID); if (c != 0) return c; } while (false);
        do { c = ccyType.compareTo(rhs.ccyType); if (c != 0) return c; } while (false);
        do { c = nopAmount.compareTo(rhs.nopAmount); if (c != 0) return c; } while (false);
        do { c = dslAmount.compareTo(rhs.dslAmount); if (c != 0) return c; } while (false);
        do { c = positionAmount.compareTo(rhs.positionAmount); if (c != 0) return c; } while (false);
        do { c = pendingAmount.compareTo(rhs.pendingAmount); if (c != 0) return c; } while (false);
        do { c = singleAmount.compareTo(rhs.singleAmount); if (c != 0) return c; } while (false);
        do { c = throttleCap.compareTo(rhs.throttleCap); if (c != 0) return c; } while (false);
        do { c = adminName.compareTo(rhs.adminName); if (c != 0) return c; } while (false);
        do { c = contacts.compareTo(rhs.contacts); if (c != 0) return c; } while (false);
        do { c = ComparatorUtil.compareTo(nopWarnPct, rhs.nopWarnPct); if (c != 0) return c; } while (false);
        do { c = ComparatorUtil.compareTo(dslWarnPct, rhs.dslWarnPct); if (c != 0) return c; } while (false);
        // Zero is returned only after all fifteen comparisons tie.
        return 0;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Each step multiplies the running hash by 5 before adding, and int overflow simply wraps.
        // Skipping a null field also skips its multiply, which changes the weight of every later
        // field.
        if (limitID != null) hash = 5 * hash + limitID.hashCode();
        if (groupName != null) hash = 5 * hash + groupName.hashCode();
        hash = 5 * hash + feedID;
        hash = 5 * hash + marketID;
        // ccyType is dereferenced without a null check, so hashing requires it to be set.
        hash = 5 * hash + ccyType.hashCode();
        if (nopAmount != null) hash = 5 * hash + nopAmount.hashCode();
        if (dslAmount != null) hash = 5 * hash + dslAmount.hashCode();
        if (positionAmount != null) hash = 5 * hash + positionAmount.hashCode();
        if (pendingAmount != null) hash = 5 * hash + pendingAmount.hashCode();
        if (singleAmount != null) hash = 5 * hash + singleAmount.hashCode();
        if (throttleCap != null) hash = 5 * hash + throttleCap.hashCode();
        if (adminName != null) hash = 5 * hash + adminName.hashCode();
        if (contacts != null) hash = 5 * hash + contacts.hashCode();
        // The short percentages widen to int before they are added.
        hash = 5 * hash + nopWarnPct;
        hash = 5 * hash + dslWarnPct;
        return hash;
    }

    @Override
    public void deserialize(final ProtoByteBuffer buffer) {
        // Reads the fields in exactly the order serialize writes them. Reordering only one side
        // would misread every later field.
        limitID = buffer.getString();
        groupName = buffer.getString();
        feedID = buffer.getInt();
        marketID = buffer.getInt();
        // CcyType.get turns the single byte back into a constant; it is the counterpart of
        // ccyType.val in serialize.
        ccyType = CcyType.get(buffer.getByte());
        nopAmount = buffer.getMFDecimal();
        dslAmount = buffer.getMFDecimal();
        positionAmount = buffer.getMFDecimal();
        pendingAmount = buffer.getMFDecimal();
        singleAmount = buffer.getMFDecimal();
        throttleCap = buffer.getMFDecimal();
        adminName = buffer.getString();
        contacts = buffer.getString();
        nopWarnPct = buffer.getShort();
        dslWarnPct = buffer.getShort();
    }

    @Override
    public void serialize(final ProtoByteBuffer buffer) {
        // Appends to the caller's buffer without clearing or framing, so the enclosing message
        // controls both the position and the framing.
        buffer.putString(limitID);
        buffer.putString(groupName);
        buffer.putInt(feedID);
        buffer.putInt(marketID);
        // Sends the currency type as its byte value, so ccyType must be non-null here.
        buffer.putByte(ccyType.val);
        buffer.putMFDecimal(nopAmount);
        buffer.putMFDecimal(dslAmount);
        buffer.putMFDecimal(positionAmount);
        buffer.putMFDecimal(pendingAmount);
        buffer.putMFDecimal(singleAmount);
        buffer.putMFDecimal(throttleCap);
        buffer.putString(adminName);
        buffer.putString(contacts);
        buffer.putShort(nopWarnPct);
        buffer.putShort(dslWarnPct);
    }

    @Override
    public String toString() {
        // Wraps the output of dump in <TradeLimit ...> so the text names the record type.
        final StringBuffer buf = new StringBuffer();
        final String pfx = "<TradeLimit ";
        final TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        this.dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    public void dump(TextWriter wr) {
        TextWriter.State state = wr.push("(", true);
        wr.newfield(); wr.write_raw("limitID=");
    wr.write(limitID);
        wr.newfield(); wr.write_raw("groupName=");
    wr.write(groupName);
        wr.newfield(); wr.write_raw("feedID=");
    wr.write(feedID);
        wr.newfield(); wr.write_raw("marketID=");
    wr.write(marketID);
        wr.newfield(); wr.write_raw("ccyType=");
    // ccyType has no null branch, unlike the amounts below, so it must be set before dumping.
    wr.write_raw(ccyType.toString());
        wr.newfield(); wr.write_raw("nopAmount=");
    // A missing amount prints as the literal text null instead of failing.
    if (nopAmount != null) wr.write_raw(nopAmount.toString()); else wr.write_raw("null");
        wr.newfield(); wr.write_raw("dslAmount=");
    if (dslAmount != null) wr.write_raw(dslAmount.toString()); else wr.write_raw("null");
        wr.newfield(); wr.write_raw("positionAmount=");
    if (positionAmount != null) wr.write_raw(positionAmount.toString()); else wr.write_raw("null");
        wr.newfield(); wr.write_raw("pendingAmount=");
    if (pendingAmount != null) wr.write_raw(pendingAmount.toString()); else wr.write_raw("null");
        wr.newfield(); wr.write_raw("singleAmount=");
    if (singleAmount != null) wr.write_raw(singleAmount.toString()); else wr.write_raw("null");
        wr.newfield(); wr.write_raw("throttleCap=");
    if (throttleCap != null) wr.write_raw(throttleCap.toString()); else wr.write_raw("null");
        wr.newfield(); wr.write_raw("adminName=");
    wr.write(adminName);
        wr.newfield(); wr.write_raw("contacts=");
    wr.write(contacts);
        wr.newfield(); wr.write_raw("nopWarnPct=");
    wr.write(nopWarnPct);
        wr.newfield(); wr.write_raw("dslWarnPct=");
    wr.write(dslWarnPct);
        // Pops with the state that push returned, so the writer's nesting is restored for any
        // enclosing dump.
        wr.pop(")", state);
    }

}
