/*
 * Pairs an int id with a name string, written as the int then the string with no header;
 * getMsgType returns -1 as the other embedded bodies do. Equality and hashing accept a null name,
 * equality using the same reference-or-null rule as EventReport.
 */
package com.pelsalix.api;

import java.io.Serializable;

public final class IDNamePair implements IMessage, Comparable<IDNamePair>, Serializable {
	private static final long serialVersionUID = 1527787053L;
	
	@Override
	public int getMsgType(){ return -1; }

	/**
	* default constructor
	*/
	public IDNamePair() {
	}

	/**
	* deserializing constructor
	*/
	protected IDNamePair(ProtoByteBuffer buffer) {
		deserialize(buffer);
	}

	/**
	* Initialize all fields constructor.
	*/
	public IDNamePair(int id,String name) {
		this.id = id;
		this.name = name;
	}


	/**
	 * ID
	 */
	public int id;
	/**
	 * Symbol string
	 */
	public String name;

	public boolean equals(Object rhs) {
		if (this == rhs)
			return true;
		IDNamePair other = null;
		try {
			other = (IDNamePair)rhs;
		} catch (ClassCastException cce){}

		if (other != null) {
			// Ids must match exactly; names then follow the reference-or-null rule, so two null
			// names are equal.
			if (this.id != other.id) 
				return false;

			if (this.name != other.name
				&& name != null
				&& !this.name.equals(other.name))
				return false;

			return true;
		} else
			return false;
   }

	public int compareTo(IDNamePair rhs) {
		if (rhs == null)
			return -1;

		  int c0;
		  // The id decides first; names are compared with String.compareTo, which is lexicographic
		  // by UTF-16 code unit.
		  c0 = ComparatorUtil.compareTo(this.id, rhs.id);
		  if (c0 != 0)
			return c0;
		  c0 = this.name.compareTo(rhs.name);
		  if (c0 != 0)
			return c0;
		return 0;
   }

   public int hashCode() {
	   int hash = 0;
	   // For example id 3 gives 3, and a non-null name with hash h then makes it 15 + h; a null
	   // name leaves 3.
	   hash = 5 * hash + id;
	   if (name != null)
		   hash = 5 * hash + name.hashCode();
	   return hash;
   }

	public void deserialize(ProtoByteBuffer buffer) {
		// Reads the int before the string, the order serialize writes them.
		this.id = buffer.getInt();
		this.name = buffer.getString();
	}


	public void serialize(ProtoByteBuffer buffer) {
		buffer.putInt(this.id);
		buffer.putString(this.name);
	}
   public String toString() {
	  StringBuffer buf = new StringBuffer();
	  String pfx = "<IDNamePair ";
	  TextWriter wr = new TextWriter(buf, true, 0);
	  wr.write_raw(pfx);
	  this.dump(wr);
	  wr.write_raw(">");
	  return buf.toString();
   }

   protected void dump(TextWriter wr) {
	 TextWriter.State state = wr.push("(", true);
	 wr.newfield();
	 wr.write_raw("id=");
	 wr.write(this.id);
	 wr.newfield();
	 wr.write_raw("name=");
	 wr.write(this.name);

	 wr.pop(")", state);
  }

}
