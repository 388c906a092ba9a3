package com.pelsalix.zerogc.api;

import java.util.Comparator;

/**
 * Orders OrderIdMap's entries by clOrdID; either side may be an entry or the MFString key
 * searched for.
 */
@SuppressWarnings("rawtypes")
class ClOrdIDComparator implements Comparator {

	private static MFString clOrdID(Object o) {
		// Anything that is not an OrderIdMapEntry is cast to MFString, so other types throw
		// ClassCastException.
		return o instanceof OrderIdMapEntry ? ((OrderIdMapEntry) o).clOrdID : (MFString) o;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return clOrdID(lhs).compareTo(clOrdID(rhs));
	}
}
