/*
 * Carries one exchange event: an ExchEventType code, the FeedMarketID it concerns and free text.
 * It is a nested part with getMsgType of -1. Its serialize writes the fields straight into the
 * caller's ProtoByteBuffer without clear, initializeMessage or finalizeMessage, and
 * EventReportMessage supplies that framing. deserialize must read back in the order serialize
 * writes: the event code byte, the two ints of FeedMarketID, then the string. equals, compareTo,
 * hashCode and toString all walk the same three fields in that order.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.ExchEventType;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class EventReport implements IMessage, Comparable<EventReport>, Serializable{
    
    private static final long serialVersionUID = 1527716234;
    
    public int getMsgType(){
         return -1;
    }

    public ExchEventType eventCode;

    public FeedMarketID fmID;

    public String eventContents;
    
    
    
    /**
     * Starts with CREDITAVAILABLE rather than null, because serialize reads eventCode.val;
     * EventReportMessage relies on this when it writes a fresh EventReport for null contents.
     */
    public EventReport(){ 
            this.eventCode = ExchEventType.CREDITAVAILABLE;
    }
    
    
    protected EventReport(ProtoByteBuffer buf_ ){
         deserialize(buf_) ;
    }
    
        /** canonical constructor */
    public EventReport(ExchEventType eventCode_, FeedMarketID fmID_,String eventContents_){
        this.eventCode = eventCode_;
        this.fmID = fmID_;
        this.eventContents = eventContents_;
    }

    
    
    /**
     * A failed cast leaves other_ null, so an argument of any other type, or null, gives false; a
     * field matches when both references are the same object or equals holds.
     */
    public boolean equals( Object rhs_ ) {
        if (this ==  rhs_) return true;
        EventReport other_ =  null;
        try { other_ = (EventReport)rhs_; } catch (ClassCastException ex_) { }
        if (other_ != null) {
            if (this.eventCode !=  other_.eventCode &&
                this.eventCode !=  null && !this.eventCode.equals(other_.eventCode)) return false;
            if (this.fmID !=  other_.fmID &&
                this.fmID !=  null && !this.fmID.equals(other_.fmID)) return false;
            if (this.eventContents !=  other_.eventContents &&
                this.eventContents !=  null && !this.eventContents.equals(other_.eventContents)) return false;
            return true;
        }
        return false;
    }

    /**
     * Orders by event code, then feed/market, then text, returning at the first nonzero result; it
     * dereferences each field, so all three must be non-null here, and eventCode and fmID must be
     * non-null in hashCode.
     */
    public int compareTo( EventReport rhs_) {
        if (rhs_ == null) return -1;
        int c_ = 0; 
        c_ = eventCode.compareTo(rhs_.eventCode);
         if ( c_ != 0){ return c_; } 
        c_ = fmID.compareTo(rhs_.fmID);
         if ( c_ != 0){ return c_; } 
        c_ = eventContents.compareTo(rhs_.eventContents);
         if ( c_ != 0){ return c_; } 
        return 0;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash = 5*hash +  eventCode.hashCode();
        hash = 5*hash +  fmID.hashCode();
        if (eventContents !=  null){ hash = 5*hash + eventContents.hashCode(); }
        return hash;
    }
    
    
        @Override
    public void deserialize( ProtoByteBuffer buf_ ){
        
                
            this.eventCode = ExchEventType.get(buf_.getByte());

        
        
                
            this.fmID = new FeedMarketID();
            this.fmID.deserialize(buf_);

        
        this.eventContents = buf_.getString();

        
    }
    
    @Override
    public void serialize( ProtoByteBuffer buf_){

        
        buf_.putByte(this.eventCode.val);

        
        // A null fmID is written as a default FeedMarketID with both ints 0, so it reads back as a
        // non-null ID holding zeros rather than as null.
        if (null == this.fmID){
            new FeedMarketID().serialize(buf_);
        } else { 
            this.fmID.serialize(buf_);
        } 

        
        buf_.putString(this.eventContents);

        
    };

    
    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        String pfx = "<EventReport ";
        TextWriter wr = new TextWriter(buf , true, 0);
        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }
    
    protected void dump(TextWriter wr) {
        TextWriter.State state = wr.push("(", false);
    
        wr.newfield();
        wr.write_raw("eventCode=");
        wr.write_raw(this.eventCode.toString());
        wr.newfield();
        wr.write_raw("fmID=");
        if (fmID != null) fmID.dump(wr);
        wr.newfield();
        wr.write_raw("eventContents=");
        wr.write(this.eventContents);

        wr.pop(")", state);
    }
};
