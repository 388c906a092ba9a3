/*
 * Frames one RiskResponse plus a numRemainingMessages count as a wire message of type 64022.
 * serialize clears the buffer, opens the frame with the ID, writes the nested response and then
 * the count, and closes the frame. deserialize reads the response into a fresh RiskResponse and
 * then reads the count. equals, compareTo and hashCode take contents first and the count second.
 */
package com.pelsalix.api;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class RiskResponseMessage implements IMessage, Comparable<RiskResponseMessage>, Serializable
{
	private static final long serialVersionUID = 1527716234L;
	public static final int ID = 64022;
	
	public int getMsgType() { return ID; }

	public RiskResponse contents;
	public int numRemainingMessages;

	public RiskResponseMessage()
	{

	}

	public RiskResponseMessage(ProtoByteBuffer buffer)
	{
		deserialize(buffer);
	}

	private RiskResponseMessage(RiskResponse contents, int numRemainingMessages)
	{
		this.contents = contents;
		this.numRemainingMessages = numRemainingMessages;
	}

	@Override public boolean equals(final Object rhs)
	{
		if ( this == rhs ) return true;
		RiskResponseMessage _r = null;
		try { _r = (RiskResponseMessage)rhs; } catch (ClassCastException ex) { };
		if ( null != _r )
		{
			if ( this.contents != _r.contents && null != this.contents && !this.contents.equals(_r.contents) ) return false;
			if ( this.numRemainingMessages != _r.numRemainingMessages ) return false;
			return true;
		}
		else
			return false;
	}

	public int compareTo(final RiskResponseMessage rhs)
	{
		if ( rhs == null ) return -1;
		// contents must be non-null on both messages; ties fall through to the count.
		int c0 = this.contents.compareTo(rhs.contents);
		if ( 0 != c0 ) return c0;
		int c1 = ComparatorUtil.compareTo(this.numRemainingMessages, rhs.numRemainingMessages);
		if ( 0 != c1 ) return c1;
		return 0;
	}

	@Override public int hashCode()
	{
		int __h = 0;
		// contents must be non-null here.
		__h = 5 * __h + this.contents.hashCode();
		__h = 5 * __h + this.numRemainingMessages;
		return __h;
	}

	public void deserialize(ProtoByteBuffer buffer)
	{
		this.contents = new RiskResponse();
		this.contents.deserialize(buffer);
		this.numRemainingMessages = buffer.getInt();
	}

	public void serialize(ProtoByteBuffer buffer)
	{
		buffer.clear();
		buffer.initializeMessage(ID);
		// A null contents is replaced by a default RiskResponse, whose null arrays go out as count
		// 0. The reader therefore still finds the fields it expects before numRemainingMessages.
		if ( null == this.contents ) new RiskResponse().serialize(buffer);
		else this.contents.serialize(buffer);
		buffer.putInt(this.numRemainingMessages);
		buffer.finalizeMessage();
	}

	@Override public String toString()
	{
		final StringBuffer buf = new StringBuffer();
		String pfx = "<RiskResponseMessage ";
		final TextWriter wr = new TextWriter(buf, true, 0);
		wr.write_raw(pfx);
		dump(wr);
		wr.write_raw(">");
		return buf.toString();
	}

	public void dump(final TextWriter wr)
	{
		final TextWriter.State __state = wr.push("(", false);
		// With no contents, nothing is written after "contents=", and the dump still completes.
		wr.newfield(); wr.write_raw("contents="); if ( null != this.contents ) this.contents.dump(wr);
		wr.newfield(); wr.write_raw("numRemainingMessages="); wr.write(this.numRemainingMessages);
		wr.pop(")", __state);
	}

}
