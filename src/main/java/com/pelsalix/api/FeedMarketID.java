/*
 * A two-int composite key written as marketID then feedID, with no header of its own, so
 * EventReport can embed it directly in its body. Equality, ordering and hashing all use both ints
 * with the market first, which keeps the three consistent with each other.
 */
package com.pelsalix.api;

import java.io.Serializable;

// Key identifying the market as well as the feed.
public final class FeedMarketID implements IMessage, Comparable<FeedMarketID>, Serializable {
	private static final long serialVersionUID = 1527787053L;
	
	@Override
	public int getMsgType(){ return -1; }

	/**
	* default constructor
	*/
	public FeedMarketID() {
	}

	/**
	* deserializing constructor
	*/
	protected FeedMarketID(ProtoByteBuffer buffer) {
		deserialize(buffer);
	}

	/**
	* Initialize all fields constructor.
	*/
	public FeedMarketID(int marketID,int feedID) {
		this.marketID = marketID;
		this.feedID = feedID;
	}


	/**
	 * MarketID
	 */
	public int marketID;
	/**
	 * FeedID
	 */
	public int feedID;

	public boolean equals(Object rhs) {
		if (this == rhs)
			return true;
		FeedMarketID other = null;
		try {
			other = (FeedMarketID)rhs;
		} catch (ClassCastException cce){}

		if (other != null) {
			// Both ints must match; there are no reference fields, so nulls never arise.
			if (this.marketID != other.marketID) 
				return false;

			if (this.feedID != other.feedID) 
				return false;

			return true;
		} else
			return false;
   }

	public int compareTo(FeedMarketID rhs) {
		if (rhs == null)
			return -1;

		  int c0;
		  // The market comparison decides first; the feed comparison only breaks ties between
		  // equal markets.
		  c0 = ComparatorUtil.compareTo(this.marketID, rhs.marketID);
		  if (c0 != 0)
			return c0;
		  c0 = ComparatorUtil.compareTo(this.feedID, rhs.feedID);
		  if (c0 != 0)
			return c0;
		return 0;
   }

   public int hashCode() {
	   int hash = 0;
	   // For example marketID 2 and feedID 7 give 5 * (5 * 0 + 2) + 7 = 17.
	   hash = 5 * hash + marketID;
	   hash = 5 * hash + feedID;
	   return hash;
   }

	public void deserialize(ProtoByteBuffer buffer) {
		// Reads exactly two ints, in the order serialize writes them.
		this.marketID = buffer.getInt();
		this.feedID = buffer.getInt();
	}


	public void serialize(ProtoByteBuffer buffer) {
		buffer.putInt(this.marketID);
		buffer.putInt(this.feedID);
	}
   public String toString() {
	  StringBuffer buf = new StringBuffer();
	  String pfx = "<FeedMarketID ";
	  TextWriter wr = new TextWriter(buf, true, 0);
	  wr.write_raw(pfx);
	  this.dump(wr);
	  wr.write_raw(">");
	  return buf.toString();
   }

   protected void dump(TextWriter wr) {
	 TextWriter.State state = wr.push("(", true);
	 wr.newfield();
	 wr.write_raw("marketID=");
	 wr.write(this.marketID);
	 wr.newfield();
	 wr.write_raw("feedID=");
	 wr.write(this.feedID);

	 wr.pop(")", state);
  }

}
