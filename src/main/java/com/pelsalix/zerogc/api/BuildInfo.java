package com.pelsalix.zerogc.api;

import java.util.Date;

/**
 * The version information the zero-GC client sends at login, with the zero-GC protocol's
 * signature; the program is the class whose main() runs.
 */
class BuildInfo {

	private final VersionMessage versionMessage = new VersionMessage();

	BuildInfo() {
		// This default stays when no thread's bottom stack frame is a method named main.
		versionMessage.program = new MFString("api");
		// Map order is unspecified, so if several threads qualify, whichever is met first wins.
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			if (stack.length > 0 && stack[stack.length - 1].getMethodName().equals("main")) {
				versionMessage.program = new MFString(stack[stack.length - 1].getClassName());
				break;
			}
		}
		versionMessage.protosig = Protocol.getSignature();
		versionMessage.date = new MFString(new Date().toString());
		versionMessage.extra3 = new MFString("java");
	}

	VersionMessage getVersionMessage() {
		return versionMessage;
	}
}
