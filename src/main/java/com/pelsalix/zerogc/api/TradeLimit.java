/*
 * Holds one trading limit as a mutable message: two identifying strings, feed and market ids, a
 * currency type, six amount strings, two name and contact strings and two warning percentages.
 * serialize writes the fields in a fixed order, and deserializeZeroGC reads them back in that same
 * order into the existing instance. deserializeZeroGC creates an MFString only for fields that are
 * still null, so decoding repeatedly into one instance reuses the objects it already holds.
 * deepCopy, equals, hashCode and compareTo each cover all fifteen fields. toString renders them
 * through TextWriter.
 */
package com.pelsalix.zerogc.api;

import com.pelsalix.api.CcyType;
import com.pelsalix.api.ComparatorUtil;
import java.io.Serializable;

public final class TradeLimit implements IMessage, Comparable<TradeLimit>, Serializable {
  private static final long serialVersionUID = 1523549043L;

  /**
   * All fields are public and mutable. The no-arg constructor leaves every MFString field null.
   */
  public MFString limitID;
  public MFString groupName;
  public int feedID;
  public int marketID;
  public CcyType ccyType;
  public MFString nopAmount;
  public MFString dslAmount;
  public MFString positionAmount;
  public MFString pendingAmount;
  public MFString singleAmount;
  public MFString throttleCap;
  public MFString adminName;
  public MFString contacts;
  public short nopWarnPct;
  public short dslWarnPct;

  @Override
  public int getMsgType() {
    // Always returns -1, whatever the field values.
    return -1;
  }

  public TradeLimit() {
    // Only ccyType gets a default. The MFString fields stay null until deserializeZeroGC or direct
    // assignment fills them, and serialize, compareTo and deepCopy call into them, so they need
    // them set first.
    this.ccyType = CcyType.MARKET;
  }

  /**
   * Every field starts null here, so deserializeZeroGC creates a fresh MFString for each string
   * field before reading into it.
   */
  protected TradeLimit(ZeroGCProtoByteBuffer buffer) {
    deserializeZeroGC(buffer);
  }

  public TradeLimit(
      MFString limitID,
      MFString groupName,
      int feedID,
      int marketID,
      CcyType ccyType,
      MFString nopAmount,
      MFString dslAmount,
      MFString positionAmount,
      MFString pendingAmount,
      MFString singleAmount,
      MFString throttleCap,
      MFString adminName,
      MFString contacts,
      short nopWarnPct,
      short dslWarnPct) {
    // Stores the caller's references as given. The MFString objects are shared with the caller, so
    // later changes through either reference show up in both.
    this.limitID = limitID;
    this.groupName = groupName;
    this.feedID = feedID;
    this.marketID = marketID;
    this.ccyType = ccyType;
    this.nopAmount = nopAmount;
    this.dslAmount = dslAmount;
    this.positionAmount = positionAmount;
    this.pendingAmount = pendingAmount;
    this.singleAmount = singleAmount;
    this.throttleCap = throttleCap;
    this.adminName = adminName;
    this.contacts = contacts;
    this.nopWarnPct = nopWarnPct;
    this.dslWarnPct = dslWarnPct;
  }

  /**
   * Copies contents into this instance's existing MFString objects rather than replacing them.
   * Each of this instance's MFString fields must already be non-null. ccyType and the primitives
   * are plain assignments.
   */
  public void deepCopy(TradeLimit src) {
    this.limitID.deepCopy(src.limitID);
    this.groupName.deepCopy(src.groupName);
    this.feedID = src.feedID;
    this.marketID = src.marketID;
    this.ccyType = src.ccyType;
    this.nopAmount.deepCopy(src.nopAmount);
    this.dslAmount.deepCopy(src.dslAmount);
    this.positionAmount.deepCopy(src.positionAmount);
    this.pendingAmount.deepCopy(src.pendingAmount);
    this.singleAmount.deepCopy(src.singleAmount);
    this.throttleCap.deepCopy(src.throttleCap);
    this.adminName.deepCopy(src.adminName);
    this.contacts.deepCopy(src.contacts);
    this.nopWarnPct = src.nopWarnPct;
    this.dslWarnPct = src.dslWarnPct;
  }

