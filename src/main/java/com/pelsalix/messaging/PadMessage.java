/*
 * Defines a standalone message whose type number is ID and whose only field is a padding string.
 * serialize clears, frames and writes that string; deserialize reads it back, and equality,
 * ordering, hashing and dump use only that string.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

/**
 * Message that carries only a padding string.
 */
public final class PadMessage implements IMessage,Comparable<PadMessage>,Serializable
{
	private static final long serialVersionUID=1527716234L;

	/**
	 * Type number returned by getMsgType and passed to initializeMessage.
	 */
	public static final int ID=2;

	public String padding;

	@Override
    public int getMsgType()
	{
		return(ID);
	}

	public PadMessage()
	{
	}

	protected PadMessage(ProtoByteBuffer buffer)
	{
		deserialize(buffer);
	}

	private PadMessage(
		String _padding)
	{
		padding=_padding;
	}

	@Override
	public boolean equals(final Object rhs)
	{
		if (this==rhs)
			return(true);
		PadMessage r=null;
		try {
			r=(PadMessage)rhs;
		} catch (final ClassCastException ex) {
		}

		if (r!=null) {
			// The same reference, including both null, matches; otherwise this padding must be
			// non-null and equal by String.equals.
			if (padding!=r.padding
					&&(padding==null
						||!padding.equals(r.padding)))
				return(false);
			return(true);
		} else
			return(false);
	}

	@Override
	public int compareTo(final PadMessage rhs)
	{
		if (rhs==null)
			return(-1);
		int d;

		d=padding.compareTo(rhs.padding);
		if (d!=0)
			return(d);
		return(0);
	}

	@Override
	public int hashCode()
	{
		int h=0;
		// A null padding hashes to 0; otherwise the result is the string's own hash, since 5*0
		// adds nothing.
		if (padding!=null)
			h=5*h+padding.hashCode();
		return(h);
	}

	@Override
	public void deserialize(final ProtoByteBuffer buffer)
	{
		// Reads only the string: any frame header must already have been consumed by the caller.
		padding=buffer.getString();
	}

	@Override
	public void serialize(final ProtoByteBuffer buffer)
	{
		// Clearing first discards earlier bytes, so the buffer holds only this framed message.
		buffer.clear();
		buffer.initializeMessage(ID);
		buffer.putString(padding);
		buffer.finalizeMessage();
	}

	@Override
	public String toString()
	{
		final StringBuffer buf=new StringBuffer();
		final String pfx="<PadMessage ";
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
		wr.write_raw("padding=");
		wr.write(padding);
		wr.pop(")",__state);
	}
}
