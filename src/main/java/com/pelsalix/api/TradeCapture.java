/*
 * Trade record with 22 public fields: a sequence ID and an order ID, five string IDs, four long
 * time fields, feed, origFeedID and market IDs, side, MFFloat amount and price, a taker flag, a
 * match status, a counterparty string and two long dates. It is nested (getMsgType -1, no header
 * in serialize), and deserialize must consume fields in exactly the order serialize writes them.
 * equals, compareTo, hashCode, serialize, deserialize and dump all walk the fields in declaration
 * order, so a new field has to go in at the same position in all six.
 */
package com.pelsalix.api;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.MFFloat;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

@SuppressWarnings("all")
public final class TradeCapture implements IMessage, Comparable<TradeCapture>, Serializable {

	private static final long serialVersionUID = 1527716234L;

	/**
	 * Returns -1 in place of a message ID; serialize likewise writes no header of its own.
	 */
	public int getMsgType() {return -1;}

	public int sequenceID;
	public long orderID;
	public String clOrdID;
	public String exOrdID;
  public String exPendingID;
  public String exTradeID;
  public String modelID;
	public long timeExchange;
	public long timeHandler;
	public long timeApiServer;
	public long timeApiClient;
  public int feedID;
  public int origFeedID;
  public int marketID;
  public Side side;
	public MFFloat amount;
	public MFFloat price;
	public boolean isTaker;
	public MatchStatus matchStatus;
  public String counterPartyID;
  public long tradeDate;
  public long settlDate;

	/**
	 * Defaults for side and matchStatus let serialize, hashCode and dump dereference them on a
	 * fresh instance, while amount and price stay null.
	 */
	public TradeCapture() {
		this.side = Side.BID;
		this.matchStatus = MatchStatus.PENDING;
	}
	
	public TradeCapture(ProtoByteBuffer buffer) {
		this.deserialize(buffer);
	}
	
	/**
	 * Parameters follow field declaration order, which is also the wire order.
	 */
	public TradeCapture(int sequenceID, long orderID, String clOrdID, String exOrdID, String exPendingID, String exTradeID, String modelID, long timeExchange, long timeHandler, long timeApiServer, long timeApiClient, int feedID, int origFeedID, int marketID, Side side, MFFloat amount, MFFloat price, boolean isTaker, MatchStatus matchStatus, String counterPartyID, long tradeDate, long settlDate) {
		this.sequenceID = sequenceID;
		this.orderID = orderID;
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
		this.amount = amount;
		this.price = price;
		this.isTaker = isTaker;
		this.matchStatus = matchStatus;
		this.counterPartyID = counterPartyID;
		this.tradeDate = tradeDate;
		this.settlDate = settlDate;
	}

	/**
	 * A null or non-TradeCapture argument leaves _r null and returns false; otherwise each field
	 * is checked and the first mismatch returns false.
	 */
	public boolean equals(Object rhs) {
		if (this == rhs) return true;
		TradeCapture _r = null;
		try {
			_r = (TradeCapture)rhs;
		} catch(ClassCastException ex) { }
		if (_r != null) {
			if (this.sequenceID != _r.sequenceID) return false;
			if (this.orderID != _r.orderID) return false;
			if (this.clOrdID != _r.clOrdID && this.clOrdID != null && !this.clOrdID.equals(_r.clOrdID )) return false;
			if (this.exOrdID != _r.exOrdID && this.exOrdID != null && !this.exOrdID.equals(_r.exOrdID )) return false;
      if (this.exPendingID != _r.exPendingID && this.exPendingID != null && !this.exPendingID.equals(_r.exPendingID )) return false;
      if (this.exTradeID != _r.exTradeID && this.exTradeID != null && !this.exTradeID.equals(_r.exTradeID )) return false;
      if (this.modelID != _r.modelID && this.modelID != null && !this.modelID.equals(_r.modelID )) return false;
			if (this.timeExchange != _r.timeExchange) return false;
			if (this.timeHandler != _r.timeHandler) return false;
			if (this.timeApiServer != _r.timeApiServer) return false;
			if (this.timeApiClient != _r.timeApiClient) return false;
      if (this.feedID != _r.feedID) return false;
      if (this.origFeedID != _r.origFeedID) return false;
      if (this.marketID != _r.marketID) return false;
			// For enums, equals is identity, so side and matchStatus match only when they hold the
			// same constant.
			if (this.side != _r.side && this.side != null && !this.side.equals(_r.side)) return false;
			// MFFloat values are compared by value through ComparatorUtil, so two separately
			// decoded but equal amounts leave the records equal. hashCode uses amount.hashCode().
			if (this.amount != _r.amount && (this.amount == null || _r.amount == null || ComparatorUtil.compareTo(this.amount, _r.amount) != 0)) return false;
			if (this.price != _r.price && (this.price == null || _r.price == null || ComparatorUtil.compareTo(this.price, _r.price) != 0)) return false;
			if (this.isTaker != _r.isTaker) return false;
			if (this.matchStatus != _r.matchStatus && this.matchStatus != null && !this.matchStatus.equals(_r.matchStatus)) return false;
			if (this.counterPartyID != _r.counterPartyID && this.counterPartyID != null && !this.counterPartyID.equals(_r.counterPartyID)) return false;
      if (this.tradeDate != _r.tradeDate) return false;
      if (this.settlDate != _r.settlDate) return false;
			return true;
		}
		return false;
	}

