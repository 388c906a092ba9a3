/*
 * Serves as a signal message with type ID 53299 whose single byte field is the whole payload.
 * serialize resets and frames the buffer around that byte, and deserialize reads just the byte
 * back. Equality, ordering and hashing all depend on that one byte alone.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class StatTimeoutMessage implements IMessage, Comparable<StatTimeoutMessage>, Serializable {

  /** Serial version id */
  private final static long serialVersionUID = 1527716234L;

  public int getMsgType() {
    return ID;
  }

  public byte dummy;

  public StatTimeoutMessage() {
  }

  protected StatTimeoutMessage( ProtoByteBuffer buffer ) {
    deserialize(buffer);
  }

  private StatTimeoutMessage(byte dummy) {
    this.dummy = dummy;
  }

  @Override
  public boolean equals(Object rhs) {
    if ( this == rhs ) return true;
    StatTimeoutMessage _r = null;
    try {
      _r = (StatTimeoutMessage)rhs;
    }
    catch( ClassCastException ex ) {
    }
    if (_r != null) {
      // Two instances are equal exactly when their bytes match. Null or another type fails the
      // cast and leaves _r null, so it returns false.
      if ( dummy != _r.dummy ) return false;
      return true;
    }
    return false;
  }

  public int compareTo(StatTimeoutMessage rhs) {
    // Any instance orders before null, which is reported as -1 instead of throwing.
    if (rhs == null) return -1;
    int c0 = ComparatorUtil.compareTo(dummy,rhs.dummy);
    if( c0 != 0 ) return c0;
    return 0;
  }

 @Override
 public int hashCode() {
   int __h = 0;
   // The byte is sign-extended when added, so a value of -1 gives hash -1 and a value of 3 gives
   // 3.
   __h = 5*__h + dummy;
   return __h;
 }

  public void deserialize( ProtoByteBuffer buffer ) {
    dummy = buffer.getByte();
  }

  public void serialize( ProtoByteBuffer buffer ) {
    buffer.clear();
    buffer.initializeMessage(ID);
    buffer.putByte(dummy);
    buffer.finalizeMessage();
}

 @Override
  public String toString() {
    final StringBuffer buf = new StringBuffer();
    final String pfx = "<StatTimeoutMessage ";
    final TextWriter wr = new TextWriter(buf,true,(0));
    wr.write_raw(pfx);
    dump(wr);
    wr.write_raw(">");
    return buf.toString();
  }

  protected void dump(TextWriter wr) {
    TextWriter.State __state = wr.push("(",true);
    wr.newfield();
    wr.write_raw("dummy="); wr.write(dummy);
    wr.pop(")",__state);
  }
  public static final int ID = 53299;
}
