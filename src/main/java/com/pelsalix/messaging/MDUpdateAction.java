/*
 * Maps the update actions new, change and delete to one-byte codes and back. get returns _INVALID
 * for bytes without a constant, and validValues leaves _INVALID out.
 */
package com.pelsalix.messaging;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public enum MDUpdateAction {

        /**
         * NEW uses code 0, so a zero byte decodes to NEW rather than _INVALID.
         */
        NEW((byte) 0x0)
    ,
        CHANGE((byte) 0x1)
    ,
        DELETE((byte) 0x2)
    ,

        _INVALID((byte) 0xff);
    ;

    public
    byte val;

    MDUpdateAction(byte val) {
        this.val = val;
    }

    public
    byte get() {
        return val;
    }

    private static Map<Byte, MDUpdateAction> invmap = new HashMap<Byte, MDUpdateAction>();
    static {
        for(MDUpdateAction v : MDUpdateAction.values())
            if(v != _INVALID) invmap.put(v.get(), v);
    }

    public static
    MDUpdateAction get(byte value) {
        MDUpdateAction en = invmap.get(value);
        if(en == null) en = _INVALID;
        return en;
    }

    public static
    Collection<MDUpdateAction> validValues() {
        return invmap.values();
    }

}
