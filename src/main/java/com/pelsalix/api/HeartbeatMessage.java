/*
 * Framed heartbeat message: a header tagged with ID, then the Heartbeat body, then an int feed
 * sequence number. deserialize reads the body first and feedSeqID last, mirroring serialize, and
 * reads no header itself. Like EventReportMessage it is package-private with a private all-fields
 * constructor.
 */
package com.pelsalix.api;

import java.io.Serializable;

final class HeartbeatMessage implements IMessage, Comparable<HeartbeatMessage>, Serializable {
	private static final long serialVersionUID = 1527787053L;
	
	public static final int ID = 40981;

	@Override
	public int getMsgType() { return ID; }

	/**
	* default constructor
	*/
	public HeartbeatMessage() {
	}

	/**
	* deserializing constructor
	*/
	protected HeartbeatMessage(ProtoByteBuffer buffer) {
		deserialize(buffer);
	}

	/**
	* Initialize all fields constructor.
	*/
	private HeartbeatMessage(Heartbeat contents,int feedSeqID) {
		this.contents = contents;
		this.feedSeqID = feedSeqID;
	}


	/**
	 * Simple Heartbeat Message
	 */
	public Heartbeat contents;
	/**
	 * Latest feed sequence ID in the API server
	 */
	public int feedSeqID;

	public boolean equals(Object rhs) {
		if (this == rhs)
			return true;
		HeartbeatMessage other = null;
		try {
			other = (HeartbeatMessage)rhs;
		} catch (ClassCastException cce){}

		if (other != null) {
			// Contents follow the reference-or-null rule; feedSeqID must match exactly.
			if (this.contents != other.contents
				&& contents != null
				&& !this.contents.equals(other.contents))
				return false;

			if (this.feedSeqID != other.feedSeqID) 
				return false;

			return true;
		} else
			return false;
   }

	public int compareTo(HeartbeatMessage rhs) {
		if (rhs == null)
			return -1;

		  int c0;
		  // The Heartbeat ordering decides first and feedSeqID only on a tie, the reverse of
		  // EventReportMessage, which compares its int first.
		  c0 = this.contents.compareTo(rhs.contents);
		  if (c0 != 0)
			return c0;
		  c0 = ComparatorUtil.compareTo(this.feedSeqID, rhs.feedSeqID);
		  if (c0 != 0)
			return c0;
		return 0;
   }

   public int hashCode() {
	   int hash = 0;
	   // For example contents hash h and feedSeqID 4 give 5 * h + 4.
	   hash = 5 * hash + contents.hashCode();
	   hash = 5 * hash + feedSeqID;
	   return hash;
   }

	public void deserialize(ProtoByteBuffer buffer) {
		this.contents = new Heartbeat();
		this.contents.deserialize(buffer);
		// The int follows a body whose length depends on the feed count, so the body must be read
		// in full before this read.
		this.feedSeqID = buffer.getInt();
	}


	public void serialize(ProtoByteBuffer buffer) {
		// Starts from an empty buffer so the header is the first thing written.
		buffer.clear();
		buffer.initializeMessage(ID);
		// Null contents go out as a default Heartbeat, timestamp 0 and an empty feed list.
		if (contents == null)
			new Heartbeat().serialize(buffer);
		else
			this.contents.serialize(buffer);
		buffer.putInt(this.feedSeqID);
		buffer.finalizeMessage();
	}
   public String toString() {
	  StringBuffer buf = new StringBuffer();
	  String pfx = "<HeartbeatMessage ";
	  TextWriter wr = new TextWriter(buf, true, 0);
	  wr.write_raw(pfx);
	  this.dump(wr);
	  wr.write_raw(">");
	  return buf.toString();
   }

   protected void dump(TextWriter wr) {
	 TextWriter.State state = wr.push("(", false);
	 wr.newfield();
	 wr.write_raw("contents=");
	 if (contents != null)
	   contents.dump(wr);
	 wr.newfield();
	 wr.write_raw("feedSeqID=");
	 wr.write(this.feedSeqID);

	 wr.pop(")", state);
  }

}
