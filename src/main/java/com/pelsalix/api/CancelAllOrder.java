/*
 * Holds the body of a cancel-all request: a cancel ID, a monitored-only flag, three timestamps and
 * a feed ID. It has no message type of its own, as getMsgType returns -1. Its serialize writes
 * bare fields into the caller's buffer without clearing or framing it, so it is used inside a
 * framed message that does both. Equality, ordering and hashing compare the six fields in
 * declaration order.
 */
package com.pelsalix.api;

public final class CancelAllOrder implements IMessage, Comparable<CancelAllOrder>, java.io.Serializable {

private static final long serialVersionUID = 1527787053L;


public String cxlID;
public boolean monitoredOnly;
public long timeApiClient;
public long timeApiServer;
public long timeHandler;
public int feedID;

public int getMsgType() { return -1; }

public CancelAllOrder() { }

protected CancelAllOrder(ProtoByteBuffer buffer) {
deserialize(buffer);
}

public CancelAllOrder(
String cxlID,
boolean monitoredOnly,
long timeApiClient,
long timeApiServer,
long timeHandler,
int feedID)
{
this.cxlID = cxlID;
this.monitoredOnly = monitoredOnly;
this.timeApiClient = timeApiClient;
this.timeApiServer = timeApiServer;
this.timeHandler = timeHandler;
this.feedID = feedID;
}

public boolean equals(Object rhs) {
if(this == rhs) return true;
CancelAllOrder _r = null;
try {
_r = (CancelAllOrder) rhs;
}
catch(java.lang.ClassCastException ex) { }
if(_r != null) {
if(cxlID != _r.cxlID && cxlID != null && !cxlID.equals(_r.cxlID)) { return false; }
if(monitoredOnly != _r.monitoredOnly) { return false; }
if(timeApiClient != _r.timeApiClient) { return false; }
if(timeApiServer != _r.timeApiServer) { return false; }
if(timeHandler != _r.timeHandler) { return false; }
if(feedID != _r.feedID) { return false; }
return true;
}

return false;
}

/**
 * A null argument returns -1. Otherwise the first field that differs decides, in the order cxlID,
 * monitoredOnly, the three times, then feedID.
 */
public int compareTo(CancelAllOrder rhs) {
if(rhs == null) {
return -1;
}

int c0 = ComparatorUtil.compareTo(cxlID, rhs.cxlID);
if(c0 != 0) { return c0; }

int c1 = ComparatorUtil.compareTo(monitoredOnly, rhs.monitoredOnly);
if(c1 != 0) { return c1; }

int c2 = ComparatorUtil.compareTo(timeApiClient, rhs.timeApiClient);
if(c2 != 0) { return c2; }

int c3 = ComparatorUtil.compareTo(timeApiServer, rhs.timeApiServer);
if(c3 != 0) { return c3; }

int c4 = ComparatorUtil.compareTo(timeHandler, rhs.timeHandler);
if(c4 != 0) { return c4; }

int c5 = ComparatorUtil.compareTo(feedID, rhs.feedID);
if(c5 != 0) { return c5; }

return 0;
}

/**
 * Each step multiplies the running value by 5 and adds the next field. A null cxlID is skipped,
 * the flag adds 1 or 0, and the int cast cuts each long to its low 32 bits.
 */
public int hashCode() {
int __h = 0;

if(cxlID != null) {
__h = 5 * __h + cxlID.hashCode();
}
__h = 5 * __h + (monitoredOnly ? 1 : 0);
__h = 5 * __h + (int)timeApiClient;
__h = 5 * __h + (int)timeApiServer;
__h = 5 * __h + (int)timeHandler;
__h = 5 * __h + feedID;

return __h;
}

public void deserialize(ProtoByteBuffer buffer)
{
// Reads must follow exactly the order in which serialize writes, since the buffer carries no field
// names.
cxlID = buffer.getString();
monitoredOnly = buffer.getBoolean();
timeApiClient = buffer.getLong();
timeApiServer = buffer.getLong();
timeHandler = buffer.getLong();
feedID = buffer.getInt();
}

public void serialize(ProtoByteBuffer buffer)
{
// Nothing here clears or frames the buffer, so these fields follow whatever the enclosing message
// has already written.
buffer.putString(cxlID);
buffer.putBoolean(monitoredOnly);
buffer.putLong(timeApiClient);
buffer.putLong(timeApiServer);
buffer.putLong(timeHandler);
buffer.putInt(feedID);
}

public String toString() {
StringBuffer buf = new StringBuffer();
String pfx = "<CancelAllOrder ";
TextWriter wr = new TextWriter(buf, true, 0);
wr.write_raw(pfx);
dump(wr);
wr.write_raw(">");
return buf.toString();
}

protected void dump(TextWriter wr) {
TextWriter.State __state = wr.push("(", true);

wr.newfield();
wr.write_raw("cxlID=");
wr.write(cxlID);

wr.newfield();
wr.write_raw("monitoredOnly=");
wr.write(monitoredOnly);

wr.newfield();
wr.write_raw("timeApiClient=");
wr.write(timeApiClient);

wr.newfield();
wr.write_raw("timeApiServer=");
wr.write(timeApiServer);

wr.newfield();
wr.write_raw("timeHandler=");
wr.write(timeHandler);

wr.newfield();
wr.write_raw("feedID=");
wr.write(feedID);

wr.pop(")", __state);
}

}
