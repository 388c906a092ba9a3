/*
 * Holds one order's fields as a plain value with public fields and gives it value equality, a
 * field-by-field ordering, a hash, a binary form and a text dump. serialize and deserialize walk
 * the fields in the same fixed order through a ProtoByteBuffer, so the byte layout is that field
 * order and the two methods must change together. getMsgType returns -1, so the type carries no
 * message ID of its own; in this package it travels inside NewOrderMessage, which frames it.
 * toString builds a StringBuffer through a TextWriter and hands the field list to dump.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.OrderType;
import com.pelsalix.api.Side;
import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.MFFloat;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class NewOrder
  implements IMessage, Comparable<NewOrder>, Serializable {
  /**
   * Fixed value for Java serialization; changing it makes previously serialized NewOrder objects
   * fail to load.
   */
  private static final long serialVersionUID = 1527716234L;

  public int sequenceID;
  public int feedID;
  public int marketID;
  public boolean isBaseSpecified;
  public Side side;
  public MFFloat price;
  public MFFloat amount;
  public OrderType ordType;
  public java.lang.String partyID;
  public java.lang.String clOrdID;
  public java.lang.String orderID;
  public java.lang.String execID;
  public java.lang.String quoteID;
  public java.lang.String quoteReqID;
  public long tradeDate;
  public long settlDate;
  public long timeHandler;
  public long timeApiServer;
  public long timeApiClient;
  public long timeExchange;
  public String detail;

  /**
   * The -1 marks this payload as having no message ID; NewOrderMessage.getMsgType supplies the ID
   * when an order is sent.
   */
  @Override
  public int getMsgType() {
    return -1;
  }

  /**
   * Only side and ordType get defaults; numeric fields stay 0, the boolean false, and price,
   * amount and all strings null. NewOrderMessage serializes one of these when it has no contents,
   * so these values are what an empty message carries.
   */
  public NewOrder() {
    this.side = Side.BID;
    this.ordType = OrderType.MARKET;
  }

  /**
   * Fills every field from the buffer's current position, reading exactly as deserialize does.
   */
  protected NewOrder(ProtoByteBuffer inserter) {
    deserialize(inserter);
  }

  /**
   * Stores each argument as given, with no checks; the MFFloat and string references are kept, not
   * copied.
   */
  public NewOrder(final int sequenceID, final int feedID,
    final int marketID, final boolean isBaseSpecified,
    final Side side, final MFFloat price, final MFFloat amount,
    final OrderType ordType, final java.lang.String partyID,
    final java.lang.String clOrdID, final java.lang.String orderID,
    final java.lang.String execID, final java.lang.String quoteID,
    final java.lang.String quoteReqID, final long tradeDate,
    final long settlDate, final long timeHandler, final long timeApiServer,
    final long timeApiClient, final long timeExchange, final String detail) {
    this.sequenceID = sequenceID;
    this.feedID = feedID;
    this.marketID = marketID;
    this.isBaseSpecified = isBaseSpecified;
    this.side = side;
    this.price = price;
    this.amount = amount;
    this.ordType = ordType;
    this.partyID = partyID;
    this.clOrdID = clOrdID;
    this.orderID = orderID;
    this.execID = execID;
    this.quoteID = quoteID;
    this.quoteReqID = quoteReqID;
    this.tradeDate = tradeDate;
    this.settlDate = settlDate;
    this.timeHandler = timeHandler;
    this.timeApiServer = timeApiServer;
    this.timeApiClient = timeApiClient;
    this.timeExchange = timeExchange;
    this.detail = detail;
  }

  @Override
  public boolean equals(final Object rhs) {
    if (this == rhs) {
      return true;
    }
    // A failed cast means another class and is reported as unequal; a null rhs passes the cast and
    // is caught by the null check below.
    NewOrder _r = null;
    try {
      _r = (NewOrder)rhs;
    } catch (ClassCastException ex) {
      return false;
    }
    if (_r == null) {
      return false;
    }
    // Primitive fields compare by value and reference fields by equals; the first mismatch ends
    // the check.
    if ((sequenceID != _r.sequenceID)) {
      return false;
    }
    if ((feedID != _r.feedID)) {
      return false;
    }
    if ((marketID != _r.marketID)) {
      return false;
    }
    if ((isBaseSpecified != _r.isBaseSpecified)) {
      return false;
    }
    if (((side != _r.side) && (side != null) && !side.equals(_r.side))) {
      return false;
    }
    // MFFloat fields are compared with equals in the same way, so equal amounts held in
    // separate objects match.
    if (((price != _r.price) && (price != null) && !price.equals(_r.price))) {
      return false;
    }
    if (((amount != _r.amount) && (amount != null) && !amount.equals(_r.amount))) {
      return false;
    }
    if (((ordType != _r.ordType) && (ordType != null)
      && !ordType.equals(_r.ordType))) {
      return false;
    }
    if (((partyID != _r.partyID) && (partyID != null)
      && !partyID.equals(_r.partyID))) {
      return false;
    }
    if (((clOrdID != _r.clOrdID) && (clOrdID != null)
      && !clOrdID.equals(_r.clOrdID))) {
      return false;
    }
    if (((orderID != _r.orderID) && (orderID != null)
      && !orderID.equals(_r.orderID))) {
      return false;
    }
    if (((execID != _r.execID) && (execID != null)
      && !execID.equals(_r.execID))) {
      return false;
    }
    if (((quoteID != _r.quoteID) && (quoteID != null)
      && !quoteID.equals(_r.quoteID))) {
      return false;
    }
    if (((quoteReqID != _r.quoteReqID) && (quoteReqID != null)
      && !quoteReqID.equals(_r.quoteReqID))) {
      return false;
    }
    // The long fields compare exactly, so two orders whose time stamps differ by a single unit are
    // unequal.
    if ((tradeDate != _r.tradeDate)) {
      return false;
    }
    if ((settlDate != _r.settlDate)) {
      return false;
    }
    if ((timeHandler != _r.timeHandler)) {
      return false;
    }
    if ((timeApiServer != _r.timeApiServer)) {
      return false;
    }
    if ((timeApiClient != _r.timeApiClient)) {
      return false;
    }
    if ((timeExchange != _r.timeExchange)) {
      return false;
    }
    if (((detail != _r.detail) && (detail != null)
      && !detail.equals(_r.detail))) {
      return false;
    }
    return true;
  }

  @Override
  public int compareTo(final NewOrder rhs) {
    // A null argument sorts after this order: the result -1 puts this one first.
    if (rhs == null) {
      return -1;
    }
    int c;
    // Fields are compared in declaration order and the first non-zero result decides; for example
    // sequenceID 3 against 5 settles the order before any later field is looked at.
    c = ComparatorUtil.compareTo(sequenceID, rhs.sequenceID);
    if (c != 0) {
      return c;
    }
    c = ComparatorUtil.compareTo(feedID, rhs.feedID);
    if (c != 0) {
      return c;
    }
    c = ComparatorUtil.compareTo(marketID, rhs.marketID);
    if (c != 0) {
      return c;
    }
    c = ComparatorUtil.compareTo(isBaseSpecified, rhs.isBaseSpecified);
    if (c != 0) {
      return c;
    }
    // side and ordType are ordered by their own compareTo, not by the byte they are sent as.
    c = side.compareTo(rhs.side);
    if (c != 0) {
      return c;
    }
    c = ComparatorUtil.compareTo(price, rhs.price);
    if (c != 0) {
      return c;
    }
    c = ComparatorUtil.compareTo(amount, rhs.amount);
    if (c != 0) {
      return c;
    }
    c = ordType.compareTo(rhs.ordType);
    if (c != 0) {
      return c;
    }
    // Strings compare with String.compareTo, lexicographically by char value.
    c = partyID.compareTo(rhs.partyID);
    if (c != 0) {
      return c;
    }
    c = clOrdID.compareTo(rhs.clOrdID);
    if (c != 0) {
      return c;
    }
    c = orderID.compareTo(rhs.orderID);
    if (c != 0) {
      return c;
    }
    c = execID.compareTo(rhs.execID);
    if (c != 0) {
      return c;
    }
    c = quoteID.compareTo(rhs.quoteID);
    if (c != 0) {
      return c;
    }
    c = quoteReqID.compareTo(rhs.quoteReqID);
    if (c != 0) {
      return c;
    }
    c = ComparatorUtil.compareTo(tradeDate, rhs.tradeDate);
    if (c != 0) {
      return c;
    }
    c = ComparatorUtil.compareTo(settlDate, rhs.settlDate);
    if (c != 0) {
      return c;
    }
    c = ComparatorUtil.compareTo(timeHandler, rhs.timeHandler);
    if (c != 0) {
      return c;
    }
    c = ComparatorUtil.compareTo(timeApiServer, rhs.timeApiServer);
    if (c != 0) {
      return c;
    }
    c = ComparatorUtil.compareTo(timeApiClient, rhs.timeApiClient);
    if (c != 0) {
      return c;
    }
    c = ComparatorUtil.compareTo(timeExchange, rhs.timeExchange);
    if (c != 0) {
      return c;
    }
    c = detail.compareTo(rhs.detail);
    if (c != 0) {
      return c;
    }
    return 0;
  }

  @Override
  public int hashCode() {
    int __h = 0;
    // Each step multiplies the running value by 5 and adds the next field, wrapping on int
    // overflow; for example sequenceID 2 then feedID 3 gives 2, then 5*2+3 = 13.
    __h = (5 * __h) + sequenceID;
    __h = (5 * __h) + feedID;
    __h = (5 * __h) + marketID;
    __h = (5 * __h) + ((isBaseSpecified) ? 1 : 0);
    __h = (5 * __h) + side.hashCode();
    __h = (5 * __h) + price.hashCode();
    __h = (5 * __h) + amount.hashCode();
    __h = (5 * __h) + ordType.hashCode();
    // Null strings are skipped rather than hashed, so they add no multiply step at all.
    if (partyID != null) {
      __h = (5 * __h) + partyID.hashCode();
    }
    if (clOrdID != null) {
      __h = (5 * __h) + clOrdID.hashCode();
    }
    if (orderID != null) {
      __h = (5 * __h) + orderID.hashCode();
    }
    if (execID != null) {
      __h = (5 * __h) + execID.hashCode();
    }
    if (quoteID != null) {
      __h = (5 * __h) + quoteID.hashCode();
    }
    if (quoteReqID != null) {
      __h = (5 * __h) + quoteReqID.hashCode();
    }
    // The cast keeps only the low 32 bits of each long, so values that differ only in their high
    // bits add the same amount here.
    __h = (5 * __h) + (int)tradeDate;
    __h = (5 * __h) + (int)settlDate;
    __h = (5 * __h) + (int)timeHandler;
    __h = (5 * __h) + (int)timeApiServer;
    __h = (5 * __h) + (int)timeApiClient;
    __h = (5 * __h) + (int)timeExchange;
    if (detail != null) {
      __h = (5 * __h) + detail.hashCode();
    }
    return __h;
  }

  @Override
  public void deserialize(final ProtoByteBuffer inserter) {
    // Fields are read by position with no names or tags, so this order must match serialize
    // exactly; moving one read shifts every field after it.
    sequenceID = inserter.getInt();
    feedID = inserter.getInt();
    marketID = inserter.getInt();
    isBaseSpecified = inserter.getBoolean();
    // side and ordType travel as one byte each, turned back into values by get; the matching
    // writes use their val field.
    side = Side.get(inserter.getByte());
    price = inserter.getMFFloat();
    amount = inserter.getMFFloat();
    ordType = OrderType.get(inserter.getByte());
    partyID = inserter.getString();
    clOrdID = inserter.getString();
    orderID = inserter.getString();
    execID = inserter.getString();
    quoteID = inserter.getString();
    quoteReqID = inserter.getString();
    tradeDate = inserter.getLong();
    settlDate = inserter.getLong();
    timeHandler = inserter.getLong();
    timeApiServer = inserter.getLong();
    timeApiClient = inserter.getLong();
    timeExchange = inserter.getLong();
    detail = inserter.getString();
  }

  @Override
  public void serialize(final ProtoByteBuffer inserter) {
    // Writes in the same order deserialize reads; nothing here clears or frames the buffer, which
    // NewOrderMessage.serialize does around this call.
    inserter.putInt(sequenceID);
    inserter.putInt(feedID);
    inserter.putInt(marketID);
    inserter.putBoolean(isBaseSpecified);
    inserter.putByte(side.val);
    inserter.putMFFloat(price);
    inserter.putMFFloat(amount);
    inserter.putByte(ordType.val);
    inserter.putString(partyID);
    inserter.putString(clOrdID);
    inserter.putString(orderID);
    inserter.putString(execID);
    inserter.putString(quoteID);
    inserter.putString(quoteReqID);
    inserter.putLong(tradeDate);
    inserter.putLong(settlDate);
    inserter.putLong(timeHandler);
    inserter.putLong(timeApiServer);
    inserter.putLong(timeApiClient);
    inserter.putLong(timeExchange);
    inserter.putString(detail);
  }

  @Override
  public String toString() {
    // dump writes the field list between pfx and the closing '>', so the text starts with
    // <NewOrder and ends with >.
    final StringBuffer buf = new StringBuffer();
    final String pfx = "<NewOrder ";
    final TextWriter wr = new TextWriter(buf, true, 0);
    wr.write_raw(pfx);
    dump(wr);
    wr.write_raw(">");
    return buf.toString();
  }

  protected void dump(final TextWriter wr) {
    // push opens the group with '(' and returns the writer state that pop needs to close it with
    // ')'; newfield is called before each field.
    final TextWriter.State __state = wr.push("(", true);
    wr.newfield();
    wr.write_raw("sequenceID=");
    wr.write(sequenceID);
    wr.newfield();
    wr.write_raw("feedID=");
    wr.write(feedID);
    wr.newfield();
    wr.write_raw("marketID=");
    wr.write(marketID);
    wr.newfield();
    wr.write_raw("isBaseSpecified=");
    wr.write(isBaseSpecified);
    wr.newfield();
    wr.write_raw("side=");
    wr.write_raw(side.toString());
    wr.newfield();
    wr.write_raw("price=");
    // price and amount are checked for null and printed as the word null in that case.
    if (price != null) {
      wr.write_raw(price.toString());
    } else {
      wr.write_raw("null");
    }
    wr.newfield();
    wr.write_raw("amount=");
    if (amount != null) {
      wr.write_raw(amount.toString());
    } else {
      wr.write_raw("null");
    }
    wr.newfield();
    wr.write_raw("ordType=");
    wr.write_raw(ordType.toString());
    wr.newfield();
    wr.write_raw("partyID=");
    // Strings and numbers go through TextWriter.write rather than write_raw, so the writer decides
    // how they are rendered.
    wr.write(partyID);
    wr.newfield();
    wr.write_raw("clOrdID=");
    wr.write(clOrdID);
    wr.newfield();
    wr.write_raw("orderID=");
    wr.write(orderID);
    wr.newfield();
    wr.write_raw("execID=");
    wr.write(execID);
    wr.newfield();
    wr.write_raw("quoteID=");
    wr.write(quoteID);
    wr.newfield();
    wr.write_raw("quoteReqID=");
    wr.write(quoteReqID);
    wr.newfield();
    wr.write_raw("tradeDate=");
    wr.write(tradeDate);
    wr.newfield();
    wr.write_raw("settlDate=");
    wr.write(settlDate);
    wr.newfield();
    wr.write_raw("timeHandler=");
    wr.write(timeHandler);
    wr.newfield();
    wr.write_raw("timeApiServer=");
    wr.write(timeApiServer);
    wr.newfield();
    wr.write_raw("timeApiClient=");
    wr.write(timeApiClient);
    wr.newfield();
    wr.write_raw("timeExchange=");
    wr.write(timeExchange);
    wr.newfield();
    wr.write_raw("detail=");
    wr.write(detail);
    // pop restores the state saved by push, so calls made after dump see the writer as it was
    // before.
    wr.pop(")", __state);
  }
}
