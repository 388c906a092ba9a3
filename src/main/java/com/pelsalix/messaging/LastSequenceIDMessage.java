/*
 * Carries a feed ID, an original feed ID, a sequence ID and a variable-length array of
 * UserSequenceID entries as a framed message of type 53313. serialize clears the buffer and opens
 * a frame with that ID. It then writes the array length, each element and the three ints, and
 * finalizes the frame. deserialize reads the same body in the same order. equals, hashCode and
 * compareTo cover the array and all three ints, and the array takes priority in ordering.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.UserSequenceID;
import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;
import java.util.Arrays;

public final class LastSequenceIDMessage implements IMessage, Comparable<LastSequenceIDMessage>, Serializable {
    

    public int               feedID;
    public int               origFeedID;
    public int               sequenceID;
    /**
     * May be null in memory, but on the wire it always becomes a length followed by that many
     * elements.
     */
    public UserSequenceID[]  feedSeqIDs;

    // version for Java Serializer
    private static final long serialVersionUID = 1527716234L;

    /**
     * Passed to initializeMessage by serialize and returned by getMsgType, so both must keep using
     * this constant.
     */
    static public final int  ID = 53313;

    @Override
    public int getMsgType() {
        return LastSequenceIDMessage.ID;
    }

    public LastSequenceIDMessage() {
    }

    protected LastSequenceIDMessage(ProtoByteBuffer buffer) {
        deserialize(buffer);
    }

    /**
     * Private, so outside callers use the no-argument constructor and set the public fields.
     */
    private LastSequenceIDMessage(UserSequenceID[] feedSeqIDs, int feedID, int origFeedID, int sequenceID) {
        this.feedSeqIDs = feedSeqIDs;
        this.feedID = feedID;
        this.origFeedID = origFeedID;
        this.sequenceID = sequenceID;
    }

    @Override
    public boolean equals(Object rhs) {
        if (this == rhs) return true;
        LastSequenceIDMessage other = null;
        try { other =(LastSequenceIDMessage) rhs; }
        catch (ClassCastException ex) { }
        if (other != null) {
            // Arrays.equals compares element by element with each UserSequenceID's equals, and
            // treats two null arrays as equal.
            if (!Arrays.equals(feedSeqIDs, other.feedSeqIDs)) return false;
            if (feedID != other.feedID) return false;
            if (origFeedID != other.origFeedID) return false;
            if (sequenceID != other.sequenceID) return false;
            return true;
        }
        return false;
    }

    @Override
    public int compareTo(LastSequenceIDMessage rhs) {
        if (rhs == null) return -1;
        // Compares only the overlapping prefix first, and the first differing element decides the
        // result.
        int common = Math.min(feedSeqIDs.length, rhs.feedSeqIDs.length);
        for(int i = 0; i < common; i++) {
            int c0 = feedSeqIDs[i].compareTo(rhs.feedSeqIDs[i]);
            if (c0 != 0) return c0;
        }
        // a shorter array sorts before a longer one with the same prefix
        int cLen = ComparatorUtil.compareTo(feedSeqIDs.length, rhs.feedSeqIDs.length);
        if (cLen != 0) return cLen;
        // The ints are compared only after the arrays tie, in the order feedID, origFeedID,
        // sequenceID.
        int c1 = ComparatorUtil.compareTo(feedID, rhs.feedID);
        if (c1 != 0) return c1;
        int c2 = ComparatorUtil.compareTo(origFeedID, rhs.origFeedID);
        if (c2 != 0) return c2;
        int c3 = ComparatorUtil.compareTo(sequenceID, rhs.sequenceID);
        if (c3 != 0) return c3;
        return 0;
    }

    @Override
    public int hashCode() {
        // With a null or empty array, feedID 1, origFeedID 2 and sequenceID 3, the fold goes 1,
        // then 5*1+2 = 7, then 5*7+3 = 38.
        int hash = 0;
        if (feedSeqIDs != null) {
            for(int i = 0; i < feedSeqIDs.length; i++) {
                hash= 5*hash+feedSeqIDs[i].hashCode();
            }
        }
        hash= 5*hash+feedID;
        hash= 5*hash+origFeedID;
        hash= 5*hash+sequenceID;
        return hash;
    }

    @Override
    public void deserialize(ProtoByteBuffer buffer) {
        // The length prefix sizes a fresh array, so the previous array is replaced, not reused. A
        // length of 0 gives an empty array, never null.
        int feedSeqIDsSize = buffer.getLength();
        feedSeqIDs = new UserSequenceID[feedSeqIDsSize];
        for(int feedSeqIDsIndx = 0; feedSeqIDsIndx < feedSeqIDsSize; feedSeqIDsIndx++) {
            UserSequenceID currentUserSequenceID = new UserSequenceID();
            currentUserSequenceID.deserialize(buffer);
            feedSeqIDs[feedSeqIDsIndx] = currentUserSequenceID;
        }
        feedID = buffer.getInt();
        origFeedID = buffer.getInt();
        sequenceID = buffer.getInt();
    }

    @Override
    public void serialize(ProtoByteBuffer buffer) {
        // The body writes must stay between initializeMessage and finalizeMessage, in the exact
        // order deserialize reads them.
        buffer.clear();
        buffer.initializeMessage(LastSequenceIDMessage.ID);
        // A null array is written as length 0, so it reads back as an empty array. Arrays.equals
        // does not treat that as equal to null.
        if (feedSeqIDs == null) {
            buffer.putLength(0);
        } else {
            buffer.putLength(feedSeqIDs.length);
            for(int i = 0; i < feedSeqIDs.length; i++) {
                feedSeqIDs[i].serialize(buffer);
            }
        }
        buffer.putInt(feedID);
        buffer.putInt(origFeedID);
        buffer.putInt(sequenceID);
        buffer.finalizeMessage();
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        String pfx = "<LastSequenceIDMessage ";
        TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    protected void dump(TextWriter wr) {
        // Elements go inside square brackets, each through its own dump, with NULL for a null
        // entry.
        TextWriter.State state = wr.push("(", false);
        wr.newfield();
        wr.write_raw("feedSeqIDs=");
        TextWriter.State arrayState = wr.push("[", false);
        if (feedSeqIDs != null) {
            for (UserSequenceID item : feedSeqIDs) {
                wr.newfield();
                if (item != null) item.dump(wr); else wr.write_raw("NULL");
            }
        }
        wr.pop("]", arrayState);
        wr.newfield();
        wr.write_raw("feedID=");
        wr.write(feedID);
        wr.newfield();
        wr.write_raw("origFeedID=");
        wr.write(origFeedID);
        wr.newfield();
        wr.write_raw("sequenceID=");
        wr.write(sequenceID);
        wr.pop(")", state);
    }

}
