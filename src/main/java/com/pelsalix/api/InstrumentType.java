/*
 * Lists instrument kinds, each tied to a one-byte wire code, with a lookup from code back to
 * constant. The static block fills invmap once with every constant except _INVALID. get(byte)
 * therefore returns _INVALID for -1 and for any unlisted code, and validValues leaves _INVALID
 * out.
 */
package com.pelsalix.api;

public enum InstrumentType {

    SPOT((byte) 1),
    FUTURE((byte) 2),
    FORWARD((byte) 3),
    NDF((byte) 4),
    SWAP((byte) 5),
    
    _INVALID((byte) -1);


    private static java.util.Map<Byte, InstrumentType> invmap;
    static {
        invmap = new java.util.HashMap<Byte, InstrumentType>();
        for (InstrumentType v : InstrumentType.values()) {
            if (v == _INVALID)
                continue;
            invmap.put(v.val, v);
        }
    }

    public byte get() {
        return this.val;
    }

    /**
     * Example: get((byte) 3) returns FORWARD, while get((byte) 9) finds no entry and returns
     * _INVALID.
     */
    public static InstrumentType get(byte value) {
        InstrumentType en = invmap.get(value);
        if (en == null)
            en = _INVALID;
        return en;
    }

    public static java.util.Collection<InstrumentType> validValues() {
        return invmap.values();
    }

    
    public byte val;
    

    InstrumentType(byte val) {
        this.val = val;
    }
}
