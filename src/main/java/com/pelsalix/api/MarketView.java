/*
 * Holds one market data update for a feed and market: seven timestamps, a snapshot flag and a list
 * of MDEntry records. serialize and deserialize write and read the fields in one fixed order, with
 * the entry list prefixed by its length, so each must change together with the other. equals,
 * hashCode and compareTo walk the same fields in that order. toString wraps the text that dump
 * writes through a TextWriter.
 */
package com.pelsalix.api;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;
import java.util.Arrays;

public final class MarketView implements IMessage, Comparable<MarketView>, Serializable {

	/**
	 * Returns -1 rather than an ID of its own, and serialize writes no message header;
	 * MktDataMessage carries a MarketView inside its own framed message.
	 */
	@Override
	public int getMsgType() { return -1; };

	public MarketView() {
		super();
	}

	/** {@link MarketView} is deserialize constructor. */
	public MarketView(ProtoByteBuffer buffer) {
		super();
		// Reads every field from the buffer's current position, so the buffer must sit at the
		// start of a MarketView's bytes.
		this.deserialize(buffer);
	}

	public MarketView(FeedMarketID fmID, long timeExchange, long timeArrival, long timeHandler, long timeEnhanced, 
			long timeApiServer, long timeApiClient, boolean isSnapshot, MDEntry[] mdEntryList) {
		this.fmID = fmID; this.timeExchange = timeExchange; this.timeArrival = timeArrival; this.timeHandler = timeHandler; this.timeEnhanced = timeEnhanced; this.timeApiServer = timeApiServer; this.timeApiClient = timeApiClient;
		this.isSnapshot = isSnapshot;
		this.mdEntryList = mdEntryList;
	};

	/**
	 * Object equals()     
	 */
	public boolean equals(final Object rhs) {
		if (this == rhs) {
			return true;
		}

		// A failed cast is caught and leaves _r null, so a non-MarketView ends in false, just like
		// a null rhs.
		MarketView _r = null;
		try {
			_r = (MarketView)rhs;
		} catch (ClassCastException ex) {
		};

		if (_r == null) {
			return false;
		}

		if (this.fmID != _r.fmID && this.fmID != null && !this.fmID.equals(_r.fmID)) return false;
		if (!(this.timeExchange == _r.timeExchange)) return false;
		if (!(this.timeArrival == _r.timeArrival)) return false;
		if (!(this.timeHandler == _r.timeHandler)) return false;
		if (!(this.timeEnhanced == _r.timeEnhanced)) return false;
		if (!(this.timeApiServer == _r.timeApiServer)) return false;
		if (!(this.timeApiClient == _r.timeApiClient)) return false;
		if (!(this.isSnapshot == _r.isSnapshot)) return false;
		// Arrays.equals compares the entries pair by pair with MDEntry.equals and counts two null
		// lists as equal.
		if (!Arrays.equals(this.mdEntryList, _r.mdEntryList)) return false;
		return true;         
	}

	/**
	 * Object compareTo()
	 * compare by primary key : [ fmID, timeExchange, timeArrival, timeHandler, timeEnhanced, timeApiServer, timeApiClient, isSnapshot, mdEntryList ]
	 */
	public int compareTo(final MarketView rhs) {
		// A null rhs gives -1, so a non-null view orders before null.
		if (rhs == null) {
			return -1;
		}

		int c0;

		c0 = fmID.compareTo(rhs.fmID);
		if (c0 != 0) {
			return c0;
		}

		c0 = ComparatorUtil.compareTo(timeExchange, rhs.timeExchange);
		if (c0 != 0) {
			return c0;
		} 

		c0 = ComparatorUtil.compareTo(timeArrival, rhs.timeArrival);
		if (c0 != 0) {
			return c0;
		} 

		c0 = ComparatorUtil.compareTo(timeHandler, rhs.timeHandler);
		if (c0 != 0) {
			return c0;
		} 

		c0 = ComparatorUtil.compareTo(timeEnhanced, rhs.timeEnhanced);
		if (c0 != 0) {
			return c0;
		} 

		c0 = ComparatorUtil.compareTo(timeApiServer, rhs.timeApiServer);
		if (c0 != 0) {
			return c0;
		} 

		c0 = ComparatorUtil.compareTo(timeApiClient, rhs.timeApiClient);
		if (c0 != 0) {
			return c0;
		} 

		c0 = ComparatorUtil.compareTo(isSnapshot, rhs.isSnapshot);
		if (c0 != 0) {
			return c0;
		}

		// Entries are compared pair by pair over the shorter list, and the length decides only if
		// all of those match. For [a, b] against [a, b, c] the loop finds no difference, so the
		// last line gives Integer.compare(2, 3) = -1 and the shorter list orders first.
		for (int i = 0; i < mdEntryList.length && i < rhs.mdEntryList.length; i++) {
			c0 = mdEntryList[i].compareTo(rhs.mdEntryList[i]);
			if (c0 != 0) {
				return c0;
			} 
		}

		return Integer.compare(mdEntryList.length, rhs.mdEntryList.length);
	}

