package com.pelsalix.api;

/**
 * Outcome of a replay, carried in ReplayDone.
 * Wire codes are single bytes; get(byte) looks them up by value.
 */
public enum ReplayStatus {

    DONE((byte) 1),

    /**
     * Sentinel for codes not in the map; excluded from validValues.
     */
    _INVALID((byte) -1);

    /**
     * Filled in the static block below, after every constant exists; it ends up holding DONE
     * alone.
     */
    private static java.util.Map<Byte, ReplayStatus> invmap;
    static {
        invmap = new java.util.HashMap<Byte, ReplayStatus>();
        for (ReplayStatus v : ReplayStatus.values()) {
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
    public static ReplayStatus get(byte value) {
        ReplayStatus en = invmap.get(value);
        if (en == null)
            en = _INVALID;
        return en;
    }

    /**
     * Live view of invmap's values, so it contains only DONE.
     */
    public static java.util.Collection<ReplayStatus> validValues() {
        return invmap.values();
    }

    public byte val;

    ReplayStatus(byte val) {
        this.val = val;
    }
}