	/**
	 * Ordering is lexicographic over the fields in declaration order, starting with sequenceID and
	 * then orderID, and the first nonzero comparison is returned. Every String and enum field is
	 * dereferenced, so all of them must be non-null.
	 */
	public int compareTo(TradeCapture rhs) {
		if (rhs == null) return -1;
		int c0 = ComparatorUtil.compareTo(this.sequenceID, rhs.sequenceID);
		if (c0 != 0) return c0;
		int c1 = ComparatorUtil.compareTo(this.orderID, rhs.orderID);
		if (c1 != 0) return c1;
		// The string IDs use String.compareTo, which compares UTF-16 code units, so "B" sorts
		// before "a".
		int c2 = this.clOrdID.compareTo(rhs.clOrdID);
		if (c2 != 0) return c2;
		int c3 = this.exOrdID.compareTo(rhs.exOrdID);
		if (c3 != 0) return c3;
    int c4 = this.exPendingID.compareTo(rhs.exPendingID);
    if (c4 != 0) return c4;
    int c5 = this.exTradeID.compareTo(rhs.exTradeID);
    if (c5 != 0) return c5;
    int c6 = this.modelID.compareTo(rhs.modelID);
    if (c6 != 0) return c6;
		int c7 = ComparatorUtil.compareTo(this.timeExchange, rhs.timeExchange);
		if (c7 != 0) return c7;
		int c8 = ComparatorUtil.compareTo(this.timeHandler, rhs.timeHandler);
		if (c8 != 0) return c8;
		int c9 = ComparatorUtil.compareTo(this.timeApiServer, rhs.timeApiServer);
		if (c9 != 0) return c9;
		int c10 = ComparatorUtil.compareTo(this.timeApiClient, rhs.timeApiClient);
		if (c10 != 0) return c10;
		int c11 = ComparatorUtil.compareTo(this.feedID, rhs.feedID);
		if (c11 != 0) return c11;
    int c12 = ComparatorUtil.compareTo(this.origFeedID, rhs.origFeedID);
    if (c12 != 0) return c12;
    int c13 = ComparatorUtil.compareTo(this.marketID, rhs.marketID);
    if (c13 != 0) return c13;
		// side, and later matchStatus, use Enum.compareTo, which orders by declaration position in
		// the enum, not by the val byte.
		int c14 = this.side.compareTo(rhs.side);
		if (c14 != 0) return c14;
		// amount and price are passed to ComparatorUtil instead of calling a method on them, so
		// they are not dereferenced here.
		int c15 = ComparatorUtil.compareTo(this.amount, rhs.amount);
		if (c15 != 0) return c15;
		int c16 = ComparatorUtil.compareTo(this.price, rhs.price);
		if (c16 != 0) return c16;
		int c17 = ComparatorUtil.compareTo(this.isTaker, rhs.isTaker);
		if (c17 != 0) return c17;
		int c18 = this.matchStatus.compareTo(rhs.matchStatus);
		if (c18 != 0) return c18;
		int c19 = this.counterPartyID.compareTo(rhs.counterPartyID);
		if (c19 != 0) return c19;
    int c20 = ComparatorUtil.compareTo(this.tradeDate, rhs.tradeDate);
    if (c20 != 0) return c20;
    int c21 = ComparatorUtil.compareTo(this.settlDate, rhs.settlDate);
    if (c21 != 0) return c21;
		return 0;
	}

