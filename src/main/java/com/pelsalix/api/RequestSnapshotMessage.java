/*
 * Carries a snapshot request as a framed wire message of type 61955. It holds a feedID int, a
 * length-prefixed list of market ints and a streamID int. serialize and deserialize write and read
 * these in that order, with the market count written by putLength and read by getLength. equals
 * uses Arrays.equals for the list, and compareTo and hashCode walk it element by element between
 * the two scalar fields.
 */
package com.pelsalix.api;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;
import java.util.Arrays;

public final class RequestSnapshotMessage implements IMessage, Comparable<RequestSnapshotMessage>, Serializable
{
	private static final long serialVersionUID = 1527716234L;
	public static final int ID = 61955;
	
	public int getMsgType() { return ID; }

	public int feedID;
	public int[] markets;
	public int streamID;

	public RequestSnapshotMessage()
	{

	}

	public RequestSnapshotMessage(ProtoByteBuffer buffer)
	{
		deserialize(buffer);
	}

	private RequestSnapshotMessage(int feedID, int[] markets, int streamID)
	{
		this.feedID = feedID;
		this.markets = markets;
		this.streamID = streamID;
	}

	@Override public boolean equals(final Object rhs)
	{
		if ( this == rhs ) return true;
		RequestSnapshotMessage _r = null;
		try { _r = (RequestSnapshotMessage)rhs; } catch (ClassCastException ex) { };
		if ( null != _r )
		{
			if ( this.feedID != _r.feedID ) return false;
			// A null markets array equals only another null array, not an empty one. serialize
			// sends null as count 0, and deserialize reads that back as an empty array.
			if ( !Arrays.equals(this.markets, _r.markets) ) return false;
			if ( this.streamID != _r.streamID ) return false;
			return true;
		}
		else
			return false;
	}

	public int compareTo(final RequestSnapshotMessage rhs)
	{
		if ( rhs == null ) return -1;
		int c0 = ComparatorUtil.compareTo(this.feedID, rhs.feedID);
		if ( 0 != c0 ) return c0;
		// Needs non-null markets on both sides. Markets compare element by element over the
		// shorter length, and then the shorter array sorts first. For example, [1, 2] against [1,
		// 2, 5] ties on both shared items and returns negative at the length check.
		for (int i = 0; i < Math.min(this.markets.length, rhs.markets.length); i++)
		{
			int c1 = ComparatorUtil.compareTo(this.markets[i], rhs.markets[i]);
			if ( 0 != c1 ) return c1;
		}
		int cl = ComparatorUtil.compareTo(this.markets.length, rhs.markets.length);
		if ( 0 != cl ) return cl;
		int c2 = ComparatorUtil.compareTo(this.streamID, rhs.streamID);
		if ( 0 != c2 ) return c2;
		return 0;
	}

	@Override public int hashCode()
	{
		int __h = 0;
		__h = 5 * __h + this.feedID;
		// A null markets array adds nothing, which gives the same hash as an empty array. feedID
		// 1, markets [2, 3] and streamID 4 yield 1, 7, 38, then 194.
		if ( null != this.markets ) for ( int __i0=0; __i0<this.markets.length; ++__i0) __h = 5 * __h + this.markets[__i0];
		__h = 5 * __h + this.streamID;
		return __h;
	}

	public void deserialize(ProtoByteBuffer buffer)
	{
		this.feedID = buffer.getInt();
		// The count read here sizes the array. A negative count makes the allocation throw
		// NegativeArraySizeException.
		int marketsSize = buffer.getLength();
		this.markets = new int[marketsSize];
		for (int marketsIndx = 0; marketsIndx < marketsSize; ++marketsIndx)
		{
			this.markets[marketsIndx] = buffer.getInt();
		}
		this.streamID = buffer.getInt();
	}

	public void serialize(ProtoByteBuffer buffer)
	{
		buffer.clear();
		buffer.initializeMessage(ID);
		buffer.putInt(this.feedID);
		if ( null == this.markets ) buffer.putLength(0);
		else
		{
			buffer.putLength(this.markets.length);
			for (int i=0; i<markets.length; ++i) buffer.putInt(this.markets[i]);
		}
		buffer.putInt(this.streamID);
		buffer.finalizeMessage();
	}

	@Override public String toString()
	{
		final StringBuffer buf = new StringBuffer();
		String pfx = "<RequestSnapshotMessage ";
		final TextWriter wr = new TextWriter(buf, true, 0);
		wr.write_raw(pfx);
		dump(wr);
		wr.write_raw(">");
		return buf.toString();
	}

	public void dump(final TextWriter wr)
	{
		final TextWriter.State __state = wr.push("(", false);
		wr.newfield(); wr.write_raw("feedID="); wr.write(this.feedID);
		wr.newfield(); wr.write_raw("markets="); { final TextWriter.State __state_0 = wr.push("[", false); if ( null != this.markets ) for ( int item : this.markets ) { wr.newfield(); wr.write(item); } wr.pop("]", __state_0); }
		wr.newfield(); wr.write_raw("streamID="); wr.write(this.streamID);
		wr.pop(")", __state);
	}

}
