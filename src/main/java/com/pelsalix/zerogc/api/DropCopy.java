/*
 * Holds one flat record of order and trade details (identifiers, four timestamps, feed and market
 * numbers, side, prices, currency amounts, match status and dates) as 32 public mutable fields.
 * Callers read and write the fields directly. The record is written to and read from a
 * ZeroGCProtoByteBuffer in one fixed field order, and deserializeZeroGC and serialize must keep
 * that order identical. An instance can be reused: deserializeZeroGC allocates member objects only
 * when they are null, and deepCopy copies into members that already exist. equals, compareTo,
 * hashCode and the TextWriter dump all walk the fields in declaration order.
 */
package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.MatchStatus;
import com.pelsalix.api.Side;
import java.io.Serializable;

/**
 * The object-valued members (MFString, MFFloat) start null unless a constructor or
 * deserializeZeroGC fills them, and several methods below call into them directly, so most callers
 * first populate an instance through one of those paths.
 */
public final class DropCopy implements IMessage, Comparable<DropCopy>, Serializable {

    /**
     * Java serialization checks this value on read, so changing it makes instances serialized
     * under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1523549043L;

    /**
     * Returns the ID of this type.
     * 
     * @return the ID of this type
     */
    @Override
    public int getMsgType() {
        // The value is a constant, the same for every instance, and no field affects it.
        return -1;
    }

    /**
     * Default constructor.
     */
    public DropCopy() {
        // side and matchStatus get defaults here because serialize, compareTo, hashCode and dump
        // call methods on them without a null check; every MFString and MFFloat member is left
        // null.
        side = Side.BID;
        matchStatus = MatchStatus.PENDING;
    }

    /**
     * Constructs the object by de-serializing it from the buffer. Members that are null get
     * allocated during de-serialization.
     * 
     * @param buffer The buffer to deserialize from
     */
    protected DropCopy(ZeroGCProtoByteBuffer buffer) {
        // At this point every member is null, so deserializeZeroGC allocates each MFString and
        // MFFloat before filling it, and sets the two enum-like fields from their bytes.
        deserializeZeroGC(buffer);
    }

    /**
     * Constructs the object.
     */
    public DropCopy(int sequenceID, MFString customerClientID, MFString customerAccountID, MFString userName, MFString onBehalfOfCompID, MFString onBehalfOfSubID, MFString clOrdID, MFString exOrdID, MFString exPendingID, MFString exTradeID, MFString modelID, long timeExchange, long timeHandler, long timeApiServer, long timeApiClient, int feedID, int origFeedID, int marketID, Side side, MFFloat price, MFFloat origPrice, MFFloat baseCurrAmt, MFString baseCurrency, MFFloat counterCurrAmt, MFString counterCurrency, MFFloat settlCurrAmt, MFString settlCurrency, boolean isTaker, MatchStatus matchStatus, MFString counterPartyID, long tradeDate, long settlDate) {
        // References are stored as given, not copied, so this record shares its MFString and
        // MFFloat objects with the caller, and in-place writes such as deepCopy or
        // deserializeZeroGC on this record reach those same objects.
        this.sequenceID = sequenceID;
        this.customerClientID = customerClientID;
        this.customerAccountID = customerAccountID;
        this.userName = userName;
        this.onBehalfOfCompID = onBehalfOfCompID;
        this.onBehalfOfSubID = onBehalfOfSubID;
        this.clOrdID = clOrdID;
        this.exOrdID = exOrdID;
        this.exPendingID = exPendingID;
        this.exTradeID = exTradeID;
        this.modelID = modelID;
        this.timeExchange = timeExchange;
        this.timeHandler = timeHandler;
        this.timeApiServer = timeApiServer;
        this.timeApiClient = timeApiClient;
        this.feedID = feedID;
        this.origFeedID = origFeedID;
        this.marketID = marketID;
        this.side = side;
        this.price = price;
        this.origPrice = origPrice;
        this.baseCurrAmt = baseCurrAmt;
        this.baseCurrency = baseCurrency;
        this.counterCurrAmt = counterCurrAmt;
        this.counterCurrency = counterCurrency;
        this.settlCurrAmt = settlCurrAmt;
        this.settlCurrency = settlCurrency;
        this.isTaker = isTaker;
        this.matchStatus = matchStatus;
        this.counterPartyID = counterPartyID;
        this.tradeDate = tradeDate;
        this.settlDate = settlDate;
    }

