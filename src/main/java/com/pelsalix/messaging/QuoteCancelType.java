/*
 * Maps quote cancel type bytes to enum constants and back, using _INVALID for any byte that has no
 * mapping.
 */
package com.pelsalix.messaging;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 *  FIX enumerated type, which represents QuoteCancelType constants
 *  
 *  @description
 *   Identifies the type of quote cancel in a Quote Cancel message.
 *  
 */
@SuppressWarnings("all")
public enum QuoteCancelType {
	CANCEL_FOR_SYMBOL((byte)1),
	CANCEL_ALL_QUOTES((byte)4),
	CANCEL_QUOTE_SPECIFIED_IN_QUOTE_ID((byte)5),
	_INVALID((byte)-1);

	private static Map<Byte, QuoteCancelType>
		invmap = new HashMap<Byte, QuoteCancelType>();
	static {
		for (QuoteCancelType v: QuoteCancelType.values()) {
			// _INVALID is left out of the map, so validValues does not include it and get(-1)
			// reaches it only through the fallback.
			if (v != _INVALID)
				QuoteCancelType.invmap.put(v.val, v);
		}
	}
	public byte val;
	private QuoteCancelType(byte val) {
		this.val = val;
	}

	public byte get() {
		return this.val;
	}

	/**
	 * Any unmapped byte, for example 2, returns _INVALID rather than null.
	 */
	public static QuoteCancelType get(byte value) {
		QuoteCancelType en = QuoteCancelType.invmap.get(value);
		if (en == null)
			en = QuoteCancelType._INVALID;
		return en;
	}

	/**
	 * Returns the three valid constants as a view backed by the map, in no fixed order.
	 */
	public static Collection<QuoteCancelType> validValues() {
		return QuoteCancelType.invmap.values();
	}
}
