/*
 * Carries one subscription update (a Subscription, an MFString clSubID, a status, an MFString
 * reason and a sticky flag) and moves it to and from a ZeroGCProtoByteBuffer. serialize writes the
 * five fields in declaration order without clearing or framing the buffer, and deserializeZeroGC
 * reads them back in exactly that order, so the two methods must change together. Because it adds
 * no message framing and getMsgType returns -1, it is written inside an enclosing message such as
 * SubscriptionEventMessage. deserializeZeroGC and deepCopy fill the objects this event already
 * holds, allocating only where a field is still null.
 */
package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.SubscriptionStatus;

public final class SubscriptionEvent implements IMessage,java.lang.Comparable<SubscriptionEvent>,java.io.Serializable {

	
	private static final long serialVersionUID = 1523549043L; 


	

	
	public Subscription sub;
	

	
	public MFString clSubID;
	

	
	public SubscriptionStatus status;
	

	
	public MFString reason;
	

	
	public boolean sticky;
	

	
	/**
	 * status starts at INVALID so that serialize and dump, which read status.val and
	 * status.toString(), have a value before any setup; the other object fields stay null until
	 * assigned or deserialized.
	 */
	public SubscriptionEvent() {
		this.status = SubscriptionStatus.INVALID;
	}
	/**
	 * Builds the event straight from the buffer's current read position; the reference fields are
	 * still null here, so deserializeZeroGC allocates each one.
	 */
	protected SubscriptionEvent(ZeroGCProtoByteBuffer buffer) {
		deserializeZeroGC(buffer);
	}
	public SubscriptionEvent(

		Subscription sub
		 , 

		MFString clSubID
		 , 

		SubscriptionStatus status
		 , 

		MFString reason
		 , 

		boolean sticky
		 ) {
		// Stores the given references as they are, so the caller's objects are shared with this
		// event.
		this.sub = sub;
		this.clSubID = clSubID;
		this.status = status;
		this.reason = reason;
		this.sticky = sticky;
	}
	
/**
 * Copies into the objects this event already holds, so sub, clSubID and reason must be non-null on
 * this side; status and sticky are plain assignments.
 */
public void deepCopy(SubscriptionEvent src) {
	

	

	
		sub.deepCopy(src.sub);
		

	
		clSubID.deepCopy(src.clSubID);
		

	
		status = src.status; 
		

	
		reason.deepCopy(src.reason);
		

	
		sticky = src.sticky; 
		

}
	
	@Override
	public boolean equals(Object rhs) {
        
		if (this == rhs) {
            return true;
        }
        
		// A failed cast leaves _r null, so a null argument or another type falls through to the
		// final return false.
		SubscriptionEvent _r = null;
        
		try {
			_r = (SubscriptionEvent) rhs; 
        } 
		catch (ClassCastException ex) {
        }
		
		if (_r != null) {
            
			
			
			// Each object field is compared by reference first and then with equals, and the first
			// difference ends the check.
			if (sub != _r.sub && sub != null && !this.sub.equals(_r.sub)) {
               return false;
            }
            
            
			
			
			if (clSubID != _r.clSubID && clSubID != null && !this.clSubID.equals(_r.clSubID)) {
               return false;
            }
            
            
			
			
			if (status != _r.status && status != null && !this.status.equals(_r.status)) {
               return false;
            }
            
            
			
			
			if (reason != _r.reason && reason != null && !this.reason.equals(_r.reason)) {
               return false;
            }
            
            
			
			
			if (sticky != _r.sticky) {
               return false;
            }
            
            
			
			

			return true;
		
		}
		return false;
	}
	