    /**
     * First field on the wire and the first key in compareTo, so it dominates the ordering:
     * records with different sequenceID values never reach the later comparisons.
     */
    public int sequenceID;

    /**
     * Like every MFString member, this is null after the default constructor until it is assigned
     * or allocated by deserializeZeroGC.
     */
    public MFString customerClientID;

    public MFString customerAccountID;

    /** the user name */
    public MFString userName;

    /** Sender Id on behalf of which order was submitted */
    public MFString onBehalfOfCompID;

    /** Sub Id on behalf of which order was submitted */
    public MFString onBehalfOfSubID;

    public MFString clOrdID;

    public MFString exOrdID;

    public MFString exPendingID;

    public MFString exTradeID;

    public MFString modelID;

    /**
     * timestamp of the event in exchange-specific time
     */
    public long timeExchange;

    /**
     * timestamp measured by client handler code, e.g. the FIX engine
     */
    public long timeHandler;

    /**
     * timestamp of the event as measured by the API server
     */
    public long timeApiServer;

    /**
     * timestamp of the event as measured by the API client
     */
    public long timeApiClient;

    public int feedID;

    public int origFeedID;

    /** The ID of the market */
    public int marketID;

    /**
     * side of pending order or trade
     */
    public Side side;

    /**
     * MFFloat members are ordered through ComparatorUtil.compareTo rather than a compareTo of
     * their own, and hashCode and serialize use them without a null check.
     */
    public MFFloat price;

    public MFFloat origPrice;

    /**
     * Quantity of primary currency committed/filled
     */
    public MFFloat baseCurrAmt;

    public MFString baseCurrency;

    /**
     * Quantity of secondary currency committed/filled
     */
    public MFFloat counterCurrAmt;

    public MFString counterCurrency;

    /**
     * amount of settlement currency committed/paid
     */
    public MFFloat settlCurrAmt;

    public MFString settlCurrency;

    /**
     * true if the trade was marketable, that is, the user was the taker of liquidity
     */
    public boolean isTaker;

    /**
     * Starts as PENDING in the default constructor; on the wire it travels as its val byte and is
     * rebuilt with MatchStatus.get.
     */
    public MatchStatus matchStatus;

    /** The opposite side in the trade */
    public MFString counterPartyID;

    /**
     * The date on which the trade was executed.
     */
    public long tradeDate;

    /**
     * The date on which the trade is expected to settle, i.e. the date on which funds will
     * change hands.
     */
    public long settlDate;

    /**
     * Copies all fields of src into this object, reusing this object's existing members.
     * 
     * @param src
     *            the source object to copy from
     */
    public void deepCopy(DropCopy src) {
        // Primitives and enum-like values are assigned, but each MFString and MFFloat is filled
        // through this object's own member, so this record keeps its own member instances and
        // allocates nothing. That requires this object's members to be non-null already, for
        // example after deserializeZeroGC or the full constructor.
        sequenceID = src.sequenceID;
        customerClientID.deepCopy(src.customerClientID);
        customerAccountID.deepCopy(src.customerAccountID);
        userName.deepCopy(src.userName);
        onBehalfOfCompID.deepCopy(src.onBehalfOfCompID);
        onBehalfOfSubID.deepCopy(src.onBehalfOfSubID);
        clOrdID.deepCopy(src.clOrdID);
        exOrdID.deepCopy(src.exOrdID);
        exPendingID.deepCopy(src.exPendingID);
        exTradeID.deepCopy(src.exTradeID);
        modelID.deepCopy(src.modelID);
        timeExchange = src.timeExchange;
        timeHandler = src.timeHandler;
        timeApiServer = src.timeApiServer;
        timeApiClient = src.timeApiClient;
        feedID = src.feedID;
        origFeedID = src.origFeedID;
        marketID = src.marketID;
        side = src.side;
        price.deepCopy(src.price);
        origPrice.deepCopy(src.origPrice);
        baseCurrAmt.deepCopy(src.baseCurrAmt);
        baseCurrency.deepCopy(src.baseCurrency);
        counterCurrAmt.deepCopy(src.counterCurrAmt);
        counterCurrency.deepCopy(src.counterCurrency);
        settlCurrAmt.deepCopy(src.settlCurrAmt);
        settlCurrency.deepCopy(src.settlCurrency);
        isTaker = src.isTaker;
        matchStatus = src.matchStatus;
        counterPartyID.deepCopy(src.counterPartyID);
        tradeDate = src.tradeDate;
        settlDate = src.settlDate;
    }

