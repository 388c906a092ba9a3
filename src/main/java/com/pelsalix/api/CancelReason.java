/*
 * Maps each cancel reason to a one-byte wire code. get(byte) looks the code up in a static map
 * built from every constant except _INVALID. A code that is not in the map yields _INVALID instead
 * of null, and validValues returns the mapped constants.
 */
package com.pelsalix.api;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public enum CancelReason {
    
    
    
    
    CANCEL_REQUESTED((byte)0x1),
    
    BY_EXCHANGE((byte)0x2),
    
    ORDER_MODIFIED((byte)0x3),
    
    BY_ADMIN((byte)0x4),
    _INVALID((byte)-1);
    
    private static Map<Byte,CancelReason> invmap 
        =  new HashMap<Byte,CancelReason>();
    static {
        for (CancelReason v : CancelReason.values()) {
            // _INVALID is left out of the map, so validValues never returns it; get still returns
            // it for -1 through the fallback.
            if (v != _INVALID) {
                invmap.put(v.val, v);
            }
        }
    }
    
    private CancelReason(byte val) {
        this.val = val;
    }
    public byte val;
    
    public byte get() {
        return this.val;
    }
    public static CancelReason get(byte value) {
        CancelReason en = invmap.get(value);
        if (en == null) {
            en = _INVALID;
        }
        return en;
    }
    
    public static Collection<CancelReason> validValues() {
        return invmap.values();
    }
}
