/*
 * Keeps the bids and asks for one market as price-to-amount maps and applies market-data entries
 * to them. A snapshot view clears both sides before its entries are applied; any other view
 * changes the existing sides entry by entry.
 */
package com.pelsalix.sample;

import com.pelsalix.api.MDElement;
import com.pelsalix.api.MDEntry;
import com.pelsalix.api.MDSource;
import com.pelsalix.api.MDUpdateAction;
import com.pelsalix.api.MFFloat;
import com.pelsalix.api.MarketView;
import com.pelsalix.api.Side;

public class LevelBook {
    /**
     * The TreeMaps use MFFloat's natural ordering, so both sides iterate from lowest to highest
     * price.
     */
    private java.util.TreeMap<MFFloat, MFFloat> _bids;
    private java.util.TreeMap<MFFloat, MFFloat> _asks;

    public LevelBook() {
        this._bids = new java.util.TreeMap<MFFloat, MFFloat>();
        this._asks = new java.util.TreeMap<MFFloat, MFFloat>();
    }

    public java.util.TreeMap<MFFloat, MFFloat> getSide(Side side) {
        // Any side other than BID gets the asks map.
        return ( side == Side.BID ? _bids : _asks );
    }
    
    public void update(MarketView marketView) {
        if (marketView.isSnapshot) {
            _bids.clear();
            _asks.clear();
        }
        update(marketView.mdEntryList);
    }

    public void update(MDEntry[] mdEntries) {
        for (MDEntry mdEntry : mdEntries) {
            update(mdEntry);
        }
    }

    public void update(MDEntry mdEntry) {
        // Only price-level entries from the market-data source are kept; every other entry is
        // skipped.
        if (mdEntry.element == MDElement.LEVEL && 
                mdEntry.source == MDSource.MARKET_DATA.get()) {
            java.util.TreeMap<MFFloat, MFFloat> side = 
                    ( mdEntry.side == Side.BID ? _bids : _asks );
            if (mdEntry.updateAction == MDUpdateAction.DELETE) {
                side.remove(mdEntry.price);
            } else {
                // Every action other than DELETE stores the amount, so NEW and CHANGE both
                // overwrite any level already at that price.
                side.put(mdEntry.price, mdEntry.amount);
            }
        }
    }
}
