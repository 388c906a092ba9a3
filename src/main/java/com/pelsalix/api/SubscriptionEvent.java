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
public final class SubscriptionEvent implements IMessage, Comparable<SubscriptionEvent>, Serializable
{
	private static final long serialVersionUID = 1527787053L;

	/// The identity of the subscription to which this event refers.
	public Subscription sub;
	
	/// The domain client identifier for the subscription
	public String clSubID;

	/// The status of this subscription event.
	public SubscriptionStatus status;

	/// The reason the subscription state changed
	public String reason;

	/// A flag that, if true, indicates that this request should be made durable on the proxy side.
	public boolean sticky;

	/// \internal
	public int getMsgType()
	{ return -1; }

	public SubscriptionEvent()
	{
		status = SubscriptionStatus.INVALID;
	}

	protected SubscriptionEvent(ProtoByteBuffer buffer)
	{ deserialize(buffer); }

	public SubscriptionEvent(Subscription sub, String clSubID, SubscriptionStatus status, String reason, boolean sticky)
	{
		this.sub = sub;
		this.clSubID = clSubID;
		this.status = status;
		this.reason = reason;
		this.sticky = sticky;
	}

	public boolean equals(Object rhs)
	{
		if (this == rhs) return true;
		
		SubscriptionEvent _r = null;
		try {
			_r = (SubscriptionEvent) rhs;
		} catch (ClassCastException ex) {}
		
		if (_r == null) return false;
		
		// A null field on this side is treated as matching anything, so equality is not symmetric
		// when only one side has a null field.
		if ((this.sub != _r.sub) && (this.sub != null) && (this.sub.equals(_r.sub) == false)) return false;
		
		if ((this.clSubID != _r.clSubID) && (this.clSubID != null) && (this.clSubID.equals(_r.clSubID) == false)) return false;

		if ((this.status != _r.status) && (this.status != null) && (this.status.equals(_r.status) == false)) return false;
		
		if ((this.reason != _r.reason) && (this.reason != null) && (this.reason.equals(_r.reason) == false)) return false;
		
		if (this.sticky != _r.sticky) return false;
		
		return true;
	}

	@Override
	public int compareTo(SubscriptionEvent rhs)
	{
		// A null argument sorts after this event rather than throwing.
		if (rhs == null) return -1;
		
		// Throws NullPointerException if any compared field is null on this side; unlike equals,
		// nulls are not tolerated here.
		int c0 = this.sub.compareTo(rhs.sub);
		if (c0 != 0) return c0;
		
		int c1 = this.clSubID.compareTo(rhs.clSubID);
		if (c1 != 0) return c1;

		int c2 = this.status.compareTo(rhs.status);
		if (c2 != 0) return c2;
		
		int c3 = this.reason.compareTo(rhs.reason);
		if (c3 != 0) return c3;
		
		int c4 = ComparatorUtil.compareTo(this.sticky, rhs.sticky);
		if (c4 != 0) return c4;

		return 0;
	}

	public int hashCode()
	{
		int __h = 0;
		
		// sub and status are hashed without a null check, so hashCode throws if either is null,
		// while null clSubID and reason are skipped.
		__h = 5 * __h + sub.hashCode();
		if (clSubID != null) __h = 5 * __h + clSubID.hashCode();
		__h = 5 * __h + status.hashCode();
		if (reason != null) __h = 5 * __h + reason.hashCode();
		__h = 5 * __h + ((this.sticky) ? 1 : 0);

		return __h;
	}

	/**
	 * Fields are read in exactly the order serialize writes them; changing either order breaks the
	 * wire format.
	 */
	public void deserialize(ProtoByteBuffer buffer)
	{
		sub = new Subscription();
		sub.deserialize(buffer);
		clSubID = buffer.getString();
		// An unknown status byte decodes to _INVALID rather than failing.
		status = SubscriptionStatus.get(buffer.getByte());
		reason = buffer.getString();
		sticky = buffer.getBoolean();
	}

	public void serialize(ProtoByteBuffer buffer)
	{
		// A null sub is written as an empty Subscription so the field layout stays fixed; after a
		// round trip the reader sees an empty Subscription, not null.
		if (sub == null) { new Subscription().serialize(buffer); }
		else sub.serialize(buffer);

		buffer.putString(clSubID);
		// status must not be null here; the no-arg constructor sets it to INVALID for that reason.
		buffer.putByte(status.val);
		buffer.putString(reason);
		buffer.putBoolean(sticky);
	}

	public String toString()
	{
		StringBuffer buf = new StringBuffer();
		String pfx = "<SubscriptionEvent ";
		TextWriter wr = new TextWriter(buf, true, 0);
		wr.write_raw(pfx);
		dump(wr);
		wr.write_raw(">");
		return buf.toString();
	}
	
	protected void dump(TextWriter wr)
	{
		TextWriter.State __state = wr.push("(", false);
		
		// A null sub prints as "sub=" with nothing after it.
		wr.newfield(); wr.write_raw("sub="); if (sub != null) sub.dump(wr);
		wr.newfield(); wr.write_raw("clSubID="); wr.write(clSubID);
		wr.newfield(); wr.write_raw("status="); wr.write_raw(status.toString());
		wr.newfield(); wr.write_raw("reason="); wr.write(reason);
		wr.newfield(); wr.write_raw("sticky="); wr.write(sticky);
		
		wr.pop(")", __state);
	}


}
