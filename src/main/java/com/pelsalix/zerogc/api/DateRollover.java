/*
 * Pairs a FeedMarketID with a trade date and a settle date, both held as long values, and moves
 * them through a ZeroGCProtoByteBuffer as an embedded body with no header of its own.
 * deserializeZeroGC fills the existing FeedMarketID in place, or creates one if there is none, and
 * then reads the two longs. serialize writes the same three parts in the same order.
 */
package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;
import java.io.Serializable;

public final class DateRollover implements IMessage, Comparable<DateRollover>, Serializable {
	private static final long serialVersionUID = 1523549043L;
	public FeedMarketID fmID;
	public long tradeDate;
	public long settleDate;
	@Override
	public int getMsgType() {
				// Returns -1 because the type has no message ID and serialize writes no header.
				return -1;
	}
	
	// Default constructor
	public DateRollover() {
	}

	// Constructor that deserializes from a buffer
	protected DateRollover(ZeroGCProtoByteBuffer buffer) {
		deserializeZeroGC(buffer);
				}

	// Initialization constructor
	public DateRollover(FeedMarketID fmID, long tradeDate, long settleDate) {
		// Keeps the caller's FeedMarketID reference rather than a copy.
		this.fmID = fmID;
		this.tradeDate = tradeDate;
		this.settleDate = settleDate;
		}

	// Deep copy operator
	public void deepCopy(DateRollover src) {
		// Copies into the existing fmID, which must be non-null, as it is after deserializeZeroGC.
		this.fmID.deepCopy(src.fmID);
		this.tradeDate = src.tradeDate;
		this.settleDate = src.settleDate;
				}
	@Override
	public boolean equals(Object rhs) {
		if(this == rhs) {
			return true;
				}
		DateRollover _r = null;
		try {
			_r = (DateRollover)rhs;
		} catch(ClassCastException ex) {
		}
				
		if(_r != null) {
			if(fmID != _r.fmID && fmID != null && !fmID.equals(_r.fmID)) {
				return false;
			}
			if(tradeDate != _r.tradeDate) {
				return false;
			}
			if(settleDate != _r.settleDate) {
				return false;
			}
						return true;
		}
		return false;
			}
	@Override
	public int compareTo(DateRollover rhs) {
		if(rhs == null) {
			return -1;
				}
		// Orders by fmID first, then by tradeDate, then by settleDate.
		int c0 = fmID.compareTo(rhs.fmID);

		if(c0 != 0) {
			return c0;
		}
		int c1 = ComparatorUtil.compareTo(tradeDate,rhs.tradeDate);

		if(c1 != 0) {
			return c1;
		}
		int c2 = ComparatorUtil.compareTo(settleDate,rhs.settleDate);

		if(c2 != 0) {
			return c2;
		}

				
		return 0;
			}
		@Override
	public int hashCode() {
		int __h=0;
				// Only the low 32 bits of each date enter the hash, through the int cast.
				__h=5*__h+fmID.hashCode();
						__h=5*__h+(int)tradeDate;
				__h=5*__h+(int)settleDate;
				return __h;
	}
		@Override
	public void deserializeZeroGC(ZeroGCProtoByteBuffer buffer) {
		// fmID's fields are read first, so its bytes come before the two dates on the wire.
		if(fmID == null) {
			fmID = new FeedMarketID();
		}
		fmID.deserializeZeroGC(buffer);

		tradeDate = buffer.getLong();
		settleDate = buffer.getLong();
			}
		@Override
	public void serialize(ZeroGCProtoByteBuffer buffer) {

		if(fmID == null){
			// A null fmID is written from a default FeedMarketID, so the two dates still follow an
			// fmID body.
			new FeedMarketID().serialize(buffer);
			} else {
				fmID.serialize(buffer);
	}
		buffer.putLong(tradeDate);
		buffer.putLong(settleDate);
	}
		
	@Override
	public String toString() {
		StringBuffer buf = new StringBuffer();
		String pfx = "<DateRollover ";
		TextWriter wr = new TextWriter(buf,true,0);
		wr.write_raw(pfx);
		dump(wr);
		wr.write_raw(">");
		return buf.toString();
	}
	protected void dump(TextWriter wr) {
				TextWriter.State __state = wr.push("(",false);
		wr.newfield();
		wr.write_raw("fmID=");
		// A null fmID leaves nothing after fmID=.
		if(fmID != null) {
			fmID.dump(wr);
		}
		wr.newfield();
		wr.write_raw("tradeDate=");
		wr.write(tradeDate);
		wr.newfield();
		wr.write_raw("settleDate=");
		wr.write(settleDate);
		wr.pop(")",__state);
	}
	

}
