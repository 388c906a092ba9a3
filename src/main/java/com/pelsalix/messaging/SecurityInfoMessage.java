/*
 * Carries a feed-market identifier and a settlement date as a wire message with type ID 53327.
 * serialize resets the buffer, frames the message with ID, writes the identifier and then the date
 * as a long, and closes the frame. deserialize reads the same two fields back in that order and
 * does not read any frame header itself. equals, compareTo and hashCode all look at the two fields
 * in the same order: identifier first, then date.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class SecurityInfoMessage implements IMessage, Comparable<SecurityInfoMessage>, Serializable {

  /** Serial version id */
  private final static long serialVersionUID = 1527716234L;

  public int getMsgType() {
    return ID;
  }

  public FeedMarketID fmID;
  public long settlDate;

  public SecurityInfoMessage() {
  }

  protected SecurityInfoMessage( ProtoByteBuffer buffer ) {
    deserialize(buffer);
  }

  private SecurityInfoMessage(FeedMarketID fmID, long settlDate) {
    this.fmID = fmID;
    this.settlDate = settlDate;
  }

  @Override
  public boolean equals(Object rhs) {
    if ( this == rhs ) return true;
    SecurityInfoMessage _r = null;
    // A failed cast leaves _r null, so null or an object of any other type compares unequal
    // instead of throwing.
    try {
      _r = (SecurityInfoMessage)rhs;
    }
    catch( ClassCastException ex ) {
    }
    if (_r != null) {
      if ( fmID != _r.fmID && fmID != null && !fmID.equals(_r.fmID) ) return false;
      if ( settlDate != _r.settlDate ) return false;
      return true;
    }
    return false;
  }

  public int compareTo(SecurityInfoMessage rhs) {
    if (rhs == null) return -1;
    // Orders by fmID first and breaks ties on settlement date; a null fmID on this side throws
    // NullPointerException.
    int c0 = fmID.compareTo(rhs.fmID);
    if( c0 != 0 ) return c0;
    int c1 = ComparatorUtil.compareTo(settlDate,rhs.settlDate);
    if( c1 != 0 ) return c1;
    return 0;
  }

 @Override
 public int hashCode() {
   int __h = 0;
   // Each field is folded in with multiplier 5; the int cast keeps only the low 32 bits of the
   // long date.
   __h = 5*__h + fmID.hashCode();
   __h = 5*__h + (int)settlDate;
   return __h;
 }

  public void deserialize( ProtoByteBuffer buffer ) {
    // A fresh FeedMarketID is created before reading, so any instance held earlier is not
    // overwritten in place.
    fmID = new FeedMarketID();
    fmID.deserialize(buffer);
    settlDate = buffer.getLong();
  }

  public void serialize( ProtoByteBuffer buffer ) {
    buffer.clear();
    buffer.initializeMessage(ID);
      // A null fmID is written as a default-constructed FeedMarketID, so the identifier's slot is
      // always present and deserialize reads the same layout.
      if ( fmID == null) {
        new FeedMarketID().serialize(buffer);
      }
      else {
        fmID.serialize(buffer);
      }
    buffer.putLong(settlDate);
    buffer.finalizeMessage();
}

 @Override
  public String toString() {
    final StringBuffer buf = new StringBuffer();
    final String pfx = "<SecurityInfoMessage ";
    final TextWriter wr = new TextWriter(buf,true,(0));
    wr.write_raw(pfx);
    dump(wr);
    wr.write_raw(">");
    return buf.toString();
  }

  protected void dump(TextWriter wr) {
    TextWriter.State __state = wr.push("(",false);
    wr.newfield();
    wr.write_raw("fmID=");
    if ( fmID != null ) {fmID.dump(wr); };
    wr.newfield();
    wr.write_raw("settlDate="); wr.write(settlDate);
    wr.pop(")",__state);
  }
  public static final int ID = 53327;
}
