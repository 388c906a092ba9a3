/*
 * Holds the details of an order timeout, namely three ints, a client order string, three longs and
 * a detail string, as a payload carried inside OrderTimeoutMessage rather than sent on its own.
 * serialize and deserialize walk the fields in declaration order. serialize neither clears nor
 * frames the buffer, so it appends into a frame that the envelope has already opened. equals,
 * compareTo, hashCode and dump all visit the fields in that same order.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class OrderTimeout implements IMessage,Comparable<OrderTimeout>,Serializable
{
	private static final long serialVersionUID=1527716234L;

	public int sequenceID;

	public int feedID;

	public int marketID;

	public String clOrdID;

	public long timeHandler;

	public long timeApiServer;

	public long timeApiClient;

	public String detail;

	// Not a standalone message; only sent inside OrderTimeoutMessage
	@Override
    public int getMsgType()
	{
		return(-1);
	}

	public OrderTimeout()
	{
	}

	/**
	 * Fills the fields from the buffer, starting at sequenceID.
	 */
	protected OrderTimeout(ProtoByteBuffer buffer)
	{
		deserialize(buffer);
	}

	/**
	 * The parameters follow the same order as the fields and the wire layout.
	 */
	public OrderTimeout(
		int _sequenceID, int _feedID, int _marketID, String _clOrdID,
		long _timeHandler, long _timeApiServer, long _timeApiClient, String _detail)
	{
		sequenceID=_sequenceID;
		feedID=_feedID;
		marketID=_marketID;
		clOrdID=_clOrdID;
		timeHandler=_timeHandler;
		timeApiServer=_timeApiServer;
		timeApiClient=_timeApiClient;
		detail=_detail;
	}

	@Override
	public boolean equals(final Object rhs)
	{
		if (this==rhs)
			return(true);
		OrderTimeout r=null;
		try {
			r=(OrderTimeout)rhs;
		} catch (final ClassCastException ex) {
		}

		if (r!=null) {
			if (sequenceID!=r.sequenceID)
				return(false);
			if (feedID!=r.feedID)
				return(false);
			if (marketID!=r.marketID)
				return(false);
			// The string fields use a null-aware check: the same reference, including both null,
			// matches; otherwise this value must be non-null and equal by String.equals.
			if (clOrdID!=r.clOrdID
					&&(clOrdID==null
						||!clOrdID.equals(r.clOrdID)))
				return(false);
			if (timeHandler!=r.timeHandler)
				return(false);
			if (timeApiServer!=r.timeApiServer)
				return(false);
			if (timeApiClient!=r.timeApiClient)
				return(false);
			if (detail!=r.detail
					&&(detail==null
						||!detail.equals(r.detail)))
				return(false);
			return(true);
		} else
			return(false);
	}

	@Override
	public int compareTo(final OrderTimeout rhs)
	{
		if (rhs==null)
			return(-1);
		int d;

		// Fields are compared in declaration order, and the first non-zero difference decides the
		// result.
		d=ComparatorUtil.compareTo(sequenceID,rhs.sequenceID);
		if (d!=0)
			return(d);
		d=ComparatorUtil.compareTo(feedID,rhs.feedID);
		if (d!=0)
			return(d);
		d=ComparatorUtil.compareTo(marketID,rhs.marketID);
		if (d!=0)
			return(d);
		// String.compareTo orders strings lexicographically by UTF-16 code unit.
		d=clOrdID.compareTo(rhs.clOrdID);
		if (d!=0)
			return(d);
		d=ComparatorUtil.compareTo(timeHandler,rhs.timeHandler);
		if (d!=0)
			return(d);
		d=ComparatorUtil.compareTo(timeApiServer,rhs.timeApiServer);
		if (d!=0)
			return(d);
		d=ComparatorUtil.compareTo(timeApiClient,rhs.timeApiClient);
		if (d!=0)
			return(d);
		d=detail.compareTo(rhs.detail);
		if (d!=0)
			return(d);
		return(0);
	}

	@Override
	public int hashCode()
	{
		int h=0;
		h=5*h+sequenceID;
		h=5*h+feedID;
		h=5*h+marketID;
		// A null string is skipped entirely instead of multiplying h by 5. For example, with
		// sequenceID 1 and feedID and marketID both 0, h runs 1, 5, 25, and a null clOrdID leaves
		// it at 25.
		if (clOrdID!=null)
			h=5*h+clOrdID.hashCode();
		// The (int) cast keeps only the low 32 bits of each long, so the values 0 and 2^32 add the
		// same amount.
		h=5*h+(int)timeHandler;
		h=5*h+(int)timeApiServer;
		h=5*h+(int)timeApiClient;
		if (detail!=null)
			h=5*h+detail.hashCode();
		return(h);
	}

	@Override
	public void deserialize(final ProtoByteBuffer buffer)
	{
		// The reads must match serialize exactly in order and type, because the buffer carries no
		// field tags, so any mismatch shifts every later read.
		sequenceID=buffer.getInt();
		feedID=buffer.getInt();
		marketID=buffer.getInt();
		clOrdID=buffer.getString();
		timeHandler=buffer.getLong();
		timeApiServer=buffer.getLong();
		timeApiClient=buffer.getLong();
		detail=buffer.getString();
	}

	@Override
	public void serialize(final ProtoByteBuffer buffer)
	{
		// There is no clear or initializeMessage here: the fields go at the buffer's current
		// position inside the frame opened by OrderTimeoutMessage.serialize.
		buffer.putInt(sequenceID);
		buffer.putInt(feedID);
		buffer.putInt(marketID);
		buffer.putString(clOrdID);
		buffer.putLong(timeHandler);
		buffer.putLong(timeApiServer);
		buffer.putLong(timeApiClient);
		buffer.putString(detail);
	}

	@Override
	public String toString()
	{
		final StringBuffer buf=new StringBuffer();
		final String pfx="<OrderTimeout ";
		final TextWriter wr=new TextWriter(buf,true,0);
		wr.write_raw(pfx);
		dump(wr);
		wr.write_raw(">");
		return(buf.toString());
	}

	protected void dump(final TextWriter wr)
	{
		final TextWriter.State __state=wr.push("(",true);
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
		wr.write_raw("clOrdID=");
		wr.write(clOrdID);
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
		wr.write_raw("detail=");
		wr.write(detail);
		wr.pop(")",__state);
	}
}
