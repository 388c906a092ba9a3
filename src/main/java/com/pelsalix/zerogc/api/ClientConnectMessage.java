/*
 * Encodes a user name and password as message 64001 and decodes them back, each as an MFString in
 * that order. serialize resets the buffer, starts the message for ID, writes both strings and
 * finalizes it; deserializeZeroGC fills existing strings or allocates them on first use. The text
 * form from toString shows the user but replaces the password.
 */
package com.pelsalix.zerogc.api;

final class ClientConnectMessage implements
		IMessage, Comparable<ClientConnectMessage>, java.io.Serializable {
	private static final long serialVersionUID = 1523549043L;
	public MFString user;
	public MFString password;
	public int getMsgType() {
		return ID;
	}
	public static final int ID = 64001;

	public ClientConnectMessage() {
	}

	protected ClientConnectMessage(ZeroGCProtoByteBuffer buffer) {
		deserializeZeroGC(buffer);
	}

	private ClientConnectMessage(
			final MFString user,
			final MFString password) {
		this.user = user;
		this.password = password;
	}


	/**
	 * Both user and password must already be non-null, since src's text is copied into them rather
	 * than the references being shared.
	 */
	public void deepCopy(final ClientConnectMessage src) {

		this.user.deepCopy(src.user);
		this.password.deepCopy(src.password);
	}

	@Override
	public boolean equals(final Object rhs) {
		if (this == rhs) {
	      return true;
	    }
		ClientConnectMessage _r = null;
	    try {
	    	_r = (ClientConnectMessage) rhs;
	    } catch (ClassCastException ex) {}
	    
	    if (_r != null) {
	      	if (this.user != _r.user && this.user != null && !this.user.equals(_r.user))
	      		return false;
	      	if (this.password != _r.password && this.password != null && !this.password.equals(_r.password))
	      		return false;
	      return true;
	    } else {
	      return false;
	    }
	}

	/**
	 * Orders by user and then password, calling their compareTo directly; a null rhs gives -1.
	 */
	public int compareTo(final ClientConnectMessage rhs) {
		if (rhs == null) {
			return -1;
		}
		
	    int c0 = this.user.compareTo(rhs.user);
		if (c0 != 0) {
			return c0;
		}
	    int c1 = this.password.compareTo(rhs.password);
		if (c1 != 0) {
			return c1;
		}
		return 0;
	}

	@Override
	public int hashCode() {
		// Each non-null string adds one step of 5 * hash + value; a null string is skipped, so
		// with only password set the result is just the password's hash.
		int __h = 0;
		if (this.user != null) {
			__h = 5 * __h + this.user.hashCode();
		}				
		if (this.password != null) {
			__h = 5 * __h + this.password.hashCode();
		}				
		return __h;
	}

    @Override
	public void deserializeZeroGC(final ZeroGCProtoByteBuffer buffer) {

    	// Decoding reuses existing strings, so a refilled message allocates nothing after the
    	// first time.
    	if (this.user == null) {
        	this.user = new MFString();
    	}
        buffer.getMFString(this.user);
    	if (this.password == null) {
        	this.password = new MFString();
    	}
        buffer.getMFString(this.password);
	}

    @Override
	public void serialize(final ZeroGCProtoByteBuffer buffer) {

		// Clearing and starting the ID header first means the buffer holds only this message when
		// finalizeMessage runs.
		buffer.clear();
		buffer.initializeMessage(ID);
            buffer.putMFString(this.user);
            buffer.putMFString(this.password);
		buffer.finalizeMessage();
	}

	@Override
	public String toString() {
	    StringBuffer buf = new StringBuffer();
	    String pfx = "<ClientConnectMessage ";
		TextWriter wr = new TextWriter(buf,true,0);
		wr.write_raw(pfx);
		dump(wr);
	    wr.write_raw(">");
		return buf.toString();
	}

	protected void dump(TextWriter wr) {
	    final TextWriter.State __state = wr.push("(",true);
	      wr.newfield();
		  wr.write_raw("user=");
		  wr.write(this.user);
	      wr.newfield();
		  wr.write_raw("password=");
		  // the password is masked so it never shows up in logs
		  wr.write_raw("****");
	      wr.pop(")",__state);
    }

}
