package com.pelsalix.api;

import com.pelsalix.api.ComparatorUtil;
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.TextWriter;

import java.io.Serializable;

/**
 * <p>
 * VersionMessage comprises a set of string parameters, indicating
 * the  client and server version and build information.
 * </p>
 */
public final class VersionMessage 
    implements IMessage,Comparable<VersionMessage>,Serializable {
    /**
     * Changing this value makes previously Java-serialized instances unreadable; it is independent
     * of the ProtoByteBuffer wire format.
     */
    private static final long serialVersionUID = 1527716234L;
    /**
     * the name of the program, server or client
     */
    public java.lang.String program;
    /**
     * major release number
     */
    public byte version_major;
    /**
     * minor release number
     */
    public byte version_minor;
    /**
     * patch release number
     */
    public byte version_micro;
    /**
     * patch release extension: alpha1, beta2,...
     */
    public java.lang.String version_extra;
    /**
     * configure script 'Revision number of this configure script'
     */
    public java.lang.String revision;
    /**
     * configure script 'Date of this changeset'
     */
    public java.lang.String commitdate;
    /**
     * configure script 'Branch name of this changeset'
     */
    public java.lang.String branch;
    /**
     * Build name (free form string set by the user through ./configure)
     */
    public java.lang.String build;
    /**
     * Architecture on which source is compiled
     */
    public java.lang.String arch;
    /**
     * Hostname where build occured
     */
    public java.lang.String host;
    /**
     * Compilation date
     */
    public java.lang.String date;
    /**
     * Compilation time
     */
    public java.lang.String time;
    /**
     * CC used for this compilation
     */
    public java.lang.String compiler;
    /**
     * Compilation time defines
     */
    public java.lang.String defines;
    /**
     * Username(@hostname) on which source has been configured
     */
    public java.lang.String builduser;
    /**
     * linux/windows/solaris/freebsd/...
     */
    public java.lang.String distribution;
    /**
     * high level platform: linux32/linux64/sol32/sol64/win32/win64/freebsd32/freebsd64
     */
    public java.lang.String platform;
    /**
     * protocol signatures for current protocol + optional ones
     */
    public java.lang.String protosig;
    /**
     * the number of items per synchronization stream 
     */
    public int syncSize;
    /**
     * The extra1 to extra5 strings take part in the wire format, equals, compareTo and hashCode
     * like every other field, even though they carry no documented meaning.
     */
    public java.lang.String extra1;
    public java.lang.String extra2;
    public java.lang.String extra3;
    public java.lang.String extra4;
    public java.lang.String extra5;
    /**
     * numerical message type
     */
    public static final int ID = 0;
    /**
     * @return message id number (= {@linkplain #ID})
     */
    @Override
    public int getMsgType() { return ID; }
    /**
     * Public constructor
     */
    public VersionMessage() {
    }
    /**
     * Construct from deserialization buffer
     * @param buf deserialization buffer
     */
    public VersionMessage(ProtoByteBuffer buf) {
	// The instance is filled entirely from the buffer, so the buffer must be positioned at the
	// start of this message's body.
	deserialize(buf);
    }
    /**
     * Constructor with all class attributes
     * @param program the name of the program, server or client
     * @param version_major major release number
     * @param version_minor minor release number
     * @param version_micro patch release number
     * @param version_extra patch release extension: alpha1, beta2,...
     * @param revision configure script 'Revision number of this configure script'
     * @param commitdate configure script 'Date of this changeset'
     * @param branch configure script 'Branch name of this changeset'
     * @param build Build name (free form string set by the user through ./configure)
     * @param arch Architecture on which source is compiled
     * @param host Hostname where build occured
     * @param date Compilation date
     * @param time Compilation time
     * @param compiler CC used for this compilation
     * @param defines Compilation time defines
     * @param builduser Username(@hostname) on which source has been configured
     * @param distribution linux/windows/solaris/freebsd/...
     * @param platform high level platform: linux32/linux64/sol32/sol64/win32/win64/freebsd32/freebsd64
     * @param protosig protocol signatures for current protocol + optional ones
     * @param syncSize the number of items per synchronization stream 
     */
    private VersionMessage(java.lang.String program, byte version_major, byte version_minor, byte version_micro, java.lang.String version_extra, java.lang.String revision, java.lang.String commitdate, java.lang.String branch, java.lang.String build, java.lang.String arch, java.lang.String host, java.lang.String date, java.lang.String time, java.lang.String compiler, java.lang.String defines, java.lang.String builduser, java.lang.String distribution, java.lang.String platform, java.lang.String protosig, int syncSize, java.lang.String extra1, java.lang.String extra2, java.lang.String extra3, java.lang.String extra4, java.lang.String extra5) {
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
     * overrides generic equals, tests for attribute by attribute equality
     */
    @Override
    public boolean equals(Object rhs) {
        if(this == rhs) return true;
        VersionMessage castRhs=null;
        // A failed cast leaves castRhs null, so any object of another type, and null itself, ends
        // in the final return false.
        try { castRhs=(VersionMessage)rhs; } catch (java.lang.ClassCastException e) {}
        if(castRhs!=null) {
	    // Each string test passes when both references are the same (including both null), fails
	    // when exactly one is null, and otherwise falls back to String.equals; this mirrors the
	    // null handling in hashCode.
	    if(program != castRhs.program && ((this.program == null && castRhs.program != null) || (this.program != null && !this.program.equals(castRhs.program)))) return false;
	    if(version_major != castRhs.version_major) return false;
	    if(version_minor != castRhs.version_minor) return false;
	    if(version_micro != castRhs.version_micro) return false;
	    if(version_extra != castRhs.version_extra && ((this.version_extra == null && castRhs.version_extra != null) || (this.version_extra != null && !this.version_extra.equals(castRhs.version_extra)))) return false;
	    if(revision != castRhs.revision && ((this.revision == null && castRhs.revision != null) || (this.revision != null && !this.revision.equals(castRhs.revision)))) return false;
	    if(commitdate != castRhs.commitdate && ((this.commitdate == null && castRhs.commitdate != null) || (this.commitdate != null && !this.commitdate.equals(castRhs.commitdate)))) return false;
	    if(branch != castRhs.branch && ((this.branch == null && castRhs.branch != null) || (this.branch != null && !this.branch.equals(castRhs.branch)))) return false;
	    if(build != castRhs.build && ((this.build == null && castRhs.build != null) || (this.build != null && !this.build.equals(castRhs.build)))) return false;
	    if(arch != castRhs.arch && ((this.arch == null && castRhs.arch != null) || (this.arch != null && !this.arch.equals(castRhs.arch)))) return false;
	    if(host != castRhs.host && ((this.host == null && castRhs.host != null) || (this.host != null && !this.host.equals(castRhs.host)))) return false;
	    if(date != castRhs.date && ((this.date == null && castRhs.date != null) || (this.date != null && !this.date.equals(castRhs.date)))) return false;
	    if(time != castRhs.time && ((this.time == null && castRhs.time != null) || (this.time != null && !this.time.equals(castRhs.time)))) return false;
	    if(compiler != castRhs.compiler && ((this.compiler == null && castRhs.compiler != null) || (this.compiler != null && !this.compiler.equals(castRhs.compiler)))) return false;
	    if(defines != castRhs.defines && ((this.defines == null && castRhs.defines != null) || (this.defines != null && !this.defines.equals(castRhs.defines)))) return false;
	    if(builduser != castRhs.builduser && ((this.builduser == null && castRhs.builduser != null) || (this.builduser != null && !this.builduser.equals(castRhs.builduser)))) return false;
	    if(distribution != castRhs.distribution && ((this.distribution == null && castRhs.distribution != null) || (this.distribution != null && !this.distribution.equals(castRhs.distribution)))) return false;
	    if(platform != castRhs.platform && ((this.platform == null && castRhs.platform != null) || (this.platform != null && !this.platform.equals(castRhs.platform)))) return false;
	    if(protosig != castRhs.protosig && ((this.protosig == null && castRhs.protosig != null) || (this.protosig != null && !this.protosig.equals(castRhs.protosig)))) return false;
	    if(syncSize != castRhs.syncSize) return false;
	    if(extra1 != castRhs.extra1 && ((this.extra1 == null && castRhs.extra1 != null) || (this.extra1 != null && !this.extra1.equals(castRhs.extra1)))) return false;
	    if(extra2 != castRhs.extra2 && ((this.extra2 == null && castRhs.extra2 != null) || (this.extra2 != null && !this.extra2.equals(castRhs.extra2)))) return false;
	    if(extra3 != castRhs.extra3 && ((this.extra3 == null && castRhs.extra3 != null) || (this.extra3 != null && !this.extra3.equals(castRhs.extra3)))) return false;
	    if(extra4 != castRhs.extra4 && ((this.extra4 == null && castRhs.extra4 != null) || (this.extra4 != null && !this.extra4.equals(castRhs.extra4)))) return false;
	    if(extra5 != castRhs.extra5 && ((this.extra5 == null && castRhs.extra5 != null) || (this.extra5 != null && !this.extra5.equals(castRhs.extra5)))) return false;
	    return true;
	}
	return false;
    }
    /**
     * implements attribute wise comparison in the order of the fields
     * @param rhs object to compare to
     * @return the first non-zero field comparison result, 0 if all fields compare equal,
     * -1 if rhs is null
     */
    @Override
    public int compareTo(VersionMessage rhs) {
	// A null rhs sorts this instance first by returning -1, rather than throwing as Comparable
	// usually expects.
	if(rhs==null) return -1;
        int diff;
        // Unlike equals, compareTo dereferences each string field directly, so a null program,
        // version_extra or other string field on this side throws NullPointerException, and a null
        // field on rhs is handed to String.compareTo. Comparison is only usable on instances whose
        // strings are all set.
        diff = program.compareTo(rhs.program);
	if(diff != 0) return diff;
        // Version numbers are bytes and compared as signed values, so a release number above 127
        // is stored negative and sorts before smaller ones; for example 200 is held as -56.
        diff = ComparatorUtil.compareTo(version_major,rhs.version_major);
	if(diff != 0) return diff;
        diff = ComparatorUtil.compareTo(version_minor,rhs.version_minor);
	if(diff != 0) return diff;
        diff = ComparatorUtil.compareTo(version_micro,rhs.version_micro);
	if(diff != 0) return diff;
        // Ordering is lexicographic field by field in declaration order, so version_extra is
        // compared as plain text: "beta2" sorts before "beta10" is false because '2' > '1'.
        diff = version_extra.compareTo(rhs.version_extra);
	if(diff != 0) return diff;
        diff = revision.compareTo(rhs.revision);
	if(diff != 0) return diff;
        diff = commitdate.compareTo(rhs.commitdate);
	if(diff != 0) return diff;
        diff = branch.compareTo(rhs.branch);
	if(diff != 0) return diff;
        diff = build.compareTo(rhs.build);
	if(diff != 0) return diff;
        diff = arch.compareTo(rhs.arch);
	if(diff != 0) return diff;
        diff = host.compareTo(rhs.host);
	if(diff != 0) return diff;
        diff = date.compareTo(rhs.date);
	if(diff != 0) return diff;
        diff = time.compareTo(rhs.time);
	if(diff != 0) return diff;
        diff = compiler.compareTo(rhs.compiler);
	if(diff != 0) return diff;
        diff = defines.compareTo(rhs.defines);
	if(diff != 0) return diff;
        diff = builduser.compareTo(rhs.builduser);
	if(diff != 0) return diff;
        diff = distribution.compareTo(rhs.distribution);
	if(diff != 0) return diff;
        diff = platform.compareTo(rhs.platform);
	if(diff != 0) return diff;
        diff = protosig.compareTo(rhs.protosig);
	if(diff != 0) return diff;
        diff = ComparatorUtil.compareTo(syncSize,rhs.syncSize);
	if(diff != 0) return diff;
        diff = extra1.compareTo(rhs.extra1);
	if(diff != 0) return diff;
        diff = extra2.compareTo(rhs.extra2);
	if(diff != 0) return diff;
        diff = extra3.compareTo(rhs.extra3);
	if(diff != 0) return diff;
        diff = extra4.compareTo(rhs.extra4);
	if(diff != 0) return diff;
        diff = extra5.compareTo(rhs.extra5);
	if(diff != 0) return diff;
	return 0;
    }
    /**
     * builds a hash code from the values of all attributes;
     * objects that are considered equal with {@linkplain com.pelsalix.api.VersionMessage#equals equals}
     * will share the same hash code.
     */
    @Override
    public int hashCode() { int hash=0;
        // Null string fields are skipped rather than mixed in as zero, so the multiplier is
        // applied only for present fields; equal objects have the same null pattern, so equal
        // objects still hash alike.
        if(program!=null) hash=5*hash + program.hashCode();
	// Byte and int fields are always mixed in, with signed bytes widening to negative ints; with
	// only program absent and version_major 1, minor 2, micro 3 the hash starts 1, then 7, then
	// 38.
	hash=5*hash + (int)version_major;
	hash=5*hash + (int)version_minor;
	hash=5*hash + (int)version_micro;
        if(version_extra!=null) hash=5*hash + version_extra.hashCode();
        if(revision!=null) hash=5*hash + revision.hashCode();
        if(commitdate!=null) hash=5*hash + commitdate.hashCode();
        if(branch!=null) hash=5*hash + branch.hashCode();
        if(build!=null) hash=5*hash + build.hashCode();
        if(arch!=null) hash=5*hash + arch.hashCode();
        if(host!=null) hash=5*hash + host.hashCode();
        if(date!=null) hash=5*hash + date.hashCode();
        if(time!=null) hash=5*hash + time.hashCode();
        if(compiler!=null) hash=5*hash + compiler.hashCode();
        if(defines!=null) hash=5*hash + defines.hashCode();
        if(builduser!=null) hash=5*hash + builduser.hashCode();
        if(distribution!=null) hash=5*hash + distribution.hashCode();
        if(platform!=null) hash=5*hash + platform.hashCode();
        if(protosig!=null) hash=5*hash + protosig.hashCode();
	// The multiply-by-5 chain wraps silently on overflow; that is harmless because only
	// consistency with equals matters.
	hash=5*hash + syncSize;
        if(extra1!=null) hash=5*hash + extra1.hashCode();
        if(extra2!=null) hash=5*hash + extra2.hashCode();
        if(extra3!=null) hash=5*hash + extra3.hashCode();
        if(extra4!=null) hash=5*hash + extra4.hashCode();
        if(extra5!=null) hash=5*hash + extra5.hashCode();
	return hash;
    }
    /**
     * deserializes message from {@linkplain com.pelsalix.api.ProtoByteBuffer deserialization buffer} 
     * @param buffer deserialization buffer
     */
    @Override
    public void deserialize(ProtoByteBuffer buffer) {
	// Fields are read in exactly the order serialize writes them, and the stream carries no field
	// tags, so reordering, inserting or removing a field here without the same change in serialize
	// shifts every later value and misreads the message.
	program = buffer.getString();
	version_major = buffer.getByte();
	version_minor = buffer.getByte();
	version_micro = buffer.getByte();
	version_extra = buffer.getString();
	revision = buffer.getString();
	commitdate = buffer.getString();
	branch = buffer.getString();
	build = buffer.getString();
	arch = buffer.getString();
	host = buffer.getString();
	date = buffer.getString();
	time = buffer.getString();
	compiler = buffer.getString();
	defines = buffer.getString();
	builduser = buffer.getString();
	distribution = buffer.getString();
	platform = buffer.getString();
	protosig = buffer.getString();
	syncSize = buffer.getInt();
	extra1 = buffer.getString();
	extra2 = buffer.getString();
	extra3 = buffer.getString();
	extra4 = buffer.getString();
	extra5 = buffer.getString();
    }
    /**
     * serializes message into {@linkplain com.pelsalix.api.ProtoByteBuffer serialization buffer} 
     * @param buffer serialization buffer
     */
    @Override
    public void serialize(ProtoByteBuffer buffer) {
	// The buffer is cleared first, so serialize always produces a message holding only this
	// instance and drops anything previously written to the same buffer.
	buffer.clear();
	// The message is tagged with ID 0, the type number receivers use to pick VersionMessage before
	// calling deserialize.
	buffer.initializeMessage(ID);
	// Write order here is the wire layout: program, three version bytes, fifteen strings,
	// syncSize, then extra1 to extra5. Any change must be mirrored in deserialize and in every
	// peer that reads this message type.
	buffer.putString(program);
	buffer.putByte(version_major);
	buffer.putByte(version_minor);
	buffer.putByte(version_micro);
	buffer.putString(version_extra);
	buffer.putString(revision);
	buffer.putString(commitdate);
	buffer.putString(branch);
	buffer.putString(build);
	buffer.putString(arch);
	buffer.putString(host);
	buffer.putString(date);
	buffer.putString(time);
	buffer.putString(compiler);
	buffer.putString(defines);
	buffer.putString(builduser);
	buffer.putString(distribution);
	buffer.putString(platform);
	buffer.putString(protosig);
	// syncSize is the only int on the wire; it sits between protosig and extra1, and the matching
	// getInt in deserialize must stay at the same position.
	buffer.putInt(syncSize);
	buffer.putString(extra1);
	buffer.putString(extra2);
	buffer.putString(extra3);
	buffer.putString(extra4);
	buffer.putString(extra5);
	// finalizeMessage closes the message begun by initializeMessage; a message written without it
	// should not be sent.
	buffer.finalizeMessage();
    }
    
    /**
     * Returns a readable representation for debugging.
     */ 
    @Override
    public String toString() {
	// toString renders through the same dump used by subclasses, wrapping it as "<VersionMessage
	// (...)>".
	StringBuffer buf = new StringBuffer();
	String pfx = "<VersionMessage ";
	TextWriter wr = new TextWriter(buf, true, 0);
	wr.write_raw(pfx);
	dump(wr);
	wr.write_raw(">");
	return buf.toString();
    }
	
    public void dump(TextWriter wr) {
	// The push and pop pair wraps all fields in parentheses; the state returned by push must be
	// handed back to pop so nested output is restored.
	TextWriter.State state = wr.push("(", true);
		wr.newfield();
		wr.write_raw("program="); 
		wr.write(program);
		wr.newfield();
		wr.write_raw("version_major="); 
		wr.write(version_major);
		wr.newfield();
		wr.write_raw("version_minor="); 
		wr.write(version_minor);
		wr.newfield();
		wr.write_raw("version_micro="); 
		wr.write(version_micro);
		wr.newfield();
		wr.write_raw("version_extra="); 
		wr.write(version_extra);
		wr.newfield();
		wr.write_raw("revision="); 
		wr.write(revision);
		wr.newfield();
		wr.write_raw("commitdate="); 
		wr.write(commitdate);
		wr.newfield();
		wr.write_raw("branch="); 
		wr.write(branch);
		wr.newfield();
		wr.write_raw("build="); 
		wr.write(build);
		wr.newfield();
		wr.write_raw("arch="); 
		wr.write(arch);
		wr.newfield();
		wr.write_raw("host="); 
		wr.write(host);
		wr.newfield();
		wr.write_raw("date="); 
		wr.write(date);
		wr.newfield();
		wr.write_raw("time="); 
		wr.write(time);
		wr.newfield();
		wr.write_raw("compiler="); 
		wr.write(compiler);
		wr.newfield();
		wr.write_raw("defines="); 
		wr.write(defines);
		wr.newfield();
		wr.write_raw("builduser="); 
		wr.write(builduser);
		wr.newfield();
		wr.write_raw("distribution="); 
		wr.write(distribution);
		wr.newfield();
		wr.write_raw("platform="); 
		wr.write(platform);
		wr.newfield();
		wr.write_raw("protosig="); 
		wr.write(protosig);
		wr.newfield();
		wr.write_raw("syncSize="); 
		wr.write(syncSize);
		wr.newfield();
		wr.write_raw("extra1="); 
		wr.write(extra1);
		wr.newfield();
		wr.write_raw("extra2="); 
		wr.write(extra2);
		wr.newfield();
		wr.write_raw("extra3="); 
		wr.write(extra3);
		wr.newfield();
		wr.write_raw("extra4="); 
		wr.write(extra4);
		wr.newfield();
		wr.write_raw("extra5="); 
		wr.write(extra5);
	wr.pop(")", state);
    }
}
