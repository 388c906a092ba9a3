/*
 * Runs the api's command-line tools in-process with System.out captured by StandIn.stdout and
 * checks their printed lines, then round-trips a message through Protocol and checks that
 * serialize refuses an oversized one. The tests share no state; each builds its own buffers and
 * messages.
 */
package com.pelsalix.api;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The offline tools of the api (codec self-check, order-ID layout, version info) and its Protocol. */
class OfflineToolsTest {

	/**
	 * Splitting on \R accepts any line terminator, so the checks do not depend on the platform's
	 * line separator.
	 */
	static String[] stdout(StandIn.Body body) throws Exception {
		return StandIn.stdout(body).split("\\R");
	}

	@Test
	void codecSelfCheckPassesEveryValue() throws Exception {
		// The self-check must end with Done. after more than 100 lines, each ending in " true", so
		// a run that checks nothing or fails one value fails here.
		String[] lines = stdout(() -> ProtoByteBuffer.main(new String[0]));
		assertEquals("Done.", lines[lines.length - 1]);
		assertTrue(lines.length > 100);
		for (int i = 0; i < lines.length - 1; i++) {
			assertTrue(lines[i].endsWith(" true"), lines[i]);
		}
	}

	@Test
	void idAllocatorPrintsSessionInHighBits() throws Exception {
		String[] lines = stdout(() -> IdAllocator.main(new String[0]));
		assertArrayEquals(new String[] { "43000000", "43000001", "43000002", "43000003", "43000004", "true" }, lines);
	}

	@Test
	void buildInfoCarriesTheProtocolSignature() throws Exception {
		String out = String.join("\n", stdout(() -> BuildInfo.main(new String[0])));
		assertTrue(out.contains("protosig=\"" + Protocol.getSignature() + "\""), out);
		// BuildInfo must carry the same signature as both the api Protocol, checked above, and the
		// messaging Protocol, so the two protocols have to agree.
		assertEquals(com.pelsalix.messaging.Protocol.getSignature(), new BuildInfo().getVersionMessage().protosig);
	}

	@Test
	void protocolRoundTripsAndDispatchesByType() throws Exception {
		SubmitOrderMessage m = new SubmitOrderMessage();
		m.contents = new SubmitOrder();
		m.contents.clOrdID = "o1";
		m.contents.feedID = 7;
		m.contents.marketID = 3;
		m.contents.side = Side.OFR;
		m.contents.amount = new MFFloat("1000000");
		m.contents.price = new MFFloat("78.123");
		m.contents.stopPrice = m.contents.maxShow = m.contents.minAmount = MFFloat.NA;
		m.modelID = "model";
		ProtoByteBuffer buf = new ProtoByteBuffer(4096);
		assertTrue(Protocol.serialize(m, buf));
		buf.flip();
		// readMessageHeader fills buf.msgType, which create uses to pick the class; remaining() of
		// 0 afterwards shows decoding consumed exactly the bytes serialize wrote.
		assertTrue(buf.readMessageHeader());
		IMessage back = Protocol.create(buf.msgType, buf);
		assertEquals(m.toString(), back.toString());
		assertEquals(0, buf.remaining());
		List<Class<?>> handled = new ArrayList<Class<?>>();
		// The proxy answers every handle overload by recording its parameter type, so the list
		// shows which overload dispatch chose.
		IMessageHandler handler = (IMessageHandler) Proxy.newProxyInstance(IMessageHandler.class.getClassLoader(),
				new Class<?>[] { IMessageHandler.class }, (proxy, method, args) -> handled.add(method.getParameterTypes()[0]));
		Protocol.dispatch(back, handler);
		assertEquals(List.of(SubmitOrderMessage.class), handled);
		assertNull(Protocol.create(1, buf), "an ID outside the api's set is not decoded");
	}

	@Test
	void serializeRefusesMessagesOverTheFrameLimit() {
		InsertLogMessage m = new InsertLogMessage();
		char[] big = new char[40000];
		Arrays.fill(big, 'x');
		m.description = new String(big);
		m.level = LogLevel.values()[0];
		ProtoByteBuffer buf = new ProtoByteBuffer(65536);
		// Too large a message makes serialize return false with the position still 0, so no
		// partial frame is written.
		assertEquals(false, Protocol.serialize(m, buf));
		assertEquals(0, buf.position());
	}
}
