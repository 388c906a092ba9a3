/*
 * Identifies a market on a feed as two ints and is used as a nested part (getMsgType -1) inside
 * EventReport. serialize appends marketID and then feedID with no framing, and deserialize reads
 * them back in that order. equals, compareTo and hashCode use the same pair, market first.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class FeedMarketID implements IMessage, Comparable<FeedMarketID>, Serializable{
    
    private static final long serialVersionUID = 1527716234;
    
    public int getMsgType(){
         return -1;
    }

    public int marketID;

    public int feedID;

    
    
    /**
     * Leaves both ints at 0; EventReport writes such an instance when its fmID is null.
     */
    public FeedMarketID(){ 
    }
    
    
    protected FeedMarketID(ProtoByteBuffer buf_ ){
         deserialize(buf_) ;
    }
    
        /** canonical constructor */
    public FeedMarketID(int marketID_, int feedID_){
        this.marketID = marketID_;
        this.feedID = feedID_;
    }

    
    
    public boolean equals( Object rhs_ ) {
        if (this ==  rhs_) return true;
        FeedMarketID other_ =  null;
        try { other_ = (FeedMarketID)rhs_; } catch (ClassCastException ex_) { }
        if (other_ != null) {
            if (this.marketID !=  other_.marketID) return false;
            if (this.feedID !=  other_.feedID) return false;
            return true;
        }
        return false;
    }

    /**
     * Market ID decides first and feed ID breaks ties; a null argument gives -1.
     */
    public int compareTo( FeedMarketID rhs_) {
        if (rhs_ == null) return -1;
        int c_ = 0; 
        c_ = ComparatorUtil.compareTo(marketID , rhs_.marketID );
         if ( c_ != 0){ return c_; } 
        c_ = ComparatorUtil.compareTo(feedID , rhs_.feedID );
         if ( c_ != 0){ return c_; } 
        return 0;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // For marketID 3 and feedID 7: 5*0+3 = 3, then 5*3+7 = 22; swapping them gives 5*7+3 = 38,
        // so field order matters to the hash.
        hash = 5*hash +  marketID ;
        hash = 5*hash +  feedID ;
        return hash;
    }
    
    
        @Override
    public void deserialize( ProtoByteBuffer buf_ ){
        
        this.marketID  = buf_.getInt();

        
        this.feedID  = buf_.getInt();

        
    }
    
    @Override
    public void serialize( ProtoByteBuffer buf_){

        
        buf_.putInt(this.marketID );

        
        buf_.putInt(this.feedID );

        
    };

    
    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        String pfx = "<FeedMarketID ";
        TextWriter wr = new TextWriter(buf , true, 0);
        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }
    
    /**
     * Writes marketID= and feedID= between parentheses; EventReport calls this directly so the ID
     * appears inline in its own text.
     */
    protected void dump(TextWriter wr) {
        TextWriter.State state = wr.push("(", true);
    
        wr.newfield();
        wr.write_raw("marketID=");
        wr.write(this.marketID );
        wr.newfield();
        wr.write_raw("feedID=");
        wr.write(this.feedID );

        wr.pop(")", state);
    }
};
