/*
 * Mutable buffer of printable ASCII text with a fixed maximum capacity, usable as a CharSequence
 * and as a key or sorted element. Each mutator checks the frozen flag first, then validates
 * characters and room, changes the StringBuilder and clears the cached hash so hashCode recomputes
 * it. Equality and hashing follow the current content, so a string mutated while held in a hashed
 * collection is no longer found there.
 */
package com.pelsalix.zerogc.api;

import java.io.Serializable;

/**
 * MFString is a sequence of printable ASCII characters stored in a buffer
 * of limited capacity.
 * 
 * 
 */
public class MFString implements Comparable, CharSequence, Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Capacity used by the no-argument, copy and CharSequence constructors.
	 */
	public static final int MAX_SIZE = 1024;

	/**
	 * Per-instance limit enforced by checkCapacity and checkIndex; the StringBuilder's own
	 * capacity does not limit it.
	 */
	private final int ACTUAL_MAX_SIZE;
	private final StringBuilder string;
	/**
	 * Cached hash code, where 0 means not yet computed.
	 */
	private int hash;
	private boolean frozen;

	/**
	 * Accepts codes 32 through 126 inclusive, so a space passes while a tab (9) or newline (10)
	 * throws.
	 */
	private void charIsPrintableASCII(char c) {
		if (c < 32 || c > 126) {
			throw new IllegalArgumentException(
					"Character is not ASCII type (int value): " + (int) c);
		}
	}

	/**
	 * Checks room for one more character: with capacity 3 and length 3 it throws, and with length
	 * 2 it passes.
	 */
	private void checkCapacity() {
		if(string.length() + 1 > ACTUAL_MAX_SIZE) {
			throw new IndexOutOfBoundsException("String size exceeds capacity of " + ACTUAL_MAX_SIZE);
		}
	}
	
	/**
	 * The bound comes from capacity, not current length; an index past the length but below
	 * capacity passes here and is left to StringBuilder.charAt, which throws its own exception.
	 */
	private void checkIndex(int index) {

		if (!(index < ACTUAL_MAX_SIZE) || !(index >= 0)) {

			throw new IndexOutOfBoundsException("Index is not in range 0 -"
					+ (ACTUAL_MAX_SIZE - 1));
		}
	}

	private void checkIfFrozen() {
		if (frozen) {
			throw new IllegalStateException(
					"Trying to mutate a frozen MFString.");
		}
	}

	private void resetHash() {
		hash = 0;
	}

	public MFString() {
		this(MAX_SIZE);
	}

	/**
	 * 
	 * @param maxSize
	 *            the maximum number of characters
	 */
	public MFString(int maxSize) {
		ACTUAL_MAX_SIZE = maxSize;
		string = new StringBuilder(ACTUAL_MAX_SIZE);
		resetHash();
		frozen = false;
	}

	/**
	 * The copy always gets MAX_SIZE capacity, whatever the source's, and each character goes
	 * through append, so it is validated and counted.
	 */
	public MFString(MFString str) {
		ACTUAL_MAX_SIZE = MAX_SIZE;
		this.string = new StringBuilder();
		append(str);
		resetHash();
		frozen = false;
	}

	public MFString(CharSequence str) {
		ACTUAL_MAX_SIZE = MAX_SIZE;
		this.string = new StringBuilder();
		append(str);
	}

	/**
	 * copies contents from another MFString
	 * 
	 * @param src
	 *            another MFString
	 */
	public void deepCopy(MFString src) {
		// Characters from src go straight into the builder, without the per-character checks that
		// append performs.
		checkIfFrozen();
		this.reset();
		this.string.append(src);
		resetHash();
	}

	public MFString append(char c) {
		checkIfFrozen();
		charIsPrintableASCII(c);
		checkCapacity();
		string.append(c);
		resetHash();
		return this;
	}

	public MFString append(char[] c) {
		checkIfFrozen();
		checkCapacity();
		string.append(c);
		resetHash();
		return this;
	}

	public MFString append(MFString s) {
		checkIfFrozen();
		for(int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			charIsPrintableASCII(c);
			append(c);
		}
		resetHash();
		return this;
	}

	public MFString append(CharSequence s) {
		checkIfFrozen();
		for(int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			charIsPrintableASCII(c);
			append(c);
		}
		resetHash();
		return this;
	}

	/**
	 * end is exclusive; both bounds are also checked against this string's capacity, so end must
	 * be below ACTUAL_MAX_SIZE.
	 */
	public MFString append(CharSequence s, int start, int end) {
		checkIfFrozen();
		if(end < start) {
			throw new IndexOutOfBoundsException("end argument is greater than start.");
		}
		if(end > s.length()) {
			throw new IndexOutOfBoundsException("end argument exceeds length of char sequence.");
		}
		checkIndex(start);
		checkIndex(end);
		for(int i = start; i < end; i++) {
			char c = s.charAt(i);
			charIsPrintableASCII(c);
			append(c);
		}
		resetHash();
		return this;
	}

	public MFString append(int i) {
		checkIfFrozen();
		checkCapacity();
		string.append(i);
		resetHash();
		return this;
	}

	public MFString append(long l) {
		checkIfFrozen();
		checkCapacity();
		string.append(l);
		resetHash();
		return this;
	}

	@Override
	public char charAt(int index) {
		checkIndex(index);
		return string.charAt(index);
	}

	public void setCharAt(int index, char ch) {
		checkIfFrozen();
		charIsPrintableASCII(ch);
		// setting the position right after the end extends the string
		if (index == string.length()) {
			// After this append the index lies within the length, so the setCharAt below writes
			// the same character again.
			append(ch);
		}
		checkIndex(index);
		string.setCharAt(index, ch);
		resetHash();
	}

	@Override
	public int length() {
		return string.length();
	}

	public boolean isEmpty() {
		return (length() == 0);
	}

	@Override
	public CharSequence subSequence(int start, int end) {
		// The result is a new MFString with MAX_SIZE capacity; StringBuilder.subSequence rejects
		// bad bounds first.
		MFString s = new MFString(string.subSequence(start, end));
		return s;
	}

	public void reset() {
		checkIfFrozen();
		this.string.setLength(0);
		resetHash();
	}

	/**
	 * Until unfreeze, every mutator, reset and deepCopy throw IllegalStateException; reads are
	 * unaffected.
	 */
	public void freeze() {
		frozen = true;
	}

	public void unfreeze() {
		frozen = false;
	}

	@Override
	public String toString() {
		return string.toString();
	}

	@Override
	public int compareTo(Object o) throws ClassCastException {
		if (!(o instanceof MFString)) {
			throw new ClassCastException("An MFString object expected.");
		}

		MFString anotherString = (MFString) o;
		int compareLength = Math.min(anotherString.length(), this.length());

		for (int i = 0; i < compareLength; i++) {
			int diff = this.charAt(i) - anotherString.charAt(i);
			if (diff != 0) {
				return diff;
			}
		}
		return this.length() - anotherString.length();
	}

	/**
	 * Agrees with compareTo, so two strings with the same content and different capacities are
	 * equal.
	 */
	@Override
	public boolean equals(Object o) {
		// A non-MFString argument returns false.
		return (o instanceof MFString) && (this.compareTo(o) == 0);
	}

	@Override
	public int hashCode() {
		int h = hash; // cache this field in a local variable
		int len = string.length();
		// The value is computed only while the cache holds 0, so a hash that comes out as 0, as
		// for the empty string, is recomputed on every call.
		if (h == 0) {
			for (int i = 0; i < len; i++) {
				h = 31 * h + string.charAt(i++);
			}
			hash = h;
		}
		return h;
	}
}
