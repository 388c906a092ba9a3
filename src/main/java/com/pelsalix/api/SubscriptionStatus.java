package com.pelsalix.api;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 Indicates the status of a given subscription.

 Referenced by: SubscriptionEvent.
 \see SubscriptionEvent
 \ingroup ProtocolTypes
 */
public enum SubscriptionStatus
{
	/// No status set for subscription
	INVALID((byte)0x00),

	/// Subscription is enabled on proxy.
	ENABLED((byte)0x01),

	/// Subscription has been disabled.
	DISABLED((byte)0x02),

	/// Subscription has an error
	ERROR((byte)0x03),
	
	// Internal value returned for data values received over the
	// network that could not be decoded.
	_INVALID((byte)0xff),
	;

	public byte val;
	
	SubscriptionStatus(byte val)
	{
		this.val = val;
	}
	
	public byte get() { return val; }
	
	/**
	 * Maps wire bytes back to constants; _INVALID is left out so it is never reported as a real
	 * value and not listed by validValues.
	 */
	private static Map<Byte, SubscriptionStatus> invmap = new HashMap<Byte, SubscriptionStatus>();
	static
	{
		for (SubscriptionStatus v : values())
		{
			if (v != _INVALID)
				invmap.put(v.val, v);
		}
	}

	public static SubscriptionStatus get(byte value)
	{
		// Bytes with no constant, such as 0x04, decode to _INVALID instead of null.
		SubscriptionStatus en = invmap.get(value);
		if (en == null)
			en = _INVALID;
		return en;
	}
	
	public static Collection<SubscriptionStatus> validValues()
	{
		return invmap.values();
	}
}