  public boolean equals(final Object rhs) {
    if (this == rhs) {
      return true;
    }
    // A rhs of another class fails the cast and leaves _r null, and a null rhs casts to null. Both
    // end in false.
    TradeLimit _r = null;
    try {
      _r = (TradeLimit) rhs;
    } catch (ClassCastException ex) {
    }
    if (_r != null) {
      // A field counts as different only if the references differ, this side is non-null, and
      // equals fails. If this side's field is null, it matches whatever rhs holds: a null limitID
      // here against "A" on rhs passes this check.
      if (this.limitID != _r.limitID && this.limitID != null && !this.limitID.equals(_r.limitID)) {
        return false;
      }
      if (this.groupName != _r.groupName
          && this.groupName != null
          && !this.groupName.equals(_r.groupName)) {
        return false;
      }
      if (this.feedID != _r.feedID) {
        return false;
      }
      if (this.marketID != _r.marketID) {
        return false;
      }
      if (this.ccyType != _r.ccyType && this.ccyType != null && !this.ccyType.equals(_r.ccyType)) {
        return false;
      }
      if (this.nopAmount != _r.nopAmount
          && this.nopAmount != null
          && !this.nopAmount.equals(_r.nopAmount)) {
        return false;
      }
      if (this.dslAmount != _r.dslAmount
          && this.dslAmount != null
          && !this.dslAmount.equals(_r.dslAmount)) {
        return false;
      }
      if (this.positionAmount != _r.positionAmount
          && this.positionAmount != null
          && !this.positionAmount.equals(_r.positionAmount)) {
        return false;
      }
      if (this.pendingAmount != _r.pendingAmount
          && this.pendingAmount != null
          && !this.pendingAmount.equals(_r.pendingAmount)) {
        return false;
      }
      if (this.singleAmount != _r.singleAmount
          && this.singleAmount != null
          && !this.singleAmount.equals(_r.singleAmount)) {
        return false;
      }
      if (this.throttleCap != _r.throttleCap
          && this.throttleCap != null
          && !this.throttleCap.equals(_r.throttleCap)) {
        return false;
      }
      if (this.adminName != _r.adminName
          && this.adminName != null
          && !this.adminName.equals(_r.adminName)) {
        return false;
      }
      if (this.contacts != _r.contacts
          && this.contacts != null
          && !this.contacts.equals(_r.contacts)) {
        return false;
      }
      if (this.nopWarnPct != _r.nopWarnPct) {
        return false;
      }
      if (this.dslWarnPct != _r.dslWarnPct) {
        return false;
      }
      return true;
    } else {
      return false;
    }
  }

  /**
   * Orders field by field in declaration order, and the first non-zero comparison decides. For
   * example, with equal limitIDs and groupName "a" against "b", the result comes from groupName
   * alone. A null rhs returns -1, so this instance orders before null. This instance's MFString
   * fields and ccyType must be non-null.
   */
  public int compareTo(final TradeLimit rhs) {
    if (rhs == null) {
      return -1;
    }

    int c0 = this.limitID.compareTo(rhs.limitID);
    if (c0 != 0) return c0;

    int c1 = this.groupName.compareTo(rhs.groupName);
    if (c1 != 0) return c1;

    // The int and short fields go through ComparatorUtil instead of the compareTo of an object.
    int c2 = ComparatorUtil.compareTo(this.feedID, rhs.feedID);
    if (c2 != 0) return c2;

    int c3 = ComparatorUtil.compareTo(this.marketID, rhs.marketID);
    if (c3 != 0) return c3;

    int c4 = this.ccyType.compareTo(rhs.ccyType);
    if (c4 != 0) return c4;

    int c5 = this.nopAmount.compareTo(rhs.nopAmount);
    if (c5 != 0) return c5;

    int c6 = this.dslAmount.compareTo(rhs.dslAmount);
    if (c6 != 0) return c6;

    int c7 = this.positionAmount.compareTo(rhs.positionAmount);
    if (c7 != 0) return c7;

    int c8 = this.pendingAmount.compareTo(rhs.pendingAmount);
    if (c8 != 0) return c8;

    int c9 = this.singleAmount.compareTo(rhs.singleAmount);
    if (c9 != 0) return c9;

    int c10 = this.throttleCap.compareTo(rhs.throttleCap);
    if (c10 != 0) return c10;

    int c11 = this.adminName.compareTo(rhs.adminName);
    if (c11 != 0) return c11;

    int c12 = this.contacts.compareTo(rhs.contacts);
    if (c12 != 0) return c12;

    int c13 = ComparatorUtil.compareTo(this.nopWarnPct, rhs.nopWarnPct);
    if (c13 != 0) return c13;

    int c14 = ComparatorUtil.compareTo(this.dslWarnPct, rhs.dslWarnPct);
    if (c14 != 0) return c14;

    return 0;
  }

