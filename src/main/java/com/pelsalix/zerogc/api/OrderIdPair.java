package com.pelsalix.zerogc.api;

import com.pelsalix.api.APIResult;

/**
 * The result of an order request and the order ID it concerns, filled in by the caller's
 * instance so that no object is allocated per order.
 */
public class OrderIdPair {
	public APIResult first;
	public long second;

	/**
	 * first is stored by reference; a null result prints as "null" in toString through string
	 * concatenation.
	 */
	public OrderIdPair(APIResult first, long second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public String toString() {
		return "(" + first + ", " + second + ")";
	}
}
