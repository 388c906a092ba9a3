/*
 * Holds one done event for an order: sequence number, order ids, model id, four timestamps, feed
 * and market. serialize writes the eleven fields to a ZeroGCProtoByteBuffer in a fixed order, and
 * deserializeZeroGC reads them back in that same order, so the two methods must always change
 * together. deserializeZeroGC and deepCopy fill an existing instance and reuse its MFString
 * objects. equals, compareTo and hashCode take every field into account. toString builds its text
 * through dump and a TextWriter.
 */
package com.pelsalix.zerogc.api;

import java.io.Serializable;

/**
 * <p>Zerogc message class for an order that is done, i.e. filled or cancelled at the market.</p>
 */
public final class OrderDone implements IMessage, Comparable<OrderDone>, Serializable {

	/** Explicit serialVersionUID keep the serialVersionUID consistent across virtual machine and platforms */
	private static final long serialVersionUID = 1527787054L;

	/** <p>Sequence Identifier (sequence id in MSeq-Msg)</p> */
	public int sequenceID;
        
	/** <p>Unique order identifier</p> */
	public long orderID;
        
	/** <p>Unique identifier for order as assigned by the sender (modifications/cancels reference this identifier)</p> */
	public MFString clOrdID;
        
	/** <p>Unique identifier for order as assigned by the exchange</p> */
	public MFString exOrdID;
        
	/** <p>Optional ID for a special model (ID defined by the model)</p> */
	public MFString modelID;
        
	/** <p>Time of the event at the exchange</p> */
	public long timeExchange;
        
	/** <p>Time the message has been processed by the handler</p> */
	public long timeHandler;
        
	/** <p>Time the message has been received at the API server</p> */
	public long timeApiServer;
        
	/** <p>Time the message has been sent from within the API server</p> */
	public long timeApiClient;
        
	/** <p>Identifier of the trading server handling the market</p> */
	public int feedID;
        
	/** <p>The market ID</p> */
	public int marketID;
        
  /**
   * Empty Constructor
   */
  public OrderDone() {

        }

  /**
   * Constructor
   */
  protected OrderDone(ZeroGCProtoByteBuffer buffer) {

	// A new instance has null MFString fields, so deserializeZeroGC allocates all three before
	// reading them.
	deserializeZeroGC(buffer); 
	}

  /**
   * Constructor
   */
  public OrderDone(int _sequenceID, long _orderID, MFString _clOrdID, MFString _exOrdID, MFString _modelID, long _timeExchange, long _timeHandler, long _timeApiServer, long _timeApiClient, int _feedID, int _marketID) {
                // The MFString arguments are stored as references, not copied, so the caller and
                // this object share them.
                this.sequenceID = _sequenceID;
                this.orderID = _orderID;
                this.clOrdID = _clOrdID;
                this.exOrdID = _exOrdID;
                this.modelID = _modelID;
                this.timeExchange = _timeExchange;
                this.timeHandler = _timeHandler;
                this.timeApiServer = _timeApiServer;
                this.timeApiClient = _timeApiClient;
                this.feedID = _feedID;
                this.marketID = _marketID;
        }

  /**
   * DeepCopy
   */
  public void deepCopy(OrderDone src) {

                this.sequenceID = src.sequenceID; 

                this.orderID = src.orderID; 

                // Copies into this object's own MFString instances, so clOrdID, exOrdID and
                // modelID must already be non-null, as they are after deserializeZeroGC or the
                // full constructor; the empty constructor leaves them null.
                this.clOrdID.deepCopy(src.clOrdID); 

                this.exOrdID.deepCopy(src.exOrdID); 

                this.modelID.deepCopy(src.modelID); 

                this.timeExchange = src.timeExchange; 

                this.timeHandler = src.timeHandler; 

                this.timeApiServer = src.timeApiServer; 

                this.timeApiClient = src.timeApiClient; 

                this.feedID = src.feedID; 

                this.marketID = src.marketID; 
        }

