/*
 * Result codes, each an enum constant tied to a one-byte wire value, with a static reverse map
 * from byte back to constant. The map is filled once when the class loads and leaves out _INVALID,
 * so get returns _INVALID for any byte without a constant, and validValues lists only the real
 * codes.
 */
package com.pelsalix.api;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public enum APIResult {
    OK(               (byte)0),
    COULD_NOT_CONNECT((byte)10),
    TIMEOUT(          (byte)11),
    BUFFER_FULL(      (byte)12),
    COULD_NOT_OPEN(   (byte)14),
    SOCKERR_DNS(      (byte)101),
    SOCKERR_CREATE(   (byte)102),
    SOCKERR_CONNECT(  (byte)103),
    SOCKERR_CLOSED(   (byte)104),
    SOCKERR_READING(  (byte)105),
    SOCKERR_WRITING(  (byte)106),
    NOT_CONNECTED(    (byte)20),
    NOT_RUNNING(      (byte)21),
    IS_CONNECTED(     (byte)22),
    IS_RUNNING(       (byte)23),
    IS_STOPPING(      (byte)24),
    EXCEPTION_THROWN( (byte)25),
    PROTOCOL_ERROR(   (byte)30),
    INCOMPATIBLE_PROTOCOL((byte)31),
    INVALID_USER(     (byte)32),
    INVALID_PASSWORD( (byte)33),
    USER_ALREADY_CONNECTED((byte)34),
    COULD_NOT_LOGIN(  (byte)35),
    INVALID_FEED(     (byte)40),
    INVALID_MARKET(   (byte)41),
    INVALID_ORDERID(  (byte)42),
    INVALID_BATCHID(  (byte)43),
    INVALID_CLIENT_ORDERID((byte)44),
    DUPLICATE_CLIENT_ORDERID((byte)45),
    INVALID_MARKETDATA_FEED((byte)46),
    INVALID_TRADING_FEED((byte)47),
    USER_LOCKED(      (byte)48),
    SYSTEM_LOCKED(    (byte)49),
    ADMIN_HANDLER_FAULT((byte)50),
    INVALID_PARAMETER((byte)-4),
    NOT_IMPLEMENTED(  (byte)-3),
    NOT_APPLICABLE(   (byte)-2),
    _INVALID(         (byte)-1);
    
    private static Map<Byte,APIResult> invmap = new HashMap<Byte,APIResult>();
    static {
        // Enum constants are created before this static block runs, so values() already holds all
        // of them.
        for (APIResult v : APIResult.values()) {
            if (v != _INVALID) {
                invmap.put(v.val, v);
            }
        }
    }
    
    private APIResult(byte val) {
        this.val = val;
    }
    
    public byte get() { return val; }
    
    /**
     * Example: get((byte)11) returns TIMEOUT, while get((byte)15), which has no constant, falls
     * back to _INVALID.
     */
    public static APIResult get(byte value) {
        APIResult en = invmap.get(value);
        if (en == null) {
            en = _INVALID;
        }
        return en;
    }
    
    /**
     * Returns the HashMap's values view, so its order follows the map, not declaration order.
     */
    public static Collection<APIResult> validValues() {
        return invmap.values();
    }
    
    public byte val;
}