	/**
	 * Object hashCode()
	 */
	public int hashCode() {
		int __h = 0;

		// Folds each field into the hash with a factor of 5, starting from 0; each (int) cast
		// keeps only the low 32 bits of a long time.
		__h = 5 * __h + (fmID == null ? 0 : fmID.hashCode());
		__h = 5 * __h + (int) timeExchange;
		__h = 5 * __h + (int) timeArrival;
		__h = 5 * __h + (int) timeHandler;
		__h = 5 * __h + (int) timeEnhanced;
		__h = 5 * __h + (int) timeApiServer;
		__h = 5 * __h + (int) timeApiClient;
		__h = 5 * __h + (isSnapshot ? 1 : 0);

		// A null entry list adds nothing, so it hashes the same as an empty one.
		if (mdEntryList != null) {
			for (int __i0 = 0; __i0 < mdEntryList.length; __i0++) {
				__h = 5 * __h + mdEntryList[__i0].hashCode();
			}
		}

		return __h;
	}

	/**
	 * Marshal.deserialize
	 */
	public void deserialize(ProtoByteBuffer buffer) {
		// A fresh FeedMarketID and a fresh entry array replace whatever the fields held; the array
		// is sized from the length prefix that serialize writes.
		fmID = new FeedMarketID();
		fmID.deserialize(buffer);

		timeExchange = buffer.getLong();
		timeArrival = buffer.getLong();
		timeHandler = buffer.getLong();
		timeEnhanced = buffer.getLong();
		timeApiServer = buffer.getLong();
		timeApiClient = buffer.getLong();
		isSnapshot = buffer.getBoolean();

		int mdEntryListSize = buffer.getLength();
		mdEntryList = new MDEntry[mdEntryListSize];

		for (int mdEntryListIndx = 0; mdEntryListIndx < mdEntryListSize; mdEntryListIndx++) {
			MDEntry currentMDEntry = new MDEntry();
			currentMDEntry.deserialize(buffer);
			mdEntryList[mdEntryListIndx] = currentMDEntry;
		}
	}

	/**
	 * Marshal.serialize
	 */
	public void serialize(ProtoByteBuffer buffer) {
		// A null fmID is written as a default FeedMarketID so the byte layout stays the same; it
		// reads back as that default, not as null.
		if (fmID == null) {
			new FeedMarketID().serialize(buffer);
		} else {
			fmID.serialize(buffer);
		}
		buffer.putLong(timeExchange);
		buffer.putLong(timeArrival);
		buffer.putLong(timeHandler);
		buffer.putLong(timeEnhanced);
		buffer.putLong(timeApiServer);
		buffer.putLong(timeApiClient);
		buffer.putBoolean(isSnapshot);

		// A null list is written as length 0, so it reads back as an empty array.
		if (mdEntryList == null) {
			buffer.putLength(0);
		} else {
			buffer.putLength(mdEntryList.length);
			for (int i = 0; i < mdEntryList.length; i++) {
				mdEntryList[i].serialize(buffer);
			}
		}
	}

	/**
	 * Object dump routines.
	 */
	public String toString() {
		// The dump text is wrapped as <MarketView (...)>.
		StringBuffer buf = new StringBuffer();
		String pfx = "<MarketView ";
		TextWriter wr = new TextWriter(buf, true, 0);
		wr.write_raw(pfx);
		dump(wr);
		wr.write_raw(">");
		return buf.toString();
	}

	public void dump(TextWriter wr) {
		TextWriter.State __state = wr.push("(", false);
		// A null fmID leaves the text after fmID= empty.
		wr.newfield(); wr.write_raw("fmID="); if (fmID != null) fmID.dump(wr);
		wr.newfield(); wr.write_raw("timeExchange="); wr.write(timeExchange);
		wr.newfield(); wr.write_raw("timeArrival="); wr.write(timeArrival);
		wr.newfield(); wr.write_raw("timeHandler="); wr.write(timeHandler);
		wr.newfield(); wr.write_raw("timeEnhanced="); wr.write(timeEnhanced);
		wr.newfield(); wr.write_raw("timeApiServer="); wr.write(timeApiServer);
		wr.newfield(); wr.write_raw("timeApiClient="); wr.write(timeApiClient);
		wr.newfield(); wr.write_raw("isSnapshot="); wr.write(isSnapshot);
		wr.newfield(); wr.write_raw("mdEntryList="); 
		TextWriter.State __state_0 = wr.push("[", false); 
		if (mdEntryList != null) {
			for(MDEntry item: mdEntryList) {
				wr.newfield();
				// A null entry prints as NULL instead of being dumped.
				if (item != null) item.dump(wr); else wr.write_raw("NULL");
			}
		} 
		wr.pop("]", __state_0);
		wr.pop(")", __state);
	}

	// Market data Market View
	public FeedMarketID fmID;
	public long timeExchange;       // time on Exchange
	public long timeArrival;        // time received by server
	public long timeHandler;        // time passed to handler
	public long timeEnhanced;       // time when the message leaves the data enhancer
	public long timeApiServer;      // time when the message leaves the server
	public long timeApiClient;      // server time as of client login

	public boolean isSnapshot;
	public MDEntry[] mdEntryList;

	private static final long serialVersionUID = 1527716234L;
}