    @Override
    public boolean equals(Object rhs) {
        // Comparing an object with itself returns true without looking at any field.
        if (this == rhs)
            return true;
        // A rhs of another type throws ClassCastException, which is swallowed so _r stays null; a
        // null rhs casts to null; both cases return false at the next check.
        DropCopy _r = null;
        try {
            _r = (DropCopy) rhs;
        } catch (ClassCastException ex) {
            // do nothing
        }
        if (_r == null)
            return false;
        // Checks run in declaration order and the first mismatch returns false; primitives are
        // compared by value.
        if (sequenceID != _r.sequenceID)
            return false;
        // The rule for every reference field: it passes when both sides hold the same object or
        // when this side's field is null; otherwise that field's equals decides.
        if (customerClientID != _r.customerClientID && customerClientID != null && !customerClientID.equals(_r.customerClientID)) {
            return false;
        }
        if (customerAccountID != _r.customerAccountID && customerAccountID != null && !customerAccountID.equals(_r.customerAccountID)) {
            return false;
        }
        if (userName != _r.userName && userName != null && !userName.equals(_r.userName)) {
            return false;
        }
        if (onBehalfOfCompID != _r.onBehalfOfCompID && onBehalfOfCompID != null && !onBehalfOfCompID.equals(_r.onBehalfOfCompID)) {
            return false;
        }
        if (onBehalfOfSubID != _r.onBehalfOfSubID && onBehalfOfSubID != null && !onBehalfOfSubID.equals(_r.onBehalfOfSubID)) {
            return false;
        }
        if (clOrdID != _r.clOrdID && clOrdID != null && !clOrdID.equals(_r.clOrdID)) {
            return false;
        }
        if (exOrdID != _r.exOrdID && exOrdID != null && !exOrdID.equals(_r.exOrdID)) {
            return false;
        }
        if (exPendingID != _r.exPendingID && exPendingID != null && !exPendingID.equals(_r.exPendingID)) {
            return false;
        }
        if (exTradeID != _r.exTradeID && exTradeID != null && !exTradeID.equals(_r.exTradeID)) {
            return false;
        }
        if (modelID != _r.modelID && modelID != null && !modelID.equals(_r.modelID)) {
            return false;
        }
        // The four timestamps must match exactly, so two records for the same event with different
        // timestamps are not equal.
        if (timeExchange != _r.timeExchange)
            return false;
        if (timeHandler != _r.timeHandler)
            return false;
        if (timeApiServer != _r.timeApiServer)
            return false;
        if (timeApiClient != _r.timeApiClient)
            return false;
        if (feedID != _r.feedID)
            return false;
        if (origFeedID != _r.origFeedID)
            return false;
        if (marketID != _r.marketID)
            return false;
        if (side != _r.side && side != null && !side.equals(_r.side)) {
            return false;
        }
        // The MFFloat fields follow the same rule as the other reference fields.
        if (price != _r.price && price != null && !price.equals(_r.price)) {
            return false;
        }
        if (origPrice != _r.origPrice && origPrice != null && !origPrice.equals(_r.origPrice)) {
            return false;
        }
        if (baseCurrAmt != _r.baseCurrAmt && baseCurrAmt != null && !baseCurrAmt.equals(_r.baseCurrAmt)) {
            return false;
        }
        if (baseCurrency != _r.baseCurrency && baseCurrency != null && !baseCurrency.equals(_r.baseCurrency)) {
            return false;
        }
        if (counterCurrAmt != _r.counterCurrAmt && counterCurrAmt != null && !counterCurrAmt.equals(_r.counterCurrAmt)) {
            return false;
        }
        if (counterCurrency != _r.counterCurrency && counterCurrency != null && !counterCurrency.equals(_r.counterCurrency)) {
            return false;
        }
        if (settlCurrAmt != _r.settlCurrAmt && settlCurrAmt != null && !settlCurrAmt.equals(_r.settlCurrAmt)) {
            return false;
        }
        if (settlCurrency != _r.settlCurrency && settlCurrency != null && !settlCurrency.equals(_r.settlCurrency)) {
            return false;
        }
        // Booleans compare by value like the other primitives; the remaining reference fields
        // follow the rule described above for customerClientID.
        if (isTaker != _r.isTaker)
            return false;
        if (matchStatus != _r.matchStatus && matchStatus != null && !matchStatus.equals(_r.matchStatus)) {
            return false;
        }
        if (counterPartyID != _r.counterPartyID && counterPartyID != null && !counterPartyID.equals(_r.counterPartyID)) {
            return false;
        }
        if (tradeDate != _r.tradeDate)
            return false;
        if (settlDate != _r.settlDate)
            return false;
        return true;
    }

