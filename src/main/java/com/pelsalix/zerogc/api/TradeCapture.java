package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.MatchStatus;
import com.pelsalix.api.Side;
import java.io.Serializable;

/**
 * A trade record carried as the payload of TradeCaptureMessage; its getMsgType is -1 and serialize
 * writes only the fields, with no message framing of its own.
 */
public final class TradeCapture implements IMessage, Comparable<TradeCapture>,  Serializable {
	private static final long serialVersionUID = 1523549043L;

	@Override
	public int getMsgType() {
		// Not a standalone message type; only the wrapping TradeCaptureMessage reports a real ID.
		return -1;
	}

	public int sequenceID;
	public long orderID;
	public MFString clOrdID;
	public MFString exOrdID;
	public MFString exPendingID;
	public MFString exTradeID;
	public MFString modelID;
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
	public MFString counterPartyID;
	public long tradeDate;
	public long settlDate;


	/**
	 * Constructor with no args.
	 */
	public TradeCapture() {
		// Both enums get defaults so that hashCode, compareTo, dump and serialize, which
		// dereference side and matchStatus, work on a fresh instance.
		side = Side.BID;
		matchStatus = MatchStatus.PENDING;
	}


    /**
     * Fills every field from the buffer, allocating the MFString and MFFloat holders that are
     * null.
     */
    protected TradeCapture(final ZeroGCProtoByteBuffer buffer) {
        deserializeZeroGC(buffer);
    }


