/*
 * Writes serialized messages back to back into a temporary file as a log of frames, runs
 * MFLogReader.main on it with System.out captured, and counts the records printed. It checks one
 * record per frame in order, that reading stops at a cut final frame, that an empty file prints
 * nothing and that a missing file throws FileNotFoundException.
 */
package com.pelsalix.messaging;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.pelsalix.api.IMessage;
import com.pelsalix.api.LogLevel;
import com.pelsalix.api.ProtoByteBuffer;
import com.pelsalix.api.RuThereMessage;

class MFLogReaderTest {

	@TempDir
	Path dir;

	private static void append(FileOutputStream out, IMessage msg) throws Exception {
		ProtoByteBuffer buf = new ProtoByteBuffer(4096);
		assertTrue(Protocol.serialize(msg, buf));
		// Only the first position() bytes of the backing array are written, which is the frame
		// serialize produced starting at array offset 0.
		out.write(buf.byteBuffer.array(), 0, buf.position());
	}

	private String[] run(Path file) throws Exception {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			MFLogReader.main(new String[] { file.toString() });
		} finally {
			System.setOut(old);
		}
		// one record per message; a nested record's toString spans more lines, indented
		return out.toString().lines().filter(l -> l.startsWith("<")).toArray(String[]::new);
	}

	@Test
	void printsOneLinePerFramedMessage() throws Exception {
		Path file = dir.resolve("session.log");
		try (FileOutputStream out = new FileOutputStream(file.toFile())) {
			InsertLogMessage log = new InsertLogMessage();
			log.description = "hello";
			log.level = LogLevel.LOGINFO;
			append(out, log);
			append(out, new RuThereMessage());
			append(out, new HeartbeatMessage());
		}
		String[] lines = run(file);
		assertEquals(3, lines.length);
		assertTrue(lines[0].startsWith("<InsertLogMessage") && lines[0].contains("hello"), lines[0]);
		assertTrue(lines[1].startsWith("<RuThereMessage"), lines[1]);
		assertTrue(lines[2].startsWith("<HeartbeatMessage"), lines[2]);
	}

	@Test
	void stopsAtATruncatedFrameAndPrintsNothingForAnEmptyFile() throws Exception {
		Path file = dir.resolve("cut.log");
		try (FileOutputStream out = new FileOutputStream(file.toFile())) {
			append(out, new RuThereMessage());
			// Three trailing bytes form a frame that is cut short; the reader must still print the
			// complete record before it and then stop without error.
			out.write(new byte[] { 40, 0, 1 });
		}
		assertEquals(1, run(file).length);
		Path empty = Files.createFile(dir.resolve("empty.log"));
		assertEquals(0, run(empty).length);
	}

	@Test
	void missingFileIsReported() {
		assertThrows(FileNotFoundException.class, () -> new MFLogReader(dir.resolve("none.log").toString()));
	}
}
