/*
 * Holds a two-part key, appID and generation, that the connect, disconnect and heartbeat messages
 * embed. serialize writes the two fields in a fixed order with no message header, and deserialize
 * reads them back in that same order. equals matches both fields, compareTo orders by appID and
 * then by generation, and hashCode mixes both fields.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class MemBusID implements IMessage, Comparable<MemBusID>, Serializable{
private static final long serialVersionUID = 1527716234;
/**
 * -1 marks this as a component that is written inside other messages, not a framed message type of
 * its own.
 */
public int getMsgType(){ return -1; }

public MemBusID(){}

protected MemBusID(ProtoByteBuffer buffer){
this.deserialize(buffer);
}

public MemBusID(short appID, long generation){
this.appID = appID;
this.generation = generation;
}


	@Override
	public boolean equals (Object rhs){

		if(this == rhs){
			return true;
		}

		MemBusID other = null;
		try{
		 other = (MemBusID) rhs; } catch (ClassCastException ex) {}

		if(other != null){

		if(this.appID != other.appID){
			return false;
		}
		if(this.generation != other.generation){
			return false;
		}

		return true;

		}
		else{
			return false;
		}

	}

	public int compareTo(MemBusID rhs){

		if(rhs == null){
			return -1;
		}

		int cmp;

		// appID decides the order first. generation is only consulted when the appIDs are equal.
		if(0 != (cmp = ComparatorUtil.compareTo(this.appID, rhs.appID))){
			return cmp;
		}
		if(0 != (cmp = ComparatorUtil.compareTo(this.generation, rhs.generation))){
			return cmp;
		}

		return 0;

	}

	@Override
	public int hashCode(){
		int hash = 0;
		hash = 5*hash + (int)this.appID;
		// The cast keeps only the low 32 bits of generation. For example, appID 3 and generation
		// 10 give 5*(5*0+3)+10 = 25.
		hash = 5*hash + (int)this.generation;
		return hash;
	}

	
	public short appID;	

public long generation;	

	

public void deserialize(ProtoByteBuffer buffer){

// The read order must match serialize: appID, then generation.
appID = buffer.getShort();
generation = buffer.getLong();
}

public void serialize(ProtoByteBuffer buffer){

// No initializeMessage call is made here, so the enclosing message must frame these fields.
buffer.putShort(appID);
buffer.putLong(generation);
}

public String toString(){
StringBuffer buf = new StringBuffer();
String pfx = "<MemBusID ";
TextWriter wr = new TextWriter(buf, true, 0);
wr.write_raw(pfx);
this.dump(wr);
wr.write_raw(">");
return buf.toString();
}

protected void dump(TextWriter wr){

TextWriter.State state = wr.push("(", true);
wr.newfield();
wr.write_raw("appID=");
wr.write(appID);
wr.newfield();
wr.write_raw("generation=");
wr.write(generation);

wr.pop(")", state);
}

}
