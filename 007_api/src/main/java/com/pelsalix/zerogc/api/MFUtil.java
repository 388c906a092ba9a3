package com.pelsalix.zerogc.api;

/**
 * Helper methods for market data elements and time.
 * 
 * 
 */
public class MFUtil {
	public static boolean isPure(MDElement e) {
		// Only LEVEL counts as a pure element.
		return e == MDElement.LEVEL;
	}

	public static boolean isStruct(MDElement e) {
		// These four elements are treated as structured.
		return e == MDElement.AMOUNT_CONS || e == MDElement.SPREAD_CONS
				|| e == MDElement.LOCAL_BEST || e == MDElement.EXCHANGE_BEST;
	}

	/**
	 * Checks whether the specified element represents a trade.
	 * 
	 * @param e
	 *            an element
	 * @return true for LAST_TRADE, LAST_TRADE_NO_SIDE and WORST_TRADE otherwise
	 *         false.
	 */
	public static boolean isTrade(MDElement e) {
		return e == MDElement.LAST_TRADE || e == MDElement.LAST_TRADE_NO_SIDE
				|| e == MDElement.WORST_TRADE;
	}

	static final
	ITimeSource TIME_SOURCE = new RealTimeSource();

	public static boolean isDeveloper() {
		// Only the presence of the variable matters, not its value.
		return System.getenv("THIRD_PARTY_JAVA") != null;
	}

	// current time in nanoseconds, with millisecond resolution
	public static long now() {
		// Millisecond resolution scaled to nanoseconds: 1500 ms gives 1500000000000 ns.
		return System.currentTimeMillis() * 1000000L;
	}
}
