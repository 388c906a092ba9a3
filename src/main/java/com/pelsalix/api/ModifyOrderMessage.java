/*
 * Carries a user id together with a ModifyOrder as one framed message under message ID 61676.
 * serialize clears the buffer, writes the header for that ID, then userID and the ModifyOrder
 * fields, and finalizes. deserialize reads userID and the ModifyOrder fields back in that order,
 * without reading any ID. equals, hashCode and compareTo all look at userID first and contents
 * second, and toString wraps the parenthesised field list from dump in angle brackets.
 */
package com.pelsalix.api;

import java.io.Serializable;

final class ModifyOrderMessage
    implements IMessage, Comparable<ModifyOrderMessage>,
        Serializable {

    private static final long serialVersionUID = 1527787053L;

    public int userID;
    public ModifyOrder contents;

    public int getMsgType() { return ID; }

    public ModifyOrderMessage()
    {
    }

    protected ModifyOrderMessage(ProtoByteBuffer buffer)
    {
        deserialize(buffer);
    }

    private ModifyOrderMessage(int userID, ModifyOrder contents)
    {
        this.userID = userID;
        this.contents = contents;
    }

    @Override
    public boolean equals(Object rhs) {
        if (this == rhs) {
            return true;
        }
        // A rhs of another class makes the cast throw, which yields false; a null rhs casts
        // without error and is rejected by the null check below.
        ModifyOrderMessage _r = null;
        try {
            _r = (ModifyOrderMessage)rhs;
        }
        catch (ClassCastException ex) {
            return false;
        }

        if (_r != null) {
            if (userID != _r.userID)
                return false;
            // A null contents on this side counts as equal only to a null rhs contents.
            if (contents != _r.contents) {
                if ((contents == null) || (!contents.equals(_r.contents)))
                    return false;
            }
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public int compareTo(ModifyOrderMessage rhs) {
        // A null rhs returns -1, so this object sorts before it.
        if (rhs == null)
            return -1;

        int c0 = ComparatorUtil.compareTo(userID, rhs.userID);
        if (c0 != 0)
            return c0;
        int c1 = contents.compareTo(rhs.contents);
        if (c1 != 0)
            return c1;

        return 0;
    }

    @Override
    public int hashCode() {
        int __h = 0;
        __h = 5 * __h + userID;
        // A null contents adds 0. With userID 2 and a contents hash of 7, the result is
        // 5*2+7 = 17.
        __h = 5 * __h + (contents == null ? 0 : contents.hashCode());
        return __h;
    }

    @Override
    public void deserialize(ProtoByteBuffer buffer) {
        userID = buffer.getInt();

        // A new ModifyOrder is built on every call, so a contents object held from before is
        // replaced rather than refilled.
        contents = new ModifyOrder();
        contents.deserialize(buffer);

    }

    @Override
    public void serialize(ProtoByteBuffer buffer) {
        buffer.clear();
        buffer.initializeMessage(ModifyOrderMessage.ID);

        buffer.putInt(userID);
        // A null contents is written as a default ModifyOrder, so the reader always finds a
        // complete block and gets back a default object rather than null.
        if (contents == null)
            (new ModifyOrder()).serialize(buffer);
        else
            contents.serialize(buffer);

        // The call order is clear, initializeMessage, the field writes, then finalizeMessage; the
        // fields must sit between the header and this step.
        buffer.finalizeMessage();

    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        String pfx = "<ModifyOrderMessage ";
        TextWriter wr =
            new TextWriter(buf, true, 0);
        wr.write_raw(pfx);
        dump(wr);
        wr.write_raw(">");
        return buf.toString();
    }

    protected void dump(TextWriter wr) {
        TextWriter.State __state =
            wr.push("(", false);

        wr.newfield();
        wr.write_raw("userID=");
        wr.write(userID);
        wr.newfield();
        wr.write_raw("contents=");
        if (contents != null)
            contents.dump(wr);

        wr.pop(")", __state);
    }

    public static final  int ID = 61676;
}
