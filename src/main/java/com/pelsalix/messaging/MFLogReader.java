/*
 * Reads a file of framed messages and iterates over them as IMessage objects, decoding each frame
 * with Protocol.create. The reader checks that the file exists and records its length once. Each
 * LogIterator opens its own stream, refills a 65536-byte ProtoByteBuffer in chunks and counts
 * consumed frame bytes against that length. Frames whose type yields no message are skipped. next
 * returns null at end of file, on a read error, or when a frame's size does not match the bytes
 * decoded. main prints every message until the first null.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;

public class MFLogReader implements Iterable<IMessage> {

    private String _filename;
    private File _file;
    private long _size = 0;

    public MFLogReader(String filename) throws FileNotFoundException {
        _filename = filename;
        _file = new File(_filename);
        if (!_file.exists()) {
            throw new FileNotFoundException(_filename);
        }
        // The length is taken once here, so bytes appended to the file later lie beyond what
        // hasNext allows.
        _size = _file.length();
    }

    public String getFilename() {
        return _filename;
    }

    /**
     * Each call returns a new LogIterator with its own stream and buffer, so every iteration
     * starts at the beginning of the file.
     */
    public Iterator<IMessage> iterator() {
        FileInputStream stream;
        try {
            stream = new FileInputStream(_filename);
        } catch (FileNotFoundException e) {
        }
        return new LogIterator(this);
    }

    public class LogIterator implements Iterator<IMessage> {

        private MFLogReader rdr;
        private DataInputStream dstream;
        private ProtoByteBuffer buffer = new ProtoByteBuffer(65536);
        private long readsize = 0;

        LogIterator(MFLogReader rdr) {
            this.rdr = rdr;
            try {
                FileInputStream stream = new FileInputStream(rdr.getFilename());
                this.dstream = new DataInputStream(stream);
            } catch (FileNotFoundException e) {
                System.err.println("Error: " + e);
            }
            // readChunk compacts on entry and flips on exit, keeping the buffer in read mode
            // between calls; this flip puts the fresh buffer into that mode before the first call.
            buffer.flip();
        }

        public boolean hasNext() {
            // readsize grows by each frame consumed, whether it is skipped or returned. In main,
            // iteration also ends when next returns null.
            return (readsize < rdr._size);
        }

        public void remove() throws UnsupportedOperationException {
            throw new UnsupportedOperationException();
        }

        public IMessage next() {

            IMessage msg = null;

            do {

                int pos_before = buffer.position();

                // When a full header is not yet available, another chunk is read and the loop
                // retries the same frame.
                if (! buffer.readMessageHeader()) {
                    int n;
                    try {
						n = readChunk();
					} catch (IOException e) {
						return null;
					}
                    if (n == -1) {
                        // EOF - no more records to read
                        return null;
                    }
                    continue;
                }

                // A frame takes 2 + msgLen bytes from pos_before, e.g. a frame at 100 with msgLen
                // 30 must leave the position at 132.
                msg = Protocol.create(buffer.msgType, buffer);
                int pos_after = buffer.position();
                int pos_expected = pos_before + 2 + buffer.msgLen;

                // A decoded message that consumed a different number of bytes ends iteration with
                // null rather than resynchronising.
                if (msg != null) {
                    if (pos_after != pos_expected) {
                        return null;
                    }
                    readsize += (2 + buffer.msgLen);
                    return msg;
                }

                // When no message is built, the position must be exactly 12 bytes past the frame
                // start before the skip; otherwise iteration stops.
                if (pos_after != pos_before + 12) {
                    return null;
                }

                // message read failure, the message should be skipped
                buffer.byteBuffer.position(pos_expected);
                readsize += (2 + buffer.msgLen);

            } while (true);
        }

        private int readChunk() throws IOException {

            buffer.compact();

            int nbytes;

            // Reads straight into the backing array after any bytes kept by compact, limited to
            // the space left, then advances the position by the count read before flipping.
            nbytes = dstream.read(buffer.byteBuffer.array(),
                    buffer.position(),
                    buffer.remaining()
            );

            if (nbytes == -1) {
                // End of the Stream
                return (-1);
            }

            buffer.byteBuffer.position(buffer.position() + nbytes);
            buffer.flip();

            return (nbytes);
        }

    }

    public static void main(String[] args) throws FileNotFoundException, IOException {

        if (args.length < 1) {
            System.err.println("Usage: MFLogReader [FILENAME]");
            System.exit(1);
        }

        MFLogReader rdr;

        try {
            rdr = new MFLogReader(args[0]);
        } catch (FileNotFoundException e) {
            throw e;
        }

        for (IMessage msg : rdr) {
            // next signals end of file and errors with null, which the loop would otherwise print,
            // so printing stops here.
            if (msg == null) {
                break;
            }
            System.out.println(msg);
        }

    }

}
