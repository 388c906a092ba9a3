/*
 * Wraps a java.nio.ByteBuffer to write and parse length-prefixed binary messages and their fields.
 * A message begins with a fixed-width header: a two-byte length, a two-byte type and an eight-byte
 * timestamp. initializeMessage writes that header, finalizeMessage patches in the length, and
 * readMessageHeader parses it. Body fields use variable-length forms: zig-zag varints, plain
 * varints, a flag-carrying long form for MFFloat, and a one- or two-byte length. Every method
 * works at the shared buffer position, so fields must be read in the order they were written, with
 * flip or compact in between.
 */
package com.pelsalix.zerogc.api;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Assumes little endianness
 * All multi-byte values are stored in varint format PROTOBUF style - using LEAST significant bit first, i.e. zig-zag varint
 * http://code.google.com/apis/protocolbuffers/docs/encoding.html#types
 *
 */
public class ZeroGCProtoByteBuffer {
	/**
	 * Bounds that readMessageHeader accepts for the length field, which counts the bytes after the
	 * length itself.
	 */
	public static final int minLength = 10;
	public static final int maxLength = 32768;
	
	/**
	 * Filled by readMessageHeader; msgLen is overwritten even when the header is rejected, the
	 * other two only on success.
	 */
	public int msgType;	
	public int msgLen;
	public long timestamp;
	public ByteBuffer byteBuffer;
	
	/**
	 * Little-endian order only affects the fixed-width header accesses, because the varint methods
	 * move one byte at a time.
	 */
	public ZeroGCProtoByteBuffer(int allocateSize) {
		this.byteBuffer = ByteBuffer.allocate(allocateSize);
		this.byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
	}
	
	public ZeroGCProtoByteBuffer(int allocateSize, boolean isDirect) {
		if (isDirect) {
			this.byteBuffer = ByteBuffer.allocateDirect(allocateSize);
		} else {
			this.byteBuffer = ByteBuffer.allocate(allocateSize);
		}
		this.byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
	}

	/**
	 * Returns true only when a whole message is buffered, leaving the position after the 12-byte
	 * header; otherwise it returns false with the position unchanged, so the caller can read more
	 * bytes and retry.
	 */
	public boolean readMessageHeader() {
		if (byteBuffer.remaining() < 2) {
			return false;
		}
		// The mark lets both rejection paths push back the length bytes already consumed.
		byteBuffer.mark();
		// header fields are fixed-width, not varint
		this.msgLen = byteBuffer.getShort() & 0xFFFF;
		if (msgLen < minLength || msgLen > maxLength) {
			byteBuffer.reset();
			return false;
		}
		// Example: with 40 bytes left after the length and msgLen 50, the message is incomplete
		// and the read is undone.
		if (byteBuffer.remaining() < msgLen) {
			byteBuffer.reset();
			return false;
		}
		// read msg type
		this.msgType = byteBuffer.getShort() & 0xFFFF;
		timestamp = byteBuffer.getLong();
		return true;
	}

	/**
	 * Appends the 12-byte header at the current position, with a zero length to be patched later.
	 */
	public void initializeMessage(int msgType) {
		// length placeholder, filled in by finalizeMessage
		this.byteBuffer.putShort((short) 0);
		this.byteBuffer.putShort((short) (msgType & 0xffff));
		this.byteBuffer.putLong(getTimestamp());
	}
	
	private long getTimestamp() {
		// Nanosecond units, but the value only changes once per millisecond.
		return System.currentTimeMillis() * 1000000L;
	}
	
	/**
	 * Writes the length at absolute index 0, so the message must have started at the buffer's
	 * start. Example: a header plus 8 body bytes ends at position 20, so 18 is stored.
	 */
	public void finalizeMessage() {
		putUnsignedShort(0, this.byteBuffer.position() - 2);
	}

	public int remaining() {
		return this.byteBuffer.remaining();
	}

	public void clear() {
		this.byteBuffer.clear();
	}
	
	public int position() {
		return this.byteBuffer.position();
	}
	
	public int limit() {
		return this.byteBuffer.limit();
	}

	public void flip() {
		this.byteBuffer.flip();
	}

	public void compact() {
		this.byteBuffer.compact();
	}
	
    /**
     * A first byte below 0x80 is the whole value; otherwise its low 7 bits are the high part of a
     * 15-bit value and the next byte is the low part.
     */
    public int getLength() {
    	int b = getUnsignedByte();
    	if ((b & 0x80) != 0) {
    		b = (((b << 8) | getUnsignedByte()) & 0x7FFF);
    	}
    	return b;
    }