	@Override
    public int compareTo(SubscriptionEvent rhs)
    {

        // A null argument sorts after this event.
        if (rhs == null) {
        	
            return -1;
            
        }

        // Compare objects by declaration order
		
		
		
		
		
		
			
        // Compare the sub.
		
        
        int c0 = this.sub.compareTo(rhs.sub);
        
        // Order is decided field by field in declaration order: the first non-zero result among
        // sub, clSubID, status, reason and sticky is returned.
        if (c0 != 0) {
            
        	return c0;
            
        }
		
		
		
		
		
		
			
        // Compare the clSubID.
		
        
        int c1 = this.clSubID.compareTo(rhs.clSubID);
        
        if (c1 != 0) {
            
        	return c1;
            
        }
		
		
		
		
		
		
			
        // Compare the status.
		
        
        int c2 = this.status.compareTo(rhs.status);
        
        if (c2 != 0) {
            
        	return c2;
            
        }
		
		
		
		
		
		
			
        // Compare the reason.
		
        
        int c3 = this.reason.compareTo(rhs.reason);
        
        if (c3 != 0) {
            
        	return c3;
            
        }
		
		
        // Compare Primitive by declaration order
        
		
		
		
			
        // Compare the sticky.
		
        
        int c4 = ComparatorUtil.compareTo(this.sticky, rhs.sticky);
        
        if (c4 != 0) {
        	
            return c4;
            
        }
		
		
        
        return 0;
    }
	
	
	@Override
    public int hashCode() {
		
		// Each field hash is folded in as h = 5*h + field. For example, with sub hash 2, clSubID
		// and reason null, status hash 3 and sticky true, h becomes 2, then 5*2+3 = 13, then
		// 5*13+1 = 66.
		int __h = 0;
		
		__h = 5 * __h + this.sub.hashCode();
		
		
		
		if (this.clSubID != null) {
			
			__h = 5 * __h + this.clSubID.hashCode();
			
		}
		
		__h = 5 * __h + this.status.hashCode();
		
		
		
		if (this.reason != null) {
			
			__h = 5 * __h + this.reason.hashCode();
			
		}
		
		__h = 5 * __h + (this.sticky ? 1 : 0);
		
        return __h;
	}
	
	@Override
	public int getMsgType() {
		return -1;
	}
	
	
	@Override
    public void deserializeZeroGC(ZeroGCProtoByteBuffer buffer) {
        
		// An existing Subscription is reused and filled in place; a new one is allocated only when
		// sub is null.
		if (this.sub == null) {
        	this.sub = new Subscription();
		}
		this.sub.deserializeZeroGC(buffer);
        
		
		
		if (this.clSubID == null) {
        	this.clSubID = new MFString();
		}
        
		buffer.getMFString(this.clSubID);
        
        // status travels as the single byte that serialize writes from status.val, and
        // SubscriptionStatus.get maps it back.
        this.status = SubscriptionStatus.get(buffer.getByte());
        
		
		if (this.reason == null) {
        	this.reason = new MFString();
		}
        
		buffer.getMFString(this.reason);
        
		this.sticky = buffer.getBoolean();
	}
    
    @Override
    public void serialize(ZeroGCProtoByteBuffer buffer) {
		
		// A fresh Subscription is written when sub is null, so the reader, which always parses a
		// sub first, stays aligned with the fields that follow.
		if (this.sub == null) {
        	// No sub set: send a new empty object
			new Subscription().serialize(buffer);
		} else {
			this.sub.serialize(buffer);
		}
		
		
		
        buffer.putMFString(this.clSubID);
        
        
        buffer.putByte(this.status.val);
        
		
        buffer.putMFString(this.reason);
        
		buffer.putBoolean(this.sticky);
		
	}

    @Override
    public String toString() {
        
    	StringBuffer buf = new StringBuffer();
        
        // The result wraps dump's output between this class's simple name, prefixed by <, and a
        // closing >.
        String pfx = "<"+SubscriptionEvent.class.getSimpleName()+" ";
        
        TextWriter wr = new TextWriter(buf, true, 0);
        
        wr.write_raw(pfx);
        
        dump(wr);
        
        wr.write_raw(">");

        return buf.toString();
    }
    
    protected void dump(TextWriter wr) {
        
    	// Opens a ( group on the writer, which the matching pop at the end closes; each field
    	// starts with newfield and a name= label.
    	TextWriter.State __state = wr.push("(", false);

        wr.newfield();
        wr.write_raw("sub=");
        // When sub is null, only the label is printed.
        if (this.sub != null) {
        	this.sub.dump(wr);
        }
        
        
        wr.newfield();
        wr.write_raw("clSubID=");
        wr.write(this.clSubID);
        
        
        wr.newfield();
        wr.write_raw("status=");
        wr.write_raw(this.status.toString());
        
        
        wr.newfield();
        wr.write_raw("reason=");
        wr.write(this.reason);
        
        
        wr.newfield();
        wr.write_raw("sticky=");
        wr.write(this.sticky);
        
        
        wr.pop(")", __state);
    }
		
}
