/*
 * Shared contract for wire types: binary read, write and a type tag.
 */
package com.pelsalix.api;

public interface IMessage {
	void deserialize(ProtoByteBuffer buffer);
	void serialize(ProtoByteBuffer buffer);
	int getMsgType();
	String toString();
}
