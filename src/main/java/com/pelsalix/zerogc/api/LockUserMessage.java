package com.pelsalix.zerogc.api;

import java.io.Serializable;

final class LockUserMessage implements IMessage, Comparable<LockUserMessage>, Serializable
{
	/**
	 * This ID is written into the frame header by serialize and is the value getMsgType reports
	 * for this message.
	 */
	public static final int ID = 64021;
	
	public int getMsgType() { return ID; }

	private static final long serialVersionUID = 1523549043L;
	
	public LockUser contents;

	/**
	 * Default constructor. 
	 */
	public LockUserMessage() { }

	/**
	 * Constructor for the class. 
	 * @param buffer The ZeroGCProtoByteBuffer to read the values from
	 */
	protected LockUserMessage(ZeroGCProtoByteBuffer buffer) {
		deserializeZeroGC(buffer);
	}

	/** 
	 * Constructor that allows you to set the values of all the fields.
	 */
	private LockUserMessage(
		LockUser contents) {

		this.contents = contents;
	}

	public void deepCopy(LockUserMessage src)
	{
		// contents must already be non-null on this object; deepCopy copies into it rather than
		// replacing it.
		this.contents.deepCopy(src.contents);
		
	}
	
	/** overridden to provide structural equality. */
	public boolean equals(Object rhs)
	{
		
		if (this == rhs) {
			return true;
		}
		LockUserMessage _r = null;
		try { _r = (LockUserMessage) rhs; } catch (ClassCastException ex) { }
		if (_r != null) {
        
			if (contents != _r.contents && (contents != null && !contents.equals(_r.contents))) {
    			return false;
			}
        
			return true;
		}
		return false;
		
	}

	/** overridden to provide comparison. */
	public int compareTo(LockUserMessage rhs)
	{
		
		if (rhs == null) {
			return -1;
		}

        // A null contents on either side throws NullPointerException here, although equals
        // tolerates null.
        int c0 = contents.compareTo(rhs.contents);        if (c0 != 0) {
            return c0;
        }
        
		return 0;
		
	}

	/** Overridden to return the hashcode for the object. */
	public int hashCode()
	{
		
		int __h = 0;
        // Throws NullPointerException when contents is null, unlike equals.
        __h = 5 * __h + contents.hashCode();
        
		return __h;
		
	}
	
	/** Deserialize the object from the buffer. */
	public void deserializeZeroGC(final ZeroGCProtoByteBuffer buffer)
	{

		// The LockUser instance is kept across calls and refilled in place.
		if (contents == null) {
			this.contents = new LockUser();
		}
		this.contents.deserializeZeroGC(buffer);

	}
	
	/** Serialize the object to the buffer. */
	public void serialize(final ZeroGCProtoByteBuffer buffer)
	{

		// Each call starts a fresh frame: anything already in the buffer is discarded before the
		// header is written.
		buffer.clear();
		buffer.initializeMessage(ID);
		if (this.contents == null) {
			// A null contents is encoded as an all-default LockUser so that the frame always has a
			// body. Because LockUser.serialize passes its null MFString fields through unchanged,
			// how that body is encoded depends on putMFString.
			new LockUser().serialize(buffer);
		} else {
			this.contents.serialize(buffer);
		}
		// Must follow the body, after all of the contents fields have been written.
		buffer.finalizeMessage();

	}
	
	/** Return a user-friendly string representation of the object. */
	public String toString() {

		StringBuffer buf = new StringBuffer();
        String pfx = "<LockUserMessage ";
        TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");
        return buf.toString();

	}

	/** Utility routine used by the textwriter. */
	protected void dump(TextWriter wr)
	{
		TextWriter.State __state = wr.push("(", false);
		wr.newfield();
        wr.write_raw("contents=");
		if (contents != null) { contents.dump(wr); }
		wr.pop(")", __state);

	}

}
