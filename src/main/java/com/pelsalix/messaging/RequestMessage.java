/*
 * Holds a FeedMarketID and a Request code, with equality, ordering, hashing, binary encoding
 * through ProtoByteBuffer and a text dump. serialize clears the buffer, starts a message tagged
 * with ID, writes fmID and then the request's byte value, and finalizes. deserialize reads fmID
 * and then one request byte, in that same order.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class RequestMessage implements IMessage, Comparable<RequestMessage>, Serializable
{
	private static final long serialVersionUID = 1527716234L;
	/**
	 * Written as the message tag by serialize and returned by getMsgType.
	 */
	public static final int ID = 61956;
	
	public int getMsgType() { return ID; }

	public FeedMarketID fmID;
	public Request request;

	public RequestMessage()
	{
		// hashCode, compareTo, serialize and dump all dereference request, so a new message starts
		// with a non-null one.
		this.request = Request.SECURITYINFO;
	}

	protected RequestMessage(ProtoByteBuffer buffer)
	{
		deserialize(buffer);
	}

	private RequestMessage(FeedMarketID fmID, Request request)
	{
		this.fmID = fmID;
		this.request = request;
	}

	@Override public boolean equals(final Object rhs)
	{
		if ( this == rhs ) return true;
		RequestMessage _r = null;
		try { _r = (RequestMessage)rhs; } catch (ClassCastException ex) { };
		if ( null != _r )
		{
			// fmID values match when they are the same reference or equal by equals.
			if ( this.fmID != _r.fmID && (null == this.fmID || !this.fmID.equals(_r.fmID)) ) return false;
			if ( this.request != _r.request && null != this.request && !this.request.equals(_r.request) ) return false;
			return true;
		}
		else
			return false;
	}

	public int compareTo(final RequestMessage rhs)
	{
		// Returning -1 places a null argument after this message.
		if ( rhs == null ) return -1;
		int c0 = ComparatorUtil.compareTo(this.fmID, rhs.fmID);
		if ( 0 != c0 ) return c0;
		int c1 = this.request.compareTo(rhs.request);
		if ( 0 != c1 ) return c1;
		return 0;
	}

	@Override public int hashCode()
	{
		int __h = 0;
		// Multiplier 5 folds fields in order, e.g. fmID hash 3 and request hash 2 give 5*3+2 = 17.
		__h = 5 * __h + (null == this.fmID ? 0 : this.fmID.hashCode());
		__h = 5 * __h + this.request.hashCode();
		return __h;
	}

	public void deserialize(ProtoByteBuffer buffer)
	{
		// A fresh FeedMarketID is always built, so a null fmID sent as a default instance comes
		// back non-null.
		this.fmID = new FeedMarketID();
		this.fmID.deserialize(buffer);
		this.request = Request.get(buffer.getByte());
	}

	public void serialize(ProtoByteBuffer buffer)
	{
		// Clearing first makes the buffer hold only this message.
		buffer.clear();
		buffer.initializeMessage(ID);
		// A default FeedMarketID keeps the layout fixed so deserialize can always read an fmID.
		if ( null == this.fmID ) new FeedMarketID().serialize(buffer);
		else this.fmID.serialize(buffer);
		buffer.putByte(this.request.val);
		buffer.finalizeMessage();
	}

	@Override public String toString()
	{
		final StringBuffer buf = new StringBuffer();
		String pfx = "<RequestMessage ";
		final TextWriter wr = new TextWriter(buf, true, 0);
		wr.write_raw(pfx);
		dump(wr);
		wr.write_raw(">");
		return buf.toString();
	}

	protected void dump(final TextWriter wr)
	{
		final TextWriter.State __state = wr.push("(", false);
		// With a null fmID only "fmID=" is printed.
		wr.newfield(); wr.write_raw("fmID="); if ( null != this.fmID ) this.fmID.dump(wr);
		wr.newfield(); wr.write_raw("request="); wr.write_raw(this.request.toString());
		wr.pop(")", __state);
	}

}
