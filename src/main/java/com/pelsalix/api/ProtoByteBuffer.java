/*
 * Wraps a little-endian ByteBuffer that frames and encodes API messages. A writer calls
 * initializeMessage, puts the fields, then calls finalizeMessage to patch the 2-byte length. A
 * reader calls readMessageHeader and then reads the fields back in the order they were written.
 * Integers are zigzag-encoded base-128 varints (low 7-bit group first, high bit set when more
 * bytes follow), counts use a 1- or 2-byte length, and strings are a varint length plus UTF-8
 * bytes. getLongSpecial/putLongSpecial give three sentinel values a single byte each.
 */
package com.pelsalix.api;

import java.io.UnsupportedEncodingException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

/**
 * API message byte buffer
 */
public class ProtoByteBuffer {
	public ByteBuffer byteBuffer;
	/**
	 * Set by readMessageHeader even when it returns false; msgType and timestamp change only when
	 * it returns true.
	 */
	public int msgLen;
	public int msgType;
	public long timestamp;

	/**
	 * Smallest accepted msgLen: the 2-byte type plus the 8-byte timestamp that every header
	 * carries after the length field.
	 */
	public final static int minLength = 10;
	public static final int maxLength = 32768;

	public ProtoByteBuffer(int allocateSize) {
		byteBuffer = ByteBuffer.allocate(allocateSize);
		// The byte order affects only the raw fixed-width header fields and putUnsignedShort(pos,
		// val); the varint methods work byte by byte.
		byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
	}

	public ProtoByteBuffer(int allocateSize, boolean isDirect) {
		if (isDirect)
			byteBuffer = ByteBuffer.allocateDirect(allocateSize);
		else
			byteBuffer = ByteBuffer.allocate(allocateSize);
		byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
	}

	/**
	 * Reads the fixed-width message header (length, type, timestamp).
	 * Restores the position if the header or the full message is not yet available.
	 */
	public boolean readMessageHeader() {
		// The length field alone needs two bytes; with fewer, nothing is consumed.
		if (byteBuffer.remaining() < 2)
			return false;
		// The mark lets both rejection paths rewind to the start of the length field, so the next
		// call reads the length again.
		byteBuffer.mark();
		msgLen = (int) byteBuffer.getShort() & 0x0000FFFF;
		if (msgLen >= minLength && msgLen <= maxLength) {
			// msgLen counts the bytes after the length field, so msgLen 30 needs 30 more bytes.
			// Only type and timestamp are consumed here; the body is left for the field getters.
			if (byteBuffer.remaining() < msgLen) {
				byteBuffer.reset();
				return false;
			}
			msgType = (int) byteBuffer.getShort() & 0x0000FFFF;
			timestamp = byteBuffer.getLong();
			return true;
		}
		byteBuffer.reset();
		return false;
	}

	public void initializeMessage(final int msgType) {
		// Placeholder length, overwritten by finalizeMessage once the body size is known.
		byteBuffer.putShort((short) 0);
		byteBuffer.putShort((short) (msgType & 0x0000FFFF));
		byteBuffer.putLong(getTimestamp());
	}

	private long getTimestamp() {
		// Millisecond clock scaled by 1,000,000, giving nanosecond units at millisecond
		// resolution.
		long time = System.currentTimeMillis() * 1000000;
		return time;
	}

	public void finalizeMessage() {
		// Assumes the message started at index 0. Position 42 writes length 40 into bytes 0-1,
		// excluding the length field, and leaves the position unchanged.
		putUnsignedShort(0, byteBuffer.position() - 2);
	}

	public void finalizeMessage(final int starting) {
		// For a message starting at offset starting: with starting 100 and position 150, the value
		// 48 is written at 100.
		putUnsignedShort(starting,
				byteBuffer.position() - 2 - starting);
	}

	public int remaining() {
		return byteBuffer.remaining();
	}

	public void clear() {
		byteBuffer.clear();
	}

	public int position() {
		return byteBuffer.position();
	}

	public void position(int newPosition) {
		byteBuffer.position(newPosition);
	}

	public int limit() {
		return byteBuffer.limit();
	}

	public void flip() {
		byteBuffer.flip();
	}

	public void compact() {
		byteBuffer.compact();
	}

