/*
 * Answers both time queries by delegating directly to the matching MFUtil clock methods.
 */
package com.pelsalix.zerogc.api;

public class RealTimeSource implements ITimeSource {

    @Override
    public long getTimeNs() {
        return MFUtil.now();
    }

    @Override
    public long getTimeRelativeNs() {
        return MFUtil.nowRelativeNs();
    }

}
