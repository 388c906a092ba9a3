package com.pelsalix.api;

import java.util.HashSet;
import java.util.Set;

/**
 * Allocates 64-bit identifiers made of the session ID in the high bits and a counter in the
 * low shiftbits bits, and keeps track of the identifiers currently allocated.
 */
public class IdAllocator {

	private long sessionID;
	private int shiftbits;
	private long mask, nextID;

	private Set<Long> allocated = new HashSet<Long>();

	public IdAllocator(long sessionID, int shiftbits) {
		// The session ID is shifted once here, so allocate only needs to OR in the counter.
		this.sessionID = sessionID << shiftbits;
		this.shiftbits = shiftbits;
		this.nextID = 0;
		this.mask = 0;
    // mask has the low shiftbits bits set
		for (int i = 0; i < shiftbits; i++)
			mask = (mask << 1) | 0x1;
	}

	/**
	 * The counter part wraps around once it exceeds the mask.
	 */
	public long allocate() {
		// With session 67 (0x43) and 24 shift bits, the first ID is 0x43000000 and the next is
		// 0x43000001.
		long id = (sessionID | nextID);
		// Recorded so contains reports true until remove is called.
		allocated.add(id);
		nextID = (nextID + 1) & mask;
		return id;
	}

	public void remove(long id) {
		allocated.remove(id);
	}

	public boolean contains(long id) {
		return allocated.contains(id);
	}

  /*
  67, binary is 1000011
  */
  public static void main( String arg[] ){
    IdAllocator alloc = new IdAllocator( 67, 24);
    // Prints 43000000; the following calls print 43000001 through 43000004.
    System.out.println( Long.toHexString(alloc.allocate()));
    Long i=alloc.allocate();
    System.out.println( Long.toHexString(i));
    System.out.println( Long.toHexString(alloc.allocate())); 
    System.out.println( Long.toHexString(alloc.allocate())); 
    System.out.println( Long.toHexString(alloc.allocate())); 
    System.out.println( Boolean.toString(alloc.contains(i))); //true
    alloc.remove(i);
    
  }

}
