/*
 * Maps each cancel-reject reason to a one-byte wire code, and the codes are not consecutive.
 * get(byte) looks a code up in a static map built from every constant except _INVALID, and falls
 * back to _INVALID for any code it does not know. validValues returns the mapped constants.
 */
package com.pelsalix.api;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public enum CancelRejectReason {
    
    
    
    
    TOO_LATE_TO_CANCEL((byte)0x0),
    
    UNKNOWN_ORDER((byte)0x1),
    
    DUPLICATE_CLORDID_RECEIVED((byte)0x6),
    
    INVALID_CANCEL((byte)0xB),
    
    OTHER((byte)0xC),
    
    ORDER_NOT_ACTIVE((byte)0xD),
    
    INVALID_FEED((byte)0xE),
    
    INVALID_MARKET((byte)0xF),
    
    NOT_IMPLEMENTED((byte)100),
    
    FEED_DOWN((byte)22),
    
    TOO_MANY_ORDER_SUBMITS((byte)28),
    
    RESEND_REQUESTED((byte)29),
    
    LOCKED_USER((byte)31),
    
    /**
     * (0x0000 | 0x20) is just 0x20, which is 32, so these five codes run from 32 to 36, right
     * after LOCKED_USER at 31. TRADE_LIMIT_RESTRICTION below is 0x28, which is 40.
     */
    EXCEEDS_NOP_LIMIT((byte)(0x0000 | 0x20)),
    
    EXCEEDS_DSL_LIMIT((byte)(0x0000 | 0x21)),
    
    EXCEEDS_POSITION_LIMIT((byte)(0x0000 | 0x22)),
    
    EXCEEDS_PENDING_LIMIT((byte)(0x0000 | 0x23)),
    
    EXCEEDS_SINGLE_LIMIT((byte)(0x0000 | 0x24)),
    
    TRADE_LIMIT_RESTRICTION((byte)0x28),
    
    /**
     * -2 is in the map, so get((byte)-2) returns NOT_APPLICABLE; only -1 and codes that are not
     * listed fall back to _INVALID.
     */
    NOT_APPLICABLE((byte)-2),
    _INVALID((byte)-1);
    
    private static Map<Byte,CancelRejectReason> invmap 
        =  new HashMap<Byte,CancelRejectReason>();
    static {
        for (CancelRejectReason v : CancelRejectReason.values()) {
            if (v != _INVALID) {
                // All codes here are distinct, so get reaches every constant except _INVALID. A
                // repeated code would let the later constant replace the earlier one in the map.
                invmap.put(v.val, v);
            }
        }
    }
    
    private CancelRejectReason(byte val) {
        this.val = val;
    }
    public byte val;
    
    public byte get() {
        return this.val;
    }
    public static CancelRejectReason get(byte value) {
        CancelRejectReason en = invmap.get(value);
        if (en == null) {
            en = _INVALID;
        }
        return en;
    }
    
    /**
     * Returns a view of the HashMap's values, so the order is not guaranteed to follow declaration
     * order.
     */
    public static Collection<CancelRejectReason> validValues() {
        return invmap.values();
    }
}
