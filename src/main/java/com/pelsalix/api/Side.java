/*
 * Maps each quote side to a one-byte code and back through a static lookup that leaves out
 * _INVALID, so validValues lists only the other four sides.
 */
package com.pelsalix.api;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public enum Side {
  /** Bid. */
  BID((byte)1),
  /** Offer/Ask. */
  OFR((byte)2),
  /** Bid and Offer. */
  BOTH((byte)3),
  /** Mid Point. */
  MIDPOINT((byte)4),
  /** Invalid/unknown. */
  _INVALID((byte)-1)
  ;

  private static Map<Byte, Side> invmap = new HashMap<Byte, Side>();
  static {
    for (Side v: Side.values()) {
      if (v != Side._INVALID)
        invmap.put(v.val, v);
    }
  }

  /**
   * Internal (encoded) value of the enum.
   */
  public byte val;

  Side(byte val) {
    this.val = val;
  }

  public byte get() {
    return val;
  }

  /**
   * A code with no entry in the lookup, such as 9 or -1, yields _INVALID, while (byte)2 yields
   * OFR.
   */
  public static Side get(byte value) {
    Side en = invmap.get(value);
    if (en == null) en = Side._INVALID;
    return en;
  }

  public static Collection<Side> validValues() {
    return invmap.values();
  }
}
