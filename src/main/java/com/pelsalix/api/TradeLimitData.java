/*
 * Holds one trade-limit data record: a client data ID, four arrays of nested records (limits,
 * states, hierarchy entries and market rates), a count of messages still to come and a snapshot
 * flag. serialize and deserialize walk the fields in one fixed order, writing each array as a
 * length followed by each element's own serialized form, so the two methods must change together.
 * equals, compareTo and hashCode visit the fields in that same order. toString delegates to dump,
 * which renders every field through a TextWriter. serialize writes into the caller's buffer as it
 * stands, without clearing it or adding a message ID.
 */
package com.pelsalix.api;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;
import java.util.Arrays;

/**
 * The contents of a TradeLimitDataMessage.
 */
final class TradeLimitData implements IMessage, Comparable<TradeLimitData>, Serializable {
    private static final long serialVersionUID = 1527716234L;

    /**
     * Written first on the wire; compareTo dereferences it, so it must be non-null whenever
     * instances are ordered.
     */
    public String clDataID;

    /**
     * Limits for all groups
     */
    public TradeLimit[] groupLimits;

    /**
     * Limit state for all groups
     */
    public TradeState[] groupStates;

    /**
     * Hierarchy for this user
     */
    public TradeHierarchy[] userHierarchy;

    /**
     * Fourth and last array on the wire; like the other three it is sent as a length followed by
     * each element.
     */
    public MarketRate[] marketRates;

    /**
     * The number of messages that follow this one.
     */
    public int numRemainingMessages;

    /**
     * Is this a snapshot or delta?
     */
    public boolean isSnapshot;

    /**
     * Returns -1 rather than a message ID; serialize here never calls initializeMessage, so no ID
     * is written for this type.
     */
    public int getMsgType() {
        return -1;
    }

    /**
     * Leaves every field at its Java default: null ID and arrays, 0 remaining and snapshot false.
     * serialize writes each null array as length 0.
     */
    public TradeLimitData() {
    }

    /**
     * Fills every field from the buffer's current position, in the order given in deserialize.
     */
    public TradeLimitData(ProtoByteBuffer buffer) {
        deserialize(buffer);
    }

    /**
     * Stores the caller's arrays by reference, so later changes to those arrays show through this
     * object.
     */
    public TradeLimitData(final String clDataID, final TradeLimit[] groupLimits, 
            final TradeState[] groupStates, final TradeHierarchy[] userHierarchy, 
            final MarketRate[] marketRates, final int numRemainingMessages, final boolean isSnapshot) {
        this.clDataID = clDataID;
        this.groupLimits = groupLimits;
        this.groupStates = groupStates;
        this.userHierarchy = userHierarchy;
        this.marketRates = marketRates;
        this.numRemainingMessages = numRemainingMessages;
        this.isSnapshot = isSnapshot;
    }

