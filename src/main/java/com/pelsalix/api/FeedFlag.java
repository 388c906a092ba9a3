/*
 * Same byte-code enum pattern as ExchEventType, for feed flags: get(byte) looks a received byte up
 * in a static map and returns _INVALID for any unmapped value.
 */
package com.pelsalix.api;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public enum FeedFlag{

	MARKET_DATA((byte)1), 
	TRADING((byte)2), 
	BATCHING((byte)3), 
	DROPCOPY((byte)4), 
	GTC((byte)5), 
	IOC((byte)6), 
	FOK((byte)7), 
	AGGREGATE((byte)8)
	,_INVALID((byte)-1)
	;

	public byte val;
	private static Map<Byte,FeedFlag> invmap = new HashMap<Byte,FeedFlag>();
	static {
		// The codes 1 to 8 are distinct, so each valid constant gets its own map entry.
		for (FeedFlag v : FeedFlag.values())
		if (v != _INVALID)
			invmap.put(v.val,v);
	}

	FeedFlag(byte val) {
		this.val = val;
	}
	public byte get() {
		return this.val;
	}
	public static FeedFlag get(byte value) {
		FeedFlag en = invmap.get((value));
		if (en == null)
			en = _INVALID;
		return en;
	}
	public static Collection<FeedFlag> validValues() {
		return invmap.values();
	}

}
