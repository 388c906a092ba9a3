package com.pelsalix.api;

/**
 * Match state of a trade report (TradeCapture, DropCopy).
 * Wire codes are single bytes; get(byte) looks them up by value.
 */
public enum MatchStatus {

    PENDING((byte) 1),

    /**
     * Sentinel for codes not in the map; excluded from validValues.
     */
    _INVALID((byte) -1);

    private static java.util.Map<Byte, MatchStatus> invmap;
    static {
        invmap = new java.util.HashMap<Byte, MatchStatus>();
        for (MatchStatus v : MatchStatus.values()) {
            if (v == _INVALID)
                continue;
            // A second constant with the same code would replace the first in the map.
            invmap.put(v.val, v);
        }
    }

    public byte get() {
        return this.val;
    }

    /**
     * Any byte not in the map yields _INVALID.
     */
    public static MatchStatus get(byte value) {
        MatchStatus en = invmap.get(value);
        if (en == null)
            en = _INVALID;
        return en;
    }

    /**
     * Returns a view of the map, so iteration follows HashMap order, not declaration order.
     */
    public static java.util.Collection<MatchStatus> validValues() {
        return invmap.values();
    }

    public byte val;

    MatchStatus(byte val) {
        this.val = val;
    }
}
