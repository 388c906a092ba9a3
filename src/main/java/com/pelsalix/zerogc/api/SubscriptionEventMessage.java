/*
 * Frames a SubscriptionEvent with an int sessionID and a long timestamp as a complete message of
 * type ID on a ZeroGCProtoByteBuffer. serialize clears the buffer, starts the message with ID,
 * writes the embedded event, then sessionID and timestamp, and closes with finalizeMessage.
 * deserializeZeroGC starts reading at the embedded event and then reads the int and the long in
 * that same order. Because SubscriptionEvent.serialize writes the embedded part, its field order
 * is part of this message's layout.
 */
package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;

final class SubscriptionEventMessage implements IMessage,java.lang.Comparable<SubscriptionEventMessage>,java.io.Serializable {

	
	private static final long serialVersionUID = 1523549043L; 


	
	/**
	 * getMsgType returns this value, and initializeMessage writes it at the start of every
	 * serialized message.
	 */
	public final static int ID = 64007;
	

	
	public SubscriptionEvent contents;
	

	
	public int sessionID;
	

	
	public long timestamp;
	

	
	public SubscriptionEventMessage() {
	}
	/**
	 * Reads all fields from the buffer at its current position; contents is still null here, so a
	 * new SubscriptionEvent is allocated.
	 */
	protected SubscriptionEventMessage(ZeroGCProtoByteBuffer buffer) {
		deserializeZeroGC(buffer);
	}
	private SubscriptionEventMessage(

		SubscriptionEvent contents
		 , 

		int sessionID
		 , 

		long timestamp
		 ) {
		this.contents = contents;
		this.sessionID = sessionID;
		this.timestamp = timestamp;
	}
	
/**
 * Copies into the existing contents object, so contents must be non-null on this side; the two
 * primitives are simply assigned.
 */
public void deepCopy(SubscriptionEventMessage src) {
	

	

	
		contents.deepCopy(src.contents);
		

	
		sessionID = src.sessionID; 
		

	
		timestamp = src.timestamp; 
		

}
	
	@Override
	public boolean equals(Object rhs) {
        
		if (this == rhs) {
            return true;
        }
        
		SubscriptionEventMessage _r = null;
        
		// A failed cast leaves _r null, so null or another type yields false.
		try {
			_r = (SubscriptionEventMessage) rhs; 
        } 
		catch (ClassCastException ex) {
        }
		
		if (_r != null) {
            
			
			
			if (contents != _r.contents && contents != null && !this.contents.equals(_r.contents)) {
               return false;
            }
            
            
			
			
			if (sessionID != _r.sessionID) {
               return false;
            }
            
            
			
			
			if (timestamp != _r.timestamp) {
               return false;
            }
            
            
			
			

			return true;
		
		}
		return false;
	}
	
	@Override
    public int compareTo(SubscriptionEventMessage rhs)
    {

        // A null argument sorts after any message; otherwise contents decides first, then
        // sessionID, then timestamp.
        if (rhs == null) {
        	
            return -1;
            
        }

        // Compare objects by declaration order
		
		
		
		
		
		
			
        // Compare the contents.
		
        
        int c0 = this.contents.compareTo(rhs.contents);
        
        if (c0 != 0) {
            
        	return c0;
            
        }
		
		
        // Compare Primitive by declaration order
        
		
		
		
			
        // Compare the sessionID.
		
        
        int c1 = ComparatorUtil.compareTo(this.sessionID, rhs.sessionID);
        
        if (c1 != 0) {
        	
            return c1;
            
        }
		
		
		
			
        // Compare the timestamp.
		
        
        int c2 = ComparatorUtil.compareTo(this.timestamp, rhs.timestamp);
        
        if (c2 != 0) {
        	
            return c2;
            
        }
		
		
        
        return 0;
    }
	
	
	@Override
    public int hashCode() {
		
		int __h = 0;
		
		// Uses the same 5*h + field fold as SubscriptionEvent. The (int) cast keeps only the low
		// 32 bits of timestamp, so 0x100000002L contributes 2.
		__h = 5 * __h + this.contents.hashCode();
		
		
		
		__h = 5 * __h + this.sessionID;
		
		
		
		__h = 5 * __h + (int)this.timestamp;
		
        return __h;
	}
	
	@Override
	public int getMsgType() {
		return ID;
	}
	
	
	@Override
    public void deserializeZeroGC(ZeroGCProtoByteBuffer buffer) {
        
		// An existing SubscriptionEvent is reused and filled in place; one is allocated only when
		// contents is null.
		if (this.contents == null) {
        	this.contents = new com.pelsalix.zerogc.api.SubscriptionEvent();
		}
		this.contents.deserializeZeroGC(buffer);
        
		
		
        this.sessionID = buffer.getInt();
        
		
		
        this.timestamp = buffer.getLong();
        
	}
    
    @Override
    public void serialize(ZeroGCProtoByteBuffer buffer) {
        
    	// Clearing first discards anything already in the buffer, so each call produces exactly
    	// one message, closed by finalizeMessage after the last field.
    	buffer.clear();
        
        buffer.initializeMessage(SubscriptionEventMessage.ID);
        
		
		// A null contents still writes a default SubscriptionEvent, which keeps the layout the
		// reader expects.
		if (this.contents == null) {
        	// No contents set: send a new empty object
			new com.pelsalix.zerogc.api.SubscriptionEvent().serialize(buffer);
		} else {
			this.contents.serialize(buffer);
		}
		
		
		
        buffer.putInt(this.sessionID);
        
		
        buffer.putLong(this.timestamp);
        
		buffer.finalizeMessage();
	}

    @Override
    public String toString() {
        
    	StringBuffer buf = new StringBuffer();
        
        String pfx = "<"+SubscriptionEventMessage.class.getSimpleName()+" ";
        
        TextWriter wr = new TextWriter(buf, true, 0);
        
        wr.write_raw(pfx);
        
        dump(wr);
        
        wr.write_raw(">");

        return buf.toString();
    }
    
    protected void dump(TextWriter wr) {
        
    	TextWriter.State __state = wr.push("(", false);

        wr.newfield();
        wr.write_raw("contents=");
        // When contents is null, only the label is printed.
        if (this.contents != null) {
        	this.contents.dump(wr);
        }
        
        
        wr.newfield();
        wr.write_raw("sessionID=");
        wr.write(this.sessionID);
        
        
        wr.newfield();
        wr.write_raw("timestamp=");
        wr.write(this.timestamp);
        
        
        wr.pop(")", __state);
    }
		
}
