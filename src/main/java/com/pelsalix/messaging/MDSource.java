/*
 * Maps market-data sources to one-byte codes and back, with get returning _INVALID for any byte
 * that matches no constant.
 */
package com.pelsalix.messaging;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public enum MDSource {

        /**
         * The codes are distinct single bits, but get only matches exact codes, so a byte with two
         * bits set, such as 0x3, decodes to _INVALID.
         */
        MARKET_DATA((byte) 0x1)
    ,
        OBSCURE((byte) 0x2)
    ,
        ENHANCEMENT((byte) 0x4)
    ,
        MF_BOOK((byte) 0x8)
    ,

        _INVALID((byte) 0xff);
    ;

    public
    byte val;

    MDSource(byte val) {
        this.val = val;
    }

    public
    byte get() {
        return val;
    }

    private static Map<Byte, MDSource> invmap = new HashMap<Byte, MDSource>();
    static {
        for(MDSource v : MDSource.values())
            if(v != _INVALID) invmap.put(v.get(), v);
    }

    public static
    MDSource get(byte value) {
        MDSource en = invmap.get(value);
        if(en == null) en = _INVALID;
        return en;
    }

    public static
    Collection<MDSource> validValues() {
        return invmap.values();
    }

}
