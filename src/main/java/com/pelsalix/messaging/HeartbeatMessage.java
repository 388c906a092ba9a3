/*
 * Frames a Heartbeat plus a feed sequence number as a complete message of type ID 40981. serialize
 * clears the buffer, opens the message with ID, writes the nested Heartbeat fields and then
 * feedSeqID, and finalizes. deserialize reads the heartbeat first and the int after it, so the
 * order is fixed on both sides. The canonical constructor is private, so callers set the public
 * fields after the no-arg constructor.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class HeartbeatMessage implements IMessage, Comparable<HeartbeatMessage>, Serializable{
    
    private static final long serialVersionUID = 1527716234;
    
    public int getMsgType(){
         return ID;
    }

    public Heartbeat contents;

    public int feedSeqID;

    
    public static final int ID = 40981;
    
    public HeartbeatMessage(){ }
    
    
    protected HeartbeatMessage(ProtoByteBuffer buf_ ){
         deserialize(buf_) ;
    }
    
        /** canonical constructor */
    private HeartbeatMessage( Heartbeat contents_, int feedSeqID_){
        this.contents = contents_;
        this.feedSeqID = feedSeqID_;
    }

    
    
    public boolean equals( Object rhs_ ) {
        if (this ==  rhs_) return true;
        HeartbeatMessage other_ =  null;
        try { other_ = (HeartbeatMessage)rhs_; } catch (ClassCastException ex_) { }
        if (other_ != null) {
            if (this.contents !=  other_.contents &&
                this.contents !=  null && !this.contents.equals(other_.contents)) return false;
            if (this.feedSeqID !=  other_.feedSeqID) return false;
            return true;
        }
        return false;
    }

    /**
     * Heartbeat order decides before feedSeqID; contents must be non-null here and in hashCode,
     * since both call into it.
     */
    public int compareTo( HeartbeatMessage rhs_) {
        if (rhs_ == null) return -1;
        int c_ = 0; 
        c_ = contents.compareTo(rhs_.contents);
         if ( c_ != 0){ return c_; } 
        c_ = ComparatorUtil.compareTo(feedSeqID , rhs_.feedSeqID );
         if ( c_ != 0){ return c_; } 
        return 0;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A contents hash of 257 and feedSeqID 4 give 257, then 5*257+4 = 1289.
        hash = 5*hash +  contents.hashCode();
        hash = 5*hash +  feedSeqID ;
        return hash;
    }
    
    
        @Override
    public void deserialize( ProtoByteBuffer buf_ ){
        
                
            // A new Heartbeat is built on every call, so deserializing into a reused message
            // replaces the old contents rather than updating them.
            this.contents = new Heartbeat();
            this.contents.deserialize(buf_);

        
        this.feedSeqID  = buf_.getInt();

        
    }
    
    @Override
    public void serialize( ProtoByteBuffer buf_){
        buf_.clear();
        buf_.initializeMessage(ID);
        
        // Null contents goes out as an empty Heartbeat (time 0, zero feeds) and reads back as that
        // object, not as null.
        if (null == this.contents){
            new Heartbeat().serialize(buf_);
        } else { 
            this.contents.serialize(buf_);
        } 

        
        buf_.putInt(this.feedSeqID );

        
        buf_.finalizeMessage();
    };

    
    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        String pfx = "<HeartbeatMessage ";
        TextWriter wr = new TextWriter(buf , true, 0);
        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }
    
    protected void dump(TextWriter wr) {
        TextWriter.State state = wr.push("(", false);
    
        wr.newfield();
        wr.write_raw("contents=");
        if (contents != null) contents.dump(wr);
        wr.newfield();
        wr.write_raw("feedSeqID=");
        wr.write(this.feedSeqID );

        wr.pop(")", state);
    }
};
