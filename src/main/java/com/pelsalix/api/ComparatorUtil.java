/*
 * The primitive overloads delegate to the wrapper classes' compare methods, so they never subtract
 * and cannot overflow. The Comparable overload handles nulls itself before it calls lhs.compareTo.
 */
package com.pelsalix.api;

/**
 * Null-safe three-way comparisons used by the messages' compareTo methods.
 * A null sorts before any value.
 */
public final class ComparatorUtil {

	private ComparatorUtil() {
	}

	public static int compareTo(boolean lhs, boolean rhs) {
		return Boolean.compare(lhs, rhs);
	}

	public static int compareTo(byte lhs, byte rhs) {
		return Byte.compare(lhs, rhs);
	}

	public static int compareTo(short lhs, short rhs) {
		return Short.compare(lhs, rhs);
	}

	public static int compareTo(int lhs, int rhs) {
		return Integer.compare(lhs, rhs);
	}

	public static int compareTo(long lhs, long rhs) {
		return Long.compare(lhs, rhs);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static int compareTo(Comparable lhs, Comparable rhs) {
		// The same reference counts as equal, and that includes two nulls. This check must run
		// before the null checks, or two nulls would return -1.
		if (lhs == rhs) {
			return 0;
		}
		if (lhs == null) {
			return -1;
		}
		if (rhs == null) {
			return 1;
		}
		return lhs.compareTo(rhs);
	}
}
