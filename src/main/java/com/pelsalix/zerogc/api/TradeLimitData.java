/*
 * Holds one limit-data record and moves it to and from a ZeroGCProtoByteBuffer. The record is an
 * MFString identifier, four arrays of TradeLimit, TradeState, TradeHierarchy and MarketRate
 * entries, a remaining-message count and a snapshot flag. serialize writes the fields in a fixed
 * order, with each array prefixed by its length, and deserializeZeroGC reads them back in that
 * same order. On the read path it reuses existing objects, and array storage comes from per-size
 * pools owned by each instance, so repeated reads of the same shape allocate nothing new.
 * Equality, ordering, hashing and a bracketed text dump cover every field.
 */
package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;
import java.io.Serializable;
import java.util.Arrays;

public final class TradeLimitData implements IMessage, Comparable<TradeLimitData>, Serializable {

    /**
     * Fixed serialization version; Java serialization rejects a stream written under a different
     * value with an InvalidClassException.
     */
    private static final long serialVersionUID = 1523549043L;

     //MFString
    public MFString clDataID;

    public TradeLimit[] groupLimits;
    
    //zerogc array variables
    public TradeLimit[][] recycleableZeroGCgroupLimits = new TradeLimit[256][];
    
    /**
     * Returns the same array instance every time for a given size, creating it and filling every
     * slot with a default TradeLimit on the first request. Callers therefore share elements, and a
     * later deserialize of the same length overwrites what an earlier one stored; for example,
     * asking twice for size 3 yields one array whose three elements are refilled in place.
     */
    public TradeLimit[] recycleZeroGCgroupLimitsArray(int size) {
        checkArrayLength(size, recycleableZeroGCgroupLimits.length);
        if(recycleableZeroGCgroupLimits[size] == null) {
            recycleableZeroGCgroupLimits[size] = new TradeLimit[size];
            for(int i=0; i<size; i++) {
                recycleableZeroGCgroupLimits[size][i] = new TradeLimit();
            }
        }
        
        return recycleableZeroGCgroupLimits[size];
    }
    
    
    
    public TradeState[] groupStates;
    
    //zerogc array variables
    public TradeState[][] recycleableZeroGCgroupStates = new TradeState[256][];
    
    /**
     * Same per-size pooling as the groupLimits pool, with default TradeState elements that are
     * reused across reads of equal length.
     */
    public TradeState[] recycleZeroGCgroupStatesArray(int size) {
        checkArrayLength(size, recycleableZeroGCgroupStates.length);
        if(recycleableZeroGCgroupStates[size] == null) {
            recycleableZeroGCgroupStates[size] = new TradeState[size];
            for(int i=0; i<size; i++) {
                recycleableZeroGCgroupStates[size][i] = new TradeState();
            }
        }
        
        return recycleableZeroGCgroupStates[size];
    }
    
    
    
    public TradeHierarchy[] userHierarchy;
    
    //zerogc array variables
    public TradeHierarchy[][] recycleableZeroGCuserHierarchy = new TradeHierarchy[256][];
    
    /**
     * Same per-size pooling, for TradeHierarchy arrays.
     */
    public TradeHierarchy[] recycleZeroGCuserHierarchyArray(int size) {
        checkArrayLength(size, recycleableZeroGCuserHierarchy.length);
        if(recycleableZeroGCuserHierarchy[size] == null) {
            recycleableZeroGCuserHierarchy[size] = new TradeHierarchy[size];
            for(int i=0; i<size; i++) {
                recycleableZeroGCuserHierarchy[size][i] = new TradeHierarchy();
            }
        }
        
        return recycleableZeroGCuserHierarchy[size];
    }
    
    
    
    public MarketRate[] marketRates;
    
    //zerogc array variables
    public MarketRate[][] recycleableZeroGCmarketRates = new MarketRate[256][];
    
    /**
     * Same per-size pooling, for MarketRate arrays.
     */
    public MarketRate[] recycleZeroGCmarketRatesArray(int size) {
        checkArrayLength(size, recycleableZeroGCmarketRates.length);
        if(recycleableZeroGCmarketRates[size] == null) {
            recycleableZeroGCmarketRates[size] = new MarketRate[size];
            for(int i=0; i<size; i++) {
                recycleableZeroGCmarketRates[size][i] = new MarketRate();
            }
        }
        
        return recycleableZeroGCmarketRates[size];
    }
    
    /**
     * Accepts 0 up to limit minus 1, so with the 256-slot pools a negative length or a length of
     * 256 or more read from a buffer throws IllegalArgumentException before any pool slot is
     * touched.
     */
    private static void checkArrayLength(int size, int limit) {
        if(size < 0 || size >= limit) {
            throw new IllegalArgumentException("array length out of range: " + size);
        }
    }
    
    
    
     //number of messages remaining
    public int numRemainingMessages;
    
