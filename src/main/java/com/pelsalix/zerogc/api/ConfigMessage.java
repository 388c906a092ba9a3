/*
 * Carries a list of APIFeed entries as a framed message of type 64006. serialize writes the
 * header, a count and then each feed in turn. deserializeZeroGC reads the count and fills the
 * feeds in place, taking the array from a per-instance cache indexed by length, so repeated reads
 * of same-sized lists reuse both the array and its APIFeed objects. deepCopy uses the same cache
 * when the length changes.
 */
package com.pelsalix.zerogc.api;

import java.io.Serializable;
import java.util.Arrays;

final class ConfigMessage implements IMessage, Comparable<ConfigMessage>, Serializable {
	/*
	 * Feed arrays are cached per size and reused across deserializations.
	 */
	public APIFeed[][] recycleableZeroGCfeedsList = new APIFeed[512][];
	/**
	 * Entries are filled with new APIFeed objects when an array is created. Because cached arrays
	 * are returned again, a list handed out earlier for the same length is refilled by the next
	 * deserialization. A negative size throws IllegalArgumentException.
	 */
	public APIFeed[] recycleZeroGCfeedsListArray(int size) {
		if(size < 0) {
			throw new IllegalArgumentException("Invalid feedsList length: " + size);
		}
		if(size >= recycleableZeroGCfeedsList.length) {
			APIFeed[] array = new APIFeed[size];
			for(int i = 0; i < size; i++) {
				array[i] = new APIFeed();
			}
			return array;
		}
		if(recycleableZeroGCfeedsList[size]==null) {
			recycleableZeroGCfeedsList[size] = new APIFeed[size];
			for(int i = 0; i < size; i++) {
				recycleableZeroGCfeedsList[size][i] = new APIFeed();
			}
		}
		return recycleableZeroGCfeedsList[size];
	}
	private static final long serialVersionUID = 1523549043L;
	public APIFeed[] feedsList;
	public static final int ID = 64006;
	
	@Override
	public int getMsgType() {
				return 64006;
	}
	
	// Default constructor
	public ConfigMessage() {
	}

	// Constructor that deserializes from a buffer
	protected ConfigMessage(ZeroGCProtoByteBuffer buffer) {
		deserializeZeroGC(buffer);
				}

	// Initialization constructor
	private ConfigMessage(APIFeed[] feedsList) {
		this.feedsList = feedsList;
		}

	// Deep copy operator
	public void deepCopy(ConfigMessage src) {
		// src.feedsList must be non-null. The target array is replaced only when its length
		// differs from src's.
		int feedsListSize = src.feedsList.length;
		if(this.feedsList == null || this.feedsList.length != feedsListSize) {
			this.feedsList = recycleZeroGCfeedsListArray(feedsListSize);
		}
		for(int feedsListIndx=0; feedsListIndx < feedsListSize; feedsListIndx++) {
				this.feedsList[feedsListIndx].deepCopy(src.feedsList[feedsListIndx]);
		}
				}
	@Override
	public boolean equals(Object rhs) {
		if(this == rhs) {
			return true;
				}
		ConfigMessage _r = null;
		try {
			_r = (ConfigMessage)rhs;
		} catch(ClassCastException ex) {
		}
				
		if(_r != null) {
			// Two null lists match through the reference check, and a null list on this side never
			// equals a non-null one.
			if(feedsList != _r.feedsList && (feedsList == null || !Arrays.equals(feedsList,_r.feedsList))) {
				return false;
			}
						return true;
		}
		return false;
			}
	@Override
	public int compareTo(ConfigMessage rhs) {
		if(rhs == null) {
			return -1;
				}
		// Compares the entries pairwise in order and returns the first non-zero result; the loop
		// runs over this list's length.
		for(int i=0;i<feedsList.length;i++) {
			int c0 = feedsList[i].compareTo(rhs.feedsList[i]);

			if(c0 != 0) {
				return c0;
			}
		}

				
		return 0;
			}
		@Override
	public int hashCode() {
		// Starting from 0, each feed's hash is folded in as 5*h+hash. For example, two feeds
		// hashing to 2 and 3 give 5*2+3 = 13, and a null or empty list gives 0.
		int __h=0;
						if(feedsList != null) {
			for(int __i0=0; __i0 < feedsList.length; __i0++) {
				__h=5*__h+feedsList[__i0].hashCode();
			}
		}
			return __h;
	}
		@Override
	public void deserializeZeroGC(ZeroGCProtoByteBuffer buffer) {
				// The length prefix says how many APIFeed bodies follow; a negative value fails
				// inside recycleZeroGCfeedsListArray.
				int feedsListSize = buffer.getLength();
		feedsList = recycleZeroGCfeedsListArray(feedsListSize);
				for(int feedsListIndx=0; feedsListIndx < feedsListSize; feedsListIndx++) {
					APIFeed currentAPIFeed = feedsList[feedsListIndx];
			currentAPIFeed.deserializeZeroGC(buffer);
		}
				}
		@Override
	public void serialize(ZeroGCProtoByteBuffer buffer) {
		// clear drops any earlier buffer contents, and the body must be written between
		// initializeMessage and finalizeMessage.
		buffer.clear();
		buffer.initializeMessage(64006);


		// A null list goes out as count 0 and reads back as the cached empty array.
		if(feedsList == null){
			buffer.putLength(0);
			} else {
				buffer.putLength(feedsList.length);
				for(int i=0; i<feedsList.length; i++) {
					feedsList[i].serialize(buffer);
		}
	}
		buffer.finalizeMessage();
	}
		
	@Override
	public String toString() {
		StringBuffer buf = new StringBuffer();
		String pfx = "<ConfigMessage ";
		TextWriter wr = new TextWriter(buf,true,0);
		wr.write_raw(pfx);
		dump(wr);
		wr.write_raw(">");
		return buf.toString();
	}
	/**
	 * Renders the feeds in brackets inside parentheses, writing NULL for any null entry.
	 */
	protected void dump(TextWriter wr) {
				TextWriter.State __state = wr.push("(",false);
		wr.newfield();
		wr.write_raw("feedsList=");
		TextWriter.State __state_0 = wr.push("[",false);
		if(feedsList != null) {
			for(APIFeed item: feedsList) {
				wr.newfield();
				if(item != null) {
					item.dump(wr);
				}else {
					wr.write_raw("NULL");
			}
		}
		}
		wr.pop("]",__state_0);
		wr.pop(")",__state);
	}
	

}
