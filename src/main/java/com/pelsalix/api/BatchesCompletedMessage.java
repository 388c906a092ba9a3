/*
 * Reports a list of completed batch IDs and moves it to and from a ProtoByteBuffer frame tagged
 * with type 53330. On the wire the list is a length followed by that many ints. serialize writes
 * them after it clears and frames the buffer, and deserialize reads them back in the same order.
 * Equality, ordering and hashing all work over the array contents, and toString prints them as a
 * bracketed list through dump.
 */
package com.pelsalix.api;

final class BatchesCompletedMessage implements IMessage, Comparable<BatchesCompletedMessage>, java.io.Serializable {

private static final long serialVersionUID = 1527787053L;


public int[] batchesCompleted;

public static final int ID = 53330;
public int getMsgType() { return 53330; }

public BatchesCompletedMessage() { }

protected BatchesCompletedMessage(ProtoByteBuffer buffer) {
deserialize(buffer);
}

private BatchesCompletedMessage(
int[] batchesCompleted)
{
this.batchesCompleted = batchesCompleted;
}

public boolean equals(Object rhs) {
if(this == rhs) return true;
BatchesCompletedMessage _r = null;
try {
_r = (BatchesCompletedMessage) rhs;
}
catch(java.lang.ClassCastException ex) { }
if(_r != null) {
if(!java.util.Arrays.equals(batchesCompleted,_r.batchesCompleted)) { return false; }
return true;
}

return false;
}

public int compareTo(BatchesCompletedMessage rhs) {
if(rhs == null) {
return -1;
}

// Compares the shared prefix, then the shorter array orders first.
for(int i = 0; i < batchesCompleted.length && i < rhs.batchesCompleted.length; i++) {
int c0 = ComparatorUtil.compareTo(batchesCompleted[i], rhs.batchesCompleted[i]);
if(c0 != 0) { return c0; }
}

return ComparatorUtil.compareTo(batchesCompleted.length, rhs.batchesCompleted.length);
}

/**
 * Each element is folded in as 5 times the running value plus the element, so {2,3} hashes to 13
 * and {3,2} to 17. A null array and an empty one both hash to 0.
 */
public int hashCode() {
int __h = 0;

if(batchesCompleted != null) {
for(int __i0 = 0; __i0 < batchesCompleted.length; __i0++) {
__h = 5 * __h + batchesCompleted[__i0];
}
}

return __h;
}

public void deserialize(ProtoByteBuffer buffer)
{
int batchesCompletedSize = buffer.getLength();
batchesCompleted = new int[batchesCompletedSize];
for(int batchesCompletedIndx = 0; batchesCompletedIndx < batchesCompletedSize; batchesCompletedIndx++) {
batchesCompleted[batchesCompletedIndx] = buffer.getInt();
}
}

public void serialize(ProtoByteBuffer buffer)
{
buffer.clear();
buffer.initializeMessage(53330);
// Null is sent as an empty list, so the receiver gets a zero-length array.
if(batchesCompleted == null) {
buffer.putLength(0);
} else {
buffer.putLength(batchesCompleted.length);
for(int i = 0; i < batchesCompleted.length; i++) {
buffer.putInt(batchesCompleted[i]);
}
}
buffer.finalizeMessage();
}

public String toString() {
StringBuffer buf = new StringBuffer();
String pfx = "<BatchesCompletedMessage ";
TextWriter wr = new TextWriter(buf, true, 0);
wr.write_raw(pfx);
dump(wr);
wr.write_raw(">");
return buf.toString();
}

protected void dump(TextWriter wr) {
TextWriter.State __state = wr.push("(", false);

wr.newfield();
wr.write_raw("batchesCompleted=");
TextWriter.State listState = wr.push("[", false);
if(batchesCompleted != null) {
for(int item : batchesCompleted) {
wr.newfield();
wr.write(item);
}
}
wr.pop("]", listState);

wr.pop(")", __state);
}

}
