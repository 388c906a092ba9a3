/*
 * Order-entry record holding IDs, three long time fields, feed and market, side, MFFloat
 * quantities and prices, order type, time in force and an array of KeyValuePair parameters. It has
 * no message ID of its own (getMsgType is -1) and serialize writes fields without a header, which
 * lets SubmitOrderMessage embed it. deserialize must read in exactly serialize's order, including
 * the length-prefixed parameters array. equals, compareTo and hashCode span every field, with
 * MFFloat values passed to ComparatorUtil and the array handled element by element.
 */
package com.pelsalix.api;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.MFFloat;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

@SuppressWarnings({"all", "unchecked", "serial", "rawtypes"})
public final class SubmitOrder implements IMessage, Comparable<SubmitOrder>, Serializable {

	private static final long serialVersionUID = 1527716234L;

	@Override
	public int getMsgType(){return -1;}

	// These defaults keep serialize, hashCode and dump from dereferencing a null enum on a fresh
	// instance. SubmitOrderMessage.serialize relies on this when it writes a default SubmitOrder
	// for null contents.
	public SubmitOrder() {
		side = com.pelsalix.api.Side.BID;
		ordType = com.pelsalix.api.OrderType.MARKET;
		timeInForce = com.pelsalix.api.TimeInForce.DAY;
	}

	public SubmitOrder(ProtoByteBuffer buffer) {
		this.deserialize(buffer);
	}

	public SubmitOrder(long orderID,
		String clOrdID,
		long timeApiClient,
		long timeApiServer,
		long timeHandler,
		int feedID,
		int marketID,
		com.pelsalix.api.Side side,
		MFFloat amount,
		MFFloat price,
		com.pelsalix.api.OrderType ordType,
		com.pelsalix.api.TimeInForce timeInForce,
		MFFloat stopPrice,
		MFFloat maxShow,
		MFFloat minAmount,
		KeyValuePair[] parameters) {

		this.orderID = orderID;
		this.clOrdID = clOrdID;
		this.timeApiClient = timeApiClient;
		this.timeApiServer = timeApiServer;
		this.timeHandler = timeHandler;
		this.feedID = feedID;
		this.marketID = marketID;
		this.side = side;
		this.amount = amount;
		this.price = price;
		this.ordType = ordType;
		this.timeInForce = timeInForce;
		this.stopPrice = stopPrice;
		this.maxShow = maxShow;
		this.minAmount = minAmount;
		this.parameters = parameters;

	}

	// A null argument or another class leaves _r null and returns false; otherwise fields are
	// checked in declaration order and the first mismatch returns false.
	@Override
    public boolean equals(Object rhs) {
		if (this == rhs) {
			return true;
		}
		SubmitOrder _r = null;
		try {
			_r = (SubmitOrder) rhs;
		} catch (ClassCastException ex) {
		}

		if (_r != null) {

			if (this.orderID != _r.orderID) {
				return false;
			}
			if (this.clOrdID != _r.clOrdID
			 && this.clOrdID != null
			 && !this.clOrdID.equals(_r.clOrdID)) {
				return false;
			}
			if (this.timeApiClient != _r.timeApiClient) {
				return false;
			}
			if (this.timeApiServer != _r.timeApiServer) {
				return false;
			}
			if (this.timeHandler != _r.timeHandler) {
				return false;
			}
			if (this.feedID != _r.feedID) {
				return false;
			}
			if (this.marketID != _r.marketID) {
				return false;
			}
			if (this.side != _r.side
			 && this.side != null
			 && !this.side.equals(_r.side)) {
				return false;
			}
			// MFFloat fields go through ComparatorUtil.compareTo rather than reference comparison,
			// and any nonzero result counts as a mismatch.
			if (ComparatorUtil.compareTo(this.amount, _r.amount) != 0) {
				return false;
			}
			if (ComparatorUtil.compareTo(this.price, _r.price) != 0) {
				return false;
			}
			if (this.ordType != _r.ordType
			 && this.ordType != null
			 && !this.ordType.equals(_r.ordType)) {
				return false;
			}
			if (this.timeInForce != _r.timeInForce
			 && this.timeInForce != null
			 && !this.timeInForce.equals(_r.timeInForce)) {
				return false;
			}
			if (ComparatorUtil.compareTo(this.stopPrice, _r.stopPrice) != 0) {
				return false;
			}
			if (ComparatorUtil.compareTo(this.maxShow, _r.maxShow) != 0) {
				return false;
			}
			if (ComparatorUtil.compareTo(this.minAmount, _r.minAmount) != 0) {
				return false;
			}
			// Arrays.equals needs the same length and pairwise-equal elements; a null array equals
			// only another null array, not an empty one.
			if (!Arrays.equals(this.parameters, _r.parameters)) {
				return false;
			}
	
			return true;
		}
		return false;
    }