	/**
	 * Constructor from members.
	 */
	public TradeCapture(final int sequenceID, final long orderID, final MFString clOrdID,
			final MFString exOrdID, final MFString exPendingID, final MFString exTradeID,
			final MFString modelID, final long timeExchange, final long timeHandler,
			final long timeApiServer, final long timeApiClient, final int feedID,
			final int origFeedID, final int marketID, final Side side, final MFFloat amount,
			final MFFloat price, final boolean isTaker, final MatchStatus matchStatus,
			final MFString counterPartyID, final long tradeDate, final long settlDate) {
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
	 * Copies into this object's own holders rather than sharing them, allocating the MFString and
	 * MFFloat holders that are null.
	 */
	public void deepCopy(final TradeCapture src) {
		this.sequenceID = src.sequenceID;
		this.orderID = src.orderID;
		if (this.clOrdID == null) { this.clOrdID = new MFString(); }
		this.clOrdID.deepCopy(src.clOrdID);
		if (this.exOrdID == null) { this.exOrdID = new MFString(); }
		this.exOrdID.deepCopy(src.exOrdID);
		if (this.exPendingID == null) { this.exPendingID = new MFString(); }
		this.exPendingID.deepCopy(src.exPendingID);
		if (this.exTradeID == null) { this.exTradeID = new MFString(); }
		this.exTradeID.deepCopy(src.exTradeID);
		if (this.modelID == null) { this.modelID = new MFString(); }
		this.modelID.deepCopy(src.modelID);
		this.timeExchange = src.timeExchange;
		this.timeHandler = src.timeHandler;
		this.timeApiServer = src.timeApiServer;
		this.timeApiClient = src.timeApiClient;
		this.feedID = src.feedID;
		this.origFeedID = src.origFeedID;
		this.marketID = src.marketID;
		this.side = src.side;
		if (this.amount == null) { this.amount = new MFFloat(); }
		this.amount.deepCopy(src.amount);
		if (this.price == null) { this.price = new MFFloat(); }
		this.price.deepCopy(src.price);
		this.isTaker = src.isTaker;
		this.matchStatus = src.matchStatus;
		if (this.counterPartyID == null) { this.counterPartyID = new MFString(); }
		this.counterPartyID.deepCopy(src.counterPartyID);
		this.tradeDate = src.tradeDate;
		this.settlDate = src.settlDate;
	}


	@Override
	public boolean equals(final Object rhs) {
		if (this == rhs) {
			return true;
		}
		TradeCapture other = null;
		try {
			other = (TradeCapture)rhs;
		} catch (final ClassCastException ex) {
			//ignore
		}
		if (null != other) {
			if (sequenceID != other.sequenceID) {
				return false;
			}
			if (orderID != other.orderID) {
				return false;
			}
			// A reference field counts as unequal only when this side is non-null; a null here
			// matches anything in other.
			if (clOrdID != other.clOrdID && clOrdID != null && !clOrdID.equals(other.clOrdID)) {
				return false;
			}
			if (exOrdID != other.exOrdID && exOrdID != null && !exOrdID.equals(other.exOrdID)) {
				return false;
			}
			if (exPendingID != other.exPendingID && exPendingID != null && !exPendingID.equals(other.exPendingID)) {
				return false;
			}
			if (exTradeID != other.exTradeID && exTradeID != null && !exTradeID.equals(other.exTradeID)) {
				return false;
			}
			if (modelID != other.modelID && modelID != null && !modelID.equals(other.modelID)) {
				return false;
			}
			if (timeExchange != other.timeExchange) {
				return false;
			}
			if (timeHandler != other.timeHandler) {
				return false;
			}
			if (timeApiServer != other.timeApiServer) {
				return false;
			}
			if (timeApiClient != other.timeApiClient) {
				return false;
			}
			if (feedID != other.feedID) {
				return false;
			}
			if (origFeedID != other.origFeedID) {
				return false;
			}
			if (marketID != other.marketID) {
				return false;
			}
			if (side != other.side && side != null && !side.equals(other.side)) {
				return false;
			}
			// amount and price are compared by value, so two records with equal but separate
			// MFFloat holders are equal here.
			if (amount != other.amount && amount != null && !amount.equals(other.amount)) {
				return false;
			}
			if (price != other.price && price != null && !price.equals(other.price)) {
				return false;
			}
			if (isTaker != other.isTaker) {
				return false;
			}
			if (matchStatus != other.matchStatus && matchStatus != null && !matchStatus.equals(other.matchStatus)) {
				return false;
			}
			if (counterPartyID != other.counterPartyID && counterPartyID != null && !counterPartyID.equals(other.counterPartyID)) {
				return false;
			}
			if (tradeDate != other.tradeDate) {
				return false;
			}
			if (settlDate != other.settlDate) {
				return false;
			}
			return true;
		}
		return false;
	}


	@Override
	public int compareTo(final TradeCapture rhs) {
		int val;
		if (rhs == null) {
			return -1;
		}
		val = ComparatorUtil.compareTo(sequenceID, rhs.sequenceID);
		if (val != 0) {
			return val;
		}
		val = ComparatorUtil.compareTo(orderID, rhs.orderID);
		if (val != 0) {
			return val;
		}
		val = clOrdID.compareTo(rhs.clOrdID);
		if (val != 0) {
			return val;
		}
		val = exOrdID.compareTo(rhs.exOrdID);
		if (val != 0) {
			return val;
		}
		val = exPendingID.compareTo(rhs.exPendingID);
		if (val != 0) {
			return val;
		}
		val = exTradeID.compareTo(rhs.exTradeID);
		if (val != 0) {
			return val;
		}
		val = modelID.compareTo(rhs.modelID);
		if (val != 0) {
			return val;
		}
		val = ComparatorUtil.compareTo(timeExchange, rhs.timeExchange);
		if (val != 0) {
			return val;
		}
		val = ComparatorUtil.compareTo(timeHandler, rhs.timeHandler);
		if (val != 0) {
			return val;
		}
		val = ComparatorUtil.compareTo(timeApiServer, rhs.timeApiServer);
		if (val != 0) {
			return val;
		}
		val = ComparatorUtil.compareTo(timeApiClient, rhs.timeApiClient);
		if (val != 0) {
			return val;
		}
		val = ComparatorUtil.compareTo(feedID, rhs.feedID);
		if (val != 0) {
			return val;
		}
		val = ComparatorUtil.compareTo(origFeedID, rhs.origFeedID);
		if (val != 0) {
			return val;
		}
		val = ComparatorUtil.compareTo(marketID, rhs.marketID);
		if (val != 0) {
			return val;
		}
		val = side.compareTo(rhs.side);
		if (val != 0) {
			return val;
		}
		val = ComparatorUtil.compareTo(amount, rhs.amount);
		if (val != 0) {
			return val;
		}
		val = ComparatorUtil.compareTo(price, rhs.price);
		if (val != 0) {
			return val;
		}
		val = ComparatorUtil.compareTo(isTaker, rhs.isTaker);
		if (val != 0) {
			return val;
		}
		val = matchStatus.compareTo(rhs.matchStatus);
		if (val != 0) {
			return val;
		}
		val = counterPartyID.compareTo(rhs.counterPartyID);
		if (val != 0) {
			return val;
		}
		val = ComparatorUtil.compareTo(tradeDate, rhs.tradeDate);
		if (val != 0) {
			return val;
		}
		val = ComparatorUtil.compareTo(settlDate, rhs.settlDate);
		if (val != 0) {
			return val;
		}
		return 0;
	}


	/**
	 * Each long is cut to its low 32 bits, so values differing only in the high bits hash alike.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash = 5 * hash + sequenceID;
		hash = 5 * hash + (int)orderID;
		if (clOrdID != null) {
			hash = 5 * hash + clOrdID.hashCode();
		}
		if (exOrdID != null) {
			hash = 5 * hash + exOrdID.hashCode();
		}
		if (exPendingID != null) {
			hash = 5 * hash + exPendingID.hashCode();
		}
		if (exTradeID != null) {
			hash = 5 * hash + exTradeID.hashCode();
		}
		if (modelID != null) {
			hash = 5 * hash + modelID.hashCode();
		}
		hash = 5 * hash + (int)timeExchange;
		hash = 5 * hash + (int)timeHandler;
		hash = 5 * hash + (int)timeApiServer;
		hash = 5 * hash + (int)timeApiClient;
		hash = 5 * hash + feedID;
		hash = 5 * hash + origFeedID;
		hash = 5 * hash + marketID;
		// side and matchStatus have no null check and throw if null, unlike the string fields
		// above.
		hash = 5 * hash + side.hashCode();
		hash = 5 * hash + amount.hashCode();
		hash = 5 * hash + price.hashCode();
		hash = 5 * hash + (isTaker ? 1 : 0);
		hash = 5 * hash + matchStatus.hashCode();
		if (counterPartyID != null) {
			hash = 5 * hash + counterPartyID.hashCode();
		}
		hash = 5 * hash + (int)tradeDate;
		hash = 5 * hash + (int)settlDate;
		return hash;
	}


	@Override
	public void deserializeZeroGC(final ZeroGCProtoByteBuffer buffer)   {
		this.sequenceID = buffer.getInt();
		this.orderID = buffer.getLong();
		// Existing holders are reused and refilled in place, so repeated decoding into one object
		// allocates nothing after the first message.
		if (this.clOrdID == null) {
		    this.clOrdID = new MFString();
		}
		buffer.getMFString(this.clOrdID);
		if (this.exOrdID == null) {
		    this.exOrdID = new MFString();
		}
		buffer.getMFString(this.exOrdID);
		if (this.exPendingID == null) {
		    this.exPendingID = new MFString();
		}
		buffer.getMFString(this.exPendingID);
		if (this.exTradeID == null) {
		    this.exTradeID = new MFString();
		}
		buffer.getMFString(this.exTradeID);
		if (this.modelID == null) {
		    this.modelID = new MFString();
		}
		buffer.getMFString(this.modelID);
		this.timeExchange = buffer.getLong();
		this.timeHandler = buffer.getLong();
		this.timeApiServer = buffer.getLong();
		this.timeApiClient = buffer.getLong();
		this.feedID = buffer.getInt();
		this.origFeedID = buffer.getInt();
		this.marketID = buffer.getInt();
		// Enums travel as one byte each, decoded through get and encoded from val.
		this.side = Side.get(buffer.getByte());
		if (this.amount == null) {
		    this.amount = new MFFloat();
		}
		buffer.getMFFloat(this.amount);
		if (this.price == null) {
		    this.price = new MFFloat();
		}
		buffer.getMFFloat(this.price);
		this.isTaker = buffer.getBoolean();
		this.matchStatus = MatchStatus.get(buffer.getByte());
		if (this.counterPartyID == null) {
		    this.counterPartyID = new MFString();
		}
		buffer.getMFString(this.counterPartyID);
		this.tradeDate = buffer.getLong();
		this.settlDate = buffer.getLong();
	}


	@Override
	public void serialize(final ZeroGCProtoByteBuffer buffer) {
		buffer.putInt(sequenceID);
		buffer.putLong(orderID);
		buffer.putMFString(clOrdID);
		buffer.putMFString(exOrdID);
		buffer.putMFString(exPendingID);
		buffer.putMFString(exTradeID);
		buffer.putMFString(modelID);
		buffer.putLong(timeExchange);
		buffer.putLong(timeHandler);
		buffer.putLong(timeApiServer);
		buffer.putLong(timeApiClient);
		buffer.putInt(feedID);
		buffer.putInt(origFeedID);
		buffer.putInt(marketID);
		buffer.putByte(side.val);
		buffer.putMFFloat(amount);
		buffer.putMFFloat(price);
		buffer.putBoolean(isTaker);
		buffer.putByte(matchStatus.val);
		buffer.putMFString(counterPartyID);
		buffer.putLong(tradeDate);
		buffer.putLong(settlDate);
	}


	@Override
	public String toString() {
		final StringBuffer buf = new StringBuffer();
		final String pfx = "<TradeCapture ";
		final TextWriter wr = new TextWriter(buf, true, 0);
		wr.write_raw(pfx);
		dump(wr);
		wr.write_raw(">");
		return buf.toString();
	}

	/**
	 * Writes every field as name=value between parentheses; amount and price print "null" when
	 * unset, while side and matchStatus must be non-null.
	 */
	protected void dump(final TextWriter wr) {
		final TextWriter.State state = wr.push("(", true);
		wr.newfield();
		wr.write_raw("sequenceID=");
		wr.write(sequenceID);
		wr.newfield();
		wr.write_raw("orderID=");
		wr.write(orderID);
		wr.newfield();
		wr.write_raw("clOrdID=");
		wr.write(clOrdID);
		wr.newfield();
		wr.write_raw("exOrdID=");
		wr.write(exOrdID);
		wr.newfield();
		wr.write_raw("exPendingID=");
		wr.write(exPendingID);
		wr.newfield();
		wr.write_raw("exTradeID=");
		wr.write(exTradeID);
		wr.newfield();
		wr.write_raw("modelID=");
		wr.write(modelID);
		wr.newfield();
		wr.write_raw("timeExchange=");
		wr.write(timeExchange);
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
		wr.write_raw("feedID=");
		wr.write(feedID);
		wr.newfield();
		wr.write_raw("origFeedID=");
		wr.write(origFeedID);
		wr.newfield();
		wr.write_raw("marketID=");
		wr.write(marketID);
		wr.newfield();
		wr.write_raw("side=");
		wr.write_raw(side.toString());
		wr.newfield();
		wr.write_raw("amount=");
		if (null != this.amount) {
		    wr.write_raw(amount.toString());
		}
		else {
		    wr.write_raw("null");
		}
		wr.newfield();
		wr.write_raw("price=");
		if (null != this.price) {
		    wr.write_raw(price.toString());
		}
		else {
		    wr.write_raw("null");
		}
		wr.newfield();
		wr.write_raw("isTaker=");
		wr.write(isTaker);
		wr.newfield();
		wr.write_raw("matchStatus=");
		wr.write_raw(matchStatus.toString());
		wr.newfield();
		wr.write_raw("counterPartyID=");
		wr.write(counterPartyID);
		wr.newfield();
		wr.write_raw("tradeDate=");
		wr.write(tradeDate);
		wr.newfield();
		wr.write_raw("settlDate=");
		wr.write(settlDate);
		wr.pop(")", state);
	}
}
