package com.pelsalix.zerogc.api;

import java.util.ArrayList;

public class OrderIdMapEntryPool {
    //Initial number of pooled entries
    public final int DEFAULT_SIZE = 2048; //2K entries

    /**
     * objectPool keeps a reference to every entry ever created; only freeList changes on borrow
     * and giveBack.
     */
    private final ArrayList<OrderIdMapEntry> objectPool = new ArrayList<OrderIdMapEntry>(DEFAULT_SIZE);
    private final ArrayList<OrderIdMapEntry> freeList = new ArrayList<OrderIdMapEntry>(DEFAULT_SIZE);

    public OrderIdMapEntryPool() {
        //pre-populate the pool
        for (int i = 0; i < DEFAULT_SIZE; i++) {
            addEntry();
        }
    }

    private void addEntry() {
        OrderIdMapEntry e = new OrderIdMapEntry();
        objectPool.add(e);
        freeList.add(e);
    }

    /**
     * <h2> borrow </h2>
     * removes the first entry from available entries and passes it back to the user;
     * a new entry is created if none is available.
     * borrow entry is {@link OrderIdMapEntry#clear()}'ed before returning
     * @return borrowed and cleared {@link OrderIdMapEntry} object 
     */
    public OrderIdMapEntry borrow() {
        // When the pool is empty it grows by one entry per call, and each new entry is added to
        // objectPool as well.
        if (freeList.isEmpty()) {
            //grow the pool when exhausted
            addEntry();
        }
        // Removing index 0 shifts the whole list, so this costs O(n) in the free count.
        OrderIdMapEntry e = freeList.remove(0);
        // Cleared when lent out rather than when returned, so returned entries keep their old data
        // until reused.
        e.clear();
        return e;
    }

    /**
     * <h2> giveback </h2>
     * &nbsp;unused entry added to available entries
     * @param borrowedEntry {@link OrderIdMapEntry} unused entry
     */
    public void giveBack(OrderIdMapEntry borrowedEntry) {
        //Entry is given back to the pool so make it first element in the list
        freeList.add(0, borrowedEntry);
    }
}
