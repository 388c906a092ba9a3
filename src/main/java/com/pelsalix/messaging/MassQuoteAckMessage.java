/*
 * Wraps one MassQuoteAck body as message type 521. serialize clears the buffer, opens a message
 * with ID, writes the body and then closes the message. deserialize reads only the body from the
 * buffer's current position. equals, compareTo and hashCode all defer to the body, and toString
 * renders it through dump.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class MassQuoteAckMessage implements IMessage, Comparable<MassQuoteAckMessage>, Serializable{
private static final long serialVersionUID = 1527716234;
public int getMsgType(){ return MassQuoteAckMessage.ID; }

public MassQuoteAckMessage(){}

/**
 * Decoding constructor: the buffer must already be positioned at the body, because deserialize
 * reads no message ID.
 */
protected MassQuoteAckMessage(ProtoByteBuffer buffer){
this.deserialize(buffer);
}

private MassQuoteAckMessage(MassQuoteAck contents){
this.contents = contents;
}


	@Override
	public boolean equals (Object rhs){

		if(this == rhs){
			return true;
		}

		MassQuoteAckMessage other = null;
		try{
		 // A null argument casts without error and an unrelated type is caught here, so in both
		 // cases other stays null and the method returns false.
		 other = (MassQuoteAckMessage) rhs; } catch (ClassCastException ex) {}

		if(other != null){

		if(this.contents != other.contents){
			if(this.contents != null && !this.contents.equals(other.contents)){
				return false;
			}
		}

		return true;

		}
		else{
			return false;
		}

	}

	public int compareTo(MassQuoteAckMessage rhs){

		if(rhs == null){
			return -1;
		}

		int cmp;

		if(0 != (cmp = this.contents.compareTo(rhs.contents))){
			return cmp;
		}

		return 0;

	}

	@Override
	public int hashCode(){
		int hash = 0;
		hash = 5*hash + this.contents.hashCode();
		return hash;
	}

	
	public MassQuoteAck contents;
	
	public static final int ID = 521;

	

public void deserialize(ProtoByteBuffer buffer){

// A new body is always created, so deserializing into an existing instance replaces its previous
// contents.
contents = new MassQuoteAck();
contents.deserialize(buffer);
}

public void serialize(ProtoByteBuffer buffer){

// Clearing first drops anything already in the buffer, so this cannot append to a message that is
// being built.
buffer.clear();
buffer.initializeMessage(ID);

if(contents == null){
//can't correctly initialize a null MassQuoteAck. 
//Insert an initialized one instead of null.
new MassQuoteAck().serialize(buffer);
}
else{
contents.serialize(buffer);
}
// Called last, after the body has been written, to close the message opened by initializeMessage.
buffer.finalizeMessage();
}

public String toString(){
StringBuffer buf = new StringBuffer();
String pfx = "<MassQuoteAckMessage ";
TextWriter wr = new TextWriter(buf, true, 0);
wr.write_raw(pfx);
this.dump(wr);
wr.write_raw(">");
return buf.toString();
}

protected void dump(TextWriter wr){

TextWriter.State state = wr.push("(", false);
wr.newfield();
wr.write_raw("contents=");
// When the body is null, the field prints as an empty contents= and not as null.
if(contents != null)contents.dump(wr);

wr.pop(")", state);
}

}
