package com.pelsalix.zerogc.api;

import java.util.List;

/**
 * A Ping handler that keeps track of a
 * sequence of ping times.
 */
public interface PingHandler {
    /**
     * Update data to ping from an incoming ImHere.
     */
    void updateWith(ImHereMessage imHere, long timeSent, long timeReceived);

    /**
     * Turn off this Ping Handler (it won't be listening for messages but will
     * just try and return something when asked)
     */
    void disable();

    /**
     * Turn on this Ping Handler.
     */
    void enable();

    /**
     * Creates a Ping message to send only if one needs to be sent. In many
     * cases, it would never be if there is a stream of data coming in.
     *
     * @return
     *         the message to send, or null if no message needs to be sent
     */
    RuThereMessage createPingMessageIfNeeded();

    /**
     * Do whatever we need to do to be synchronized. To start the synchronization, send
     * a RuThereRequest and you will get a message in reply.
     * <p/>
     * Externally, the methods updateWith will be useful for updating based on received
     * messages.
     */
    void resynchronize();

    /**
     * Get the last n updates preceding the current ping time expressed in millis.
     */
    List<PingTime> getLastPingTimes();

    /** Maximum number of ping times to maintain. */
    int MAX_PING_TIME_COUNT = 64;

}
