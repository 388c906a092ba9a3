/*
 * Tracks ping round-trips for a client without allocating per message. createPingMessageIfNeeded
 * stamps one reused request with a new sequence number and the client's relative time, at most
 * once per ping period. updateWith checks each reply's sequence number against the last one, then
 * records the reply's timestamps in a 64-slot ring. getLastPingTimes swaps two rings under
 * pingLock, so the caller reads a fixed batch while new replies fill the other, emptied ring. The
 * enabled flag gates both the sending and the receiving path.
 */
package com.pelsalix.zerogc.api;

import java.util.AbstractList;
import java.util.List;
import java.util.logging.Logger;

public final class PingHandlerImpl implements PingHandler {

    private static final Logger LOGGER = Logger.getLogger("com.pelsalix.api");
    static final long SLEEP_TIME_DEFAULT_NS = 400000000L;

    /**
     * Returned each time a ping is due, so the next send overwrites its fields; callers must be
     * done with it before then.
     */
    private final RuThereMessage reusableRuThereMsg = new RuThereMessage();
    private int lastReceivedServerSequenceNumber = 0;
    private long lastSentPingTimeNs = 0L;
    private int lastSentSequenceNumber = 0;
    /**
     * Starts true so that the first reply's mismatch (previous is 0, so 1 is expected) passes
     * silently; resynchronize() re-arms this for one mismatch.
     */
    private boolean resynchronizing = true;
    private final long pingPeriodNs;
    private volatile boolean enabled = true;
    private final Object pingLock = new Object();
    /**
     * client holds the batch last handed out and current receives new replies; the two are
     * swapped, never reallocated.
     */
    private PingTimeCyclicArray client = new PingTimeCyclicArray(PingTimeCyclicArray.CAPACITY);
    private PingTimeCyclicArray current = new PingTimeCyclicArray(PingTimeCyclicArray.CAPACITY);

    PingHandlerImpl(final long pingPeriodNs) {
        this.pingPeriodNs = pingPeriodNs;
    }

    public PingHandlerImpl() {
        this(SLEEP_TIME_DEFAULT_NS);
    }

    @Override
    public void updateWith(final ImHereMessage incomingPing, final long receivedTimestampRelativeNs, final long receivedTimestampEpochNs) {
        if (!enabled) {
            return;
        }
        checkForServerPingInconsistency(incomingPing);
        synchronized (pingLock) {
            current.add(incomingPing, receivedTimestampRelativeNs, receivedTimestampEpochNs);
        }
    }

    @Override
    public void disable() {
        enabled = false;
    }

    @Override
    public void enable() {
        enabled = true;
    }

    @Override
    public RuThereMessage createPingMessageIfNeeded() {
        if (!enabled) {
            return null;
        }
        final long now = MFUtil.TIME_SOURCE.getTimeNs();
        if (needsToSendPing(now)) {
            lastSentSequenceNumber = incrementSequenceNumber(lastSentSequenceNumber);
            reusableRuThereMsg.dpdSeqNo = lastSentSequenceNumber;
            reusableRuThereMsg.timeApiClient = MFUtil.TIME_SOURCE.getTimeRelativeNs();
            lastSentPingTimeNs = now;
            return reusableRuThereMsg;
        }
        return null;
    }

    @Override
    public void resynchronize() {
        resynchronizing = true;
    }

    @Override
    public List<PingTime> getLastPingTimes() {
        final PingTimeCyclicArray lastTimes;
        synchronized (pingLock) {
            final PingTimeCyclicArray oldCurrent = current;
            current = client;
            client = oldCurrent;
            // The ring returned on the previous call becomes current and is emptied, so a returned
            // list stays valid only until the next call.
            current.reset();
            lastTimes = client;
        }
        return lastTimes;
    }

    private boolean needsToSendPing(final long now) {
        // Strict comparison: with the default 400,000,000 ns period, a ping is due only once more
        // than 0.4 s has passed since the last send.
        return (now - lastSentPingTimeNs) > pingPeriodNs;
    }

    private void checkForServerPingInconsistency(final ImHereMessage msg) {
        final int expectedServerSequenceNumber = incrementSequenceNumber(lastReceivedServerSequenceNumber);
        if (msg.dpdSeqNo != expectedServerSequenceNumber) {
            if (resynchronizing) {
                resynchronizing = false;
            } else {
                LOGGER.warning("Sequence number mismatch.  Expected(" + expectedServerSequenceNumber + ") - Received(" + msg.dpdSeqNo + ")");
            }
        }
        // Stored even on a mismatch, so the next reply is expected to be this value plus one, and
        // one gap logs only once.
        lastReceivedServerSequenceNumber = msg.dpdSeqNo;
    }

    private int incrementSequenceNumber(final int sequenceNumber) {
        // (MAX_VALUE-1)+1 gives MAX_VALUE, and % MAX_VALUE turns that into 0; a received -5 gives
        // -4, which max clamps to 0.
        return Math.max((sequenceNumber + 1) % Integer.MAX_VALUE, 0);
    }

    /**
     * A list view over fixed PingTime slots, ordered oldest first; once full, each add overwrites
     * the oldest slot.
     */
    private static class PingTimeCyclicArray extends AbstractList<PingTime> {

        private static final int CAPACITY = 64;
        private final PingTime[] list = new PingTime[CAPACITY];
        private boolean full;
        private int next;

        PingTimeCyclicArray(int maxSize) {
            for(int i=0; i<maxSize; i++) {
                list[i] = new PingTime();
            }
        }

        void add(final ImHereMessage message, final long receivedTimestampRelativeNs, final long receivedTimestampEpochNs) {
            final PingTime next = getNext();
            next.set(message.timeApiClient, message.timeApiServer, receivedTimestampRelativeNs, receivedTimestampEpochNs);
        }

        private PingTime getNext() {
            PingTime pingTime = list[next];
            // After slot 63 is written, next wraps to 0, which marks the ring as full.
            next = ++next % list.length;
            if (!full && next == 0) {
                full = true;
            }
            return pingTime;
        }

        @Override
        public PingTime get(int index) {
            int realIndex;
            if (full) {
                // Once full, next points at the oldest slot: with next = 5, index 0 maps to slot 5
                // and index 63 to slot 4.
                realIndex = (index + next) % list.length;
            } else {
                realIndex = index;
            }
            return list[realIndex];
        }

        @Override
        public int size() {
            return full ? list.length : next;
        }

        /**
         * Keeps the PingTime objects and resets only the counters, so later adds overwrite the old
         * values.
         */
        public void reset() {
            full = false;
            next = 0;
        }
    }
}
