package com.pelsalix.messaging;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Pelsalix API Type
 * 
 * <br><br><b>MARKETDATA</b>: MktData API - implies query
 * <br><br><b>TRADING</b>: Trade API
 * <br><br><b>DROPCOPY</b>: Trade ingest API
 */
public enum APIType {

    MARKETDATA((byte)0),    //MktData API - implies query
    TRADING((byte)1),       //Trade API
    DROPCOPY((byte)2),      //Trade ingest API
    MARKET_MAKER_PRICING((byte)3),
    MARKET_MAKER_TRADING((byte)4),
    /**
     * Returned by get for any unknown byte; it is kept out of invmap.
     */
    _INVALID((byte)-1);
    private static Map <Byte,APIType> invmap = new HashMap<Byte,APIType> ();
    
    static {
        for ( APIType v: APIType.values() ) {
            // Leaving _INVALID out keeps validValues from reporting it and lets byte -1 map to it
            // only through the fallback.
            if ( v!=_INVALID )
                invmap.put(v.val, v);
        }
    }

    private APIType(byte val) {
        this.val = val;}
    public byte val;
    public byte get() { 
        return val;}
    public static APIType get(byte value) {
        APIType en = invmap.get(value);
        if ( en==null ) 
            en = _INVALID;
        return en;
    }

    public static Collection<APIType> validValues() {
        // A live view of the map; callers should not modify it.
        return invmap.values();
    }
}
