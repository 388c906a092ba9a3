package com.pelsalix.zerogc.api;

public class OrderIdMapEntry {
    /**
     * Fields start as empty strings rather than null, so deepCopy and reset can always be called
     * on them.
     */
    public MFString clOrdID = new MFString("");
    public MFString previousClOrdID = new MFString(""); //Used only in case of ModifyRequests
    public long orderId;

    /**
     * Resets only the keys; orderId keeps its old value until the next assignment.
     */
    void clear() {
        clOrdID.reset();
        previousClOrdID.reset();
    }

    //Is this a new Order or a Modification Order
    boolean isModificationEntry() {
        // An empty previousClOrdID means a plain order entry.
        return (previousClOrdID!=null && !previousClOrdID.isEmpty());
    }

	@Override
	public String toString() {
		return "OrderIdMapEntry [clOrdID=" + clOrdID + ", orderId=" + orderId
				+ ", previousClOrdID=" + previousClOrdID + ']';
	}
}
