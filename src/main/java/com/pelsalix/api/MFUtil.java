package com.pelsalix.api;

/**
 * MFUtil contains a hodge-podge of functions and utilities that attempt
 * to make application development easier.
 */
public class MFUtil {
    
    /**
     * True only for LEVEL elements.
     */
    static public boolean isPure(MDElement e) {

        return (e==MDElement.LEVEL);
    }

    static public boolean isStruct(MDElement e) {

        return (
                (e==MDElement.AMOUNT_CONS)   || 
                (e==MDElement.SPREAD_CONS)   || 
                (e==MDElement.LOCAL_BEST)    || 
                (e==MDElement.EXCHANGE_BEST)
               ); 
    }

    static public boolean isTrade(MDElement e) {

        return (
                (e==MDElement.LAST_TRADE)            || 
                (e==MDElement.LAST_TRADE_NO_SIDE)    || 
                (e==MDElement.WORST_TRADE)   
               ); 
    }

    // Check to see if running in PelsaLix Developer environment.
    // This is used internally and most developers will not need this.
    static public boolean isDeveloper() {
        // Only checks that the variable exists. Its value is ignored.
        return System.getenv("THIRD_PARTY_JAVA") != null; 
    }

    /**
     * Return the current time as expected in the API.
     *
     * All timestamps are presented as nanoseconds and 'now()' will always 
     * return the current time in nanoseconds. Note that the PelsaLix 
     * API supports nanosecond timestamps, and nanosecond accuracy may not 
     * always be achieved by all machines given the accuracy of the system 
     * clock.
     *
     * @return current time in nanoseconds
     */
    static public long now() {
    	
    	// Millisecond resolution scaled to nanoseconds, so the last six digits are always zero.
    	long nanos = System.currentTimeMillis() * 1000000L;
    	return nanos;

    }
}
