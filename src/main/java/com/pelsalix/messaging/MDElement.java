/*
 * Maps each market-data element kind to a one-byte wire code and back. The static block fills
 * invmap after all constants exist and leaves out _INVALID. Because of that, get returns _INVALID
 * for any byte without a constant, e.g. 0x0e, and also for 0xff itself. validValues returns the
 * map's values, which exclude _INVALID and follow HashMap order rather than declaration order.
 */
package com.pelsalix.messaging;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public enum MDElement {

        LEVEL((byte) 0x1)
    ,
        AMOUNT_CONS((byte) 0x2)
    ,
        SPREAD_CONS((byte) 0x3)
    ,
        LOCAL_BEST((byte) 0x4)
    ,
        EXCHANGE_BEST((byte) 0x5)
    ,
        LAST_TRADE((byte) 0x6)
    ,
        LAST_TRADE_NO_SIDE((byte) 0x7)
    ,
        WORST_TRADE((byte) 0x8)
    ,
        LEVEL_QUOTE((byte) 0x9)
    ,
        LEVEL_QUOTE_AMT_TIER((byte) 0xa)
    ,
        QUOTE((byte) 0xb)
    ,
        QUOTE_AMT_TIER((byte) 0xc)
    ,
        ORDER((byte) 0xd)
    ,

        _INVALID((byte) 0xff);
    ;

    public
    byte val;

    MDElement(byte val) {
        this.val = val;
    }

    public
    byte get() {
        return val;
    }

    private static Map<Byte, MDElement> invmap = new HashMap<Byte, MDElement>();
    static {
        for(MDElement v : MDElement.values())
            if(v != _INVALID) invmap.put(v.get(), v);
    }

    public static
    MDElement get(byte value) {
        MDElement en = invmap.get(value);
        if(en == null) en = _INVALID;
        return en;
    }

    public static
    Collection<MDElement> validValues() {
        return invmap.values();
    }

}
