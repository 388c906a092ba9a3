/*
 * Holds one named integer statistic tagged with a StatType. It is written as an element inside
 * StatCounterMessage rather than sent alone, which is why getMsgType returns -1 and serialize
 * neither clears nor frames the buffer. Fields go out and come back in the order type code byte,
 * name string, int value. This lets the enclosing message write several counters one after
 * another.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class StatCounter implements IMessage, Comparable<StatCounter>, Serializable {

  /** Serial version id */
  private final static long serialVersionUID = 1527716234L;

  public int getMsgType() {
    return -1;
  }

  public StatType type;
  public String name;
  public int value;

  /**
   * Sets type so it is never null on a fresh instance; name stays null and value stays 0 until set
   * or deserialized.
   */
  public StatCounter() {
    this.type = StatType.QUEUE_SIZE;
  }

  protected StatCounter(ProtoByteBuffer buffer) {
    deserialize(buffer);
  }

  public StatCounter(StatType type, String name, int value) {
    this.type = type;
    this.name = name;
    this.value = value;
  }

  @Override
  public boolean equals(Object rhs) {
    if ( this == rhs ) return true;
    StatCounter _r = null;
    try {
      _r = (StatCounter)rhs;
    }
    catch( ClassCastException ex ) {
    }
    if (_r != null) {
      if ( type != _r.type && type != null && !type.equals(_r.type) ) return false;
      if ( name != _r.name && name != null && !name.equals(_r.name) ) return false;
      if ( value != _r.value ) return false;
      return true;
    }
    return false;
  }

  public int compareTo(StatCounter rhs) {
    if (rhs == null) return -1;
    int c0 = type.compareTo(rhs.type);
    if( c0 != 0 ) return c0;
    // Ordering is type, then name, then value; a null name on either side throws
    // NullPointerException here.
    int c1 = name.compareTo(rhs.name);
    if( c1 != 0 ) return c1;
    int c2 = ComparatorUtil.compareTo(value,rhs.value);
    if( c2 != 0 ) return c2;
    return 0;
  }

  @Override
  public int hashCode() {
    int __h = 0;
    __h = 5*__h + type.hashCode();
    // A null name is skipped entirely, so it adds nothing and also skips one multiply-by-5 step.
    if ( name != null ) __h = 5*__h + name.hashCode();
    __h = 5*__h + value;
    return __h;
  }

  public void deserialize( ProtoByteBuffer buffer ) {
    type = StatType.get(buffer.getByte());
    name = buffer.getString();
    value = buffer.getInt();
  }

  public void serialize( ProtoByteBuffer buffer ) {
    // Only the type's byte code goes on the wire; a null type throws NullPointerException before
    // anything is written.
    buffer.putByte(type.val);
    buffer.putString(name);
    buffer.putInt(value);
}

 @Override
  public String toString() {
    final StringBuffer buf = new StringBuffer();
    final String pfx = "<StatCounter ";
    final TextWriter wr = new TextWriter(buf,true,(0));
    wr.write_raw(pfx);
    dump(wr);
    wr.write_raw(">");
    return buf.toString();
  }

  protected void dump(TextWriter wr) {
    TextWriter.State __state = wr.push("(",true);
    wr.newfield();
    wr.write_raw("type="); wr.write_raw(type.toString());
    wr.newfield();
    wr.write_raw("name="); wr.write(name);
    wr.newfield();
    wr.write_raw("value="); wr.write(value);
    wr.pop(")",__state);
  }
}
