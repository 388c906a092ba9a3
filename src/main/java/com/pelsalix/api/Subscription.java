/*
 * Names a subscription target by API type, feed ID and market ID. It is a nested record:
 * getMsgType returns -1, and serialize writes just the type byte and two ints with no header,
 * which SubscribeMessage places inside its own message. deserialize reads the same three values in
 * the same order.
 */
package com.pelsalix.api;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

@SuppressWarnings({"all", "unchecked", "serial", "rawtypes"})
public final class Subscription implements IMessage, Comparable<Subscription>, Serializable {

	private static final long serialVersionUID = 1527716234L;

	@Override
	public int getMsgType(){return -1;}

	// apiType defaults to MARKETDATA so that serialize, hashCode and dump can dereference it on a
	// fresh instance.
	public Subscription() {
		apiType = com.pelsalix.api.APIType.MARKETDATA;
	}

	public Subscription(ProtoByteBuffer buffer) {
		this.deserialize(buffer);
	}

	public Subscription(com.pelsalix.api.APIType apiType,
		int feedID,
		int marketID) {

		this.apiType = apiType;
		this.feedID = feedID;
		this.marketID = marketID;

	}

	// A null or non-Subscription argument yields false through the swallowed ClassCastException.
	@Override
    public boolean equals(Object rhs) {
		if (this == rhs) {
			return true;
		}
		Subscription _r = null;
		try {
			_r = (Subscription) rhs;
		} catch (ClassCastException ex) {
		}

		if (_r != null) {

			if (this.apiType != _r.apiType
			 && this.apiType != null
			 && !this.apiType.equals(_r.apiType)) {
				return false;
			}
			if (this.feedID != _r.feedID) {
				return false;
			}
			if (this.marketID != _r.marketID) {
				return false;
			}
	
			return true;
		}
		return false;
    }

	public int compareTo(Subscription rhs) {
		if (rhs == null) {
			return -1;
		}
		// apiType is dereferenced, so it must be non-null; ties fall to feedID and then to
		// marketID.
		int c0 = apiType.compareTo(rhs.apiType);
		if (c0 != 0) {
			return c0;
		}
		int c1 = ComparatorUtil.compareTo(feedID, rhs.feedID);
		if (c1 != 0) {
			return c1;
		}
		int c2 = ComparatorUtil.compareTo(marketID, rhs.marketID);
		if (c2 != 0) {
			return c2;
		}
	
		return 0;
	}

	@Override
    public int hashCode() {
		int __h = 0;

		// With an apiType hash of H, feedID 3 and marketID 7, the result is (5H + 3) * 5 + 7 = 25H
		// + 22.
		__h = 5 * __h + apiType.hashCode();

		__h = 5 * __h + feedID;

		__h = 5 * __h + marketID;

	
		return __h;
    }

	/**
	 * deserialize the values from the byte buffer.
	 */
	@Override
	public void deserialize(ProtoByteBuffer buffer) {
		// The type byte goes through APIType.get, the inverse of the apiType.val byte that
		// serialize writes.
		apiType = com.pelsalix.api.APIType.get(buffer.getByte());
		feedID = buffer.getInt();
		marketID = buffer.getInt();
	}

	/**
	 * serialize the values into the byte buffer.
	 */
	@Override
	public void serialize(ProtoByteBuffer buffer) {
		buffer.putByte(this.apiType.val);
		buffer.putInt(feedID);
		buffer.putInt(marketID);
	}

	@Override
    public String toString() {
		final StringBuffer buf = new StringBuffer();
		final String pfx = "<Subscription ";
		final TextWriter wr = new TextWriter(buf, true,0);
		wr.write_raw(pfx);
		this.dump(wr);
		wr.write_raw(">");
		return buf.toString();
	};

	public void dump(TextWriter wr) {
		TextWriter.State __state = wr.push("(", true);
		wr.newfield();
		wr.write_raw("apiType=");
		wr.write_raw(apiType.toString());
		wr.newfield();
		wr.write_raw("feedID=");
		wr.write(feedID);
		wr.newfield();
		wr.write_raw("marketID=");
		wr.write(marketID);
		wr.pop(")", __state);
	}

	public com.pelsalix.api.APIType apiType;
	public int feedID;
	public int marketID;
}