  /**
   * Folds fields with multiplier 5 and skips null MFString fields entirely, while ccyType is
   * hashed without a null check. With every MFString null, feedID 1, marketID 2, both percentages
   * 0 and ccyType hash h: the value is 1 after feedID, 7 after marketID and 35+h after ccyType. It
   * ends as 875+25h, with int overflow wrapping silently.
   */
  public int hashCode() {
    int __h = 0;
    if (this.limitID != null) {
      __h = 5 * __h + this.limitID.hashCode();
    }
    if (this.groupName != null) {
      __h = 5 * __h + this.groupName.hashCode();
    }
    __h = 5 * __h + feedID;
    __h = 5 * __h + marketID;
    __h = 5 * __h + this.ccyType.hashCode();
    if (this.nopAmount != null) {
      __h = 5 * __h + this.nopAmount.hashCode();
    }
    if (this.dslAmount != null) {
      __h = 5 * __h + this.dslAmount.hashCode();
    }
    if (this.positionAmount != null) {
      __h = 5 * __h + this.positionAmount.hashCode();
    }
    if (this.pendingAmount != null) {
      __h = 5 * __h + this.pendingAmount.hashCode();
    }
    if (this.singleAmount != null) {
      __h = 5 * __h + this.singleAmount.hashCode();
    }
    if (this.throttleCap != null) {
      __h = 5 * __h + this.throttleCap.hashCode();
    }
    if (this.adminName != null) {
      __h = 5 * __h + this.adminName.hashCode();
    }
    if (this.contacts != null) {
      __h = 5 * __h + this.contacts.hashCode();
    }
    __h = 5 * __h + nopWarnPct;
    __h = 5 * __h + dslWarnPct;
    return __h;
  }

  /**
   * Reads in exactly the order serialize writes. Each string field reuses the object already
   * present and is only created when null.
   */
  public void deserializeZeroGC(ZeroGCProtoByteBuffer buffer) {
    if (this.limitID == null) {
      this.limitID = new MFString();
    }
    buffer.getMFString(this.limitID);
    if (this.groupName == null) {
      this.groupName = new MFString();
    }
    buffer.getMFString(this.groupName);
    // The two ints must be read feedID first, then marketID, to match serialize. Swapping them
    // would silently exchange the values.
    this.feedID = buffer.getInt();
    this.marketID = buffer.getInt();
    // The currency type travels as a single byte and is mapped back through CcyType.get.
    this.ccyType = CcyType.get(buffer.getByte());
    if (this.nopAmount == null) {
      this.nopAmount = new MFString();
    }
    buffer.getMFString(this.nopAmount);
    if (this.dslAmount == null) {
      this.dslAmount = new MFString();
    }
    buffer.getMFString(this.dslAmount);
    if (this.positionAmount == null) {
      this.positionAmount = new MFString();
    }
    buffer.getMFString(this.positionAmount);
    if (this.pendingAmount == null) {
      this.pendingAmount = new MFString();
    }
    buffer.getMFString(this.pendingAmount);
    if (this.singleAmount == null) {
      this.singleAmount = new MFString();
    }
    buffer.getMFString(this.singleAmount);
    if (this.throttleCap == null) {
      this.throttleCap = new MFString();
    }
    buffer.getMFString(this.throttleCap);
    if (this.adminName == null) {
      this.adminName = new MFString();
    }
    buffer.getMFString(this.adminName);
    if (this.contacts == null) {
      this.contacts = new MFString();
    }
    buffer.getMFString(this.contacts);
    this.nopWarnPct = buffer.getShort();
    this.dslWarnPct = buffer.getShort();
  }

