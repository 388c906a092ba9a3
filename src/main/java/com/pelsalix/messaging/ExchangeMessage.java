/*
 * Holds one raw exchange payload with its arrival time, feed number, connection byte and
 * continuation byte, sent as a complete message of type ID 53296. serialize clears the buffer and
 * opens the message with ID. It then writes long, int, byte, byte and string in that order and
 * finalizes. deserialize reads the same sequence, so the two lists must change together. The
 * canonical constructor is private, so callers fill the public fields after the no-arg
 * constructor.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class ExchangeMessage implements IMessage, Comparable<ExchangeMessage>, Serializable{
    
    private static final long serialVersionUID = 1527716234;
    
    public int getMsgType(){
         return ID;
    }

    public long timeArrival;

    public int feedID;

    public byte connection;

    public byte continuation;

    public String contents;
    
    
    public static final int ID = 53296;
    
    public ExchangeMessage(){ }
    
    
    protected ExchangeMessage(ProtoByteBuffer buf_ ){
         deserialize(buf_) ;
    }
    
        /** canonical constructor */
    private ExchangeMessage(long timeArrival_, int feedID_, byte connection_, byte continuation_,String contents_){
        this.timeArrival = timeArrival_;
        this.feedID = feedID_;
        this.connection = connection_;
        this.continuation = continuation_;
        this.contents = contents_;
    }

    
    
    /**
     * Primitive fields compare by value; contents matches when both references are the same or
     * equals holds, and any non-ExchangeMessage argument gives false through the caught cast.
     */
    public boolean equals( Object rhs_ ) {
        if (this ==  rhs_) return true;
        ExchangeMessage other_ =  null;
        try { other_ = (ExchangeMessage)rhs_; } catch (ClassCastException ex_) { }
        if (other_ != null) {
            if (this.timeArrival !=  other_.timeArrival) return false;
            if (this.feedID !=  other_.feedID) return false;
            if (this.connection !=  other_.connection) return false;
            if (this.continuation !=  other_.continuation) return false;
            if (this.contents !=  other_.contents &&
                this.contents !=  null && !this.contents.equals(other_.contents)) return false;
            return true;
        }
        return false;
    }

    /**
     * Ordering is by arrival time first, then feed, connection and continuation; contents decides
     * only when all four tie, and it must then be non-null.
     */
    public int compareTo( ExchangeMessage rhs_) {
        if (rhs_ == null) return -1;
        int c_ = 0; 
        c_ = ComparatorUtil.compareTo(timeArrival , rhs_.timeArrival );
         if ( c_ != 0){ return c_; } 
        c_ = ComparatorUtil.compareTo(feedID , rhs_.feedID );
         if ( c_ != 0){ return c_; } 
        c_ = ComparatorUtil.compareTo(connection , rhs_.connection );
         if ( c_ != 0){ return c_; } 
        c_ = ComparatorUtil.compareTo(continuation , rhs_.continuation );
         if ( c_ != 0){ return c_; } 
        c_ = contents.compareTo(rhs_.contents);
         if ( c_ != 0){ return c_; } 
        return 0;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The cast keeps only the low 32 bits of timeArrival, and the byte fields are added
        // sign-extended. Example: time 1, feed 2, connection 3 and continuation 4 give 1, 7, 38
        // and then 194 before contents is mixed in.
        hash = 5*hash +  (int)timeArrival ;
        hash = 5*hash +  feedID ;
        hash = 5*hash +  connection ;
        hash = 5*hash +  continuation ;
        if (contents !=  null){ hash = 5*hash + contents.hashCode(); }
        return hash;
    }
    
    
        @Override
    public void deserialize( ProtoByteBuffer buf_ ){
        
        // These reads mirror the writes in serialize one for one; a new field has to go in at the
        // same position in both methods.
        this.timeArrival  = buf_.getLong();

        
        this.feedID  = buf_.getInt();

        
        this.connection  = buf_.getByte();

        
        this.continuation  = buf_.getByte();

        
        this.contents = buf_.getString();

        
    }
    
    @Override
    public void serialize( ProtoByteBuffer buf_){
        buf_.clear();
        buf_.initializeMessage(ID);
        
        buf_.putLong(this.timeArrival );

        
        buf_.putInt(this.feedID );

        
        buf_.putByte(this.connection );

        
        buf_.putByte(this.continuation );

        
        buf_.putString(this.contents);

        
        buf_.finalizeMessage();
    };

    
    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        String pfx = "<ExchangeMessage ";
        TextWriter wr = new TextWriter(buf , true, 0);
        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }
    
    protected void dump(TextWriter wr) {
        TextWriter.State state = wr.push("(", true);
    
        wr.newfield();
        wr.write_raw("timeArrival=");
        wr.write(this.timeArrival );
        wr.newfield();
        wr.write_raw("feedID=");
        wr.write(this.feedID );
        wr.newfield();
        wr.write_raw("connection=");
        wr.write(this.connection );
        wr.newfield();
        wr.write_raw("continuation=");
        wr.write(this.continuation );
        wr.newfield();
        wr.write_raw("contents=");
        wr.write(this.contents);

        wr.pop(")", state);
    }
};
