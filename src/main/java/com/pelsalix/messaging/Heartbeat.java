/*
 * Reports a server time and the list of active feeds, as a nested part (getMsgType -1) that
 * HeartbeatMessage frames. On the wire the long comes first, then a length from putLength followed
 * by that many ints. deserialize sizes the array from that length before reading the ints. equals,
 * compareTo and hashCode treat the array element by element, not by reference.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;
import java.util.Arrays;

public final class Heartbeat implements IMessage, Comparable<Heartbeat>, Serializable{
    
    private static final long serialVersionUID = 1527716234;
    
    public int getMsgType(){
         return -1;
    }

    public long timeApiServer;

    public int[] activeFeeds;

    
    
    public Heartbeat(){ 
    }
    
    
    protected Heartbeat(ProtoByteBuffer buf_ ){
         deserialize(buf_) ;
    }
    
        /** canonical constructor */
    public Heartbeat(long timeApiServer_, int[] activeFeeds_){
        this.timeApiServer = timeApiServer_;
        this.activeFeeds = activeFeeds_;
    }

    
    
    public boolean equals( Object rhs_ ) {
        if (this ==  rhs_) return true;
        Heartbeat other_ =  null;
        try { other_ = (Heartbeat)rhs_; } catch (ClassCastException ex_) { }
        if (other_ != null) {
            if (this.timeApiServer !=  other_.timeApiServer) return false;
            // Arrays.equals matches element by element; two null arrays match, but a null array
            // and an empty one do not.
            if (!Arrays.equals(activeFeeds,other_.activeFeeds)) return false;
            return true;
        }
        return false;
    }

    public int compareTo( Heartbeat rhs_) {
        if (rhs_ == null) return -1;
        int c_ = 0; 
        c_ = ComparatorUtil.compareTo(timeApiServer , rhs_.timeApiServer );
         if ( c_ != 0){ return c_; } 
        // The same array, or two nulls, count as equal, and a null array sorts before any non-null
        // one. Otherwise the first differing element decides, and if one array is a prefix of the
        // other, as [1,2] is of [1,2,0], the lengths decide.
        if (activeFeeds == rhs_.activeFeeds) return 0;
        if (activeFeeds == null) return -1;
        if (rhs_.activeFeeds == null) return 1;
        int n_ = Math.min(activeFeeds.length, rhs_.activeFeeds.length);
        for (int i=0; i<n_; i++){
            c_ = ComparatorUtil.compareTo(activeFeeds[i],rhs_.activeFeeds[i]);
             if ( c_ != 0){ return c_; } 
        }
        return ComparatorUtil.compareTo(activeFeeds.length, rhs_.activeFeeds.length);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Example: time 10 and feeds [1,2] give 10, then 5*10+1 = 51, then 5*51+2 = 257; a null
        // array adds nothing, just like an empty one.
        hash = 5*hash +  (int)timeApiServer ;
        if (activeFeeds !=  null){ 
            for (int i=0; i<activeFeeds.length; i++){ 
                hash = 5*hash + activeFeeds[i];
            }
        }
        return hash;
    }
    
    
        @Override
    public void deserialize( ProtoByteBuffer buf_ ){
        
        this.timeApiServer  = buf_.getLong();

        
        int activeFeedsSize = buf_.getLength();
        this.activeFeeds = new int[activeFeedsSize];
        for (int activeFeedsIndx=0; activeFeedsIndx<activeFeedsSize; activeFeedsIndx++){
            this.activeFeeds[activeFeedsIndx] = buf_.getInt();
        }
        
    }
    
    @Override
    public void serialize( ProtoByteBuffer buf_){

        
        buf_.putLong(this.timeApiServer );

        
        // A null array goes out as length 0, so it reads back as an empty array rather than null.
        if (null == this.activeFeeds){
            buf_.putLength(0);
        } else {
            buf_.putLength(this.activeFeeds.length);
            for (int i=0; i < this.activeFeeds.length; i++){
                buf_.putInt(this.activeFeeds[i] );
            }
        }

        
    };

    
    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        String pfx = "<Heartbeat ";
        TextWriter wr = new TextWriter(buf , true, 0);
        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }
    
    protected void dump(TextWriter wr) {
        TextWriter.State state = wr.push("(", false);
    
        wr.newfield();
        wr.write_raw("timeApiServer=");
        wr.write(this.timeApiServer );
        wr.newfield();
        wr.write_raw("activeFeeds=");
        // The feeds print inside square brackets as their own nested group within the parentheses,
        // one field per element.
        TextWriter.State array_state_ = wr.push("[", false);
        if (this.activeFeeds != null)
        for (int s: this.activeFeeds){
            wr.newfield();
            wr.write(s );
        }
        wr.pop("]",array_state_);

        wr.pop(")", state);
    }
};
