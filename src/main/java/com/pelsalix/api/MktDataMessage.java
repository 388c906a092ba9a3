/*
 * Frames a MarketView together with the feed-market IDs in its batch, a batch ID and a stream ID
 * as one message of type ID. serialize clears the buffer, writes a header, then writes the nested
 * view, the length-prefixed ID list and the two numbers; deserialize reads the same body back in
 * that order. equals, compareTo and hashCode use the four fields in that same order.
 */
package com.pelsalix.api;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;
import java.util.Arrays;

public final class MktDataMessage implements IMessage, Comparable<MktDataMessage>, Serializable{
private static final long serialVersionUID = 1527716234;
public int getMsgType(){ return MktDataMessage.ID; }

public MktDataMessage(){}

public MktDataMessage(ProtoByteBuffer buffer){
this.deserialize(buffer);
}

/**
 * Sets all four fields; because it is private, only code in this class can call it.
 */
private MktDataMessage(MarketView mvd, FeedMarketID[] fmIDsInBatch, long batchID, int streamID){
this.mvd = mvd;
this.fmIDsInBatch = fmIDsInBatch;
this.batchID = batchID;
this.streamID = streamID;
}


	@Override
	public boolean equals (Object rhs){

		if(this == rhs){
			return true;
		}

		MktDataMessage other = null;
		try{
		 // A failed cast leaves other null, so an object of another type gives false, just like
		 // null.
		 other = (MktDataMessage) rhs; } catch (ClassCastException ex) {}

		if(other != null){

		if(this.mvd != other.mvd){
			if(this.mvd != null && !this.mvd.equals(other.mvd)){
				return false;
			}
		}
		if(!Arrays.equals(this.fmIDsInBatch, other.fmIDsInBatch)) {
			return false;
		}
		if(this.batchID != other.batchID){
			return false;
		}
		if(this.streamID != other.streamID){
			return false;
		}

		return true;

		}
		else{
			return false;
		}

	}

	public int compareTo(MktDataMessage rhs){

		if(rhs == null){
			return -1;
		}

		int cmp;

		if(0 != (cmp = this.mvd.compareTo(rhs.mvd))){
			return cmp;
		}
		// Unlike MarketView, the list lengths are compared before the elements: [x] against [a, b]
		// gives -1 from 1 < 2, whatever x and a hold.
		if(0 != (cmp = ComparatorUtil.compareTo(this.fmIDsInBatch.length, rhs.fmIDsInBatch.length))){
			return cmp;
		}
	
for(int i = 0; i < this.fmIDsInBatch.length; i++){	
		if(0 != (cmp = this.fmIDsInBatch[i].compareTo(rhs.fmIDsInBatch[i]))){
			return cmp;
		}
	}
	
	
		
		if(0 != (cmp = ComparatorUtil.compareTo(this.batchID, rhs.batchID))){
			return cmp;
		}
		if(0 != (cmp = ComparatorUtil.compareTo(this.streamID, rhs.streamID))){
			return cmp;
		}

		return 0;

	}

	@Override
	public int hashCode(){
		int hash = 0;
		hash = 5*hash + (this.mvd == null ? 0 : this.mvd.hashCode());
		if(this.fmIDsInBatch != null){
		for(int i = 0; i < this.fmIDsInBatch.length; i++){
			hash = 5 * hash + this.fmIDsInBatch[i].hashCode();
		}
		}

		// The cast keeps only the low 32 bits of batchID.
		hash = 5*hash + (int)this.batchID;		
		hash = 5*hash + this.streamID;
		return hash;
	}

	
	public MarketView mvd;
	
	public FeedMarketID[] fmIDsInBatch;
	
	public long batchID;	

public int streamID;

	
	public static final int ID = 45209;

	

public void deserialize(ProtoByteBuffer buffer){

mvd = new MarketView();
mvd.deserialize(buffer);

int fmIDsInBatchSize = buffer.getLength();

// The array is sized from the length prefix that serialize writes.
fmIDsInBatch = new FeedMarketID[fmIDsInBatchSize];

for (int fmIDsInBatchIndx = 0; fmIDsInBatchIndx < fmIDsInBatchSize; fmIDsInBatchIndx++){

FeedMarketID currentFeedMarketID = new FeedMarketID();
currentFeedMarketID.deserialize(buffer);
fmIDsInBatch[fmIDsInBatchIndx] = currentFeedMarketID;
}
batchID = buffer.getLong();
streamID = buffer.getInt();
}

public void serialize(ProtoByteBuffer buffer){

// clear drops any earlier contents of the buffer. The header from initializeMessage must come
// before the fields, and finalizeMessage must come after them.
buffer.clear();
buffer.initializeMessage(ID);

if(mvd == null){
//can't correctly initialize a null MarketView. 
//Insert an initialized one instead of null.
new MarketView().serialize(buffer);
}
else{
mvd.serialize(buffer);
}
// A null list is written as length 0, so it reads back as an empty array.
if(fmIDsInBatch == null){
buffer.putLength(0);
}
else{
buffer.putLength(fmIDsInBatch.length);

for(int i = 0; i < fmIDsInBatch.length; i++){
fmIDsInBatch[i].serialize(buffer);
}
}
buffer.putLong(batchID);
buffer.putInt(streamID);
buffer.finalizeMessage();
}

public String toString(){
StringBuffer buf = new StringBuffer();
String pfx = "<MktDataMessage ";
TextWriter wr = new TextWriter(buf, true, 0);
wr.write_raw(pfx);
this.dump(wr);
wr.write_raw(">");
return buf.toString();
}

public void dump(TextWriter wr){

TextWriter.State state = wr.push("(", false);
wr.newfield();
wr.write_raw("mvd=");
// A null mvd leaves the text after mvd= empty, and null IDs in the list print as NULL.
if(mvd != null)mvd.dump(wr);
wr.newfield();
wr.write_raw("fmIDsInBatch=");
TextWriter.State listState = wr.push("[", false);
if(fmIDsInBatch != null){
for(FeedMarketID item : fmIDsInBatch){
wr.newfield();
if(item != null){
item.dump(wr);
}
else{
wr.write_raw("NULL");
}
}
}
wr.pop("]", listState);
wr.newfield();
wr.write_raw("batchID=");
wr.write(batchID);
wr.newfield();
wr.write_raw("streamID=");
wr.write(streamID);

wr.pop(")", state);
}

}
