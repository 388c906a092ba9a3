package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;
import java.io.Serializable;

public final class LockUser implements IMessage, Comparable<LockUser>, Serializable
{
	public int getMsgType() { return -1; }
	
	private static final long serialVersionUID = 1523549043L;
	
	public MFString clRequestID;
	public boolean locked;
	public MFString username;

	/**
	 * Default constructor. 
	 */
	public LockUser() { }

	/**
	 * Constructor for the class. 
	 * @param buffer The ZeroGCProtoByteBuffer to read the values from
	 */
	protected LockUser(ZeroGCProtoByteBuffer buffer) {
		deserializeZeroGC(buffer);
	}

	/** 
	 * Constructor that allows you to set the values of all the fields.
	 */
	public LockUser(
		MFString clRequestID,
		boolean locked,
		MFString username) {

		this.clRequestID = clRequestID;
		this.locked = locked;
		this.username = username;
	} 

	public void deepCopy(LockUser src)
	{
		// deepCopy writes into this object's existing clRequestID and username, so both must be
		// non-null first (for example after a deserializeZeroGC call); the no-argument constructor
		// leaves them null.
		this.clRequestID.deepCopy(src.clRequestID);
		this.locked = src.locked;
		this.username.deepCopy(src.username);
		
	}
	
	/** overridden to provide structural equality. */
	public boolean equals(Object rhs)
	{
		
		if (this == rhs) {
			return true;
		}
		LockUser _r = null;
		try { _r = (LockUser) rhs; } catch (ClassCastException ex) { }
		if (_r != null) {
        
			// A null field on this side counts as a match whatever the other side holds, so equals
			// is not symmetric when exactly one clRequestID is null.
			if (clRequestID != _r.clRequestID && (clRequestID != null && !clRequestID.equals(_r.clRequestID))) {
    			return false;
			}
        
			if (locked != _r.locked) {
    			return false;
			}
        
			if (username != _r.username && (username != null && !username.equals(_r.username))) {
    			return false;
			}
        
			return true;
		}
		return false;
		
	}

	/** overridden to provide comparison. The decision to break ties has
	    been made arbitrary */
	public int compareTo(LockUser rhs)
	{
		
		// A null argument sorts after this object rather than throwing.
		if (rhs == null) {
			return -1;
		}

        // Unlike equals and hashCode, compareTo does not guard against null fields: a null
        // clRequestID or username here throws NullPointerException.
        int c0 = clRequestID.compareTo(rhs.clRequestID);        if (c0 != 0) {
            return c0;
        }
        
        int c1 = ComparatorUtil.compareTo(locked, rhs.locked);        if (c1 != 0) {
            return c1;
        }
        
        int c2 = username.compareTo(rhs.username);        if (c2 != 0) {
            return c2;
        }
        
		return 0;
		
	}

	/** Overridden to return the hashcode for the object. */
	public int hashCode()
	{
		
		int __h = 0;
        if (clRequestID != null) {
            __h = 5 * __h + clRequestID.hashCode();
        }
        
        __h = 5 * __h + (locked?1:0);
        if (username != null) {
            __h = 5 * __h + username.hashCode();
        }
        
		return __h;
		
	}
	
	/** Deserialize the object from the buffer. */
	public void deserializeZeroGC(final ZeroGCProtoByteBuffer buffer)
	{

		// Existing MFString instances are reused and filled in place, so a reused LockUser
		// deserializes without allocating.
		if (clRequestID == null) {
			this.clRequestID = new MFString();
		}
		buffer.getMFString(this.clRequestID);
		this.locked = buffer.getBoolean();
		if (username == null) {
			this.username = new MFString();
		}
		buffer.getMFString(this.username);

	}
	
	/** Serialize the object to the buffer. */
	public void serialize(final ZeroGCProtoByteBuffer buffer)
	{

		// The write order must match the read order in deserializeZeroGC exactly, since the fields
		// carry no tags on the wire.
		buffer.putMFString(this.clRequestID);
		buffer.putBoolean(this.locked);
		buffer.putMFString(this.username);	

	}
	
	/** Return a user-friendly string representation of the object. */
	public String toString() {

		StringBuffer buf = new StringBuffer();
        String pfx = "<LockUser ";
        TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");
        return buf.toString();

	}

	/** Utility routine used by the textwriter. */
	protected void dump(TextWriter wr)
	{
		TextWriter.State __state = wr.push("(", true);
		wr.newfield();
        wr.write_raw("clRequestID=");
        wr.write(clRequestID);
		wr.newfield();
        wr.write_raw("locked=");
        wr.write(locked);
		wr.newfield();
        wr.write_raw("username=");
        wr.write(username);
		wr.pop(")", __state);

	}

}
