/*
 * Carries one APITest value as message 64017. serialize clears the buffer, writes the message
 * header, puts the value's one-byte code and finalizes. deserialize reads that byte back through
 * APITest.get. equals, compareTo and hashCode all depend only on that value, and toString prints
 * it through TextWriter on a single line.
 */
package com.pelsalix.api;

import java.io.Serializable;

/**
 Generic vehicle for test failure conditions.

 \ingroup MessageTypes
 \ingroup ProtocolTypes
 \ingroup DbcMessages
 \ingroup ProtocolMessages
 */
final class TestMessage implements IMessage, Comparable<TestMessage>, Serializable
{
	private static final long serialVersionUID = 1527787053L;

	public APITest test;

	public int getMsgType()
	{ return 64017; }

	public TestMessage()
	{
		// Starts at APITest.NONE rather than null, so a message that is built and then serialized
		// straight away still has a code to write.
		test = APITest.NONE;
	}

	protected TestMessage(ProtoByteBuffer buffer)
	{ deserialize(buffer); }

	private TestMessage(APITest test)
	{
		this.test = test;
	}

	public boolean equals(Object rhs)
	{
		if (this == rhs) return true;
		
		TestMessage _r = null;
		try {
			_r = (TestMessage) rhs;
		} catch (ClassCastException ex) {}
		
		if (_r == null) return false;
		
		if ((this.test != _r.test) && (this.test != null) && (this.test.equals(_r.test) == false)) return false;
		
		return true;
	}

	@Override
	public int compareTo(TestMessage rhs)
	{
		if (rhs == null) return -1;
		
		int c0 = this.test.compareTo(rhs.test);
		if (c0 != 0) return c0;

		return 0;
	}

	public int hashCode()
	{
		int __h = 0;
		
		__h = 5 * __h + test.hashCode();

		return __h;
	}

	public void deserialize(ProtoByteBuffer buffer)
	{
		test = APITest.get(buffer.getByte());
	}

	public void serialize(ProtoByteBuffer buffer)
	{
		// Clearing first drops whatever the buffer held before, so the frame holds only this
		// message.
		buffer.clear();
		buffer.initializeMessage(getMsgType());
		buffer.putByte(test.val);
		buffer.finalizeMessage();
	}

	/// The message id number for this message
	public static final int ID = 64017;

	public String toString()
	{
		StringBuffer buf = new StringBuffer();
		String pfx = "<TestMessage ";
		TextWriter wr = new TextWriter(buf, true, 0);
		wr.write_raw(pfx);
		dump(wr);
		wr.write_raw(">");
		return buf.toString();
	}
	
	protected void dump(TextWriter wr)
	{
		// Passing true makes this level terminal, so newfield joins fields with the plain
		// separator and never breaks the line.
		TextWriter.State __state = wr.push("(", true);
		
		wr.newfield(); wr.write_raw("test="); wr.write_raw(test.toString());
		
		wr.pop(")", __state);
	}


}