  /**
   * Equals
   */
  @Override
  public boolean equals(Object rhs) {

    // Identity shortcut before any field comparison.
    if (this == rhs)
      return true;

    OrderDone other = null;

    try {
      // A null rhs casts to null, and an object of another type is caught and set to null; both
      // cases reach the final return false.
      other = (OrderDone) rhs;
    } catch (ClassCastException ex) {
      other = null;
    }

    if (other != null)  {
  if (this.sequenceID != other.sequenceID)
      return false;
  if (this.orderID != other.orderID)
      return false;
  // The string check is skipped when both references are the same object or when this side's field
  // is null; otherwise MFString.equals decides.
  if ((this.clOrdID != other.clOrdID && this.clOrdID != null && !(this.clOrdID.equals(other.clOrdID))))
      return false;
  if ((this.exOrdID != other.exOrdID && this.exOrdID != null && !(this.exOrdID.equals(other.exOrdID))))
      return false;
  if ((this.modelID != other.modelID && this.modelID != null && !(this.modelID.equals(other.modelID))))
      return false;
  // Timestamps are part of equality, so two events that differ only in a processing time are not
  // equal.
  if (this.timeExchange != other.timeExchange)
      return false;
  if (this.timeHandler != other.timeHandler)
      return false;
  if (this.timeApiServer != other.timeApiServer)
      return false;
  if (this.timeApiClient != other.timeApiClient)
      return false;
  if (this.feedID != other.feedID)
      return false;
  if (this.marketID != other.marketID)
      return false;

       return true;
    }

    return false;
  }

  /**
   * CompareTo
   */
  public int compareTo(OrderDone rhs) {

    // A null argument makes this object compare as smaller, so non-null values sort before null.
    if (rhs == null) {
      return -1;
    }

    // Fields are compared in declaration order and the first difference decides. For example,
    // sequenceID 3 against 5 gives a negative result whatever the later fields hold.
    int c0 = ComparatorUtil.compareTo(this.sequenceID, rhs.sequenceID);
    if (c0 != 0) return c0; 

    int c1 = ComparatorUtil.compareTo(this.orderID, rhs.orderID);
    if (c1 != 0) return c1; 

    // Calls compareTo on this side's MFString, so this.clOrdID must be non-null here.
    int c2 = this.clOrdID.compareTo(rhs.clOrdID);
    if (c2 != 0) return c2; 

    int c3 = this.exOrdID.compareTo(rhs.exOrdID);
    if (c3 != 0) return c3; 

    int c4 = this.modelID.compareTo(rhs.modelID);
    if (c4 != 0) return c4; 

    int c5 = ComparatorUtil.compareTo(this.timeExchange, rhs.timeExchange);
    if (c5 != 0) return c5; 

    int c6 = ComparatorUtil.compareTo(this.timeHandler, rhs.timeHandler);
    if (c6 != 0) return c6; 

    int c7 = ComparatorUtil.compareTo(this.timeApiServer, rhs.timeApiServer);
    if (c7 != 0) return c7; 

    int c8 = ComparatorUtil.compareTo(this.timeApiClient, rhs.timeApiClient);
    if (c8 != 0) return c8; 

    int c9 = ComparatorUtil.compareTo(this.feedID, rhs.feedID);
    if (c9 != 0) return c9; 

    int c10 = ComparatorUtil.compareTo(this.marketID, rhs.marketID);
    if (c10 != 0) return c10; 

    return 0;
  }

  /**
   * HashCode
   */
  @Override
  public int hashCode() {

    // Multiplies by 5 and adds each field in turn. Casting a long to int keeps only its low 32
    // bits. Example: sequenceID 2 and then orderID 7 give 5*0+2 = 2, then 5*2+7 = 17.
    int hash = 0;

    hash = 5 * hash + this.sequenceID;
    hash = 5 * hash + (int) this.orderID;
    // A null string field is skipped entirely, so the hash is not multiplied by 5 for that step.
    if (this.clOrdID != null) {
       hash = 5 * hash + this.clOrdID.hashCode();
    }
    if (this.exOrdID != null) {
       hash = 5 * hash + this.exOrdID.hashCode();
    }
    if (this.modelID != null) {
       hash = 5 * hash + this.modelID.hashCode();
    }
    hash = 5 * hash + (int) this.timeExchange;
    hash = 5 * hash + (int) this.timeHandler;
    hash = 5 * hash + (int) this.timeApiServer;
    hash = 5 * hash + (int) this.timeApiClient;
    hash = 5 * hash + this.feedID;
    hash = 5 * hash + this.marketID;

    return hash;
  }

