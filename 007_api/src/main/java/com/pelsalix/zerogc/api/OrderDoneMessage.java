/*
 * Carries one OrderDone together with the userID it is addressed to, under the message type ID.
 * serialize clears the buffer, starts a message with ID, writes userID and then the nested
 * OrderDone fields, and finalizes the message. deserializeZeroGC reads userID and then fills a
 * reused OrderDone in the same order. equals, compareTo and hashCode combine userID with the
 * nested object.
 */
package com.pelsalix.zerogc.api;

import java.io.Serializable;

/**
 * <p>Zerogc message wrapping an {@link OrderDone} addressed to a user.</p>
 */
final class OrderDoneMessage implements IMessage, Comparable<OrderDoneMessage>, Serializable {

	/** Explicit serialVersionUID keep the serialVersionUID consistent across virtual machine and platforms */
	private static final long serialVersionUID = 1527787054L;

	/**
	 * This is the value getMsgType returns and the one serialize passes to initializeMessage.
	 */
	public static final int ID = 61669; 

	/** <p>Addresses user to receive the message</p> */
	public int userID;
        
	public OrderDone contents;
        
  /**
   * Empty Constructor
   */
  public OrderDoneMessage() {

        }

  /**
   * Constructor
   */
  protected OrderDoneMessage(ZeroGCProtoByteBuffer buffer) {

	// contents starts null, so deserializeZeroGC creates a new OrderDone to read into.
	deserializeZeroGC(buffer); 
	}

  /**
   * Constructor
   */
  private OrderDoneMessage(int _userID, OrderDone _contents) {
                // Stores the given OrderDone reference directly, without copying it.
                this.userID = _userID;
                this.contents = _contents;
        }

  /**
   * DeepCopy
   */
  public void deepCopy(OrderDoneMessage src) {

                this.userID = src.userID; 

                // Copies field by field into the existing contents, so this.contents must be
                // non-null.
                this.contents.deepCopy(src.contents); 
        }

  /**
   * Equals
   */
  @Override
  public boolean equals(Object rhs) {

    if (this == rhs)
      return true;

    OrderDoneMessage other = null;

    try {
      other = (OrderDoneMessage) rhs;
    } catch (ClassCastException ex) {
      other = null;
    }

    if (other != null)  {
  if (this.userID != other.userID)
      return false;
  // Same rule as in OrderDone: the check is skipped when both references are the same object or
  // this side's contents is null.
  if ((this.contents != other.contents && this.contents != null && !(this.contents.equals(other.contents))))
      return false;

       return true;
    }

    return false;
  }

  /**
   * CompareTo
   */
  public int compareTo(OrderDoneMessage rhs) {

    if (rhs == null) {
      return -1;
    }

    // Messages are ordered by userID first, and only equal users fall through to the OrderDone
    // ordering.
    int c0 = ComparatorUtil.compareTo(this.userID, rhs.userID);
    if (c0 != 0) return c0; 

    int c1 = this.contents.compareTo(rhs.contents);
    if (c1 != 0) return c1; 

    return 0;
  }

  /**
   * HashCode
   */
  @Override
  public int hashCode() {

    int hash = 0;

    hash = 5 * hash + this.userID;
    // Calls hashCode on contents directly, so contents must be non-null here.
    hash = 5 * hash + this.contents.hashCode();

    return hash;
  }

	/**
	 * Deserialize
	 */
	public void deserializeZeroGC(ZeroGCProtoByteBuffer buffer) {
				 		this.userID = buffer.getInt();
				
 		// The OrderDone is reused if present, so its MFString fields are also refilled in place.
 		if (this.contents == null ) {
 						this.contents = new OrderDone();
 		}
 		this.contents.deserializeZeroGC(buffer);
		}

	/**
	 * Serialize
	 */
	public void serialize(ZeroGCProtoByteBuffer buffer) {
		// Any earlier buffer content is cleared, and the header is started with ID before the
		// first field is written.
		buffer.clear();		buffer.initializeMessage(ID);
				buffer.putInt(this.userID);
			
				// With null contents, a newly constructed OrderDone is written instead, so the
				// nested field block is still present where deserializeZeroGC expects it.
				if(this.contents == null){
 				OrderDone sub = new OrderDone();
 				sub.serialize(buffer);
 			}else{
 				this.contents.serialize(buffer);
 			}
			// Closes the message begun by initializeMessage.
			buffer.finalizeMessage();
		}

  /**
   * GetMsgType
   */
  public int getMsgType() {
    return ID;
  }

  /**
   * ToString
   */
  @Override
  public String toString() {
    final StringBuffer buf = new StringBuffer();
    final String pfx = "<OrderDoneMessage ";
    TextWriter wr = new TextWriter(buf, true, 0);
    wr.write_raw(pfx);
    dump(wr);
    wr.write_raw(">");

    return buf.toString();
  }

	/**
	 * Dump
	 */
	protected void dump(TextWriter wr) {
		// The nested contents is dumped inside this same bracket. Null contents leaves just
		// "contents=" with no value.
		TextWriter.State state = wr.push("(", false);
		
 		wr.newfield();
 		wr.write_raw("userID=");
 		wr.write(this.userID);
 		
 		wr.newfield();
 		wr.write_raw("contents=");
 		 if(this.contents != null){
 		 		 		this.contents.dump(wr);
 		 	}
 		wr.pop(")", state);
	}
}
