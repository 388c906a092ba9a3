/*
 * Frames one OrderSubmitted record with a userID as a message of type ID. serialize writes the
 * header, userID and the record; deserialize reads userID and then has a new OrderSubmitted read
 * the remainder. The other methods pair userID with the nested record's own equals, hashCode,
 * compareTo and dump.
 */
package com.pelsalix.api;

import java.io.Serializable;

final class OrderSubmittedMessage implements IMessage, Comparable<OrderSubmittedMessage>, Serializable {
  private final static long serialVersionUID = 1527787053L;
	public int getMsgType() {
		return ID;
	}
	// fields
	public int userID;
	public OrderSubmitted contents;

  public static final int ID = 61672;

  public OrderSubmittedMessage() {
  }
  protected OrderSubmittedMessage(ProtoByteBuffer buffer) {
    deserialize(buffer);
  }
  private OrderSubmittedMessage(int userID,OrderSubmitted contents ) {
    this.userID = userID;
    this.contents = contents;
  }

  public boolean equals( Object rhs ) {
    if (this == rhs)
      return true;

    OrderSubmittedMessage _r = null;
    try {
      _r = (OrderSubmittedMessage)rhs;
    } catch (ClassCastException ex) { }
    if (_r != null) {
      if ( userID != _r.userID )
        return false;
      // A null contents equals only a null contents in rhs.
      if ( contents != _r.contents &&
           (contents == null ||
           ! contents.equals( _r.contents )) )
        return false;
    } else {
      return false;
    }

    return true;
  }

  public int compareTo( OrderSubmittedMessage rhs ) {
    if ( rhs == null )
      return -1;

    int c0 = ComparatorUtil.compareTo( userID, rhs.userID );
    if ( c0 != 0 )
      return c0;
    // A null contents here throws NullPointerException, while a null rhs.contents makes
    // OrderSubmitted.compareTo return -1.
    int c1 = contents.compareTo( rhs.contents );
    if ( c1 != 0 )
      return c1;

    return 0;
  }

  public int hashCode() {
    int __h = 0;
    __h = 5*__h + userID;
    // Unlike in OrderRejectedMessage, a null contents is not mapped to 0 here and throws
    // NullPointerException.
    __h = 5*__h + contents.hashCode();
    return __h;
  }

  /**
   * Reading starts at userID with no type check, and contents is always replaced with a freshly
   * read record.
   */
  public void deserialize(ProtoByteBuffer buffer) {
    userID = buffer.getInt();
    contents = new OrderSubmitted();
    contents.deserialize( buffer );
  }

  public void serialize(ProtoByteBuffer buffer) {
    buffer.clear();
    buffer.initializeMessage(ID);
    buffer.putInt( userID );
    // With no contents, a default OrderSubmitted is written so the frame still holds the record
    // fields that deserialize reads.
    if ( contents == null ) {
    OrderSubmitted __o = new OrderSubmitted();
    __o.serialize( buffer );
    } else {
    contents.serialize( buffer );
    }
    buffer.finalizeMessage();
  }

  public String toString() {
    StringBuffer buf = new StringBuffer();
    String pfx = "<OrderSubmittedMessage ";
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
