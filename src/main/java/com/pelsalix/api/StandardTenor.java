package com.pelsalix.api;

/**
 * Settlement tenor of a market, carried in APIMarket.settlementDate.
 * Wire codes are single bytes; get(byte) looks them up by value.
 */
public enum StandardTenor {

    /**
     * The only tenor that get(byte) can return besides _INVALID.
     */
    NA((byte) 0),

    /**
     * Sentinel for codes not in the map; excluded from validValues.
     */
    _INVALID((byte) -1);

    /**
     * Filled after the constants exist, so values() is complete.
     */
    private static java.util.Map<Byte, StandardTenor> invmap;
    static {
        invmap = new java.util.HashMap<Byte, StandardTenor>();
        for (StandardTenor v : StandardTenor.values()) {
            if (v == _INVALID)
                continue;
            invmap.put(v.val, v);
        }
    }

    public byte get() {
        return this.val;
    }

    /**
     * Any byte not in the map yields _INVALID.
     */
    public static StandardTenor get(byte value) {
        StandardTenor en = invmap.get(value);
        if (en == null)
            en = _INVALID;
        return en;
    }

    /**
     * Holds only NA.
     */
    public static java.util.Collection<StandardTenor> validValues() {
        return invmap.values();
    }

    public byte val;

    StandardTenor(byte val) {
        this.val = val;
    }
}
