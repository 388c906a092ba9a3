/*
 * Maps the reject reason codes 1 to 8 to constants and back. get falls back to _INVALID for any
 * byte without a constant. _INVALID (-1) is kept out of the lookup map, so validValues never lists
 * it.
 */
package com.pelsalix.messaging;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public enum QuoteRequestRejectReason {
    OTHER((byte)(0x1)),
    UNKNOWN_SYMBOL((byte)(0x2)),
    NOT_ALLOWED((byte)(0x3)),
    PASS((byte)(0x4)),
    EXCEEDS_LIMIT((byte)(0x5)),
    NOT_AVAILABLE((byte)(0x6)),
    INVALID_SETTLDATE((byte)(0x7)),
    INVALID_AMOUNT((byte)(0x8)),
    _INVALID( (byte) -1 );

    private static Map<Byte, QuoteRequestRejectReason> invmap = new HashMap<Byte, QuoteRequestRejectReason>();

    public byte val;

    QuoteRequestRejectReason(byte val) { this.val = val; }
    public byte get() { return this.val; }

    public static QuoteRequestRejectReason get(byte value) {
       QuoteRequestRejectReason en = invmap.get(value);
       if (en == null) en = _INVALID;
       return en;
    }

    /**
     * Returns the map's values view, in HashMap order rather than declaration order.
     */
    public static Collection<QuoteRequestRejectReason> validValues() {
        return invmap.values();
    }
    static { 
        for (QuoteRequestRejectReason v : QuoteRequestRejectReason.values()) {
            if (v != _INVALID) {
                invmap.put(v.get(), v); 
            }
        }
    }
}
