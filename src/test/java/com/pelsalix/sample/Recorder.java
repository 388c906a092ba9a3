package com.pelsalix.sample;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import com.pelsalix.api.MFClient;
import com.pelsalix.api.MFHandler;

/** Test helper: runs a client's loop on a thread, and collects what a sample's handler logs. */
class Recorder extends Handler {

	final LinkedBlockingQueue<String> lines = new LinkedBlockingQueue<String>();
	final Logger log;

	Recorder(String name) {
		log = Logger.getLogger(name);
		// Records go only to this queue and are not passed on to the console.
		log.setUseParentHandlers(false);
		log.addHandler(this);
	}

	@Override
	public void publish(LogRecord record) {
		// getMessage is the unformatted message, so predicates must match the raw text.
		lines.add(record.getMessage());
	}

	@Override
	public void flush() {
	}

	@Override
	public void close() {
		log.removeHandler(this);
	}

	/** The first logged line that passes the test, waiting up to five seconds for it. */
	String await(Predicate<String> test) throws InterruptedException {
		// The deadline is fixed once, so waiting is five seconds in all. Lines that do not match
		// are consumed and lost.
		long end = System.currentTimeMillis() + 5000;
		for (String l; (l = lines.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null;) {
			if (test.test(l)) {
				return l;
			}
		}
		throw new AssertionError("not logged in time");
	}

	static Thread run(MFClient client, MFHandler handler) {
		Thread t = new Thread(() -> client.run(handler));
		// A daemon thread, so a loop that never returns does not keep the JVM alive.
		t.setDaemon(true);
		t.start();
		return t;
	}
}