    @Override
    public int compareTo(DropCopy rhs) {
        // A null rhs returns -1, which places this record before it.
        if (rhs == null)
            return -1;
        // Compare primitive member sequenceID
        int c0 = ComparatorUtil.compareTo(sequenceID, rhs.sequenceID);
        if (c0 != 0)
            return c0;
        // Compare class member customerClientID
        int c1 = customerClientID.compareTo(rhs.customerClientID);
        if (c1 != 0)
            return c1;
        // Compare class member customerAccountID
        int c2 = customerAccountID.compareTo(rhs.customerAccountID);
        if (c2 != 0)
            return c2;
        // Compare class member userName
        int c3 = userName.compareTo(rhs.userName);
        if (c3 != 0)
            return c3;
        // Compare class member onBehalfOfCompID
        int c4 = onBehalfOfCompID.compareTo(rhs.onBehalfOfCompID);
        if (c4 != 0)
            return c4;
        // Compare class member onBehalfOfSubID
        int c5 = onBehalfOfSubID.compareTo(rhs.onBehalfOfSubID);
        if (c5 != 0)
            return c5;
        // Compare class member clOrdID
        int c6 = clOrdID.compareTo(rhs.clOrdID);
        if (c6 != 0)
            return c6;
        // Compare class member exOrdID
        int c7 = exOrdID.compareTo(rhs.exOrdID);
        if (c7 != 0)
            return c7;
        // Compare class member exPendingID
        int c8 = exPendingID.compareTo(rhs.exPendingID);
        if (c8 != 0)
            return c8;
        // Compare class member exTradeID
        int c9 = exTradeID.compareTo(rhs.exTradeID);
        if (c9 != 0)
            return c9;
        // Compare class member modelID
        int c10 = modelID.compareTo(rhs.modelID);
        if (c10 != 0)
            return c10;
        // Compare primitive member timeExchange
        int c11 = ComparatorUtil.compareTo(timeExchange, rhs.timeExchange);
        if (c11 != 0)
            return c11;
        // Compare primitive member timeHandler
        int c12 = ComparatorUtil.compareTo(timeHandler, rhs.timeHandler);
        if (c12 != 0)
            return c12;
        // Compare primitive member timeApiServer
        int c13 = ComparatorUtil.compareTo(timeApiServer, rhs.timeApiServer);
        if (c13 != 0)
            return c13;
        // Compare primitive member timeApiClient
        int c14 = ComparatorUtil.compareTo(timeApiClient, rhs.timeApiClient);
        if (c14 != 0)
            return c14;
        // Compare primitive member feedID
        int c15 = ComparatorUtil.compareTo(feedID, rhs.feedID);
        if (c15 != 0)
            return c15;
        // Compare primitive member origFeedID
        int c16 = ComparatorUtil.compareTo(origFeedID, rhs.origFeedID);
        if (c16 != 0)
            return c16;
        // Compare primitive member marketID
        int c17 = ComparatorUtil.compareTo(marketID, rhs.marketID);
        if (c17 != 0)
            return c17;
        // Compare class member side
        int c18 = side.compareTo(rhs.side);
        if (c18 != 0)
            return c18;
        // Compare class member price
        int c19 = ComparatorUtil.compareTo(price, rhs.price);
        if (c19 != 0)
            return c19;
        // Compare class member origPrice
        int c20 = ComparatorUtil.compareTo(origPrice, rhs.origPrice);
        if (c20 != 0)
            return c20;
        // Compare class member baseCurrAmt
        int c21 = ComparatorUtil.compareTo(baseCurrAmt, rhs.baseCurrAmt);
        if (c21 != 0)
            return c21;
        // Compare class member baseCurrency
        int c22 = baseCurrency.compareTo(rhs.baseCurrency);
        if (c22 != 0)
            return c22;
        // Compare class member counterCurrAmt
        int c23 = ComparatorUtil.compareTo(counterCurrAmt, rhs.counterCurrAmt);
        if (c23 != 0)
            return c23;
        // Compare class member counterCurrency
        int c24 = counterCurrency.compareTo(rhs.counterCurrency);
        if (c24 != 0)
            return c24;
        // Compare class member settlCurrAmt
        int c25 = ComparatorUtil.compareTo(settlCurrAmt, rhs.settlCurrAmt);
        if (c25 != 0)
            return c25;
        // Compare class member settlCurrency
        int c26 = settlCurrency.compareTo(rhs.settlCurrency);
        if (c26 != 0)
            return c26;
        // Compare primitive member isTaker
        int c27 = ComparatorUtil.compareTo(isTaker, rhs.isTaker);
        if (c27 != 0)
            return c27;
        // Compare class member matchStatus
        int c28 = matchStatus.compareTo(rhs.matchStatus);
        if (c28 != 0)
            return c28;
        // Compare class member counterPartyID
        int c29 = counterPartyID.compareTo(rhs.counterPartyID);
        if (c29 != 0)
            return c29;
        // Compare primitive member tradeDate
        int c30 = ComparatorUtil.compareTo(tradeDate, rhs.tradeDate);
        if (c30 != 0)
            return c30;
        // Compare primitive member settlDate
        int c31 = ComparatorUtil.compareTo(settlDate, rhs.settlDate);
        if (c31 != 0)
            return c31;
        // all the above must have been equal
        return 0;
    }

