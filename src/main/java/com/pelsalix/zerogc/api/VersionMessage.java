/*
 * Defines a message of version and build text fields, three version bytes and an int syncSize, and
 * moves it to and from a ZeroGCProtoByteBuffer. serialize clears the buffer, tags it with ID and
 * writes every field in declaration order, and deserializeZeroGC reads them back in that same
 * order, so the two methods must change together. Reading refills existing MFString objects and
 * creates one only for a null field, so a single instance can be reused across many reads. equals,
 * hashCode and compareTo all walk the fields in declaration order, and toString renders them
 * through dump.
 */
package com.pelsalix.zerogc.api;

import com.pelsalix.api.ComparatorUtil;
import java.io.Serializable;

/**
 * All fields are public and mutable, so hashCode and compareTo results change whenever a caller
 * edits them; an instance stored as a hash key or in a sorted collection must not be modified
 * while it is stored there.
 */
final class VersionMessage implements IMessage, Comparable<VersionMessage>, Serializable {
  /**
   * Set explicitly, so Java serialization checks this value instead of one computed from the class
   * shape; field changes do not alter it on their own.
   */
  private static final long serialVersionUID = 1523549043L;

  /**
   * Every MFString field is null after the no-arg constructor and is allocated only by
   * deserializeZeroGC; deepCopy and compareTo call methods on this instance's text fields and so
   * need them non-null.
   */
  public MFString program;
  /**
   * The three version fields are signed Java bytes, so they hold -128 to 127, and a negative value
   * also enters hashCode as a negative number.
   */
  public byte version_major;
  public byte version_minor;
  public byte version_micro;
  public MFString version_extra;
  public MFString revision;
  public MFString commitdate;
  public MFString branch;
  public MFString build;
  public MFString arch;
  public MFString host;
  public MFString date;
  public MFString time;
  public MFString compiler;
  public MFString defines;
  public MFString builduser;
  public MFString distribution;
  public MFString platform;
  public MFString protosig;
  /**
   * Read and written with getInt/putInt, between protosig and extra1 in the wire order.
   */
  public int syncSize;
  public MFString extra1;
  public MFString extra2;
  public MFString extra3;
  public MFString extra4;
  public MFString extra5;
  /**
   * Both serialize, through initializeMessage, and getMsgType use this constant, so changing it
   * changes the tag written into every serialized buffer.
   */
  public static final int ID = 0;
  public int getMsgType() {
    return ID;
  }

  /**
   * Leaves the text fields null and the numeric fields zero; call deserializeZeroGC before
   * deepCopy or compareTo, which dereference this instance's text fields.
   */
  public VersionMessage() {
  }
  /**
   * Builds an instance straight from a buffer; every field is still null at this point, so
   * deserializeZeroGC creates a fresh MFString for each text field before filling it.
   */
  protected VersionMessage(ZeroGCProtoByteBuffer buffer) {
    deserializeZeroGC(buffer);
  }
  /**
   * Stores the given references as they are, so the new message shares these MFString objects with
   * the caller, and a later in-place refill by deserializeZeroGC or deepCopy changes them for the
   * caller too.
   */
  private VersionMessage(MFString program, byte version_major, byte version_minor, byte version_micro, MFString version_extra, MFString revision, MFString commitdate, MFString branch, MFString build, MFString arch, MFString host, MFString date, MFString time, MFString compiler, MFString defines, MFString builduser, MFString distribution, MFString platform, MFString protosig, int syncSize, MFString extra1, MFString extra2, MFString extra3, MFString extra4, MFString extra5) {
    this.program = program;
    this.version_major = version_major;
    this.version_minor = version_minor;
    this.version_micro = version_micro;
    this.version_extra = version_extra;
    this.revision = revision;
    this.commitdate = commitdate;
    this.branch = branch;
    this.build = build;
    this.arch = arch;
    this.host = host;
    this.date = date;
    this.time = time;
    this.compiler = compiler;
    this.defines = defines;
    this.builduser = builduser;
    this.distribution = distribution;
    this.platform = platform;
    this.protosig = protosig;
    this.syncSize = syncSize;
    this.extra1 = extra1;
    this.extra2 = extra2;
    this.extra3 = extra3;
    this.extra4 = extra4;
    this.extra5 = extra5;
  }