    public boolean isSnapshot;
    
        
    /**
     * Returns -1 rather than a message ID; serialize writes no framing of its own, so instances
     * travel inside another message's frame, as TradeLimitDataMessage does.
     */
    @Override
    public int getMsgType() { return -1; }
    
    public TradeLimitData() {}
    
     /**
      * used by the ZeroGC protocol parser to build this object
      * @param buffer
      */
    @SuppressWarnings("OverridableMethodCallInConstructor")
    protected TradeLimitData(final ZeroGCProtoByteBuffer buffer) {
        // Field initializers have already run by this point, so the recycle pools exist when
        // deserialization starts filling them.
        deserializeZeroGC(buffer);
    }

     /**
      * Constructor
      * @param clDataID
      * @param groupLimits
      * @param groupStates
      * @param userHierarchy
      * @param marketRates
      * @param numRemainingMessages -->number of messages remaining
      * @param isSnapshot
      */
    public TradeLimitData( final MFString clDataID, final TradeLimit[] groupLimits, final TradeState[] groupStates, final TradeHierarchy[] userHierarchy, final MarketRate[] marketRates, final int numRemainingMessages, final boolean isSnapshot ) {
        // Stores the given references as they are; the pools stay empty until a deserialize call.
        this.clDataID = clDataID;
        this.groupLimits = groupLimits;
        this.groupStates = groupStates;
        this.userHierarchy = userHierarchy;
        this.marketRates = marketRates;
        this.numRemainingMessages = numRemainingMessages;
        this.isSnapshot = isSnapshot;
    }
	
	/**
	 * Copies src into objects this instance already holds, so clDataID and every destination
	 * element must be non-null, and each destination array must have at least as many elements as
	 * src's. Arrays are never resized: when a destination array is longer, its elements past src's
	 * length keep their old values.
	 */
	public void deepCopy(final TradeLimitData src) {
		
		clDataID.deepCopy(src.clDataID);
int groupLimitsSize = src.groupLimits.length;
for(int groupLimitsIndx=0; groupLimitsIndx<groupLimitsSize; groupLimitsIndx++) {
	groupLimits[groupLimitsIndx].deepCopy(src.groupLimits[groupLimitsIndx]);}
int groupStatesSize = src.groupStates.length;
for(int groupStatesIndx=0; groupStatesIndx<groupStatesSize; groupStatesIndx++) {
	groupStates[groupStatesIndx].deepCopy(src.groupStates[groupStatesIndx]);}
int userHierarchySize = src.userHierarchy.length;
for(int userHierarchyIndx=0; userHierarchyIndx<userHierarchySize; userHierarchyIndx++) {
	userHierarchy[userHierarchyIndx].deepCopy(src.userHierarchy[userHierarchyIndx]);}
int marketRatesSize = src.marketRates.length;
for(int marketRatesIndx=0; marketRatesIndx<marketRatesSize; marketRatesIndx++) {
	marketRates[marketRatesIndx].deepCopy(src.marketRates[marketRatesIndx]);}
		numRemainingMessages = src.numRemainingMessages;
		isSnapshot = src.isSnapshot;
		
	}

	@Override //overriding the object class
	public boolean equals(Object rhs) {

		if (this == rhs) {
			return true;
		}

		// Casting null yields null and a foreign type lands in the empty catch, so in both cases
		// other stays null and the result is false.
		TradeLimitData other = null;

		try {
			other = (TradeLimitData) rhs;
		} catch (ClassCastException ex) {
		}

		if (other != null) {

			// The identifier counts as unequal only when the references differ, this side is
			// non-null and equals says no; a null clDataID on this side skips the check.
			if( ( (clDataID != other.clDataID)
			&& (clDataID != null) 
			&& (!clDataID.equals(other.clDataID)) ) ) { 
				return false; 
			}
			// Arrays.equals compares element by element with equals, treating two null arrays as
			// equal and a null array as different from a non-null one.
			if(!Arrays.equals(groupLimits, other.groupLimits)) {
				return false;
			}
			
			if(!Arrays.equals(groupStates, other.groupStates)) {
				return false;
			}
			
			if(!Arrays.equals(userHierarchy, other.userHierarchy)) {
				return false;
			}
			
			if(!Arrays.equals(marketRates, other.marketRates)) {
				return false;
			}
			if( (numRemainingMessages != other.numRemainingMessages) ) { 
				return false; 
			}
			if( (isSnapshot != other.isSnapshot) ) { 
				return false; 
			}

			return true;
		} else {
			return false;
		}
	}

