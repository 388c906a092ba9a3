/*
 * Groups a client request ID with arrays of RiskLimitStatus and RiskUsageStatus records. It is
 * itself an unframed record (getMsgType is -1) that RiskResponseMessage embeds. serialize writes
 * the ID string, then each array as a putLength count followed by each element's own serialize.
 * deserialize reads them back in that order, building one fresh element per count. equals compares
 * the arrays element-wise with Arrays.equals, while compareTo and hashCode walk the ID and then
 * both arrays.
 */
package com.pelsalix.api;

import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;
import java.util.Arrays;

public final class RiskResponse implements IMessage, Comparable<RiskResponse>, Serializable
{
	private static final long serialVersionUID = 1527716234L;
	public int getMsgType() { return -1; }

	public String clRequestID;
	public RiskLimitStatus[] limitStatus;
	public RiskUsageStatus[] usageStatus;

	public RiskResponse()
	{

	}

	public RiskResponse(ProtoByteBuffer buffer)
	{
		deserialize(buffer);
	}

	public RiskResponse(String clRequestID, RiskLimitStatus[] limitStatus, RiskUsageStatus[] usageStatus)
	{
		this.clRequestID = clRequestID;
		this.limitStatus = limitStatus;
		this.usageStatus = usageStatus;
	}

	@Override public boolean equals(final Object rhs)
	{
		if ( this == rhs ) return true;
		RiskResponse _r = null;
		try { _r = (RiskResponse)rhs; } catch (ClassCastException ex) { };
		if ( null != _r )
		{
			// Identical references, including two nulls, pass; otherwise the ID is compared with
			// String.equals.
			if ( this.clRequestID != _r.clRequestID && null != this.clRequestID && !this.clRequestID.equals(_r.clRequestID) ) return false;
			if ( !Arrays.equals(this.limitStatus, _r.limitStatus) ) return false;
			if ( !Arrays.equals(this.usageStatus, _r.usageStatus) ) return false;
			return true;
		}
		else
			return false;
	}

	public int compareTo(final RiskResponse rhs)
	{
		if ( rhs == null ) return -1;
		// Requires a non-null ID, and non-null arrays with non-null elements, on both sides. Each
		// array compares element by element over the shorter length and then by length. For
		// example, 2 limit entries that tie with the first 2 of 3 sort before them.
		int c0 = this.clRequestID.compareTo(rhs.clRequestID);
		if ( 0 != c0 ) return c0;
		for (int i = 0; i < Math.min(this.limitStatus.length, rhs.limitStatus.length); i++) {
			int c1 = this.limitStatus[i].compareTo(rhs.limitStatus[i]);
			if ( 0 != c1 ) return c1;
		}
		if ( this.limitStatus.length != rhs.limitStatus.length ) return Integer.compare(this.limitStatus.length, rhs.limitStatus.length);
		for (int i = 0; i < Math.min(this.usageStatus.length, rhs.usageStatus.length); i++) {
			int c2 = this.usageStatus[i].compareTo(rhs.usageStatus[i]);
			if ( 0 != c2 ) return c2;
		}
		if ( this.usageStatus.length != rhs.usageStatus.length ) return Integer.compare(this.usageStatus.length, rhs.usageStatus.length);
		return 0;
	}

	@Override public int hashCode()
	{
		int __h = 0;
		if ( null != this.clRequestID ) __h = 5 * __h + this.clRequestID.hashCode();
		// Elements must be non-null when an array is present. A null array adds nothing, the same
		// as an empty one.
		if ( null != this.limitStatus ) for ( int __i0=0; __i0<this.limitStatus.length; ++__i0) __h = 5 * __h + this.limitStatus[__i0].hashCode();
		if ( null != this.usageStatus ) for ( int __i1=0; __i1<this.usageStatus.length; ++__i1) __h = 5 * __h + this.usageStatus[__i1].hashCode();
		return __h;
	}

	public void deserialize(ProtoByteBuffer buffer)
	{
		this.clRequestID = buffer.getString();
		// The count decides how many elements are decoded. Each element's deserialize moves the
		// buffer past its own fields, so the usage count is read only after every limit element.
		int limitStatusSize = buffer.getLength();
		this.limitStatus = new RiskLimitStatus[limitStatusSize];
		for (int limitStatusIndx = 0; limitStatusIndx < limitStatusSize; ++limitStatusIndx)
		{
			RiskLimitStatus currentRiskLimitStatus = new RiskLimitStatus();
			currentRiskLimitStatus.deserialize(buffer);
			this.limitStatus[limitStatusIndx] = currentRiskLimitStatus;
		}
		int usageStatusSize = buffer.getLength();
		this.usageStatus = new RiskUsageStatus[usageStatusSize];
		for (int usageStatusIndx = 0; usageStatusIndx < usageStatusSize; ++usageStatusIndx)
		{
			RiskUsageStatus currentRiskUsageStatus = new RiskUsageStatus();
			currentRiskUsageStatus.deserialize(buffer);
			this.usageStatus[usageStatusIndx] = currentRiskUsageStatus;
		}
	}

	public void serialize(ProtoByteBuffer buffer)
	{
		buffer.putString(this.clRequestID);
		// A null array is sent as count 0 and comes back as an empty array, not null. Elements are
		// written without a null check, so each must be non-null.
		if ( null == this.limitStatus ) buffer.putLength(0);
		else
		{
			buffer.putLength(this.limitStatus.length);
			for (int i=0; i<limitStatus.length; ++i) this.limitStatus[i].serialize(buffer);
		}
		if ( null == this.usageStatus ) buffer.putLength(0);
		else
		{
			buffer.putLength(this.usageStatus.length);
			for (int i=0; i<usageStatus.length; ++i) this.usageStatus[i].serialize(buffer);
		}
	}

	@Override public String toString()
	{
		final StringBuffer buf = new StringBuffer();
		String pfx = "<RiskResponse ";
		final TextWriter wr = new TextWriter(buf, true, 0);
		wr.write_raw(pfx);
		dump(wr);
		wr.write_raw(">");
		return buf.toString();
	}

	public void dump(final TextWriter wr)
	{
		final TextWriter.State __state = wr.push("(", false);
		wr.newfield(); wr.write_raw("clRequestID="); wr.write(this.clRequestID);
		// A null element prints as NULL, so one missing entry does not stop the dump.
		wr.newfield(); wr.write_raw("limitStatus="); { final TextWriter.State __state_0 = wr.push("[", false); if ( null != this.limitStatus ) for ( RiskLimitStatus item : this.limitStatus ) { wr.newfield(); { if ( null != item ) item.dump(wr);  else  wr.write_raw("NULL"); } } wr.pop("]", __state_0); }
		wr.newfield(); wr.write_raw("usageStatus="); { final TextWriter.State __state_1 = wr.push("[", false); if ( null != this.usageStatus ) for ( RiskUsageStatus item : this.usageStatus ) { wr.newfield(); { if ( null != item ) item.dump(wr);  else  wr.write_raw("NULL"); } } wr.pop("]", __state_1); }
		wr.pop(")", __state);
	}

}
