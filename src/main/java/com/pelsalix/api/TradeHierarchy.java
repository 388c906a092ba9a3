/*
 * Holds a user name and a list of group names, encoded as a string followed by a length-prefixed
 * list of strings. It reports message type -1 and serialize writes no frame, so its bytes land
 * inside whatever message the caller is building. deserialize reads the fields back in the order
 * serialize wrote them. equals, compareTo and hashCode use both fields, and dump renders the list
 * as a bracketed sequence for toString.
 */
package com.pelsalix.api;

import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Assigns a trader to one or more hierarchy groups.
 *
 * @xgen
 */
final class TradeHierarchy implements IMessage, Comparable<TradeHierarchy>, Serializable {

    private static final long serialVersionUID = 1527716234L;

    /**
     * User name identifies the trader associated with this hierarchy group.
     *
     * @xgen
     */
    public String userName;

    /**
     * List of hierarchy names
     *
     * @xgen
     */
    public String[] groupNames;

    @Override public int getMsgType() { return -1; }

    public TradeHierarchy() {}
    public TradeHierarchy(ProtoByteBuffer buffer) { deserialize(buffer); }

    public TradeHierarchy(final String userName,
                          final String[] groupNames) {
        this.userName = userName;
        this.groupNames = groupNames;
    }

    @Override
    public boolean equals(final Object rhs) {
        if (this == rhs) return true;

        TradeHierarchy other = null;
        try { other = (TradeHierarchy)rhs; } catch (ClassCastException ex) {}

        if (other != null) {
            do {
                if (userName != other.userName && userName != null && !userName.equals(other.userName)) return false;
                // Arrays.equals compares the arrays element by element and treats two null arrays
                // as equal.
                if (!Arrays.equals(groupNames, other.groupNames)) return false;
                return true;
            } while (false);
        }
        return false;
    }

    @Override
    public int compareTo(final TradeHierarchy rhs) {
        if (rhs == null) return -1;
        int c;
        // Both userName values and both groupNames arrays, with their elements, must be non-null,
        // because each is dereferenced directly.
        do { c = userName.compareTo(rhs.userName); if (c != 0) return c; } while (false);
        // The loop runs over the names both lists share; when one list is a prefix of the
        // other list the shorter one sorts first.
        for (int i = 0; i < Math.min(groupNames.length, rhs.groupNames.length); i++) {
            do { c = groupNames[i].compareTo(rhs.groupNames[i]); if (c != 0) return c; } while (false);
        }
        // For example, [a] against [a, b] matches on the one shared name, then Integer.compare(1,
        // 2) returns -1.
        return Integer.compare(groupNames.length, rhs.groupNames.length);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Null fields are skipped rather than added as 0, and every groupNames element must be
        // non-null.
        if (userName != null) hash = 5 * hash + userName.hashCode();
        if (groupNames != null) for (int i = 0; i < groupNames.length; i++) hash = 5 * hash + groupNames[i].hashCode();
        return hash;
    }

    @Override
    public void deserialize(final ProtoByteBuffer buffer) {
        userName = buffer.getString();
        // The length prefix sizes the array, so an empty list comes back as a zero-length array.
        int groupNamesSize = buffer.getLength();
        groupNames = new String[groupNamesSize];
        for (int groupNamesIndx = 0; groupNamesIndx < groupNamesSize; groupNamesIndx++) groupNames[groupNamesIndx] = buffer.getString();
    }

    @Override
    public void serialize(final ProtoByteBuffer buffer) {
        buffer.putString(userName);
        // A null list is written as length 0, so after a round trip it becomes an empty array
        // rather than null.
        if (groupNames == null) buffer.putLength(0);
        else {
            buffer.putLength(groupNames.length);
            for (int i = 0; i < groupNames.length; i++) buffer.putString(groupNames[i]);
        }
    }

    @Override
    public String toString() {
        final StringBuffer buf = new StringBuffer();
        final String pfx = "<TradeHierarchy ";
        final TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        this.dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    public void dump(TextWriter wr) {
        TextWriter.State state = wr.push("(", false);
        wr.newfield(); wr.write_raw("userName=");
    wr.write(userName);
        wr.newfield(); wr.write_raw("groupNames=");
        // The list gets its own nested bracket state, and it is popped before the outer
        // parenthesis so the two close in the right order.
        TextWriter.State state_groupNames = wr.push("[", false);
        if (groupNames != null) {
            for (String lme : groupNames) {
                wr.newfield();
    wr.write(lme);
            }
        }
        wr.pop("]", state_groupNames);
        wr.pop(")", state);
    }

}
