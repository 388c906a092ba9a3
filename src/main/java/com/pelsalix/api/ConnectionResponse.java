package com.pelsalix.api;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public enum ConnectionResponse {

	/// - Enumerated values for this type
	SUCCESS                     ((byte)0),
	FAILED_INVALID_USER         ((byte)1),
	FAILED_INVALID_PASSWORD     ((byte)2),
	FAILED_USER_ALREADY_CONNECTED((byte)3),
	FAILED_OTHER                ((byte)4),
	FAILED_INCOMPATIBLE_PROTOCOL((byte)5),
	/**
	 * Byte value 6 has no constant and so decodes to _INVALID.
	 */
	FAILED_USER_LOCKED          ((byte)7),
	FAILED_SYSTEM_LOCKED        ((byte)8),
	/**
	 * Kept out of invmap, so no wire byte decodes to _INVALID by lookup; it is only the fallback.
	 */
	_INVALID                    ((byte)-1); // returned for unknown byte values

	// - map of byte values, used for deserialization
	private static Map<Byte, ConnectionResponse> invmap = new HashMap<Byte, ConnectionResponse>();
	static {
		for (ConnectionResponse v : ConnectionResponse.values()) {
			// Each byte value must be unique, or a later constant would silently replace an
			// earlier one in the map.
			if (v != _INVALID)
				invmap.put(v.get(), v);
		}
	}

	// - actual value
	public byte val;

	// - constructor, sets internal value
	private ConnectionResponse(byte val) {
		this.val = val;
	}
	
	public byte get() {
		return this.val;
	}
	
	// - tests if given value is valid, and returns matching enum instance
	public static ConnectionResponse get(byte value) {
		ConnectionResponse en = invmap.get(value);
		if (en == null) en = _INVALID;
		return en;
	}

	// - returns collection view of all valid enum values
	public static Collection<ConnectionResponse> validValues() {
		// A live view backed by the map, so it never includes _INVALID.
		return invmap.values();
	}

}
