package com.pelsalix.zerogc.api;

/**
 * A zero-GC message: decoded in place from a ZeroGCProtoByteBuffer so that instances can be
 * reused. Top-level messages return their ID from getMsgType; embedded records return -1.
 */
public interface IMessage {
	/**
	 * Fills this instance's fields from the buffer in place rather than returning a new object.
	 */
	void deserializeZeroGC(ZeroGCProtoByteBuffer buffer);
	void serialize(ZeroGCProtoByteBuffer buffer);
	int getMsgType();
	String toString();
}
