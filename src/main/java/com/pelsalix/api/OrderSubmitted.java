/*
 * Holds one order-status record, with its amount and status, and converts it to and from a
 * ProtoByteBuffer. serialize writes the thirteen fields in declaration order, and deserialize,
 * also used by the buffer constructor, reads them back in that same order. equals, hashCode and
 * compareTo walk the same fields, and toString wraps dump output in "<OrderSubmitted " and ">".
 * dump is protected so OrderSubmittedMessage can nest this record's text inside its own.
 */
package com.pelsalix.api;

import java.io.Serializable;

public final class OrderSubmitted implements IMessage, Comparable<OrderSubmitted>, Serializable {
  private final static long serialVersionUID = 1527787053L;
	/**
	 * Returns -1 instead of a message ID; the OrderSubmittedMessage wrapper reports 61672.
	 */
	public int getMsgType() {
		return -1;
	}
	// fields
	public int sequenceID;
	public long orderID;
	public String clOrdID;
	public String exOrdID;
	public String modelID;
	public MFFloat amount;
	public OrderStatus ordStatus;
	public long timeExchange;
	public long timeHandler;
	public long timeApiServer;
	public long timeApiClient;
	public int feedID;
	public int marketID;

  /**
   * Only ordStatus gets a value, PARTIALLY_FILLED. Strings stay null and numbers zero, and amount
   * stays null, so hashCode on a default instance throws NullPointerException until amount is set.
   */
  public OrderSubmitted() { 
    ordStatus = OrderStatus.PARTIALLY_FILLED;
  }
  protected OrderSubmitted(ProtoByteBuffer buffer) {
    deserialize(buffer);
  }
  public OrderSubmitted(int sequenceID,long orderID,String clOrdID,String exOrdID,String modelID,MFFloat amount,OrderStatus ordStatus,long timeExchange,long timeHandler,long timeApiServer,long timeApiClient,int feedID,int marketID ) {
    this.sequenceID = sequenceID;
    this.orderID = orderID;
    this.clOrdID = clOrdID;
    this.exOrdID = exOrdID;
    this.modelID = modelID;
    this.amount = amount;
    this.ordStatus = ordStatus;
    this.timeExchange = timeExchange;
    this.timeHandler = timeHandler;
    this.timeApiServer = timeApiServer;
    this.timeApiClient = timeApiClient;
    this.feedID = feedID;
    this.marketID = marketID;
  }

  public boolean equals( Object rhs ) {
    if (this == rhs)
      return true;

    // Casting a null rhs yields null and a wrong type is caught, so both cases end in false.
    OrderSubmitted _r = null;
    try {
      _r = (OrderSubmitted)rhs;
    } catch (ClassCastException ex) { }
    if (_r != null) {
      if ( sequenceID != _r.sequenceID )
        return false;
      if ( orderID != _r.orderID )
        return false;
      if ( clOrdID != _r.clOrdID &&
           clOrdID != null &&
           ! clOrdID.equals( _r.clOrdID ) )
        return false;
      if ( exOrdID != _r.exOrdID &&
           exOrdID != null &&
           ! exOrdID.equals( _r.exOrdID ) )
        return false;
      if ( modelID != _r.modelID &&
           modelID != null &&
           ! modelID.equals( _r.modelID ) )
        return false;
      // amount is compared by value, so equal amounts held in separate objects, such as each
      // deserialized copy, count as equal.
      if ( amount != _r.amount &&
           amount != null &&
           ! amount.equals( _r.amount ) )
        return false;
      if ( ordStatus != _r.ordStatus &&
           ordStatus != null &&
           ! ordStatus.equals( _r.ordStatus ) )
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
    } else {
      return false;
    }

    return true;
  }

  /**
   * Compares fields in declaration order and returns at the first difference; a null rhs gives -1.
   * The three strings and ordStatus are compared through their own compareTo, so a null in any of
   * them on either side throws NullPointerException.
   */
  public int compareTo( OrderSubmitted rhs ) {
    if ( rhs == null )
      return -1;

    int c0 = ComparatorUtil.compareTo( sequenceID, rhs.sequenceID );
    if ( c0 != 0 )
      return c0;
    int c1 = ComparatorUtil.compareTo( orderID, rhs.orderID );
    if ( c1 != 0 )
      return c1;
    int c2 = clOrdID.compareTo( rhs.clOrdID );
    if ( c2 != 0 )
      return c2;
    int c3 = exOrdID.compareTo( rhs.exOrdID );
    if ( c3 != 0 )
      return c3;
    int c4 = modelID.compareTo( rhs.modelID );
    if ( c4 != 0 )
      return c4;
    // amount is passed to ComparatorUtil, while equals compares it with MFFloat.equals.
    int c5 = ComparatorUtil.compareTo( amount, rhs.amount );
    if ( c5 != 0 )
      return c5;
    int c6 = ordStatus.compareTo( rhs.ordStatus );
    if ( c6 != 0 )
      return c6;
    int c7 = ComparatorUtil.compareTo( timeExchange, rhs.timeExchange );
    if ( c7 != 0 )
      return c7;
    int c8 = ComparatorUtil.compareTo( timeHandler, rhs.timeHandler );
    if ( c8 != 0 )
      return c8;
    int c9 = ComparatorUtil.compareTo( timeApiServer, rhs.timeApiServer );
    if ( c9 != 0 )
      return c9;
    int c10 = ComparatorUtil.compareTo( timeApiClient, rhs.timeApiClient );
    if ( c10 != 0 )
      return c10;
    int c11 = ComparatorUtil.compareTo( feedID, rhs.feedID );
    if ( c11 != 0 )
      return c11;
    int c12 = ComparatorUtil.compareTo( marketID, rhs.marketID );
    if ( c12 != 0 )
      return c12;

    return 0;
  }

