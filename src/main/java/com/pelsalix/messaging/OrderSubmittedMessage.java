/*
 * Wraps an OrderSubmitted payload together with a userID as a standalone framework message whose
 * type number is ID. serialize resets the buffer, frames it with ID, writes userID and then the
 * payload, and closes the frame. deserialize reads no type number itself: it starts at userID and
 * then the payload, so the two methods must keep the same field order.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

/**
 * This message is an envelope for the OrderSubmitted messages in the
 * framework.
 */
public final class OrderSubmittedMessage implements IMessage,Comparable<OrderSubmittedMessage>,Serializable
{
	private static final long serialVersionUID=1527716234L;

	/**
	 * Type number returned by getMsgType and passed to initializeMessage when this message is
	 * framed.
	 */
	public static final int ID=61672;

	public int userID;
	public OrderSubmitted contents;

	@Override
    public int getMsgType()
	{
		return(ID);
	}

	public OrderSubmittedMessage()
	{
	}

	/**
	 * Fills the fields from the buffer, which must already be positioned at userID.
	 */
	protected OrderSubmittedMessage(ProtoByteBuffer buffer)
	{
		deserialize(buffer);
	}

	private OrderSubmittedMessage(
		int _userID, OrderSubmitted _contents)
	{
		userID=_userID;
		contents=_contents;
	}

	@Override
	public boolean equals(final Object rhs)
	{
		if (this==rhs)
			return(true);
		// A failed cast leaves r null, so an object of another type gives false; a null rhs casts
		// to null and also gives false.
		OrderSubmittedMessage r=null;
		try {
			r=(OrderSubmittedMessage)rhs;
		} catch (final ClassCastException ex) {
		}

		if (r!=null) {
			if (userID!=r.userID)
				return(false);
			// Matching references, including both null, count as equal; otherwise this payload
			// must be non-null and equal by OrderSubmitted.equals.
			if (contents!=r.contents
					&&(contents==null
						||!contents.equals(r.contents)))
				return(false);
			return(true);
		} else
			return(false);
	}

	@Override
	public int compareTo(final OrderSubmittedMessage rhs)
	{
		if (rhs==null)
			return(-1);
		int d;

		// userID decides the order first, and the payload only breaks ties.
		d=ComparatorUtil.compareTo(userID,rhs.userID);
		if (d!=0)
			return(d);
		d=contents.compareTo(rhs.contents);
		if (d!=0)
			return(d);
		return(0);
	}

	@Override
	public int hashCode()
	{
		int h=0;
		// Each field is folded in as 5*h plus its hash; for example, userID 3 with a payload hash
		// of 10 gives 5*3+10 = 25.
		h=5*h+userID;
		h=5*h+contents.hashCode();
		return(h);
	}

	@Override
	public void deserialize(final ProtoByteBuffer buffer)
	{
		userID=buffer.getInt();
		// A new payload object is built on each read, so an OrderSubmitted held from an earlier
		// read is not overwritten.
		contents=new OrderSubmitted();
		contents.deserialize(buffer);
	}

	@Override
	public void serialize(final ProtoByteBuffer buffer)
	{
		// Clearing first discards any earlier bytes, so the buffer holds only this one framed
		// message.
		buffer.clear();
		buffer.initializeMessage(ID);
		buffer.putInt(userID);
		// A null payload is written as a default OrderSubmitted, so the reader still finds a full
		// payload and reads back a non-null contents.
		if (contents==null)
			new OrderSubmitted().serialize(buffer);
		else
			contents.serialize(buffer);
		buffer.finalizeMessage();
	}

	@Override
	public String toString()
	{
		final StringBuffer buf=new StringBuffer();
		final String pfx="<OrderSubmittedMessage ";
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
		wr.write_raw("userID=");
		wr.write(userID);
		wr.newfield();
		wr.write_raw("contents=");
		// A null payload prints as an empty "contents=" field.
		if (contents!=null)
			contents.dump(wr);
		wr.pop(")",__state);
	}
}