  /**
   * Copies src into this instance field by field without replacing any MFString object, because
   * each text field's own deepCopy refills the existing target. This instance's text fields must
   * be non-null, or the call throws NullPointerException at the first null one, with the fields
   * before it already copied.
   */
  public void deepCopy(VersionMessage src) {
    this.program.deepCopy(src.program);
    this.version_major = src.version_major;
    this.version_minor = src.version_minor;
    this.version_micro = src.version_micro;
    this.version_extra.deepCopy(src.version_extra);
    this.revision.deepCopy(src.revision);
    this.commitdate.deepCopy(src.commitdate);
    this.branch.deepCopy(src.branch);
    this.build.deepCopy(src.build);
    this.arch.deepCopy(src.arch);
    this.host.deepCopy(src.host);
    this.date.deepCopy(src.date);
    this.time.deepCopy(src.time);
    this.compiler.deepCopy(src.compiler);
    this.defines.deepCopy(src.defines);
    this.builduser.deepCopy(src.builduser);
    this.distribution.deepCopy(src.distribution);
    this.platform.deepCopy(src.platform);
    this.protosig.deepCopy(src.protosig);
    this.syncSize = src.syncSize;
    this.extra1.deepCopy(src.extra1);
    this.extra2.deepCopy(src.extra2);
    this.extra3.deepCopy(src.extra3);
    this.extra4.deepCopy(src.extra4);
    this.extra5.deepCopy(src.extra5);
  }

  /**
   * Null or an object of another class gives false: casting null succeeds but leaves other null,
   * and a failed cast is caught so other also stays null, which drops through to the final return.
   */
  @Override
  public boolean equals(Object rhs) {
    if (this == rhs)
    return true;

    VersionMessage other = null;
    try {
    other = (VersionMessage) rhs;
    } catch (ClassCastException ex) {}
    // Primitive fields are always compared. String fields match when both are null or when they
    // are equal.
    if (other != null) {
      // a null field matches only a null field
      if (!(this.program == other.program || (this.program != null && this.program.equals(other.program)))) {
        return false;
      }
      if (!(this.version_major == other.version_major)) {
        return false;
      }
      if (!(this.version_minor == other.version_minor)) {
        return false;
      }
      if (!(this.version_micro == other.version_micro)) {
        return false;
      }
      if (!(this.version_extra == other.version_extra || (this.version_extra != null && this.version_extra.equals(other.version_extra)))) {
        return false;
      }
      if (!(this.revision == other.revision || (this.revision != null && this.revision.equals(other.revision)))) {
        return false;
      }
      if (!(this.commitdate == other.commitdate || (this.commitdate != null && this.commitdate.equals(other.commitdate)))) {
        return false;
      }
      if (!(this.branch == other.branch || (this.branch != null && this.branch.equals(other.branch)))) {
        return false;
      }
      if (!(this.build == other.build || (this.build != null && this.build.equals(other.build)))) {
        return false;
      }
      if (!(this.arch == other.arch || (this.arch != null && this.arch.equals(other.arch)))) {
        return false;
      }
      if (!(this.host == other.host || (this.host != null && this.host.equals(other.host)))) {
        return false;
      }
      if (!(this.date == other.date || (this.date != null && this.date.equals(other.date)))) {
        return false;
      }
      if (!(this.time == other.time || (this.time != null && this.time.equals(other.time)))) {
        return false;
      }
      if (!(this.compiler == other.compiler || (this.compiler != null && this.compiler.equals(other.compiler)))) {
        return false;
      }
      if (!(this.defines == other.defines || (this.defines != null && this.defines.equals(other.defines)))) {
        return false;
      }
      if (!(this.builduser == other.builduser || (this.builduser != null && this.builduser.equals(other.builduser)))) {
        return false;
      }
      if (!(this.distribution == other.distribution || (this.distribution != null && this.distribution.equals(other.distribution)))) {
        return false;
      }
      if (!(this.platform == other.platform || (this.platform != null && this.platform.equals(other.platform)))) {
        return false;
      }
      if (!(this.protosig == other.protosig || (this.protosig != null && this.protosig.equals(other.protosig)))) {
        return false;
      }
      if (!(this.syncSize == other.syncSize)) {
        return false;
      }
      if (!(this.extra1 == other.extra1 || (this.extra1 != null && this.extra1.equals(other.extra1)))) {
        return false;
      }
      if (!(this.extra2 == other.extra2 || (this.extra2 != null && this.extra2.equals(other.extra2)))) {
        return false;
      }
      if (!(this.extra3 == other.extra3 || (this.extra3 != null && this.extra3.equals(other.extra3)))) {
        return false;
      }
      if (!(this.extra4 == other.extra4 || (this.extra4 != null && this.extra4.equals(other.extra4)))) {
        return false;
      }
      if (!(this.extra5 == other.extra5 || (this.extra5 != null && this.extra5.equals(other.extra5)))) {
        return false;
      }

      // Reached only when every field matched.
      return true;
    }
    return false;
  }

