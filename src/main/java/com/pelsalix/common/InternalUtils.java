/*
 * Applies the optional TCP buffer sizes held in an Options to a socket, then logs the sizes the
 * socket reports. It also tells whether an environment variable is set.
 */
package com.pelsalix.common;

import java.net.Socket;
import java.net.SocketException;
import java.util.logging.Logger;

public final class InternalUtils {
    private static final Logger LOG = Logger.getLogger("com.pelsalix.api");

    private InternalUtils() {
    }

    /**
     * True whenever the variable is defined, whatever its value.
     */
    public static boolean isDeveloper() {
        return System.getenv("THIRD_PARTY_JAVA") != null;
    }

    /**
     * Read failures log UNKNOWN rather than throwing into setSocketBufferSizes.
     */
    private static void logTCPBufferSizes(Socket socket) {
        try {
            int sendSize = socket.getSendBufferSize();
            int receiveSize = socket.getReceiveBufferSize();
            LOG.info(String.format("[TCPBufferBytes [send: %d] [receive: %d]]", sendSize, receiveSize));
        } catch (SocketException ignored) {
            LOG.info("[TCPBufferBytes [send: UNKNOWN] [receive: UNKNOWN]]");
        }
    }

    /**
     * Sizes of zero or below are skipped, and a SocketException from a setter escapes before
     * anything is logged.
     */
    public static void setSocketBufferSizes(Socket socket, Options options) throws SocketException {
        if (options.hasTcpSendBufferByteSize())
            socket.setSendBufferSize(options.getTcpSendBufferByteSize());
        if (options.hasTcpReceiveBufferByteSize())
            socket.setReceiveBufferSize(options.getTcpReceiveBufferByteSize());
        logTCPBufferSizes(socket);
    }

}
