package com.pelsalix.api;

/**
 * Outcome of one risk limit or usage entry in a RiskResponse.
 * Wire codes are single bytes; get(byte) looks them up by value.
 */
public enum RiskStatus {

    SUCCESS((byte) 1),
    ERROR((byte) 2),

    /**
     * Sentinel for codes not in the map; excluded from validValues.
     */
    _INVALID((byte) -1);

    /**
     * Filled after the enum constants exist, so values() is complete when the loop runs.
     */
    private static java.util.Map<Byte, RiskStatus> invmap;
    static {
        invmap = new java.util.HashMap<Byte, RiskStatus>();
        for (RiskStatus v : RiskStatus.values()) {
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
    public static RiskStatus get(byte value) {
        RiskStatus en = invmap.get(value);
        if (en == null)
            en = _INVALID;
        return en;
    }

    /**
     * HashMap values, so the order is not declaration order.
     */
    public static java.util.Collection<RiskStatus> validValues() {
        return invmap.values();
    }

    public byte val;

    RiskStatus(byte val) {
        this.val = val;
    }
}
