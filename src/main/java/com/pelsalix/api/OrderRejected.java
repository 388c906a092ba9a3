/*
 * Holds one order-rejection record and moves it between a ProtoByteBuffer and Java objects:
 * serialize writes the fields in a fixed order, and deserialize reads them back in that same
 * order, so any field change must touch both. The buffer constructor also calls deserialize.
 * equals, hashCode and compareTo walk the same fields for use in maps and sorted collections, and
 * toString wraps dump output in "<OrderRejected " and ">". dump is protected so an enclosing
 * message can nest this record's fields inside its own text.
 */
package com.pelsalix.api;

import java.io.Serializable;

public final class OrderRejected implements IMessage, Comparable<OrderRejected>, Serializable {
  private final static long serialVersionUID = 1527787053L;
	/**
	 * Returns -1 rather than a message ID; OrderRejectedMessage, which wraps this record, reports
	 * 61671 instead.
	 */
	public int getMsgType() {
		return -1;
	}
	// fields
	public int sequenceID;
	public long orderID;
	public String clOrdID;
	public String modelID;
	public long timeExchange;
	public long timeHandler;
	public long timeApiServer;
	public long timeApiClient;
	public int feedID;
	public int marketID;
	public RejectReason reason;

  /**
   * Every field except reason starts at zero or null. reason gets NOT_SUBSCRIBED so that hashCode,
   * serialize and dump, which all dereference it, can run on a default instance.
   */
  public OrderRejected() { 
    reason = RejectReason.NOT_SUBSCRIBED;
  }
  protected OrderRejected(ProtoByteBuffer buffer) {
    deserialize(buffer);
  }
  public OrderRejected(int sequenceID,long orderID,String clOrdID,String modelID,long timeExchange,long timeHandler,long timeApiServer,long timeApiClient,int feedID,int marketID,RejectReason reason ) {
    this.sequenceID = sequenceID;
    this.orderID = orderID;
    this.clOrdID = clOrdID;
    this.modelID = modelID;
    this.timeExchange = timeExchange;
    this.timeHandler = timeHandler;
    this.timeApiServer = timeApiServer;
    this.timeApiClient = timeApiClient;
    this.feedID = feedID;
    this.marketID = marketID;
    this.reason = reason;
  }

  public boolean equals( Object rhs ) {
    if (this == rhs)
      return true;

    // Casting a null rhs succeeds and a foreign type is caught, and both leave _r null, so equals
    // returns false.
    OrderRejected _r = null;
    try {
      _r = (OrderRejected)rhs;
    } catch (ClassCastException ex) { }
    if (_r != null) {
      if ( sequenceID != _r.sequenceID )
        return false;
      if ( orderID != _r.orderID )
        return false;
      // A null string field here equals only a null field in rhs, so equals(a, b) matches
      // equals(b, a).
      if ( clOrdID != _r.clOrdID &&
           ( clOrdID == null ||
             ! clOrdID.equals( _r.clOrdID ) ) )
        return false;
      if ( modelID != _r.modelID &&
           ( modelID == null ||
             ! modelID.equals( _r.modelID ) ) )
        return false;
      if ( timeExchange != _r.timeExchange )
        return false;
      if ( timeHandler != _r.timeHandler )
        return false;
      if ( timeApiServer != _r.timeApiServer )
        return false;
      if ( timeApiClient != _r.timeApiClient )
        return false;
      if ( feedID != _r.feedID )
        return false;
      if ( marketID != _r.marketID )
        return false;
      if ( reason != _r.reason &&
           reason != null &&
           ! reason.equals( _r.reason ) )
        return false;
    } else {
      return false;
    }

    return true;
  }

  /**
   * Orders field by field in declaration order and returns the first nonzero result, so sequenceID
   * 3 against 5 sorts first whatever the later fields hold. A null rhs gives -1, which places a
   * non-null record before it.
   */
  public int compareTo( OrderRejected rhs ) {
    if ( rhs == null )
      return -1;

    int c0 = ComparatorUtil.compareTo( sequenceID, rhs.sequenceID );
    if ( c0 != 0 )
      return c0;
    int c1 = ComparatorUtil.compareTo( orderID, rhs.orderID );
    if ( c1 != 0 )
      return c1;
    // String fields sort null first. The enum field is compared without a null guard, so a null
    // reason on either side throws NullPointerException.
    int c2 = ComparatorUtil.compareTo( clOrdID, rhs.clOrdID );
    if ( c2 != 0 )
      return c2;
    int c3 = ComparatorUtil.compareTo( modelID, rhs.modelID );
    if ( c3 != 0 )
      return c3;
    int c4 = ComparatorUtil.compareTo( timeExchange, rhs.timeExchange );
    if ( c4 != 0 )
      return c4;
    int c5 = ComparatorUtil.compareTo( timeHandler, rhs.timeHandler );
    if ( c5 != 0 )
      return c5;
    int c6 = ComparatorUtil.compareTo( timeApiServer, rhs.timeApiServer );
    if ( c6 != 0 )
      return c6;
    int c7 = ComparatorUtil.compareTo( timeApiClient, rhs.timeApiClient );
    if ( c7 != 0 )
      return c7;
    int c8 = ComparatorUtil.compareTo( feedID, rhs.feedID );
    if ( c8 != 0 )
      return c8;
    int c9 = ComparatorUtil.compareTo( marketID, rhs.marketID );
    if ( c9 != 0 )
      return c9;
    int c10 = reason.compareTo( rhs.reason );
    if ( c10 != 0 )
      return c10;

    return 0;
  }