    @Override
    public int hashCode() {
        // Builds a base-5 polynomial: each step multiplies the running value by 5 and adds the
        // next field's contribution, wrapping silently on int overflow. For example, sequenceID 7
        // gives 7, and a customerClientID hash of 2 then gives 5*7+2 = 37.
        int __h = 0;
        __h = 5 * __h + sequenceID;
        // A null MFString member is skipped entirely, so it neither multiplies nor adds, and the
        // following fields shift one power of 5 lower.
        if (customerClientID != null) {
            __h = 5 * __h + customerClientID.hashCode();
        }
        if (customerAccountID != null) {
            __h = 5 * __h + customerAccountID.hashCode();
        }
        if (userName != null) {
            __h = 5 * __h + userName.hashCode();
        }
        if (onBehalfOfCompID != null) {
            __h = 5 * __h + onBehalfOfCompID.hashCode();
        }
        if (onBehalfOfSubID != null) {
            __h = 5 * __h + onBehalfOfSubID.hashCode();
        }
        if (clOrdID != null) {
            __h = 5 * __h + clOrdID.hashCode();
        }
        if (exOrdID != null) {
            __h = 5 * __h + exOrdID.hashCode();
        }
        if (exPendingID != null) {
            __h = 5 * __h + exPendingID.hashCode();
        }
        if (exTradeID != null) {
            __h = 5 * __h + exTradeID.hashCode();
        }
        if (modelID != null) {
            __h = 5 * __h + modelID.hashCode();
        }
        // Casting a long to int keeps only its low 32 bits, so two timestamps that differ only
        // above bit 31 contribute the same value.
        __h = 5 * __h + (int) timeExchange;
        __h = 5 * __h + (int) timeHandler;
        __h = 5 * __h + (int) timeApiServer;
        __h = 5 * __h + (int) timeApiClient;
        __h = 5 * __h + feedID;
        __h = 5 * __h + origFeedID;
        __h = 5 * __h + marketID;
        // side, the MFFloat amounts and matchStatus are hashed without a null check, unlike the
        // MFString members around them.
        __h = 5 * __h + side.hashCode();
        __h = 5 * __h + price.hashCode();
        __h = 5 * __h + origPrice.hashCode();
        __h = 5 * __h + baseCurrAmt.hashCode();
        if (baseCurrency != null) {
            __h = 5 * __h + baseCurrency.hashCode();
        }
        __h = 5 * __h + counterCurrAmt.hashCode();
        if (counterCurrency != null) {
            __h = 5 * __h + counterCurrency.hashCode();
        }
        __h = 5 * __h + settlCurrAmt.hashCode();
        if (settlCurrency != null) {
            __h = 5 * __h + settlCurrency.hashCode();
        }
        // isTaker contributes 1 for true and 0 for false.
        __h = 5 * __h + (isTaker ? 1 : 0);
        __h = 5 * __h + matchStatus.hashCode();
        if (counterPartyID != null) {
            __h = 5 * __h + counterPartyID.hashCode();
        }
        // The two dates are truncated to their low 32 bits, just like the timestamps.
        __h = 5 * __h + (int) tradeDate;
        __h = 5 * __h + (int) settlDate;
        return __h;
    }

