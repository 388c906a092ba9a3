/*
 * Holds one market's data: a feed/market identifier, six timestamps, a snapshot flag and a list of
 * MDEntry records, and moves it to and from a ZeroGCProtoByteBuffer. serialize writes the fields
 * in declaration order and deserializeZeroGC reads them back in that same order, so the two must
 * change together. Decoding reuses the existing fmID object and takes MDEntry arrays from a
 * per-length pool, so after warm-up a repeated length allocates nothing. serialize writes no
 * message header of its own; MktDataMessage.serialize embeds it inside its frame. equals,
 * compareTo and hashCode cover every field, and toString renders the fields through dump.
 */
package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;
import java.io.Serializable;
import java.util.Arrays;

public final class MarketView 
  implements IMessage, Comparable<MarketView>, Serializable {
  
    private static final long serialVersionUID = 1523549043L;
  
    public FeedMarketID fmID;
  
    public long timeExchange;
  
    public long timeArrival;
  
    public long timeHandler;
  
    public long timeEnhanced;
  
    public long timeApiServer;
  
    public long timeApiClient;
  
    public boolean isSnapshot;
  
    public MDEntry[] mdEntryList;
  
    /**
     * Pool of MDEntry arrays indexed by length: slot n holds an n-element array, created on first
     * request. With 256 slots the usable lengths are 0 to 255.
     */
    public MDEntry[][] recycleableZeroGCmdEntryList = new MDEntry[256][];
    /**
     * On the first call for a size, builds the array and fills it with fresh MDEntry objects;
     * later calls return that same array. For example, the first call with 3 allocates one array
     * and three entries, and a second call with 3 allocates nothing. Sizes below 0 or of 256 and
     * above throw IllegalArgumentException.
     */
    public MDEntry[] recycleZeroGCmdEntryListArray(int size) {
      if (size < 0 || size >= recycleableZeroGCmdEntryList.length) {
        throw new IllegalArgumentException("Invalid mdEntryList length: " + size);
      }
      if (recycleableZeroGCmdEntryList[size] == null) {
        recycleableZeroGCmdEntryList[size] = new MDEntry[size];
        for (int i = 0; i < size; i++) {
          recycleableZeroGCmdEntryList[size][i] = new MDEntry();
        }
      }
      return recycleableZeroGCmdEntryList[size];
    }

  
    /**
     * -1 means no message type number of its own, since this object is written inside another
     * message's frame.
     */
    @Override
    public int getMsgType() {
      return -1;
    }
  
    public
    MarketView() {
    
    }
  
    /**
     * Fills the new object straight from the buffer, using the same path as reuse through
     * deserializeZeroGC.
     */
    protected
    MarketView(ZeroGCProtoByteBuffer buffer) {
      deserializeZeroGC(buffer);
    }
  
    /**
     * Stores the given references as they are, so the caller's FeedMarketID and MDEntry array are
     * shared with this object.
     */
    public MarketView(
    
      final com.pelsalix.zerogc.api.FeedMarketID fmID__

      , final long timeExchange__

      , final long timeArrival__

      , final long timeHandler__

      , final long timeEnhanced__

      , final long timeApiServer__

      , final long timeApiClient__

      , final boolean isSnapshot__

      , final com.pelsalix.zerogc.api.MDEntry[] mdEntryList__

    ) {
      super();
    
      fmID = fmID__;
    
      timeExchange = timeExchange__;
    
      timeArrival = timeArrival__;
    
      timeHandler = timeHandler__;
    
      timeEnhanced = timeEnhanced__;
    
      timeApiServer = timeApiServer__;
    
      timeApiClient = timeApiClient__;
    
      isSnapshot = isSnapshot__;
    
      mdEntryList = mdEntryList__;
    
    }
  
    /**
     * Copies into objects this instance already holds rather than replacing references. fmID must
     * be non-null, and mdEntryList must be at least as long as src's, or indexing throws. Entries
     * past src's length keep their old values.
     */
    public void deepCopy(com.pelsalix.zerogc.api.MarketView src) {
    
      fmID.deepCopy(src.fmID);
    
      timeExchange = src.timeExchange;
    
      timeArrival = src.timeArrival;
    
      timeHandler = src.timeHandler;
    
      timeEnhanced = src.timeEnhanced;
    
      timeApiServer = src.timeApiServer;
    
      timeApiClient = src.timeApiClient;
    
      isSnapshot = src.isSnapshot;
    
      int mdEntryListSize = src.mdEntryList.length;
      for (int mdEntryListIndx = 0; mdEntryListIndx < mdEntryListSize; ++mdEntryListIndx) {
          mdEntryList[mdEntryListIndx].deepCopy(src.mdEntryList[mdEntryListIndx]);
      }
    
    }
  
  
    @Override
    public boolean equals(final Object rhs) {
      if (this == rhs) {
	return true;
      }
      // A failed cast leaves _r null, so a null argument or one of another type falls through to
      // return false.
      com.pelsalix.zerogc.api.MarketView _r = null;
      try {
	_r = (com.pelsalix.zerogc.api.MarketView) rhs;
      }
      catch (ClassCastException ex) {
	;
      }
      if (_r != null) {
      
	if (fmID != _r.fmID && fmID != null && !fmID.equals(_r.fmID)) {
	  return false;
	}
      
	if (timeExchange != _r.timeExchange) {
	  return false;
	}
      
	if (timeArrival != _r.timeArrival) {
	  return false;
	}
      
	if (timeHandler != _r.timeHandler) {
	  return false;
	}
      
	if (timeEnhanced != _r.timeEnhanced) {
	  return false;
	}
      
	if (timeApiServer != _r.timeApiServer) {
	  return false;
	}
      
	if (timeApiClient != _r.timeApiClient) {
	  return false;
	}
      
	if (isSnapshot != _r.isSnapshot) {
	  return false;
	}
      
        // Arrays.equals compares the lists element by element with MDEntry.equals and treats two
        // null lists as equal.
        if (!Arrays.equals(mdEntryList, _r.mdEntryList)) return false;
      
        
	return true;
      }
      return false;
    }
  
    @Override
    public int compareTo(final com.pelsalix.zerogc.api.MarketView rhs) {
      // A null argument gives -1, so this object orders before null.
      if (rhs == null) {
	return -1;
      }
    
      // Orders by fmID, then each timestamp in field order, then isSnapshot, then the entry lists.
      // fmID and both lists must be non-null here.
      final int c0 = fmID.compareTo(rhs.fmID);
      if (c0 != 0) {
	return c0;
      }
          
      final int c1 = ComparatorUtil.compareTo(timeExchange, rhs.timeExchange);
      if (c1 != 0) {
	return c1;
      }
          
      final int c2 = ComparatorUtil.compareTo(timeArrival, rhs.timeArrival);
      if (c2 != 0) {
	return c2;
      }
          
      final int c3 = ComparatorUtil.compareTo(timeHandler, rhs.timeHandler);
      if (c3 != 0) {
	return c3;
      }
          
      final int c4 = ComparatorUtil.compareTo(timeEnhanced, rhs.timeEnhanced);
      if (c4 != 0) {
	return c4;
      }
          
      final int c5 = ComparatorUtil.compareTo(timeApiServer, rhs.timeApiServer);
      if (c5 != 0) {
	return c5;
      }
          
      final int c6 = ComparatorUtil.compareTo(timeApiClient, rhs.timeApiClient);
      if (c6 != 0) {
	return c6;
      }
          
      final int c7 = ComparatorUtil.compareTo(isSnapshot, rhs.isSnapshot);
      if (c7 != 0) {
	return c7;
      }
          
          
       // Walks the shared prefix, then the shorter list orders first.
       for (int i = 0; i < mdEntryList.length && i < rhs.mdEntryList.length; i++) {
         final int c8 = mdEntryList[i].compareTo(rhs.mdEntryList[i]);
         if (c8 != 0) {
           return c8;
         }
       }
          
      // Reached only when the shared prefix is equal. For example, entries [a, b] against [a, b,
      // c] compare 2 with 3 and give a negative result.
      return Integer.compare(mdEntryList.length, rhs.mdEntryList.length);
    }
  
    @Override
    public int hashCode() {
      // Folds each field in with a multiplier of 5. The (int) casts keep only the low 32 bits of
      // each timestamp, so two times that differ only in their high bits add the same amount.
      int __h = 0;
    
      __h = 5 * __h + (fmID == null ? 0 : fmID.hashCode());
      __h = 5 * __h + (int)timeExchange;
      __h = 5 * __h + (int)timeArrival;
      __h = 5 * __h + (int)timeHandler;
      __h = 5 * __h + (int)timeEnhanced;
      __h = 5 * __h + (int)timeApiServer;
      __h = 5 * __h + (int)timeApiClient;
      __h = 5 * __h + ((isSnapshot) ? 1 : 0);
 
      if (mdEntryList != null) {
        for (int __i0 = 0; __i0 < mdEntryList.length; ++__i0) {
	  __h = 5 * __h + mdEntryList[__i0].hashCode();
        }
      }
    
      return __h;
    }
  
    @Override
    public void deserializeZeroGC(final ZeroGCProtoByteBuffer buffer) {
      // fmID is created once and then decoded in place on later calls.
      if (fmID == null) {
        fmID = new com.pelsalix.zerogc.api.FeedMarketID();
      }
      fmID.deserializeZeroGC(buffer);
    
      timeExchange = buffer.getLong();
    
      timeArrival = buffer.getLong();
    
      timeHandler = buffer.getLong();
    
      timeEnhanced = buffer.getLong();
    
      timeApiServer = buffer.getLong();
    
      timeApiClient = buffer.getLong();
    
      isSnapshot = buffer.getBoolean();
    
      // The length prefix must be 0 to 255 or the pool lookup throws. Each pooled entry is
      // overwritten in place, so any earlier decode of the same length shares these objects.
      final int mdEntryListSize = buffer.getLength();
      mdEntryList = recycleZeroGCmdEntryListArray(mdEntryListSize);
      for (int mdEntryListIndx = 0; mdEntryListIndx < mdEntryListSize; ++mdEntryListIndx) {
        MDEntry currentMDEntry = mdEntryList[mdEntryListIndx];
        currentMDEntry.deserializeZeroGC(buffer);
      }
    
    
    }
  
    @Override
    public void serialize(final ZeroGCProtoByteBuffer buffer) {
      // A null fmID is written as a default FeedMarketID so the byte layout stays the same and the
      // reader stays aligned.
      if (fmID == null) {
        new FeedMarketID().serialize(buffer);
      } else {
        fmID.serialize(buffer);
      }
    
      buffer.putLong(timeExchange);
    
      buffer.putLong(timeArrival);
    
      buffer.putLong(timeHandler);
    
      buffer.putLong(timeEnhanced);
    
      buffer.putLong(timeApiServer);
    
      buffer.putLong(timeApiClient);
    
      buffer.putBoolean(isSnapshot);
    
      // A null list is written as length 0, so decoding it gives the pooled empty array, not null.
      if (mdEntryList == null) {
        buffer.putLength(0);
      } else {
        buffer.putLength(mdEntryList.length);
	     
	for (int i = 0; i < mdEntryList.length; i++) {
	  mdEntryList[i].serialize(buffer);
        }
      }

    
    }
  
    @Override
    public String toString() {
      final StringBuffer buf = new StringBuffer();
      final String pfx = "<MarketView ";     
      final TextWriter wr = new TextWriter(buf, true, 0);
      wr.write_raw(pfx);
      dump(wr);
      wr.write_raw(">");
      return buf.toString();
    }
  
    /**
     * Writes each field as a label and value inside a pushed "(" group. A null fmID leaves nothing
     * after its label, and null entries print as NULL.
     */
    protected void dump(final TextWriter wr) {
      final TextWriter.State __state = wr.push("(", false);
      wr.newfield();
      wr.write_raw("fmID=");
      if (fmID != null) {
        fmID.dump(wr);
      }
    wr.newfield();
    wr.write_raw("timeExchange=");
    wr.write(timeExchange);
    wr.newfield();
    wr.write_raw("timeArrival=");
    wr.write(timeArrival);
    wr.newfield();
    wr.write_raw("timeHandler=");
    wr.write(timeHandler);
    wr.newfield();
    wr.write_raw("timeEnhanced=");
    wr.write(timeEnhanced);
    wr.newfield();
    wr.write_raw("timeApiServer=");
    wr.write(timeApiServer);
    wr.newfield();
    wr.write_raw("timeApiClient=");
    wr.write(timeApiClient);
    wr.newfield();
    wr.write_raw("isSnapshot=");
    wr.write(isSnapshot);
    wr.newfield();
    wr.write_raw("mdEntryList=");
      // The nested "[" group must be popped before the outer "(" group, because each pop restores
      // the state its push returned.
      final TextWriter.State __state_0 = wr.push("[", false);
      if (mdEntryList != null) {
        for (MDEntry item : mdEntryList) {
	  wr.newfield();
	  if (item != null) {
	    item.dump(wr);
	  } else {
	    wr.write_raw("NULL");
	  }
        }
      }
      wr.pop("]", __state_0);
      wr.pop(")", __state);
    
    
    }
  
  
}
