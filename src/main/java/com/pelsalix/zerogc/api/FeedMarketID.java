/*
 * Names one feed within one market as a pair of ints and moves that pair to and from a
 * ZeroGCProtoByteBuffer. serialize writes marketID and then feedID, and deserializeZeroGC reads
 * them back in the same order. equals, compareTo and hashCode all consider both fields with
 * marketID first. There is no message header and getMsgType returns -1, so the pair is written as
 * part of an enclosing object such as EventReport.
 */
package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;
import java.io.Serializable;

/**
 * Identifies a market and a feed.
 */
@SuppressWarnings("all")
public final class FeedMarketID implements IMessage, java.lang.Comparable<FeedMarketID>, Serializable
{
  final private static long serialVersionUID = 1523549043L;
  @Override
  public int getMsgType() { return -1; }

  // Fields
  public int marketID;
  public int feedID;

  public FeedMarketID() { super(); }

  protected FeedMarketID(ZeroGCProtoByteBuffer buffer)
  {
    super();
    deserializeZeroGC(buffer);
  }

  public FeedMarketID(
    final int marketID,
    final int feedID
  )
  {
    super();
    this.marketID = marketID;
    this.feedID = feedID;
  }

  /**
   * Both fields are primitives, so this copy allocates nothing and leaves no shared state.
   */
  public void deepCopy(FeedMarketID src) {
    this.marketID = src.marketID;
    this.feedID = src.feedID;
  }

  @Override
  public boolean equals(final Object rhs) {
    if(this == rhs) return true;
    FeedMarketID _r = null;
    try { _r = (FeedMarketID)rhs; } catch(ClassCastException ex) { }
    if (_r != null) {
      // for primitive members, compare by value
      if (this.marketID != _r.marketID) { return false; }
      if (this.feedID != _r.feedID) { return false; }
      return true;
    }
    else
      return false;
  }

  public int compareTo(FeedMarketID rhs) {
    // A null argument sorts after this instance. marketID decides first and feedID breaks ties, so
    // (1, 9) comes before (2, 0).
    if(rhs == null) return -1;
    int c0, c1;
    if ((c0 = ComparatorUtil.compareTo(this.marketID, rhs.marketID)) != 0)
      return c0;
    if ((c1 = ComparatorUtil.compareTo(this.feedID, rhs.feedID)) != 0)
      return c1;
    return 0;
  }

  @Override
  public int hashCode() {
    // using a non-cryptographic (but fast and good enough) hashcode algorithm
    // don't use in any security-critical areas of code!
    int __h = 0;
    // The hash is folded with a factor of 5 in int arithmetic that wraps on overflow; marketID 2
    // and feedID 3 give 0*5+2 = 2, then 2*5+3 = 13.
    __h = (__h * 0x5) + this.marketID;
    __h = (__h * 0x5) + this.feedID;
    return __h;
  }

  @Override
  public void deserializeZeroGC(final ZeroGCProtoByteBuffer buffer)
  {
    // This read order must match the write order in serialize, or the two ids swap.
    this.marketID = buffer.getInt();
    this.feedID = buffer.getInt();
  }

  @Override
  public void serialize(final ZeroGCProtoByteBuffer buffer)
  {
    buffer.putInt(this.marketID);
    buffer.putInt(this.feedID);
  }

  @Override
  public String toString()
  {
    final StringBuffer buf = new StringBuffer();
    final String pfx = "<FeedMarketID ";
    final TextWriter wr = new TextWriter(buf, true, 0);
    wr.write_raw(pfx);
    dump(wr);
    wr.write_raw(">");
    return buf.toString();
  }

  protected void dump(TextWriter wr)
  {
    TextWriter.State $__state = wr.push("(", true);
    wr.newfield(); wr.write_raw("marketID="); wr.write(this.marketID);
    wr.newfield(); wr.write_raw("feedID="); wr.write(this.feedID);
    wr.pop(")", $__state);
  }
}