	// Ordering follows declaration order and the first nonzero result wins. clOrdID, side, ordType
	// and timeInForce are dereferenced and must be non-null.
	public int compareTo(SubmitOrder rhs) {
		if (rhs == null) {
			return -1;
		}
		int c0 = ComparatorUtil.compareTo(orderID, rhs.orderID);
		if (c0 != 0) {
			return c0;
		}
		int c1 = clOrdID.compareTo(rhs.clOrdID);
		if (c1 != 0) {
			return c1;
		}
		int c2 = ComparatorUtil.compareTo(timeApiClient, rhs.timeApiClient);
		if (c2 != 0) {
			return c2;
		}
		int c3 = ComparatorUtil.compareTo(timeApiServer, rhs.timeApiServer);
		if (c3 != 0) {
			return c3;
		}
		int c4 = ComparatorUtil.compareTo(timeHandler, rhs.timeHandler);
		if (c4 != 0) {
			return c4;
		}
		int c5 = ComparatorUtil.compareTo(feedID, rhs.feedID);
		if (c5 != 0) {
			return c5;
		}
		int c6 = ComparatorUtil.compareTo(marketID, rhs.marketID);
		if (c6 != 0) {
			return c6;
		}
		int c7 = side.compareTo(rhs.side);
		if (c7 != 0) {
			return c7;
		}
		int c8 = ComparatorUtil.compareTo(amount, rhs.amount);
		if (c8 != 0) {
			return c8;
		}
		int c9 = ComparatorUtil.compareTo(price, rhs.price);
		if (c9 != 0) {
			return c9;
		}
		int c10 = ordType.compareTo(rhs.ordType);
		if (c10 != 0) {
			return c10;
		}
		int c11 = timeInForce.compareTo(rhs.timeInForce);
		if (c11 != 0) {
			return c11;
		}
		int c12 = ComparatorUtil.compareTo(stopPrice, rhs.stopPrice);
		if (c12 != 0) {
			return c12;
		}
		int c13 = ComparatorUtil.compareTo(maxShow, rhs.maxShow);
		if (c13 != 0) {
			return c13;
		}
		int c14 = ComparatorUtil.compareTo(minAmount, rhs.minAmount);
		if (c14 != 0) {
			return c14;
		}
		// A null parameters array counts as length 0 here, so a null array and an empty one
		// compare as 0.
		final int n0 = this.parameters == null ? 0 : this.parameters.length;
		final int n1 = rhs.parameters == null ? 0 : rhs.parameters.length;
		// Elements are compared pairwise up to the shorter length, and only if all of those match
		// do the lengths decide; for example, [a, b] against [a] falls through to comparing 2 with
		// 1.
		for (int i = 0; i < Math.min(n0, n1); ++i) {
			int c15 = this.parameters[i].compareTo(rhs.parameters[i]);
			if (c15 != 0) {
				return c15;
			}
		}
		int c16 = ComparatorUtil.compareTo(n0, n1);
		if (c16 != 0) {
			return c16;
		}
	
		return 0;
	}

