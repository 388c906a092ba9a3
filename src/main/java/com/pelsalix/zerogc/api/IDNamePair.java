/*
 * Pairs an int id with an MFString name and moves the pair to and from a ZeroGCProtoByteBuffer.
 * serialize writes the id and then the name, and deserializeZeroGC reads them back in that order.
 * The name object is created once and then refilled in place on each later read. The pair adds no
 * message header, and getMsgType returns -1.
 */
package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;
import java.io.Serializable;

@SuppressWarnings("all")
public final class IDNamePair implements IMessage, java.lang.Comparable<IDNamePair>, Serializable
{
  final private static long serialVersionUID = 1523549043L;
  @Override
  public int getMsgType() { return -1; }

  // Fields
  public int id;
  public MFString name;

  public IDNamePair() { super(); }

  protected IDNamePair(ZeroGCProtoByteBuffer buffer)
  {
    super();
    deserializeZeroGC(buffer);
  }

  public IDNamePair(
    final int id,
    final MFString name
  )
  {
    super();
    this.id = id;
    this.name = name;
  }

  /**
   * The name is copied into this instance's existing MFString, so this.name must be non-null
   * before the call.
   */
  public void deepCopy(IDNamePair src) {
    this.id = src.id;
    this.name.deepCopy(src.name);
  }

  @Override
  public boolean equals(final Object rhs) {
    if(this == rhs) return true;
    IDNamePair _r = null;
    try { _r = (IDNamePair)rhs; } catch(ClassCastException ex) { }
    if (_r != null) {
      // for primitive members, compare by value
      // for string members, use equals() method, which compares by value
      if (this.id != _r.id) { return false; }
      // A name mismatch needs different references, a non-null name on this side and a false
      // equals.
      if ((this.name != _r.name) && (this.name != null && !this.name.equals(_r.name)))
        return false;
      return true;
    }
    else
      return false;
  }

  public int compareTo(IDNamePair rhs) {
    // A null argument returns -1. id orders first and the name only breaks ties between equal ids.
    if(rhs == null) return -1;
    int c0, c1;
    if ((c0 = ComparatorUtil.compareTo(this.id, rhs.id)) != 0)
      return c0;
    if ((c1 = this.name.compareTo(rhs.name)) != 0)
      return c1;
    return 0;
  }

  @Override
  public int hashCode() {
    // using a non-cryptographic (but fast and good enough) hashcode algorithm
    // don't use in any security-critical areas of code!
    int __h = 0;
    __h = (__h * 0x5) + this.id;
    // A null name adds nothing; with id 7 the hash is 7, otherwise 7*5 plus the name's hash.
    if (this.name != null) __h = (__h * 0x5) + this.name.hashCode();
    return __h;
  }

  @Override
  public void deserializeZeroGC(final ZeroGCProtoByteBuffer buffer)
  {
    this.id = buffer.getInt();
    // Unlike EventReport, the name is created with the no-argument MFString constructor the first
    // time one is needed.
    if (this.name == null) this.name = new MFString();
    buffer.getMFString(this.name);
  }

  @Override
  public void serialize(final ZeroGCProtoByteBuffer buffer)
  {
    buffer.putInt(this.id);
    buffer.putMFString(this.name);
  }

  @Override
  public String toString()
  {
    final StringBuffer buf = new StringBuffer();
    final String pfx = "<IDNamePair ";
    final TextWriter wr = new TextWriter(buf, true, 0);
    wr.write_raw(pfx);
    dump(wr);
    wr.write_raw(">");
    return buf.toString();
  }

  protected void dump(TextWriter wr)
  {
    TextWriter.State $__state = wr.push("(", true);
    wr.newfield(); wr.write_raw("id="); wr.write(this.id);
    wr.newfield(); wr.write_raw("name="); wr.write(this.name);
    wr.pop(")", $__state);
  }
}
