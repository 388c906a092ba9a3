package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;
import java.io.Serializable;

public final class MarketRate implements IMessage, Comparable<MarketRate>, Serializable
{
	public int getMsgType() { return -1; }
	
	private static final long serialVersionUID = 1523549043L;
	
	public int marketID;
	public long settlTime;
	public MFString rate;

	/**
	 * Default constructor. 
	 */
	public MarketRate() { }

	/**
	 * Constructor for the class. 
	 * @param buffer The ZeroGCProtoByteBuffer to read the values from
	 */
	protected MarketRate(ZeroGCProtoByteBuffer buffer) {
		deserializeZeroGC(buffer);
	}

	/** 
	 * Constructor that allows you to set the values of all the fields.
	 */
	public MarketRate(
		int marketID,
		long settlTime,
		MFString rate) {

		this.marketID = marketID;
		this.settlTime = settlTime;
		this.rate = rate;
	} 

	public void deepCopy(MarketRate src)
	{
		this.marketID = src.marketID;
		this.settlTime = src.settlTime;
		// rate is allocated if absent; its value is copied into the existing instance.
		if (this.rate == null) {
			this.rate = new MFString();
		}
		this.rate.deepCopy(src.rate);
		
	}
	
	/** overridden to provide structural equality. */
	public boolean equals(Object rhs)
	{
		
		if (this == rhs) {
			return true;
		}
		MarketRate _r = null;
		try { _r = (MarketRate) rhs; } catch (ClassCastException ex) { }
		if (_r != null) {
        
			if (marketID != _r.marketID) {
    			return false;
			}
        
			if (settlTime != _r.settlTime) {
    			return false;
			}
        
			// A null rate on this side matches any rate on the other side, so equality can be
			// asymmetric.
			if (rate != _r.rate && (rate != null && !rate.equals(_r.rate))) {
    			return false;
			}
        
			return true;
		}
		return false;
		
	}

	/** overridden to provide comparison. The decision to break ties has
	    been made arbitrary */
	public int compareTo(MarketRate rhs)
	{
		
		if (rhs == null) {
			return -1;
		}

        int c0 = ComparatorUtil.compareTo(marketID, rhs.marketID);        if (c0 != 0) {
            return c0;
        }
        
        int c1 = ComparatorUtil.compareTo(settlTime, rhs.settlTime);        if (c1 != 0) {
            return c1;
        }
        
        // A null rate throws NullPointerException here, although equals and hashCode tolerate it.
        int c2 = rate.compareTo(rhs.rate);        if (c2 != 0) {
            return c2;
        }
        
		return 0;
		
	}

	/** Overridden to return the hashcode for the object. */
	public int hashCode()
	{
		
		int __h = 0;
        __h = 5 * __h + marketID;
        
        // The long is truncated to its low 32 bits, so settlTime values that differ only in the
        // high bits hash alike.
        __h = 5 * __h + (int)settlTime;
        
        if (rate != null) {
            __h = 5 * __h + rate.hashCode();
        }
        
		return __h;
		
	}
	
	/** Deserialize the object from the buffer. */
	public void deserializeZeroGC(final ZeroGCProtoByteBuffer buffer)
	{

		// The wire layout is a 4-byte int, then an 8-byte long, then the MFString, in the same
		// order that serialize writes them.
		this.marketID = buffer.getInt();
		this.settlTime = buffer.getLong();
		// An existing MFString is refilled in place to avoid allocation on reuse.
		if (rate == null) {
			this.rate = new MFString();
		}
		buffer.getMFString(this.rate);

	}
	
	/** Serialize the object to the buffer. */
	public void serialize(final ZeroGCProtoByteBuffer buffer)
	{

		buffer.putInt(this.marketID);
		buffer.putLong(this.settlTime);
		buffer.putMFString(this.rate);	

	}
	
	/** Return a user-friendly string representation of the object. */
	public String toString() {

		StringBuffer buf = new StringBuffer();
        String pfx = "<MarketRate ";
        TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");
        return buf.toString();

	}

	/** Utility routine used by the textwriter. */
	protected void dump(TextWriter wr)
	{
		TextWriter.State __state = wr.push("(", true);
		wr.newfield();
        wr.write_raw("marketID=");
        wr.write(marketID);
		wr.newfield();
        wr.write_raw("settlTime=");
        wr.write(settlTime);
		wr.newfield();
        wr.write_raw("rate=");
        wr.write(rate);
		wr.pop(")", __state);

	}

}
