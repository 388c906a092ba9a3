/*
 * Maps market-data element kinds to byte codes 1 through 13 and back; any other byte, including 0,
 * decodes to _INVALID.
 */
package com.pelsalix.api;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public enum MDElement {
    LEVEL((byte) 1),
    AMOUNT_CONS((byte) 2),
    SPREAD_CONS((byte) 3),
    LOCAL_BEST((byte) 4),
    EXCHANGE_BEST((byte) 5),
    LAST_TRADE((byte) 6),
    LAST_TRADE_NO_SIDE((byte) 7),
    WORST_TRADE((byte) 8),
    LEVEL_QUOTE((byte) 9),
    LEVEL_QUOTE_AMT_TIER((byte) 10),
    QUOTE((byte) 11),
    QUOTE_AMT_TIER((byte) 12),
    ORDER((byte) 13),
    _INVALID((byte) -1)
    ;

    public byte val;

    MDElement(byte val) { this.val = val; }
    public byte get() { return val; }

    private static Map<Byte, MDElement> invmap = new HashMap<>();
    static {
        for (MDElement v : MDElement.values()) {
            // Skipping _INVALID keeps it out of both the lookup map and validValues.
            if (v == _INVALID) continue;
            invmap.put(v.val, v);
        }
    }
    public static MDElement get(byte value) {
        MDElement en = invmap.get(value);
        // For example get((byte) 0) has no entry, since codes start at 1, and yields _INVALID.
        if (en == null)
            en = _INVALID;
        return en;
    }
    /**
     * Returns a view of the map's values in HashMap order, not declaration order.
     */
    public static Collection<MDElement> validValues() { return invmap.values(); }
}
