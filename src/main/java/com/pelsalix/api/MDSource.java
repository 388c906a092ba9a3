/*
 * Maps market-data source kinds to byte codes and back, with unknown codes decoding to _INVALID.
 */
package com.pelsalix.api;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public enum MDSource {
    /**
     * The codes 1, 2, 4 and 8 are distinct single bits. get matches a whole byte only, so a
     * combined value such as 3 decodes to _INVALID.
     */
    MARKET_DATA((byte) 1),
    OBSCURE((byte) 2),
    ENHANCEMENT((byte) 4),
    MF_BOOK((byte) 8),
    _INVALID((byte) -1)
    ;

    public byte val;

    MDSource(byte val) { this.val = val; }
    public byte get() { return val; }

    private static Map<Byte, MDSource> invmap = new HashMap<>();
    static {
        for (MDSource v : MDSource.values()) {
            if (v == _INVALID) continue;
            invmap.put(v.val, v);
        }
    }
    public static MDSource get(byte value) {
        MDSource en = invmap.get(value);
        if (en == null)
            en = _INVALID;
        return en;
    }
    public static Collection<MDSource> validValues() { return invmap.values(); }
}
