/*
 * Maps the three API kinds to bytes 0, 1 and 2, with a reverse lookup that turns any other byte,
 * including -1, into _INVALID.
 */
package com.pelsalix.api;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public enum APIType {
    MARKETDATA((byte)0),
    TRADING(   (byte)1),
    DROPCOPY(  (byte)2),
    _INVALID(  (byte)-1);
    
    private static Map<Byte,APIType> invmap = new HashMap<Byte,APIType>();
    static {
        for (APIType v : APIType.values()) {
            if (v != _INVALID) {
                invmap.put(v.val, v);
            }
        }
    }
    
    private APIType(byte val) {
        this.val = val;
    }
    
    public byte get() { return val; }
    
    /**
     * Example: get((byte)1) returns TRADING.
     */
    public static APIType get(byte value) {
        APIType en = invmap.get(value);
        if (en == null) {
            en = _INVALID;
        }
        return en;
    }
    
    public static Collection<APIType> validValues() {
        return invmap.values();
    }
    
    public byte val;
}