    /**
     * Example: 300 is written as 0x81 then 0x2C, and getLength rebuilds (0x81 << 8 | 0x2C) &
     * 0x7FFF = 300; values up to 32767 round-trip.
     */
    public void putLength(int x) {
    	if (x < 128) {
    		putUnsignedByte((short) x);
    	} else {
    		putUnsignedByte((short)(0x80 | (x >> 8)));
    		putUnsignedByte((short)(0xFF & x));
    	}
    }
    
    /**
     * Reads through the zig-zag varint getShort rather than a fixed two-byte read.
     */
    public int getUnsignedShort() {
    	return getShort() & 0xFFFF;
    }
    
    public void putUnsignedShort(int val) {
    	putShort((short)(val & 0xFFFF));
    }

    /**
     * Unlike the one-argument overload, writes two fixed bytes at an absolute index without moving
     * the position.
     */
    public void putUnsignedShort(int pos, int val) {
    	this.byteBuffer.putShort(pos, (short)(val & 0xFFFF));    	
    }
    
    /**
     * The mask keeps bytes 0x80 to 0xFF positive, so the varint readers can test the continuation
     * bit.
     */
    public short getUnsignedByte() {
    	return (short)(this.byteBuffer.get() & 0xFF);
    }
    
    public void putUnsignedByte(short val) {
    	this.byteBuffer.put((byte)(val & 0xFF));
    }

	/**
	 * Sentinels that putLongSpecial writes as the single bytes 3, 5 and 7, and that getLongSpecial
	 * maps back.
	 */
	final static long iNMA = Long.MIN_VALUE + 1;
	final static long iNDA = Long.MIN_VALUE + 2;
	final static long iNA = Long.MIN_VALUE + 3;
	
    /**
     * Each byte carries 7 bits, lowest group first, and a set high bit means another byte follows;
     * zig-zag then maps even results to non-negative values and odd results to negative ones.
     */
    public long getLong() {
    	long r = 0;
    	int bits = 0;
    	while (true) {
    		short b = getUnsignedByte();
    		r |= (long)(b & 0x7f) << bits;
    		if ((b & 0x80) == 0) break;
    		bits += 7;
    	}
 	   //zigzag decoding
    	r = (r >>> 1) ^ -(r & 1);
 	   return r;
    }

    /**
     * supports +/- inf, -inf, na
     */
    public long getLongSpecial() {
    	// Ordinary values always have bit 0 clear, so the odd codes below can only be sentinels.
    	// Bit 1 holds the sign, bits 2 to 6 the low five value bits, and bit 7 the continuation
    	// flag.
    	int l = getUnsignedByte();
    	long r;
    	switch (l) {
    	case 3: r = iNMA; break;
    	case 5: r = iNDA; break;
    	case 7: r = iNA; break;
    	default:    		
    		r = 0;
        	// l is an int, so the shift count 63 acts as 31, turning the sign flag into 0 or -1.
        	long sign = -(l & 2) >> 63;
        	l >>>= 2;
        	if ((l & 32) != 0) {
        		int bits = 0;
        		while (true) {
        			int b = getUnsignedByte();
        			r |= (long)(b & 0x7f) << bits;
        			if ((b & 0x80) == 0) break;
        			bits += 7;
        		}
        		// The varint holds the bits above the first five, so it is shifted up before the
        		// first byte's payload fills the bottom.
        		r <<= 5;
        		l &= ~0xE0;
        		r |= l;
        	} else {
        		l &= ~0xE0;
        		r = l;
        	}
        	// Undoes the inversion of negative values. Example: byte 0x02 has the sign set and
        	// payload 0, giving -1.
        	r ^= sign;
    	}
	   return r;
    }
    
    /**
     * Example: 64 zig-zags to 128 and is written as 0x80, 0x01, while -1 zig-zags to 1 and takes
     * one byte.
     */
    public void putLong(long val) {
 	   //zigzag encoding
 	   long n = (val << 1) ^ (val >> 63);
 	   byte cnt = 0;
 	   while (n > 127 || n <= -1) { // -1 because of sign shift
 		   this.byteBuffer.put((byte)((n & 0x7F) | 0x80));
 		   n >>>= 7;
 	   }
 	   this.byteBuffer.put((byte)(n & 0x7F));
    }

