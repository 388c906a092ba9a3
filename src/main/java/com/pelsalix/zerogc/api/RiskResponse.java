/*
 * Carries a risk response: a client request ID plus two lists of per-item results, one of limit
 * statuses and one of usage statuses. On decode, deserializeZeroGC reads each list's length, takes
 * an array of exactly that size from a per-size cache, and refills the cached elements in place,
 * so repeated decodes reuse the same objects instead of allocating. The cache belongs to the
 * instance and hands back the same array for the same length, so an array taken from an earlier
 * decode is overwritten by a later decode of equal length. serialize writes the ID, then each list
 * as a length followed by its elements.
 */
package com.pelsalix.zerogc.api;

import java.io.Serializable;
import java.util.Arrays;

public final class RiskResponse implements IMessage, Comparable<RiskResponse>, Serializable {

    private static final long serialVersionUID = 1523549043L;

    public MFString clRequestID;
    public RiskLimitStatus[] limitStatus;
    /**
     * Cache indexed by array length; slot n holds the one array of n prebuilt RiskLimitStatus
     * objects, or null until it is first needed. With 256 slots, a list may hold 0 to 255 items.
     */
    public RiskLimitStatus[][] recycleableZeroGClimitStatus = new RiskLimitStatus[256][];

    /**
     * Returns the cached array for this length and fills it with new default RiskLimitStatus
     * objects the first time. For example, size 3 allocates three elements once, and every later
     * call with 3 returns that same array. A negative size, or one of 256 or more, throws
     * IllegalArgumentException.
     */
    public RiskLimitStatus[] recycleZeroGClimitStatusArray(int size) {
      if (size < 0 || size >= recycleableZeroGClimitStatus.length) {
          throw new IllegalArgumentException("limitStatus length out of range: " + size);
      }
      if (recycleableZeroGClimitStatus[size] == null) {
          recycleableZeroGClimitStatus[size] = new RiskLimitStatus[size];
          for (int i=0; i< size; i++) {
              recycleableZeroGClimitStatus[size][i] = new RiskLimitStatus();
          }
      }
      return recycleableZeroGClimitStatus[size];
    }
    public RiskUsageStatus[] usageStatus;
    /**
     * Same per-length cache as the one for the limit list, here for usage entries; slot n is built
     * on first use and reused afterwards.
     */
    public RiskUsageStatus[][] recycleableZeroGCusageStatus = new RiskUsageStatus[256][];

    public RiskUsageStatus[] recycleZeroGCusageStatusArray(int size) {
      if (size < 0 || size >= recycleableZeroGCusageStatus.length) {
          throw new IllegalArgumentException("usageStatus length out of range: " + size);
      }
      if (recycleableZeroGCusageStatus[size] == null) {
          recycleableZeroGCusageStatus[size] = new RiskUsageStatus[size];
          for (int i=0; i< size; i++) {
              recycleableZeroGCusageStatus[size][i] = new RiskUsageStatus();
          }
      }
      return recycleableZeroGCusageStatus[size];
    }

    @Override
    public int getMsgType() {
        return -1;
    }

    /**
     * Leaves clRequestID and both lists null; deserializeZeroGC or the three-argument constructor
     * supplies them.
     */
    public RiskResponse() {
    }

    protected RiskResponse(ZeroGCProtoByteBuffer buffer) {
        deserializeZeroGC(buffer);
    }

    public RiskResponse(MFString clRequestID, RiskLimitStatus[] limitStatus, RiskUsageStatus[] usageStatus) {
        this.clRequestID = clRequestID;
        this.limitStatus = limitStatus;
        this.usageStatus = usageStatus;
    }


    /**
     * Copies into objects this instance already holds. clRequestID and both arrays must be
     * non-null, and each array must be at least as long as the source's, because elements are
     * copied by index up to the source length. Array lengths are not changed, so any extra
     * destination elements keep their old values.
     */
    public void deepCopy(RiskResponse src) {
        clRequestID.deepCopy(src.clRequestID);

        int limitStatusSize = src.limitStatus.length;
        for (int limitStatusIndx = 0; limitStatusIndx < limitStatusSize; limitStatusIndx++) {
            limitStatus[limitStatusIndx].deepCopy(src.limitStatus[limitStatusIndx]);
        }

        int usageStatusSize = src.usageStatus.length;
        for (int usageStatusIndx = 0; usageStatusIndx < usageStatusSize; usageStatusIndx++) {
            usageStatus[usageStatusIndx].deepCopy(src.usageStatus[usageStatusIndx]);
        }
    }

    @Override
    public boolean equals(Object rhsAsObject) {
        if (this == rhsAsObject) {
            return true;
        } else {
            RiskResponse rhs = null;
            try {
                rhs = (RiskResponse)rhsAsObject;
            } catch (ClassCastException e) { }

            if (rhs == null) {
                return false;
            }

            if (clRequestID != rhs.clRequestID && clRequestID != null && !clRequestID.equals(rhs.clRequestID)) {
                return false;
            }
            // Arrays.equals compares lengths first, then each element pair with
            // RiskLimitStatus.equals; two null arrays count as equal.
            if (!Arrays.equals(limitStatus, rhs.limitStatus)) {
                return false;
            }

            if (!Arrays.equals(usageStatus, rhs.usageStatus)) {
                return false;
            }

            return true;
        }
    }

