/*
 * Test codes mapped to one-byte values, with a reverse map built at class load that excludes
 * _INVALID, so unknown bytes decode to it.
 */
package com.pelsalix.api;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public enum APITest {
    NONE(               (byte)0),
    INVOKE_EVENT_REPORT((byte)1),
    FORCE_LOCAL_DISCONNECT( (byte)2),
    FORCE_REMOTE_DISCONNECT((byte)3),
    TEST_FULL_BUFFER       ((byte)4),
    FORCE_DISCONNECT_FEEDS ((byte)5),
    EXTRA_TEST2            ((byte)6),
    EXTRA_TEST3            ((byte)7),
    EXTRA_TEST4            ((byte)8),
    EXTRA_TEST5            ((byte)9),
    _INVALID(              (byte)-1);
    
    private static Map<Byte,APITest> invmap = new HashMap<Byte,APITest>();
    static {
        // Iterates every constant once; a later constant with a repeated byte would replace an
        // earlier one in the map.
        for (APITest v : APITest.values()) {
            if (v != _INVALID) {
                invmap.put(v.val, v);
            }
        }
    }
    
    private APITest(byte val) {
        this.val = val;
    }
    
    public byte get() { return val; }
    
    /**
     * Example: get((byte)2) gives FORCE_LOCAL_DISCONNECT, while get((byte)10) gives _INVALID.
     */
    public static APITest get(byte value) {
        APITest en = invmap.get(value);
        if (en == null) {
            en = _INVALID;
        }
        return en;
    }
    
    public static Collection<APITest> validValues() {
        return invmap.values();
    }
    
    public byte val;
}