	/**
	 * A first byte with its high bit clear is the whole count (0-127). Otherwise its low 7 bits
	 * are the high byte and the next byte is the low byte, so 0x81 0x2C gives 0x812C & 0x7FFF =
	 * 300.
	 */
	public int getLength() {
		int b, x;
		b = getUnsignedByte();

		if ((b & 0x80) != 0) {
			x = (b << 8) | getUnsignedByte();
			x &= 0x7fff;
		} else
			x = b;

		return x;
	}

	public void putLength(int x) {
		// Mirror of getLength: values 0 to 32767 round-trip, taking one byte below 128 and two
		// bytes from 128 on.
		if (x < 128) {
			putUnsignedByte((short) x);
		} else {
			putUnsignedByte((short) ((0x80 | (x >> 8))));
			putUnsignedByte((short) (0xff & x));
		}
	}

	public int getUnsignedShort() {
		// Reads this class's varint short, not a raw 2-byte field, and masks it to 0-65535.
		return (int) getShort() & 0x0000FFFF;
	}

	public void putUnsignedShort(final int val) {
		putShort((short) (val & 0x0000FFFF));
	}

	public void putUnsignedShort(final int pos,
			final int val) {
		// Absolute raw write in buffer byte order. Unlike the one-argument form, it is fixed-width
		// and does not move the position, which finalizeMessage relies on.
		byteBuffer.putShort(pos, (short) (val & 0x0000FFFF));
	}

	public short getUnsignedByte() {
		return (short) (byteBuffer.get() & 0xff);
	}

	public void putUnsignedByte(final short val) {
		byteBuffer.put((byte) (val & 0xff));
	}

	public long getLong() {
		int bits;
		long r = 0;
		short b;
		for (bits = 0;; bits += 7) {
			b = getUnsignedByte();
			r |= ((long) (b & 0x7f)) << bits;
			if ((b & 0x80) == 0) {
				// Undoes zigzag: even results are n/2 and odd ones negative, so 1 becomes -1 and
				// 128 becomes 64.
				r = (r >>> 1) ^ (-(r & 1));
				return r;
			}
		}
	}

	/**
	 * Sentinels that the special-long methods carry as the single bytes 3, 5 and 7.
	 */
	static final long iNMA = -9223372036854775807L;// 0x8000000000000001L
	static final long iNDA = -9223372036854775806L;// 0x8000000000000002L
	static final long iNA = -9223372036854775805L;// 0x8000000000000003L

	public long getLongSpecial() {
		int l = getUnsignedByte();
		long r = 0;
		// Normal encodings always clear bit 0 of the first byte, so the odd bytes 3, 5 and 7
		// cannot collide with them.
		switch (l) {
		case 3:
			r = iNMA;
			break;
		case 5:
			r = iNDA;
			break;
		case 7:
			r = iNA;
			break;
		default:
			// Bit 1 of the first byte is the sign. sign becomes -1 or 0, and the final XOR undoes
			// the inversion applied to negative values on writing.
			long sign = -(l & 0x02) >> 63;
			// After the shift, bits 0-4 hold the five lowest value bits and bit 5 is the first
			// byte's continuation flag; first byte 0x90 gives 36, that is the bits 4 plus the
			// flag.
			l >>>= 2;
			if ((l & 0x20) != 0) {
				for (int bits = 0;; bits += 7) {
					int b = getUnsignedByte();
					r |= ((long) (b & 0x7f)) << bits;
					if ((b & 0x80) == 0) {
						// The following groups carry the value from bit 5 up; 0x90 0x03 decodes to
						// (3 << 5) | 4 = 100.
						r <<= 5;
						l &= ~0xe0;
						r |= l;
						break;
					}
				}
			} else {
				l &= ~0xe0;
				r = l;
			}
			r ^= sign;
			break;
		}
		return r;
	}

	public void putLong(long val) {
		// Zigzag maps 0, -1, 1, -2 to 0, 1, 2, 3 so small negatives stay short. The n <= -1 test
		// keeps looping while the top bit is set.
		long n = (val << 1) ^ (val >> 63);
		byte cnt = 0;
		while ((n > 127) || (n <= -1)) {
			byteBuffer.put((byte) ((n & 0x7F) | 0X80));
			n = n >>> 7;
		}
		byteBuffer.put((byte) (n & 0x7F));

	}

