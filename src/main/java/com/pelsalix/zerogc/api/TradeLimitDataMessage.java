/*
 * Wraps one TradeLimitData and two arrays of IDNamePair entries as a complete message with ID
 * 64019. serialize resets the buffer and opens a message under that ID. It then writes the
 * contents followed by the two length-prefixed arrays and finalizes the frame. deserializeZeroGC
 * reads the same layout back, reusing the contents object and drawing arrays from per-size pools
 * held by the instance. Equality, ordering, hashing and a text dump cover the contents and both
 * arrays.
 */
package com.pelsalix.zerogc.api;

import java.io.Serializable;
import java.util.Arrays;

final class TradeLimitDataMessage implements IMessage, Comparable<TradeLimitDataMessage>, Serializable {

    private static final long serialVersionUID = 1523549043L;

     //bean
    public TradeLimitData contents;

    public IDNamePair[] groupIDNamePairs;
    
    //zerogc array variables
    public IDNamePair[][] recycleableZeroGCgroupIDNamePairs = new IDNamePair[256][];
    
    public IDNamePair[] recycleZeroGCgroupIDNamePairsArray(int size) {
        checkArrayLength(size, recycleableZeroGCgroupIDNamePairs.length);
        if(recycleableZeroGCgroupIDNamePairs[size] == null) {
            recycleableZeroGCgroupIDNamePairs[size] = new IDNamePair[size];
            for(int i=0; i<size; i++) {
                recycleableZeroGCgroupIDNamePairs[size][i] = new IDNamePair();
            }
        }
        
        return recycleableZeroGCgroupIDNamePairs[size];
    }
    
    
    
    public IDNamePair[] userIDNamePairs;
    
    //zerogc array variables
    public IDNamePair[][] recycleableZeroGCuserIDNamePairs = new IDNamePair[256][];
    
    public IDNamePair[] recycleZeroGCuserIDNamePairsArray(int size) {
        checkArrayLength(size, recycleableZeroGCuserIDNamePairs.length);
        if(recycleableZeroGCuserIDNamePairs[size] == null) {
            recycleableZeroGCuserIDNamePairs[size] = new IDNamePair[size];
            for(int i=0; i<size; i++) {
                recycleableZeroGCuserIDNamePairs[size][i] = new IDNamePair();
            }
        }
        
        return recycleableZeroGCuserIDNamePairs[size];
    }
    
    /**
     * Rejects a negative length or one of 256 or more with IllegalArgumentException, before any
     * pool slot is touched.
     */
    private static void checkArrayLength(int size, int limit) {
        if(size < 0 || size >= limit) {
            throw new IllegalArgumentException("array length out of range: " + size);
        }
    }
    
    
    
      /**
       * This is the message identification number
       */
    public static final int ID = 64019;
    
    @Override
    public int getMsgType() { return ID; }
    
    public TradeLimitDataMessage() {}
    
     /**
      * used by the ZeroGC protocol parser to build this object
      * @param buffer
      */
    @SuppressWarnings("OverridableMethodCallInConstructor")
    protected TradeLimitDataMessage(final ZeroGCProtoByteBuffer buffer) {
        deserializeZeroGC(buffer);
    }

     /**
      * Constructor
      * @param contents
      * @param groupIDNamePairs
      * @param userIDNamePairs
      */
    private TradeLimitDataMessage( final TradeLimitData contents, final IDNamePair[] groupIDNamePairs, final IDNamePair[] userIDNamePairs ) {
        this.contents = contents;
        this.groupIDNamePairs = groupIDNamePairs;
        this.userIDNamePairs = userIDNamePairs;
    }
	
	/**
	 * Copies into existing objects, so contents and every element of both destination arrays must
	 * already exist, and each destination array must be at least as long as src's. Array lengths
	 * are left unchanged.
	 */
	public void deepCopy(final TradeLimitDataMessage src) {
		
		contents.deepCopy(src.contents);
int groupIDNamePairsSize = src.groupIDNamePairs.length;
for(int groupIDNamePairsIndx=0; groupIDNamePairsIndx<groupIDNamePairsSize; groupIDNamePairsIndx++) {
	groupIDNamePairs[groupIDNamePairsIndx].deepCopy(src.groupIDNamePairs[groupIDNamePairsIndx]);}
int userIDNamePairsSize = src.userIDNamePairs.length;
for(int userIDNamePairsIndx=0; userIDNamePairsIndx<userIDNamePairsSize; userIDNamePairsIndx++) {
	userIDNamePairs[userIDNamePairsIndx].deepCopy(src.userIDNamePairs[userIDNamePairsIndx]);}
		
	}

	@Override //overriding the object class
	public boolean equals(Object rhs) {

		if (this == rhs) {
			return true;
		}

		TradeLimitDataMessage other = null;

		try {
			other = (TradeLimitDataMessage) rhs;
		} catch (ClassCastException ex) {
		}

		if (other != null) {

			// As in TradeLimitData, a null contents on this side skips the contents check.
			if( ( (this.contents != other.contents)
			&& (contents != null) 
			&& (!this.contents.equals(other.contents)) ) ) { 
				return false; 
			}
			if(!Arrays.equals(groupIDNamePairs, other.groupIDNamePairs)) {
				return false;
			}
			
			if(!Arrays.equals(userIDNamePairs, other.userIDNamePairs)) {
				return false;
			}

			return true;
		} else {
			return false;
		}
	}

