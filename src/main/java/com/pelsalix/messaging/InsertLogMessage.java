/*
 * Carries a text description and a LogLevel as a message of type ID 64009, with equality, ordering
 * by description and then level, a hash and a text form. On the wire, the level travels as the
 * single byte in its val field, and deserialize rebuilds it from that byte with LogLevel.get.
 * serialize clears the buffer and places the two fields between initializeMessage(ID) and
 * finalizeMessage.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.LogLevel;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class InsertLogMessage
  implements IMessage, Comparable<InsertLogMessage>,Serializable {
  
  private static final long serialVersionUID = 1527716234L;
  public static final int ID = 64009;
  public int getMsgType() { return ID; }

  /**
   * Sets level to LOGMESSAGE so that serialize, hashCode and dump can run on a new instance, since
   * they read level without a null check.
   */
  public InsertLogMessage() {	  
	  level = LogLevel.LOGMESSAGE;	  
  }

  protected InsertLogMessage(ProtoByteBuffer buffer) {
    deserialize(buffer);
  }

  /** All argument constructor of a "value object". */
  private InsertLogMessage(String description,LogLevel level) {
	
    this.description = description;
    this.level = level;
  }

  @Override public boolean equals(Object rhs) {
    if (this == rhs) return true;
    InsertLogMessage _r = null;
    try { _r = (InsertLogMessage)rhs; } catch (ClassCastException ex) {}
    if (_r != null) {
      if (description != _r.description && description != null && !description.equals(_r.description)) return false;
      if (level != _r.level && level != null && !level.equals(_r.level)) return false;
      return true;
    }
    return false;
  }

  /** {@inheritDoc} */
  public int compareTo(InsertLogMessage rhs) {
    if (rhs == null) return -1;
    int c0 = description.compareTo(rhs.description);
    if (c0 != 0) return c0;
    int c1 = level.compareTo(rhs.level);
    if (c1 != 0) return c1;
    return 0;
  }

  @Override public int hashCode() {
    int __h = 0;
    if (description != null) __h = 5 * __h + description.hashCode();
    // A null description adds nothing, so __h then equals level's hash alone.
    __h = 5 * __h + level.hashCode();
    return __h;
  }

  public String description;
  public LogLevel level;


  public void deserialize(ProtoByteBuffer buffer) {
    this.description = buffer.getString();
    // Only the single byte written from level.val is read back, and LogLevel.get turns that byte
    // into the level.
    this.level = LogLevel.get(buffer.getByte());

  }

  public void serialize(ProtoByteBuffer buffer) {
    buffer.clear();
    buffer.initializeMessage(ID);
    buffer.putString(description);
    buffer.putByte(level.val);

    buffer.finalizeMessage();
  }

  public String toString() {
    StringBuffer buf = new StringBuffer();
    String pfx = "<InsertLogMessage ";
    TextWriter wr = new TextWriter(buf, true, 0);
    wr.write_raw(pfx);
    dump(wr);
    wr.write_raw(">");
    return buf.toString();
  }

  /**
   * The level is written with write_raw of its toString, whereas description goes through write
   * like the other fields.
   */
  protected void dump(TextWriter wr) {
    TextWriter.State __state = wr.push("(", true);
    wr.newfield();
    wr.write_raw("description=");
    wr.write(this.description);
    wr.newfield();
    wr.write_raw("level=");
    wr.write_raw(this.level.toString());

    wr.pop(")", __state);
  }

}