    @Override
    public int compareTo(TradeLimitData rhs) {
        
        // A null argument sorts after this object.
        if(rhs == null) {
            return -1;
        }

        // Fields are compared in declaration order and the first non-zero result decides, so
        // clDataID must be non-null on this side.
        int c0 = clDataID.compareTo(rhs.clDataID);
        if(c0 != 0) {
            return c0;
        }

        // Element-wise comparison walks the shared prefix of each array pair; then the shorter
        // array orders first.
        for(int i=0; i<groupLimits.length && i<rhs.groupLimits.length; i++) {
            int c1 = groupLimits[i].compareTo(rhs.groupLimits[i]);
            if(c1 != 0) {
                return c1;
            }
        }
        // For example, groupLimits of lengths 2 and 3 whose first two elements compare equal give
        // Integer.compare(2, 3), which is -1.
        if(groupLimits.length != rhs.groupLimits.length) {
            return Integer.compare(groupLimits.length, rhs.groupLimits.length);
        }
        
        for(int i=0; i<groupStates.length && i<rhs.groupStates.length; i++) {
            int c2 = groupStates[i].compareTo(rhs.groupStates[i]);
            if(c2 != 0) {
                return c2;
            }
        }
        if(groupStates.length != rhs.groupStates.length) {
            return Integer.compare(groupStates.length, rhs.groupStates.length);
        }
        
        for(int i=0; i<userHierarchy.length && i<rhs.userHierarchy.length; i++) {
            int c3 = userHierarchy[i].compareTo(rhs.userHierarchy[i]);
            if(c3 != 0) {
                return c3;
            }
        }
        if(userHierarchy.length != rhs.userHierarchy.length) {
            return Integer.compare(userHierarchy.length, rhs.userHierarchy.length);
        }
        
        for(int i=0; i<marketRates.length && i<rhs.marketRates.length; i++) {
            int c4 = marketRates[i].compareTo(rhs.marketRates[i]);
            if(c4 != 0) {
                return c4;
            }
        }
        if(marketRates.length != rhs.marketRates.length) {
            return Integer.compare(marketRates.length, rhs.marketRates.length);
        }
        
        int c5 = ComparatorUtil.compareTo(numRemainingMessages, rhs.numRemainingMessages);
        if(c5 != 0) {
            return c5;
        }

        int c6 = ComparatorUtil.compareTo(isSnapshot, rhs.isSnapshot);
        if(c6 != 0) {
            return c6;
        }

        return 0;
    }
	
	@Override //overriding the object class
    public int hashCode() {
        
        // Folds fields in the same order as equals with a multiplier of 5, skipping null fields
        // and arrays but calling hashCode on every element of a non-null array. With every
        // reference field null, numRemainingMessages 3 and isSnapshot true, the result is 5*0+3 =
        // 3, then 5*3+1 = 16.
        int hash = 0;
        if(clDataID != null) {
            hash = 5*hash + clDataID.hashCode();
        }
        
        if(groupLimits != null) {
            for(int i=0; i<groupLimits.length; i++) {
                hash = 5*hash + groupLimits[i].hashCode();
            }
        }
        
        if(groupStates != null) {
            for(int i=0; i<groupStates.length; i++) {
                hash = 5*hash + groupStates[i].hashCode();
            }
        }
        
        if(userHierarchy != null) {
            for(int i=0; i<userHierarchy.length; i++) {
                hash = 5*hash + userHierarchy[i].hashCode();
            }
        }
        
        if(marketRates != null) {
            for(int i=0; i<marketRates.length; i++) {
                hash = 5*hash + marketRates[i].hashCode();
            }
        }

        hash = 5*hash + numRemainingMessages;
        
        hash = 5*hash + (this.isSnapshot?1:0);
        
        return hash;
    }
	
    @Override
    public void deserializeZeroGC(ZeroGCProtoByteBuffer buffer) {
 		
 		// Reuses the existing identifier object when there is one, so only the first read
 		// allocates it.
 		if(clDataID == null) {
 			clDataID = new MFString();
 		}
// Each array section is a length followed by that many elements; the length selects a pooled
// array, so the field ends up pointing at pool storage shared with earlier reads of the same
// length.
buffer.getMFString(clDataID);int groupLimitsSize = buffer.getLength();
groupLimits = recycleZeroGCgroupLimitsArray(groupLimitsSize);
for(int groupLimitsIndx=0; groupLimitsIndx<groupLimitsSize; groupLimitsIndx++) {
TradeLimit currentTradeLimit =groupLimits[groupLimitsIndx];
currentTradeLimit.deserializeZeroGC(buffer);
}
int groupStatesSize = buffer.getLength();
groupStates = recycleZeroGCgroupStatesArray(groupStatesSize);
for(int groupStatesIndx=0; groupStatesIndx<groupStatesSize; groupStatesIndx++) {
TradeState currentTradeState =groupStates[groupStatesIndx];
currentTradeState.deserializeZeroGC(buffer);
}
int userHierarchySize = buffer.getLength();
userHierarchy = recycleZeroGCuserHierarchyArray(userHierarchySize);
for(int userHierarchyIndx=0; userHierarchyIndx<userHierarchySize; userHierarchyIndx++) {
TradeHierarchy currentTradeHierarchy =userHierarchy[userHierarchyIndx];
currentTradeHierarchy.deserializeZeroGC(buffer);
}
int marketRatesSize = buffer.getLength();
marketRates = recycleZeroGCmarketRatesArray(marketRatesSize);
for(int marketRatesIndx=0; marketRatesIndx<marketRatesSize; marketRatesIndx++) {
MarketRate currentMarketRate =marketRates[marketRatesIndx];
currentMarketRate.deserializeZeroGC(buffer);
}
 		// These two reads must stay last to mirror the write order in serialize.
 		numRemainingMessages = buffer.getInt();
 		isSnapshot = buffer.getBoolean();
    }
    