  /**
   * Folds the fields in as h = 5*h + value, starting from 0: sequenceID 1 and orderID 2 give 1,
   * then 5*1+2 = 7. Longs are cast to int and keep only their low 32 bits, and a null string skips
   * its step. reason must not be null. Enum.hashCode is identity based, so the result can differ
   * between JVM runs.
   */
  public int hashCode() {
    int __h = 0;
    __h = 5*__h + sequenceID;
    __h = 5*__h + (int)orderID;
    if(clOrdID != null)
      __h = 5*__h + clOrdID.hashCode();
    if(modelID != null)
      __h = 5*__h + modelID.hashCode();
    __h = 5*__h + (int)timeExchange;
    __h = 5*__h + (int)timeHandler;
    __h = 5*__h + (int)timeApiServer;
    __h = 5*__h + (int)timeApiClient;
    __h = 5*__h + feedID;
    __h = 5*__h + marketID;
    __h = 5*__h + reason.hashCode();
    return __h;
  }

  /**
   * Overwrites every field from the buffer's current read point in wire order; reason is one byte
   * mapped through RejectReason.get.
   */
  public void deserialize(ProtoByteBuffer buffer) {
    sequenceID = buffer.getInt();
    orderID = buffer.getLong();
    clOrdID = buffer.getString();
    modelID = buffer.getString();
    timeExchange = buffer.getLong();
    timeHandler = buffer.getLong();
    timeApiServer = buffer.getLong();
    timeApiClient = buffer.getLong();
    feedID = buffer.getInt();
    marketID = buffer.getInt();
    reason = RejectReason.get( buffer.getByte() );
  }

  public void serialize(ProtoByteBuffer buffer) {
    buffer.putInt( sequenceID );
    buffer.putLong( orderID );
    buffer.putString( clOrdID );
    buffer.putString( modelID );
    buffer.putLong( timeExchange );
    buffer.putLong( timeHandler );
    buffer.putLong( timeApiServer );
    buffer.putLong( timeApiClient );
    buffer.putInt( feedID );
    buffer.putInt( marketID );
    // The enum goes on the wire as its one-byte val, the value that deserialize maps back.
    buffer.putByte( reason.val );
  }

  public String toString() {
    StringBuffer buf = new StringBuffer();
    String pfx = "<OrderRejected ";
    TextWriter wr = new TextWriter(buf, true, 0);
    wr.write_raw(pfx);
    dump(wr);
    wr.write_raw(">");
    return buf.toString();
  }
	/**
	 * Writes each field as name=value after wr.newfield(), with push and pop bracketing the list
	 * in parentheses. reason.toString() requires reason to be non-null.
	 */
	protected void dump(TextWriter wr) {
    TextWriter.State __state = wr.push("(", true);
    wr.newfield();
    wr.write_raw("sequenceID="); wr.write(sequenceID);
    wr.newfield();
    wr.write_raw("orderID="); wr.write(orderID);
    wr.newfield();
    wr.write_raw("clOrdID="); wr.write(clOrdID);
    wr.newfield();
    wr.write_raw("modelID="); wr.write(modelID);
    wr.newfield();
    wr.write_raw("timeExchange="); wr.write(timeExchange);
    wr.newfield();
    wr.write_raw("timeHandler="); wr.write(timeHandler);
    wr.newfield();
    wr.write_raw("timeApiServer="); wr.write(timeApiServer);
    wr.newfield();
    wr.write_raw("timeApiClient="); wr.write(timeApiClient);
    wr.newfield();
    wr.write_raw("feedID="); wr.write(feedID);
    wr.newfield();
    wr.write_raw("marketID="); wr.write(marketID);
    wr.newfield();
    wr.write_raw("reason="); wr.write_raw(reason.toString());
    wr.pop(")",__state);
  }
 }