  /**
   * Orders messages by their fields in declaration order and returns the first non-zero
   * comparison, so program decides first and extra5 last. For example, two messages with the same
   * program but version_major 1 and 2 are decided at version_major, whatever the later fields
   * hold.
   */
  @Override
  public int compareTo(VersionMessage rhs) {
    // A null argument sorts after this instance, since a negative result puts this one first.
    if (rhs == null) {
      return -1;
    }
    int c;

    // Calls compareTo on this.program directly, unlike equals and hashCode, so every text field of
    // this instance must be non-null here; the same holds for each MFString comparison below.
    c = this.program.compareTo(rhs.program);
    if (c != 0) {
      return c;
    }

    c = ComparatorUtil.compareTo(this.version_major, rhs.version_major);
    if (c != 0) {
      return c;
    }

    c = ComparatorUtil.compareTo(this.version_minor, rhs.version_minor);
    if (c != 0) {
      return c;
    }

    c = ComparatorUtil.compareTo(this.version_micro, rhs.version_micro);
    if (c != 0) {
      return c;
    }

    c = this.version_extra.compareTo(rhs.version_extra);
    if (c != 0) {
      return c;
    }

    c = this.revision.compareTo(rhs.revision);
    if (c != 0) {
      return c;
    }

    c = this.commitdate.compareTo(rhs.commitdate);
    if (c != 0) {
      return c;
    }

    c = this.branch.compareTo(rhs.branch);
    if (c != 0) {
      return c;
    }

    c = this.build.compareTo(rhs.build);
    if (c != 0) {
      return c;
    }

    c = this.arch.compareTo(rhs.arch);
    if (c != 0) {
      return c;
    }

    c = this.host.compareTo(rhs.host);
    if (c != 0) {
      return c;
    }

    c = this.date.compareTo(rhs.date);
    if (c != 0) {
      return c;
    }

    c = this.time.compareTo(rhs.time);
    if (c != 0) {
      return c;
    }

    c = this.compiler.compareTo(rhs.compiler);
    if (c != 0) {
      return c;
    }

    c = this.defines.compareTo(rhs.defines);
    if (c != 0) {
      return c;
    }

    c = this.builduser.compareTo(rhs.builduser);
    if (c != 0) {
      return c;
    }

    c = this.distribution.compareTo(rhs.distribution);
    if (c != 0) {
      return c;
    }

    c = this.platform.compareTo(rhs.platform);
    if (c != 0) {
      return c;
    }

    c = this.protosig.compareTo(rhs.protosig);
    if (c != 0) {
      return c;
    }

    c = ComparatorUtil.compareTo(this.syncSize, rhs.syncSize);
    if (c != 0) {
      return c;
    }

    c = this.extra1.compareTo(rhs.extra1);
    if (c != 0) {
      return c;
    }

    c = this.extra2.compareTo(rhs.extra2);
    if (c != 0) {
      return c;
    }

    c = this.extra3.compareTo(rhs.extra3);
    if (c != 0) {
      return c;
    }

    c = this.extra4.compareTo(rhs.extra4);
    if (c != 0) {
      return c;
    }

    c = this.extra5.compareTo(rhs.extra5);
    if (c != 0) {
      return c;
    }

    // Zero only when every field compared equal.
    return 0;
  }

