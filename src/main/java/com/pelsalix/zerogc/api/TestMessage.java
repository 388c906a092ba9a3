/*
 * Carries a single APITest value as a message of type ID, encoded as one byte inside the frame
 * that serialize opens with initializeMessage and closes with finalizeMessage. deserializeZeroGC
 * reads that byte back and maps it through APITest.get. Equality, ordering and hashing depend on
 * test alone.
 */
package com.pelsalix.zerogc.api;

import com.pelsalix.api.APITest;

final class TestMessage implements IMessage,java.lang.Comparable<TestMessage>,java.io.Serializable {

	
	private static final long serialVersionUID = 1523549043L; 


	
	public final static int ID = 64017;
	

	
	public APITest test;
	

	
	/**
	 * test starts as NONE, so serialize, hashCode and dump have a value without any setup.
	 */
	public TestMessage() {
		this.test = APITest.NONE;
	}
	protected TestMessage(ZeroGCProtoByteBuffer buffer) {
		deserializeZeroGC(buffer);
	}
	private TestMessage(

		APITest test
		 ) {
		this.test = test;
	}
	
public void deepCopy(TestMessage src) {
	

	

	
		test = src.test; 
		

}
	
	@Override
	public boolean equals(Object rhs) {
        
		if (this == rhs) {
            return true;
        }
        
		TestMessage _r = null;
        
		try {
			_r = (TestMessage) rhs; 
        } 
		catch (ClassCastException ex) {
        }
		
		if (_r != null) {
            
			
			
			if (test != _r.test && test != null && !this.test.equals(_r.test)) {
               return false;
            }
            
            
			
			

			return true;
		
		}
		return false;
	}
	
	@Override
    public int compareTo(TestMessage rhs)
    {

        // A null argument sorts after this message; otherwise APITest's own compareTo decides.
        if (rhs == null) {
        	
            return -1;
            
        }

        // Compare objects by declaration order
		
		
		
			
        // Compare the test.
		
        
        int c0 = this.test.compareTo(rhs.test);
        
        if (c0 != 0) {
            
        	return c0;
            
        }
		
		
        
        return 0;
    }
	
	
	@Override
    public int hashCode() {
		
		// With only one field, 5*0 + test.hashCode() leaves the result equal to test.hashCode().
		int __h = 0;
		
		__h = 5 * __h + this.test.hashCode();
		
        return __h;
	}
	
	@Override
	public int getMsgType() {
		return ID;
	}
	
	
	@Override
    public void deserializeZeroGC(ZeroGCProtoByteBuffer buffer) {
        
        // Reads exactly one byte, the one that serialize wrote from test.val.
        this.test = APITest.get(buffer.getByte());
        
	}
    
    @Override
    public void serialize(ZeroGCProtoByteBuffer buffer) {
        
    	// Clearing first means each call leaves exactly one whole message in the buffer.
    	buffer.clear();
        
        buffer.initializeMessage(TestMessage.ID);
        
		
        buffer.putByte(this.test.val);
        
		buffer.finalizeMessage();
	}

    @Override
    public String toString() {
        
    	StringBuffer buf = new StringBuffer();
        
        String pfx = "<"+TestMessage.class.getSimpleName()+" ";
        
        TextWriter wr = new TextWriter(buf, true, 0);
        
        wr.write_raw(pfx);
        
        dump(wr);
        
        wr.write_raw(">");

        return buf.toString();
    }
    
    protected void dump(TextWriter wr) {
        
    	// Opens a ( group that the pop after the test field closes.
    	TextWriter.State __state = wr.push("(", true);

        wr.newfield();
        wr.write_raw("test=");
        wr.write_raw(this.test.toString());
        
        
        wr.pop(")", __state);
    }
		
}
