package com.pelsalix.api;

import java.io.Serializable;

/**
 A SubscriptionEvent represents the outcome from a request to record/enable a given subscription.

 A client-managed subscription ID is sent in the SubscriptionEvent so the client can determine for which
 Subscription this SubscriptionEvent applies.

 Note that clSubID is only for domain clients and is always blank for proxy-side generated subscription events

 \see ProxyClient.subscribe
 \see ProxyClient.unsubscribe
 \see ProxyClient.enableSubscription
 \see ProxyClient.disableSubscription
 \see ProxyClient.enableAllSubscriptions
 \see ProxyClient.disableAllSubscriptions
 \see ProxyClient.subscribeEnablePairs
 \see DomainClient.subscribe
 \see DomainClient.unsubscribe
 \see DomainClient.enableSubscription
 \see DomainClient.disableSubscription
 \see DomainClient.enableAllSubscriptions
 \see DomainClient.disableAllSubscriptions
 \see DomainClient.subscribeEnablePairs
 \ingroup MessageTypes
 \ingroup ProtocolTypes
 \ingroup DbcMessages
 \ingroup ProtocolMessages
 */
final class SubscriptionEventMessage implements IMessage, Comparable<SubscriptionEventMessage>, Serializable
{
	private static final long serialVersionUID = 1527787053L;

	/// The subscription event carried by this message.
	public SubscriptionEvent contents;
	
	/// \internal
	public int sessionID;
	
	/// \internal
	public long timestamp;

	/// \internal
	public int getMsgType()
	{ return 64007; }

	/// \internal
	public SubscriptionEventMessage()
	{
	}

	protected SubscriptionEventMessage(ProtoByteBuffer buffer)
	{ deserialize(buffer); }

	private SubscriptionEventMessage(SubscriptionEvent contents, int sessionID, long timestamp)
	{
		this.contents = contents;
		this.sessionID = sessionID;
		this.timestamp = timestamp;
	}

	public boolean equals(Object rhs)
	{
		if (this == rhs) return true;
		
		SubscriptionEventMessage _r = null;
		try {
			_r = (SubscriptionEventMessage) rhs;
		} catch (ClassCastException ex) {}
		
		if (_r == null) return false;
		
		// A null contents on this side matches any contents, so equality is not symmetric.
		if ((this.contents != _r.contents) && (this.contents != null) && (this.contents.equals(_r.contents) == false)) return false;
		
		if (this.sessionID != _r.sessionID) return false;
		
		if (this.timestamp != _r.timestamp) return false;
		
		return true;
	}

	@Override
	public int compareTo(SubscriptionEventMessage rhs)
	{
		if (rhs == null) return -1;
		
		// Throws NullPointerException if contents is null on either side.
		int c0 = this.contents.compareTo(rhs.contents);
		if (c0 != 0) return c0;
		
		int c1 = ComparatorUtil.compareTo(this.sessionID, rhs.sessionID);
		if (c1 != 0) return c1;
		
		int c2 = ComparatorUtil.compareTo(this.timestamp, rhs.timestamp);
		if (c2 != 0) return c2;

		return 0;
	}

	public int hashCode()
	{
		int __h = 0;
		
		// Throws NullPointerException when contents is null.
		__h = 5 * __h + contents.hashCode();
		__h = 5 * __h + sessionID;
		// Only the low 32 bits of the timestamp feed the hash, so timestamps differing only in
		// high bits collide.
		__h = 5 * __h + ((int) timestamp);

		return __h;
	}

	public void deserialize(ProtoByteBuffer buffer)
	{
		contents = new SubscriptionEvent();
		contents.deserialize(buffer);
		// sessionID and timestamp follow the nested event and must stay in the same order as
		// serialize.
		sessionID = buffer.getInt();
		timestamp = buffer.getLong();
	}

	public void serialize(ProtoByteBuffer buffer)
	{
		// The buffer is cleared and framed with the message type first, so any earlier buffer
		// content is discarded.
		buffer.clear();
		buffer.initializeMessage(getMsgType());
		// A null contents is written as a default event with status INVALID so the frame length
		// stays consistent.
		if (contents == null) { new SubscriptionEvent().serialize(buffer); }
		else contents.serialize(buffer);

		buffer.putInt(sessionID);
		buffer.putLong(timestamp);
		// Must come after every field is written, since it closes the frame opened above.
		buffer.finalizeMessage();
	}

	/// The message id number for this message
	public static final int ID = 64007;

	public String toString()
	{
		StringBuffer buf = new StringBuffer();
		String pfx = "<SubscriptionEventMessage ";
		TextWriter wr = new TextWriter(buf, true, 0);
		wr.write_raw(pfx);
		dump(wr);
		wr.write_raw(">");
		return buf.toString();
	}
	
	protected void dump(TextWriter wr)
	{
		TextWriter.State __state = wr.push("(", false);
		
		wr.newfield(); wr.write_raw("contents="); if (contents != null) contents.dump(wr);
		wr.newfield(); wr.write_raw("sessionID="); wr.write(sessionID);
		wr.newfield(); wr.write_raw("timestamp="); wr.write(timestamp);
		
		wr.pop(")", __state);
	}


}
