/*
 * Carries an int dpdSeqNo and two long times as a message of type ID 40980, with value equality,
 * field-by-field ordering, a hash and a text form. serialize clears the buffer and writes the
 * three fields between initializeMessage(ID) and finalizeMessage. deserialize, which the buffer
 * constructor calls, reads only those three fields, in the same order.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class ImHereMessage
  implements IMessage, Comparable<ImHereMessage>,Serializable {
  
  private static final long serialVersionUID = 1527716234L;
  public static final int ID = 40980;
  public int getMsgType() { return ID; }

  public ImHereMessage() {
  }

  protected ImHereMessage(ProtoByteBuffer buffer) {
    deserialize(buffer);
  }

  /** All argument constructor of a "value object". */
  private ImHereMessage(int dpdSeqNo,long timeApiClient,long timeApiServer) {
    this.dpdSeqNo = dpdSeqNo;
    this.timeApiClient = timeApiClient;
    this.timeApiServer = timeApiServer;
  }

  @Override public boolean equals(Object rhs) {
    if (this == rhs) return true;
    ImHereMessage _r = null;
    try { _r = (ImHereMessage)rhs; } catch (ClassCastException ex) {}
    if (_r != null) {
      if (dpdSeqNo != _r.dpdSeqNo) return false;
      if (timeApiClient != _r.timeApiClient) return false;
      if (timeApiServer != _r.timeApiServer) return false;
      return true;
    }
    return false;
  }

  /** {@inheritDoc} */
  public int compareTo(ImHereMessage rhs) {
    // Compares dpdSeqNo first, then timeApiClient only on a tie, then timeApiServer. A null
    // argument sorts after this one.
    if (rhs == null) return -1;
    int c0 = ComparatorUtil.compareTo(dpdSeqNo,rhs.dpdSeqNo);
    if (c0 != 0) return c0;
    int c1 = ComparatorUtil.compareTo(timeApiClient,rhs.timeApiClient);
    if (c1 != 0) return c1;
    int c2 = ComparatorUtil.compareTo(timeApiServer,rhs.timeApiServer);
    if (c2 != 0) return c2;
    return 0;
  }

  @Override public int hashCode() {
    int __h = 0;
    __h = 5 * __h + dpdSeqNo;
    // The cast keeps only the low 32 bits of each long, so 1 and 4294967297 both add 1 here.
    __h = 5 * __h + (int)timeApiClient;
    __h = 5 * __h + (int)timeApiServer;
    return __h;
  }

  public int dpdSeqNo;
  public long timeApiClient;
  public long timeApiServer;


  /**
   * Reads an int and then two longs, which must match the order and widths that serialize writes.
   */
  public void deserialize(ProtoByteBuffer buffer) {
    this.dpdSeqNo = buffer.getInt();
    this.timeApiClient = buffer.getLong();
    this.timeApiServer = buffer.getLong();

  }

  public void serialize(ProtoByteBuffer buffer) {
    // Clearing first discards whatever the buffer held, so each call writes one fresh message into
    // it.
    buffer.clear();
    buffer.initializeMessage(ID);
    buffer.putInt(dpdSeqNo);
    buffer.putLong(timeApiClient);
    buffer.putLong(timeApiServer);

    buffer.finalizeMessage();
  }

  public String toString() {
    StringBuffer buf = new StringBuffer();
    String pfx = "<ImHereMessage ";
    TextWriter wr = new TextWriter(buf, true, 0);
    wr.write_raw(pfx);
    dump(wr);
    wr.write_raw(">");
    return buf.toString();
  }

  protected void dump(TextWriter wr) {
    TextWriter.State __state = wr.push("(", true);
    wr.newfield();
    wr.write_raw("dpdSeqNo=");
    wr.write(this.dpdSeqNo);
    wr.newfield();
    wr.write_raw("timeApiClient=");
    wr.write(this.timeApiClient);
    wr.newfield();
    wr.write_raw("timeApiServer=");
    wr.write(this.timeApiServer);

    wr.pop(")", __state);
  }

}