    /**
     * De-serializes this struct from the ProtoByteBuffer, allocating members that are null.
     * 
     * @param buffer The buffer to de-serialize from
     */
    @Override
    public void deserializeZeroGC(ZeroGCProtoByteBuffer buffer) {
        // Fields are read in exactly the order serialize writes them; moving, adding or removing a
        // read here without the same change in serialize shifts every later field and misreads the
        // rest of the record.
        sequenceID = buffer.getInt();
        // Members are allocated only when null, so an instance reused for many reads allocates on
        // its first read and then refills the same objects.
        if (customerClientID == null) {
            customerClientID = new MFString();
        }
        buffer.getMFString(customerClientID);
        if (customerAccountID == null) {
            customerAccountID = new MFString();
        }
        buffer.getMFString(customerAccountID);
        if (userName == null) {
            userName = new MFString();
        }
        buffer.getMFString(userName);
        if (onBehalfOfCompID == null) {
            onBehalfOfCompID = new MFString();
        }
        buffer.getMFString(onBehalfOfCompID);
        if (onBehalfOfSubID == null) {
            onBehalfOfSubID = new MFString();
        }
        buffer.getMFString(onBehalfOfSubID);
        if (clOrdID == null) {
            clOrdID = new MFString();
        }
        buffer.getMFString(clOrdID);
        if (exOrdID == null) {
            exOrdID = new MFString();
        }
        buffer.getMFString(exOrdID);
        if (exPendingID == null) {
            exPendingID = new MFString();
        }
        buffer.getMFString(exPendingID);
        if (exTradeID == null) {
            exTradeID = new MFString();
        }
        buffer.getMFString(exTradeID);
        if (modelID == null) {
            modelID = new MFString();
        }
        buffer.getMFString(modelID);
        // The four timestamps are read as 64-bit longs, followed by the three int identifiers.
        timeExchange = buffer.getLong();
        timeHandler = buffer.getLong();
        timeApiServer = buffer.getLong();
        timeApiClient = buffer.getLong();
        feedID = buffer.getInt();
        origFeedID = buffer.getInt();
        marketID = buffer.getInt();
        // side is read as a single byte and converted back through Side.get, the inverse of the
        // putByte(side.val) in serialize.
        side = Side.get(buffer.getByte());
        if (price == null) {
            price = new MFFloat();
        }
        buffer.getMFFloat(price);
        if (origPrice == null) {
            origPrice = new MFFloat();
        }
        buffer.getMFFloat(origPrice);
        if (baseCurrAmt == null) {
            baseCurrAmt = new MFFloat();
        }
        buffer.getMFFloat(baseCurrAmt);
        if (baseCurrency == null) {
            baseCurrency = new MFString();
        }
        buffer.getMFString(baseCurrency);
        if (counterCurrAmt == null) {
            counterCurrAmt = new MFFloat();
        }
        buffer.getMFFloat(counterCurrAmt);
        if (counterCurrency == null) {
            counterCurrency = new MFString();
        }
        buffer.getMFString(counterCurrency);
        if (settlCurrAmt == null) {
            settlCurrAmt = new MFFloat();
        }
        buffer.getMFFloat(settlCurrAmt);
        if (settlCurrency == null) {
            settlCurrency = new MFString();
        }
        buffer.getMFString(settlCurrency);
        // isTaker and matchStatus sit between the currency fields and counterPartyID; matchStatus
        // is rebuilt from its byte in the same way as side.
        isTaker = buffer.getBoolean();
        matchStatus = MatchStatus.get(buffer.getByte());
        if (counterPartyID == null) {
            counterPartyID = new MFString();
        }
        buffer.getMFString(counterPartyID);
        // The two dates are the last values of the record, so the buffer position after this read
        // is the end of the record.
        tradeDate = buffer.getLong();
        settlDate = buffer.getLong();
    }

