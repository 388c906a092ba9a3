/*
 * Starts ExchangeStub from the exchange-stub.txt resource, opens clients on the port it bound, and
 * captures what code prints on System.out.
 */
package com.pelsalix.api;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/** Test helper: the stand-in exchange on a free port of 127.0.0.1, and stdout capture. */
public class StandIn implements AutoCloseable {

	public final ExchangeStub exchange;
	public final int port;

	public StandIn() throws IOException {
		exchange = new ExchangeStub(ExchangeStub.class.getResourceAsStream("/exchange-stub.txt"));
		exchange.quiet = true;
		// start(0) returns the port actually bound, which open and the tests read from port.
		port = exchange.start(0);
	}

	public MFClient open(String user, String password) throws IOException {
		return MFClient.open(user, password, "127.0.0.1", port);
	}

	@Override
	public void close() throws IOException {
		exchange.stop();
	}

	public interface Body {
		void run() throws Exception;
	}

	/** What body prints on System.out. */
	public static String stdout(Body body) throws Exception {
		// System.out is restored in finally, so a throwing body does not leave later output
		// captured.
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			body.run();
		} finally {
			System.setOut(old);
		}
		return out.toString();
	}
}
