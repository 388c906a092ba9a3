/*
 * Keeps one LevelBook per market, indexed directly by market ID, and routes each market view to
 * the book of its market.
 */
package com.pelsalix.sample;

import com.pelsalix.api.MarketView;

public class ECNBook {
    private LevelBook[] _books;

    public ECNBook(int numMkts) {
        // Only 1 to 63 markets are accepted, and slot 0 is left empty so that IDs start at 1; for
        // example, numMkts 3 gives an array of 4 with books in slots 1 to 3.
        this._books = (0 < numMkts && numMkts < 64 ? new LevelBook[numMkts+1] : null);
        for (int i = 0; _books != null && i < numMkts; i++) {
            this._books[i+1] = new LevelBook();
        }
    }

    public LevelBook getMarket(int marketID) {
        // IDs outside 1 to length-1 return null; with 3 markets, both 0 and 4 do.
        return (0 < marketID && marketID < _books.length ? _books[marketID] : null);
    }
    
    public void update(MarketView marketView) {
        // Only the entry list is passed on, so this path applies entries one by one without
        // looking at the view's snapshot flag.
        _books[marketView.fmID.marketID].update(marketView.mdEntryList);
    }
}
