/*
 * Frames one DropCopy record as a message with ID 61666, followed by two ints, userID and
 * origFeedSequenceID. serialize clears the buffer, calls initializeMessage with the ID, then
 * writes the record's fields and the two ints, and ends with finalizeMessage. deserialize reads no
 * header, so the buffer must already sit at the record's first field. equals, compareTo and
 * hashCode combine the record and then the two ints, in that order.
 */
package com.pelsalix.api;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class DropCopyMessage
  implements IMessage, Comparable<DropCopyMessage>, Serializable {

  // ------------------------------------------------------------------
  // Constructors
  // ------------------------------------------------------------------

  public static final int ID = 61666;

  @Override
  public int getMsgType() {
    // Same value as ID; the two must stay in step.
    return 61666;    
  }

  public DropCopyMessage() {}

  public DropCopyMessage(final ProtoByteBuffer buffer) {
    this.deserialize(buffer);
  }

  /**
   * Private, so outside code builds messages with the no-arg constructor and the public fields.
   * contents is stored by reference.
   */
  private DropCopyMessage(final DropCopy contents, final int userID, final int origFeedSequenceID) {
    this.contents = contents;
    this.userID = userID;
    this.origFeedSequenceID = origFeedSequenceID;
  }

  // ------------------------------------------------------------------
  // Fields
  // ------------------------------------------------------------------

  public DropCopy contents;

  public int userID;

  public int origFeedSequenceID;

  // ------------------------------------------------------------------
  // equals(), compareTo(), hashCode()
  // ------------------------------------------------------------------

  public boolean equals(final Object rhs) {
    if (this == rhs)
      return true;

    DropCopyMessage other = null;

    try {
      other = (DropCopyMessage) rhs;
    } catch (final ClassCastException ex) {}

    if (other != null) {

      // Delegates to DropCopy.equals after the same reference-and-null pattern the record uses for
      // its strings.
      if (this.contents != other.contents && (this.contents == null || !this.contents.equals(other.contents)))
        return false;

      if (this.userID != other.userID)
        return false;

      if (this.origFeedSequenceID != other.origFeedSequenceID)
        return false;

      return true;
    }

    return false;
  }

  public int compareTo(final DropCopyMessage rhs) {
    // A null rhs returns -1. Otherwise contents is dereferenced, so both messages need non-null
    // contents.
    if (rhs == null) return -1;

    int c0 = this.contents.compareTo(rhs.contents);
    if (c0 != 0) return c0;

    int c1 = ComparatorUtil.compareTo(this.userID, rhs.userID);
    if (c1 != 0) return c1;

    int c2 = ComparatorUtil.compareTo(this.origFeedSequenceID, rhs.origFeedSequenceID);
    if (c2 != 0) return c2;

    return 0;
  }

  public int hashCode() {
    int hash = 0;

    // Dereferences contents, so it must be set before hashing.
    hash = 5 * hash + this.contents.hashCode();

    hash = 5 * hash + this.userID;

    hash = 5 * hash + this.origFeedSequenceID;

    return hash;

  }

  // ------------------------------------------------------------------
  // Serialization
  // ------------------------------------------------------------------

  public void deserialize(final ProtoByteBuffer buffer) {
    // A fresh DropCopy is created on each call, so a contents object held elsewhere is left
    // untouched.
    this.contents = new DropCopy();
    this.contents.deserialize(buffer);

    this.userID = buffer.getInt();
    this.origFeedSequenceID = buffer.getInt();
  }

  public void serialize(final ProtoByteBuffer buffer) {
    // clear drops anything already in the buffer before the header goes in, so one buffer can be
    // reused across messages.
    buffer.clear();
    buffer.initializeMessage(ID);

    // Null contents is written as a default DropCopy (side BID, match status PENDING, zero
    // numbers), so the full record layout still precedes userID.
    if (this.contents == null) {
      (new DropCopy()).serialize(buffer);
    } else {
      this.contents.serialize(buffer);
    }

    buffer.putInt(this.userID);
    buffer.putInt(this.origFeedSequenceID);

    buffer.finalizeMessage();
  }

  // ------------------------------------------------------------------
  // Text dump
  // ------------------------------------------------------------------

  public String toString() {
    final StringBuffer buf = new StringBuffer();

    final String pfx = "<DropCopyMessage ";

    final TextWriter wr = new TextWriter(buf, true, 0);
    wr.write_raw(pfx);
    this.dump(wr);
    wr.write_raw(">");

    return buf.toString();
  }

  public void dump(final TextWriter wr) {
    final TextWriter.State state = wr.push("(", false);

    wr.newfield();
    wr.write_raw("contents=");

    // With null contents, only "contents=" is printed for this field.
    if (this.contents != null)
      this.contents.dump(wr);

    wr.newfield();
    wr.write_raw("userID=");
    wr.write(this.userID);

    wr.newfield();
    wr.write_raw("origFeedSequenceID=");
    wr.write(this.origFeedSequenceID);

    
    wr.pop(")", state);
  }

  // ------------------------------------------------------------------
  // Serial version
  // ------------------------------------------------------------------

  private static final long serialVersionUID = 1527716234L;
}
