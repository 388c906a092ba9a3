/*
 * Carries one group's trading totals at a feed and market: bought and sold amounts in base and
 * counter currency, pending base amounts, the two IDs, a currency type and two long times.
 * serialize and deserialize handle the twelve fields in one fixed order with no length prefix or
 * message ID, which lets TradeLimitData place a run of these, after its own count, inside its
 * payload. equals, compareTo and hashCode visit the fields in that same order, and toString wraps
 * dump.
 */
package com.pelsalix.api;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.MFDecimal;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

/**
 * Trade state of a group at a feed and market.
 * */
final class TradeState implements IMessage, Comparable<TradeState>, Serializable
{
    private static final long serialVersionUID = 1527716234L;

    /**
     * -1 because serialize writes no message ID for this type.
     */
    public int getMsgType() { return -1; }

	public String groupName             = null;		// group name.
	public MFDecimal boughtBase         = null;		// amount bought in base currency.
	public MFDecimal soldBase           = null;		// amount sold in base currency.
	public MFDecimal boughtCounter      = null;		// amount bought in counter currency.
	public MFDecimal soldCounter        = null;		// amount sold in counter currency.
	public MFDecimal pendingBoughtBase  = null;		// pending bought amount in base currency.
	public MFDecimal pendingSoldBase    = null;		// pending sold amount in base currency.
	public int feedID                   = 0;		// feed ID.
	public int marketID                 = 0;		// market ID.
	/**
	 * serialize, hashCode, compareTo and dump all dereference it, so it must be non-null; the
	 * no-argument constructor defaults it to MARKET.
	 */
	public CcyType ccyType              = null;		// currency type
	public long settlTime               = 0;        // settlement time
	public long syncTime                = 0;        // sync time

    /**
     * Sets ccyType to MARKET so a freshly built instance has a non-null currency type; every other
     * field keeps its declared null or zero.
     */
    public TradeState()
    {
        ccyType = CcyType.MARKET;
    }

    /**
     * Does not run the no-argument constructor, so ccyType comes only from the buffer through
     * CcyType.get.
     */
    public TradeState(ProtoByteBuffer byteBuffer)
    {
        deserialize(byteBuffer);
    }

    /**
     * Stores the arguments as given, so a null i_ccyType here bypasses the MARKET default.
     */
    public TradeState(String i_groupName, MFDecimal i_boughtBase, MFDecimal i_soldBase, MFDecimal i_boughtCounter, MFDecimal i_soldCounter, MFDecimal i_pendingBoughtBase, MFDecimal i_pendingSoldBase, int i_feedID, int i_marketID, CcyType i_ccyType, long i_settlTime, long i_syncTime)
    {
        super();
        groupName = i_groupName;
        boughtBase = i_boughtBase;
        soldBase = i_soldBase;
        boughtCounter = i_boughtCounter;
        soldCounter = i_soldCounter;
        pendingBoughtBase = i_pendingBoughtBase;
        pendingSoldBase = i_pendingSoldBase;
        feedID = i_feedID;
        marketID = i_marketID;
        ccyType = i_ccyType;
        settlTime = i_settlTime;
        syncTime = i_syncTime;
    }

    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;

        // Casting null yields null, and a failed cast is caught, so a null or foreign obj returns
        // false below.
        TradeState other = null;
        try
        {
            other = (TradeState)obj;
        }
        catch (ClassCastException cce)
        {
            other = null;
        }
        if (other == null)
        {
            return false;
        }

        // Fields are checked in declaration order and the first mismatch returns false; the
        // primitive fields are compared with !=.
        if ((groupName != other.groupName) && (groupName != null) && !groupName.equals(other.groupName))
        {
            return false;
        }

        if ((boughtBase != other.boughtBase) && (boughtBase != null) && !boughtBase.equals(other.boughtBase))
        {
            return false;
        }

        if ((soldBase != other.soldBase) && (soldBase != null) && !soldBase.equals(other.soldBase))
        {
            return false;
        }

        if ((boughtCounter != other.boughtCounter) && (boughtCounter != null) && !boughtCounter.equals(other.boughtCounter))
        {
            return false;
        }

        if ((soldCounter != other.soldCounter) && (soldCounter != null) && !soldCounter.equals(other.soldCounter))
        {
            return false;
        }

