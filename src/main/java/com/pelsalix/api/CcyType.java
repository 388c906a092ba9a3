/*
 * Maps each currency type to a one-byte wire code. A static map built from all constants except
 * _INVALID lets get(byte) turn a code back into a constant, falling back to _INVALID for unknown
 * codes.
 */
package com.pelsalix.api;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public enum CcyType {
    
    
    
    
    MARKET((byte)0x0),
    
    BASE((byte)0x1),
    
    COUNTER((byte)0x2),
    _INVALID((byte)-1);
    
    private static Map<Byte,CcyType> invmap 
        =  new HashMap<Byte,CcyType>();
    static {
        for (CcyType v : CcyType.values()) {
            if (v != _INVALID) {
                invmap.put(v.val, v);
            }
        }
    }
    
    private CcyType(byte val) {
        this.val = val;
    }
    public byte val;
    
    public byte get() {
        return this.val;
    }
    /**
     * For example, get((byte)2) returns COUNTER, while get((byte)5) finds nothing in the map and
     * returns _INVALID.
     */
    public static CcyType get(byte value) {
        CcyType en = invmap.get(value);
        if (en == null) {
            en = _INVALID;
        }
        return en;
    }
    
    public static Collection<CcyType> validValues() {
        return invmap.values();
    }
}
