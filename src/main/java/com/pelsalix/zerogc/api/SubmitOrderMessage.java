/*
 * Wraps one SubmitOrder with a user id, a quote id, an on-behalf-of id and a model id as a
 * stand-alone message of type ID. serialize clears the buffer, opens a message with ID, writes the
 * wrapper fields with the nested order's fields inline between onBehalfOfCompID and modelID, and
 * then finalizes it. deserializeZeroGC reads the same field order and reads no type id itself.
 * Reads reuse the objects already held and allocate only the null ones.
 */
package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;
import java.io.Serializable;

final class SubmitOrderMessage implements IMessage, Comparable<SubmitOrderMessage>,Serializable {
    private static final long serialVersionUID = 1523549043L;

    /**
     * Message type id
     */
    public static final int ID = 61673;

    @Override
    public int getMsgType() {
        return ID;
    }
    public int userID;
    public MFString quoteID;
    public MFString onBehalfOfCompID;
    public SubmitOrder contents;
    public MFString modelID;

    public SubmitOrderMessage () {
    }

    protected SubmitOrderMessage(ZeroGCProtoByteBuffer buffer) {
      this.deserializeZeroGC(buffer);
    }

    /**
     * Private, so code outside this class builds instances through the no-arg or buffer
     * constructor; the references are stored without copying.
     */
    private SubmitOrderMessage(
                       int userID,
                       MFString quoteID,
                       MFString onBehalfOfCompID,
                       SubmitOrder contents,
                       MFString modelID) {
        this.userID = userID;
        this.quoteID = quoteID;
        this.onBehalfOfCompID = onBehalfOfCompID;
        this.contents = contents;
        this.modelID = modelID;
    }

    /** 
     * DeepCopy
     * @param src source object to copy from
     */
    public void deepCopy(SubmitOrderMessage src) {
        // Copies into the target's existing objects, including contents through
        // SubmitOrder.deepCopy, so all four object fields must already be non-null here; nothing
        // is allocated.
        this.userID = src.userID;
        this.quoteID.deepCopy(src.quoteID);
        this.onBehalfOfCompID.deepCopy(src.onBehalfOfCompID);
        this.contents.deepCopy(src.contents);
        this.modelID.deepCopy(src.modelID);
    }

    public boolean equals(Object rhs) {
        if (this == rhs) {
            return true;
        }
        SubmitOrderMessage _r = null;
        try {
            _r = (SubmitOrderMessage)rhs;
        } 
        catch (ClassCastException ex) {}
    
        if (_r != null) {
            if (this.userID != _r.userID) { return false; }
            if (this.quoteID != _r.quoteID &&
                this.quoteID != null &&
                !this.quoteID.equals(_r.quoteID))
            { return false; }
            if (this.onBehalfOfCompID != _r.onBehalfOfCompID &&
                this.onBehalfOfCompID != null &&
                !this.onBehalfOfCompID.equals(_r.onBehalfOfCompID))
            { return false; }
            // As in SubmitOrder.equals, a null contents or MFString field on this side skips its
            // check; when contents are compared, SubmitOrder.equals decides.
            if (this.contents != _r.contents &&
                this.contents != null &&
                !this.contents.equals(_r.contents))
            { return false; }
            if (this.modelID != _r.modelID &&
                this.modelID != null &&
                !this.modelID.equals(_r.modelID))
            { return false; }
            return true;
        } else return false;
    }
    public int compareTo(SubmitOrderMessage rhs) {
        if (rhs == null) {
            return -1;
        }
        int c0 = ComparatorUtil.compareTo(this.userID, rhs.userID);
        if (c0 != 0) { return c0; }
        // The three MFString fields and contents are dereferenced on this object and must be
        // non-null; they are reached only when userID ties.
        int c1 = this.quoteID.compareTo(rhs.quoteID);
        if (c1 != 0) { return c1; }
        int c2 = this.onBehalfOfCompID.compareTo(rhs.onBehalfOfCompID);
        if (c2 != 0) { return c2; }
        int c3 = this.contents.compareTo(rhs.contents);
        if (c3 != 0) { return c3; }
        int c4 = this.modelID.compareTo(rhs.modelID);
        if (c4 != 0) { return c4; }
        return 0; 
    }

    public int hashCode() {
        int __h = 0;
        // Uses the same 5*h + value fold as SubmitOrder, but a null field is skipped entirely
        // rather than folded as zero; for example, userID 2 with only modelID present, hashing to
        // 7, gives 5*2+7 = 17.
        __h = 5 * __h + this.userID;
        if (this.quoteID != null) { __h = 5 * __h + this.quoteID.hashCode(); }
        if (this.onBehalfOfCompID != null) { __h = 5 * __h + this.onBehalfOfCompID.hashCode(); }
        // contents is null-guarded like the MFString fields.
        if (this.contents != null) { __h = 5 * __h + this.contents.hashCode(); }
        if (this.modelID != null) { __h = 5 * __h + this.modelID.hashCode(); }
        return __h;
    }

    public void deserializeZeroGC(ZeroGCProtoByteBuffer buffer) {
        this.userID = buffer.getInt();
        if(this.quoteID == null) {
          this.quoteID = new MFString();
        }
        buffer.getMFString(this.quoteID);
        if(this.onBehalfOfCompID == null) {
          this.onBehalfOfCompID = new MFString();
        }
        buffer.getMFString(this.onBehalfOfCompID);
        // contents is refilled in place by SubmitOrder.deserializeZeroGC, which reads its fields
        // from the same buffer position, between onBehalfOfCompID and modelID.
        if(this.contents == null) {
          this.contents = new SubmitOrder();
        }
        this.contents.deserializeZeroGC(buffer);
        if(this.modelID == null) {
          this.modelID = new MFString();
        }
        buffer.getMFString(this.modelID);
    }

    public void serialize(ZeroGCProtoByteBuffer buffer) {
        // clear runs first, so anything already in the buffer is dropped, and initializeMessage
        // and finalizeMessage bracket the whole body.
        buffer.clear();
        buffer.initializeMessage(ID);
        buffer.putInt(this.userID);
        buffer.putMFString(this.quoteID);
        buffer.putMFString(this.onBehalfOfCompID);
        // A missing contents is written as a fresh SubmitOrder (BID, MARKET, DAY, zero numbers),
        // so the reader still finds an order's fields ahead of modelID.
        if(this.contents == null) {
          new SubmitOrder().serialize(buffer);
        } else {
          this.contents.serialize(buffer);
        }
        buffer.putMFString(this.modelID);
        buffer.finalizeMessage();
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        String pfx = "<SubmitOrderMessage ";
        TextWriter wr = new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        this.dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    protected void dump(TextWriter wr) {
        TextWriter.State __state = wr.push("(", false);
        wr.newfield();
        wr.write_raw("userID=");
        wr.write(this.userID);
        wr.newfield();
        wr.write_raw("quoteID=");
        wr.write(this.quoteID);
        wr.newfield();
        wr.write_raw("onBehalfOfCompID=");
        wr.write(this.onBehalfOfCompID);
        wr.newfield();
        wr.write_raw("contents=");
        // A null contents prints nothing after "contents=".
        if(this.contents != null) { this.contents.dump(wr); }
        wr.newfield();
        wr.write_raw("modelID=");
        wr.write(this.modelID);
        wr.pop(")", __state);
    }

}