    /**
     * Orders by clRequestID, then the limit list, then the usage list; a null rhs gives -1.
     */
    @Override
    public int compareTo(RiskResponse rhs) {
        if (rhs == null) {
            return -1;
        }
        int c0 = clRequestID.compareTo(rhs.clRequestID);
        if (c0 != 0) {
            return c0;
        }
        // Compares the shared prefix element by element; if that is equal, the shorter array
        // orders first.
        for (int i = 0; i < Math.min(limitStatus.length, rhs.limitStatus.length); i++) {
            int c1 = limitStatus[i].compareTo(rhs.limitStatus[i]);
            if (c1 != 0) {
                return c1;
            }
        }
        if (limitStatus.length != rhs.limitStatus.length) {
            return Integer.compare(limitStatus.length, rhs.limitStatus.length);
        }
        for (int i = 0; i < Math.min(usageStatus.length, rhs.usageStatus.length); i++) {
            int c2 = usageStatus[i].compareTo(rhs.usageStatus[i]);
            if (c2 != 0) {
                return c2;
            }
        }
        // Reached only when every earlier field and every shared usage element compared equal, so
        // the shorter usage list orders first and equal lengths give 0.
        return Integer.compare(usageStatus.length, rhs.usageStatus.length);
    }

    /**
     * Chains every element's hash into the same base-5 sum, so element order matters: swapping two
     * limit entries usually changes the hash. Null lists add nothing.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        if (clRequestID != null) {
                hash = 5*hash+clRequestID.hashCode();
        }
        if (limitStatus != null) {
            for (int i = 0; i < limitStatus.length; i++) {
                hash = 5*hash+limitStatus[i].hashCode();
            }
        }

        if (usageStatus != null) {
            for (int i = 0; i < usageStatus.length; i++) {
                hash = 5*hash+usageStatus[i].hashCode();
            }
        }

        return hash;
    }

    @Override
    public void deserializeZeroGC(ZeroGCProtoByteBuffer buffer) {

        if (clRequestID == null) { clRequestID = new MFString(); }
        buffer.getMFString(clRequestID);

        // The length prefix selects the cached array; a count above 255 throws here, before any
        // element is read.
        int limitStatusSize = buffer.getLength();
        limitStatus = recycleZeroGClimitStatusArray(limitStatusSize);
        // Each element decodes in place from the buffer's next bytes and reuses its MFString
        // fields.
        for (int limitStatusIndx = 0; limitStatusIndx < limitStatusSize; limitStatusIndx++) {
            RiskLimitStatus currentRiskLimitStatus = limitStatus[limitStatusIndx];
            currentRiskLimitStatus.deserializeZeroGC(buffer);
        }

        int usageStatusSize = buffer.getLength();
        usageStatus = recycleZeroGCusageStatusArray(usageStatusSize);
        for (int usageStatusIndx = 0; usageStatusIndx < usageStatusSize; usageStatusIndx++) {
            RiskUsageStatus currentRiskUsageStatus = usageStatus[usageStatusIndx];
            currentRiskUsageStatus.deserializeZeroGC(buffer);
        }
    }

    @Override
    public void serialize(ZeroGCProtoByteBuffer buffer) {

        buffer.putMFString(clRequestID);

        // A null list is written as length 0, so it decodes as an empty cached array rather than
        // as null.
        if (limitStatus == null) {
            buffer.putLength(0);
        } else {
            buffer.putLength(limitStatus.length);
            for (int i = 0; i < limitStatus.length; i++) {
                limitStatus[i].serialize(buffer);
            }
        }

        if (usageStatus == null) {
            buffer.putLength(0);
        } else {
            buffer.putLength(usageStatus.length);
            for (int i = 0; i < usageStatus.length; i++) {
                usageStatus[i].serialize(buffer);
            }
        }
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        String pfx = "<RiskResponse ";
        TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    /**
     * Writes each list inside brackets and nests each element's own dump; a null element prints as
     * NULL.
     */
    protected void dump(TextWriter wr) {
        TextWriter.State state = wr.push("(",false);

        wr.newfield();
        wr.write_raw("clRequestID=");
        wr.write(clRequestID);

        wr.newfield();
        wr.write_raw("limitStatus=");
        TextWriter.State limitStatusState = wr.push("[",false);
        if (limitStatus != null) {
            for (RiskLimitStatus item: limitStatus) {
                wr.newfield();
                if (item != null) { item.dump(wr); } else { wr.write_raw("NULL"); }
            }
        }
        wr.pop("]", limitStatusState);

        wr.newfield();
        wr.write_raw("usageStatus=");
        TextWriter.State usageStatusState = wr.push("[",false);
        if (usageStatus != null) {
            for (RiskUsageStatus item: usageStatus) {
                wr.newfield();
                if (item != null) { item.dump(wr); } else { wr.write_raw("NULL"); }
            }
        }
        wr.pop("]", usageStatusState);

        wr.pop(")",state);
    }
}
