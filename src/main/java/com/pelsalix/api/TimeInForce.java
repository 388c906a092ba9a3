package com.pelsalix.api;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 Specifies how long an order will be opened when entering a limit order.

 Relevant to LimitOrderModificationDetails.OrderType = LMT.
 \ingroup ProtocolTypes
 */
public enum TimeInForce
{
	/// Good for current trading day.
	DAY((byte)0x00),

	/// Good until cancelled.
	GTC((byte)0x01),

	/// Immediate or cancel.
	IOC((byte)0x03),

	/// Fill or kill.
	FOK((byte)0x04),
	
	// Internal value returned for data values received over the
	// network that could not be decoded.
	_INVALID((byte)0xff),
	;

	public byte val;
	
	TimeInForce(byte val)
	{
		this.val = val;
	}
	
	public byte get() { return val; }
	
	/**
	 * _INVALID is kept out of the reverse map so validValues lists only real time-in-force values.
	 */
	private static Map<Byte, TimeInForce> invmap = new HashMap<Byte, TimeInForce>();
	static
	{
		for (TimeInForce v : values())
		{
			if (v != _INVALID)
				invmap.put(v.val, v);
		}
	}

	/**
	 * Unknown bytes, including the unused 0x02, decode to _INVALID instead of null.
	 */
	public static TimeInForce get(byte value)
	{
		TimeInForce en = invmap.get(value);
		if (en == null)
			en = _INVALID;
		return en;
	}
	
	public static Collection<TimeInForce> validValues()
	{
		return invmap.values();
	}
}
