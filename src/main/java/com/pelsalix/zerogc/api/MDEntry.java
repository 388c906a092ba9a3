/*
 * Holds one market data entry as mutable public fields and moves it through a
 * ZeroGCProtoByteBuffer. serialize writes, in order, three MFFloat values, one byte code each for
 * the update action, element and side, the source byte, the order count short and the components
 * string, and deserializeZeroGC reads them back in that same order. Reading reuses any MFFloat and
 * MFString instances already held and allocates only missing ones, so one entry can be refilled
 * repeatedly. equals, compareTo and hashCode all walk the fields in declaration order, and
 * toString renders them through TextWriter.
 */
package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.MDElement;
import com.pelsalix.api.MDUpdateAction;
import com.pelsalix.api.Side;
import java.io.Serializable;

/** This is a structure with all the fields necessary for a market data entry. */
public final class MDEntry implements IMessage, Comparable<MDEntry>, Serializable
{
	public int getMsgType() { return -1; }
	
	private static final long serialVersionUID = 1523549043L;
	
	public MFFloat price;
	public MFFloat amount;
	public MFFloat minAmount;
	public MDUpdateAction updateAction;
	public MDElement element;
	public Side side;
	public byte source;
	public short numberOfOrders;
	public MFString components;

	/**
	 * Default constructor. 
	 */
	public MDEntry() { updateAction = MDUpdateAction.NEW;
		element = MDElement.LEVEL;
		side = Side.BID; }

	/**
	 * Constructor for the class. 
	 * @param buffer The ZeroGCProtoByteBuffer to read the values from
	 */
	protected MDEntry(ZeroGCProtoByteBuffer buffer) {
		// Every field starts null here, so deserializeZeroGC allocates each MFFloat and MFString
		// and sets the coded fields from the buffer.
		deserializeZeroGC(buffer);
	}

	/** 
	 * Constructor that allows you to set the values of all the fields.
	 */
	public MDEntry(
		MFFloat price,
		MFFloat amount,
		MFFloat minAmount,
		MDUpdateAction updateAction,
		MDElement element,
		Side side,
		byte source,
		short numberOfOrders,
		MFString components) {

		// Stores the given references as they are, so the caller's MFFloat and MFString objects
		// are shared with this entry.
		this.price = price;
		this.amount = amount;
		this.minAmount = minAmount;
		this.updateAction = updateAction;
		this.element = element;
		this.side = side;
		this.source = source;
		this.numberOfOrders = numberOfOrders;
		this.components = components;
	} 

	public void deepCopy(MDEntry src)
	{
		// Copies values into the instances this entry already holds, so price, amount, minAmount
		// and components must be non-null beforehand; the coded fields are copied by reference.
		this.price.deepCopy(src.price);
		this.amount.deepCopy(src.amount);
		this.minAmount.deepCopy(src.minAmount);
		this.updateAction = src.updateAction;
		this.element = src.element;
		this.side = src.side;
		this.source = src.source;
		this.numberOfOrders = src.numberOfOrders;
		this.components.deepCopy(src.components);
		
	}
	
	/** overridden to provide structural equality. */
	public boolean equals(Object rhs)
	{
		
		if (this == rhs) {
			return true;
		}
		MDEntry _r = null;
		// A failed cast is swallowed, so any argument that is not an MDEntry, and null, leaves _r
		// null and yields false.
		try { _r = (MDEntry) rhs; } catch (ClassCastException ex) { }
		if (_r != null) {
        
			// The MFFloat fields are compared by value, so two entries that deserialized equal
			// prices into their own MFFloat instances are equal.
			if (price != _r.price && (price == null || !price.equals(_r.price))) {
    			return false;
			}
        
			if (amount != _r.amount && (amount == null || !amount.equals(_r.amount))) {
    			return false;
			}
        
			if (minAmount != _r.minAmount && (minAmount == null || !minAmount.equals(_r.minAmount))) {
    			return false;
			}
        
			if (updateAction != _r.updateAction && (updateAction != null && !updateAction.equals(_r.updateAction))) {
    			return false;
			}
        
			if (element != _r.element && (element != null && !element.equals(_r.element))) {
    			return false;
			}
        
			if (side != _r.side && (side != null && !side.equals(_r.side))) {
    			return false;
			}
        
			if (source != _r.source) {
    			return false;
			}
        
			if (numberOfOrders != _r.numberOfOrders) {
    			return false;
			}
        
			if (components != _r.components && (components != null && !components.equals(_r.components))) {
    			return false;
			}
        
			return true;
		}
		return false;
		
	}

