/*
 * Holds one event report made of an event type, a feed and market identifier and a text body, and
 * moves it to and from a ZeroGCProtoByteBuffer. serialize writes the event code as a single byte,
 * then the two ints of FeedMarketID, then the MFString. deserializeZeroGC reads the same three
 * items in the same order. It adds no message header and getMsgType returns -1, so it is written
 * inside EventReportMessage, whose serialize clears and frames the buffer around it.
 */
package com.pelsalix.zerogc.api;

import com.pelsalix.api.ExchEventType;
import java.io.Serializable;

/**
 * An event report for a feed and market, with its event type and message text.
 */
@SuppressWarnings("all")
public final class EventReport implements IMessage, java.lang.Comparable<EventReport>, Serializable
{
  final private static long serialVersionUID = 1523549043L;
  @Override
  public int getMsgType() { return -1; }

  // Fields
  public ExchEventType eventCode;
  public FeedMarketID fmID;
  public MFString eventContents;

  /**
   * Only eventCode gets a default here, so a new instance still has a code to write and hash; fmID
   * and eventContents stay null until they are assigned or deserializeZeroGC creates them.
   */
  public EventReport() { super(); this.eventCode = ExchEventType.CREDITAVAILABLE; }

  protected EventReport(ZeroGCProtoByteBuffer buffer)
  {
    super();
    deserializeZeroGC(buffer);
  }

  public EventReport(
    final ExchEventType eventCode,
    final FeedMarketID fmID,
    final MFString eventContents
  )
  {
    super();
    this.eventCode = eventCode;
    this.fmID = fmID;
    this.eventContents = eventContents;
  }

  /**
   * Copies into the existing fmID and eventContents rather than replacing the references, so this
   * target must already hold both objects, for example after one deserializeZeroGC call.
   */
  public void deepCopy(EventReport src) {
    this.eventCode = src.eventCode;
    this.fmID.deepCopy(src.fmID);
    this.eventContents.deepCopy(src.eventContents);
  }

  @Override
  public boolean equals(final Object rhs) {
    if(this == rhs) return true;
    EventReport _r = null;
    // A failed cast is caught and leaves _r null, so a null or non-EventReport argument falls
    // through to false.
    try { _r = (EventReport)rhs; } catch(ClassCastException ex) { }
    if (_r != null) {
      // for string members, use equals() method, which compares by value
      // for compound members, use equals() method
      if ((this.eventCode != _r.eventCode) && (this.eventCode != null && !this.eventCode.equals(_r.eventCode)))
        return false;
      // A field counts as a mismatch only when the references differ, this side's value is
      // non-null and its equals returns false.
      if ((this.fmID != _r.fmID) && (this.fmID != null && !this.fmID.equals(_r.fmID)))
        return false;
      if ((this.eventContents != _r.eventContents) && (this.eventContents != null && !this.eventContents.equals(_r.eventContents)))
        return false;
      return true;
    }
    else
      return false;
  }

  public int compareTo(EventReport rhs) {
    // A null argument returns -1, so this instance sorts before null. Otherwise eventCode decides
    // first, then fmID, then eventContents.
    if(rhs == null) return -1;
    int c0, c1, c2;
    // for compound members, call compareTo() method
    if ((c0 = this.eventCode.compareTo(rhs.eventCode)) != 0)
      return c0;
    if ((c1 = this.fmID.compareTo(rhs.fmID)) != 0)
      return c1;
    if ((c2 = this.eventContents.compareTo(rhs.eventContents)) != 0)
      return c2;
    return 0;
  }

  @Override
  public int hashCode() {
    // using a non-cryptographic (but fast and good enough) hashcode algorithm
    // don't use in any security-critical areas of code!
    int __h = 0;
    __h = (__h * 0x5) + this.eventCode.hashCode();
    __h = (__h * 0x5) + this.fmID.hashCode();
    // Only eventContents is checked for null here; a null eventContents adds nothing to the hash.
    if (this.eventContents != null) __h = (__h * 0x5) + this.eventContents.hashCode();
    return __h;
  }

  @Override
  public void deserializeZeroGC(final ZeroGCProtoByteBuffer buffer)
  {
    // The byte read here must line up with the single byte written by serialize, and get turns it
    // back into an ExchEventType.
    this.eventCode = ExchEventType.get(buffer.getByte());
    if (this.fmID == null) this.fmID = new FeedMarketID();
    this.fmID.deserializeZeroGC(buffer);
    // The MFString is created only on first use and filled in place by getMFString, so a recycled
    // instance keeps reusing the same string object.
    if (this.eventContents == null) this.eventContents = new MFString(10240);
    buffer.getMFString(this.eventContents);
  }

  @Override
  public void serialize(final ZeroGCProtoByteBuffer buffer)
  {
    buffer.putByte(this.eventCode.val);
    if (this.fmID == null) (new FeedMarketID()).serialize(buffer); else this.fmID.serialize(buffer);
    buffer.putMFString(this.eventContents);
  }

  @Override
  public String toString()
  {
    final StringBuffer buf = new StringBuffer();
    final String pfx = "<EventReport ";
    final TextWriter wr = new TextWriter(buf, true, 0);
    wr.write_raw(pfx);
    dump(wr);
    wr.write_raw(">");
    return buf.toString();
  }

  protected void dump(TextWriter wr)
  {
    TextWriter.State $__state = wr.push("(", false);
    wr.newfield(); wr.write_raw("eventCode="); wr.write_raw(this.eventCode.toString());
    wr.newfield(); wr.write_raw("fmID="); if (this.fmID != null) this.fmID.dump(wr);
    wr.newfield(); wr.write_raw("eventContents="); wr.write(this.eventContents);
    wr.pop(")", $__state);
  }
}