        if ((pendingBoughtBase != other.pendingBoughtBase) && (pendingBoughtBase != null) && !pendingBoughtBase.equals(other.pendingBoughtBase))
        {
            return false;
        }

        if ((pendingSoldBase != other.pendingSoldBase) && (pendingSoldBase != null) && !pendingSoldBase.equals(other.pendingSoldBase))
        {
            return false;
        }

        if (feedID != other.feedID)
        {
            return false;
        }

        if (marketID != other.marketID)
        {
            return false;
        }

        if ((ccyType != other.ccyType) && (ccyType != null) && !ccyType.equals(other.ccyType))
        {
            return false;
        }

        if (settlTime != other.settlTime)
        {
            return false;
        }

        if (syncTime != other.syncTime)
        {
            return false;
        }


        return true;
    }

    /**
     * Lexicographic over all twelve fields in wire order: the first nonzero comparison wins, so
     * feedID matters only when the name and all six amounts tie. Every reference field on both
     * sides must be non-null; a null rhs returns -1.
     */
    public int compareTo(TradeState rhs)
    {
        if (rhs == null)
        {
            return -1;
        }

        int c0 = groupName.compareTo(rhs.groupName);
        if (c0 != 0)
        {
            return c0;
        }
        
        int c1 = boughtBase.compareTo(rhs.boughtBase);
        if (c1 != 0)
        {
            return c1;
        }
        
        int c2 = soldBase.compareTo(rhs.soldBase);
        if (c2 != 0)
        {
            return c2;
        }
        
        int c3 = boughtCounter.compareTo(rhs.boughtCounter);
        if (c3 != 0)
        {
            return c3;
        }
        
        int c4 = soldCounter.compareTo(rhs.soldCounter);
        if (c4 != 0)
        {
            return c4;
        }
        
        int c5 = pendingBoughtBase.compareTo(rhs.pendingBoughtBase);
        if (c5 != 0)
        {
            return c5;
        }
        
        int c6 = pendingSoldBase.compareTo(rhs.pendingSoldBase);
        if (c6 != 0)
        {
            return c6;
        }
        
        int c7 = ComparatorUtil.compareTo(feedID, rhs.feedID);
        if (c7 != 0)
        {
            return c7;
        }
        
        int c8 = ComparatorUtil.compareTo(marketID, rhs.marketID);
        if (c8 != 0)
        {
            return c8;
        }
        
        int c9 = ccyType.compareTo(rhs.ccyType);
        if (c9 != 0)
        {
            return c9;
        }
        
        int c10 = ComparatorUtil.compareTo(settlTime, rhs.settlTime);
        if (c10 != 0)
        {
            return c10;
        }
        
        int c11 = ComparatorUtil.compareTo(syncTime, rhs.syncTime);
        if (c11 != 0)
        {
            return c11;
        }


        return 0;
    }

    /**
     * Same hash*5 + part fold as TradeLimitData, skipping a null name or amount. Example:
     * groupName hashing to 2, all amounts null, feedID 1 and marketID 0 give 2, 11, 55 before
     * ccyType and the times are folded in.
     */
    public int hashCode()
    {
        int hash = 0;

        if (groupName != null)
        {
            hash = (5 * hash) + groupName.hashCode();
        }

        if (boughtBase != null)
        {
            hash = (5 * hash) + boughtBase.hashCode();
        }

        if (soldBase != null)
        {
            hash = (5 * hash) + soldBase.hashCode();
        }

        if (boughtCounter != null)
        {
            hash = (5 * hash) + boughtCounter.hashCode();
        }

        if (soldCounter != null)
        {
            hash = (5 * hash) + soldCounter.hashCode();
        }

        if (pendingBoughtBase != null)
        {
            hash = (5 * hash) + pendingBoughtBase.hashCode();
        }

        if (pendingSoldBase != null)
        {
            hash = (5 * hash) + pendingSoldBase.hashCode();
        }

        hash = (5 * hash) + feedID;

        hash = (5 * hash) + marketID;

        hash = (5 * hash) + ccyType.hashCode();

        // The cast keeps only the low 32 bits, so settlTime values 7 and 4294967303 (2^32 + 7)
        // both add 7.
        hash = (5 * hash) + (int)settlTime;

        hash = (5 * hash) + (int)syncTime;


        return hash;
    }

    /**
     * Reads in the exact order serialize writes; amounts use the buffer's MFDecimal encoding and
     * ccyType arrives as one byte.
     */
    public void deserialize(ProtoByteBuffer byteBuffer)
    {
        groupName = byteBuffer.getString();

        boughtBase = byteBuffer.getMFDecimal();

        soldBase = byteBuffer.getMFDecimal();

        boughtCounter = byteBuffer.getMFDecimal();

        soldCounter = byteBuffer.getMFDecimal();

        pendingBoughtBase = byteBuffer.getMFDecimal();

        pendingSoldBase = byteBuffer.getMFDecimal();

        feedID = byteBuffer.getInt();

        marketID = byteBuffer.getInt();

        // Inverse of serialize writing ccyType.val as a single byte.
        ccyType = CcyType.get(byteBuffer.getByte());

        settlTime = byteBuffer.getLong();

        syncTime = byteBuffer.getLong();

    }

    /**
     * Writes at the buffer's current position with no clear or message ID, so TradeLimitData can
     * call it once per element into its own stream; ccyType must be non-null.
     */
    public void serialize(ProtoByteBuffer byteBuffer)
    {
        byteBuffer.putString(groupName);

        byteBuffer.putMFDecimal(boughtBase);

        byteBuffer.putMFDecimal(soldBase);

        byteBuffer.putMFDecimal(boughtCounter);

        byteBuffer.putMFDecimal(soldCounter);

        byteBuffer.putMFDecimal(pendingBoughtBase);

        byteBuffer.putMFDecimal(pendingSoldBase);

        byteBuffer.putInt(feedID);

        byteBuffer.putInt(marketID);

        byteBuffer.putByte(ccyType.val);

        byteBuffer.putLong(settlTime);

        byteBuffer.putLong(syncTime);

    }


    /**
     * Renders as "<TradeState " followed by dump's output and ">".
     */
    @Override
    public String toString()
    {
        StringBuffer buf = new StringBuffer();

        String pfx = "<TradeState ";

        TextWriter wr = new TextWriter(buf, true, 0 /* default flags */);
        wr.write_raw(pfx);

        dump(wr);

        wr.write_raw(">");

        return(buf.toString());
    }

    /**
     * Writes name=value pairs inside one push/pop pair; amounts print through MFDecimal.toString,
     * and a null amount prints as lowercase null.
     */
    public void dump(TextWriter wr) 
    {
        TextWriter.State state = wr.push("(",true);

        wr.newfield(); wr.write_raw("groupName="); wr.write(groupName);

        wr.newfield(); wr.write_raw("boughtBase="); if (boughtBase != null) { wr.write_raw(boughtBase.toString()); } else { wr.write_raw("null"); }

        wr.newfield(); wr.write_raw("soldBase="); if (soldBase != null) { wr.write_raw(soldBase.toString()); } else { wr.write_raw("null"); }

        wr.newfield(); wr.write_raw("boughtCounter="); if (boughtCounter != null) { wr.write_raw(boughtCounter.toString()); } else { wr.write_raw("null"); }

        wr.newfield(); wr.write_raw("soldCounter="); if (soldCounter != null) { wr.write_raw(soldCounter.toString()); } else { wr.write_raw("null"); }

        wr.newfield(); wr.write_raw("pendingBoughtBase="); if (pendingBoughtBase != null) { wr.write_raw(pendingBoughtBase.toString()); } else { wr.write_raw("null"); }

        wr.newfield(); wr.write_raw("pendingSoldBase="); if (pendingSoldBase != null) { wr.write_raw(pendingSoldBase.toString()); } else { wr.write_raw("null"); }

        wr.newfield(); wr.write_raw("feedID="); wr.write(feedID);

        wr.newfield(); wr.write_raw("marketID="); wr.write(marketID);

        wr.newfield(); wr.write_raw("ccyType="); wr.write_raw(ccyType.toString());

        wr.newfield(); wr.write_raw("settlTime="); wr.write(settlTime);

        wr.newfield(); wr.write_raw("syncTime="); wr.write(syncTime);

        wr.pop(")",state);
    }
}
