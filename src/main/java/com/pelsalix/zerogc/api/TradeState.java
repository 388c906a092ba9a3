/*
 * Holds one trade-state record and moves it to and from a ZeroGCProtoByteBuffer. The record has
 * seven MFString fields, two int IDs, a CcyType and two long times. deserializeZeroGC reads the
 * fields in exactly the order serialize writes them, and it reuses MFString objects the instance
 * already holds, so repeated reads into one instance allocate nothing new. Neither method clears
 * or frames the buffer, so the record is read or written at the buffer's current position among
 * whatever else the caller handles. equals, compareTo and hashCode all walk the fields in
 * declaration order, and deepCopy copies into field objects that must already exist.
 */
package com.pelsalix.zerogc.api;

import com.pelsalix.api.CcyType;
import com.pelsalix.api.ComparatorUtil;
import java.io.Serializable;

public final class TradeState
    implements IMessage, Comparable<TradeState>, Serializable
{
    private static final long serialVersionUID = 1523549043L;

    /**
     * -1 means this type has no message ID of its own, unlike the classes here that define an ID
     * constant and frame the buffer with it.
     */
    @Override
    public int getMsgType()
        { return -1; }

    /**
     * The MFString fields stay null after the no-arg constructor until deserializeZeroGC allocates
     * them or the all-args constructor supplies them.
     */
    public MFString groupName;
    public MFString boughtBase;
    public MFString soldBase;
    public MFString boughtCounter;
    public MFString soldCounter;
    public MFString pendingBoughtBase;
    public MFString pendingSoldBase;
    public int feedID;
    public int marketID;
    public CcyType ccyType;
    public long settlTime;
    public long syncTime;
    
    /**
     * Only ccyType gets a default here. This lets hashCode, compareTo and serialize, which
     * dereference ccyType without a null check, work on a fresh instance.
     */
    public TradeState() {
        this.ccyType = CcyType.MARKET;
    }

    /**
     * Reads every field at once, so the buffer must be positioned at the start of this record's
     * first MFString.
     */
    protected TradeState(ZeroGCProtoByteBuffer buffer)
        { deserializeZeroGC(buffer); }

    public TradeState(
        MFString groupName,
        MFString boughtBase,
        MFString soldBase,
        MFString boughtCounter,
        MFString soldCounter,
        MFString pendingBoughtBase,
        MFString pendingSoldBase,
        int feedID,
        int marketID,
        CcyType ccyType,
        long settlTime,
        long syncTime
    ) {
        // The references passed in are stored as given, so this instance shares its MFString
        // objects with the caller.
        this.groupName = groupName;
        this.boughtBase = boughtBase;
        this.soldBase = soldBase;
        this.boughtCounter = boughtCounter;
        this.soldCounter = soldCounter;
        this.pendingBoughtBase = pendingBoughtBase;
        this.pendingSoldBase = pendingSoldBase;
        this.feedID = feedID;
        this.marketID = marketID;
        this.ccyType = ccyType;
        this.settlTime = settlTime;
        this.syncTime = syncTime;
    }

    /**
     * Copies src into the MFString objects this instance already holds, so every MFString field
     * here must be non-null first. ccyType is copied by reference assignment.
     */
    public void deepCopy(TradeState src)
    {
        groupName.deepCopy(src.groupName);
        boughtBase.deepCopy(src.boughtBase);
        soldBase.deepCopy(src.soldBase);
        boughtCounter.deepCopy(src.boughtCounter);
        soldCounter.deepCopy(src.soldCounter);
        pendingBoughtBase.deepCopy(src.pendingBoughtBase);
        pendingSoldBase.deepCopy(src.pendingSoldBase);
        feedID = src.feedID;
        marketID = src.marketID;
        ccyType = src.ccyType;
        settlTime = src.settlTime;
        syncTime = src.syncTime;
    }

    @Override
    public boolean equals(Object rhs) {
        if (this == rhs) return true;
        // A null rhs casts without error and leaves _r null, while a non-TradeState throws and is
        // caught. Both cases end in the final return false.
        TradeState _r = null;
        try { _r = (TradeState)rhs; } catch ( ClassCastException ex ) { }
        if( _r != null ) {
            // Each MFString check passes when both references are identical or when this side's
            // field is null. Only a non-null field here is compared with equals.
            if( groupName != _r.groupName && groupName != null &&
                !groupName.equals(_r.groupName) ) return false;
            if( boughtBase != _r.boughtBase && boughtBase != null &&
                !boughtBase.equals(_r.boughtBase) ) return false;
            if( soldBase != _r.soldBase && soldBase != null &&
                !soldBase.equals(_r.soldBase) ) return false;
            if( boughtCounter != _r.boughtCounter && boughtCounter != null &&
                !boughtCounter.equals(_r.boughtCounter) ) return false;
            if( soldCounter != _r.soldCounter && soldCounter != null &&
                !soldCounter.equals(_r.soldCounter) ) return false;
            if( pendingBoughtBase != _r.pendingBoughtBase &&
                pendingBoughtBase != null &&
                !pendingBoughtBase.equals(_r.pendingBoughtBase) ) return false;
            if( pendingSoldBase != _r.pendingSoldBase && pendingSoldBase != null &&
                !pendingSoldBase.equals(_r.pendingSoldBase) ) return false;
            if( feedID != _r.feedID ) return false;
            if( marketID != _r.marketID ) return false;
            if( ccyType != _r.ccyType && ccyType != null &&
                !ccyType.equals(_r.ccyType) ) return false;
            if( settlTime != _r.settlTime ) return false;
            if( syncTime != _r.syncTime ) return false;
            return true;
        }
        return false;
    }

    /**
     * Orders by the fields in declaration order and returns at the first non-zero result. Every
     * object field on both sides must be non-null, because each compareTo is called on it
     * directly. A null rhs sorts after this instance (-1).
     */
    public int compareTo(TradeState rhs) {
        if (rhs == null) { return -1; }
        int c0 = groupName.compareTo(rhs.groupName);
        if (c0 != 0) { return c0; }
        int c1 = boughtBase.compareTo(rhs.boughtBase);
        if (c1 != 0) { return c1; }
        int c2 = soldBase.compareTo(rhs.soldBase);
        if (c2 != 0) { return c2; }
        int c3 = boughtCounter.compareTo(rhs.boughtCounter);
        if (c3 != 0) { return c3; }
        int c4 = soldCounter.compareTo(rhs.soldCounter);
        if (c4 != 0) { return c4; }
        int c5 = pendingBoughtBase.compareTo( rhs.pendingBoughtBase );
        if (c5 != 0) { return c5; }
        int c6 = pendingSoldBase.compareTo( rhs.pendingSoldBase );
        if (c6 != 0) { return c6; }
        int c7 = ComparatorUtil.compareTo( feedID, rhs.feedID );
        if (c7 != 0) { return c7; }
        int c8 = ComparatorUtil.compareTo( marketID, rhs.marketID );
        if (c8 != 0) { return c8; }
        int c9 = ccyType.compareTo( rhs.ccyType );
        if (c9 != 0) { return c9; }
        int c10 = ComparatorUtil.compareTo( settlTime, rhs.settlTime );
        if (c10 != 0) { return c10; }
        int c11 = ComparatorUtil.compareTo( syncTime, rhs.syncTime );
        if (c11 != 0) { return c11; }
        return 0;
    }

    /**
     * Folds the fields with multiplier 5, starting from 0. Null MFStrings are skipped entirely
     * rather than adding 0. For example, with only feedID=2 and marketID=3 contributing, the hash
     * is 5*2+3=13 before ccyType is folded in.
     */
    public int hashCode() {
        int __h = 0;
        if( groupName != null ) __h = 5 * __h + groupName.hashCode();
        if( boughtBase != null ) __h = 5 * __h + boughtBase.hashCode();
        if( soldBase != null ) __h = 5 * __h + soldBase.hashCode();
        if( boughtCounter != null ) __h = 5 * __h + boughtCounter.hashCode();
        if( soldCounter != null ) __h = 5 * __h + soldCounter.hashCode();
        if( pendingBoughtBase != null ) __h = 5 * __h + pendingBoughtBase.hashCode();
        if( pendingSoldBase != null ) __h = 5 * __h + pendingSoldBase.hashCode();
        __h = 5 * __h + feedID;
        __h = 5 * __h + marketID;
        __h = 5 * __h + ccyType.hashCode();
        // The (int) casts keep only the low 32 bits of each long time, so times differing only in
        // their high bits hash alike.
        __h = 5 * __h + (int)settlTime;
        __h = 5 * __h + (int)syncTime;
        return __h;
    }

    @Override
    public void deserializeZeroGC( ZeroGCProtoByteBuffer buffer )
    {
        // Each MFString is allocated only if absent, so a reused instance fills its existing
        // objects in place.
        if (groupName == null) groupName = new MFString();
        buffer.getMFString(groupName);
        if (boughtBase == null) boughtBase = new MFString();
        buffer.getMFString(boughtBase);
        if (soldBase == null) soldBase = new MFString();
        buffer.getMFString(soldBase);
        if (boughtCounter == null) boughtCounter = new MFString();
        buffer.getMFString(boughtCounter);
        if (soldCounter == null) soldCounter = new MFString();
        buffer.getMFString(soldCounter);
        if (pendingBoughtBase == null) pendingBoughtBase = new MFString();
        buffer.getMFString(pendingBoughtBase);
        if (pendingSoldBase == null) pendingSoldBase = new MFString();
        buffer.getMFString(pendingSoldBase);
        feedID = buffer.getInt();
        marketID = buffer.getInt();
        // ccyType travels as one byte, which serialize writes from ccyType.val and CcyType.get
        // turns back into a CcyType.
        ccyType = CcyType.get(buffer.getByte());
        settlTime = buffer.getLong();
        syncTime = buffer.getLong();
    }

    /**
     * The write order must stay identical to deserializeZeroGC: seven MFStrings, feedID, marketID,
     * the ccyType byte, settlTime, syncTime. Changing either side alone misreads every field after
     * the change.
     */
    @Override
    public void serialize(ZeroGCProtoByteBuffer buffer)
    {
        buffer.putMFString(groupName);
        buffer.putMFString(boughtBase);
        buffer.putMFString(soldBase);
        buffer.putMFString(boughtCounter);
        buffer.putMFString(soldCounter);
        buffer.putMFString(pendingBoughtBase);
        buffer.putMFString(pendingSoldBase);
        buffer.putInt(feedID);
        buffer.putInt(marketID);
        buffer.putByte(ccyType.val);
        buffer.putLong(settlTime);
        buffer.putLong(syncTime);
    }

    /**
     * Wraps dump's bracketed field list in "<TradeState " and ">".
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        String pfx = "<TradeState ";
        TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    /**
     * Writes each field as name=value inside the parentheses opened by push and closed by pop.
     * ccyType is written through its toString.
     */
    protected void dump(TextWriter wr) {
        TextWriter.State __state = wr.push("(", true);
        wr.newfield(); wr.write_raw("groupName="); wr.write(groupName);
        wr.newfield(); wr.write_raw("boughtBase="); wr.write(boughtBase);
        wr.newfield(); wr.write_raw("soldBase="); wr.write(soldBase);
        wr.newfield(); wr.write_raw("boughtCounter="); wr.write(boughtCounter);
        wr.newfield(); wr.write_raw("soldCounter="); wr.write(soldCounter);
        wr.newfield(); wr.write_raw("pendingBoughtBase="); wr.write(pendingBoughtBase);
        wr.newfield(); wr.write_raw("pendingSoldBase="); wr.write(pendingSoldBase);
        wr.newfield(); wr.write_raw("feedID="); wr.write(feedID);
        wr.newfield(); wr.write_raw("marketID="); wr.write(marketID);
        wr.newfield(); wr.write_raw("ccyType="); wr.write_raw(ccyType.toString());
        wr.newfield(); wr.write_raw("settlTime="); wr.write(settlTime);
        wr.newfield(); wr.write_raw("syncTime="); wr.write(syncTime);
        wr.pop(")", __state);
    }
}