  /**
   * Folds the fields into one int with multiplier 5 in declaration order; a null text field is
   * skipped entirely, so the hash is not multiplied for it, and overflow wraps under int
   * arithmetic. Example with all text fields null, version 1.2.3 and syncSize 0: 5*0+1=1, 5*1+2=7,
   * 5*7+3=38, then 5*38+0=190.
   */
  @Override
  public int hashCode() {
    int hash = 0;
    if (this.program != null) {
      hash = 5 * hash + this.program.hashCode();
    }

    // Bytes widen to int with their sign, so a version byte of -1 subtracts one at this step.
    hash = 5 * hash + this.version_major;
    hash = 5 * hash + this.version_minor;
    hash = 5 * hash + this.version_micro;
    if (this.version_extra != null) {
      hash = 5 * hash + this.version_extra.hashCode();
    }

    if (this.revision != null) {
      hash = 5 * hash + this.revision.hashCode();
    }

    if (this.commitdate != null) {
      hash = 5 * hash + this.commitdate.hashCode();
    }

    if (this.branch != null) {
      hash = 5 * hash + this.branch.hashCode();
    }

    if (this.build != null) {
      hash = 5 * hash + this.build.hashCode();
    }

    if (this.arch != null) {
      hash = 5 * hash + this.arch.hashCode();
    }

    if (this.host != null) {
      hash = 5 * hash + this.host.hashCode();
    }

    if (this.date != null) {
      hash = 5 * hash + this.date.hashCode();
    }

    if (this.time != null) {
      hash = 5 * hash + this.time.hashCode();
    }

    if (this.compiler != null) {
      hash = 5 * hash + this.compiler.hashCode();
    }

    if (this.defines != null) {
      hash = 5 * hash + this.defines.hashCode();
    }

    if (this.builduser != null) {
      hash = 5 * hash + this.builduser.hashCode();
    }

    if (this.distribution != null) {
      hash = 5 * hash + this.distribution.hashCode();
    }

    if (this.platform != null) {
      hash = 5 * hash + this.platform.hashCode();
    }

    if (this.protosig != null) {
      hash = 5 * hash + this.protosig.hashCode();
    }

    // syncSize is added as is, in the same place it holds in equals and compareTo.
    hash = 5 * hash + this.syncSize;
    if (this.extra1 != null) {
      hash = 5 * hash + this.extra1.hashCode();
    }

    if (this.extra2 != null) {
      hash = 5 * hash + this.extra2.hashCode();
    }

    if (this.extra3 != null) {
      hash = 5 * hash + this.extra3.hashCode();
    }

    if (this.extra4 != null) {
      hash = 5 * hash + this.extra4.hashCode();
    }

    if (this.extra5 != null) {
      hash = 5 * hash + this.extra5.hashCode();
    }

    return hash;
  }

  /**
   * Reads fields in exactly the order serialize writes them; changing one order without the other
   * shifts every later field. Existing MFString objects are refilled in place, so repeated reads
   * into one instance create no new MFString objects after the first.
   */
  @Override
  public void deserializeZeroGC(ZeroGCProtoByteBuffer buffer) {
    // A new MFString is made only when the field is null; an MFString passed through the private
    // constructor is refilled here, so any other holder of that object sees the new text too.
    if (program == null) {
      program = new MFString();
    }
    buffer.getMFString(program);
    // The three version bytes follow program directly, matching the putByte calls in serialize.
    this.version_major = buffer.getByte();
    this.version_minor = buffer.getByte();
    this.version_micro = buffer.getByte();
    if (version_extra == null) {
      version_extra = new MFString();
    }
    buffer.getMFString(version_extra);
    if (revision == null) {
      revision = new MFString();
    }
    buffer.getMFString(revision);
    if (commitdate == null) {
      commitdate = new MFString();
    }
    buffer.getMFString(commitdate);
    if (branch == null) {
      branch = new MFString();
    }
    buffer.getMFString(branch);
    if (build == null) {
      build = new MFString();
    }
    buffer.getMFString(build);
    if (arch == null) {
      arch = new MFString();
    }
    buffer.getMFString(arch);
    if (host == null) {
      host = new MFString();
    }
    buffer.getMFString(host);
    if (date == null) {
      date = new MFString();
    }
    buffer.getMFString(date);
    if (time == null) {
      time = new MFString();
    }
    buffer.getMFString(time);
    if (compiler == null) {
      compiler = new MFString();
    }
    buffer.getMFString(compiler);
    if (defines == null) {
      defines = new MFString();
    }
    buffer.getMFString(defines);
    if (builduser == null) {
      builduser = new MFString();
    }
    buffer.getMFString(builduser);
    if (distribution == null) {
      distribution = new MFString();
    }
    buffer.getMFString(distribution);
    if (platform == null) {
      platform = new MFString();
    }
    buffer.getMFString(platform);
    if (protosig == null) {
      protosig = new MFString();
    }
    buffer.getMFString(protosig);
    // syncSize sits between protosig and extra1 in the stream, matching the putInt in serialize.
    this.syncSize = buffer.getInt();
    if (extra1 == null) {
      extra1 = new MFString();
    }
    buffer.getMFString(extra1);
    if (extra2 == null) {
      extra2 = new MFString();
    }
    buffer.getMFString(extra2);
    if (extra3 == null) {
      extra3 = new MFString();
    }
    buffer.getMFString(extra3);
    if (extra4 == null) {
      extra4 = new MFString();
    }
    buffer.getMFString(extra4);
    if (extra5 == null) {
      extra5 = new MFString();
    }
    buffer.getMFString(extra5);
  }

