/*
 * Carries a user, a settlDate value, feed and market IDs, a RiskStatus and a reason string, and
 * moves them to and from a ProtoByteBuffer as a fixed field sequence. deserialize reads exactly
 * the order serialize writes, so the two must change together. getMsgType returns -1 and serialize
 * writes no message header, so the fields are encoded inside whatever the caller is building.
 * equals, compareTo and hashCode cover all six fields, and toString renders them through dump and
 * TextWriter.
 */
package com.pelsalix.api;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class RiskUsageStatus implements IMessage, Comparable<RiskUsageStatus>, Serializable {

  /** Serial version id */
  private final static long serialVersionUID = 1527716234L;

  /**
   * Returns -1 in place of a message ID; serialize likewise adds no header of its own.
   */
  public int getMsgType() {
    return -1;
  }

  public String user;
  public long settlDate;
  public int feedID;
  public int marketID;
  public RiskStatus status;
  public String reason;

  /**
   * status starts as SUCCESS so that serialize, hashCode and dump, which all dereference status,
   * work on a default instance.
   */
  public RiskUsageStatus() {
    this.status = RiskStatus.SUCCESS;
  }

  public RiskUsageStatus(ProtoByteBuffer buffer) {
    deserialize(buffer);
  }

  public RiskUsageStatus(String user, long settlDate, int feedID, int marketID, RiskStatus status, String reason) {
    this.user = user;
    this.settlDate = settlDate;
    this.feedID = feedID;
    this.marketID = marketID;
    this.status = status;
    this.reason = reason;
  }

  /**
   * A null or non-RiskUsageStatus argument leaves _r null through the swallowed cast and yields
   * false.
   */
  @Override
  public boolean equals(Object rhs) {
    if ( this == rhs ) return true;
    RiskUsageStatus _r = null;
    try {
      _r = (RiskUsageStatus)rhs;
    }
    catch( ClassCastException ex ) {
    }
    if (_r != null) {
      if ( user != _r.user && user != null && !user.equals(_r.user) ) return false;
      if ( settlDate != _r.settlDate ) return false;
      if ( feedID != _r.feedID ) return false;
      if ( marketID != _r.marketID ) return false;
      if ( status != _r.status && status != null && !status.equals(_r.status) ) return false;
      if ( reason != _r.reason && reason != null && !reason.equals(_r.reason) ) return false;
      return true;
    }
    return false;
  }

  /**
   * Fields are compared in declaration order and the first nonzero result decides; user, status
   * and reason are dereferenced, so they must be non-null here.
   */
  public int compareTo(RiskUsageStatus rhs) {
    if (rhs == null) return -1;
    int c0 = user.compareTo(rhs.user);
    if( c0 != 0 ) return c0;
    int c1 = ComparatorUtil.compareTo(settlDate,rhs.settlDate);
    if( c1 != 0 ) return c1;
    int c2 = ComparatorUtil.compareTo(feedID,rhs.feedID);
    if( c2 != 0 ) return c2;
    int c3 = ComparatorUtil.compareTo(marketID,rhs.marketID);
    if( c3 != 0 ) return c3;
    int c4 = status.compareTo(rhs.status);
    if( c4 != 0 ) return c4;
    int c5 = reason.compareTo(rhs.reason);
    if( c5 != 0 ) return c5;
    return 0;
  }

  @Override
  public int hashCode() {
    int __h = 0;
    if ( user != null ) __h = 5*__h + user.hashCode();
    // The cast keeps only the low 32 bits, so a settlDate of 4294967301 (2^32 + 5) contributes 5,
    // just as a settlDate of 5 does.
    __h = 5*__h + (int)settlDate;
    __h = 5*__h + feedID;
    __h = 5*__h + marketID;
    __h = 5*__h + status.hashCode();
    if ( reason != null ) __h = 5*__h + reason.hashCode();
    return __h;
  }

  public void deserialize( ProtoByteBuffer buffer ) {
    user = buffer.getString();
    settlDate = buffer.getLong();
    feedID = buffer.getInt();
    marketID = buffer.getInt();
    // The byte goes through RiskStatus.get, the inverse of the status.val byte that serialize
    // writes.
    status = RiskStatus.get(buffer.getByte());
    reason = buffer.getString();
  }

  public void serialize( ProtoByteBuffer buffer ) {
    buffer.putString(user);
    buffer.putLong(settlDate);
    buffer.putInt(feedID);
    buffer.putInt(marketID);
    buffer.putByte(status.val);
    buffer.putString(reason);
}

 @Override
  public String toString() {
    final StringBuffer buf = new StringBuffer();
    final String pfx = "<RiskUsageStatus ";
    final TextWriter wr = new TextWriter(buf,true,(0));
    wr.write_raw(pfx);
    dump(wr);
    wr.write_raw(">");
    return buf.toString();
  }

  public void dump(TextWriter wr) {
    TextWriter.State __state = wr.push("(",true);
    wr.newfield();
    wr.write_raw("user="); wr.write(user);
    wr.newfield();
    wr.write_raw("settlDate="); wr.write(settlDate);
    wr.newfield();
    wr.write_raw("feedID="); wr.write(feedID);
    wr.newfield();
    wr.write_raw("marketID="); wr.write(marketID);
    wr.newfield();
    wr.write_raw("status="); wr.write_raw(status.toString());
    wr.newfield();
    wr.write_raw("reason="); wr.write(reason);
    wr.pop(")",__state);
  }
}
