/*
 * Reports sequence positions: an array of UserSequenceID entries plus three int identifiers,
 * framed under its ID type code. serialize writes a length prefix, then each entry through
 * UserSequenceID.serialize, then the three ints. deserialize reads the length, builds that many
 * UserSequenceID objects from the buffer, then reads the ints. A null array therefore goes out as
 * length 0 and comes back as an empty array. equals compares the array with Arrays.equals, and
 * compareTo and hashCode walk the array before the ints.
 */
package com.pelsalix.api;

import java.util.Arrays;

final
class LastSequenceIDMessage
    implements IMessage, Comparable<LastSequenceIDMessage>, java.io.Serializable
{
    private static final long serialVersionUID = 1527787053L;
    
    /**
     * Sent with a length prefix; null and empty both serialize as a count of 0.
     */
    public UserSequenceID[] feedSeqIDs;
    
    public int feedID;
    
    public int origFeedID;
    
    public int sequenceID;
    
    public static final int ID = 0xD041;
    
    public int getMsgType() {
        return ID;
    }
    
    public LastSequenceIDMessage() {
    }
    
    protected LastSequenceIDMessage(ProtoByteBuffer buffer) {
        deserialize(buffer);
    }
    
    private LastSequenceIDMessage(UserSequenceID[] feedSeqIDs, int feedID, int origFeedID,
            int sequenceID) {
        this.feedSeqIDs = feedSeqIDs;
        this.feedID = feedID;
        this.origFeedID = origFeedID;
        this.sequenceID = sequenceID;
    }
    
    @Override
    public boolean equals(Object rhs) {
        if (this == rhs)
            return true;
        LastSequenceIDMessage other = null;
        try {
            other = (LastSequenceIDMessage) rhs;
        } catch (ClassCastException ex) {
        }
        if (other != null) {
            // Arrays.equals holds when both arrays are null, or when they have the same length and
            // pairwise-equal elements. A null array and an empty one therefore differ here even
            // though they serialize the same.
            if (!Arrays.equals(this.feedSeqIDs, other.feedSeqIDs)) {
                return false;
            }
            if (this.feedID != other.feedID) {
                return false;
            }
            if (this.origFeedID != other.origFeedID) {
                return false;
            }
            if (this.sequenceID != other.sequenceID) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }
    
    public int compareTo(LastSequenceIDMessage rhs) {
        if (rhs == null)
            return -1;
        // Compares elements over the shared prefix, then by length; a null array sorts before any
        // non-null array.
        if (this.feedSeqIDs != rhs.feedSeqIDs) {
            if (this.feedSeqIDs == null)
                return -1;
            if (rhs.feedSeqIDs == null)
                return 1;
            // Example: [a, b] against [a, b, c] with equal a and b. The loop runs twice without a
            // difference, and the length step decides.
            int n = Math.min(this.feedSeqIDs.length, rhs.feedSeqIDs.length);
            for (int i = 0; i < n; i++) {
                int c0 = this.feedSeqIDs[i].compareTo(rhs.feedSeqIDs[i]);
                if (c0 != 0) {
                    return c0;
                }
            }
            int cl = ComparatorUtil.compareTo(this.feedSeqIDs.length, rhs.feedSeqIDs.length);
            if (cl != 0) {
                return cl;
            }
        }
        int c1 = ComparatorUtil.compareTo(this.feedID, rhs.feedID);
        if (c1 != 0) {
            return c1;
        }
        int c2 = ComparatorUtil.compareTo(this.origFeedID, rhs.origFeedID);
        if (c2 != 0) {
            return c2;
        }
        int c3 = ComparatorUtil.compareTo(this.sequenceID, rhs.sequenceID);
        if (c3 != 0) {
            return c3;
        }
        return 0;
    }
    
    @Override
    public int hashCode() {
        int hash = 0;
        if (this.feedSeqIDs != null) {
            // Each element is folded in with multiplier 5 before the three ints; a null array adds
            // nothing, just as an empty one does.
            for (int i = 0; i < this.feedSeqIDs.length; i++) {
                hash = 5 * hash + this.feedSeqIDs[i].hashCode();
            }
        }
        hash = 5 * hash + this.feedID;
        hash = 5 * hash + this.origFeedID;
        hash = 5 * hash + this.sequenceID;
        return hash;
    }
    
    public void deserialize(ProtoByteBuffer buffer) {
        // getLength reads the count that serialize wrote with putLength, and the array is sized
        // from it before any element is read.
        int feedSeqIDsSize = buffer.getLength();
        this.feedSeqIDs = new UserSequenceID[feedSeqIDsSize];
        for (int __feedSeqIDsIndx = 0; __feedSeqIDsIndx < feedSeqIDsSize; __feedSeqIDsIndx++) {
            // Each entry is a fresh UserSequenceID filled from the buffer's current position, so
            // elements are consumed one after another in array order.
            UserSequenceID currentUserSequenceID = new UserSequenceID();
            currentUserSequenceID.deserialize(buffer);
            this.feedSeqIDs[__feedSeqIDsIndx] = currentUserSequenceID;
        }
        this.feedID = buffer.getInt();
        this.origFeedID = buffer.getInt();
        this.sequenceID = buffer.getInt();
    }
    
    public void serialize(ProtoByteBuffer buffer) {
        buffer.clear();
        buffer.initializeMessage(ID);
        // A null array still writes a zero count, so a reader finds the length before the three
        // ints.
        if (this.feedSeqIDs == null) {
            buffer.putLength(0);
        } else {
            buffer.putLength(this.feedSeqIDs.length);
            for (int i = 0; i < this.feedSeqIDs.length; i++) {
                this.feedSeqIDs[i].serialize(buffer);
            }
        }
        buffer.putInt(this.feedID);
        buffer.putInt(this.origFeedID);
        buffer.putInt(this.sequenceID);
        buffer.finalizeMessage();
    }
    
    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        String pfx = "<LastSequenceIDMessage ";
        TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        this.dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }
    
    protected void dump(TextWriter wr) {
        // push is given false here, and the array gets its own bracketed list nested inside the
        // outer one. Null entries print as NULL, and a null array prints as an empty list.
        TextWriter.State state = wr.push("(", false);
        wr.newfield();
        wr.write_raw("feedSeqIDs=");
        TextWriter.State listState = wr.push("[", false);
        if (this.feedSeqIDs != null) {
            for (UserSequenceID item : this.feedSeqIDs) {
                wr.newfield();
                if (item != null)
                    item.dump(wr);
                else
                    wr.write_raw("NULL");
            }
        }
        wr.pop("]", listState);
        wr.newfield();
        wr.write_raw("feedID=");
        wr.write(this.feedID);
        wr.newfield();
        wr.write_raw("origFeedID=");
        wr.write(this.origFeedID);
        wr.newfield();
        wr.write_raw("sequenceID=");
        wr.write(this.sequenceID);
        wr.pop(")", state);
    }
}
