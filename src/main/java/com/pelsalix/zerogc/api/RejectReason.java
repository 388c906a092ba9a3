/*
 * Gives each reject reason a fixed byte code and maps codes back to constants through a lookup map
 * built once when the class initializes; get(byte) never returns null and falls back to _INVALID.
 */
package com.pelsalix.zerogc.api;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public enum RejectReason {
	// START ENUM
	NOT_SUBSCRIBED((byte)0), 
	UNKNOWN_SYMBOL((byte)1), 
	EXCHANGE_NOT_AVAILABLE((byte)2), 
	CREDIT_LOW((byte)3), 
	DUPLICATE_ORDER((byte)6), 
	INCORRECT_QUANTITY((byte)13), 
	INCORRECT_PRICE((byte)17), 
	INVALID_ORDER((byte)18), 
	INVALID_FEED((byte)20), 
	INVALID_MARKET((byte)21), 
	FEED_DOWN((byte)22), 
	INVALID_ORDER_TYPE((byte)23), 
	INVALID_TIME_IN_FORCE((byte)24), 
	INVALID_CLORDID((byte)25), 
	UNKNOWN_ORDER((byte)27), 
	TOO_MANY_ORDER_SUBMITS((byte)28), 
	RESEND_REQUESTED((byte)29), 
	MARKET_NOT_ACTIVE((byte)30), 
	LOCKED_USER((byte)31), 
	EXCEEDS_NOP_LIMIT((byte)32), 
	EXCEEDS_DSL_LIMIT((byte)33), 
	EXCEEDS_POSITION_LIMIT((byte)34), 
	EXCEEDS_PENDING_LIMIT((byte)35), 
	EXCEEDS_SINGLE_LIMIT((byte)36), 
	TRADE_LIMIT_RESTRICTION((byte)40), 
	INVALID_MODEL((byte)45), 
	NOT_APPLICABLE((byte)-2), 
	// END ENUM
	_INVALID ((byte)-1);

	private static Map<Byte, RejectReason> invmap = new HashMap<>();
	static {
		// Runs after every constant exists, because enum constants initialize first, and leaves
		// out _INVALID so that its -1 counts as unknown.
		for (RejectReason v : values())
			if (v!=RejectReason._INVALID) invmap.put(v.val, v);
	}

	RejectReason(byte val) {
		this.val = val;
	}

	public byte val;

	public byte get() {
		return val;
	}

	public static RejectReason get(byte value) {
		RejectReason en = invmap.get(value);
		// For example, get((byte)6) gives DUPLICATE_ORDER, while 4 or -1 find nothing and give
		// _INVALID.
		if (en==null) en = _INVALID;
		return en;
	}
	
	public static Collection<RejectReason> validValues() {
		// Iterates in HashMap order rather than declaration order and never includes _INVALID.
		return invmap.values();
	}
}
