package com.pelsalix.api;

/**
 * Two values returned together, e.g. an APIResult with the order or batch ID it concerns.
 */
public class Pair<A, B> {
	/**
	 * Both fields are public and mutable. equals and hashCode are not overridden, so Pairs compare
	 * by identity.
	 */
	public A first;
	public B second;

	public Pair(A first, B second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public String toString() {
		return "(" + first + ", " + second + ")";
	}
}
