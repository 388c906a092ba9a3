/*
 * Describes a change to an existing order: its server and client IDs, three timestamps, feed and
 * market, side, amount, price, minimum amount, order type, time in force and a free text field.
 * serialize and deserialize write and read the fifteen fields in declaration order. Each enum is
 * sent as its one-byte val and mapped back through its get(byte). equals, compareTo and hashCode
 * follow that same field order, and toString wraps the text from dump.
 */
package com.pelsalix.api;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.MFFloat;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class ModifyOrder implements IMessage,Comparable<ModifyOrder>,Serializable {
	private static final long serialVersionUID = (long)1527716234;
	/**
	 * Returns -1 rather than an ID of its own, and serialize writes no message header.
	 */
	public int getMsgType() { return -1; }



	/**
	 * The three enum fields get defaults because serialize, hashCode and dump call methods on
	 * them; the MFFloat and String fields stay null.
	 */
	public ModifyOrder() {
		side = Side.BID;
		ordType = OrderType.MARKET;
		timeInForce = TimeInForce.DAY;
	}


	public ModifyOrder(ProtoByteBuffer buffer) {
		// Reads all fields from the buffer's current position, in the order serialize writes them.
		deserialize(buffer);
	}

	/** Sets all fields of the class. */
	public ModifyOrder(
		long orderID0,
		String clOrdID0,
		String clNewID0,
		long timeApiClient0,
		long timeApiServer0,
		long timeHandler0,
		int feedID0,
		int marketID0,
		Side side0,
		MFFloat amount0,
		MFFloat price0,
		MFFloat minAmount0,
		OrderType ordType0,
		TimeInForce timeInForce0,
		String extra0
	) {
		// Copies each argument straight into its field with no checks, so a null enum or MFFloat
		// passed here reaches serialize and hashCode as it is.
		orderID =  orderID0;
		clOrdID =  clOrdID0;
		clNewID =  clNewID0;
		timeApiClient =  timeApiClient0;
		timeApiServer =  timeApiServer0;
		timeHandler =  timeHandler0;
		feedID =  feedID0;
		marketID =  marketID0;
		side =  side0;
		amount =  amount0;
		price =  price0;
		minAmount =  minAmount0;
		ordType =  ordType0;
		timeInForce =  timeInForce0;
		extra =  extra0;
	}

	@Override
	public boolean equals(Object rhs) {
		/*reference equality short circuit*/
		if (this == rhs) return true;
		ModifyOrder _r = null;
		// Unlike MarketView, a failed cast returns false at once; a null rhs casts without error
		// and is caught by the next check.
		try {
			_r = (ModifyOrder) rhs;
		} catch (ClassCastException ex) {
			return false;
		}
		if(_r==null) return false;
/*scalar*/
		if(this.orderID!=_r.orderID) return false;
		if(this.clOrdID!=_r.clOrdID && this.clOrdID!=null && !this.clOrdID.equals(_r.clOrdID)) return false;
		if(this.clNewID!=_r.clNewID && this.clNewID!=null && !this.clNewID.equals(_r.clNewID)) return false;
		if(this.timeApiClient!=_r.timeApiClient) return false;
		if(this.timeApiServer!=_r.timeApiServer) return false;
		if(this.timeHandler!=_r.timeHandler) return false;
		if(this.feedID!=_r.feedID) return false;
		if(this.marketID!=_r.marketID) return false;
/*enum*/
		if(this.side!=_r.side && this.side!=null && !this.side.equals(_r.side)) return false;
/*compare by value*/
		if(this.amount!=_r.amount && (this.amount==null || _r.amount==null || ComparatorUtil.compareTo(this.amount, _r.amount)!=0)) return false;
		// An MFFloat field matches only when both sides refer to the same object, or when both are
		// non-null and ComparatorUtil finds them equal. One null against a non-null value gives
		// false.
		if(this.price!=_r.price && (this.price==null || _r.price==null || ComparatorUtil.compareTo(this.price, _r.price)!=0)) return false;
		if(this.minAmount!=_r.minAmount && (this.minAmount==null || _r.minAmount==null || ComparatorUtil.compareTo(this.minAmount, _r.minAmount)!=0)) return false;
/*enum*/
		if(this.ordType!=_r.ordType && this.ordType!=null && !this.ordType.equals(_r.ordType)) return false;
/*enum*/
		if(this.timeInForce!=_r.timeInForce && this.timeInForce!=null && !this.timeInForce.equals(_r.timeInForce)) return false;
		if(this.extra!=_r.extra && this.extra!=null && !this.extra.equals(_r.extra)) return false;
		return true;
	}
	public int compareTo(ModifyOrder rhs) {
		// A null rhs gives -1. Otherwise the fields decide in declaration order, and the first
		// nonzero result is returned.
		if(rhs==null) return -1;
/*scalar*/
		int c0 = ComparatorUtil.compareTo(orderID, rhs.orderID);
		if(c0!=0) return c0;
		int c1 = clOrdID.compareTo(rhs.clOrdID);
		if(c1!=0) return c1;
		int c2 = clNewID.compareTo(rhs.clNewID);
		if(c2!=0) return c2;
		int c3 = ComparatorUtil.compareTo(timeApiClient, rhs.timeApiClient);
		if(c3!=0) return c3;
		int c4 = ComparatorUtil.compareTo(timeApiServer, rhs.timeApiServer);
		if(c4!=0) return c4;
		int c5 = ComparatorUtil.compareTo(timeHandler, rhs.timeHandler);
		if(c5!=0) return c5;
		int c6 = ComparatorUtil.compareTo(feedID, rhs.feedID);
		if(c6!=0) return c6;
		int c7 = ComparatorUtil.compareTo(marketID, rhs.marketID);
		if(c7!=0) return c7;
/*enum*/
		int c8 = side.compareTo(rhs.side);
		// side, ordType and timeInForce are ordered by Enum.compareTo, which follows the
		// declaration order of the constants, not their byte val.
		if(c8!=0) return c8;
		// MFFloat values are ordered by ComparatorUtil, which equals also uses to compare them.
		int c9 = ComparatorUtil.compareTo(amount, rhs.amount);
		if(c9!=0) return c9;
		int c10 = ComparatorUtil.compareTo(price, rhs.price);
		if(c10!=0) return c10;
		int c11 = ComparatorUtil.compareTo(minAmount, rhs.minAmount);
		if(c11!=0) return c11;
/*enum*/
		int c12 = ordType.compareTo(rhs.ordType);
		if(c12!=0) return c12;
/*enum*/
		int c13 = timeInForce.compareTo(rhs.timeInForce);
		if(c13!=0) return c13;
		int c14 = extra.compareTo(rhs.extra);
		if(c14!=0) return c14;
		return 0;
	}

	@Override
	public int hashCode() {
		// Folds each field in with a factor of 5, starting from 0. Each (int) cast keeps the low
		// 32 bits of a long, and a null String is skipped rather than hashed.
		int __h = 0;
		/*public fields*/
		__h = 5 * __h + (int) orderID;
		if (clOrdID != null) {
			__h = 5 * __h + clOrdID.hashCode();
		}

		if (clNewID != null) {
			__h = 5 * __h + clNewID.hashCode();
		}

		__h = 5 * __h + (int) timeApiClient;
		__h = 5 * __h + (int) timeApiServer;
		__h = 5 * __h + (int) timeHandler;
		__h = 5 * __h + feedID;
		__h = 5 * __h + marketID;
		__h = 5 * __h + side.hashCode();
		// The MFFloat fields are hashed with their own hashCode, while equals compares them
		// through ComparatorUtil.
		__h = 5 *__h + amount.hashCode();
		__h = 5 *__h + price.hashCode();
		__h = 5 *__h + minAmount.hashCode();
		__h = 5 * __h + ordType.hashCode();
		__h = 5 * __h + timeInForce.hashCode();
		if (extra != null) {
			__h = 5 * __h + extra.hashCode();
		}

		return __h;
	}

	
	public void deserialize(ProtoByteBuffer buffer) {
		orderID = buffer.getLong();
		clOrdID = buffer.getString();
		clNewID = buffer.getString();
		timeApiClient = buffer.getLong();
		timeApiServer = buffer.getLong();
		timeHandler = buffer.getLong();
		feedID = buffer.getInt();
		marketID = buffer.getInt();
		// Each enum arrives as a single byte and is turned back into a constant by its get(byte);
		// serialize writes the matching val.
		side = Side.get(buffer.getByte());
		amount = buffer.getMFFloat();
		price = buffer.getMFFloat();
		minAmount = buffer.getMFFloat();
		ordType = OrderType.get(buffer.getByte());
		timeInForce = TimeInForce.get(buffer.getByte());
		extra = buffer.getString();
	}


	/**
	 * Writes the fields in the exact order deserialize reads them. Unlike
	 * MktDataMessage.serialize, it makes no clear, header or finalize call.
	 */
	public void serialize(ProtoByteBuffer buffer) {
		buffer.putLong( orderID);
		buffer.putString( clOrdID);
		buffer.putString( clNewID);
		buffer.putLong( timeApiClient);
		buffer.putLong( timeApiServer);
		buffer.putLong( timeHandler);
		buffer.putInt( feedID);
		buffer.putInt( marketID);
		// Each enum goes out as its one-byte val field.
		buffer.putByte( side.val);
		buffer.putMFFloat( amount);
		buffer.putMFFloat( price);
		buffer.putMFFloat( minAmount);
		buffer.putByte( ordType.val);
		buffer.putByte( timeInForce.val);
		buffer.putString( extra);
	}


	public String toString() {
		StringBuffer buf = new StringBuffer();
		String pfx = "<ModifyOrder ";
		TextWriter wr = new TextWriter(buf, true, 0);
		wr.write_raw(pfx);
		dump(wr);
		wr.write_raw(">");
		return buf.toString();
	}

	public void dump(TextWriter wr) {
		// Opens the field group with push("(", true), where MarketView and MktDataMessage pass
		// false.
		TextWriter.State __state =  wr.push("(", true);
		/*public fields*/
		wr.newfield();
		wr.write_raw("orderID=");
		wr.write( orderID);
		wr.newfield();
		wr.write_raw("clOrdID=");
		wr.write( clOrdID);
		wr.newfield();
		wr.write_raw("clNewID=");
		wr.write( clNewID);
		wr.newfield();
		wr.write_raw("timeApiClient=");
		wr.write( timeApiClient);
		wr.newfield();
		wr.write_raw("timeApiServer=");
		wr.write( timeApiServer);
		wr.newfield();
		wr.write_raw("timeHandler=");
		wr.write( timeHandler);
		wr.newfield();
		wr.write_raw("feedID=");
		wr.write( feedID);
		wr.newfield();
		wr.write_raw("marketID=");
		wr.write( marketID);
		wr.newfield();
		wr.write_raw("side=");
		// The enum fields are printed through toString, and a null MFFloat below prints as the
		// word null.
		wr.write_raw( side.toString());
		wr.newfield();
		wr.write_raw("amount=");
		if (amount != null) {
			wr.write_raw( amount.toString());
		}
		else {
			wr.write_raw("null");
		}

		wr.newfield();
		wr.write_raw("price=");
		if (price != null) {
			wr.write_raw( price.toString());
		}
		else {
			wr.write_raw("null");
		}

		wr.newfield();
		wr.write_raw("minAmount=");
		if (minAmount != null) {
			wr.write_raw( minAmount.toString());
		}
		else {
			wr.write_raw("null");
		}

		wr.newfield();
		wr.write_raw("ordType=");
		wr.write_raw( ordType.toString());
		wr.newfield();
		wr.write_raw("timeInForce=");
		wr.write_raw( timeInForce.toString());
		wr.newfield();
		wr.write_raw("extra=");
		wr.write( extra);
		wr.pop(")", __state);
	}


	public long orderID;
	public String clOrdID;
	public String clNewID;
	public long timeApiClient;
	public long timeApiServer;
	public long timeHandler;
	public int feedID;
	public int marketID;
	public Side side;
	public MFFloat amount;
	public MFFloat price;
	public MFFloat minAmount;
	public OrderType ordType;
	public TimeInForce timeInForce;
	public String extra;
}
