/*
 * Holds one execution record as public mutable fields: order and trade identifiers, four
 * timestamps, feed and market IDs, side, prices, amounts in base, counter and settlement currency,
 * the taker flag, match status and two dates. serialize and deserialize walk the fields in one
 * fixed order through ProtoByteBuffer, so together they define the binary layout and must change
 * together. equals, compareTo and hashCode visit the same 32 fields in the same order. dump
 * renders them as name=value pairs for toString. The record writes no header of its own, and
 * DropCopyMessage embeds it as its contents and frames it.
 */
package com.pelsalix.api;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.MFFloat;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

/**
 * Besides the ProtoByteBuffer format, Serializable lets Java object streams write these public
 * fields, versioned by the serialVersionUID at the end of the class.
 */
public final class DropCopy
  implements IMessage, Comparable<DropCopy>, Serializable {

  // ------------------------------------------------------------------
  // Constructors
  // ------------------------------------------------------------------

  @Override
  public int getMsgType() {
    // Returns -1 rather than a message ID because this record travels inside DropCopyMessage,
    // whose getMsgType and ID give 61666; serialize here writes no message header.
    return -1;
  }

  /**
   * Sets side and matchStatus because serialize reads side.val and matchStatus.val and dump calls
   * their toString. DropCopyMessage.serialize relies on this when it writes a fresh DropCopy for
   * null contents. The strings and MFFloat fields stay null and the numbers stay zero.
   */
  public DropCopy() {
    this.side = Side.BID;
    this.matchStatus = MatchStatus.PENDING;
  }

  /**
   * Fills every field from the buffer's current read position. The buffer must already sit at
   * sequenceID, because no header is read here.
   */
  protected DropCopy(final ProtoByteBuffer buffer) {
    this.deserialize(buffer);    
  }

  /**
   * Takes every field in declaration and wire order with no checks or defaults. Unlike the no-arg
   * constructor, passing null for side or matchStatus leaves them null, and serialize, hashCode
   * and dump need both non-null.
   */
  public DropCopy(final int sequenceID, final String customerClientID, final String customerAccountID,
      final String userName, final String onBehalfOfCompID, final String onBehalfOfSubID, final String clOrdID,
      final String exOrdID, final String exPendingID, final String exTradeID, final String modelID,
      final long timeExchange, final long timeHandler, final long timeApiServer, final long timeApiClient,
      final int feedID, final int origFeedID, final int marketID, final Side side, final MFFloat price,
      final MFFloat origPrice, final MFFloat baseCurrAmt, final String baseCurrency, final MFFloat counterCurrAmt,
      final String counterCurrency, final MFFloat settlCurrAmt, final String settlCurrency, final boolean isTaker,
      final MatchStatus matchStatus, final String counterPartyID, final long tradeDate, final long settlDate) {
    // Each value is assigned as given; the MFFloat arguments are stored by reference.
    this.sequenceID = sequenceID;
    this.customerClientID = customerClientID;
    this.customerAccountID = customerAccountID;
    this.userName = userName;
    this.onBehalfOfCompID = onBehalfOfCompID;
    this.onBehalfOfSubID = onBehalfOfSubID;
    this.clOrdID = clOrdID;
    this.exOrdID = exOrdID;
    this.exPendingID = exPendingID;
    this.exTradeID = exTradeID;
    this.modelID = modelID;
    this.timeExchange = timeExchange;
    this.timeHandler = timeHandler;
    this.timeApiServer = timeApiServer;
    this.timeApiClient = timeApiClient;
    this.feedID = feedID;
    this.origFeedID = origFeedID;
    this.marketID = marketID;
    this.side = side;
    this.price = price;
    this.origPrice = origPrice;
    this.baseCurrAmt = baseCurrAmt;
    this.baseCurrency = baseCurrency;
    this.counterCurrAmt = counterCurrAmt;
    this.counterCurrency = counterCurrency;
    this.settlCurrAmt = settlCurrAmt;
    this.settlCurrency = settlCurrency;
    this.isTaker = isTaker;
    this.matchStatus = matchStatus;
    this.counterPartyID = counterPartyID;
    this.tradeDate = tradeDate;
    this.settlDate = settlDate;
  }

  // ------------------------------------------------------------------
  // Fields
  // ------------------------------------------------------------------

  public int sequenceID;

  /**
   *  Client order ID specified by the customer
   */
  public String customerClientID;

  /**
   *  User custom account ID specified by the customer
   */
  public String customerAccountID;

  /**
   *  User login (e.g. foo@example.com).
   */
  public String userName;

  /**
   *  Brokerage ID.
   */
  public String onBehalfOfCompID;

  /**
   *  Broker sublevel/passthru ID.
   */
  public String onBehalfOfSubID;

  /**
   *  Customer-assigned order id.
   */
  public String clOrdID;

  /**
   *  Exchange ID of the original order
   */
  public String exOrdID;

  /**
   *  Exchange ID of the order if it's open
   */
  public String exPendingID;

  /**
   *  Execution ID of this trade
   */
  public String exTradeID;

  /**
   * Carried as a plain string between exTradeID and timeExchange on the wire, and it takes part in
   * equals, compareTo and hashCode like the other ID strings.
   */
  public String modelID;

  /**
   *  Time when the exchange reports the order to have been filled.
   */
  public long timeExchange;

  /**
   *  Time when the system processes the report.
   */
  public long timeHandler;

  /**
   *  Time when the server transmits to the client.
   */
  public long timeApiServer;

  /**
   *  Time when the client received the message
   */
  public long timeApiClient;

  /**
   *  Feed source ID for the execution data.
   */
  public int feedID;

  /**
   *  Original feed source ID for the execution data.
   */
  public int origFeedID;

  /**
   *  ID of the market.
   */
  public int marketID;

  /**
   *  Which side of the market the order is on.
   */
  public Side side;

  /**
   *  Price this was executed at.
   */
  public MFFloat price;

  /**
   *  Original price this was executed at.
   */
  public MFFloat origPrice;

  /**
   *  Currency and amount denominated in base currency symbol.
   */
  public MFFloat baseCurrAmt;

  /**
   *  Base currency ISO symbol
   */
  public String baseCurrency;

  /**
   *  Currency and amount denominated in counter currency ISO symbol.
   */
  public MFFloat counterCurrAmt;

  /**
   *  Counter currency ISO symbol
   */
  public String counterCurrency;

  /**
   *  Currency and amount denominated in settlement currency symbol.
   */
  public MFFloat settlCurrAmt;

  /**
   *  Settlement currency ISO symbol
   */
  public String settlCurrency;

  /**
   *  If true this is the taker
   */
  public boolean isTaker;

  /**
   *  Match status of the trade.
   */
  public MatchStatus matchStatus;

  /**
   *  Customer-assigned counterparty id.
   */
  public String counterPartyID;

  /**
   * Read and written with getLong and putLong near the end of the record; hashCode uses only its
   * low 32 bits.
   */
  public long tradeDate;

  /**
   * Last field of the record, so DropCopyMessage.deserialize reads userID immediately after it.
   */
  public long settlDate;

  // ------------------------------------------------------------------
  // equals(), compareTo(), hashCode()
  // ------------------------------------------------------------------

  public boolean equals(final Object rhs) {
    // Same reference is equal without visiting the 32 fields.
    if (this == rhs)
      return true;

    DropCopy other = null;

    // A null rhs casts without error and leaves other null. Any other type throws
    // ClassCastException, which is swallowed, so other also stays null. Both cases reach the final
    // return false.
    try {
      other = (DropCopy) rhs;
    } catch (final ClassCastException ex) {}

    if (other != null) {

      if (this.sequenceID != other.sequenceID)
        return false;

      // Every String field uses this pattern. Matching references, including both null, pass.
      // Otherwise a null on this side fails, and String.equals decides the rest, returning false
      // when the other side is null.
      if (this.customerClientID != other.customerClientID && (this.customerClientID == null || !this.customerClientID.equals(other.customerClientID)))
        return false;

      if (this.customerAccountID != other.customerAccountID && (this.customerAccountID == null || !this.customerAccountID.equals(other.customerAccountID)))
        return false;

      if (this.userName != other.userName && (this.userName == null || !this.userName.equals(other.userName)))
        return false;

      if (this.onBehalfOfCompID != other.onBehalfOfCompID && (this.onBehalfOfCompID == null || !this.onBehalfOfCompID.equals(other.onBehalfOfCompID)))
        return false;

      if (this.onBehalfOfSubID != other.onBehalfOfSubID && (this.onBehalfOfSubID == null || !this.onBehalfOfSubID.equals(other.onBehalfOfSubID)))
        return false;

      if (this.clOrdID != other.clOrdID && (this.clOrdID == null || !this.clOrdID.equals(other.clOrdID)))
        return false;

      if (this.exOrdID != other.exOrdID && (this.exOrdID == null || !this.exOrdID.equals(other.exOrdID)))
        return false;

      if (this.exPendingID != other.exPendingID && (this.exPendingID == null || !this.exPendingID.equals(other.exPendingID)))
        return false;

      if (this.exTradeID != other.exTradeID && (this.exTradeID == null || !this.exTradeID.equals(other.exTradeID)))
        return false;

      if (this.modelID != other.modelID && (this.modelID == null || !this.modelID.equals(other.modelID)))
        return false;

      if (this.timeExchange != other.timeExchange)
        return false;

      if (this.timeHandler != other.timeHandler)
        return false;

      if (this.timeApiServer != other.timeApiServer)
        return false;

      if (this.timeApiClient != other.timeApiClient)
        return false;

      if (this.feedID != other.feedID)
        return false;

      if (this.origFeedID != other.origFeedID)
        return false;

      if (this.marketID != other.marketID)
        return false;

      // side and matchStatus use the same reference-then-equals pattern as the strings.
      if (this.side != other.side && (this.side == null || !this.side.equals(other.side)))
        return false;

      // MFFloat fields count as equal when compareTo returns 0, not through equals. If exactly one
      // side is null they are unequal before ComparatorUtil is reached.
      if (this.price != other.price && (this.price == null || other.price == null || ComparatorUtil.compareTo(this.price, other.price) != 0))
        return false;

      if (this.origPrice != other.origPrice && (this.origPrice == null || other.origPrice == null || ComparatorUtil.compareTo(this.origPrice, other.origPrice) != 0))
        return false;

      if (this.baseCurrAmt != other.baseCurrAmt && (this.baseCurrAmt == null || other.baseCurrAmt == null || ComparatorUtil.compareTo(this.baseCurrAmt, other.baseCurrAmt) != 0))
        return false;

      if (this.baseCurrency != other.baseCurrency && (this.baseCurrency == null || !this.baseCurrency.equals(other.baseCurrency)))
        return false;

      if (this.counterCurrAmt != other.counterCurrAmt && (this.counterCurrAmt == null || other.counterCurrAmt == null || ComparatorUtil.compareTo(this.counterCurrAmt, other.counterCurrAmt) != 0))
        return false;

      if (this.counterCurrency != other.counterCurrency && (this.counterCurrency == null || !this.counterCurrency.equals(other.counterCurrency)))
        return false;

      if (this.settlCurrAmt != other.settlCurrAmt && (this.settlCurrAmt == null || other.settlCurrAmt == null || ComparatorUtil.compareTo(this.settlCurrAmt, other.settlCurrAmt) != 0))
        return false;

      if (this.settlCurrency != other.settlCurrency && (this.settlCurrency == null || !this.settlCurrency.equals(other.settlCurrency)))
        return false;

      if (this.isTaker != other.isTaker)
        return false;

      if (this.matchStatus != other.matchStatus && (this.matchStatus == null || !this.matchStatus.equals(other.matchStatus)))
        return false;

      if (this.counterPartyID != other.counterPartyID && (this.counterPartyID == null || !this.counterPartyID.equals(other.counterPartyID)))
        return false;

      if (this.tradeDate != other.tradeDate)
        return false;

      if (this.settlDate != other.settlDate)
        return false;

      return true;
    }

    // Reached only for a null or non-DropCopy argument.
    return false;
  }

  /**
   * Orders by the 32 fields in declaration order and returns the first non-zero result. For
   * example, two records with the same sequenceID and customerClientID "A" against "B" return the
   * negative value of String.compareTo, and no later field is read.
   */
  public int compareTo(final DropCopy rhs) {
    // A null argument returns -1, placing this record before null.
    if (rhs == null) return -1;

    // Primitive fields go through ComparatorUtil, so no subtraction can overflow.
    int c0 = ComparatorUtil.compareTo(this.sequenceID, rhs.sequenceID);
    if (c0 != 0) return c0;

    // String fields call compareTo on this record's value directly, so both records need these
    // strings non-null. Only the MFFloat fields get ComparatorUtil's null-first handling.
    int c1 = this.customerClientID.compareTo(rhs.customerClientID);
    if (c1 != 0) return c1;

    int c2 = this.customerAccountID.compareTo(rhs.customerAccountID);
    if (c2 != 0) return c2;

    int c3 = this.userName.compareTo(rhs.userName);
    if (c3 != 0) return c3;

    int c4 = this.onBehalfOfCompID.compareTo(rhs.onBehalfOfCompID);
    if (c4 != 0) return c4;

    int c5 = this.onBehalfOfSubID.compareTo(rhs.onBehalfOfSubID);
    if (c5 != 0) return c5;

    int c6 = this.clOrdID.compareTo(rhs.clOrdID);
    if (c6 != 0) return c6;

    int c7 = this.exOrdID.compareTo(rhs.exOrdID);
    if (c7 != 0) return c7;

    int c8 = this.exPendingID.compareTo(rhs.exPendingID);
    if (c8 != 0) return c8;

    int c9 = this.exTradeID.compareTo(rhs.exTradeID);
    if (c9 != 0) return c9;

    int c10 = this.modelID.compareTo(rhs.modelID);
    if (c10 != 0) return c10;

    int c11 = ComparatorUtil.compareTo(this.timeExchange, rhs.timeExchange);
    if (c11 != 0) return c11;

    int c12 = ComparatorUtil.compareTo(this.timeHandler, rhs.timeHandler);
    if (c12 != 0) return c12;

    int c13 = ComparatorUtil.compareTo(this.timeApiServer, rhs.timeApiServer);
    if (c13 != 0) return c13;

    int c14 = ComparatorUtil.compareTo(this.timeApiClient, rhs.timeApiClient);
    if (c14 != 0) return c14;

    int c15 = ComparatorUtil.compareTo(this.feedID, rhs.feedID);
    if (c15 != 0) return c15;

    int c16 = ComparatorUtil.compareTo(this.origFeedID, rhs.origFeedID);
    if (c16 != 0) return c16;

    int c17 = ComparatorUtil.compareTo(this.marketID, rhs.marketID);
    if (c17 != 0) return c17;

    // side and matchStatus use their own compareTo and must be non-null on both sides.
    int c18 = this.side.compareTo(rhs.side);
    if (c18 != 0) return c18;

    // MFFloat values go through the raw Comparable overload, so null sorts before any value and
    // two nulls compare equal.
    int c19 = ComparatorUtil.compareTo(this.price, rhs.price);
    if (c19 != 0) return c19;

    int c20 = ComparatorUtil.compareTo(this.origPrice, rhs.origPrice);
    if (c20 != 0) return c20;

    int c21 = ComparatorUtil.compareTo(this.baseCurrAmt, rhs.baseCurrAmt);
    if (c21 != 0) return c21;

    int c22 = this.baseCurrency.compareTo(rhs.baseCurrency);
    if (c22 != 0) return c22;

    int c23 = ComparatorUtil.compareTo(this.counterCurrAmt, rhs.counterCurrAmt);
    if (c23 != 0) return c23;

    int c24 = this.counterCurrency.compareTo(rhs.counterCurrency);
    if (c24 != 0) return c24;

    int c25 = ComparatorUtil.compareTo(this.settlCurrAmt, rhs.settlCurrAmt);
    if (c25 != 0) return c25;

    int c26 = this.settlCurrency.compareTo(rhs.settlCurrency);
    if (c26 != 0) return c26;

    // Booleans order false before true, through Boolean.compare.
    int c27 = ComparatorUtil.compareTo(this.isTaker, rhs.isTaker);
    if (c27 != 0) return c27;

    int c28 = this.matchStatus.compareTo(rhs.matchStatus);
    if (c28 != 0) return c28;

    int c29 = this.counterPartyID.compareTo(rhs.counterPartyID);
    if (c29 != 0) return c29;

    int c30 = ComparatorUtil.compareTo(this.tradeDate, rhs.tradeDate);
    if (c30 != 0) return c30;

    int c31 = ComparatorUtil.compareTo(this.settlDate, rhs.settlDate);
    if (c31 != 0) return c31;

    // Zero only when all 32 comparisons returned zero.
    return 0;
  }

  /**
   * Folds the fields in declaration order as hash = 5 * hash + fieldHash, letting int overflow
   * wrap. For example, sequenceID 7 gives 7, then customerClientID "a" (hashCode 97) gives 5*7+97
   * = 132.
   */
  public int hashCode() {
    int hash = 0;

    hash = 5 * hash + this.sequenceID;

    // A null string skips the step entirely, so hash is not multiplied by 5 for it either. Records
    // that are equal have the same null fields, so they still hash alike.
    if (this.customerClientID != null)
      hash = 5 * hash + this.customerClientID.hashCode();

    if (this.customerAccountID != null)
      hash = 5 * hash + this.customerAccountID.hashCode();

    if (this.userName != null)
      hash = 5 * hash + this.userName.hashCode();

    if (this.onBehalfOfCompID != null)
      hash = 5 * hash + this.onBehalfOfCompID.hashCode();

    if (this.onBehalfOfSubID != null)
      hash = 5 * hash + this.onBehalfOfSubID.hashCode();

    if (this.clOrdID != null)
      hash = 5 * hash + this.clOrdID.hashCode();

    if (this.exOrdID != null)
      hash = 5 * hash + this.exOrdID.hashCode();

    if (this.exPendingID != null)
      hash = 5 * hash + this.exPendingID.hashCode();

    if (this.exTradeID != null)
      hash = 5 * hash + this.exTradeID.hashCode();

    if (this.modelID != null)
      hash = 5 * hash + this.modelID.hashCode();

    // Longs contribute only their low 32 bits through the (int) cast. For example, 4294967297L
    // (2^32 + 1) adds 1, the same as 1L.
    hash = 5 * hash + (int) this.timeExchange;
    hash = 5 * hash + (int) this.timeHandler;
    hash = 5 * hash + (int) this.timeApiServer;
    hash = 5 * hash + (int) this.timeApiClient;

    hash = 5 * hash + this.feedID;
    hash = 5 * hash + this.origFeedID;
    hash = 5 * hash + this.marketID;

    // Unlike the strings, side, the five MFFloat prices and amounts, and matchStatus are hashed
    // without a null check, so all of them must be set before hashCode is called.
    hash = 5 * hash + this.side.hashCode();
    hash = 5 * hash + this.price.hashCode();
    hash = 5 * hash + this.origPrice.hashCode();

    hash = 5 * hash + this.baseCurrAmt.hashCode();
    if (this.baseCurrency != null)
      hash = 5 * hash + this.baseCurrency.hashCode();

    hash = 5 * hash + this.counterCurrAmt.hashCode();
    if (this.counterCurrency != null)
      hash = 5 * hash + this.counterCurrency.hashCode();

    hash = 5 * hash + this.settlCurrAmt.hashCode();
    if (this.settlCurrency != null)
      hash = 5 * hash + this.settlCurrency.hashCode();

    // isTaker adds 1 for true and 0 for false.
    hash = 5 * hash + (this.isTaker ? 1 : 0);

    hash = 5 * hash + this.matchStatus.hashCode();
    if (this.counterPartyID != null)
      hash = 5 * hash + this.counterPartyID.hashCode();

    hash = 5 * hash + (int) this.tradeDate;
    // The two dates also fold in only their low 32 bits.
    hash = 5 * hash + (int) this.settlDate;

    return hash;

  }

  // ------------------------------------------------------------------
  // Serialization
  // ------------------------------------------------------------------

  public void deserialize(final ProtoByteBuffer buffer) {
    // Reads the fields strictly in the order serialize writes them, and each get advances the
    // buffer. Reordering, adding or removing a field must be mirrored in serialize, or every later
    // field is read from the wrong bytes. Every field is overwritten, so an instance can be
    // refilled.
    this.sequenceID = buffer.getInt();
    this.customerClientID = buffer.getString();
    this.customerAccountID = buffer.getString();
    this.userName = buffer.getString();
    this.onBehalfOfCompID = buffer.getString();
    this.onBehalfOfSubID = buffer.getString();
    this.clOrdID = buffer.getString();
    this.exOrdID = buffer.getString();
    this.exPendingID = buffer.getString();
    this.exTradeID = buffer.getString();
    this.modelID = buffer.getString();
    this.timeExchange = buffer.getLong();
    this.timeHandler = buffer.getLong();
    this.timeApiServer = buffer.getLong();
    this.timeApiClient = buffer.getLong();
    this.feedID = buffer.getInt();
    this.origFeedID = buffer.getInt();
    this.marketID = buffer.getInt();
    // Side and match status travel as one byte each; Side.get and MatchStatus.get turn the byte
    // that serialize wrote from .val back into the constant.
    this.side = Side.get(buffer.getByte());
    this.price = buffer.getMFFloat();
    this.origPrice = buffer.getMFFloat();
    this.baseCurrAmt = buffer.getMFFloat();
    this.baseCurrency = buffer.getString();
    this.counterCurrAmt = buffer.getMFFloat();
    this.counterCurrency = buffer.getString();
    this.settlCurrAmt = buffer.getMFFloat();
    this.settlCurrency = buffer.getString();
    // The taker flag uses the buffer's own boolean encoding, read in the same slot where serialize
    // writes it.
    this.isTaker = buffer.getBoolean();
    this.matchStatus = MatchStatus.get(buffer.getByte());
    this.counterPartyID = buffer.getString();
    // The two trailing longs end the record, and the caller continues reading from here.
    this.tradeDate = buffer.getLong();
    this.settlDate = buffer.getLong();
  }

  /**
   * Appends the fields at the buffer's current position without clearing it or writing a header.
   * That lets DropCopyMessage write its header first and its two ints after. side and matchStatus
   * are dereferenced for .val, so both must be non-null.
   */
  public void serialize(final ProtoByteBuffer buffer) {
    buffer.putInt(this.sequenceID);
    buffer.putString(this.customerClientID);
    buffer.putString(this.customerAccountID);
    buffer.putString(this.userName);
    buffer.putString(this.onBehalfOfCompID);
    buffer.putString(this.onBehalfOfSubID);
    buffer.putString(this.clOrdID);
    buffer.putString(this.exOrdID);
    buffer.putString(this.exPendingID);
    buffer.putString(this.exTradeID);
    buffer.putString(this.modelID);
    buffer.putLong(this.timeExchange);
    buffer.putLong(this.timeHandler);
    buffer.putLong(this.timeApiServer);
    buffer.putLong(this.timeApiClient);
    buffer.putInt(this.feedID);
    buffer.putInt(this.origFeedID);
    buffer.putInt(this.marketID);
    // The byte written here is what Side.get reads back in deserialize.
    buffer.putByte(this.side.val);
    buffer.putMFFloat(this.price);
    buffer.putMFFloat(this.origPrice);
    buffer.putMFFloat(this.baseCurrAmt);
    buffer.putString(this.baseCurrency);
    buffer.putMFFloat(this.counterCurrAmt);
    buffer.putString(this.counterCurrency);
    buffer.putMFFloat(this.settlCurrAmt);
    buffer.putString(this.settlCurrency);
    buffer.putBoolean(this.isTaker);
    buffer.putByte(this.matchStatus.val);
    buffer.putString(this.counterPartyID);
    buffer.putLong(this.tradeDate);
    buffer.putLong(this.settlDate);
  }

  // ------------------------------------------------------------------
  // Text dump
  // ------------------------------------------------------------------

  public String toString() {
    // Wraps dump's output as <DropCopy (...)>. The TextWriter writes into buf, which is read only
    // after the closing '>'.
    final StringBuffer buf = new StringBuffer();

    final String pfx = "<DropCopy ";

    final TextWriter wr = new TextWriter(buf, true, 0);
    wr.write_raw(pfx);
    this.dump(wr);
    wr.write_raw(">");

    return buf.toString();
  }

  /**
   * Writes the name=value pairs as a parenthesised group. push opens the group and returns a
   * State, which the matching pop at the end takes back. DropCopyMessage calls this method from
   * inside its own push/pop pair.
   */
  public void dump(final TextWriter wr) {
    final TextWriter.State state = wr.push("(", true);

    // newfield is called before each pair, the first one included.
    wr.newfield();
    wr.write_raw("sequenceID=");
    wr.write(this.sequenceID);

    wr.newfield();
    wr.write_raw("customerClientID=");
    wr.write(this.customerClientID);

    wr.newfield();
    wr.write_raw("customerAccountID=");
    wr.write(this.customerAccountID);

    wr.newfield();
    wr.write_raw("userName=");
    wr.write(this.userName);

    wr.newfield();
    wr.write_raw("onBehalfOfCompID=");
    wr.write(this.onBehalfOfCompID);

    wr.newfield();
    wr.write_raw("onBehalfOfSubID=");
    wr.write(this.onBehalfOfSubID);

    wr.newfield();
    wr.write_raw("clOrdID=");
    wr.write(this.clOrdID);

    wr.newfield();
    wr.write_raw("exOrdID=");
    wr.write(this.exOrdID);

    wr.newfield();
    wr.write_raw("exPendingID=");
    wr.write(this.exPendingID);

    wr.newfield();
    wr.write_raw("exTradeID=");
    wr.write(this.exTradeID);

    wr.newfield();
    wr.write_raw("modelID=");
    wr.write(this.modelID);

    wr.newfield();
    wr.write_raw("timeExchange=");
    wr.write(this.timeExchange);

    wr.newfield();
    wr.write_raw("timeHandler=");
    wr.write(this.timeHandler);

    wr.newfield();
    wr.write_raw("timeApiServer=");
    wr.write(this.timeApiServer);

    wr.newfield();
    wr.write_raw("timeApiClient=");
    wr.write(this.timeApiClient);

    wr.newfield();
    wr.write_raw("feedID=");
    wr.write(this.feedID);

    wr.newfield();
    wr.write_raw("origFeedID=");
    wr.write(this.origFeedID);

    wr.newfield();
    wr.write_raw("marketID=");
    wr.write(this.marketID);

    wr.newfield();
    wr.write_raw("side=");
    // side is printed through toString with no null check. The MFFloat fields below instead print
    // the text null when unset.
    wr.write_raw(this.side.toString());

    wr.newfield();
    wr.write_raw("price=");

    // An unset MFFloat prints the literal text null, so the field still appears in the output.
    if (this.price != null)
      wr.write_raw(this.price.toString());
    else
      wr.write_raw("null");

    wr.newfield();
    wr.write_raw("origPrice=");

    if (this.origPrice != null)
      wr.write_raw(this.origPrice.toString());
    else
      wr.write_raw("null");

    wr.newfield();
    wr.write_raw("baseCurrAmt=");

    if (this.baseCurrAmt != null)
      wr.write_raw(this.baseCurrAmt.toString());
    else
      wr.write_raw("null");

    wr.newfield();
    wr.write_raw("baseCurrency=");
    wr.write(this.baseCurrency);

    wr.newfield();
    wr.write_raw("counterCurrAmt=");

    if (this.counterCurrAmt != null)
      wr.write_raw(this.counterCurrAmt.toString());
    else
      wr.write_raw("null");

    wr.newfield();
    wr.write_raw("counterCurrency=");
    wr.write(this.counterCurrency);

    wr.newfield();
    wr.write_raw("settlCurrAmt=");

    if (this.settlCurrAmt != null)
      wr.write_raw(this.settlCurrAmt.toString());
    else
      wr.write_raw("null");

    wr.newfield();
    wr.write_raw("settlCurrency=");
    wr.write(this.settlCurrency);

    wr.newfield();
    wr.write_raw("isTaker=");
    wr.write(this.isTaker);

    wr.newfield();
    wr.write_raw("matchStatus=");
    // Like side, matchStatus is printed without a null check.
    wr.write_raw(this.matchStatus.toString());

    wr.newfield();
    wr.write_raw("counterPartyID=");
    wr.write(this.counterPartyID);

    wr.newfield();
    wr.write_raw("tradeDate=");
    wr.write(this.tradeDate);

    wr.newfield();
    wr.write_raw("settlDate=");
    wr.write(this.settlDate);

    
    // Closes the group opened by push, passing back the state it returned.
    wr.pop(")", state);
  }

  // ------------------------------------------------------------------
  // Serial version
  // ------------------------------------------------------------------

  private static final long serialVersionUID = 1527716234L;
}