	/** overridden to provide comparison. The decision to break ties has
	    been made arbitrary */
	public int compareTo(MDEntry rhs)
	{
		
		// A null argument sorts after every entry.
		if (rhs == null) {
			return -1;
		}

        // Fields decide in declaration order: for two entries with equal price and amount but
        // different minAmount, the result is c2 and no later field is read.
        int c0 = ComparatorUtil.compareTo(price, rhs.price);        if (c0 != 0) {
            return c0;
        }
        
        int c1 = ComparatorUtil.compareTo(amount, rhs.amount);        if (c1 != 0) {
            return c1;
        }
        
        int c2 = ComparatorUtil.compareTo(minAmount, rhs.minAmount);        if (c2 != 0) {
            return c2;
        }
        
        // These calls are made on this entry's own fields, so updateAction, element, side and
        // components must be non-null here.
        int c3 = updateAction.compareTo(rhs.updateAction);        if (c3 != 0) {
            return c3;
        }
        
        int c4 = element.compareTo(rhs.element);        if (c4 != 0) {
            return c4;
        }
        
        int c5 = side.compareTo(rhs.side);        if (c5 != 0) {
            return c5;
        }
        
        int c6 = ComparatorUtil.compareTo(source, rhs.source);        if (c6 != 0) {
            return c6;
        }
        
        int c7 = ComparatorUtil.compareTo(numberOfOrders, rhs.numberOfOrders);        if (c7 != 0) {
            return c7;
        }
        
        int c8 = components.compareTo(rhs.components);        if (c8 != 0) {
            return c8;
        }
        
		return 0;
		
	}

	/** Overridden to return the hashcode for the object. */
	public int hashCode()
	{
		
		// Each step multiplies by 5 and adds the next field's hash: a price hash of 2 then an
		// amount hash of 3 gives 5*2+3 = 13 before minAmount is folded in, and int arithmetic
		// wraps on overflow.
		int __h = 0;
        // hashCode uses the MFFloat hashes and equals uses the MFFloat equals, so equal objects
        // hash alike.
        __h = 5 * __h + price.hashCode();
        
        __h = 5 * __h + amount.hashCode();
        
        __h = 5 * __h + minAmount.hashCode();
        
        __h = 5 * __h + updateAction.hashCode();
        
        __h = 5 * __h + element.hashCode();
        
        __h = 5 * __h + side.hashCode();
        
        // source and numberOfOrders are sign-extended, so a negative byte or short lowers the
        // hash.
        __h = 5 * __h + source;
        
        __h = 5 * __h + numberOfOrders;
        
        if (components != null) {
            __h = 5 * __h + components.hashCode();
        }
        
		return __h;
		
	}
	
	/** Deserialize the object from the buffer. */
	public void deserializeZeroGC(final ZeroGCProtoByteBuffer buffer)
	{

		if (price == null) {
			this.price = new MFFloat();
		}
		buffer.getMFFloat(this.price);
		if (amount == null) {
			this.amount = new MFFloat();
		}
		buffer.getMFFloat(this.amount);
		if (minAmount == null) {
			this.minAmount = new MFFloat();
		}
		buffer.getMFFloat(this.minAmount);
		// Each code is read as a single byte and mapped back through get, matching the val bytes
		// that serialize writes.
		this.updateAction = MDUpdateAction.get(buffer.getByte());
		this.element = MDElement.get(buffer.getByte());
		this.side = Side.get(buffer.getByte());
		this.source = buffer.getByte();
		this.numberOfOrders = buffer.getShort();
		if (components == null) {
			this.components = new MFString();
		}
		buffer.getMFString(this.components);

	}
	
	/** Serialize the object to the buffer. */
	public void serialize(final ZeroGCProtoByteBuffer buffer)
	{

		// This order must match deserializeZeroGC exactly; swapping two writes would make every
		// later field misread.
		buffer.putMFFloat(this.price);
		buffer.putMFFloat(this.amount);
		buffer.putMFFloat(this.minAmount);
		buffer.putByte(this.updateAction.val);
		buffer.putByte(this.element.val);
		buffer.putByte(this.side.val);
		buffer.putByte(this.source);
		buffer.putShort(this.numberOfOrders);
		buffer.putMFString(this.components);	

	}
	
	/** Return a user-friendly string representation of the object. */
	public String toString() {

		StringBuffer buf = new StringBuffer();
        String pfx = "<MDEntry ";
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
        wr.write_raw("price=");
		// A null MFFloat prints as null, whereas the coded fields below have toString called on
		// them directly and so need values.
		if (price != null) {
			wr.write_raw(price.toString());
		} else {
			wr.write_raw("null");
		}
		wr.newfield();
        wr.write_raw("amount=");
		if (amount != null) {
			wr.write_raw(amount.toString());
		} else {
			wr.write_raw("null");
		}
		wr.newfield();
        wr.write_raw("minAmount=");
		if (minAmount != null) {
			wr.write_raw(minAmount.toString());
		} else {
			wr.write_raw("null");
		}
		wr.newfield();
        wr.write_raw("updateAction=");
        wr.write_raw(updateAction.toString());
		wr.newfield();
        wr.write_raw("element=");
        wr.write_raw(element.toString());
		wr.newfield();
        wr.write_raw("side=");
        wr.write_raw(side.toString());
		wr.newfield();
        wr.write_raw("source=");
        wr.write(source);
		wr.newfield();
        wr.write_raw("numberOfOrders=");
        wr.write(numberOfOrders);
		wr.newfield();
        wr.write_raw("components=");
        wr.write(components);
		wr.pop(")", __state);

	}

}
