package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;
import java.io.Serializable;

/**
 * <p>
 *   Note that a Heartbeat message is a recycleable object, so if any data in a Heartbeat message (including any component objects or strings) is needed
 *   after the Heartbeat message is recycled then every required piece of data in that object
 *   must be deep-copied into a custom structure.
 * </p>
 */
@SuppressWarnings("all")
final class HeartbeatMessage implements IMessage, java.lang.Comparable<HeartbeatMessage>, Serializable
{
  final private static long serialVersionUID = 1523549043L;
  public static final int ID = 0xa015;
  @Override
  public int getMsgType() { return ID; }

  // Fields
  public Heartbeat contents;
  public int feedSeqID;

  public HeartbeatMessage() { super(); }

  protected HeartbeatMessage(ZeroGCProtoByteBuffer buffer)
  {
    super();
    deserializeZeroGC(buffer);
  }

  private HeartbeatMessage(Heartbeat contents, int feedSeqID)
  {
    super();
    this.contents = contents;
    this.feedSeqID = feedSeqID;
  }

  public void deepCopy(HeartbeatMessage src) {
    // Copies into the existing contents, so this.contents must be non-null, and so must its
    // activeFeeds.
    this.contents.deepCopy(src.contents);
    this.feedSeqID = src.feedSeqID;
  }

  @Override
  public boolean equals(final Object rhs) {
    if(this == rhs) return true;
    HeartbeatMessage _r = null;
    try { _r = (HeartbeatMessage)rhs; } catch(ClassCastException ex) { }
    if (_r != null) {
      // for primitive members, compare by value
      // for compound members, use equals() method
      if ((this.contents != _r.contents) && (this.contents != null && !this.contents.equals(_r.contents)))
        return false;
      if (this.feedSeqID != _r.feedSeqID) { return false; }
      return true;
    }
    else
      return false;
  }

  public int compareTo(HeartbeatMessage rhs) {
    if(rhs == null) return -1;
    int c0, c1;
    // for compound members, call compareTo() method
    if ((c0 = this.contents.compareTo(rhs.contents)) != 0)
      return c0;
    if ((c1 = ComparatorUtil.compareTo(this.feedSeqID, rhs.feedSeqID)) != 0)
      return c1;
    return 0;
  }

  @Override
  public int hashCode() {
    // using a non-cryptographic (but fast and good enough) hashcode algorithm
    // don't use in any security-critical areas of code!
    int __h = 0;
    __h = (__h * 0x5) + this.contents.hashCode();
    __h = (__h * 0x5) + this.feedSeqID;
    return __h;
  }

  @Override
  public void deserializeZeroGC(final ZeroGCProtoByteBuffer buffer)
  {
    // The contents are read before feedSeqID, matching the write order in serialize.
    if (this.contents == null) this.contents = new Heartbeat();
    this.contents.deserializeZeroGC(buffer);
    this.feedSeqID = buffer.getInt();
  }

  @Override
  public void serialize(final ZeroGCProtoByteBuffer buffer)
  {
    buffer.clear();
    buffer.initializeMessage(ID);
    // A null contents is written as a default Heartbeat: time 0 and an empty feed list.
    if (this.contents == null) (new Heartbeat()).serialize(buffer); else this.contents.serialize(buffer);
    buffer.putInt(this.feedSeqID);
    buffer.finalizeMessage();
  }

  @Override
  public String toString()
  {
    final StringBuffer buf = new StringBuffer();
    final String pfx = "<HeartbeatMessage ";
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
    wr.newfield(); wr.write_raw("feedSeqID="); wr.write(this.feedSeqID);
    wr.pop(")", $__state);
  }
}