    /**
     * supports +/- inf, -inf, na
     */
    public void putLongSpecial(long val) {
    	if (val == iNMA) {
    		this.byteBuffer.put((byte)3);
    		return;
    	} else if (val == iNDA) {
    		this.byteBuffer.put((byte)5);
    		return;
    	} else if (val == iNA) {
    		this.byteBuffer.put((byte)7);
    		return;
    	}
    	
    	// Example for 100: the low bits 36 shift to 144 and 100 >>> 5 is 3, so the bytes are 0x90,
    	// 0x03, and the reader rebuilds 3 << 5 | 4 = 100.
    	int last = (int) (val & 0x3FL);
    	last <<= 2; // need two bits for null and inf flags
 	   	long n = (val >> 63); // sign
 	   	last ^= (int) n; // inverse two complement if val is negative
 	   	last &= ~1; // reserved bit
 	   	// For a negative val this gives ~val, which is non-negative, so the higher bits go out as
 	   	// an unsigned varint.
 	   	n ^= val;
 	   	// Only bits 2 to 6 of last survive the 0x7F mask below, which is five value bits.
 	   	n >>>= 5; // shift to number of bits we encoded in the last byte
 	   	if (n != 0) {
 	   		this.byteBuffer.put((byte)((last & 0x7F) | 0x80)); // continuation
 	   		while (((n > 127) | (n < -1))) { // -1 because of sign shift
 	   			this.byteBuffer.put((byte)((n & 0x7F) | 0x80));
 	   			n >>>= 7;
 	   		}
 	   		this.byteBuffer.put((byte)(n & 0x7F));
 	   	} else {
 	   		this.byteBuffer.put((byte)(last & 0x7F));
 	   	}
    }
    
    /**
     * The compound OR narrows into the short after each byte, and an odd result decodes as
     * negative. Example: byte 0x01 gives -1.
     */
    public short getShort() {
    	short r = 0;
    	int bits = 0;
    	while (true) {
    		int b = getUnsignedByte();
    		r |= (b & 0x7f) << bits;
    		if ((b & 0x80) == 0) break;
    		bits += 7;
    	}
    	if ((r & 0x01) != 0) {
    		r = (short)((((r & 0xFFFF) >>> 1) ^ -(r & 1)) | 0x8000);
    	} else {
    		r = (short)(((r & 0xFFFF) >>> 1) ^ -(r & 1));
    	}
    	return r;
    }
    
    public void putShort(short val) {
 	   //zigzag encoding
 	   int n = (val << 1) ^ (val >> 31);
 	   while (((n > 127) | (n < -1))) { // -1 because of sign shift
 		   this.byteBuffer.put((byte)((n & 0x7F) | 0x80));
 		   n >>>= 7;
 	   }
 	   this.byteBuffer.put((byte)(n & 0x7F));
    }

    public byte getByte() {
    	return this.byteBuffer.get();
    }

    public void putByte(byte val) {
    	this.byteBuffer.put(val);
    }
    
    public boolean getBoolean() {
    	return this.byteBuffer.get() != 0;
    }

    public void putBoolean(boolean val) {
    	if (!val) {
    		this.byteBuffer.put((byte)0);
    	} else {
    		this.byteBuffer.put((byte)1);
    	}
    }
    
    /**
     * Example: byte 0x03 reads as 3 and decodes to -2.
     */
    public int getInt() {
    	int r = getUInt();
    	r = (r >>> 1) ^ -(r & 1);
    	return r;
    }

    public int getUInt() {
    	int r = 0;
    	int bits = 0;
    	while (true) {
    		int b = getUnsignedByte();
    		r |= (b & 0x7f) << bits;
    		if ((b & 0x80) == 0) break;
    		bits += 7;
    	}
    	return r;
    }

    public void putInt(int val) {
 	   //zigzag encoding
 	   int n = (val << 1) ^ (val >> 31);
 	   while (((n > 127) | (n <= -1))) { // -1 because of sign shift
 		   this.byteBuffer.put((byte)((n & 0x7F) | 0x80));
 		   n >>>= 7;
 	   }
 	   this.byteBuffer.put((byte)(n & 0x7F));
    }

    /**
     * No zig-zag step is applied. Example: 300 becomes 0xAC then 0x02.
     */
    public void putUInt(int val) {
 	   int n = val;
 	   while (((n > 127) | (n < -1))) { // -1 because of sign shift
 		   this.byteBuffer.put((byte)((n & 0x7F) | 0x80));
 		   n >>>= 7;
 	   }
 	   this.byteBuffer.put((byte)(n & 0x7F));
    }
    
    // Misc methods
    
    public void order(ByteOrder byteOrder) {
    	// Only the fixed-width header accesses and the positional putUnsignedShort depend on this.
    	this.byteBuffer.order(byteOrder);    	
    }

