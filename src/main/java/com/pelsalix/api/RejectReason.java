package com.pelsalix.api;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Wire codes are not contiguous; codes between the listed ones have no constant.
 */
public enum RejectReason {

	/**
	 * Rejected: User is not subscribed to this information.
	 */
	NOT_SUBSCRIBED((byte)0),
	/**
	 * Rejected: MarketID is invalid. Non-SYNCHRONOUS positive Ack: Symbol used does not exist in the current trading calendar.
	 */
	UNKNOWN_SYMBOL((byte)1),
	/**
	 * Rejected: This market is not currently available for trading.
	 */
	EXCHANGE_NOT_AVAILABLE((byte)2),
	/**
	 * Rejected: Allocated credit is too low to place this order.
	 */
	CREDIT_LOW((byte)3),
	/**
	 * Rejected: \b ClOrdID is a duplicate. This error is issued before passing the order to any exchange. A duplicate \b ClOrdID is no guarantee that this order has been placed for certain.
	 */
	DUPLICATE_ORDER((byte)6),
	/**
	 * Rejected: Incorrect quantity for an order specially if decimal quantity is not supported / enabled.
	 */
	INCORRECT_QUANTITY((byte)13),
	/**
	 * Rejected: Price magnitude (tick) is wrong.
	 */
	INCORRECT_PRICE((byte)17),
	/**
	 * Rejected: Invalid order format.
	 */
	INVALID_ORDER((byte)18),
	/**
	 * Rejected: FeedID is invalid. This can happen as well if the Brokerage is not allowed to use the requested Feed.
	 */
	INVALID_FEED((byte)20),
	/**
	 * Rejected: MarketID is invalid.
	 */
	INVALID_MARKET((byte)21),
	/**
	 * Rejected: The request cannot be processed at this time as either the underlying market data feed or execution connector is down. Current feed status can be queried via SessionStatus.
	 */
	FEED_DOWN((byte)22),
	/**
	 * Rejected: Invalid order type.
	 */
	INVALID_ORDER_TYPE((byte)23),
	/**
	 * Rejected: Invalid time in force.
	 */
	INVALID_TIME_IN_FORCE((byte)24),
	/**
	 * Rejected: Invalid value for tag 11. Tag 11 should not start with the dot character (".").
	 */
	INVALID_CLORDID((byte)25),
	/**
	 * Rejected: Order is unknown or already in a closed or canceled state.
	 */
	UNKNOWN_ORDER((byte)27),
	/**
	 * Rejected: Too many order (change) attempts.
	 */
	TOO_MANY_ORDER_SUBMITS((byte)28),
	/**
	 * Rejected: Execution Service requested Message replay.
	 */
	RESEND_REQUESTED((byte)29),
	/**
	 * Rejected: Trading on the requested Market has not been enabled yet.
	 */
	MARKET_NOT_ACTIVE((byte)30),
	/**
	 * Rejected: \b TraderId is not enabled for trading.
	 */
	LOCKED_USER((byte)31),
	/**
	 * Rejected: This order would exceed your NOP limit.
	 */
	EXCEEDS_NOP_LIMIT((byte)32),
	/**
	 * Rejected: This order would exceed your DSL limit.
	 */
	EXCEEDS_DSL_LIMIT((byte)33),
	/**
	 * Rejected: This order would exceed your position limit.
	 */
	EXCEEDS_POSITION_LIMIT((byte)34),
	/**
	 * Rejected: This order would exceed your pending order limit.
	 */
	EXCEEDS_PENDING_LIMIT((byte)35),
	/**
	 * Rejected: This order would exceed your single order limit.
	 */
	EXCEEDS_SINGLE_LIMIT((byte)36),
	/**
	 * Rejected: This trade would exceed the trade limit of the request market. This restriction can be avoided by cancelling or editing currently working orders on the targeted market.
	 */
	TRADE_LIMIT_RESTRICTION((byte)40),
	/**
	 * Rejected: Invalid price model.
	 */
	INVALID_MODEL((byte)45),
	/**
	 * Rejected: Invalid PerOrderMinAmount.
	 */
	INVALID_MIN_AMOUNT((byte)46),
	/**
	 * Rejected: Not applicable.
	 */
	NOT_APPLICABLE((byte)-2),
	/**
	 * Invalid enumeration value
	 */
	_INVALID((byte)-1);
	
	private RejectReason(byte val) {
		this.val = val;
	}
		
	public byte get() {
		return this.val;
	}
	
	/**
	 * Any byte with no constant, including -1, maps to _INVALID instead of null, so callers need
	 * not check for null.
	 */
	public static RejectReason get(byte value) {
		RejectReason en = invmap.get(value);
		if(en == null) {
			en = _INVALID;
		}
		return en;
	}
	
	/**
	 * Excludes _INVALID; the returned view is backed by the map, and its order is the HashMap's,
	 * not declaration order.
	 */
	public static Collection<RejectReason> validValues() {
		return invmap.values();
	}
	
	/**
	 * Internal value. User should not use this.
	 */
	public byte val;
	
	/**
	 * Holds each code once; two constants sharing a code would leave only the later one here.
	 */
	private static Map<Byte,RejectReason> invmap = new HashMap<Byte,RejectReason>();
	
	static {
		for(final RejectReason v : RejectReason.values()) {
			// _INVALID stays out so it is never returned as a real decode and never listed as
			// valid.
			if(v != _INVALID) {
				invmap.put(v.val, v);
			}
		}
	}
}
