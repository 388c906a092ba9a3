/*
 * Maps exchange event kinds to one-byte wire codes; get(byte) turns a received byte back into a
 * constant through a map filled once at class load, returning _INVALID for any byte with no entry.
 */
package com.pelsalix.api;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public enum ExchEventType {
	CREDITAVAILABLE((byte)1),
	CREDITLOW((byte)2),
	CREDITEXHAUSTED((byte)3),
	TRADEDATEROLLOVER((byte)4),
	VALUEDATEROLLOVER((byte)5),
	TRADING_OPEN((byte)6),
	TRADING_CLOSED((byte)7),
	ERROR((byte)10),
	PRE_OPEN((byte)11),
	NO_CANCEL((byte)12),
	_INVALID((byte)-1),
	;

	public byte val;
	private static Map<Byte,ExchEventType> invmap = new HashMap<Byte,ExchEventType>();
	static {
		// _INVALID is kept out of the map, so validValues lists only real codes and byte -1 still
		// resolves to _INVALID through the fallback.
		for (ExchEventType v : ExchEventType.values())
		if (v != _INVALID)
			invmap.put(v.get(),v);
	}

	ExchEventType(byte val) {
		this.val = val;
	}
	public byte get() {
		return this.val;
	}
	public static ExchEventType get(byte value) {
		ExchEventType en = invmap.get((value));
		if (en == null)
			en = _INVALID;
		return en;
	}
	public static Collection<ExchEventType> validValues() {
		return invmap.values();
	}

}
