/*
 * Converts user type codes carried as bytes to enum constants and back. A static reverse map,
 * built once from every constant except _INVALID, lets get(byte) resolve a code, while get()
 * returns a constant's own code.
 */
package com.pelsalix.messaging;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public enum UserType
{
    /** Internal user. */
    INTERNAL ((byte) 0),
	
	/** Regular user. */
	REGULAR ((byte) 1),
	
	/** Admin user. */
	ADMIN ((byte) 2),
	
	/** Monitored user. */
	MONITORED ((byte) 3),
	
	/** Model user. */
	MODEL ((byte) 4),
	
	/** Market maker user. */
	MARKET_MAKER ((byte) 5),
	
	/** Super user. */
	SUPER ((byte) 6),
	
	/** Invalid type, returned for unknown values. */
	_INVALID ((byte) -1);

    public byte val;
    private UserType(byte val)           { this.val = val; }
    public byte get()                       { return val; }
    private static Map<Byte,UserType> invmap = new HashMap<Byte,UserType>();
    static {
        for (UserType v : UserType.values()) { 
            // Leaving _INVALID out keeps it out of validValues.
            if (v != UserType._INVALID) {
                invmap.put(v.val, v);
            }
        }
    }

    /**
     * An unknown code, such as 7, yields _INVALID instead of null, so callers need no null check.
     */
    public static UserType get(byte val) {
        UserType en = invmap.get(val);
        if (en == null) {
            en = UserType._INVALID;
        }
        return en;
    }

    /**
     * Returns the map's value view, holding the seven real types in no set order.
     */
    public static Collection<UserType> validValues() {
        return invmap.values();
    }

}
