/*
 * Server heartbeat body: a long server timestamp followed by a length-prefixed list of active feed
 * ints. serialize writes the long, the length and then each int, and deserialize reads them back
 * in that order. A null activeFeeds is written as length 0 and comes back as an empty array.
 * HeartbeatMessage wraps this body with a header and a feed sequence number.
 */
package com.pelsalix.api;

import java.io.Serializable;
import java.util.Arrays;

public final class Heartbeat implements IMessage, Comparable<Heartbeat>, Serializable {
	private static final long serialVersionUID = 1527787053L;
	
	@Override
	public int getMsgType(){ return -1; }

	/**
	* default constructor
	*/
	public Heartbeat() {
	}

	/**
	* deserializing constructor
	*/
	protected Heartbeat(ProtoByteBuffer buffer) {
		deserialize(buffer);
	}

	/**
	* Initialize all fields constructor.
	*/
	public Heartbeat(long timeApiServer,int[] activeFeeds) {
		this.timeApiServer = timeApiServer;
		this.activeFeeds = activeFeeds;
	}


	/**
	 * API Server time
	 */
	public long timeApiServer;
	/**
	 * Active Feeds in the API server
	 */
	public int[] activeFeeds;

	public boolean equals(Object rhs) {
		if (this == rhs)
			return true;
		Heartbeat other = null;
		try {
			other = (Heartbeat)rhs;
		} catch (ClassCastException cce){}

		if (other != null) {
			if (this.timeApiServer != other.timeApiServer) 
				return false;

			// Arrays.equals treats two null arrays as equal but a null array and an empty one as
			// different.
			if (!Arrays.equals(this.activeFeeds, other.activeFeeds))
				return false;

			return true;
		} else
			return false;
   }

	public int compareTo(Heartbeat rhs) {
		if (rhs == null)
			return -1;

		  int c0;
		  c0 = ComparatorUtil.compareTo(this.timeApiServer, rhs.timeApiServer);
		  if (c0 != 0)
			return c0;
		  // A null array sorts before any non-null one; two nulls tie.
		  if (this.activeFeeds == null || rhs.activeFeeds == null)
			return this.activeFeeds == rhs.activeFeeds ? 0 : (this.activeFeeds == null ? -1 : 1);
		  // Elements are compared over the shared prefix; if one array is a prefix of the other,
		  // for example [1,2] against [1,2,3], the lengths decide.
		  int n = Math.min(activeFeeds.length, rhs.activeFeeds.length);
		  for (int i = 0; i < n; i++) { 
		  	int c1 = ComparatorUtil.compareTo(this.activeFeeds[i], rhs.activeFeeds[i]);
		  	if (c1 != 0)
		  		return c1;
			}
		return ComparatorUtil.compareTo(activeFeeds.length, rhs.activeFeeds.length);
   }

   public int hashCode() {
	   int hash = 0;
	   // The cast keeps only the low 32 bits of the timestamp.
	   hash = 5 * hash + (int)timeApiServer;
				if (activeFeeds != null){
			    for(int i = 0; i<activeFeeds.length; i++) {
			       hash = 5 * hash + activeFeeds[i];
			     }
		   }
	   return hash;
   }

	public void deserialize(ProtoByteBuffer buffer) {
		this.timeApiServer = buffer.getLong();
		int activeFeedsSize = buffer.getLength();
		// The array starts at no more than 16 slots and grows only as ints are actually read,
		// instead of being sized from the count alone.
		int[] feeds = new int[Math.min(activeFeedsSize, 16)];
		for(int activeFeedsIndx = 0; activeFeedsIndx<activeFeedsSize; activeFeedsIndx++) {
		  if (activeFeedsIndx == feeds.length)
			feeds = Arrays.copyOf(feeds, (int)Math.min((long)feeds.length * 2, activeFeedsSize));
		  feeds[activeFeedsIndx] = buffer.getInt();
		}
		this.activeFeeds = feeds;
	}


	public void serialize(ProtoByteBuffer buffer) {
		buffer.putLong(this.timeApiServer);
		// A null array goes out as length 0, so the reader sees an empty list.
		if (activeFeeds == null)
		  buffer.putLength(0);
		else 
		{
		  buffer.putLength(this.activeFeeds.length);
		  for(int activeFeedsIndx = 0; activeFeedsIndx<this.activeFeeds.length; activeFeedsIndx++) {
			 buffer.putInt(this.activeFeeds[activeFeedsIndx]);
		  }
		}
	}
   public String toString() {
	  StringBuffer buf = new StringBuffer();
	  String pfx = "<Heartbeat ";
	  TextWriter wr = new TextWriter(buf, true, 0);
	  wr.write_raw(pfx);
	  this.dump(wr);
	  wr.write_raw(">");
	  return buf.toString();
   }

   protected void dump(TextWriter wr) {
	 TextWriter.State state = wr.push("(", false);
	 wr.newfield();
	 wr.write_raw("timeApiServer=");
	 wr.write(this.timeApiServer);
	 wr.newfield();
	 wr.write_raw("activeFeeds=");
	 // The feed list gets its own bracket level nested inside the parentheses.
	 TextWriter.State itemsState = wr.push("[", false);
	 if (activeFeeds != null)
	 for(int i = 0; i < activeFeeds.length; i++) {
  	 wr.newfield();
	   wr.write(activeFeeds[i]);
	 }
	 wr.pop("]", itemsState);

	 wr.pop(")", state);
  }

}
