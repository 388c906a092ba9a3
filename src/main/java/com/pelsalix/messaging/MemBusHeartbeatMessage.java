/*
 * Wraps one MemBusID as message type 64256. To serialize, it clears the buffer, writes the header
 * and the ID's fields, then finalizes. To deserialize, it builds a new MemBusID from the buffer.
 * Comparisons and hashing are decided entirely by the ID, and toString produces a tagged text
 * dump.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class MemBusHeartbeatMessage implements IMessage, Comparable<MemBusHeartbeatMessage>, Serializable{
private static final long serialVersionUID = 1527716234;
public int getMsgType(){ return MemBusHeartbeatMessage.ID; }

public MemBusHeartbeatMessage(){}

/**
 * The decoding entry point. It reads the ID fields directly and reads no type header.
 */
protected MemBusHeartbeatMessage(ProtoByteBuffer buffer){
this.deserialize(buffer);
}

private MemBusHeartbeatMessage(MemBusID id){
this.id = id;
}


	@Override
	public boolean equals (Object rhs){

		if(this == rhs){
			return true;
		}

		MemBusHeartbeatMessage other = null;
		try{
		 // A caught ClassCastException and a null argument both leave other null, giving false.
		 other = (MemBusHeartbeatMessage) rhs; } catch (ClassCastException ex) {}

		if(other != null){

		if(this.id != other.id){
			if(this.id == null || !this.id.equals(other.id)){
				return false;
			}
		}

		return true;

		}
		else{
			return false;
		}

	}

	public int compareTo(MemBusHeartbeatMessage rhs){

		if(rhs == null){
			return -1;
		}

		int cmp;

		// Ordering is the ID's ordering: appID first, then generation.
		if(0 != (cmp = this.id.compareTo(rhs.id))){
			return cmp;
		}

		return 0;

	}

	@Override
	public int hashCode(){
		int hash = 0;
		// A null id hashes to 0. Otherwise the result equals the ID's hash, since 5*0 adds
		// nothing.
		hash = 5*hash + (this.id == null ? 0 : this.id.hashCode());
		return hash;
	}

	
	public MemBusID id;
	
	public static final int ID = 64256;

	

public void deserialize(ProtoByteBuffer buffer){

id = new MemBusID();
id.deserialize(buffer);
}

public void serialize(ProtoByteBuffer buffer){

// The reset comes first so that only this message occupies the buffer's output.
buffer.clear();
buffer.initializeMessage(ID);

if(id == null){
//can't correctly initialize a null MemBusID. 
//Insert an initialized one instead of null.
new MemBusID().serialize(buffer);
}
else{
id.serialize(buffer);
}
buffer.finalizeMessage();
}

public String toString(){
StringBuffer buf = new StringBuffer();
String pfx = "<MemBusHeartbeatMessage ";
TextWriter wr = new TextWriter(buf, true, 0);
wr.write_raw(pfx);
this.dump(wr);
wr.write_raw(">");
return buf.toString();
}

protected void dump(TextWriter wr){

TextWriter.State state = wr.push("(", false);
wr.newfield();
wr.write_raw("id=");
// The field stays blank when id is null.
if(id != null)id.dump(wr);

wr.pop(")", state);
}

}
