/*
 * Sorts MDElement values into level, structured and trade groups, and supplies time helpers: now()
 * scales epoch milliseconds to nanoseconds, so 5 ms becomes 5,000,000, while nowRelativeNs() is
 * meaningful only as a difference.
 */
package com.pelsalix.zerogc.api;

import com.pelsalix.api.MDElement;

public class MFUtil
{
  public static boolean isPure(MDElement e)
  {
    return e == MDElement.LEVEL;
  }
  public static boolean isStruct(MDElement e)
  {
    return e == MDElement.AMOUNT_CONS || e == MDElement.SPREAD_CONS
        || e == MDElement.LOCAL_BEST
        || e == MDElement.EXCHANGE_BEST;
  }
  public static boolean isTrade(MDElement e)
  {
    return e == MDElement.LAST_TRADE || e == MDElement.LAST_TRADE_NO_SIDE
        || e == MDElement.WORST_TRADE;
  }

  static final ITimeSource TIME_SOURCE = new RealTimeSource();

  public static boolean isDeveloper()
  {
    // True whenever the variable is set, whatever its value.
    return System.getenv("THIRD_PARTY_JAVA") != null;
  }

  public static long now()
  {
    return System.currentTimeMillis() * 1000000;
  }

  public static long nowRelativeNs()
  {
    return System.nanoTime();
  }
}