	@Override
    public int hashCode() {
		int __h = 0;

		// Each step multiplies the running hash by 5 and adds the next field. Longs contribute
		// only their low 32 bits, and a null clOrdID is skipped rather than counted.
		__h = 5 * __h + (int) orderID;

		if (clOrdID != null) {
			__h = 5 * __h + clOrdID.hashCode();
		}

		__h = 5 * __h + (int) timeApiClient;

		__h = 5 * __h + (int) timeApiServer;

		__h = 5 * __h + (int) timeHandler;

		__h = 5 * __h + feedID;

		__h = 5 * __h + marketID;

		__h = 5 * __h + side.hashCode();

		// Objects.hashCode gives 0 for a null MFFloat, so a missing amount still takes a step.
		__h = 5 * __h + Objects.hashCode(amount);

		__h = 5 * __h + Objects.hashCode(price);

		__h = 5 * __h + ordType.hashCode();

		__h = 5 * __h + timeInForce.hashCode();

		__h = 5 * __h + Objects.hashCode(stopPrice);

		__h = 5 * __h + Objects.hashCode(maxShow);

		__h = 5 * __h + Objects.hashCode(minAmount);

		// Parameters are folded in array order; a null array adds nothing, while a null element
		// would throw.
		if (parameters != null) {
			for (int __i0 = 0; __i0 < parameters.length; ++__i0) {

				__h = 5 * __h + parameters[__i0].hashCode();
			}
		}
	
		return __h;
    }

	/**
	 * deserialize the values from the byte buffer.
	 */
	@Override
	public void deserialize(ProtoByteBuffer buffer) {
		orderID = buffer.getLong();
		clOrdID = buffer.getString();
		timeApiClient = buffer.getLong();
		timeApiServer = buffer.getLong();
		timeHandler = buffer.getLong();
		feedID = buffer.getInt();
		marketID = buffer.getInt();
		side = com.pelsalix.api.Side.get(buffer.getByte());
		amount = buffer.getMFFloat();
		price = buffer.getMFFloat();
		ordType = com.pelsalix.api.OrderType.get(buffer.getByte());
		timeInForce = com.pelsalix.api.TimeInForce.get(buffer.getByte());
		stopPrice = buffer.getMFFloat();
		maxShow = buffer.getMFFloat();
		minAmount = buffer.getMFFloat();
		// The count read here sizes a new array, and each element is a fresh KeyValuePair filled
		// by its own deserialize, consuming the buffer in turn.
		final int parametersSize = buffer.getLength();
		parameters = new com.pelsalix.api.KeyValuePair[parametersSize];
		for (int parametersIndx = 0; parametersIndx < parametersSize; parametersIndx++) {
			com.pelsalix.api.KeyValuePair currentKeyValuePair = new com.pelsalix.api.KeyValuePair();
			currentKeyValuePair.deserialize(buffer);
			parameters[parametersIndx] = currentKeyValuePair;
		}
	}

	/**
	 * serialize the values into the byte buffer.
	 */
	@Override
	public void serialize(ProtoByteBuffer buffer) {
		buffer.putLong(orderID);
		buffer.putString(clOrdID);
		buffer.putLong(timeApiClient);
		buffer.putLong(timeApiServer);
		buffer.putLong(timeHandler);
		buffer.putInt(feedID);
		buffer.putInt(marketID);
		// Enum fields are written as their val byte and read back through the enum's get(byte).
		buffer.putByte(this.side.val);
		buffer.putMFFloat(amount);
		buffer.putMFFloat(price);
		buffer.putByte(this.ordType.val);
		buffer.putByte(this.timeInForce.val);
		buffer.putMFFloat(stopPrice);
		buffer.putMFFloat(maxShow);
		buffer.putMFFloat(minAmount);
		// A null array is written as length 0, so it decodes as a zero-length array rather than
		// null.
		if (this.parameters == null) {
			buffer.putLength(0);
		} else {
			buffer.putLength(parameters.length);
			for (int i = 0; i < parameters.length; ++i) {
				final com.pelsalix.api.KeyValuePair currentKeyValuePair = parameters[i];
				currentKeyValuePair.serialize(buffer);
			}
		}
	}

