/*
 * Carries one OrderTimeout payload and no other fields as a standalone message whose type number
 * is ID. serialize clears the buffer, frames it with ID, lets the payload append its own fields,
 * and closes the frame. deserialize reads the payload straight from the buffer. equals, compareTo,
 * hashCode and dump all delegate to contents.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

/**
 * This message is an envelope for the OrderTimeout messages in the
 * framework.
 */
public final class OrderTimeoutMessage implements IMessage,Comparable<OrderTimeoutMessage>,Serializable
{
	private static final long serialVersionUID=1527716234L;

	/**
	 * Type number returned by getMsgType and passed to initializeMessage.
	 */
	public static final int ID=61972;

	public OrderTimeout contents;

	@Override
    public int getMsgType()
	{
		return(ID);
	}

	public OrderTimeoutMessage()
	{
	}

	protected OrderTimeoutMessage(ProtoByteBuffer buffer)
	{
		// The buffer must already be positioned at the payload's first field, because no type
		// number is read here.
		deserialize(buffer);
	}

	private OrderTimeoutMessage(
		OrderTimeout _contents)
	{
		contents=_contents;
	}

	@Override
	public boolean equals(final Object rhs)
	{
		if (this==rhs)
			return(true);
		OrderTimeoutMessage r=null;
		try {
			r=(OrderTimeoutMessage)rhs;
		} catch (final ClassCastException ex) {
		}

		if (r!=null) {
			// Matching references, including both null, count as equal; otherwise the payload
			// comparison uses OrderTimeout.equals.
			if (contents!=r.contents
					&&(contents==null
						||!contents.equals(r.contents)))
				return(false);
			return(true);
		} else
			return(false);
	}

	@Override
	public int compareTo(final OrderTimeoutMessage rhs)
	{
		if (rhs==null)
			return(-1);
		int d;

		d=contents.compareTo(rhs.contents);
		if (d!=0)
			return(d);
		return(0);
	}

	@Override
	public int hashCode()
	{
		int h=0;
		// With h starting at 0, the result equals the payload's own hash.
		h=5*h+contents.hashCode();
		return(h);
	}

	@Override
	public void deserialize(final ProtoByteBuffer buffer)
	{
		// A new OrderTimeout is built on each read instead of reusing the previous one.
		contents=new OrderTimeout();
		contents.deserialize(buffer);
	}

	@Override
	public void serialize(final ProtoByteBuffer buffer)
	{
		buffer.clear();
		buffer.initializeMessage(ID);
		// A null payload is written as a default OrderTimeout with zero numbers and null strings,
		// so the frame still holds every payload field.
		if (contents==null)
			new OrderTimeout().serialize(buffer);
		else
			contents.serialize(buffer);
		buffer.finalizeMessage();
	}

	@Override
	public String toString()
	{
		final StringBuffer buf=new StringBuffer();
		final String pfx="<OrderTimeoutMessage ";
		final TextWriter wr=new TextWriter(buf,true,0);
		wr.write_raw(pfx);
		dump(wr);
		wr.write_raw(">");
		return(buf.toString());
	}

	protected void dump(final TextWriter wr)
	{
		final TextWriter.State __state=wr.push("(",false);
		wr.newfield();
		wr.write_raw("contents=");
		// A null payload prints as an empty "contents=" field.
		if (contents!=null)
			contents.dump(wr);
		wr.pop(")",__state);
	}
}
