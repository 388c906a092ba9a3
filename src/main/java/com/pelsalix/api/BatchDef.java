/*
 * Pairs a feed ID with a 64-bit mask holding one bit per market ID, bit marketID-1, for IDs 1 to
 * 63; any other ID throws.
 */
package com.pelsalix.api;

public class BatchDef {
    public int feedID;
    public long mask;

    public BatchDef(int feedID, int[] marketIDs) throws IllegalArgumentException{
        // Example: marketIDs {1, 3} set bits 0 and 2, giving mask 5, which toString shows as 101;
        // an empty array gives 0.
        long mask = 0;
        for (int marketID : marketIDs)  {
            if ((0 >= marketID) || (marketID >= 64)) {
                throw new IllegalArgumentException("Invalid marketID.");
            }
            mask += 1L << (marketID - 1);
        }
        this.feedID = feedID;
        this.mask = mask;
    }

    /**
     * The int mask is widened to long.
     */
    BatchDef(int feedID, int mask) {
        this.feedID = feedID;
        this.mask = mask;
    }

    public boolean equals(Object o) {
        BatchDef bd = (BatchDef) o;
        return (this.feedID == bd.feedID) && (this.mask == bd.mask);
    }

    public String toString() {
        return "<BatchDef feedID: " + feedID + " mask: " + Long.toBinaryString(mask) + ">";
    }
}
