/*
 * Holds the two TCP buffer size hints, read from JVM system properties or passed in directly,
 * which InternalUtils.setSocketBufferSizes applies to a socket. Both values are fixed at
 * construction, and a value of zero or below leaves the socket's default unchanged.
 */
package com.pelsalix.common;

public class Options {

    static final String MF_TCP_SEND_BUFFER_BYTES_HINT_JVM_ARG = "MFTcpSendBufferBytesHint";
    static final String MF_TCP_RECEIVE_BUFFER_BYTES_HINT_JVM_ARG = "MFTcpReceiveBufferBytesHint";

    /**
     * Integer.getInteger falls back to this when a property is unset or not a valid integer, and
     * because it is not positive the matching has method returns false.
     */
    static final int USE_DEFAULT_BUFFER_SIZE_VALUE = 0;

    private final int tcpSendBufferByteSize;
    private final int tcpReceiveBufferByteSize;

    private Options(int tcpSendBufferByteSize, int tcpReceiveBufferByteSize) {
        this.tcpSendBufferByteSize = tcpSendBufferByteSize;
        this.tcpReceiveBufferByteSize = tcpReceiveBufferByteSize;
    }

    // Reads the buffer size hints from system properties; non-positive values keep the socket defaults.
    public static Options create() {
        final int tcpSendBufferBytesHint =
                Integer.getInteger(MF_TCP_SEND_BUFFER_BYTES_HINT_JVM_ARG, USE_DEFAULT_BUFFER_SIZE_VALUE);
        final int tcpReceiveBufferBytesHint =
                Integer.getInteger(MF_TCP_RECEIVE_BUFFER_BYTES_HINT_JVM_ARG, USE_DEFAULT_BUFFER_SIZE_VALUE);
        return new Options(tcpSendBufferBytesHint, tcpReceiveBufferBytesHint);
    }

    /**
     * No validation is done: negative values are kept and are treated like zero by the has
     * methods.
     */
    public static Options create(int tcpSendBufferByteSize, int tcpReceiveBufferByteSize) {
        return new Options(tcpSendBufferByteSize, tcpReceiveBufferByteSize);
    }

    boolean hasTcpSendBufferByteSize() {
        return tcpSendBufferByteSize > 0;
    }

    int getTcpSendBufferByteSize() {
        return tcpSendBufferByteSize;
    }

    boolean hasTcpReceiveBufferByteSize() {
        return tcpReceiveBufferByteSize > 0;
    }

    int getTcpReceiveBufferByteSize() {
        return tcpReceiveBufferByteSize;
    }

}
