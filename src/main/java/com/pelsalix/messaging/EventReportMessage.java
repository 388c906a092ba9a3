/*
 * Wraps an EventReport with a sequence number as a complete message of type ID 61638. serialize
 * resets the buffer, starts the message with ID, writes sequenceID and then the nested
 * EventReport's fields, and finalizes. deserialize reads the same two parts in that order and
 * never reads the ID itself. The canonical constructor is private, so other classes build one with
 * the no-arg constructor and set the public fields.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class EventReportMessage implements IMessage, Comparable<EventReportMessage>, Serializable{
    
    private static final long serialVersionUID = 1527716234;
    
    public int getMsgType(){
         return ID;
    }

    public int sequenceID;

    public EventReport contents;
    
    
    public static final int ID = 61638;
    
    public EventReportMessage(){ }
    
    
    protected EventReportMessage(ProtoByteBuffer buf_ ){
         deserialize(buf_) ;
    }
    
        /** canonical constructor */
    private EventReportMessage(int sequenceID_, EventReport contents_){
        this.sequenceID = sequenceID_;
        this.contents = contents_;
    }

    
    
    public boolean equals( Object rhs_ ) {
        if (this ==  rhs_) return true;
        EventReportMessage other_ =  null;
        try { other_ = (EventReportMessage)rhs_; } catch (ClassCastException ex_) { }
        if (other_ != null) {
            if (this.sequenceID !=  other_.sequenceID) return false;
            if (this.contents !=  other_.contents &&
                this.contents !=  null && !this.contents.equals(other_.contents)) return false;
            return true;
        }
        return false;
    }

    /**
     * The sequence number decides first; contents.compareTo is reached only on a tie and needs
     * contents non-null, as does hashCode.
     */
    public int compareTo( EventReportMessage rhs_) {
        if (rhs_ == null) return -1;
        int c_ = 0; 
        c_ = ComparatorUtil.compareTo(sequenceID , rhs_.sequenceID );
         if ( c_ != 0){ return c_; } 
        c_ = contents.compareTo(rhs_.contents);
         if ( c_ != 0){ return c_; } 
        return 0;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // With sequenceID 2 and a contents hash of 10 this gives 5*0+2 = 2, then 5*2+10 = 20.
        hash = 5*hash +  sequenceID ;
        hash = 5*hash +  contents.hashCode();
        return hash;
    }
    
    
        @Override
    public void deserialize( ProtoByteBuffer buf_ ){
        
        this.sequenceID  = buf_.getInt();

        
                
            this.contents = new EventReport();
            this.contents.deserialize(buf_);

        
    }
    
    @Override
    public void serialize( ProtoByteBuffer buf_){
        // Reset and header come first; the nested EventReport adds no framing of its own, so its
        // fields must be written between initializeMessage and finalizeMessage.
        buf_.clear();
        buf_.initializeMessage(ID);
        
        buf_.putInt(this.sequenceID );

        
        // Null contents goes out as a default EventReport (CREDITAVAILABLE, zero feed and market
        // IDs, null text), and deserialize always builds a non-null report from it.
        if (null == this.contents){
            new EventReport().serialize(buf_);
        } else { 
            this.contents.serialize(buf_);
        } 

        
        buf_.finalizeMessage();
    };

    
    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        String pfx = "<EventReportMessage ";
        TextWriter wr = new TextWriter(buf , true, 0);
        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }
    
    protected void dump(TextWriter wr) {
        TextWriter.State state = wr.push("(", false);
    
        wr.newfield();
        wr.write_raw("sequenceID=");
        wr.write(this.sequenceID );
        wr.newfield();
        wr.write_raw("contents=");
        if (contents != null) contents.dump(wr);

        wr.pop(")", state);
    }
};