	/**
	 * Deserialize
	 */
	public void deserializeZeroGC(ZeroGCProtoByteBuffer buffer) {
				 		// The read order must exactly match the write order in serialize, because
				 		// the buffer carries no field names.
				 		this.sequenceID = buffer.getInt();
				
 		this.orderID = buffer.getLong();
				 		// Allocates an MFString only when none exists yet, so deserializing again
				 		// into the same object refills the existing strings instead of creating
				 		// new ones.
				 		if (this.clOrdID == null ) {
 						this.clOrdID = new MFString();
 				}
 				buffer.getMFString(this.clOrdID);
				
 		if (this.exOrdID == null ) {
 						this.exOrdID = new MFString();
 				}
 				buffer.getMFString(this.exOrdID);
				
 		if (this.modelID == null ) {
 						this.modelID = new MFString();
 				}
 				buffer.getMFString(this.modelID);
				
 		this.timeExchange = buffer.getLong();
				
 		this.timeHandler = buffer.getLong();
				
 		this.timeApiServer = buffer.getLong();
				
 		this.timeApiClient = buffer.getLong();
				
 		this.feedID = buffer.getInt();
				
 		this.marketID = buffer.getInt();
		}

	/**
	 * Serialize
	 */
	public void serialize(ZeroGCProtoByteBuffer buffer) {
				// Writes only the field values, with no clear, header or finalize.
				// OrderDoneMessage.serialize adds those around this call.
				buffer.putInt(this.sequenceID);
			
				buffer.putLong(this.orderID);
			
				buffer.putMFString(this.clOrdID);
			
				buffer.putMFString(this.exOrdID);
			
				buffer.putMFString(this.modelID);
			
				buffer.putLong(this.timeExchange);
			
				buffer.putLong(this.timeHandler);
			
				buffer.putLong(this.timeApiServer);
			
				buffer.putLong(this.timeApiClient);
			
				buffer.putInt(this.feedID);
			
				buffer.putInt(this.marketID);
			}

  /**
   * GetMsgType
   */
  public int getMsgType() {
    // Returns -1 instead of a message type; the ID for this content on the wire is
    // OrderDoneMessage.ID.
    return -1;
  }

  /**
   * ToString
   */
  @Override
  public String toString() {
    // The output is "<OrderDone ", then the bracketed field list from dump, then ">".
    final StringBuffer buf = new StringBuffer();
    final String pfx = "<OrderDone ";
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
		// Each field starts with newfield and is written as name=value. The "(" pushed here is
		// closed by pop with the saved state at the end.
		TextWriter.State state = wr.push("(", true);
		
 		wr.newfield();
 		wr.write_raw("sequenceID=");
 		wr.write(this.sequenceID);
 		
 		wr.newfield();
 		wr.write_raw("orderID=");
 		wr.write(this.orderID);
 		
 		wr.newfield();
 		wr.write_raw("clOrdID=");
 		wr.write(this.clOrdID);
 		
 		wr.newfield();
 		wr.write_raw("exOrdID=");
 		wr.write(this.exOrdID);
 		
 		wr.newfield();
 		wr.write_raw("modelID=");
 		wr.write(this.modelID);
 		
 		wr.newfield();
 		wr.write_raw("timeExchange=");
 		wr.write(this.timeExchange);
 		
 		wr.newfield();
 		wr.write_raw("timeHandler=");
 		wr.write(this.timeHandler);
 		
 		wr.newfield();
 		wr.write_raw("timeApiServer=");
 		wr.write(this.timeApiServer);
 		
 		wr.newfield();
 		wr.write_raw("timeApiClient=");
 		wr.write(this.timeApiClient);
 		
 		wr.newfield();
 		wr.write_raw("feedID=");
 		wr.write(this.feedID);
 		
 		wr.newfield();
 		wr.write_raw("marketID=");
 		wr.write(this.marketID);
 		
		wr.pop(")", state);
	}
}
