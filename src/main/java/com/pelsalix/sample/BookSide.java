/*
 * Holds one side of an order book in two maps: price levels, keyed and ordered by the comparator
 * given to the constructor, and aggregate entries, keyed by their element type. update sends each
 * market-data entry to one map or the other according to its element, and best and worst read the
 * two ends of the ordered map. The ordered map is wrapped for synchronized access, while the
 * element map is a plain HashMap.
 */
package com.pelsalix.sample;

import com.pelsalix.api.MDElement;
import com.pelsalix.api.MDEntry;
import com.pelsalix.api.MFFloat;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.logging.Logger;

public class BookSide {
    /**
     * firstKey is whatever the comparator sorts first; code that iterates the map returned by
     * getPure must synchronize on it, as with any synchronizedSortedMap.
     */
    private SortedMap<MFFloat, Level> _pureEntries;
    /**
     * Holds at most one Level per element type; a later update for the same element replaces the
     * earlier one.
     */
    private Map<MDElement, Level> _structEntries;

    static Logger log = Logger.getLogger("com.pelsalix.api");
    
    public BookSide(Comparator comparator) {
        this._pureEntries = Collections.synchronizedSortedMap(
                new TreeMap<MFFloat, Level>(comparator));
        this._structEntries = new HashMap<MDElement, Level>();
    }
    
    public void clear() {
        synchronized(_pureEntries) {
            _pureEntries.clear();
        }
        _structEntries.clear();
    }
    
    public SortedMap<MFFloat, Level> getPure() {
        return _pureEntries;
    }

    public Map<MDElement, Level> getStructured() {
        return _structEntries;
    }

    public Level best() {
        Level ret = null;
        // The emptiness check and firstKey run under one lock, so no other thread can empty the
        // map between them and make firstKey throw NoSuchElementException.
        synchronized(_pureEntries) {
            if (! _pureEntries.isEmpty()) {
                MFFloat bestKey = _pureEntries.firstKey();
                ret = _pureEntries.get(bestKey);
            }
        }
        return ret;
    }
    
    public Level worst() {
        Level ret = null;
        synchronized(_pureEntries) {
            if (! _pureEntries.isEmpty()) {
                MFFloat worstKey = _pureEntries.lastKey();
                ret = _pureEntries.get(worstKey);
            }
        }
        return ret;
    }

    public boolean isEmpty() {
        return _pureEntries.isEmpty();
    }
    
    public int size() {
        return _pureEntries.size();
    }

    public void update(MDEntry mdEntry) {
        Level ret;

        switch(mdEntry.element) {
        case EXCHANGE_BEST:
        case LOCAL_BEST:
        case AMOUNT_CONS:
        case SPREAD_CONS:
            // Aggregate elements overwrite whatever was stored for that element; an element type
            // with no case here is ignored.
            _structEntries.put(mdEntry.element, new Level(mdEntry.price, mdEntry.amount, mdEntry.components));
            break;
        case LEVEL:
            switch (mdEntry.updateAction) {
            case NEW:
                ret = _pureEntries.put(mdEntry.price, new Level(mdEntry.price, mdEntry.amount, mdEntry.components));
                // A non-null previous value means a level at this price already existed and has
                // just been replaced; this is logged, but the new level stays.
                if (ret != null) {
                    log.severe("NEW entry with the same price as an existing entry in the book");
                }
                break;
            case DELETE:
                ret = _pureEntries.remove(mdEntry.price);
                if (ret == null) {
                    log.severe("DELETE entry which is not in the book");
                }
                break;
            case CHANGE:
                // CHANGE stores the level whether or not one existed at that price, so it also
                // works as an insert.
                ret = _pureEntries.put(mdEntry.price, new Level(mdEntry.price, mdEntry.amount, mdEntry.components));
                break;
            }
            break;
        }
     }
}
