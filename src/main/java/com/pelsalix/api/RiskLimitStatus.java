/*
 * Holds the outcome for one risk limit entry: group, feedID, marketID, status and reason. It is
 * written inside RiskResponse, so getMsgType returns -1 and serialize opens no frame of its own.
 * Fields go onto the wire in declaration order: strings through putString and status as its single
 * byte code. deserialize reads them back in the same order.
 */
package com.pelsalix.api;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class RiskLimitStatus implements IMessage, Comparable<RiskLimitStatus>, Serializable
{
	private static final long serialVersionUID = 1527716234L;
	public int getMsgType() { return -1; }

	public String group;
	public int feedID;
	public int marketID;
	public RiskStatus status;
	public String reason;

	public RiskLimitStatus()
	{
		// Gives a fresh instance a non-null status of SUCCESS; deserialize replaces it with the
		// decoded code.
		this.status = RiskStatus.SUCCESS;
	}

	public RiskLimitStatus(ProtoByteBuffer buffer)
	{
		deserialize(buffer);
	}

	public RiskLimitStatus(String group, int feedID, int marketID, RiskStatus status, String reason)
	{
		this.group = group;
		this.feedID = feedID;
		this.marketID = marketID;
		this.status = status;
		this.reason = reason;
	}

	@Override public boolean equals(final Object rhs)
	{
		if ( this == rhs ) return true;
		RiskLimitStatus _r = null;
		try { _r = (RiskLimitStatus)rhs; } catch (ClassCastException ex) { };
		if ( null != _r )
		{
			// Each string and status check treats two nulls as equal and a null against a value as
			// unequal. Otherwise it falls back to equals.
			if ( this.group != _r.group && (null == this.group || !this.group.equals(_r.group)) ) return false;
			if ( this.feedID != _r.feedID ) return false;
			if ( this.marketID != _r.marketID ) return false;
			if ( this.status != _r.status && (null == this.status || !this.status.equals(_r.status)) ) return false;
			if ( this.reason != _r.reason && (null == this.reason || !this.reason.equals(_r.reason)) ) return false;
			return true;
		}
		else
			return false;
	}

	public int compareTo(final RiskLimitStatus rhs)
	{
		if ( rhs == null ) return -1;
		// group, status and reason must be non-null on both objects. Statuses order by
		// declaration, so SUCCESS sorts before ERROR.
		int c0 = this.group.compareTo(rhs.group);
		if ( 0 != c0 ) return c0;
		int c1 = ComparatorUtil.compareTo(this.feedID, rhs.feedID);
		if ( 0 != c1 ) return c1;
		int c2 = ComparatorUtil.compareTo(this.marketID, rhs.marketID);
		if ( 0 != c2 ) return c2;
		int c3 = this.status.compareTo(rhs.status);
		if ( 0 != c3 ) return c3;
		int c4 = this.reason.compareTo(rhs.reason);
		if ( 0 != c4 ) return c4;
		return 0;
	}

	@Override public int hashCode()
	{
		int __h = 0;
		// A null group or reason skips its step entirely rather than adding 0. status must be
		// non-null here.
		if ( null != this.group ) __h = 5 * __h + this.group.hashCode();
		__h = 5 * __h + this.feedID;
		__h = 5 * __h + this.marketID;
		__h = 5 * __h + this.status.hashCode();
		if ( null != this.reason ) __h = 5 * __h + this.reason.hashCode();
		return __h;
	}

	public void deserialize(ProtoByteBuffer buffer)
	{
		this.group = buffer.getString();
		this.feedID = buffer.getInt();
		this.marketID = buffer.getInt();
		// A byte with no matching RiskStatus becomes _INVALID instead of failing.
		this.status = RiskStatus.get(buffer.getByte());
		this.reason = buffer.getString();
	}

	public void serialize(ProtoByteBuffer buffer)
	{
		buffer.putString(this.group);
		buffer.putInt(this.feedID);
		buffer.putInt(this.marketID);
		buffer.putByte(this.status.val);
		buffer.putString(this.reason);
	}

	@Override public String toString()
	{
		final StringBuffer buf = new StringBuffer();
		String pfx = "<RiskLimitStatus ";
		final TextWriter wr = new TextWriter(buf, true, 0);
		wr.write_raw(pfx);
		dump(wr);
		wr.write_raw(">");
		return buf.toString();
	}

	public void dump(final TextWriter wr)
	{
		final TextWriter.State __state = wr.push("(", true);
		wr.newfield(); wr.write_raw("group="); wr.write(this.group);
		wr.newfield(); wr.write_raw("feedID="); wr.write(this.feedID);
		wr.newfield(); wr.write_raw("marketID="); wr.write(this.marketID);
		wr.newfield(); wr.write_raw("status="); wr.write_raw(this.status.toString());
		wr.newfield(); wr.write_raw("reason="); wr.write(this.reason);
		wr.pop(")", __state);
	}

}
