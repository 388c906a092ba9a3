/*
 * Defines message type 64019, which holds one TradeLimitData plus two arrays of IDNamePair, one
 * for groups and one for users. serialize writes contents, then the group count and each group
 * pair, then the user count and each user pair, all between initializeMessage and finalizeMessage.
 * deserialize reads the same sequence back, so the two methods must change together. equals,
 * hashCode and compareTo walk the same three fields in the same order. toString and dump render a
 * bracketed text form through TextWriter.
 */
package com.pelsalix.api;

import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Carries trade limit data together with the group and user ID/name pairs.
 */
public final class TradeLimitDataMessage implements IMessage, Comparable<TradeLimitDataMessage>, Serializable {
    private static final long serialVersionUID = 1527716234L;

    /**
     * Returned by getMsgType and passed to initializeMessage, so it is the type code placed in
     * every serialized buffer.
     */
    public static final int ID = 64019;

    public TradeLimitData contents;
    public IDNamePair[] groupIDNamePairs;
    public IDNamePair[] userIDNamePairs;

    public int getMsgType() {
        return ID;
    }

    public TradeLimitDataMessage() {
    }

    /**
     * deserialize reads no header itself and starts straight at the contents block, so the buffer
     * must already be positioned there.
     */
    public TradeLimitDataMessage(ProtoByteBuffer buffer) {
        deserialize(buffer);
    }

    private TradeLimitDataMessage(final TradeLimitData contents, final IDNamePair[] groupIDNamePairs, 
            final IDNamePair[] userIDNamePairs) {
        this.contents = contents;
        this.groupIDNamePairs = groupIDNamePairs;
        this.userIDNamePairs = userIDNamePairs;
    }

