package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;
import java.io.Serializable;
import java.util.Arrays;

/**
 * A Heartbeat object.
 * <p>
 *   Note that a heartbeat is a recycleable object, so if any data in a heartbeat (including any component objects or strings) is needed
 *   after the heartbeat is recycled then every required piece of data in that object
 *   must be deep-copied into a custom structure.
 * </p>
 */
@SuppressWarnings("all")
public final class Heartbeat implements IMessage, java.lang.Comparable<Heartbeat>, Serializable
{
  final private static long serialVersionUID = 1523549043L;
  @Override
  public int getMsgType() { return -1; }

  // Fields
  public long timeApiServer;
  public int[] activeFeeds;
  // arrays used in recyclable ZeroGC messages, one per array length
  public int[][] recycleableZeroGCactiveFeeds = new int[512][];

  /**
   * Returns a shared array, which is overwritten by the next read of the same length; callers must
   * copy it to keep it.
   */
  public int[] recycleZeroGCactiveFeedsArray(int size) {
    if (size < 0) throw new IllegalArgumentException("Invalid activeFeeds length: " + size);
    // Lengths of 512 or more bypass the cache and allocate a new array each time.
    if (size >= recycleableZeroGCactiveFeeds.length) return new int[size];
    if (recycleableZeroGCactiveFeeds[size] == null) recycleableZeroGCactiveFeeds[size] = new int[size];
    return recycleableZeroGCactiveFeeds[size];
  }

  public Heartbeat() { super(); }

  protected Heartbeat(ZeroGCProtoByteBuffer buffer)
  {
    super();
    deserializeZeroGC(buffer);
  }

  public Heartbeat(
    final long timeApiServer,
    final int[] activeFeeds
  )
  {
    super();
    this.timeApiServer = timeApiServer;
    this.activeFeeds = activeFeeds;
  }

  /**
   * Copies element by element into the existing activeFeeds, so it must be non-null and at least
   * as long as src.activeFeeds; any extra trailing elements are left unchanged.
   */
  public void deepCopy(Heartbeat src) {
    this.timeApiServer = src.timeApiServer;
    final int activeFeedsSize = src.activeFeeds.length;
    for (int activeFeedsIndx = 0; activeFeedsIndx < activeFeedsSize; ++activeFeedsIndx) {
      this.activeFeeds[activeFeedsIndx] = src.activeFeeds[activeFeedsIndx];
    }
  }

  @Override
  public boolean equals(final Object rhs) {
    if(this == rhs) return true;
    Heartbeat _r = null;
    try { _r = (Heartbeat)rhs; } catch(ClassCastException ex) { }
    if (_r != null) {
      // for primitive members, compare by value
      if (this.timeApiServer != _r.timeApiServer) { return false; }
      if (!Arrays.equals(this.activeFeeds, _r.activeFeeds))
        return false;
      return true;
    }
    else
      return false;
  }

  public int compareTo(Heartbeat rhs) {
    if(rhs == null) return -1;
    int c0, c1;
    if ((c0 = ComparatorUtil.compareTo(this.timeApiServer, rhs.timeApiServer)) != 0)
      return c0;
    // Walks the common prefix of both arrays, then orders the shorter array first.
    final int activeFeedsCommon = Math.min(this.activeFeeds.length, rhs.activeFeeds.length);
    for(int i = 0; i < activeFeedsCommon; ++i)
      if ((c1 = ComparatorUtil.compareTo(this.activeFeeds[i], rhs.activeFeeds[i])) != 0)
        return c1;
    return Integer.compare(this.activeFeeds.length, rhs.activeFeeds.length);
  }

  @Override
  public int hashCode() {
    // using a non-cryptographic (but fast and good enough) hashcode algorithm
    // don't use in any security-critical areas of code!
    int __h = 0;
    // The casting to int keeps only the low 32 bits of the timestamp.
    __h = (__h * 0x5) + (int)this.timeApiServer;
    if (this.activeFeeds != null)
      for (int __i0 = 0; __i0 < this.activeFeeds.length; ++__i0)
        __h = (__h * 0x5) + this.activeFeeds[__i0];
    return __h;
  }

  @Override
  public void deserializeZeroGC(final ZeroGCProtoByteBuffer buffer)
  {
    this.timeApiServer = buffer.getLong();
    {
      // A negative length makes recycleZeroGCactiveFeedsArray throw an IllegalArgumentException.
      final int activeFeedsSize = buffer.getLength();
      this.activeFeeds = recycleZeroGCactiveFeedsArray(activeFeedsSize);
      for (int activeFeedsIndx = 0; activeFeedsIndx < activeFeedsSize; ++activeFeedsIndx) {
        this.activeFeeds[activeFeedsIndx] = buffer.getInt();
      }
    }
  }

  @Override
  public void serialize(final ZeroGCProtoByteBuffer buffer)
  {
    buffer.putLong(this.timeApiServer);
    // A null array is written as length 0, so it reads back as an empty array, not as null.
    if (this.activeFeeds == null) { buffer.putLength(0); }
    else {
      buffer.putLength(this.activeFeeds.length);
      for(int i = 0; i < this.activeFeeds.length; ++i)
        buffer.putInt(this.activeFeeds[i]);
    }
  }

  @Override
  public String toString()
  {
    final StringBuffer buf = new StringBuffer();
    final String pfx = "<Heartbeat ";
    final TextWriter wr = new TextWriter(buf, true, 0);
    wr.write_raw(pfx);
    dump(wr);
    wr.write_raw(">");
    return buf.toString();
  }

  protected void dump(TextWriter wr)
  {
    TextWriter.State $__state = wr.push("(", false);
    wr.newfield(); wr.write_raw("timeApiServer="); wr.write(this.timeApiServer);
    wr.newfield(); wr.write_raw("activeFeeds=");
      TextWriter.State activeFeedsState = wr.push("[", false);
      if (this.activeFeeds != null) {
        for(int item : this.activeFeeds) {
          wr.newfield();
          wr.write(item);
        }
      }
      wr.pop("]", activeFeedsState);
    wr.pop(")", $__state);
  }
}
