/*
 * Carries one exchange event: a one-byte event code, the FeedMarketID key it concerns and a
 * free-text payload. serialize writes the code byte, then the two ints of the key, then the
 * string, and deserialize reads them back in exactly that order, so the two methods must change
 * together. It writes no message header of its own and getMsgType returns -1; EventReportMessage
 * adds the header and nests this body inside it. toString wraps dump, which the enclosing message
 * also calls to print this report inline.
 */
package com.pelsalix.api;

import java.io.Serializable;

public final class EventReport implements IMessage, Comparable<EventReport>, Serializable {
	private static final long serialVersionUID = 1527787053L;
	
	@Override
	public int getMsgType(){ return -1; }

	/**
	* default constructor
	*/
	public EventReport() {
		// Gives eventCode a value so that serialize, which calls eventCode.get(), works on a
		// default-built report, as EventReportMessage relies on when its contents are null.
		eventCode = ExchEventType.CREDITAVAILABLE;
	}

	/**
	* deserializing constructor
	*/
	protected EventReport(ProtoByteBuffer buffer) {
		deserialize(buffer);
	}

	/**
	* Initialize all fields constructor.
	*/
	public EventReport(ExchEventType eventCode,FeedMarketID fmID,String eventContents) {
		this.eventCode = eventCode;
		this.fmID = fmID;
		this.eventContents = eventContents;
	}


	/**
	 * EventCode
	 */
	public ExchEventType eventCode;
	/**
	 * Feed
	 */
	public FeedMarketID fmID;
	/**
	 * Event contents (varies with event)
	 */
	public String eventContents;

	public boolean equals(Object rhs) {
		if (this == rhs)
			return true;
		EventReport other = null;
		try {
			other = (EventReport)rhs;
		} catch (ClassCastException cce){}

		if (other != null) {
			// A field counts as different only when the references differ, this side is non-null
			// and equals fails, so two null fields compare equal.
			if (this.eventCode != other.eventCode
				&& eventCode != null
				&& !this.eventCode.equals(other.eventCode))
				return false;

			if (this.fmID != other.fmID
				&& fmID != null
				&& !this.fmID.equals(other.fmID))
				return false;

			if (this.eventContents != other.eventContents
				&& eventContents != null
				&& !this.eventContents.equals(other.eventContents))
				return false;

			return true;
		} else
			return false;
   }

	public int compareTo(EventReport rhs) {
		if (rhs == null)
			return -1;

		  int c0;
		  // Orders by event code first (enum declaration order), then by the feed key, then by
		  // contents text.
		  c0 = this.eventCode.compareTo(rhs.eventCode);
		  if (c0 != 0)
			return c0;
		  c0 = this.fmID.compareTo(rhs.fmID);
		  if (c0 != 0)
			return c0;
		  c0 = this.eventContents.compareTo(rhs.eventContents);
		  if (c0 != 0)
			return c0;
		return 0;
   }

   public int hashCode() {
	   int hash = 0;
	   // Starting from 0, each field folds in as 5 * hash + fieldHash; eventContents is skipped
	   // when null.
	   hash = 5 * hash + eventCode.hashCode();
	   hash = 5 * hash + fmID.hashCode();
	   if (eventContents != null)
		   hash = 5 * hash + eventContents.hashCode();
	   return hash;
   }

	public void deserialize(ProtoByteBuffer buffer) {
		// A byte with no matching constant becomes _INVALID through ExchEventType.get instead of
		// raising an error; fmID is always a fresh object filled from the buffer.
		this.eventCode = ExchEventType.get(buffer.getByte());
		this.fmID = new FeedMarketID();
		this.fmID.deserialize(buffer);
		this.eventContents = buffer.getString();
	}


	public void serialize(ProtoByteBuffer buffer) {
		buffer.putByte(eventCode.get());
		// A null key is written as a default FeedMarketID, two zero ints, so a reader still finds
		// the two ints it expects at this position.
		if (fmID == null)
			new FeedMarketID().serialize(buffer);
		else
			this.fmID.serialize(buffer);
		buffer.putString(this.eventContents);
	}
   public String toString() {
	  StringBuffer buf = new StringBuffer();
	  String pfx = "<EventReport ";
	  TextWriter wr = new TextWriter(buf, true, 0);
	  wr.write_raw(pfx);
	  this.dump(wr);
	  wr.write_raw(">");
	  return buf.toString();
   }

   protected void dump(TextWriter wr) {
	 // The State returned by push is handed to the matching pop, which closes the parenthesised
	 // field list.
	 TextWriter.State state = wr.push("(", false);
	 wr.newfield();
	 wr.write_raw("eventCode=");
	 wr.write_raw(this.eventCode.toString());
	 wr.newfield();
	 wr.write_raw("fmID=");
	 // With a null key nothing is printed after the label.
	 if (fmID != null)
	   fmID.dump(wr);
	 wr.newfield();
	 wr.write_raw("eventContents=");
	 wr.write(this.eventContents);

	 wr.pop(")", state);
  }

}