    @Override
    public boolean equals(Object rhs) {
        if (this == rhs) {
            return true;
        }
        // A failed cast leaves other null, and a null rhs casts to null, so either case falls
        // through to return false.
        TradeLimitDataMessage other = null;
        try {
            other = (TradeLimitDataMessage) rhs;
        } catch (ClassCastException ex) {}
        if (other != null) {
            // Contents count as different only when this.contents is non-null and not equal to the
            // other's; the two cases of identical references and a null this.contents skip the
            // check.
            if (contents != other.contents && contents != null && !contents.equals(other.contents)) {
                return false;
            }
            // Arrays.equals matches lengths and then elements pairwise with equals; two null
            // arrays count as equal.
            if (!Arrays.equals(groupIDNamePairs, other.groupIDNamePairs)) {
                return false;
            }
            if (!Arrays.equals(userIDNamePairs, other.userIDNamePairs)) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * A non-null message orders before null. Otherwise contents decide first, then group pairs
     * index by index, then user pairs; the first non-zero result wins, and the loops run over this
     * object's array lengths.
     */
    public int compareTo(final TradeLimitDataMessage rhs) {
        if (rhs == null) {
            return -1;
        }
        // Compare the contents;
        int c0 = contents.compareTo(rhs.contents);
        if (c0 != 0) {
            return c0;
        }
        // Compare the groupIDNamePairs;
        for (int i = 0; i < groupIDNamePairs.length; i++) {
            int c1 = groupIDNamePairs[i].compareTo(rhs.groupIDNamePairs[i]);
            if (c1 != 0) {
                return c1;
            }
        }
        // Compare the userIDNamePairs;
        for (int i = 0; i < userIDNamePairs.length; i++) {
            int c2 = userIDNamePairs[i].compareTo(rhs.userIDNamePairs[i]);
            if (c2 != 0) {
                return c2;
            }
        }
        return 0;
    }

    public int hashCode() {
        // Each present value is folded in as h = h * 5 + hash, in field order. For example,
        // contents hashing to 2 and one group pair hashing to 3 give (0 * 5 + 2) * 5 + 3 = 13. A
        // null array adds nothing, just like an empty array.
        int h = 0;
        if (contents != null) {
            h = h * 5 + contents.hashCode();
        }
        if (groupIDNamePairs != null) {
            for (int i = 0; i < groupIDNamePairs.length; i++) {
                h = h * 5 + groupIDNamePairs[i].hashCode();
            }
        }
        if (userIDNamePairs != null) {
            for (int i = 0; i < userIDNamePairs.length; i++) {
                h = h * 5 + userIDNamePairs[i].hashCode();
            }
        }
        return h;
    }

    public void deserialize(ProtoByteBuffer buffer) {
        // contents
        contents = new TradeLimitData();
        contents.deserialize(buffer);
        // groupIDNamePairs
        int groupIDNamePairsSize = buffer.getLength();
        groupIDNamePairs = new IDNamePair[groupIDNamePairsSize];
        for (int groupIDNamePairsIndx = 0; groupIDNamePairsIndx < groupIDNamePairsSize; groupIDNamePairsIndx++) {
            IDNamePair currentIDNamePair = new IDNamePair();
            currentIDNamePair.deserialize(buffer);
            this.groupIDNamePairs[groupIDNamePairsIndx] = currentIDNamePair;
        }
        // userIDNamePairs
        int userIDNamePairsSize = buffer.getLength();
        userIDNamePairs = new IDNamePair[userIDNamePairsSize];
        for (int userIDNamePairsIndx = 0; userIDNamePairsIndx < userIDNamePairsSize; userIDNamePairsIndx++) {
            IDNamePair currentIDNamePair = new IDNamePair();
            currentIDNamePair.deserialize(buffer);
            this.userIDNamePairs[userIDNamePairsIndx] = currentIDNamePair;
        }
    }

    public void serialize(ProtoByteBuffer buffer) {
        // Clearing first leaves the buffer holding only this message.
        buffer.clear();
        buffer.initializeMessage(ID);
        // contents
        if (contents == null) {
            // A default TradeLimitData stands in for null so that a reader always finds a contents
            // block before the counts.
            new TradeLimitData().serialize(buffer);
        } else {
            contents.serialize(buffer);
        }
        // groupIDNamePairs
        if (groupIDNamePairs == null) {
            // A null array is written as count 0, so it reads back as an empty array.
            buffer.putLength(0);
        } else {
            buffer.putLength(groupIDNamePairs.length);
            for (int i = 0; i < groupIDNamePairs.length; i++) {
                groupIDNamePairs[i].serialize(buffer);
            }
        }
        // userIDNamePairs
        if (userIDNamePairs == null) {
            buffer.putLength(0);
        } else {
            buffer.putLength(userIDNamePairs.length);
            for (int i = 0; i < userIDNamePairs.length; i++) {
                userIDNamePairs[i].serialize(buffer);
            }
        }
        // Closes the message opened by initializeMessage and must follow the last field written.
        buffer.finalizeMessage();
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        String pfx = "<TradeLimitDataMessage ";
        // The dump output is wrapped between "<TradeLimitDataMessage " and ">".
        TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    public void dump(TextWriter wr) {
        // Each push returns a State that must go to the matching pop, so the brackets nest: "("
        // around all fields and "[" around each array. Null contents print nothing after
        // "contents=", and a null element prints NULL.
        TextWriter.State state = wr.push("(", false);
        // contents
        wr.newfield();
        wr.write_raw("contents=");
        if (this.contents != null) {
            this.contents.dump(wr);
        }
        // groupIDNamePairs
        wr.newfield();
        wr.write_raw("groupIDNamePairs=");
        TextWriter.State groupIDNamePairsState = wr.push("[", false);
        if (this.groupIDNamePairs != null) {
            for (IDNamePair item : this.groupIDNamePairs) {
                wr.newfield();
                if (item != null) {
                    item.dump(wr);
                } else {
                    wr.write_raw("NULL");
                }
            }
        }
        wr.pop("]", groupIDNamePairsState);
        // userIDNamePairs
        wr.newfield();
        wr.write_raw("userIDNamePairs=");
        TextWriter.State userIDNamePairsState = wr.push("[", false);
        if (this.userIDNamePairs != null) {
            for (IDNamePair item : this.userIDNamePairs) {
                wr.newfield();
                if (item != null) {
                    item.dump(wr);
                } else {
                    wr.write_raw("NULL");
                }
            }
        }
        wr.pop("]", userIDNamePairsState);
        wr.pop(")", state);
    }
}
