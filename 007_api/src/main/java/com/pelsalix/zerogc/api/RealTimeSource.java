/*
 * Implements ITimeSource by returning MFUtil.now() unchanged as the time value.
 */
package com.pelsalix.zerogc.api;

public class RealTimeSource implements ITimeSource {
	@Override
	public long getTimeNs() {
		return MFUtil.now();
	}
}
