/*
 * Wraps one String, contents, as a message of type ID 61973. Its layout and behaviour match
 * JsonFromClient, and it differs only in that ID and in the "<JsonFromServer " prefix of its text
 * form. serialize writes contents into a cleared buffer between initializeMessage(ID) and
 * finalizeMessage, and deserialize reads it back, including when the buffer constructor calls it.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class JsonFromServer
  implements IMessage, Comparable<JsonFromServer>,Serializable {
  
  private static final long serialVersionUID = 1527716234L;
  public static final int ID = 61973;
  public int getMsgType() { return ID; }

  public JsonFromServer() {
  }

  protected JsonFromServer(ProtoByteBuffer buffer) {
    deserialize(buffer);
  }

  /** All argument constructor of a "value object". */
  private JsonFromServer(String contents) {
    this.contents = contents;
  }

  @Override public boolean equals(Object rhs) {
    if (this == rhs) return true;
    JsonFromServer _r = null;
    try { _r = (JsonFromServer)rhs; } catch (ClassCastException ex) {}
    if (_r != null) {
      if (contents != _r.contents && contents != null && !contents.equals(_r.contents)) return false;
      return true;
    }
    return false;
  }

  /** {@inheritDoc} */
  public int compareTo(JsonFromServer rhs) {
    if (rhs == null) return -1;
    // Orders by String.compareTo on contents. A null argument sorts after this one.
    int c0 = contents.compareTo(rhs.contents);
    if (c0 != 0) return c0;
    return 0;
  }

  @Override public int hashCode() {
    int __h = 0;
    // Equals contents.hashCode() when contents is non-null, because the 5 * 0 term is zero. With
    // contents null the hash stays 0.
    if (contents != null) __h = 5 * __h + contents.hashCode();
    return __h;
  }

  public String contents;


  public void deserialize(ProtoByteBuffer buffer) {
    this.contents = buffer.getString();

  }

  public void serialize(ProtoByteBuffer buffer) {
    // Clearing first discards earlier bytes before the header for ID 61973 is written.
    buffer.clear();
    buffer.initializeMessage(ID);
    buffer.putString(contents);

    buffer.finalizeMessage();
  }

  public String toString() {
    StringBuffer buf = new StringBuffer();
    String pfx = "<JsonFromServer ";
    TextWriter wr = new TextWriter(buf, true, 0);
    wr.write_raw(pfx);
    dump(wr);
    wr.write_raw(">");
    return buf.toString();
  }

  /**
   * push and pop share the returned State, so they must stay paired around the single contents
   * field.
   */
  protected void dump(TextWriter wr) {
    TextWriter.State __state = wr.push("(", true);
    wr.newfield();
    wr.write_raw("contents=");
    wr.write(this.contents);

    wr.pop(")", __state);
  }

}
