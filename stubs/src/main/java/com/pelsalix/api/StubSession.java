package com.pelsalix.api;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Part of the stand-in exchange server (see ExchangeStub): one client connection. A reader thread
 * takes the framed messages apart and hands them to the exchange; a writer thread sends what the
 * exchange queues, so that a client that stops reading never holds the exchange up.
 */
class StubSession {

	private static final byte[] CLOSE = new byte[0];

	final ExchangeStub exchange;
	final Socket socket;
	final LinkedBlockingQueue<byte[]> out = new LinkedBlockingQueue<byte[]>();

	/** Set at login. */
	volatile ExchangeStub.User user;
	int sessionID;
	/** Whether the client's VersionMessage carried the zero-GC protocol's signature. */
	boolean zeroGC;
	/** Market-data subscriptions ("feed/market") and order-flow subscriptions (feed IDs). */
	final Set<String> mdSubs = new HashSet<String>();
	final Set<Integer> ofFeeds = new HashSet<Integer>();
	/** Registered market combinations: batchDefID to its "feed/market" keys. */
	final Map<Integer, Set<String>> batches = new HashMap<Integer, Set<String>>();

	StubSession(ExchangeStub exchange, Socket socket) {
		this.exchange = exchange;
		this.socket = socket;
	}

	void start() {
		Thread writer = new Thread(this::writeLoop, "stub-writer-" + socket.getPort());
		writer.setDaemon(true);
		writer.start();
		Thread reader = new Thread(this::readLoop, "stub-reader-" + socket.getPort());
		reader.setDaemon(true);
		reader.start();
	}

	/** Queues one message, framed as on the wire. */
	void send(IMessage msg) {
		ProtoByteBuffer buf = new ProtoByteBuffer(ProtoByteBuffer.maxLength + 64);
		if (Protocol.serialize(msg, buf)) {
			out.add(Arrays.copyOf(buf.byteBuffer.array(), buf.position()));
		}
	}

	/** Ends the connection once what is queued has been written. */
	void close() {
		out.add(CLOSE);
	}

	private void writeLoop() {
		try {
			OutputStream os = socket.getOutputStream();
			while (true) {
				byte[] frame = out.take();
				if (frame == CLOSE) {
					break;
				}
				os.write(frame);
			}
		} catch (IOException | InterruptedException e) {
			// the connection is gone
		}
		closeSocket();
	}

	private void readLoop() {
		try {
			DataInputStream in = new DataInputStream(socket.getInputStream());
			while (true) {
				int lo = in.read();
				if (lo < 0) {
					break;
				}
				int len = lo | (in.readUnsignedByte() << 8);
				if (len < ProtoByteBuffer.minLength || len > ProtoByteBuffer.maxLength) {
					break;
				}
				ProtoByteBuffer buf = new ProtoByteBuffer(len + 2);
				buf.putUnsignedShort(0, len);
				in.readFully(buf.byteBuffer.array(), 2, len);
				buf.position(len + 2);
				buf.flip();
				buf.readMessageHeader();
				IMessage msg = exchange.decode(this, buf.msgType, buf);
				if (msg == null) {
					exchange.log("ignored message type " + buf.msgType + " from " + who());
				} else {
					exchange.handle(this, msg);
				}
			}
		} catch (EOFException e) {
			// closed by the client
		} catch (IOException e) {
			// connection reset
		}
		exchange.closed(this);
		close();
	}

	private void closeSocket() {
		try {
			socket.close();
		} catch (IOException e) {
			// already closed
		}
	}

	String who() {
		return (user == null ? "?" : user.name) + "#" + sessionID;
	}
}