    /**
     * Serializes this struct into the ProtoByteBuffer.
     * 
     * @param buffer The buffer to serialize into
     */
    @Override
    public void serialize(ZeroGCProtoByteBuffer buffer) {
        // The wire layout is one int, ten MFStrings, four longs, three ints, the side byte,
        // MFFloat and MFString pairs for price and the three amounts, a boolean, the matchStatus
        // byte, one MFString and two longs.
        buffer.putInt(sequenceID);
        buffer.putMFString(customerClientID);
        buffer.putMFString(customerAccountID);
        buffer.putMFString(userName);
        buffer.putMFString(onBehalfOfCompID);
        buffer.putMFString(onBehalfOfSubID);
        buffer.putMFString(clOrdID);
        buffer.putMFString(exOrdID);
        buffer.putMFString(exPendingID);
        buffer.putMFString(exTradeID);
        buffer.putMFString(modelID);
        buffer.putLong(timeExchange);
        buffer.putLong(timeHandler);
        buffer.putLong(timeApiServer);
        buffer.putLong(timeApiClient);
        buffer.putInt(feedID);
        buffer.putInt(origFeedID);
        buffer.putInt(marketID);
        // side and matchStatus are written as their val byte, so both must be non-null here.
        buffer.putByte(side.val);
        buffer.putMFFloat(price);
        buffer.putMFFloat(origPrice);
        buffer.putMFFloat(baseCurrAmt);
        buffer.putMFString(baseCurrency);
        buffer.putMFFloat(counterCurrAmt);
        buffer.putMFString(counterCurrency);
        buffer.putMFFloat(settlCurrAmt);
        buffer.putMFString(settlCurrency);
        buffer.putBoolean(isTaker);
        buffer.putByte(matchStatus.val);
        buffer.putMFString(counterPartyID);
        buffer.putLong(tradeDate);
        buffer.putLong(settlDate);
    }

