/*
 * Holds a user id and a sequence id as a bare value rather than a framed message. getMsgType
 * returns -1, and serialize writes just the two ints at the buffer's current position, with no
 * clear, header or finalize. deserialize reads them back in the same order. equals, compareTo and
 * hashCode compare userID first, then sequenceID.
 */
package com.pelsalix.api;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

/**
 * Sequence and user pair.
 * */
public final class UserSequenceID implements IMessage, Comparable<UserSequenceID>, Serializable
{
    private static final long serialVersionUID = 1527716234L;

    /**
     * -1 stands for no message number of its own, matching serialize, which never frames this type
     * with a header.
     */
    public int getMsgType() { return -1; }

	public int userID            = 0;		// user ID
	public int sequenceID        = 0;		// sequence ID
	

    public UserSequenceID()
    {
    }

    public UserSequenceID(ProtoByteBuffer byteBuffer)
    {
        deserialize(byteBuffer);
    }

    public UserSequenceID(int i_userID, int i_sequenceID)
    {
        super();
        userID = i_userID;
        sequenceID = i_sequenceID;
    }

    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;

        UserSequenceID other = null;
        try
        {
            other = (UserSequenceID)obj;
        }
        catch (ClassCastException cce)
        {
            other = null;
        }
        if (other == null)
        {
            return false;
        }

        if (userID != other.userID)
        {
            return false;
        }

        if (sequenceID != other.sequenceID)
        {
            return false;
        }


        return true;
    }

    public int compareTo(UserSequenceID rhs)
    {
        // A null rhs returns -1, so this instance orders before null.
        if (rhs == null)
        {
            return -1;
        }

        int c0 = ComparatorUtil.compareTo(userID, rhs.userID);
        if (c0 != 0)
        {
            return c0;
        }
        
        int c1 = ComparatorUtil.compareTo(sequenceID, rhs.sequenceID);
        if (c1 != 0)
        {
            return c1;
        }


        return 0;
    }

    public int hashCode()
    {
        // For userID 3 and sequenceID 7, the hash is 5*0+3 = 3, then 5*3+7 = 22.
        int hash = 0;

        hash = (5 * hash) + userID;

        hash = (5 * hash) + sequenceID;


        return hash;
    }

    public void deserialize(ProtoByteBuffer byteBuffer)
    {
        userID = byteBuffer.getInt();

        sequenceID = byteBuffer.getInt();

    }

    /**
     * Writes no header or trailer, so the caller must have initialized the buffer and must
     * finalize it. The write order must match deserialize.
     */
    public void serialize(ProtoByteBuffer byteBuffer)
    {
        byteBuffer.putInt(userID);

        byteBuffer.putInt(sequenceID);

    }

    @Override
    public String toString()
    {
        StringBuffer buf = new StringBuffer();

        String pfx = "<UserSequenceID ";

        TextWriter wr = new TextWriter(buf, true, 0 /* default flags */);
        wr.write_raw(pfx);

        dump(wr);

        wr.write_raw(">");

        return(buf.toString());
    }

    public void dump(TextWriter wr) 
    {
        TextWriter.State state = wr.push("(",true);

        wr.newfield(); wr.write_raw("userID="); wr.write(userID);

        wr.newfield(); wr.write_raw("sequenceID="); wr.write(sequenceID);

        wr.pop(")",state);
    }
}
