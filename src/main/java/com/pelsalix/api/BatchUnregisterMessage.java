/*
 * Carries a single batch definition ID as an unregister request and moves it to and from a
 * ProtoByteBuffer frame tagged with type 53329. serialize resets and frames the buffer before
 * writing the one field that deserialize reads back. Equality, ordering and hashing all rest on
 * that field alone.
 */
package com.pelsalix.api;

final class BatchUnregisterMessage implements IMessage, Comparable<BatchUnregisterMessage>, java.io.Serializable {

private static final long serialVersionUID = 1527787053L;


public int batchDefID;

public static final int ID = 53329;
public int getMsgType() { return 53329; }

public BatchUnregisterMessage() { }

protected BatchUnregisterMessage(ProtoByteBuffer buffer) {
deserialize(buffer);
}

private BatchUnregisterMessage(
int batchDefID)
{
this.batchDefID = batchDefID;
}

public boolean equals(Object rhs) {
if(this == rhs) return true;
BatchUnregisterMessage _r = null;
try {
_r = (BatchUnregisterMessage) rhs;
}
catch(java.lang.ClassCastException ex) { }
if(_r != null) {
if(batchDefID != _r.batchDefID) { return false; }
return true;
}

return false;
}

/**
 * A null argument returns -1, which places any non-null message before it.
 */
public int compareTo(BatchUnregisterMessage rhs) {
if(rhs == null) {
return -1;
}

int c0 = ComparatorUtil.compareTo(batchDefID, rhs.batchDefID);
if(c0 != 0) { return c0; }

return 0;
}

public int hashCode() {
int __h = 0;

// With one field the hash is just batchDefID, since 5 times the starting 0 adds nothing.
__h = 5 * __h + batchDefID;

return __h;
}

public void deserialize(ProtoByteBuffer buffer)
{
batchDefID = buffer.getInt();
}

public void serialize(ProtoByteBuffer buffer)
{
buffer.clear();
buffer.initializeMessage(53329);
buffer.putInt(batchDefID);
buffer.finalizeMessage();
}

public String toString() {
StringBuffer buf = new StringBuffer();
String pfx = "<BatchUnregisterMessage ";
TextWriter wr = new TextWriter(buf, true, 0);
wr.write_raw(pfx);
dump(wr);
wr.write_raw(">");
return buf.toString();
}

protected void dump(TextWriter wr) {
TextWriter.State __state = wr.push("(", true);

wr.newfield();
wr.write_raw("batchDefID=");
wr.write(batchDefID);

wr.pop(")", __state);
}

}
