/*
 * Framed message carrying an int sequence number and one EventReport. serialize clears the buffer,
 * starts a message tagged with ID, writes the sequence number and the nested report body, then
 * finalizes the message. deserialize reads only the body, beginning with the int, and reads no
 * header itself. The class is package-private and its all-fields constructor is private, so
 * callers use the default or buffer constructor and set the public fields.
 */
package com.pelsalix.api;

import java.io.Serializable;

final class EventReportMessage implements IMessage, Comparable<EventReportMessage>, Serializable {
	private static final long serialVersionUID = 1527787053L;
	
	public static final int ID = 61638;

	@Override
	public int getMsgType() { return ID; }

	/**
	* default constructor
	*/
	public EventReportMessage() {
	}

	/**
	* deserializing constructor
	*/
	protected EventReportMessage(ProtoByteBuffer buffer) {
		deserialize(buffer);
	}

	/**
	* Initialize all fields constructor.
	*/
	private EventReportMessage(int sequenceID,EventReport contents) {
		this.sequenceID = sequenceID;
		this.contents = contents;
	}


	/**
	 * SequenceId
	 */
	public int sequenceID;
	/**
	 * Event content
	 */
	public EventReport contents;

	public boolean equals(Object rhs) {
		if (this == rhs)
			return true;
		EventReportMessage other = null;
		try {
			other = (EventReportMessage)rhs;
		} catch (ClassCastException cce){}

		if (other != null) {
			// Sequence numbers must match exactly; contents then follow the same reference-or-null
			// rule as EventReport's fields.
			if (this.sequenceID != other.sequenceID) 
				return false;
	
			if (this.contents != other.contents
				&& contents != null
				&& !this.contents.equals(other.contents))
				return false;

			return true;
		} else
			return false;
   }

	public int compareTo(EventReportMessage rhs) {
		if (rhs == null)
			return -1;

		  int c0;
		  // The sequence number decides first; the EventReport ordering is consulted only on a
		  // tie.
		  c0 = ComparatorUtil.compareTo(this.sequenceID, rhs.sequenceID);
		  if (c0 != 0)
			return c0;
		  c0 = this.contents.compareTo(rhs.contents);
		  if (c0 != 0)
			return c0;
		return 0;
   }

   public int hashCode() {
	   int hash = 0;
	   // For example sequenceID 3 with contents hash h gives 5 * 3 + h = 15 + h.
	   hash = 5 * hash + sequenceID;
	   hash = 5 * hash + contents.hashCode();
	   return hash;
   }

	public void deserialize(ProtoByteBuffer buffer) {
		this.sequenceID = buffer.getInt();
		this.contents = new EventReport();
		this.contents.deserialize(buffer);
	}


	public void serialize(ProtoByteBuffer buffer) {
		// Clearing before the header makes the message start from an empty buffer rather than
		// after whatever was written earlier.
		buffer.clear();
		buffer.initializeMessage(ID);
		buffer.putInt(this.sequenceID);
		// Null contents are written as a default EventReport so the body keeps the layout
		// deserialize expects.
		if (contents == null)
			new EventReport().serialize(buffer);
		else
			this.contents.serialize(buffer);
		// Called only after every field has been written.
		buffer.finalizeMessage();
	}
   public String toString() {
	  StringBuffer buf = new StringBuffer();
	  String pfx = "<EventReportMessage ";
	  TextWriter wr = new TextWriter(buf, true, 0);
	  wr.write_raw(pfx);
	  this.dump(wr);
	  wr.write_raw(">");
	  return buf.toString();
   }

   protected void dump(TextWriter wr) {
	 TextWriter.State state = wr.push("(", false);
	 wr.newfield();
	 wr.write_raw("sequenceID=");
	 wr.write(this.sequenceID);
	 wr.newfield();
	 wr.write_raw("contents=");
	 if (contents != null)
	   contents.dump(wr);

	 wr.pop(")", state);
  }

}
