/*
 * Frames one OrderRejected record with a userID as a complete message of type ID. serialize writes
 * the header, userID and the record; deserialize reads userID and then lets a fresh OrderRejected
 * read the rest. equals, hashCode, compareTo and dump combine userID with the nested record's own
 * versions of those methods.
 */
package com.pelsalix.api;

import java.io.Serializable;

final class OrderRejectedMessage implements IMessage, Comparable<OrderRejectedMessage>, Serializable {
  private final static long serialVersionUID = 1527787053L;
	public int getMsgType() {
		return ID;
	}
	// fields
	public int userID;
	public OrderRejected contents;

  /**
   * Returned by getMsgType and passed to initializeMessage when serializing.
   */
  public static final int ID = 61671;

  public OrderRejectedMessage() {
  }
  protected OrderRejectedMessage(ProtoByteBuffer buffer) {
    deserialize(buffer);
  }
  private OrderRejectedMessage(int userID,OrderRejected contents ) {
    this.userID = userID;
    this.contents = contents;
  }

  public boolean equals( Object rhs ) {
    if (this == rhs)
      return true;

    OrderRejectedMessage _r = null;
    try {
      _r = (OrderRejectedMessage)rhs;
    } catch (ClassCastException ex) { }
    if (_r != null) {
      if ( userID != _r.userID )
        return false;
      if ( contents != _r.contents &&
           contents != null &&
           ! contents.equals( _r.contents ) )
        return false;
    } else {
      return false;
    }

    return true;
  }

  public int compareTo( OrderRejectedMessage rhs ) {
    if ( rhs == null )
      return -1;

    int c0 = ComparatorUtil.compareTo( userID, rhs.userID );
    if ( c0 != 0 )
      return c0;
    // A null contents on either side throws NullPointerException.
    int c1 = contents.compareTo( rhs.contents );
    if ( c1 != 0 )
      return c1;

    return 0;
  }

  public int hashCode() {
    int __h = 0;
    __h = 5*__h + userID;
    // A null contents adds 0, so hashCode works on a default instance.
    __h = 5*__h + (contents == null ? 0 : contents.hashCode());
    return __h;
  }

  /**
   * Reading starts straight at userID with no type check. contents always becomes a new record, so
   * it is never null afterwards.
   */
  public void deserialize(ProtoByteBuffer buffer) {
    userID = buffer.getInt();
    contents = new OrderRejected();
    contents.deserialize( buffer );
  }

  public void serialize(ProtoByteBuffer buffer) {
    buffer.clear();
    buffer.initializeMessage(ID);
    buffer.putInt( userID );
    // With no contents, a default OrderRejected is written so the frame still holds the record
    // fields that deserialize expects.
    if ( contents == null ) {
    OrderRejected __o = new OrderRejected();
    __o.serialize( buffer );
    } else {
    contents.serialize( buffer );
    }
    buffer.finalizeMessage();
  }

  public String toString() {
    StringBuffer buf = new StringBuffer();
    String pfx = "<OrderRejectedMessage ";
    TextWriter wr = new TextWriter(buf, true, 0);
    wr.write_raw(pfx);
    dump(wr);
    wr.write_raw(">");
    return buf.toString();
  }
	protected void dump(TextWriter wr) {
    TextWriter.State __state = wr.push("(", false);
    wr.newfield();
    wr.write_raw("userID="); wr.write(userID);
    wr.newfield();
    wr.write_raw("contents="); if(contents!=null) contents.dump(wr);
    wr.pop(")",__state);
  }
 }
