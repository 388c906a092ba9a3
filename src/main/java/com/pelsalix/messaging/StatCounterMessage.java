/*
 * Reports a thread's name together with an array of StatCounter entries as a wire message with
 * type ID 53300. serialize resets and frames the buffer, then writes the name, a length prefix,
 * and each counter's fields one after another. deserialize reads the name and the length and then
 * builds that many counters, and it does not touch the frame. equals, hashCode and compareTo walk
 * the array element by element in index order.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;
import java.util.Arrays;

public final class StatCounterMessage implements IMessage, Comparable<StatCounterMessage>, Serializable {

  /** Serial version id */
  private final static long serialVersionUID = 1527716234L;

  public int getMsgType() {
    return ID;
  }

  public String threadname;
  public StatCounter[] stats;

  public StatCounterMessage() {
  }

  protected StatCounterMessage( ProtoByteBuffer buffer ) {
    deserialize(buffer);
  }

  private StatCounterMessage(String threadname, StatCounter[] stats) {
    this.threadname = threadname;
    this.stats = stats;
  }

  @Override
  public boolean equals(Object rhs) {
    if ( this == rhs ) return true;
    StatCounterMessage _r = null;
    try {
      _r = (StatCounterMessage)rhs;
    }
    catch( ClassCastException ex ) {
    }
    if (_r != null) {
      if ( threadname != _r.threadname && threadname != null && !threadname.equals(_r.threadname) ) return false;
      // Arrays.equals treats two null arrays as equal and otherwise compares lengths and then each
      // pair of elements with StatCounter.equals.
      if ( !Arrays.equals(stats,_r.stats) ) return false;
      return true;
    }
    return false;
  }

  public int compareTo(StatCounterMessage rhs) {
    if (rhs == null) return -1;
    // Throws NullPointerException if threadname or stats is null; elements are compared pairwise
    // by index, and on an equal common prefix the shorter array orders first.
    int c0 = threadname.compareTo(rhs.threadname);
    if( c0 != 0 ) return c0;
    for (int i = 0; i < stats.length && i < rhs.stats.length; i++) {
      int c1 = stats[i].compareTo(rhs.stats[i]);
      if( c1 != 0 ) return c1;
    }
    return Integer.compare(stats.length, rhs.stats.length);
  }

 @Override
 public int hashCode() {
   int __h = 0;
   if ( threadname != null ) __h = 5*__h + threadname.hashCode();
   // A null name or a null array leaves the hash unchanged, but a null element inside the array
   // throws NullPointerException.
   if ( stats != null ) { for (int i0 = 0; i0 < stats.length; i0++) {
       __h = 5*__h + stats[i0].hashCode();
   }
   }
   return __h;
 }

  public void deserialize( ProtoByteBuffer buffer ) {
    threadname = buffer.getString();
    // The length prefix sizes the array, and zero gives an empty array. A message serialized with
    // null stats therefore comes back with an empty array, not null.
    int statsSize = buffer.getLength();
    stats = new StatCounter[statsSize];
    for( int statsIndx = 0; statsIndx < statsSize ; statsIndx++ ) {
      // Counters are read back one after another in the same order serialize wrote them, each
      // consuming its type, name and value.
      StatCounter currentStatCounter = new StatCounter();
      currentStatCounter.deserialize(buffer);
      stats[statsIndx] = currentStatCounter;
    }
  }

  public void serialize( ProtoByteBuffer buffer ) {
    buffer.clear();
    buffer.initializeMessage(ID);
    buffer.putString(threadname);
    // A null array is encoded as length 0, which makes it identical on the wire to an empty array.
    if ( stats == null) {
      buffer.putLength(0);
    }
    else {
      buffer.putLength(stats.length);
      for( int i = 0; i < stats.length ; i++ ) {
        // A null element throws NullPointerException here, while dump prints NULL for the same
        // element.
        stats[i].serialize(buffer);
      }
    }
    buffer.finalizeMessage();
}

 @Override
  public String toString() {
    final StringBuffer buf = new StringBuffer();
    final String pfx = "<StatCounterMessage ";
    final TextWriter wr = new TextWriter(buf,true,(0));
    wr.write_raw(pfx);
    dump(wr);
    wr.write_raw(">");
    return buf.toString();
  }

  protected void dump(TextWriter wr) {
    TextWriter.State __state = wr.push("(",false);
    wr.newfield();
    wr.write_raw("threadname="); wr.write(threadname);
    wr.newfield();
    wr.write_raw("stats=");
    // The bracket state is pushed inside the parentheses and popped before them, so the output
    // ends with ] and then ).
    TextWriter.State __state_0 = wr.push("[",false);
    if ( stats != null ) {
      for ( StatCounter item : stats ) {
        wr.newfield();
        if ( item != null ) {
          item.dump(wr);
        }
        else {
          wr.write_raw("NULL");
        }
      }
    }
    wr.pop("]",__state_0);
    wr.pop(")",__state);
  }
  public static final int ID = 53300;
}
