/*
 * Carries a register request pairing one feed with a list of market IDs and a batch definition ID,
 * and moves it to and from a ProtoByteBuffer frame tagged with type 53328. serialize clears and
 * frames the buffer, then writes the fields in the same order that deserialize reads them, so the
 * two methods must change together. equals, compareTo and hashCode all work over the same three
 * fields, and toString renders them through dump.
 */
package com.pelsalix.api;

final class BatchRegisterMessage implements IMessage, Comparable<BatchRegisterMessage>, java.io.Serializable {

private static final long serialVersionUID = 1527787053L;


public int feedID;
public int[] marketIDList;
public int batchDefID;

public static final int ID = 53328;
public int getMsgType() { return 53328; }

public BatchRegisterMessage() { }

protected BatchRegisterMessage(ProtoByteBuffer buffer) {
deserialize(buffer);
}

private BatchRegisterMessage(
int feedID,
int[] marketIDList,
int batchDefID)
{
this.feedID = feedID;
this.marketIDList = marketIDList;
this.batchDefID = batchDefID;
}

public boolean equals(Object rhs) {
if(this == rhs) return true;
BatchRegisterMessage _r = null;
try {
_r = (BatchRegisterMessage) rhs;
}
catch(java.lang.ClassCastException ex) { }
if(_r != null) {
if(feedID != _r.feedID) { return false; }
if(!java.util.Arrays.equals(marketIDList,_r.marketIDList)) { return false; }
if(batchDefID != _r.batchDefID) { return false; }
return true;
}

return false;
}

/**
 * A null argument returns -1, so a non-null message orders before it. Otherwise the fields are
 * compared feedID first, then the list, then batchDefID.
 */
public int compareTo(BatchRegisterMessage rhs) {
if(rhs == null) {
return -1;
}

int c0 = ComparatorUtil.compareTo(feedID, rhs.feedID);
if(c0 != 0) { return c0; }

// Walks the shared prefix, then the shorter list orders first.
for(int i = 0; i < marketIDList.length && i < rhs.marketIDList.length; i++) {
int c1 = ComparatorUtil.compareTo(marketIDList[i], rhs.marketIDList[i]);
if(c1 != 0) { return c1; }
}
int cl = ComparatorUtil.compareTo(marketIDList.length, rhs.marketIDList.length);
if(cl != 0) { return cl; }

int c2 = ComparatorUtil.compareTo(batchDefID, rhs.batchDefID);
if(c2 != 0) { return c2; }

return 0;
}

/**
 * Folds each field into a running total by multiplying by 5 and adding the field. For feedID 1,
 * list {2,3} and batchDefID 4, the steps give 1, 7, 38 and 194.
 */
public int hashCode() {
int __h = 0;

__h = 5 * __h + feedID;

if(marketIDList != null) {
for(int __i0 = 0; __i0 < marketIDList.length; __i0++) {
__h = 5 * __h + marketIDList[__i0];
}
}

__h = 5 * __h + batchDefID;

return __h;
}

public void deserialize(ProtoByteBuffer buffer)
{
feedID = buffer.getInt();
// The element count comes before the elements on the wire, and the array is sized from it before
// any element is read.
int marketIDListSize = buffer.getLength();
marketIDList = new int[marketIDListSize];
for(int marketIDListIndx = 0; marketIDListIndx < marketIDListSize; marketIDListIndx++) {
marketIDList[marketIDListIndx] = buffer.getInt();
}
batchDefID = buffer.getInt();
}

public void serialize(ProtoByteBuffer buffer)
{
buffer.clear();
buffer.initializeMessage(53328);
buffer.putInt(feedID);
// A null list is written as length 0, so deserialize gives it back as an empty array rather than
// null.
if(marketIDList == null) {
buffer.putLength(0);
} else {
buffer.putLength(marketIDList.length);
for(int i = 0; i < marketIDList.length; i++) {
buffer.putInt(marketIDList[i]);
}
}
buffer.putInt(batchDefID);
buffer.finalizeMessage();
}

public String toString() {
StringBuffer buf = new StringBuffer();
String pfx = "<BatchRegisterMessage ";
TextWriter wr = new TextWriter(buf, true, 0);
wr.write_raw(pfx);
dump(wr);
wr.write_raw(">");
return buf.toString();
}

protected void dump(TextWriter wr) {
TextWriter.State __state = wr.push("(", false);

wr.newfield();
wr.write_raw("feedID=");
wr.write(feedID);

wr.newfield();
wr.write_raw("marketIDList=");
TextWriter.State listState = wr.push("[", false);
if(marketIDList != null) {
for(int item : marketIDList) {
wr.newfield();
wr.write(item);
}
}
wr.pop("]", listState);

wr.newfield();
wr.write_raw("batchDefID=");
wr.write(batchDefID);

wr.pop(")", __state);
}

}
