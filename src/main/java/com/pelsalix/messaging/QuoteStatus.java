/*
 * Uses the same code-to-constant scheme as QuoteRequestRejectReason for three quote states. Unlike
 * _INVALID, NOT_APPLICABLE (-2) does go into the lookup map. So get((byte)-2) returns
 * NOT_APPLICABLE and validValues lists it, while any unknown byte gives _INVALID.
 */
package com.pelsalix.messaging;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public enum QuoteStatus {
    EXPIRED((byte)(0x1)),
    REJECTED((byte)(0x2)),
    CANCELED((byte)(0x3)),
    NOT_APPLICABLE( (byte) -2 ),
    _INVALID( (byte) -1 );

    private static Map<Byte, QuoteStatus> invmap = new HashMap<Byte, QuoteStatus>();

    public byte val;

    QuoteStatus(byte val) { this.val = val; }
    public byte get() { return this.val; }

    public static QuoteStatus get(byte value) {
       QuoteStatus en = invmap.get(value);
       if (en == null) en = _INVALID;
       return en;
    }

    public static Collection<QuoteStatus> validValues() {
        return invmap.values();
    }
    static { 
        for (QuoteStatus v : QuoteStatus.values()) {
            if (v != _INVALID) {
                invmap.put(v.get(), v); 
            }
        }
    }
}
