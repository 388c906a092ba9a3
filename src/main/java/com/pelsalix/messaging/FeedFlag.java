/*
 * Maps each feed flag to its byte code and back, with _INVALID (-1) as the answer for any byte
 * that has no flag.
 */
package com.pelsalix.messaging;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public enum FeedFlag{
MARKET_DATA (   (byte)1    ),
TRADING (   (byte)2    ),
BATCHING (   (byte)3    ),
DROPCOPY (   (byte)4    ),
GTC (   (byte)5    ),
IOC (   (byte)6    ),
FOK (   (byte)7    ),
AGGREGATE (   (byte)8    ),
MARKET_MAKING (   (byte)9    ),
    _INVALID((byte)-1);
    
        /**
         * Filled once in the static block with the nine real flags and without _INVALID, so
         * get((byte)0) and get((byte)-1) both fall through to _INVALID and validValues never
         * includes it.
         */
        private static Map<Byte,FeedFlag> invmap = new HashMap<Byte,FeedFlag>();

        static {
            for ( FeedFlag v : FeedFlag.values() ){
                if (v != FeedFlag._INVALID){
                    invmap.put(v.val, v);
                }
            }
        }

        public byte val;
    
        FeedFlag(byte v) { val = v; }
        
        public byte get() { return val; }
        
        public static FeedFlag get(byte value) {
            FeedFlag en = invmap.get(value);
            if (en == null) {
                en = _INVALID;
            }
            return en;
        }
        
        public static Collection<FeedFlag> validValues(){
            return invmap.values();
        }
};
