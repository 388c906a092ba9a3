/*
 * Top-level message with ID 40979 carrying an int sequence number and a long client time.
 * serialize clears the buffer, opens a message with that ID, writes the int and then the long, and
 * finalizes; deserialize reads the two fields back in the same order. equals, compareTo and
 * hashCode use both fields.
 */
package com.pelsalix.api;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class RuThereMessage implements IMessage, Comparable<RuThereMessage>, Serializable {

  /** Serial version id */
  private final static long serialVersionUID = 1527716234L;

  public int getMsgType() {
    return ID;
  }

  public int dpdSeqNo;
  public long timeApiClient;

  public RuThereMessage() {
  }

  public RuThereMessage( ProtoByteBuffer buffer ) {
    deserialize(buffer);
  }

  /**
   * Private, so code outside the class builds instances with the no-arg constructor and sets the
   * public fields.
   */
  private RuThereMessage(int dpdSeqNo, long timeApiClient) {
    this.dpdSeqNo = dpdSeqNo;
    this.timeApiClient = timeApiClient;
  }

  @Override
  public boolean equals(Object rhs) {
    if ( this == rhs ) return true;
    RuThereMessage _r = null;
    try {
      _r = (RuThereMessage)rhs;
    }
    catch( ClassCastException ex ) {
    }
    if (_r != null) {
      if ( dpdSeqNo != _r.dpdSeqNo ) return false;
      if ( timeApiClient != _r.timeApiClient ) return false;
      return true;
    }
    return false;
  }

  public int compareTo(RuThereMessage rhs) {
    if (rhs == null) return -1;
    int c0 = ComparatorUtil.compareTo(dpdSeqNo,rhs.dpdSeqNo);
    if( c0 != 0 ) return c0;
    int c1 = ComparatorUtil.compareTo(timeApiClient,rhs.timeApiClient);
    if( c1 != 0 ) return c1;
    return 0;
  }

 @Override
 public int hashCode() {
   int __h = 0;
   // Starting from 0, this step gives just dpdSeqNo, and the next gives 5*dpdSeqNo plus the low 32
   // bits of timeApiClient; for example, 3 and 10 give 25.
   __h = 5*__h + dpdSeqNo;
   __h = 5*__h + (int)timeApiClient;
   return __h;
 }

  public void deserialize( ProtoByteBuffer buffer ) {
    dpdSeqNo = buffer.getInt();
    timeApiClient = buffer.getLong();
  }

  public void serialize( ProtoByteBuffer buffer ) {
    // Order matters: clear, then initializeMessage(ID), then the fields, then finalizeMessage. The
    // nested types in this package skip these framing steps.
    buffer.clear();
    buffer.initializeMessage(ID);
    buffer.putInt(dpdSeqNo);
    buffer.putLong(timeApiClient);
    buffer.finalizeMessage();
}

  @Override
  public String toString() {
    final StringBuffer buf = new StringBuffer();
    final String pfx = "<RuThereMessage ";
    final TextWriter wr = new TextWriter(buf,true,(0));
    wr.write_raw(pfx);
    dump(wr);
    wr.write_raw(">");
    return buf.toString();
  }

  public void dump(TextWriter wr) {
    TextWriter.State __state = wr.push("(",true);
    wr.newfield();
    wr.write_raw("dpdSeqNo="); wr.write(dpdSeqNo);
    wr.newfield();
    wr.write_raw("timeApiClient="); wr.write(timeApiClient);
    wr.pop(")",__state);
  }
  public static final int ID = 40979;
}
