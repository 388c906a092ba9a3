/*
 * Maps log severities to byte codes 0 through 6 and back, with _INVALID as the fallback for any
 * unknown code.
 */
package com.pelsalix.api;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public enum LogLevel {
    LOGMESSAGE((byte) 0),
    LOGCRITICAL((byte) 1),
    LOGERROR((byte) 2),
    LOGWARN((byte) 3),
    LOGINFO((byte) 4),
    LOGTRACE((byte) 5),
    LOGDEBUG((byte) 6),
    _INVALID((byte) -1)
    ;

    public byte val;

    LogLevel(byte val) { this.val = val; }
    public byte get() { return val; }

    private static Map<Byte, LogLevel> invmap = new HashMap<>();
    static {
        for (LogLevel v : LogLevel.values()) {
            // Leaving _INVALID out keeps it out of validValues, and get((byte) -1) still lands on
            // the fallback.
            if (v == _INVALID) continue;
            invmap.put(v.val, v);
        }
    }
    public static LogLevel get(byte value) {
        LogLevel en = invmap.get(value);
        // For example get((byte) 9) finds no entry and returns _INVALID.
        if (en == null)
            en = _INVALID;
        return en;
    }
    public static Collection<LogLevel> validValues() { return invmap.values(); }
}