    // ----------------------------------------------------------------------------------------------------------------
    // Complex types
    // ----------------------------------------------------------------------------------------------------------------
    public void getMFString(MFString string) {
    	// Each byte after the varint length becomes one char from 0 to 255; a length of zero or
    	// less leaves the string empty.
    	string.reset();
    	int length = getUInt();
    	if (length <= 0) {
    		return;
    	}
    	for (int i = 0; i < length; i++) {
    		byte utf8Byte = getByte();
    		char c = (char)(utf8Byte & 0xFF);
    		string.append(c);
    	}
    }
    
    public void putMFString(MFString string) {
		if (string != null) {
	    	// Each char keeps only its low 8 bits, matching the one-byte-per-char read in
	    	// getMFString.
	    	putUInt((short)string.length());
			for (int i = 0; i < string.length(); i++) {
				byte charToUTF8Byte = (byte)(string.charAt(i) & 0xFF);
   				this.byteBuffer.put(charToUTF8Byte);
	    	}
	    } else {
	    	// Null is written as length zero, so it reads back as an empty string.
	    	putUInt(0);
	    }
    }
    
    public void getMFFloat(MFFloat field) {
    	// The value travels in the getLongSpecial form, so sentinel codes come back as the
    	// sentinel longs.
    	field.setValue(getLongSpecial());
    }
    
    public void putMFFloat(MFFloat field) {
    	if (field == null) {
    		field = MFFloat.NA;
    	}
    	putLongSpecial(field.toLong());
    }
    
    
    /**
     * Round-trip check of each encoding; the asserts act only with assertions enabled, but the
     * printed true or false shows every result.
     */
    public static void main(String[] args) {
        // Test for putLength and getLength
        int[] testValues = { 0, 1, 2, 127, 128, 129, 256, 512, 1024, 32767 };
        for (int x : testValues) {
            ZeroGCProtoByteBuffer b = new ZeroGCProtoByteBuffer(4096);
            b.putLength(x);
            b.flip();
            int r = b.getLength();
            assert r == x;
            System.out.print(x);
            System.out.print(" ");
            System.out.println(r == x);
        }
        
        // Generic test for different numbers
        long[] longValues = new long[] {0L, 1L, 2L, 127L, 128L, 129L, 256L, 512L, 1024L, 32767L, 32768L, 32769L, 13792273858822144L};
        for (long x : longValues) {
            ZeroGCProtoByteBuffer b = new ZeroGCProtoByteBuffer(4096);
            b.putLong(x);
            b.flip();
            long r = b.getLong();
            assert r == x;
            System.out.print(x);
            System.out.print(" ");
            System.out.println(r == x);
        }

        // Generic test for different numbers (MFFloat)
        long[] values = new long[] {iNMA, iNDA, iNA, 
        		-1L, 0L, 1L, 10L, 65L, 127L, 128L, 129L, 200L, 255L, 256L, 257L, 10000L, 65534L, 65535L, 1234567890L, 4611686018427387905L,
        		-20000L, -65534L, -65535L, -1234567890L, -4611686018427387905L,
        		-10L, -65L, -127L, -128L, -255L, -256L, -257L,
        		-1152920331794444015L, 1152920331794444015L, 1152920405078376191L };
        for (long x : values) {
            ZeroGCProtoByteBuffer b = new ZeroGCProtoByteBuffer(65536);
            b.putLong(x);
            b.flip();
            long r = b.getLong();
            assert r == x;
            System.out.print(x);
            System.out.print(",");
            System.out.print(r);
            System.out.print(" ");
            System.out.println(r == x);
            
            // Test for MFFloat
            b = new ZeroGCProtoByteBuffer(65536);
            MFFloat fl = new MFFloat(x);
            b.putMFFloat(fl);
            b.flip();
            MFFloat rfl = new MFFloat();
            b.getMFFloat(rfl);
            assert rfl.equals(fl);
            
            // Test for short numbers
            b = new ZeroGCProtoByteBuffer(65536);
            // Narrowing the same long values tests the short and int encodings on their low bits.
            short s = (short)x;
            b.putShort(s);
            b.flip();
            short rs = b.getShort();
            assert rs == s;
            System.out.print(s);
            System.out.print(",");
            System.out.print(rs);
            System.out.print(" ");
            System.out.println(rs == s);
            
            // Test for int numbers
            b = new ZeroGCProtoByteBuffer(65536);
            int i = (int)x;
            b.putInt(i);
            b.flip();
            int ri = b.getInt();
            assert ri == i;
            System.out.print(i);
            System.out.print(",");
            System.out.print(ri);
            System.out.print(" ");
            System.out.println(ri == i);
        }

        System.out.println("Done.");
    }
}
