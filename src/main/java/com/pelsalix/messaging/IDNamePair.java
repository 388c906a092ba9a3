/*
 * Holds an int id and a String name as a small value that can be compared, hashed, printed, and
 * read from or written to a ProtoByteBuffer. Unlike the other messages in this package, serialize
 * only appends id and then name to whatever the buffer already holds. It does not clear the buffer
 * or call initializeMessage and finalizeMessage, and getMsgType returns -1 instead of a message
 * ID.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class IDNamePair
  implements IMessage, Comparable<IDNamePair>,Serializable {
  
  private static final long serialVersionUID = 1527716234L;
  public int getMsgType() { return -1; }

  public IDNamePair() {
  }

  protected IDNamePair(ProtoByteBuffer buffer) {
    deserialize(buffer);
  }

  /** All argument constructor of a "value object". */
  public IDNamePair(int id,String name) {
    this.id = id;
    this.name = name;
  }

  @Override public boolean equals(Object rhs) {
    if (this == rhs) return true;
    IDNamePair _r = null;
    try { _r = (IDNamePair)rhs; } catch (ClassCastException ex) {}
    if (_r != null) {
      if (id != _r.id) return false;
      if (name != _r.name && name != null && !name.equals(_r.name)) return false;
      return true;
    }
    return false;
  }

  /** {@inheritDoc} */
  public int compareTo(IDNamePair rhs) {
    // A null argument sorts after this one, because the method returns -1 instead of throwing.
    if (rhs == null) return -1;
    int c0 = ComparatorUtil.compareTo(id,rhs.id);
    if (c0 != 0) return c0;
    int c1 = name.compareTo(rhs.name);
    if (c1 != 0) return c1;
    return 0;
  }

  @Override public int hashCode() {
    int __h = 0;
    // Since __h starts at 0, this step yields just id. A non-null name then adds its hash to 5 *
    // id, so id 2 with name "a" (hash 97) gives 107.
    __h = 5 * __h + id;
    if (name != null) __h = 5 * __h + name.hashCode();
    return __h;
  }

  public int id;
  public String name;


  /**
   * Reads an int and then a string, which must stay in the same order that serialize writes them.
   */
  public void deserialize(ProtoByteBuffer buffer) {
    this.id = buffer.getInt();
    this.name = buffer.getString();

  }

  /**
   * Writes only the two fields, so a caller can place this value inside a message that is already
   * partly written in the same buffer.
   */
  public void serialize(ProtoByteBuffer buffer) {
    buffer.putInt(id);
    buffer.putString(name);

  }

  public String toString() {
    StringBuffer buf = new StringBuffer();
    String pfx = "<IDNamePair ";
    TextWriter wr = new TextWriter(buf, true, 0);
    wr.write_raw(pfx);
    dump(wr);
    wr.write_raw(">");
    return buf.toString();
  }

  protected void dump(TextWriter wr) {
    TextWriter.State __state = wr.push("(", true);
    wr.newfield();
    wr.write_raw("id=");
    wr.write(this.id);
    wr.newfield();
    wr.write_raw("name=");
    wr.write(this.name);

    wr.pop(")", __state);
  }

}
