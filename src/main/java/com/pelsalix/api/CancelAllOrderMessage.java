/*
 * Wraps a CancelAllOrder body with a user ID into a framed message tagged with type 61675.
 * serialize clears and frames the buffer, writes userID, and then lets the body write its own
 * fields inside that frame. deserialize reads them back in the same order. Equality, ordering and
 * hashing cover both the user ID and the body.
 */
package com.pelsalix.api;

final class CancelAllOrderMessage implements IMessage, Comparable<CancelAllOrderMessage>, java.io.Serializable {

private static final long serialVersionUID = 1527787053L;


public int userID;
public CancelAllOrder contents;

public static final int ID = 61675;
public int getMsgType() { return 61675; }

public CancelAllOrderMessage() { }

protected CancelAllOrderMessage(ProtoByteBuffer buffer) {
deserialize(buffer);
}

private CancelAllOrderMessage(
int userID,
CancelAllOrder contents)
{
this.userID = userID;
this.contents = contents;
}

public boolean equals(Object rhs) {
if(this == rhs) return true;
CancelAllOrderMessage _r = null;
try {
_r = (CancelAllOrderMessage) rhs;
}
catch(java.lang.ClassCastException ex) { }
if(_r != null) {
if(userID != _r.userID) { return false; }
// A null contents here equals only a null contents on the other side.
if(contents != _r.contents && (contents == null || !contents.equals(_r.contents))) { return false; }
return true;
}

return false;
}

public int compareTo(CancelAllOrderMessage rhs) {
if(rhs == null) {
return -1;
}

int c0 = ComparatorUtil.compareTo(userID, rhs.userID);
if(c0 != 0) { return c0; }

int c1 = ComparatorUtil.compareTo(contents, rhs.contents);
if(c1 != 0) { return c1; }

return 0;
}

public int hashCode() {
int __h = 0;

__h = 5 * __h + userID;

// A null body adds 0, so it hashes the same as a body whose own hash is 0.
__h = 5 * __h + (contents == null ? 0 : contents.hashCode());

return __h;
}

public void deserialize(ProtoByteBuffer buffer)
{
userID = buffer.getInt();
// A fresh body is created every time, so after reading, contents is never null even if it was null
// when sent.
contents = new CancelAllOrder();
contents.deserialize(buffer);
}

public void serialize(ProtoByteBuffer buffer)
{
buffer.clear();
buffer.initializeMessage(61675);
buffer.putInt(userID);
// A null body is sent as a default CancelAllOrder, so the fixed field sequence that deserialize
// expects is still present.
if(contents == null) {
new CancelAllOrder().serialize(buffer);
} else {
contents.serialize(buffer);
}
buffer.finalizeMessage();
}

public String toString() {
StringBuffer buf = new StringBuffer();
String pfx = "<CancelAllOrderMessage ";
TextWriter wr = new TextWriter(buf, true, 0);
wr.write_raw(pfx);
dump(wr);
wr.write_raw(">");
return buf.toString();
}

protected void dump(TextWriter wr) {
TextWriter.State __state = wr.push("(", false);

wr.newfield();
wr.write_raw("userID=");
wr.write(userID);

wr.newfield();
wr.write_raw("contents=");
if(contents != null) {
contents.dump(wr);
}

wr.pop(")", __state);
}

}