  /**
   * The order of these calls is the wire layout. Adding, removing or reordering a field here needs
   * the same change in deserializeZeroGC, or every later field is read from the wrong offset.
   */
  public void serialize(ZeroGCProtoByteBuffer buffer) {
    buffer.putMFString(this.limitID);
    buffer.putMFString(this.groupName);
    buffer.putInt(feedID);
    buffer.putInt(marketID);
    // Writes the currency type as its val byte, the form that CcyType.get reads back.
    buffer.putByte(this.ccyType.val);
    buffer.putMFString(this.nopAmount);
    buffer.putMFString(this.dslAmount);
    buffer.putMFString(this.positionAmount);
    buffer.putMFString(this.pendingAmount);
    buffer.putMFString(this.singleAmount);
    buffer.putMFString(this.throttleCap);
    buffer.putMFString(this.adminName);
    buffer.putMFString(this.contacts);
    buffer.putShort(nopWarnPct);
    buffer.putShort(dslWarnPct);
  }

  /**
   * Produces "<TradeLimit " followed by dump's parenthesised field list and a closing ">".
   */
  public String toString() {
    StringBuffer buf = new StringBuffer();
    String pfx = "<TradeLimit ";
    TextWriter wr = new TextWriter(buf, true, 0);
    wr.write_raw(pfx);
    this.dump(wr);
    wr.write_raw(">");
    return buf.toString();
  }

  /**
   * push opens the field list with "(" and returns a state that pop needs when writing ")", so the
   * two calls must stay paired. newfield precedes each name=value pair.
   */
  protected void dump(TextWriter wr) {
    TextWriter.State __state = wr.push("(", true);
    wr.newfield();
    wr.write_raw("limitID=");
    wr.write(this.limitID);
    wr.newfield();
    wr.write_raw("groupName=");
    wr.write(this.groupName);
    wr.newfield();
    wr.write_raw("feedID=");
    wr.write(feedID);
    wr.newfield();
    wr.write_raw("marketID=");
    wr.write(marketID);
    wr.newfield();
    wr.write_raw("ccyType=");
    // ccyType is written as raw text from its toString instead of through write.
    wr.write_raw(this.ccyType.toString());
    wr.newfield();
    wr.write_raw("nopAmount=");
    wr.write(this.nopAmount);
    wr.newfield();
    wr.write_raw("dslAmount=");
    wr.write(this.dslAmount);
    wr.newfield();
    wr.write_raw("positionAmount=");
    wr.write(this.positionAmount);
    wr.newfield();
    wr.write_raw("pendingAmount=");
    wr.write(this.pendingAmount);
    wr.newfield();
    wr.write_raw("singleAmount=");
    wr.write(this.singleAmount);
    wr.newfield();
    wr.write_raw("throttleCap=");
    wr.write(this.throttleCap);
    wr.newfield();
    wr.write_raw("adminName=");
    wr.write(this.adminName);
    wr.newfield();
    wr.write_raw("contacts=");
    wr.write(this.contacts);
    wr.newfield();
    wr.write_raw("nopWarnPct=");
    wr.write(this.nopWarnPct);
    wr.newfield();
    wr.write_raw("dslWarnPct=");
    wr.write(this.dslWarnPct);
    wr.pop(")", __state);
  }
}
