/*
 * Carries userID, sessionID, timeConnected, apiLanguage, apiVersion and ipAddress as a message of
 * type ID 64018. The six fields travel in declaration order. serialize clears the buffer and
 * writes them between initializeMessage(ID) and finalizeMessage, and deserialize, which the buffer
 * constructor calls, reads them back in that same order. equals, compareTo, hashCode and dump each
 * cover all six fields, so adding a field means changing every one of these methods.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class InternalClientInfoMessage
  implements IMessage, Comparable<InternalClientInfoMessage>,Serializable {
  
  private static final long serialVersionUID = 1527716234L;
  public static final int ID = 64018;
  public int getMsgType() { return ID; }

  public InternalClientInfoMessage() {
  }

  protected InternalClientInfoMessage(ProtoByteBuffer buffer) {
    deserialize(buffer);
  }

  /** All argument constructor of a "value object". */
  private InternalClientInfoMessage(int userID,int sessionID,long timeConnected,String apiLanguage,String apiVersion,String ipAddress) {
    this.userID = userID;
    this.sessionID = sessionID;
    this.timeConnected = timeConnected;
    this.apiLanguage = apiLanguage;
    this.apiVersion = apiVersion;
    this.ipAddress = ipAddress;
  }

  @Override public boolean equals(Object rhs) {
    if (this == rhs) return true;
    InternalClientInfoMessage _r = null;
    try { _r = (InternalClientInfoMessage)rhs; } catch (ClassCastException ex) {}
    if (_r != null) {
      if (userID != _r.userID) return false;
      if (sessionID != _r.sessionID) return false;
      if (timeConnected != _r.timeConnected) return false;
      if (apiLanguage != _r.apiLanguage && apiLanguage != null && !apiLanguage.equals(_r.apiLanguage)) return false;
      if (apiVersion != _r.apiVersion && apiVersion != null && !apiVersion.equals(_r.apiVersion)) return false;
      if (ipAddress != _r.ipAddress && ipAddress != null && !ipAddress.equals(_r.ipAddress)) return false;
      return true;
    }
    return false;
  }

  /** {@inheritDoc} */
  public int compareTo(InternalClientInfoMessage rhs) {
    // Ordering runs through userID, sessionID and timeConnected, then the three strings by
    // String.compareTo, and stops at the first field that differs. A null argument sorts after
    // this one.
    if (rhs == null) return -1;
    int c0 = ComparatorUtil.compareTo(userID,rhs.userID);
    if (c0 != 0) return c0;
    int c1 = ComparatorUtil.compareTo(sessionID,rhs.sessionID);
    if (c1 != 0) return c1;
    int c2 = ComparatorUtil.compareTo(timeConnected,rhs.timeConnected);
    if (c2 != 0) return c2;
    int c3 = apiLanguage.compareTo(rhs.apiLanguage);
    if (c3 != 0) return c3;
    int c4 = apiVersion.compareTo(rhs.apiVersion);
    if (c4 != 0) return c4;
    int c5 = ipAddress.compareTo(rhs.ipAddress);
    if (c5 != 0) return c5;
    return 0;
  }

  @Override public int hashCode() {
    int __h = 0;
    __h = 5 * __h + userID;
    __h = 5 * __h + sessionID;
    // timeConnected adds only its low 32 bits. With all strings null, userID 1, sessionID 2 and
    // timeConnected 3 give ((0*5+1)*5+2)*5+3 = 38.
    __h = 5 * __h + (int)timeConnected;
    // A null string leaves __h unchanged rather than multiplying it by 5. Continuing from 38, a
    // null apiLanguage keeps 38, while an empty one (hash 0) gives 190.
    if (apiLanguage != null) __h = 5 * __h + apiLanguage.hashCode();
    if (apiVersion != null) __h = 5 * __h + apiVersion.hashCode();
    if (ipAddress != null) __h = 5 * __h + ipAddress.hashCode();
    return __h;
  }

  public int userID;
  public int sessionID;
  public long timeConnected;
  public String apiLanguage;
  public String apiVersion;
  public String ipAddress;


  /**
   * Must read two ints, a long and three strings, which is the same order and the same widths that
   * serialize writes.
   */
  public void deserialize(ProtoByteBuffer buffer) {
    this.userID = buffer.getInt();
    this.sessionID = buffer.getInt();
    this.timeConnected = buffer.getLong();
    this.apiLanguage = buffer.getString();
    this.apiVersion = buffer.getString();
    this.ipAddress = buffer.getString();

  }

  public void serialize(ProtoByteBuffer buffer) {
    // Clearing first discards whatever the buffer held before this message is written.
    buffer.clear();
    buffer.initializeMessage(ID);
    buffer.putInt(userID);
    buffer.putInt(sessionID);
    buffer.putLong(timeConnected);
    buffer.putString(apiLanguage);
    buffer.putString(apiVersion);
    buffer.putString(ipAddress);

    buffer.finalizeMessage();
  }

  public String toString() {
    StringBuffer buf = new StringBuffer();
    String pfx = "<InternalClientInfoMessage ";
    TextWriter wr = new TextWriter(buf, true, 0);
    wr.write_raw(pfx);
    dump(wr);
    wr.write_raw(">");
    return buf.toString();
  }

  /**
   * push returns a State that pop needs, so the one push here must be closed by one pop with that
   * state after all six fields.
   */
  protected void dump(TextWriter wr) {
    TextWriter.State __state = wr.push("(", true);
    wr.newfield();
    wr.write_raw("userID=");
    wr.write(this.userID);
    wr.newfield();
    wr.write_raw("sessionID=");
    wr.write(this.sessionID);
    wr.newfield();
    wr.write_raw("timeConnected=");
    wr.write(this.timeConnected);
    wr.newfield();
    wr.write_raw("apiLanguage=");
    wr.write(this.apiLanguage);
    wr.newfield();
    wr.write_raw("apiVersion=");
    wr.write(this.apiVersion);
    wr.newfield();
    wr.write_raw("ipAddress=");
    wr.write(this.ipAddress);

    wr.pop(")", __state);
  }

}
