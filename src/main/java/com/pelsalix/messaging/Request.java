package com.pelsalix.messaging;

/**
 * Kind of information asked for by a RequestMessage.
 * Wire codes are single bytes; get(byte) looks them up by value.
 */
public enum Request {

    SECURITYINFO((byte) 1),

    /**
     * Sentinel for codes not in the map; excluded from validValues.
     */
    _INVALID((byte) -1);

    /**
     * Built once when the class loads. A second constant with the same byte would silently replace
     * the first in this map.
     */
    private static java.util.Map<Byte, Request> invmap;
    static {
        invmap = new java.util.HashMap<Byte, Request>();
        for (Request v : Request.values()) {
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
    public static Request get(byte value) {
        Request en = invmap.get(value);
        if (en == null)
            en = _INVALID;
        return en;
    }

    public static java.util.Collection<Request> validValues() {
        return invmap.values();
    }

    /**
     * val is public and mutable, but the map keeps the byte it held at class load.
     */
    public byte val;

    Request(byte val) {
        this.val = val;
    }
}