    @Override
    public int compareTo(TradeLimitDataMessage rhs) {
        
        if(rhs == null) {
            return -1;
        }

        // contents must be non-null on this side. The loops below walk this object's array lengths
        // and read rhs at the same index, so each rhs array must be at least as long as this
        // object's. Lengths never decide the result: a shorter array with an equal prefix compares
        // as 0.
        int c0 = contents.compareTo(rhs.contents);
        if(c0 != 0) {
            return c0;
        }

        for(int i=0; i<groupIDNamePairs.length; i++) {
            int c1 = groupIDNamePairs[i].compareTo(rhs.groupIDNamePairs[i]);
            if(c1 != 0) {
                return c1;
            }
        }
        
        for(int i=0; i<userIDNamePairs.length; i++) {
            int c2 = userIDNamePairs[i].compareTo(rhs.userIDNamePairs[i]);
            if(c2 != 0) {
                return c2;
            }
        }

        return 0;
    }
	
	@Override //overriding the object class
    public int hashCode() {
        
        int hash = 0;
        // contents is hashed without a null check, so it must be set before hashing; with contents
        // hashing to h and both arrays null, the result is 5*0+h = h.
        hash = 5*hash + contents.hashCode();
        
        if(groupIDNamePairs != null) {
            for(int i=0; i<groupIDNamePairs.length; i++) {
                hash = 5*hash + groupIDNamePairs[i].hashCode();
            }
        }
        
        if(userIDNamePairs != null) {
            for(int i=0; i<userIDNamePairs.length; i++) {
                hash = 5*hash + userIDNamePairs[i].hashCode();
            }
        }
        
        return hash;
    }
	
    @Override
    public void deserializeZeroGC(ZeroGCProtoByteBuffer buffer) {
 		
 		// Reuses an existing contents object, whose own identifier and pools are then recycled as
 		// well.
 		if(contents == null) {
			contents = new TradeLimitData();
		}
// The contents section comes first, then group pairs, then user pairs, matching serialize.
contents.deserializeZeroGC(buffer);int groupIDNamePairsSize = buffer.getLength();
groupIDNamePairs = recycleZeroGCgroupIDNamePairsArray(groupIDNamePairsSize);
for(int groupIDNamePairsIndx=0; groupIDNamePairsIndx<groupIDNamePairsSize; groupIDNamePairsIndx++) {
IDNamePair currentIDNamePair =groupIDNamePairs[groupIDNamePairsIndx];
currentIDNamePair.deserializeZeroGC(buffer);
}
int userIDNamePairsSize = buffer.getLength();
userIDNamePairs = recycleZeroGCuserIDNamePairsArray(userIDNamePairsSize);
for(int userIDNamePairsIndx=0; userIDNamePairsIndx<userIDNamePairsSize; userIDNamePairsIndx++) {
IDNamePair currentIDNamePair =userIDNamePairs[userIDNamePairsIndx];
currentIDNamePair.deserializeZeroGC(buffer);
}
    }
    
    @Override
    public void serialize(ZeroGCProtoByteBuffer buffer) {
        // Clearing first discards whatever the buffer already held, and the message ID is written
        // before any field.
        buffer.clear();
        buffer.initializeMessage(ID);

// A null contents is written as a freshly constructed TradeLimitData, so the layout always has a
// contents section for the reader to consume.
if(contents == null) {
	new TradeLimitData().serialize(buffer);
} else {
	contents.serialize(buffer);
}

// A null array goes out as length 0 and comes back as the pooled empty array.
if(groupIDNamePairs == null) {
	buffer.putLength(0);
} else {
	buffer.putLength(groupIDNamePairs.length);
	for(int i=0; i<groupIDNamePairs.length; i++) {
		groupIDNamePairs[i].serialize(buffer); }
}

if(userIDNamePairs == null) {
	buffer.putLength(0);
} else {
	buffer.putLength(userIDNamePairs.length);
	for(int i=0; i<userIDNamePairs.length; i++) {
		userIDNamePairs[i].serialize(buffer); }
}

        // Closes the frame opened by initializeMessage, after the last field has been written.
        buffer.finalizeMessage();
       
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        
        String pfx = "<TradeLimitDataMessage ";
        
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
        TextWriter.State state = wr.push("(", false);


        wr.newfield();
        wr.write_raw("contents=");
        // With null contents, only the "contents=" label is written.
        if (this.contents != null) {
            contents.dump(wr);
        }

        wr.newfield();
        wr.write_raw("groupIDNamePairs=");
        TextWriter.State groupIDNamePairsState = wr.push("[", false);
        if(this.groupIDNamePairs != null) {
			for (final IDNamePair item : this.groupIDNamePairs) {
				wr.newfield();
				if (item != null) {
					item.dump(wr);
				} else {
					wr.write_raw("NULL");
				}
			}
		}
		wr.pop("]", groupIDNamePairsState);

        wr.newfield();
        wr.write_raw("userIDNamePairs=");
        TextWriter.State userIDNamePairsState = wr.push("[", false);
        if(this.userIDNamePairs != null) {
			for (final IDNamePair item : this.userIDNamePairs) {
				wr.newfield();
				if (item != null) {
					item.dump(wr);
				} else {
					wr.write_raw("NULL");
				}
			}
		}
		wr.pop("]", userIDNamePairsState);


        wr.pop(")", state);
    }

}
