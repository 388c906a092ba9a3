/*
 * Wraps one NewOrder as a framed message with ID 61968: serialize clears the buffer, opens a
 * message with that ID, writes the order and closes the message, while deserialize reads the
 * order's fields into a fresh NewOrder. Equality, ordering, hash and text all hand off to
 * contents.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

public final class NewOrderMessage
  implements IMessage, Comparable<NewOrderMessage>, Serializable {

  private static final long serialVersionUID = 1527716234L;

  /**
   * Message type number returned by getMsgType and written into the frame by serialize.
   */
  public final static int ID = 61968;

  public NewOrder contents;

  @Override
  public int getMsgType() {
    return ID;
  }

  public NewOrderMessage() {
  }

  protected NewOrderMessage(ProtoByteBuffer inserter) {
    deserialize(inserter);
  }

  private NewOrderMessage(final NewOrder contents) {
    this.contents = contents;
  }

  @Override
  public boolean equals(final Object rhs) {
    if (this == rhs) {
      return true;
    }
    NewOrderMessage _r = null;
    try {
      _r = (NewOrderMessage)rhs;
    } catch (ClassCastException ex) {
      return false;
    }
    if (_r == null) {
      return false;
    }
    if (((contents != _r.contents) && (contents != null)
      && !contents.equals(_r.contents))) {
      return false;
    }
    return true;
  }

  @Override
  public int compareTo(final NewOrderMessage rhs) {
    if (rhs == null) {
      return -1;
    }
    int c;
    c = contents.compareTo(rhs.contents);
    if (c != 0) {
      return c;
    }
    return 0;
  }

  @Override
  public int hashCode() {
    int __h = 0;
    __h = (5 * __h) + contents.hashCode();
    return __h;
  }

  @Override
  public void deserialize(final ProtoByteBuffer inserter) {
    // A new NewOrder is created on each call, so a previously held contents object is left
    // untouched.
    contents = new NewOrder();
    contents.deserialize(inserter);
  }

  @Override
  public void serialize(final ProtoByteBuffer inserter) {
    // clear drops whatever the buffer held before, so after this call the buffer holds only this
    // message.
    inserter.clear();
    inserter.initializeMessage(ID);
    // With no contents a default NewOrder is written, so the message still carries a full set of
    // fields.
    if (contents == null) {
      new NewOrder().serialize(inserter);
    } else {
      contents.serialize(inserter);
    }
    inserter.finalizeMessage();
  }

  @Override
  public String toString() {
    final StringBuffer buf = new StringBuffer();
    final String pfx = "<NewOrderMessage ";
    final TextWriter wr = new TextWriter(buf, true, 0);
    wr.write_raw(pfx);
    dump(wr);
    wr.write_raw(">");
    return buf.toString();
  }

  protected void dump(final TextWriter wr) {
    final TextWriter.State __state = wr.push("(", false);
    wr.newfield();
    wr.write_raw("contents=");
    // With null contents nothing follows contents= inside the parentheses.
    if (contents != null) {
      contents.dump(wr);
    }
    wr.pop(")", __state);
  }
}
