package com.pelsalix.messaging;

/**
 * Kind of a statistics counter (StatCounter).
 * Wire codes are single bytes; get(byte) looks them up by value.
 */
public enum StatType {

    QUEUE_SIZE((byte) 1),

    /**
     * Sentinel for codes not in the map; excluded from validValues.
     */
    _INVALID((byte) -1);

    /**
     * Filled once at class load from every constant except _INVALID; a repeated byte would
     * silently replace the earlier entry.
     */
    private static java.util.Map<Byte, StatType> invmap;
    static {
        invmap = new java.util.HashMap<Byte, StatType>();
        for (StatType v : StatType.values()) {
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
    public static StatType get(byte value) {
        StatType en = invmap.get(value);
        if (en == null)
            en = _INVALID;
        return en;
    }

    public static java.util.Collection<StatType> validValues() {
        return invmap.values();
    }

    /**
     * Public and mutable; changing it later does not update the map keys.
     */
    public byte val;

    StatType(byte val) {
        this.val = val;
    }
}
