package com.pelsalix.messaging;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public enum TradeStatus
{
    /** A trade request was rejected. */
    REJECTED ((byte) 1),
	
	/** Cancellation of a trade request was requested. */
	CANCEL_REQUESTED ((byte) 2),
	
	/** Trade status is not applicable. */
	NOT_APPLICABLE ((byte) -2),
	
	/** Invalid status, returned for unknown values. */
	_INVALID ((byte) -1);

    public byte val;
    private TradeStatus(byte val)           { this.val = val; }
    public byte get()                       { return val; }
    /**
     * _INVALID is kept out of invmap. As a result, get maps every unknown byte, including -1
     * itself, to _INVALID, and validValues never contains it.
     */
    private static Map<Byte,TradeStatus> invmap = new HashMap<Byte,TradeStatus>();
    static {
        for (TradeStatus v : TradeStatus.values()) { 
            if (v != TradeStatus._INVALID) {
                invmap.put(v.val, v);
            }
        }
    }

    public static TradeStatus get(byte val) {
        TradeStatus en = invmap.get(val);
        if (en == null) {
            en = TradeStatus._INVALID;
        }
        return en;
    }

    /**
     * Iteration follows HashMap order, not declaration order.
     */
    public static Collection<TradeStatus> validValues() {
        return invmap.values();
    }

}