    @Override
    public void serialize(ZeroGCProtoByteBuffer buffer) {
        // The write order here is the layout that deserializeZeroGC expects: identifier, four
        // length-prefixed arrays, count, then flag.
        buffer.putMFString(this.clDataID);

// A null array is written as length 0, so after a round trip it comes back as the pooled empty
// array rather than null.
if(groupLimits == null) {
	buffer.putLength(0);
} else {
	buffer.putLength(groupLimits.length);
	for(int i=0; i<groupLimits.length; i++) {
		groupLimits[i].serialize(buffer); }
}

if(groupStates == null) {
	buffer.putLength(0);
} else {
	buffer.putLength(groupStates.length);
	for(int i=0; i<groupStates.length; i++) {
		groupStates[i].serialize(buffer); }
}

if(userHierarchy == null) {
	buffer.putLength(0);
} else {
	buffer.putLength(userHierarchy.length);
	for(int i=0; i<userHierarchy.length; i++) {
		userHierarchy[i].serialize(buffer); }
}

if(marketRates == null) {
	buffer.putLength(0);
} else {
	buffer.putLength(marketRates.length);
	for(int i=0; i<marketRates.length; i++) {
		marketRates[i].serialize(buffer); }
}

        buffer.putInt(this.numRemainingMessages);
        buffer.putBoolean(this.isSnapshot);
       
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        
        String pfx = "<TradeLimitData ";
        
        // The writer appends into buf, and the result is wrapped as "<TradeLimitData " plus the
        // dump plus ">".
        TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");
        
        return buf.toString();
    }
    
      /**
       * This method prints text representation. 
       * @param wr <code>TextWriter</code> instance that will be used to print text 
       * into an internal <code>StringBuffer</code>
       */    
    protected void dump(TextWriter wr) {
        // Each push returns a state that the matching pop receives, so parentheses and brackets
        // close in reverse order of opening.
        TextWriter.State state = wr.push("(", false);


        wr.newfield();
        wr.write_raw("clDataID=");
        wr.write(this.clDataID);

        wr.newfield();
        wr.write_raw("groupLimits=");
        TextWriter.State groupLimitsState = wr.push("[", false);
        // A null array prints as empty brackets and a null element prints as NULL, so dumping
        // never dereferences a missing entry.
        if(this.groupLimits != null) {
			for (final TradeLimit item : this.groupLimits) {
				wr.newfield();
				if (item != null) {
					item.dump(wr);
				} else {
					wr.write_raw("NULL");
				}
			}
		}
		wr.pop("]", groupLimitsState);

        wr.newfield();
        wr.write_raw("groupStates=");
        TextWriter.State groupStatesState = wr.push("[", false);
        if(this.groupStates != null) {
			for (final TradeState item : this.groupStates) {
				wr.newfield();
				if (item != null) {
					item.dump(wr);
				} else {
					wr.write_raw("NULL");
				}
			}
		}
		wr.pop("]", groupStatesState);

        wr.newfield();
        wr.write_raw("userHierarchy=");
        TextWriter.State userHierarchyState = wr.push("[", false);
        if(this.userHierarchy != null) {
			for (final TradeHierarchy item : this.userHierarchy) {
				wr.newfield();
				if (item != null) {
					item.dump(wr);
				} else {
					wr.write_raw("NULL");
				}
			}
		}
		wr.pop("]", userHierarchyState);

        wr.newfield();
        wr.write_raw("marketRates=");
        TextWriter.State marketRatesState = wr.push("[", false);
        if(this.marketRates != null) {
			for (final MarketRate item : this.marketRates) {
				wr.newfield();
				if (item != null) {
					item.dump(wr);
				} else {
					wr.write_raw("NULL");
				}
			}
		}
		wr.pop("]", marketRatesState);

        wr.newfield();
        wr.write_raw("numRemainingMessages=");
        wr.write(this.numRemainingMessages);

        wr.newfield();
        wr.write_raw("isSnapshot=");
        wr.write(this.isSnapshot);


        wr.pop(")", state);
    }

}