  /**
   * Writes this message as the whole buffer content: clear runs first, initializeMessage writes
   * the ID tag, the fields follow in declaration order, and finalizeMessage is called only after
   * the last field.
   */
  @Override
  public void serialize(ZeroGCProtoByteBuffer buffer) {
    buffer.clear();
    buffer.initializeMessage(ID);
    buffer.putMFString(program);
    buffer.putByte(version_major);
    buffer.putByte(version_minor);
    buffer.putByte(version_micro);
    buffer.putMFString(version_extra);
    buffer.putMFString(revision);
    buffer.putMFString(commitdate);
    buffer.putMFString(branch);
    buffer.putMFString(build);
    buffer.putMFString(arch);
    buffer.putMFString(host);
    buffer.putMFString(date);
    buffer.putMFString(time);
    buffer.putMFString(compiler);
    buffer.putMFString(defines);
    buffer.putMFString(builduser);
    buffer.putMFString(distribution);
    buffer.putMFString(platform);
    buffer.putMFString(protosig);
    buffer.putInt(syncSize);
    buffer.putMFString(extra1);
    buffer.putMFString(extra2);
    buffer.putMFString(extra3);
    buffer.putMFString(extra4);
    buffer.putMFString(extra5);
    buffer.finalizeMessage();
  }

  /**
   * Produces text of the form <VersionMessage ( ... )>, with dump supplying the parenthesized
   * field list between the fixed prefix and the closing bracket.
   */
  @Override
  public String toString() {
    StringBuffer buf = new StringBuffer();
    String pfx = "<VersionMessage ";
    TextWriter wr = new TextWriter( buf, true, 0 );
    wr.write_raw(pfx); dump(wr); wr.write_raw(">");
    return buf.toString();
  }

  /**
   * Writes each field as name=value inside one parenthesized group, calling newfield before each
   * entry; the names are literal text and must be edited by hand if a field is renamed or added.
   */
  protected void dump(TextWriter wr)
  {
    // push and pop must stay paired, and the state returned here is the one passed to pop at the
    // end.
    final TextWriter.State state = wr.push( "(" , true );

    wr.newfield(); wr.write_raw("program=");
    wr.write(program);

    wr.newfield(); wr.write_raw("version_major=");
    wr.write(version_major);

    wr.newfield(); wr.write_raw("version_minor=");
    wr.write(version_minor);

    wr.newfield(); wr.write_raw("version_micro=");
    wr.write(version_micro);

    wr.newfield(); wr.write_raw("version_extra=");
    wr.write(version_extra);

    wr.newfield(); wr.write_raw("revision=");
    wr.write(revision);

    wr.newfield(); wr.write_raw("commitdate=");
    wr.write(commitdate);

    wr.newfield(); wr.write_raw("branch=");
    wr.write(branch);

    wr.newfield(); wr.write_raw("build=");
    wr.write(build);

    wr.newfield(); wr.write_raw("arch=");
    wr.write(arch);

    wr.newfield(); wr.write_raw("host=");
    wr.write(host);

    wr.newfield(); wr.write_raw("date=");
    wr.write(date);

    wr.newfield(); wr.write_raw("time=");
    wr.write(time);

    wr.newfield(); wr.write_raw("compiler=");
    wr.write(compiler);

    wr.newfield(); wr.write_raw("defines=");
    wr.write(defines);

    wr.newfield(); wr.write_raw("builduser=");
    wr.write(builduser);

    wr.newfield(); wr.write_raw("distribution=");
    wr.write(distribution);

    wr.newfield(); wr.write_raw("platform=");
    wr.write(platform);

    wr.newfield(); wr.write_raw("protosig=");
    wr.write(protosig);

    wr.newfield(); wr.write_raw("syncSize=");
    wr.write(syncSize);

    wr.newfield(); wr.write_raw("extra1=");
    wr.write(extra1);

    wr.newfield(); wr.write_raw("extra2=");
    wr.write(extra2);

    wr.newfield(); wr.write_raw("extra3=");
    wr.write(extra3);

    wr.newfield(); wr.write_raw("extra4=");
    wr.write(extra4);

    wr.newfield(); wr.write_raw("extra5=");
    wr.write(extra5);

    wr.pop( ")" , state );
  }

}