	public void putLongSpecial(long val) {
		if (val == iNMA) {
			byteBuffer.put((byte) 3);
		} else if (val == iNDA) {
			byteBuffer.put((byte) 5);
		} else if (val == iNA) {
			byteBuffer.put((byte) 7);
		} else {
			// Value bits 0-5 move to bits 2-7, every bit is inverted for negatives, and bit 0 is
			// cleared, leaving bit 1 as the sign. So -1 becomes the single byte 0x02 and 10
			// becomes 0x28.
			int last = (int) (val & 0x3f);
			last <<= 2;
			long n = val >> 63;
			last ^= (int)n;
			last &= ~0x01;
			n ^= val;
			// The first byte keeps only bits 0-6 of last, so the remaining value starts at bit 5;
			// 100 is written as 0x90 then 0x03.
			n = n >>> 5;
			if (n != 0) {
				byteBuffer.put((byte) ((last & 0x7F) | 0X80));

				while ((n > 127) | (n < -1)) {
					byteBuffer.put((byte) ((n & 0x7F) | 0X80));
					n = n >>> 7;
				}
				byteBuffer.put((byte) (n & 0x7F));
			} else {
				byteBuffer.put((byte) (last & 0x7F));
			}
		}
	}

	public short getShort() {
		int bits;
		short r = 0;
		int b;
		for (bits = 0;; bits += 7) {
			b = getUnsignedByte();
			r |= ((b & 0x7f)) << bits;
			if ((b & 0x80) == 0) {
				// r holds the 16-bit zigzag value, and odd means negative. The even branch masks
				// to 0xFFFF before the unsigned shift, so 0xFFFE (written for 32767) decodes to
				// 32767 without sign extension.
				if ((r & 1) != 0)
					r = (short) ((r >> 1) ^ (-(r & 1)) | 0x8000);
				else
					r = (short) (((r & 0xffff) >>> 1) ^ (-(r & 1)));
				return r;
			}
		}
	}

	public void putShort(short val) {
		// Zigzag on the int-promoted short gives 0 to 65535, so at most three bytes are written.
		int n = (val << 1) ^ (val >> 31);
		while ((n > 127) | (n < -1)) {
			byteBuffer.put((byte) ((n & 0x7F) | 0X80));
			n = n >>> 7;
		}

		byteBuffer.put((byte) (n & 0x7F));
	}

	public byte getByte() {
		return byteBuffer.get();
	}

	public void putByte(byte val) {
		byteBuffer.put(val);
	}

	public boolean getBoolean() {
		return (byteBuffer.get() != 0) ? true : false;
	}

	public void putBoolean(boolean val) {
		if (val == false)
			byteBuffer.put((byte) 0);
		else
			byteBuffer.put((byte) 1);
	}

	public int getInt() {
		int r = getUInt();
		r = (r >>> 1) ^ (-(r & 1));
		return r;
	}

	public int getUInt() {
		int r = 0;
		int b;
		for (int bits = 0;; bits += 7) {
			b = getUnsignedByte();
			r |= (b & 0x7f) << bits;
			if ((b & 0x80) == 0)
				break;
		}
		return r;
	}

	public void putInt(int val) {
		int n = (val << 1) ^ (val >> 31);

		while ((n > 127) | (n <= -1)) {
			byteBuffer.put((byte) ((n & 0x7F) | 0X80));
			n = n >>> 7;
		}
		byteBuffer.put((byte) (n & 0x7F));
	}

	public void putUInt(int val) {
		// No zigzag step: non-negative values go out as plain 7-bit groups for getUInt to read
		// back.
		int n = val;
		while ((n > 127) | (n < -1)) {
			byteBuffer.put((byte) ((n & 0x7F) | 0X80));
			n = n >>> 7;
		}
		byteBuffer.put((byte) (n & 0x7F));
	}

	public void order(final ByteOrder byteOrder) {
		byteBuffer.order(byteOrder);
	}

