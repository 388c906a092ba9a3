package com.pelsalix.zerogc.api;

/**
 * Provides 3 timestamps.  Number 4 is the epoch time at which the reply was
 * received by the client.
 *
 * 1.  Time on Client when message was sent
 * 2.  If using the server, when the message was received by the server
 * 3.  Time on Client when reply was received
 */
public final class PingTime {

    /**
     * Marks a field that has not been set since construction.
     */
    public static long NO_VALUE = -1;

    private long sent = NO_VALUE;
    private long atServer = NO_VALUE;
    private long received = NO_VALUE;
    private long receivedAtClientEpochNs = NO_VALUE;

    PingTime() {
        // cannot be instantiated by client
    }

    public void set(long sent, long atServer, long received, long receivedAtClientEpochNs) {
        this.sent = sent;
        this.atServer = atServer;
        this.received = received;
        this.receivedAtClientEpochNs = receivedAtClientEpochNs;
    }

    public void copyValuesFrom(PingTime other) {
        this.sent = other.sent;
        this.atServer = other.atServer;
        this.received = other.received;
        this.receivedAtClientEpochNs = other.receivedAtClientEpochNs;
    }

    public long getSent() {
        return sent;
    }

    public long getAtServer() {
        return atServer;
    }

    public long getReceived() {
        return received;
    }

    /**
     * This returns the epoch receive time in nanoseconds, the same value toString labels
     * receivedAtClientEpochNs.
     */
    public long getReceivedMsAsNs() {
        return receivedAtClientEpochNs;
    }

    @Override
    public String toString() {
        return "PingTime" +
                " [sentFromClientRelativeNs=" + sent +
                ", receivedAtServerEpochNs=" + atServer +
                ", receivedAtClientRelativeNs=" + received +
                ", receivedAtClientEpochNs=" + receivedAtClientEpochNs +
                ']';
    }

}
