package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;
import java.io.Serializable;

/**
 * Drop copy.
 * <p>
 *   Note that a drop copy is a recycleable object, so if any data in a drop copy (including any component objects or strings) is needed
 *   after the drop copy is recycled then every required piece of data in that object
 *   must be deep-copied into a custom structure.
 * </p>
 */
@SuppressWarnings("all")
final class DropCopyMessage implements IMessage, java.lang.Comparable<DropCopyMessage>, Serializable
{
  final private static long serialVersionUID = 1523549043L;
  public static final int ID = 0xf0e2;
  @Override
  public int getMsgType() { return ID; }

  // Fields
  public DropCopy contents;
  public int userID;
  public int origFeedSequenceID;

  public DropCopyMessage() { super(); }

  /**
   * Fills this instance straight from the buffer, so the fields are only valid once the read
   * succeeds.
   */
  protected DropCopyMessage(ZeroGCProtoByteBuffer buffer)
  {
    super();
    deserializeZeroGC(buffer);
  }

  private DropCopyMessage(DropCopy contents, int userID, int origFeedSequenceID)
  {
    super();
    this.contents = contents;
    this.userID = userID;
    this.origFeedSequenceID = origFeedSequenceID;
  }

  /**
   * Copies into the existing contents object rather than replacing it, so this.contents must
   * already be non-null or a NullPointerException is thrown.
   */
  public void deepCopy(DropCopyMessage src) {
    this.contents.deepCopy(src.contents);
    this.userID = src.userID;
    this.origFeedSequenceID = src.origFeedSequenceID;
  }

  @Override
  public boolean equals(final Object rhs) {
    if(this == rhs) return true;
    DropCopyMessage _r = null;
    try { _r = (DropCopyMessage)rhs; } catch(ClassCastException ex) { }
    if (_r != null) {
      // for primitive members, compare by value
      // for compound members, use equals() method
      if ((this.contents != _r.contents) && (this.contents == null || !this.contents.equals(_r.contents)))
        return false;
      if (this.userID != _r.userID) { return false; }
      if (this.origFeedSequenceID != _r.origFeedSequenceID) { return false; }
      return true;
    }
    else
      return false;
  }

  /**
   * A null argument sorts this instance first; fields compare in declaration order, with contents
   * deciding before userID.
   */
  public int compareTo(DropCopyMessage rhs) {
    if(rhs == null) return -1;
    int c0, c1, c2;
    // for compound members, call compareTo() method
    if ((c0 = this.contents.compareTo(rhs.contents)) != 0)
      return c0;
    if ((c1 = ComparatorUtil.compareTo(this.userID, rhs.userID)) != 0)
      return c1;
    if ((c2 = ComparatorUtil.compareTo(this.origFeedSequenceID, rhs.origFeedSequenceID)) != 0)
      return c2;
    return 0;
  }

  @Override
  public int hashCode() {
    // using a non-cryptographic (but fast and good enough) hashcode algorithm
    // don't use in any security-critical areas of code!
    int __h = 0;
    // Multiplier 5 with int overflow wrapping; for contents hash 0, userID 2 and
    // origFeedSequenceID 3 the result is (0*5+2)*5+3 = 13.
    __h = (__h * 0x5) + this.contents.hashCode();
    __h = (__h * 0x5) + this.userID;
    __h = (__h * 0x5) + this.origFeedSequenceID;
    return __h;
  }

  @Override
  public void deserializeZeroGC(final ZeroGCProtoByteBuffer buffer)
  {
    // Reuses the existing contents object on later reads, so that recycled messages do not
    // allocate.
    if (this.contents == null) this.contents = new DropCopy();
    this.contents.deserializeZeroGC(buffer);
    // The read order must match serialize: contents, then userID, then origFeedSequenceID.
    this.userID = buffer.getInt();
    this.origFeedSequenceID = buffer.getInt();
  }

  @Override
  public void serialize(final ZeroGCProtoByteBuffer buffer)
  {
    // Clears the buffer first, so any earlier content in it is lost; the message body sits between
    // initializeMessage and finalizeMessage.
    buffer.clear();
    buffer.initializeMessage(ID);
    // A null contents is written as a default DropCopy, so the reader always finds a full contents
    // block.
    if (this.contents == null) (new DropCopy()).serialize(buffer); else this.contents.serialize(buffer);
    buffer.putInt(this.userID);
    buffer.putInt(this.origFeedSequenceID);
    buffer.finalizeMessage();
  }

  @Override
  public String toString()
  {
    final StringBuffer buf = new StringBuffer();
    final String pfx = "<DropCopyMessage ";
    final TextWriter wr = new TextWriter(buf, true, 0);
    wr.write_raw(pfx);
    dump(wr);
    wr.write_raw(">");
    return buf.toString();
  }

  protected void dump(TextWriter wr)
  {
    TextWriter.State $__state = wr.push("(", false);
    wr.newfield(); wr.write_raw("contents="); if (this.contents != null) this.contents.dump(wr);
    wr.newfield(); wr.write_raw("userID="); wr.write(this.userID);
    wr.newfield(); wr.write_raw("origFeedSequenceID="); wr.write(this.origFeedSequenceID);
    wr.pop(")", $__state);
  }
}
