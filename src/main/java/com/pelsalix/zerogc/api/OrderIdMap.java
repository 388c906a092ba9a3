package com.pelsalix.zerogc.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 
 * Simple map with {@link MFString} as keys and {@code long} values, i.e. orderId.
 * It is implemented as an ArrayList of entries kept sorted by clOrdID and accessed with binarySearch.
 * 
 */
public class OrderIdMap {

    //Pooling entries for reduced GC impact 
    private OrderIdMapEntryPool oidPool = new OrderIdMapEntryPool();

    /**
     * Entries sorted by clOrdID, searched with a binary search
     */
    private ArrayList<OrderIdMapEntry> activeOrders = new ArrayList<OrderIdMapEntry>(2048);

    //For use with the above binarySearch
    private Comparator clOrdIDComparator = new ClOrdIDComparator();

    OrderIdMap() {}

    //Returns the value to which the specified key is mapped, or 0 if this map contains no mapping for the key.
    public long get(MFString clOrdID) {
        // Binary search works only because every insert keeps activeOrders sorted by clOrdID; a
        // direct add would break it.
        int index = Collections.binarySearch(activeOrders, clOrdID, clOrdIDComparator);
        boolean entryFound = index >= 0;
        if (entryFound) {
            return activeOrders.get(index).orderId;
        }
        // 0 means the key is absent, so an orderID of 0 cannot be told apart from a missing key;
        // use containsKey to check.
        return 0;
    }

    //Associates the specified value with the specified key in this map.
    public void put(MFString clOrdID, long orderID) {
        int index = Collections.binarySearch(activeOrders, clOrdID, clOrdIDComparator);
        boolean entryAlreadyPresent = index >= 0;
        if (entryAlreadyPresent) {
            //if key already exists then just replace value
            activeOrders.get(index).orderId = orderID;
        } else {
            //else create a new Entry, copy the values, and add *to the correct place*
            OrderIdMapEntry newEntry = oidPool.borrow();
            // The key is copied into the pooled entry, so the caller may reuse its MFString
            // afterwards.
            newEntry.clOrdID.deepCopy(clOrdID);
            newEntry.orderId = orderID;
            //binarySearch returns (-(insertion point) - 1) when the key is not contained in the list,
            //so negating "- index - 1" gives the point at which the key has to be inserted
            int insertionIndex = -index - 1;
            // Inserting in the middle shifts the later elements, so this costs O(n) per insertion.
            activeOrders.add(insertionIndex, newEntry);
        }
    }

    /**
    * Returns true if this map contains a mapping for the specified key.
    */
    public boolean containsKey(MFString clOrdID) {
        int index = Collections.binarySearch(activeOrders, clOrdID, clOrdIDComparator);
        boolean entryFound = index >= 0;
        if (entryFound) {
            return true;
        } else {
            return false;
        }
    }

    //Removes the mapping for this key from this map if present.
    public void remove(MFString clOrdID) {
        int index = Collections.binarySearch(activeOrders, clOrdID, clOrdIDComparator);
        boolean entryNotPresent = index < 0;
        if (entryNotPresent) {
            return ;
        }
        // The entry goes back to the pool and will be cleared and reused by the next borrow, so no
        // reference to it may be kept.
        OrderIdMapEntry removedEntry = activeOrders.remove(index);
        //return Pool entry back to Pool
        oidPool.giveBack(removedEntry);
    }

    /**
     * Maps the new clOrdID to the orderID and remembers the clOrdID it replaces
     */
    void putWithReferenceToPrevious(MFString newClOrdID, MFString existingClOrdID, long orderID) {
        // The key is copied after the entry is placed; a new entry's cleared clOrdID stays at the
        // insertion point until then, so no other search may run in between.
        int index = Collections.binarySearch(activeOrders, newClOrdID, clOrdIDComparator);
        boolean entryFound = index >= 0;
        OrderIdMapEntry entry;
        if (entryFound) {
            //if key already exists then just replace value
            entry = activeOrders.get(index);
        } else {
            //Borrow an instance and Insert to correct position  
            entry = oidPool.borrow();
            int insertionIndex = -index - 1;
            activeOrders.add(insertionIndex, entry);
        }
        entry.clOrdID.deepCopy(newClOrdID);
        // Leaving previousClOrdID non-empty marks the entry as a modification for
        // removeOnlyIfIsModificationEntry.
        entry.previousClOrdID.deepCopy(existingClOrdID);
        entry.orderId = orderID;
    }

    /**
     * After a modification is confirmed, drops the mapping for the replaced clOrdID and clears the
     * link to it.
     */
    void removePreviousEntry(MFString clOrdID) {
        //remove the entry referenced by the previous clOrdID and then RESET the field
        int index = Collections.binarySearch(activeOrders, clOrdID, clOrdIDComparator);
        boolean entryFound = index >= 0;
        if (entryFound) {
            OrderIdMapEntry entry = activeOrders.get(index);
            // The field initializer makes this non-null; an empty previous key simply finds
            // nothing to remove.
            MFString otherClOrdId = entry.previousClOrdID;
            if (otherClOrdId != null) {
                remove(otherClOrdId);
            }
            // Resetting it turns the entry back into a plain entry, so
            // removeOnlyIfIsModificationEntry will leave it in place.
            entry.previousClOrdID.reset();
        }
    }

    /**
     * Removes only entries that still hold a previous clOrdID; plain entries stay.
     */
    void removeOnlyIfIsModificationEntry(MFString clOrdID) {
        //remove only if the entry contains a previousClOrdId i.e. the entry is a modification one, else do nothing
        int index = Collections.binarySearch(activeOrders, clOrdID, clOrdIDComparator);
        boolean entryFound = index >= 0;
        if (entryFound) {
            OrderIdMapEntry entry = activeOrders.get(index);
            if (entry.isModificationEntry()) {
                OrderIdMapEntry removedEntry = activeOrders.remove(index);
                //return Pool entry back to Pool
                oidPool.giveBack(removedEntry);
            }
        }
    }
    
}