    @Override
    public boolean equals(Object rhs) {
        if (this == rhs) {
            return true;
        }
        // Casting null yields null, and a cast to another type is caught, so both cases leave
        // other null and fall through to return false.
        TradeLimitData other = null;
        try {
            other = (TradeLimitData) rhs;
        } catch (ClassCastException ex) {}
        if (other != null) {
            if (clDataID != other.clDataID && clDataID != null && !clDataID.equals(other.clDataID)) {
                return false;
            }
            // Arrays.equals treats two null arrays as equal and otherwise needs equal lengths and
            // element-wise equals, so order matters: [a,b] and [b,a] differ.
            if (!Arrays.equals(groupLimits, other.groupLimits)) {
                return false;
            }
            if (!Arrays.equals(groupStates, other.groupStates)) {
                return false;
            }
            if (!Arrays.equals(userHierarchy, other.userHierarchy)) {
                return false;
            }
            if (!Arrays.equals(marketRates, other.marketRates)) {
                return false;
            }
            if (numRemainingMessages != other.numRemainingMessages) {
                return false;
            }
            if (isSnapshot != other.isSnapshot) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Orders field by field in wire order and returns the first nonzero result; a null rhs gives
     * -1, which places non-null instances first. clDataID, every array and every array element
     * must be non-null here, or a NullPointerException is thrown.
     */
    public int compareTo(final TradeLimitData rhs) {
        if (rhs == null) {
            return -1;
        }
        // Compare the clDataID;
        int c0 = clDataID.compareTo(rhs.clDataID);
        if (c0 != 0) {
            return c0;
        }
        // Compare the groupLimits;
        for (int i = 0; i < groupLimits.length && i < rhs.groupLimits.length; i++) {
            int c1 = groupLimits[i].compareTo(rhs.groupLimits[i]);
            if (c1 != 0) {
                return c1;
            }
        }
        // Reached only when the elements up to the shorter array's length all tie pairwise; then
        // the lengths decide, so [a,b] against [a] ties at index 0 and is settled by 2 versus 1.
        int l1 = ComparatorUtil.compareTo(groupLimits.length, rhs.groupLimits.length);
        if (l1 != 0) {
            return l1;
        }
        // Compare the groupStates;
        for (int i = 0; i < groupStates.length && i < rhs.groupStates.length; i++) {
            int c2 = groupStates[i].compareTo(rhs.groupStates[i]);
            if (c2 != 0) {
                return c2;
            }
        }
        int l2 = ComparatorUtil.compareTo(groupStates.length, rhs.groupStates.length);
        if (l2 != 0) {
            return l2;
        }
        // Compare the userHierarchy;
        for (int i = 0; i < userHierarchy.length && i < rhs.userHierarchy.length; i++) {
            int c3 = userHierarchy[i].compareTo(rhs.userHierarchy[i]);
            if (c3 != 0) {
                return c3;
            }
        }
        int l3 = ComparatorUtil.compareTo(userHierarchy.length, rhs.userHierarchy.length);
        if (l3 != 0) {
            return l3;
        }
        // Compare the marketRates;
        for (int i = 0; i < marketRates.length && i < rhs.marketRates.length; i++) {
            int c4 = marketRates[i].compareTo(rhs.marketRates[i]);
            if (c4 != 0) {
                return c4;
            }
        }
        int l4 = ComparatorUtil.compareTo(marketRates.length, rhs.marketRates.length);
        if (l4 != 0) {
            return l4;
        }
        // Compare the numRemainingMessages;
        int c5 = ComparatorUtil.compareTo(numRemainingMessages, rhs.numRemainingMessages);
        // The two scalar fields only break ties between instances whose ID and four arrays all
        // match.
        if (c5 != 0) {
            return c5;
        }
        // Compare the isSnapshot;
        int c6 = ComparatorUtil.compareTo(isSnapshot, rhs.isSnapshot);
        if (c6 != 0) {
            return c6;
        }
        return 0;
    }

    /**
     * Folds each part into h as h*5 + part, skipping a null ID or null array entirely. Example: an
     * ID hashing to 3, one limit hashing to 2, the other arrays null, 1 remaining and isSnapshot
     * true give 3, 17, 86, then 431. A null array and an empty array add nothing alike, elements
     * must be non-null, and overflow wraps in int arithmetic.
     */
    public int hashCode() {
        int h = 0;
        if (clDataID != null) {
            h = h * 5 + clDataID.hashCode();
        }
        if (groupLimits != null) {
            for (int i = 0; i < groupLimits.length; i++) {
                h = h * 5 + groupLimits[i].hashCode();
            }
        }
        if (groupStates != null) {
            for (int i = 0; i < groupStates.length; i++) {
                h = h * 5 + groupStates[i].hashCode();
            }
        }
        if (userHierarchy != null) {
            for (int i = 0; i < userHierarchy.length; i++) {
                h = h * 5 + userHierarchy[i].hashCode();
            }
        }
        if (marketRates != null) {
            for (int i = 0; i < marketRates.length; i++) {
                h = h * 5 + marketRates[i].hashCode();
            }
        }
        h = h * 5 + numRemainingMessages;
        h = h * 5 + (isSnapshot ? 1 : 0);
        return h;
    }

    /**
     * Reads in exactly the order serialize writes: ID, then each array as a length and that many
     * elements, then the count and the flag. Each array is built fresh, so a zero length yields an
     * empty array, never null.
     */
    public void deserialize(ProtoByteBuffer buffer) {
        clDataID = buffer.getString();
        // groupLimits
        int groupLimitsSize = buffer.getLength();
        groupLimits = new TradeLimit[groupLimitsSize];
        for (int groupLimitsIndx = 0; groupLimitsIndx < groupLimitsSize; groupLimitsIndx++) {
            // Each element reads its own fields from the shared buffer, advancing it so the next
            // element or array starts where this one ended.
            TradeLimit currentTradeLimit = new TradeLimit();
            currentTradeLimit.deserialize(buffer);
            this.groupLimits[groupLimitsIndx] = currentTradeLimit;
        }
        // groupStates
        int groupStatesSize = buffer.getLength();
        groupStates = new TradeState[groupStatesSize];
        for (int groupStatesIndx = 0; groupStatesIndx < groupStatesSize; groupStatesIndx++) {
            TradeState currentTradeState = new TradeState();
            currentTradeState.deserialize(buffer);
            this.groupStates[groupStatesIndx] = currentTradeState;
        }
        // userHierarchy
        int userHierarchySize = buffer.getLength();
        userHierarchy = new TradeHierarchy[userHierarchySize];
        for (int userHierarchyIndx = 0; userHierarchyIndx < userHierarchySize; userHierarchyIndx++) {
            TradeHierarchy currentTradeHierarchy = new TradeHierarchy();
            currentTradeHierarchy.deserialize(buffer);
            this.userHierarchy[userHierarchyIndx] = currentTradeHierarchy;
        }
        // marketRates
        int marketRatesSize = buffer.getLength();
        marketRates = new MarketRate[marketRatesSize];
        for (int marketRatesIndx = 0; marketRatesIndx < marketRatesSize; marketRatesIndx++) {
            MarketRate currentMarketRate = new MarketRate();
            currentMarketRate.deserialize(buffer);
            this.marketRates[marketRatesIndx] = currentMarketRate;
        }
        // numRemainingMessages
        numRemainingMessages = buffer.getInt();
        // isSnapshot
        isSnapshot = buffer.getBoolean();
    }

    /**
     * Writes at the buffer's current state with no clear or initializeMessage, so the caller owns
     * any framing around it. A null array goes out as length 0 and comes back from deserialize as
     * an empty array; array elements must be non-null.
     */
    public void serialize(ProtoByteBuffer buffer) {
        buffer.putString(clDataID);
        // groupLimits
        if (groupLimits == null) {
            buffer.putLength(0);
        } else {
            buffer.putLength(groupLimits.length);
            for (int i = 0; i < groupLimits.length; i++) {
                groupLimits[i].serialize(buffer);
            }
        }
        // groupStates
        if (groupStates == null) {
            buffer.putLength(0);
        } else {
            buffer.putLength(groupStates.length);
            for (int i = 0; i < groupStates.length; i++) {
                groupStates[i].serialize(buffer);
            }
        }
        // userHierarchy
        if (userHierarchy == null) {
            buffer.putLength(0);
        } else {
            buffer.putLength(userHierarchy.length);
            for (int i = 0; i < userHierarchy.length; i++) {
                userHierarchy[i].serialize(buffer);
            }
        }
        // marketRates
        if (marketRates == null) {
            buffer.putLength(0);
        } else {
            buffer.putLength(marketRates.length);
            for (int i = 0; i < marketRates.length; i++) {
                marketRates[i].serialize(buffer);
            }
        }
        // numRemainingMessages
        buffer.putInt(numRemainingMessages);
        // isSnapshot
        buffer.putBoolean(isSnapshot);
    }

    /**
     * Wraps dump's output between "<TradeLimitData " and ">" using a fresh TextWriter over a local
     * buffer.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        String pfx = "<TradeLimitData ";
        TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    /**
     * Each push returns a State that must be passed to the matching pop, so the output nests: the
     * whole record in parentheses and each array in brackets. A null array prints as empty
     * brackets, a null element as NULL, and each element prints through its own dump into the same
     * writer.
     */
    public void dump(TextWriter wr) {
        TextWriter.State state = wr.push("(", false);
        // clDataID
        wr.newfield();
        wr.write_raw("clDataID=");
        wr.write(this.clDataID);
        // groupLimits
        wr.newfield();
        wr.write_raw("groupLimits=");
        TextWriter.State groupLimitsState = wr.push("[", false);
        if (this.groupLimits != null) {
            for (TradeLimit item : this.groupLimits) {
                wr.newfield();
                if (item != null) {
                    item.dump(wr);
                } else {
                    wr.write_raw("NULL");
                }
            }
        }
        wr.pop("]", groupLimitsState);
        // groupStates
        wr.newfield();
        wr.write_raw("groupStates=");
        TextWriter.State groupStatesState = wr.push("[", false);
        if (this.groupStates != null) {
            for (TradeState item : this.groupStates) {
                wr.newfield();
                if (item != null) {
                    item.dump(wr);
                } else {
                    wr.write_raw("NULL");
                }
            }
        }
        wr.pop("]", groupStatesState);
        // userHierarchy
        wr.newfield();
        wr.write_raw("userHierarchy=");
        TextWriter.State userHierarchyState = wr.push("[", false);
        if (this.userHierarchy != null) {
            for (TradeHierarchy item : this.userHierarchy) {
                wr.newfield();
                if (item != null) {
                    item.dump(wr);
                } else {
                    wr.write_raw("NULL");
                }
            }
        }
        wr.pop("]", userHierarchyState);
        // marketRates
        wr.newfield();
        wr.write_raw("marketRates=");
        TextWriter.State marketRatesState = wr.push("[", false);
        if (this.marketRates != null) {
            for (MarketRate item : this.marketRates) {
                wr.newfield();
                if (item != null) {
                    item.dump(wr);
                } else {
                    wr.write_raw("NULL");
                }
            }
        }
        wr.pop("]", marketRatesState);
        // numRemainingMessages
        wr.newfield();
        wr.write_raw("numRemainingMessages=");
        wr.write(this.numRemainingMessages);
        // isSnapshot
        wr.newfield();
        wr.write_raw("isSnapshot=");
        wr.write(this.isSnapshot);
        wr.pop(")", state);
    }
}