	public String getString() {
		int strLen = getUInt();
		// A length of 0 yields an empty string. A length beyond the remaining bytes throws before
		// any array is allocated.
		if (strLen <= 0) {
			return new String();
		}
		if (strLen > byteBuffer.remaining()) {
			throw new BufferUnderflowException();
		}

		byte[] byteArray = new byte[strLen];
		byteBuffer.get(byteArray);
		// Decodes with UTF-8, matching the encoding used by putString.
		return new String(byteArray, Charset.forName("UTF-8"));
	}

	public void putString(final String field) {
		// null is written as length 0 and so reads back as an empty string, not null.
		if (field != null) {
			byte[] byteArray = null;
			try {
				byteArray = field.getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			putUInt(((short) byteArray.length));
			byteBuffer.put(byteArray);
		} else {
			putUInt(0);
		}
	}

	public MFFloat getMFFloat() {
		return new MFFloat(getLongSpecial());
	}

	public void putMFFloat(final MFFloat field) {
		MFFloat v = field;
		// null is written as MFFloat.NA and reads back as NA.
		if (v == null)
			v = MFFloat.NA;
		putLongSpecial(v.toLong());
	}

	public MFDecimal getMFDecimal() {
		return new MFDecimal(getString());
	}

	public void putMFDecimal(final MFDecimal field) {
		MFDecimal v = field;
		// Decimals travel as their string form, with null sent as MFDecimal.NA.
		if (v == null)
			v = MFDecimal.NA;
		putString(v.toString());
	}

	/**
	 * Round-trip self-test that prints each value with whether it came back equal; the assert
	 * lines run only when assertions are enabled.
	 */
	public static void main(String[] args) {
		// test length encoding and decoding
		int testValues[] = { 0, 1, 2, 127, 128, 129, 256, 512, 1024, 32767 };
		for (int x : testValues) {
			ProtoByteBuffer b = new ProtoByteBuffer(4096);
			b.putLength(x);
			b.flip();
			int r = b.getLength();
			assert r == x;
			System.out.print(x);
			System.out.print(" ");
			System.out.println(r == x);
		}

		// test long encoding and decoding
		long longValues[] = { 0, 1, 2, 127, 128, 129, 256, 512, 1024, 32767, 32768, 32769, 13792273858822144L };
		for (long x : longValues) {
			ProtoByteBuffer b = new ProtoByteBuffer(4096);
			b.putLong(x);
			b.flip();
			long r = b.getLong();
			assert r == x;
			System.out.print(x);
			System.out.print(" ");
			System.out.println(r == x);
		}

		long values[] = { -9223372036854775807L, -9223372036854775806L,
				-9223372036854775805L, -1, 0, 1, 10, 65, 127, 128, 129, 200,
				255, 256, 257, 10000, 65534, 65535, 1234567890,
				4611686018427387905L, -20000, -65534, -65535, -1234567890,
				-4611686018427387905L, -10, -65, -127, -128, -255, -256, -257, -1152920331794444015L,
				1152920331794444015L, 1152920405078376191L, };
		for (long x : values) {
		
			ProtoByteBuffer b = new ProtoByteBuffer(65536);
			b.putLong(x);
			b.flip();
			long r = b.getLong();
			assert r == x;
			System.out.print(x);
			System.out.print(",");
			System.out.print(r);
			System.out.print(" ");
			System.out.println(r == x);
		
			ProtoByteBuffer b1 = new ProtoByteBuffer(65536);
			MFFloat fl = new MFFloat(x);
			b1.putMFFloat(fl);
			b1.flip();
			MFFloat rfl = b1.getMFFloat();
			assert rfl.equals(fl);
			
			
			ProtoByteBuffer b2 = new ProtoByteBuffer(65536);
			// Each value is also checked through MFFloat and after truncation to short and to int.
			short s = (short)x;
			b2.putShort(s);
			b2.flip();
			short rs = b2.getShort();
			assert rs == s;
			System.out.print(s);
			System.out.print(",");
			System.out.print(rs);
			System.out.print(" ");
			System.out.println(rs == s);
			
			ProtoByteBuffer b3 = new ProtoByteBuffer(65536);
			int i = (int)x;
			b3.putInt(i);
			b3.flip();
			int ri = b3.getInt();
			assert  ri == i;
			System.out.print(i);
			System.out.print(",");
			System.out.print(ri);
			System.out.print(" ");
			System.out.println(ri == i);
			
		}

		System.out.println("Done.");
	}
}
