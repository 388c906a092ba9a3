/*
 * Carries one long, interval_ns, as a complete message of type ID 41008. serialize clears the
 * buffer, opens the message with ID, writes the long and finalizes, and deserialize reads that
 * single long back. With only one field, equals, compareTo and hashCode all reduce to interval_ns.
 * The canonical constructor is private, so callers set interval_ns after the no-arg constructor.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class HeartbeatTimerMessage implements IMessage, Comparable<HeartbeatTimerMessage>, Serializable{
    
    private static final long serialVersionUID = 1527716234;
    
    public int getMsgType(){
         return ID;
    }

    public long interval_ns;

    
    public static final int ID = 41008;
    
    public HeartbeatTimerMessage(){ }
    
    
    protected HeartbeatTimerMessage(ProtoByteBuffer buf_ ){
         deserialize(buf_) ;
    }
    
        /** canonical constructor */
    private HeartbeatTimerMessage(long interval_ns_){
        this.interval_ns = interval_ns_;
    }

    
    
    public boolean equals( Object rhs_ ) {
        if (this ==  rhs_) return true;
        HeartbeatTimerMessage other_ =  null;
        try { other_ = (HeartbeatTimerMessage)rhs_; } catch (ClassCastException ex_) { }
        if (other_ != null) {
            if (this.interval_ns !=  other_.interval_ns) return false;
            return true;
        }
        return false;
    }

    /**
     * A null argument gives -1; otherwise the result is ComparatorUtil's comparison of the two
     * intervals.
     */
    public int compareTo( HeartbeatTimerMessage rhs_) {
        if (rhs_ == null) return -1;
        int c_ = 0; 
        c_ = ComparatorUtil.compareTo(interval_ns , rhs_.interval_ns );
         if ( c_ != 0){ return c_; } 
        return 0;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The cast keeps only the low 32 bits, so 5 and 4294967301 (2^32+5) both hash to 5, though
        // equals tells them apart.
        hash = 5*hash +  (int)interval_ns ;
        return hash;
    }
    
    
        @Override
    public void deserialize( ProtoByteBuffer buf_ ){
        
        this.interval_ns  = buf_.getLong();

        
    }
    
    @Override
    public void serialize( ProtoByteBuffer buf_){
        buf_.clear();
        buf_.initializeMessage(ID);
        
        buf_.putLong(this.interval_ns );

        
        buf_.finalizeMessage();
    };

    
    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        String pfx = "<HeartbeatTimerMessage ";
        TextWriter wr = new TextWriter(buf , true, 0);
        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }
    
    protected void dump(TextWriter wr) {
        // toString wraps this in the <HeartbeatTimerMessage prefix and a closing >, so dump itself
        // writes only the parenthesised field.
        TextWriter.State state = wr.push("(", true);
    
        wr.newfield();
        wr.write_raw("interval_ns=");
        wr.write(this.interval_ns );

        wr.pop(")", state);
    }
};
