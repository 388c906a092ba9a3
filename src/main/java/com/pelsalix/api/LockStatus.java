/*
 * Maps lock outcomes to one-byte wire codes: SUCCESS is 1 and ERROR is 2. The static block indexes
 * every constant except _INVALID by its code. get(byte) therefore returns _INVALID for any other
 * byte, such as 0 or -1, and validValues yields only SUCCESS and ERROR.
 */
package com.pelsalix.api;

public enum LockStatus {

    SUCCESS((byte) 1),
    ERROR((byte) 2),
    
    _INVALID((byte) -1);


    private static java.util.Map<Byte, LockStatus> invmap;
    static {
        invmap = new java.util.HashMap<Byte, LockStatus>();
        for (LockStatus v : LockStatus.values()) {
            if (v == _INVALID)
                continue;
            invmap.put(v.val, v);
        }
    }

    public byte get() {
        return this.val;
    }

    public static LockStatus get(byte value) {
        LockStatus en = invmap.get(value);
        if (en == null)
            en = _INVALID;
        return en;
    }

    public static java.util.Collection<LockStatus> validValues() {
        return invmap.values();
    }

    
    public byte val;
    

    LockStatus(byte val) {
        this.val = val;
    }
}