	@Override
    public String toString() {
		final StringBuffer buf = new StringBuffer();
		final String pfx = "<SubmitOrder ";
		final TextWriter wr = new TextWriter(buf, true,0);
		wr.write_raw(pfx);
		this.dump(wr);
		wr.write_raw(">");
		return buf.toString();
	};

	public void dump(TextWriter wr) {
		// Each field is written as name=value after a newfield call, inside the bracket opened by
		// push and closed by pop.
		TextWriter.State __state = wr.push("(", false);
		wr.newfield();
		wr.write_raw("orderID=");
		wr.write(orderID);
		wr.newfield();
		wr.write_raw("clOrdID=");
		wr.write(clOrdID);
		wr.newfield();
		wr.write_raw("timeApiClient=");
		wr.write(timeApiClient);
		wr.newfield();
		wr.write_raw("timeApiServer=");
		wr.write(timeApiServer);
		wr.newfield();
		wr.write_raw("timeHandler=");
		wr.write(timeHandler);
		wr.newfield();
		wr.write_raw("feedID=");
		wr.write(feedID);
		wr.newfield();
		wr.write_raw("marketID=");
		wr.write(marketID);
		wr.newfield();
		wr.write_raw("side=");
		wr.write_raw(side.toString());
		wr.newfield();
		wr.write_raw("amount=");
		// A null MFFloat prints as the text null instead of throwing; side, ordType and
		// timeInForce have no such guard.
		if (amount != null) {
			wr.write_raw(amount.toString());
		} else {
			wr.write_raw("null");
		}
		wr.newfield();
		wr.write_raw("price=");
		if (price != null) {
			wr.write_raw(price.toString());
		} else {
			wr.write_raw("null");
		}
		wr.newfield();
		wr.write_raw("ordType=");
		wr.write_raw(ordType.toString());
		wr.newfield();
		wr.write_raw("timeInForce=");
		wr.write_raw(timeInForce.toString());
		wr.newfield();
		wr.write_raw("stopPrice=");
		if (stopPrice != null) {
			wr.write_raw(stopPrice.toString());
		} else {
			wr.write_raw("null");
		}
		wr.newfield();
		wr.write_raw("maxShow=");
		if (maxShow != null) {
			wr.write_raw(maxShow.toString());
		} else {
			wr.write_raw("null");
		}
		wr.newfield();
		wr.write_raw("minAmount=");
		if (minAmount != null) {
			wr.write_raw(minAmount.toString());
		} else {
			wr.write_raw("null");
		}
		wr.newfield();
		wr.write_raw("parameters=");
		// Parameters get a nested [ ] bracket. A null array prints as empty brackets, and a null
		// element prints NULL.
		TextWriter.State __state_0 = wr.push("[", false);
		if (parameters != null) {
			for (com.pelsalix.api.KeyValuePair item : parameters) {
				wr.newfield();

				if (item != null) {
					item.dump(wr);
				}
				else {
					wr.write_raw("NULL");
				}
			}
		}
		wr.pop("]", __state_0);
		wr.pop(")", __state);
	}

	// The public fields are read and written directly by serialize, deserialize and the comparison
	// methods, so adding a field means updating all of them in matching order.
	public long orderID;
	public String clOrdID;
	public long timeApiClient;
	public long timeApiServer;
	public long timeHandler;
	public int feedID;
	public int marketID;
	public com.pelsalix.api.Side side;
	public MFFloat amount;
	public MFFloat price;
	public com.pelsalix.api.OrderType ordType;
	public com.pelsalix.api.TimeInForce timeInForce;
	public MFFloat stopPrice;
	public MFFloat maxShow;
	public MFFloat minAmount;
	public com.pelsalix.api.KeyValuePair[] parameters;
}