    @Override
    public String toString() {
        // The output has the form <DropCopy (name=value...)>, with dump supplying the bracketed
        // field list between the prefix and the closing >.
        StringBuffer buf = new StringBuffer();
        TextWriter wr = null;
        String pfx = "<DropCopy ";
        wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    protected void dump(TextWriter wr) {
        // The state returned by push is handed back to pop at the end, so push and pop must stay
        // paired around the whole field list.
        TextWriter.State __state = wr.push("(", true);
        // Each field follows the same three steps: newfield, then the raw name= label, then the
        // value through a write overload for its type.
        wr.newfield();
        wr.write_raw("sequenceID=");
        wr.write(sequenceID);
        wr.newfield();
        wr.write_raw("customerClientID=");
        wr.write(customerClientID);
        wr.newfield();
        wr.write_raw("customerAccountID=");
        wr.write(customerAccountID);
        wr.newfield();
        wr.write_raw("userName=");
        wr.write(userName);
        wr.newfield();
        wr.write_raw("onBehalfOfCompID=");
        wr.write(onBehalfOfCompID);
        wr.newfield();
        wr.write_raw("onBehalfOfSubID=");
        wr.write(onBehalfOfSubID);
        wr.newfield();
        wr.write_raw("clOrdID=");
        wr.write(clOrdID);
        wr.newfield();
        wr.write_raw("exOrdID=");
        wr.write(exOrdID);
        wr.newfield();
        wr.write_raw("exPendingID=");
        wr.write(exPendingID);
        wr.newfield();
        wr.write_raw("exTradeID=");
        wr.write(exTradeID);
        wr.newfield();
        wr.write_raw("modelID=");
        wr.write(modelID);
        wr.newfield();
        wr.write_raw("timeExchange=");
        wr.write(timeExchange);
        wr.newfield();
        wr.write_raw("timeHandler=");
        wr.write(timeHandler);
        wr.newfield();
        wr.write_raw("timeApiServer=");
        wr.write(timeApiServer);
        wr.newfield();
        wr.write_raw("timeApiClient=");
        wr.write(timeApiClient);
        wr.newfield();
        wr.write_raw("feedID=");
        wr.write(feedID);
        wr.newfield();
        wr.write_raw("origFeedID=");
        wr.write(origFeedID);
        wr.newfield();
        wr.write_raw("marketID=");
        wr.write(marketID);
        wr.newfield();
        wr.write_raw("side=");
        // side and matchStatus are written through toString with no null check, while the MFFloat
        // fields below print the text null when absent.
        wr.write_raw(side.toString());
        wr.newfield();
        wr.write_raw("price=");
        // MFFloat values have no write overload in use here, so their toString text is written
        // raw, with a literal null substituted when the field is null.
        if (price != null) {
            wr.write_raw(price.toString());
        } else {
            wr.write_raw("null");
        }
        wr.newfield();
        wr.write_raw("origPrice=");
        if (origPrice != null) {
            wr.write_raw(origPrice.toString());
        } else {
            wr.write_raw("null");
        }
        wr.newfield();
        wr.write_raw("baseCurrAmt=");
        if (baseCurrAmt != null) {
            wr.write_raw(baseCurrAmt.toString());
        } else {
            wr.write_raw("null");
        }
        wr.newfield();
        wr.write_raw("baseCurrency=");
        // The MFString fields go through the write overload, as the identifiers above do, rather
        // than through toString.
        wr.write(baseCurrency);
        wr.newfield();
        wr.write_raw("counterCurrAmt=");
        if (counterCurrAmt != null) {
            wr.write_raw(counterCurrAmt.toString());
        } else {
            wr.write_raw("null");
        }
        wr.newfield();
        wr.write_raw("counterCurrency=");
        wr.write(counterCurrency);
        wr.newfield();
        wr.write_raw("settlCurrAmt=");
        if (settlCurrAmt != null) {
            wr.write_raw(settlCurrAmt.toString());
        } else {
            wr.write_raw("null");
        }
        wr.newfield();
        wr.write_raw("settlCurrency=");
        wr.write(settlCurrency);
        wr.newfield();
        wr.write_raw("isTaker=");
        wr.write(isTaker);
        wr.newfield();
        wr.write_raw("matchStatus=");
        wr.write_raw(matchStatus.toString());
        wr.newfield();
        wr.write_raw("counterPartyID=");
        wr.write(counterPartyID);
        wr.newfield();
        wr.write_raw("tradeDate=");
        // The dates are written like the other longs, and the closing ) from pop ends the list.
        wr.write(tradeDate);
        wr.newfield();
        wr.write_raw("settlDate=");
        wr.write(settlDate);
        wr.pop(")", __state);
    }
}