  /**
   * Computes h = 5*h + value from 0 over the fields in order, so sequenceID 1 then orderID 2
   * yields 5*1+2 = 7. Longs keep only their low 32 bits. Null strings are skipped, but amount and
   * ordStatus are dereferenced and must be non-null. ordStatus adds an identity-based enum hash,
   * so the result can differ between JVM runs.
   */
  public int hashCode() {
    int __h = 0;
    __h = 5*__h + sequenceID;
    __h = 5*__h + (int)orderID;
    if(clOrdID != null)
      __h = 5*__h + clOrdID.hashCode();
    if(exOrdID != null)
      __h = 5*__h + exOrdID.hashCode();
    if(modelID != null)
      __h = 5*__h + modelID.hashCode();
    __h = 5*__h + amount.hashCode();
    __h = 5*__h + ordStatus.hashCode();
    __h = 5*__h + (int)timeExchange;
    __h = 5*__h + (int)timeHandler;
    __h = 5*__h + (int)timeApiServer;
    __h = 5*__h + (int)timeApiClient;
    __h = 5*__h + feedID;
    __h = 5*__h + marketID;
    return __h;
  }

  /**
   * Reads from the buffer's current position in wire order. Unlike in OrderRejected, amount and
   * ordStatus sit between modelID and timeExchange.
   */
  public void deserialize(ProtoByteBuffer buffer) {
    sequenceID = buffer.getInt();
    orderID = buffer.getLong();
    clOrdID = buffer.getString();
    exOrdID = buffer.getString();
    modelID = buffer.getString();
    amount = buffer.getMFFloat();
    // An unmapped byte becomes _INVALID, which serialize then writes back as -1, so a stored 9
    // comes back as -1.
    ordStatus = OrderStatus.get( buffer.getByte() );
    timeExchange = buffer.getLong();
    timeHandler = buffer.getLong();
    timeApiServer = buffer.getLong();
    timeApiClient = buffer.getLong();
    feedID = buffer.getInt();
    marketID = buffer.getInt();
  }

  public void serialize(ProtoByteBuffer buffer) {
    buffer.putInt( sequenceID );
    buffer.putLong( orderID );
    buffer.putString( clOrdID );
    buffer.putString( exOrdID );
    buffer.putString( modelID );
    buffer.putMFFloat( amount );
    // ordStatus must be non-null here; its one-byte code is what OrderStatus.get(byte) reads back.
    buffer.putByte( ordStatus.get() );
    buffer.putLong( timeExchange );
    buffer.putLong( timeHandler );
    buffer.putLong( timeApiServer );
    buffer.putLong( timeApiClient );
    buffer.putInt( feedID );
    buffer.putInt( marketID );
  }

  public String toString() {
    StringBuffer buf = new StringBuffer();
    String pfx = "<OrderSubmitted ";
    TextWriter wr = new TextWriter(buf, true, 0);
    wr.write_raw(pfx);
    dump(wr);
    wr.write_raw(">");
    return buf.toString();
  }
	protected void dump(TextWriter wr) {
    TextWriter.State __state = wr.push("(", true);
    wr.newfield();
    wr.write_raw("sequenceID="); wr.write(sequenceID);
    wr.newfield();
    wr.write_raw("orderID="); wr.write(orderID);
    wr.newfield();
    wr.write_raw("clOrdID="); wr.write(clOrdID);
    wr.newfield();
    wr.write_raw("exOrdID="); wr.write(exOrdID);
    wr.newfield();
    wr.write_raw("modelID="); wr.write(modelID);
    wr.newfield();
    // Only amount is null-guarded; ordStatus.toString() needs a non-null status.
    wr.write_raw("amount="); if(amount!=null) wr.write_raw(amount.toString()); else wr.write_raw("null");
    wr.newfield();
    wr.write_raw("ordStatus="); wr.write_raw(ordStatus.toString());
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
    wr.pop(")",__state);
  }
 }
