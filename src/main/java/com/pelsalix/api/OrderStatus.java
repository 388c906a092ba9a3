/*
 * Maps each order status to a one-byte wire code and back. get() yields the byte, and get(byte)
 * looks it up in a static map built from every constant except _INVALID. An unknown byte such as 0
 * or 9 comes back as _INVALID.
 */
package com.pelsalix.api;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
+ * Status of an order  
+*/
public enum OrderStatus {
  /** 
  +* Order is partially filled 
  +*/
  PARTIALLY_FILLED ((byte)1), 
  /** 
  +* Order is completely filled 
  +*/
  FILLED ((byte)2), 
  /** 
  +* Order is accepted 
  +*/
  ACCEPTED ((byte)3), 

	_INVALID ((byte)-1);

	private static Map<Byte,OrderStatus> invmap = new HashMap<Byte,OrderStatus>();
	public byte val;

	static {
		for ( OrderStatus v : OrderStatus.values() ) {
			if ( v != _INVALID )
				invmap.put(v.get(), v );
		}
	}

	OrderStatus (byte val) {
		this.val = val;
	}

	public byte get() {
		return val; 
	}
  
	public static OrderStatus get(byte value) {
		OrderStatus en = invmap.get(value); 
		if (en == null) { en = _INVALID; } 
		return en; 
	}

	/**
	 * Excludes _INVALID and follows HashMap order, not declaration order.
	 */
	public static Collection<OrderStatus> validValues() {
		return invmap.values();
	}

}
