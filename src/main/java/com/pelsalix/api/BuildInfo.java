/*
 * Builds one VersionMessage that describes the running program and its build, and fills it in
 * three stages in the constructor. First come fixed defaults with the protocol signature and the
 * current time, then a program name taken from the thread stacks, then values read from the
 * manifest of the jar that holds this class. getVersionMessage hands out that same instance.
 * toString prints the raw manifest entries, the protocol name and signature, and the message. Any
 * failure in the last two stages is caught, which leaves whatever was set before it.
 */
package com.pelsalix.api;

import java.net.URL;
import java.util.Collection;
import java.util.Date;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

// read the version info that is stored in the jar manifest
class BuildInfo {

	private VersionMessage versionMessage = new VersionMessage();
	private Manifest manifest = null;

	public BuildInfo()
	{
		versionMessage.version_major = Byte.parseByte("0");
		versionMessage.version_minor = Byte.parseByte("0");
		versionMessage.version_micro = Byte.parseByte("0");
		versionMessage.program = "api";
		versionMessage.protosig = com.pelsalix.api.Protocol.getSignature();
		versionMessage.date = new Date().toString();
		versionMessage.extra3 = "java";
		
		// use the class of the thread running main() as the program name
		try {
		  Thread.getAllStackTraces();
		  Collection<StackTraceElement[]> allStackTraces = Thread.getAllStackTraces().values();
		  for (final StackTraceElement[] stack : allStackTraces) {
		    StackTraceElement top = null;
		    // Index 0 is the innermost frame, so the last element is the frame the thread started
		    // from. A thread with no frames is skipped.
		    if (stack.length > 0) {
		      top = stack[stack.length - 1];
		    }
		    if (top != null && top.getMethodName().equals("main")) {
		      versionMessage.program = top.getClassName();
		      break;
		    }
		  }
		} catch (Exception ex) {
		}
		
		try {
			manifest = getCurrentJarManifest();
			Attributes attributes = manifest.getMainAttributes();
			versionMessage.arch = attributes.getValue("Arch");
			versionMessage.build = attributes.getValue("Build");
			versionMessage.compiler = attributes.getValue("Compiler");
			// A missing attribute makes getValue return null, and that null replaces the default
			// set above, including the current-time date.
			versionMessage.date = attributes.getValue("Date");
			versionMessage.defines = attributes.getValue("Defines");
			versionMessage.distribution = attributes.getValue("Distribution");
			versionMessage.host = attributes.getValue("Host");
			versionMessage.platform = attributes.getValue("VerbosePlatform");
			versionMessage.revision = attributes.getValue("Revision");
			versionMessage.commitdate = attributes.getValue("CommitDate");
			versionMessage.version_extra = attributes.getValue("VersionExtra");
			// Byte.parseByte throws on a missing or non-numeric value. The string fields are
			// already set by then, so only the version numbers not yet parsed keep their zero
			// defaults.
			versionMessage.version_major = Byte.parseByte(attributes.getValue("VersionMajor"));
			versionMessage.version_minor = Byte.parseByte(attributes.getValue("VersionMinor"));
			versionMessage.version_micro = Byte.parseByte(attributes.getValue("VersionMicro"));
		} catch (Exception ex) {
			System.err.println("e=" + ex + " could not get version information from jar manifest.");
		}
	}

	public VersionMessage getVersionMessage()
	{
		return versionMessage;
	}

	private Manifest getCurrentJarManifest() throws Exception
	{
		Manifest m = null;
		URL u = BuildInfo.class.getProtectionDomain().getCodeSource().getLocation();
		// Code loaded from a directory of classes rather than a jar fails here, which leaves the
		// manifest null and the version defaults in place.
		if (!u.getFile().endsWith(".jar")) throw new Exception("unknown, not a jar file");
		JarFile j = null;
		try {
			j = new JarFile(u.getFile());
		} catch (Exception ex) {
			throw new Exception("unknown, could not open jar file");
		}
		// A jar without a manifest yields null here, and the caller's getMainAttributes call then
		// throws into its catch.
		m = j.getManifest();
		j.close();
		return m;
	}

	public String toString()
	{
		StringBuffer buffer = new StringBuffer();
		buffer.append("buildInfo:\n");
		if (manifest == null) {
			buffer.append("manifest is null, likely running inside of eclipse");
		} else {
			Attributes attributes = manifest.getMainAttributes();
			buffer.append("manifestEntryCount=" + attributes.size() + "\n");
			for (java.util.Map.Entry<Object, Object> e : attributes.entrySet()) {
				buffer.append(e.getKey() + ": " + e.getValue() + "\n");
			}
		}
		buffer.append("msgProtocol: " + "name=" + com.pelsalix.api.Protocol.getName() + " sig=" + com.pelsalix.api.Protocol.getSignature()
				+ "\n");
		buffer.append(versionMessage.toString());
		return buffer.toString();
	}

	public static void main(String[] args)
	{
		BuildInfo b = new BuildInfo();
		System.out.println(b.toString());
	}

}
