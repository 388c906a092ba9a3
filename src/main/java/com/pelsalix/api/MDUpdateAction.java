/*
 * Maps market-data update actions NEW, CHANGE and DELETE to byte codes 0, 1 and 2 and back.
 */
package com.pelsalix.api;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public enum MDUpdateAction {
    NEW((byte) 0),
    CHANGE((byte) 1),
    DELETE((byte) 2),
    _INVALID((byte) -1)
    ;

    public byte val;

    MDUpdateAction(byte val) { this.val = val; }
    public byte get() { return val; }

    private static Map<Byte, MDUpdateAction> invmap = new HashMap<>();
    static {
        for (MDUpdateAction v : MDUpdateAction.values()) {
            if (v == _INVALID) continue;
            invmap.put(v.val, v);
        }
    }
    public static MDUpdateAction get(byte value) {
        MDUpdateAction en = invmap.get(value);
        // Any other byte, such as 5, decodes to _INVALID rather than null, so callers need no null
        // check.
        if (en == null)
            en = _INVALID;
        return en;
    }
    public static Collection<MDUpdateAction> validValues() { return invmap.values(); }
}
