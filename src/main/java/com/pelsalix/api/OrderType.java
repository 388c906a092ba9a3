package com.pelsalix.api;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
+ * Type of request for trade order  
+*/
public enum OrderType {
  /** 
  +* Market order 
  +*/
  MARKET ((byte)1), 
  /** 
  +* Limit order 
  +*/
  LIMIT ((byte)2), 
  /** 
  +* Stop order 
  +*/
  STOP ((byte)3), 
  /** 
  +* Stop limit order 
  +*/
  STOPLIMIT ((byte)4), 
  /** 
  +* Market limit order 
  +*/
  MARKETLIMIT ((byte)5), 
  /** 
  +* Previously quoted 
  +*/
  PREVIOUSLY_QUOTED ((byte)6), 
  /** 
  +* Volume weighted average price sweep 
  +*/
  VWAP_SWEEP ((byte)7), 
  /** 
  +* Previously quoted by amount tier 
  +*/
  PREVIOUSLY_QUOTED_AMT_TIER ((byte)8), 

	/**
	 * This is a sentinel for unmapped wire bytes and is never stored in invmap.
	 */
	_INVALID ((byte)-1);

	private static Map<Byte,OrderType> invmap = new HashMap<Byte,OrderType>();
	public byte val;

	static {
		for ( OrderType v : OrderType.values() ) {
			if ( v != _INVALID )
				invmap.put(v.get(), v );
		}
	}

	OrderType (byte val) {
		this.val = val;
	}

	public byte get() {
		return val; 
	}
  
	/**
	 * Any unmapped byte, including -1, returns _INVALID and never null.
	 */
	public static OrderType get(byte value) {
		OrderType en = invmap.get(value); 
		if (en == null) { en = _INVALID; } 
		return en; 
	}

	/**
	 * This is a live view whose order is set by HashMap, and it excludes _INVALID.
	 */
	public static Collection<OrderType> validValues() {
		return invmap.values();
	}

}
