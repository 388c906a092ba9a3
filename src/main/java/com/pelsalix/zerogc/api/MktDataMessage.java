/*
 * Carries one MarketView together with a batch of FeedMarketID values, a batch number and a stream
 * number as a framed message of type ID. serialize clears the buffer, opens a frame with ID,
 * writes mvd, the length-prefixed fmIDsInBatch, batchID and streamID, then closes the frame.
 * deserializeZeroGC reads the same fields in the same order. It reuses the mvd object and takes
 * FeedMarketID arrays from a per-length pool, as MarketView does for its entries.
 */
package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;
import java.io.Serializable;
import java.util.Arrays;

final class MktDataMessage 
  implements IMessage, Comparable<MktDataMessage>, Serializable {
  
    private static final long serialVersionUID = 1523549043L;
  
    public MarketView mvd;
  
    public FeedMarketID[] fmIDsInBatch;
  
    /**
     * Pool of FeedMarketID arrays indexed by length, for lengths 0 to 255. Each slot is filled
     * with fresh objects the first time that length is requested.
     */
    public FeedMarketID[][] recycleableZeroGCfmIDsInBatch = new FeedMarketID[256][];
    /**
     * Returns the shared array for size, creating it and its elements on the first call. Sizes
     * outside 0 to 255 throw IllegalArgumentException.
     */
    public FeedMarketID[] recycleZeroGCfmIDsInBatchArray(int size) {
      if (size < 0 || size >= recycleableZeroGCfmIDsInBatch.length) {
        throw new IllegalArgumentException("Invalid fmIDsInBatch length: " + size);
      }
      if (recycleableZeroGCfmIDsInBatch[size] == null) {
        recycleableZeroGCfmIDsInBatch[size] = new FeedMarketID[size];
        for (int i = 0; i < size; i++) {
          recycleableZeroGCfmIDsInBatch[size][i] = new FeedMarketID();
        }
      }
      return recycleableZeroGCfmIDsInBatch[size];
    }

    public long batchID;
  
    public int streamID;
  
    /**
     * The type number serialize passes to initializeMessage and getMsgType reports.
     */
    public final static int ID = 45209;
    @Override
    public int getMsgType() {
      return ID;
    }
  
    public
    MktDataMessage() {
    
    }
  
    protected
    MktDataMessage(ZeroGCProtoByteBuffer buffer) {
      deserializeZeroGC(buffer);
    }
  
    /**
     * Keeps the given references rather than copying them.
     */
    private MktDataMessage(
    
      final com.pelsalix.zerogc.api.MarketView mvd__

      , final com.pelsalix.zerogc.api.FeedMarketID[] fmIDsInBatch__

      , final long batchID__

      , final int streamID__

    ) {
      super();
    
      mvd = mvd__;
    
      fmIDsInBatch = fmIDsInBatch__;
    
      batchID = batchID__;
    
      streamID = streamID__;
    
    }
  
    /**
     * Copies into the existing mvd and fmIDsInBatch elements, so both must already exist. This
     * batch must be at least as long as src's, and elements past src's length keep their old
     * values.
     */
    public void deepCopy(com.pelsalix.zerogc.api.MktDataMessage src) {
    
      mvd.deepCopy(src.mvd);
    
      int fmIDsInBatchSize = src.fmIDsInBatch.length;
      for (int fmIDsInBatchIndx = 0; fmIDsInBatchIndx < fmIDsInBatchSize; ++fmIDsInBatchIndx) {
          fmIDsInBatch[fmIDsInBatchIndx].deepCopy(src.fmIDsInBatch[fmIDsInBatchIndx]);
      }
    
      batchID = src.batchID;
    
      streamID = src.streamID;
    
    }
  
  
    @Override
    public boolean equals(final Object rhs) {
      if (this == rhs) {
	return true;
      }
      com.pelsalix.zerogc.api.MktDataMessage _r = null;
      try {
	_r = (com.pelsalix.zerogc.api.MktDataMessage) rhs;
      }
      catch (ClassCastException ex) {
	;
      }
      if (_r != null) {
      
	// mvd is compared through MarketView.equals, which covers every one of its fields, including
	// all its entries.
	if (mvd != _r.mvd && mvd != null && !mvd.equals(_r.mvd)) {
	  return false;
	}
      
        // Element-wise FeedMarketID.equals, and two null arrays count as equal.
        if (!Arrays.equals(fmIDsInBatch, _r.fmIDsInBatch)) return false;
      
      
	if (batchID != _r.batchID) {
	  return false;
	}
      
	if (streamID != _r.streamID) {
	  return false;
	}
      
        
	return true;
      }
      return false;
    }
  
    @Override
    public int compareTo(final com.pelsalix.zerogc.api.MktDataMessage rhs) {
      if (rhs == null) {
	return -1;
      }
    
      // mvd and both batch arrays must be non-null here.
      final int c0 = mvd.compareTo(rhs.mvd);
      if (c0 != 0) {
	return c0;
      }
          
       // Unlike MarketView, array lengths are compared before any element. For example, [x] orders
       // before [y, z] whatever x and y hold.
       final int cl = ComparatorUtil.compareTo(fmIDsInBatch.length, rhs.fmIDsInBatch.length);
       if (cl != 0) {
         return cl;
       }
       for (int i = 0; i < fmIDsInBatch.length; i++) {
         final int c1 = fmIDsInBatch[i].compareTo(rhs.fmIDsInBatch[i]);
         if (c1 != 0) {
           return c1;
         }
       }
          
      final int c2 = ComparatorUtil.compareTo(batchID, rhs.batchID);
      if (c2 != 0) {
	return c2;
      }
          
      final int c3 = ComparatorUtil.compareTo(streamID, rhs.streamID);
      if (c3 != 0) {
	return c3;
      }
          
      return 0;
    }
  
    @Override
    public int hashCode() {
      int __h = 0;
    
      // Combines fields with a multiplier of 5, in the same order as equals; (int)batchID keeps
      // only the low 32 bits.
      __h = 5 * __h + (mvd == null ? 0 : mvd.hashCode());
 
      if (fmIDsInBatch != null) {
        for (int __i0 = 0; __i0 < fmIDsInBatch.length; ++__i0) {
	  __h = 5 * __h + fmIDsInBatch[__i0].hashCode();
        }
      }
    
      __h = 5 * __h + (int)batchID;
      __h = 5 * __h + streamID;
      return __h;
    }
  
    @Override
    public void deserializeZeroGC(final ZeroGCProtoByteBuffer buffer) {
      // mvd is allocated once, and later calls decode into the same object and its pooled entry
      // arrays.
      if (mvd == null) {
        mvd = new com.pelsalix.zerogc.api.MarketView();
      }
      mvd.deserializeZeroGC(buffer);
    
      // The length prefix must be 0 to 255. The decoded elements are the pooled objects, which are
      // shared with any other decode of the same length.
      final int fmIDsInBatchSize = buffer.getLength();
      fmIDsInBatch = recycleZeroGCfmIDsInBatchArray(fmIDsInBatchSize);
      for (int fmIDsInBatchIndx = 0; fmIDsInBatchIndx < fmIDsInBatchSize; ++fmIDsInBatchIndx) {
        FeedMarketID currentFeedMarketID = fmIDsInBatch[fmIDsInBatchIndx];
        currentFeedMarketID.deserializeZeroGC(buffer);
      }
    
    
      batchID = buffer.getLong();
    
      streamID = buffer.getInt();
    
    }
  
    @Override
    public void serialize(final ZeroGCProtoByteBuffer buffer) {
      // Clearing first discards whatever the buffer held, so each call yields exactly one message.
      buffer.clear();
      buffer.initializeMessage(ID);
      if (mvd == null) {
        // A null mvd is written as a default MarketView so the field positions after it stay
        // aligned for the reader.
        new MarketView().serialize(buffer);
      } else {
        mvd.serialize(buffer);
      }
    
      if (fmIDsInBatch == null) {
        buffer.putLength(0);
      } else {
        buffer.putLength(fmIDsInBatch.length);
	     
	for (int i = 0; i < fmIDsInBatch.length; i++) {
	  fmIDsInBatch[i].serialize(buffer);
        }
      }

    
      buffer.putLong(batchID);
    
      buffer.putInt(streamID);
    
      
      // Closes the frame opened by initializeMessage; every field must be written before this
      // call.
      buffer.finalizeMessage();
    
    }
  
    @Override
    public String toString() {
      final StringBuffer buf = new StringBuffer();
      final String pfx = "<MktDataMessage ";     
      final TextWriter wr = new TextWriter(buf, true, 0);
      wr.write_raw(pfx);
      dump(wr);
      wr.write_raw(">");
      return buf.toString();
    }
  
    protected void dump(final TextWriter wr) {
      final TextWriter.State __state = wr.push("(", false);
      wr.newfield();
      wr.write_raw("mvd=");
      if (mvd != null) {
        mvd.dump(wr);
      }
      wr.newfield();
      wr.write_raw("fmIDsInBatch=");
      final TextWriter.State __state_0 = wr.push("[", false);
      if (fmIDsInBatch != null) {
        for (FeedMarketID item : fmIDsInBatch) {
	  wr.newfield();
	  if (item != null) {
	    item.dump(wr);
	  } else {
	    wr.write_raw("NULL");
	  }
        }
      }
      wr.pop("]", __state_0);
    
    wr.newfield();
    wr.write_raw("batchID=");
    wr.write(batchID);
    wr.newfield();
    wr.write_raw("streamID=");
    wr.write(streamID);
      wr.pop(")", __state);
    
    
    }
  
  
}