	/**
	 * Each field is folded in as h = 5*h + value: null strings are skipped, booleans add 1 or 0,
	 * and longs add only their low 32 bits. For sequenceID 1 and orderID 2, the first two steps
	 * give 1 and then 7.
	 */
	public int hashCode() {
		int __h = 0;
		__h = (5 * __h) + this.sequenceID;
		__h = (5 * __h) + (int)this.orderID;
		if (this.clOrdID != null) {
			__h = (5 * __h) + clOrdID.hashCode();
		}
		if (this.exOrdID != null) {
			__h = (5 * __h) + exOrdID.hashCode();
		}
    if (this.exPendingID != null) {
      __h = (5 * __h) + exPendingID.hashCode();
    }
    if (this.exTradeID != null) {
      __h = (5 * __h) + exTradeID.hashCode();
    }
    if (this.modelID != null) {
      __h = (5 * __h) + modelID.hashCode();
    }
		__h = (5 * __h) + (int)this.timeExchange;
		__h = (5 * __h) + (int)this.timeHandler;
		__h = (5 * __h) + (int)this.timeApiServer;
		__h = (5 * __h) + (int)this.timeApiClient;
		__h = (5 * __h) + this.feedID;
    __h = (5 * __h) + this.origFeedID;
    __h = (5 * __h) + this.marketID;
		__h = (5 * __h) + this.side.hashCode();
		// amount and price must be non-null here and a null one throws, unlike in dump.
		__h = (5 * __h) + this.amount.hashCode();
		__h = (5 * __h) + this.price.hashCode();
		__h = (5 * __h) + (this.isTaker ? 1 : 0);
		__h = (5 * __h) + this.matchStatus.hashCode();
		if (this.counterPartyID != null) {
			__h = (5 * __h) + counterPartyID.hashCode();
		}
    // As with the time fields, tradeDate and settlDate contribute only their low 32 bits, so
    // 4294967303 (2^32 + 7) adds the same 7 as the value 7.
    __h = (5 * __h) + (int)this.tradeDate;
    __h = (5 * __h) + (int)this.settlDate;
		return __h;
	}

	/**
	 * Reads strictly in serialize's order; the side and matchStatus bytes go through Side.get and
	 * MatchStatus.get.
	 */
	public void deserialize(ProtoByteBuffer buffer) {
		this.sequenceID = buffer.getInt();
		this.orderID = buffer.getLong();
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
		this.side = Side.get(buffer.getByte());
		this.amount = buffer.getMFFloat();
		this.price = buffer.getMFFloat();
		this.isTaker = buffer.getBoolean();
		this.matchStatus = MatchStatus.get(buffer.getByte());
		// counterPartyID is read after matchStatus and before the two dates, the same slot that
		// serialize writes it in.
		this.counterPartyID = buffer.getString();
    this.tradeDate = buffer.getLong();
    this.settlDate = buffer.getLong();
	}

	/**
	 * Writes every field in declaration order with no clear, header or finalize, leaving framing
	 * to the caller; side and matchStatus go out as their val bytes.
	 */
	public void serialize(ProtoByteBuffer buffer) {
		buffer.putInt(this.sequenceID);
		buffer.putLong(this.orderID);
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
		buffer.putByte(this.side.val);
		// amount and price are handed to putMFFloat as they are, and the matching getMFFloat calls
		// read them back at the same position.
		buffer.putMFFloat(this.amount);
		buffer.putMFFloat(this.price);
		buffer.putBoolean(this.isTaker);
		buffer.putByte(this.matchStatus.val);
		buffer.putString(this.counterPartyID);
    buffer.putLong(this.tradeDate);
    buffer.putLong(this.settlDate);
	}

	/**
	 * Wraps dump's output as <TradeCapture ...> in a new StringBuffer.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		String pfx = "<TradeCapture ";
		TextWriter wr = new TextWriter(buf, true, 0);
		wr.write_raw(pfx);
		dump(wr);
		wr.write_raw(">");
		return buf.toString();
	}

	/**
	 * Each field is written as name=value after a newfield call, inside the bracket opened by
	 * push.
	 */
	public void dump(TextWriter wr) {
		TextWriter.State __state = wr.push("(", true);
		wr.newfield();
		wr.write_raw("sequenceID=");
		wr.write(this.sequenceID);
		wr.newfield();
		wr.write_raw("orderID=");
		wr.write(this.orderID);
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
		wr.write_raw(this.side.toString());
		wr.newfield();
		wr.write_raw("amount=");
		// A null amount or price prints as null, while side and matchStatus are printed through
		// toString with no null guard.
		if (this.amount != null) {
			wr.write_raw(this.amount.toString());
		} else {
			wr.write_raw("null");
		}
		wr.newfield();
		wr.write_raw("price=");
		if (this.price != null) {
			wr.write_raw(this.price.toString());
		} else {
			wr.write_raw("null");
		}
		wr.newfield();
		wr.write_raw("isTaker=");
		// isTaker goes through wr.write like the numeric fields, while the enums use write_raw of
		// their toString.
		wr.write(this.isTaker);
		wr.newfield();
		wr.write_raw("matchStatus=");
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
		// pop closes with ) and takes back the State that push returned at the top of dump.
		wr.pop(")", __state);
	}
}
