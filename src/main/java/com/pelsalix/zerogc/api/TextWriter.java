package com.pelsalix.zerogc.api;

/**
 * The api's TextWriter, which also writes the zero-GC MFString, quoted like a String.
 */
public class TextWriter extends com.pelsalix.api.TextWriter {

	public TextWriter(StringBuffer codec, boolean pretty, int offset) {
		super(codec, pretty, offset);
	}

	public void write(MFString s) {
		// A null MFString becomes a null String and is printed however the base writer prints
		// null.
		write(s == null ? null : s.toString());
	}
}
