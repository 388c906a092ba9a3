package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;
import java.io.Serializable;

/**
 * Message carrying an event report.
 * <p>
 *   Note that a event message is a recycleable object, so if any data in an event message (including any component objects or strings) is needed
 *   after the event message is recycled then every required piece of data in that object
 *   must be deep-copied into a custom structure.
 * </p>
 */
@SuppressWarnings("all")
final class EventReportMessage implements IMessage, java.lang.Comparable<EventReportMessage>, Serializable
{
  final private static long serialVersionUID = 1523549043L;
  public static final int ID = 0xf0c6;
  @Override
  public int getMsgType() { return ID; }

  // Fields
  public int sequenceID;
  public EventReport contents;

  /**
   * Leaves contents null; deserialize creates it the first time and reuses it after that.
   */
  public EventReportMessage() { super(); }

  protected EventReportMessage(ZeroGCProtoByteBuffer buffer)
  {
    super();
    deserializeZeroGC(buffer);
  }

  private EventReportMessage(int sequenceID, EventReport contents)
  {
    super();
    this.sequenceID = sequenceID;
    this.contents = contents;
  }

  /**
   * contents is copied in place, so it must already be non-null here.
   */
  public void deepCopy(EventReportMessage src) {
    this.sequenceID = src.sequenceID;
    this.contents.deepCopy(src.contents);
  }

  @Override
  public boolean equals(final Object rhs) {
    if(this == rhs) return true;
    EventReportMessage _r = null;
    try { _r = (EventReportMessage)rhs; } catch(ClassCastException ex) { }
    if (_r != null) {
      // for primitive members, compare by value
      // for compound members, use equals() method
      if (this.sequenceID != _r.sequenceID) { return false; }
      if ((this.contents != _r.contents) && (this.contents != null && !this.contents.equals(_r.contents)))
        return false;
      return true;
    }
    else
      return false;
  }

  /**
   * Orders first by sequenceID, then by contents; a null argument sorts this instance first.
   */
  public int compareTo(EventReportMessage rhs) {
    if(rhs == null) return -1;
    int c0, c1;
    // for compound members, call compareTo() method
    if ((c0 = ComparatorUtil.compareTo(this.sequenceID, rhs.sequenceID)) != 0)
      return c0;
    if ((c1 = this.contents.compareTo(rhs.contents)) != 0)
      return c1;
    return 0;
  }

  @Override
  public int hashCode() {
    // using a non-cryptographic (but fast and good enough) hashcode algorithm
    // don't use in any security-critical areas of code!
    int __h = 0;
    __h = (__h * 0x5) + this.sequenceID;
    __h = (__h * 0x5) + this.contents.hashCode();
    return __h;
  }

  @Override
  public void deserializeZeroGC(final ZeroGCProtoByteBuffer buffer)
  {
    // The sequenceID comes before contents here, the reverse of the field order in
    // DropCopyMessage; it must match serialize.
    this.sequenceID = buffer.getInt();
    if (this.contents == null) this.contents = new EventReport();
    this.contents.deserializeZeroGC(buffer);
  }

  @Override
  public void serialize(final ZeroGCProtoByteBuffer buffer)
  {
    // Each serialize starts a fresh framed message in the buffer, replacing whatever it held.
    buffer.clear();
    buffer.initializeMessage(ID);
    buffer.putInt(this.sequenceID);
    // A null contents is written as a default EventReport, whose eventCode is CREDITAVAILABLE.
    if (this.contents == null) (new EventReport()).serialize(buffer); else this.contents.serialize(buffer);
    buffer.finalizeMessage();
  }

  @Override
  public String toString()
  {
    final StringBuffer buf = new StringBuffer();
    final String pfx = "<EventReportMessage ";
    final TextWriter wr = new TextWriter(buf, true, 0);
    wr.write_raw(pfx);
    dump(wr);
    wr.write_raw(">");
    return buf.toString();
  }

  protected void dump(TextWriter wr)
  {
    TextWriter.State $__state = wr.push("(", false);
    wr.newfield(); wr.write_raw("sequenceID="); wr.write(this.sequenceID);
    wr.newfield(); wr.write_raw("contents="); if (this.contents != null) this.contents.dump(wr);
    wr.pop(")", $__state);
  }
}
