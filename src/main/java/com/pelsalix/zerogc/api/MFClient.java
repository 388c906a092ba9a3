package com.pelsalix.zerogc.api;

import com.pelsalix.api.APIResult;
import com.pelsalix.api.APIType;
import com.pelsalix.api.ConnectionResponse;
import com.pelsalix.api.FeedFlag;
import com.pelsalix.api.IdAllocator;
import com.pelsalix.api.LogFormatter;
import com.pelsalix.api.OrderType;
import com.pelsalix.api.Pair;
import com.pelsalix.api.Side;
import com.pelsalix.api.TimeInForce;
import com.pelsalix.common.InternalUtils;
import com.pelsalix.common.Options;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.channels.SocketChannel;
import java.util.AbstractQueue;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.ConsoleHandler;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The MFClient class is both a Java API Client and a proxy to an API Server.
 * <p>
 * The MFClient handles connection and disconnection, logging, heart-beating,
 * encoding and decoding of messages, message callback dispatch, and keeping
 * track of feeds, markets and order identifiers.
 */
public class MFClient implements IMessageHandler {

    /**
     * Shared, so it must never be changed by callers.
     */
    private static final MFString EMPTY_STRING = new MFString("");

    long _dispatchThreadID = -1;
    Protocol _protocol = new Protocol();                             // protocol instance owned by this client
    MFString _username, _password;                             // our username and password

    MFString _hostname1;                          // primary host to connect to
    int _port1;                                    // primary host port
    MFString _hostname2;                          // secondary host to connect to
    int _port2;                                    // secondary host port

    MFString _currentHostname;
    int _currentPort;

    boolean _useHeartbeat = true;                    // true if heartbeat timeouts are enabled
    private MktDataMessage _currentMktBatch = null; // last market data message dispatched
    private int _batchDefID = 0;                    // last allocated batch definition id
    private int _sessionID = -1;                    // id of this session
    /**
     * Indexed directly by feed ID. IDs outside 0..1023 are ignored when updating.
     */
    private int[] _feedSeqIDMap = new int[1024];      // map of feedID to sequence ID

    // Allocator and map for client order identifiers.
    private static final int NBITS_SESSION = 24;     // number of high-order bits for session id.
    private IdAllocator _orderIDs = null;            // lazy initialized
    // We keep a map of 'user' client order Ids to 64bit order ids.
    private final OrderIdMap _clOrdIDs = new OrderIdMap(); // map from MFString id to 64bit order id

    Logger _log = Logger.getLogger("com.pelsalix.api");   // our logger
    InetSocketAddress _address;             // the address to connect to
    SocketChannel _channel;               // the socket channel to do socket-ness on
    ZeroGCProtoByteBuffer _outbuffer;             // buffer for outgoing data
    ZeroGCProtoByteBuffer _inbuffer;              // buffer for incoming data
    int _bufferSize = 1 * 1024 * 1024;    // size of send and receive buffers
    /**
     * For example, with a 1 MB buffer, send refuses to serialize once fewer than 8192 bytes are
     * free.
     */
    int _bufferMargin = 8 * 1024;    // number of bytes we don't want to pack in the buffer (buffer full when within this many bytes)
    AbstractQueue<IMessage> _deferred = new ConcurrentLinkedQueue<>();   // message to dispatch later to the current handler
    ConcurrentObjectPool<SubmitOrder> _soPool;
    ConcurrentObjectPool<SubmitOrderMessage> _somPool;
    ConcurrentObjectPool<ModifyOrder> _moPool;
    ConcurrentObjectPool<ModifyOrderMessage> _momPool;
    ConcurrentObjectPool<CancelOrder> _coPool;
    ConcurrentObjectPool<CancelOrderMessage> _comPool;
    boolean _connected = false;        // true if we're connected to a server
    boolean _stopRequested = false;     // true if a handler has requested us to stop
    boolean _receivedConnectResponse = false;     // true once we have received the connect response while not yet connected
    APIResult _exitStatus = APIResult.NOT_IMPLEMENTED;               // ultimate exit status

    ArrayList<APIFeed> _feeds = new ArrayList<>();              // the list of feeds and associated markets (as defined by the server)
    ArrayList<Integer> _sortedFeedIDs = new ArrayList<>();      // the set of feedIDs sorted by the feedID
    Map<Integer, APIFeed> _feedIDMap = new HashMap<>(); // convenience map from feedid -> feed
    Map<MFString, APIFeed> _feedNameMap = new HashMap<>(); // convenience map from feed name -> feed

    /**
     * Filled in init with 256 arrays, where slot i has length i.
     */
    int[][] _activeFeeds;                   // preallocated active feed arrays, indexed by number of feeds

    boolean _debugMessages = false;                  // set this to true to enable debug logging (use setDebug)
    boolean _computeCallbackAvgTime = true;                         // set this to true to compute debug metrics (use enableDebugMetrics)
    boolean _debugDPD = false;                       // set this to true if you want to see DPD msgs
    boolean _stickySubscriptions = false;            // set this to true if you want subscriptions to auto-resubscribe in case of reconnect.  Subscriptions added when this flag is set are "sticky"
    boolean _clearSubscriptionsOnStop = true;        // set this to true if the sticky subscriptions should be cleared when run() stops
    Map<FeedMarketID, SubscribeMessage> _stickySubscriptionsMap = new HashMap<>();   // map of all the current "sticky" subscriptions

    // callback handler
    volatile MFHandler _handler;

    private final Options options;

    //----------------------------------------------------------------------------
    // Heart-beating
    //----------------------------------------------------------------------------
    final long _sleepTimeDefault = 400 * 1000 * 1000; //400 ms
    long _sleepTime = _sleepTimeDefault;

    final long _timeoutTimeDefault = 5000L * 1000 * 1000; // 5 seconds
    final long _timeoutTimeDemo = 20000L * 1000 * 1000; // 20 seconds
    long _timeoutTime = _timeoutTimeDefault;

    /**
     * 10 seconds, in nanoseconds like the other times here.
     */
    final long _msgStatTime = 1000L * 1000 * 1000 * 10; //10 sec;

    //----------------------------------------------------------------------------
    // Callback average time
    //----------------------------------------------------------------------------
    public class TimeStats {
        public int count;
        public long sum;
        public long max;

        public TimeStats(int c, long s, long m) {
            count = c;
            sum = s;
            max = m;
        }
    }

    private Map<Integer, TimeStats> _callbackTimeMap = new HashMap<>();    //callback time statistics per message type
    private final ReentrantLock _cfglock = new ReentrantLock(); // controls access to the feed configuration
    private final ReentrantLock _connectlock = new ReentrantLock(); // controls access to the _connected field
    private final ReentrantLock _runlock = new ReentrantLock(); // controls access to the _handler object
    private final ReentrantLock _sendlock = new ReentrantLock(); // controls concurrent sends to outgoing byte buffer

    //----------------------------------------------------------------------------
    // Exception class for MFClient
    //----------------------------------------------------------------------------
    class MFException extends Exception {
        public MFException() {
            super();
        }

        public MFException(String message) {
            super(message);
        }

        public MFException(Throwable cause) {
            super(cause);
        }
    }

    private class LastMsgTimestamp {
        public volatile long value;
    }

    private LastMsgTimestamp _timeLastReceivedData = new LastMsgTimestamp();
    private Watchdog _watchdog;

    /**
     * Closes the watched socket once no data has arrived for longer than _timeoutTime. The blocked
     * read in dispatch then fails, and timedOut tells dispatch and flushOutBuffer that the failure
     * came from this thread. It checks about once a second, so a timeout is seen up to about a
     * second late.
     */
    private class Watchdog extends Thread {
        private LastMsgTimestamp timestamp;
        private Socket watchedSocket;

        public volatile boolean timedOut = false;

        public Watchdog(LastMsgTimestamp ts, Socket socket) {
            timestamp = ts;
            watchedSocket = socket;
        }

        public void run() {
            final long watchdogCheckPeriodMillis = 1000;
            long lastUpdateMillis;
            long timeoutMillis;
            do {
                // 5000 ms by default, 20000 ms for demo hosts, and 0 when heartbeats are off. In
                // that last case no watchdog runs.
                timeoutMillis = _timeoutTime / 1000000;
                try {
                    Thread.sleep(watchdogCheckPeriodMillis);
                } catch (InterruptedException ie) {
                    // closeSockets interrupts the watchdog to stop it
                    return;
                }
                long now = MFUtil.now();
                lastUpdateMillis = (now - timestamp.value) / 1000000;
            } while (lastUpdateMillis <= timeoutMillis);
            try {
                // timedOut is set before the socket is closed, so any IOException caused by the
                // close already sees the flag.
                timedOut = true;
                watchedSocket.close();
            } catch (IOException ioe) {
                // ignore
            }
        }
    }

    //----------------------------------------------------------------------------
    // Constructor
    //----------------------------------------------------------------------------

    /**
     * Construct an MFClient object with specified login credentials.
     *
     * @param username The username for this session.
     * @param password The password for this session.
     * @param hostname The IP address or hostname of the API host.
     * @param port     The TCP port of the API host.
     */
    public MFClient(MFString username, MFString password,
                    MFString hostname, int port) {
        this(username, password, hostname, port, null, -1);
    }

    /**
     * Construct a MFClient object with specified login credentials and with
     * primary and secondary hosts that will be tried in succession
     * until one of them accepts the connection.
     *
     * @param username  The username for this session.
     * @param password  The password for this session.
     * @param hostname1 The IP address or hostname of the first API host.
     * @param port1     The TCP port of the first API host.
     * @param hostname2 The IP address or hostname of the second API host.
     * @param port2     The TCP port of the second API host.
     */
    public MFClient(MFString username, MFString password,
                    MFString hostname1, int port1, MFString hostname2, int port2) {
        options = Options.create();
        init(username, password, hostname1, port1, hostname2, port2);
    }

    /**
     * Initialize an MFClient object.
     *
     * @param username  The username for this session.
     * @param password  The password for this session.
     * @param hostname1 The IP address or hostname of the first API host.
     * @param port1     The TCP port of the first API host.
     * @param hostname2 The IP address or hostname of the second API host.
     * @param port2     The TCP port of the second API host.
     */
    private void init(MFString username, MFString password,
                      MFString hostname1, int port1, MFString hostname2, int port2) {
        _username = username;
        _password = password;
        _hostname1 = hostname1;
        _port1 = port1;
        _hostname2 = hostname2;
        _port2 = port2;
        setUseHeartbeat(true); // enable heartbeating by default

        _outbuffer = new ZeroGCProtoByteBuffer(_bufferSize, true);
        _inbuffer = new ZeroGCProtoByteBuffer(_bufferSize, true);
        // Slot i holds an array of length i, so a heartbeat naming i feeds can reuse it without
        // allocating.
        _activeFeeds = new int[256][];
        for (int i = 0; i < _activeFeeds.length; i++) {
            _activeFeeds[i] = new int[i];
        }
        // We set up our default handler if no one has set up one yet
        if (_log.getHandlers().length < 1) {
            _log.setUseParentHandlers(false);
            Formatter fmtr = new LogFormatter();
            Handler loghandler = new ConsoleHandler();
            loghandler.setFormatter(fmtr);
            loghandler.setLevel(Level.ALL);
            _log.addHandler(loghandler);
        }

        // -2 means no sequence ID has been seen for this feed yet. updateLastSequenceID accepts
        // any value over it, including a lower one.
        for (int i = 0; i < _feedSeqIDMap.length; i++)
            _feedSeqIDMap[i] = -2;

        try {
            _soPool = new ConcurrentObjectPool<>(SubmitOrder.class);
            _somPool = new ConcurrentObjectPool<>(SubmitOrderMessage.class);
            _moPool = new ConcurrentObjectPool<>(ModifyOrder.class);
            _momPool = new ConcurrentObjectPool<>(ModifyOrderMessage.class);
            _coPool = new ConcurrentObjectPool<>(CancelOrder.class);
            _comPool = new ConcurrentObjectPool<>(CancelOrderMessage.class);
        } catch (Exception e) {
            // The pools are built by reflection from the class, which declares checked exceptions.
            // Those are wrapped in an unchecked exception here.
            throw new RuntimeException(e);//This must not happen
        }
    }

    //----------------------------------------------------------------------------
    // Useful debugging, and setup
    //----------------------------------------------------------------------------


    /**
     * Set heart-beating to enabled (true) or disabled (false).
     * <p>
     * When enabled, the connection is considered dead if no data has been
     * received within the timeout period.  When disabled, no timeout applies.
     * <p>
     * This method must not be called while the client is connected.
     *
     * @param use Set to true to enable heart-beating, false otherwise.
     */
    public void setUseHeartbeat(boolean use) {
        if (isConnected()) {
            throw new RuntimeException("Must call useHeartbeat before you call connect.");
        }
        _useHeartbeat = use;
        if (_useHeartbeat) {
            _sleepTime = _sleepTimeDefault;
            _timeoutTime = _timeoutTimeDefault;
            // The demo timeout depends on _currentHostname, which is set only in connectOne. Calls
            // made before the first connect always use the default.
            if (_currentHostname != null && _currentHostname.toString().toLowerCase().contains("demo")) {
                _timeoutTime = _timeoutTimeDemo;
            }
        } else {
            // With zero values, dispatch never times out and connectOne does not start a watchdog.
            _sleepTime = 0;
            _timeoutTime = 0;
        }
    }

    /**
     * Enable debug logging of sent and received messages.
     * <p>
     * Only takes effect in developer mode.
     *
     * @param debug Set to true to turn on debugging messages.
     */
    public void setDebug(boolean debug) {
        if (MFUtil.isDeveloper())
            _debugMessages = debug;
    }

    /**
     * Enable debug metrics to compute metrics such as callbackAvgTime.
     *
     * @param flag the value to be set as callback flag time.
     */
    public void enableDebugMetrics(boolean flag) {
        _computeCallbackAvgTime = flag;
    }

    /**
     * set subscriptions as sticky
     *
     * @param sticky boolean value
     */
    public void setStickySubscriptions(boolean sticky) {
        _stickySubscriptions = sticky;
    }

    /**
     * set subscriptions as sticky and set whether to clear the sticky subscriptions
     * when run() stops or not.
     *
     * @param sticky                         boolean value
     * @param clearSubscriptionsOnDisconnect indicates whether map should be cleared on stop or not
     */
    public void setStickySubscriptions(boolean sticky,
                                       boolean clearSubscriptionsOnDisconnect) {
        _stickySubscriptions = sticky;
        _clearSubscriptionsOnStop = clearSubscriptionsOnDisconnect;
    }

    //----------------------------------------------------------------------------
    // Connection/disconnection
    //----------------------------------------------------------------------------

    /**
     * Just return true if we think we're connected, false otherwise.
     *
     * @return true if connected, false otherwise.
     */
    public boolean isConnected() {
        synchronized (_connectlock) {
            return _connected;
        }
    }

    /**
     * Set the connected flag.
     *
     * @param c The value to set connected to.
     */
    private void setConnected(boolean c) {
        synchronized (_connectlock) {
            _connected = c;
        }
    }

    /**
     * Attempts a connection to the host and port specified in the constructor.
     * <p>
     * If both hostname1 and hostname2 are set, then the two hosts will be tried
     * in succession.  Once the socket connects, the version message and the
     * connect message are sent and the connect response is awaited.
     *
     * @return APIResult.OK on successful connection.
     */
    public APIResult connect() {
        return connect(true);
    }

    /**
     * Called by connect and the automatic reconnection code.
     *
     * @return see connect()
     */
    private APIResult connect(boolean checkRunning) {
        // Don't allow attempts to connect while running
        if (checkRunning && isRunning()) {
            _log.info("Attempt to connect a running client.");
            return APIResult.IS_RUNNING;
        }

        // Don't allow attempts to connect when already connected
        if (isConnected()) {
            _log.info("Attempt to connect already connected client.");
            return APIResult.IS_CONNECTED;
        }

        APIResult r = connectMany();
        if (r != APIResult.OK)
            return r;

        synchronized (_runlock) {
            _exitStatus = APIResult.OK;
        }
        // The flag must be false before dispatch so that only a response received during this call
        // ends the wait. It is cleared again afterwards so that later run() dispatches do not stop
        // at once.
        _receivedConnectResponse = false;
        dispatch(true);
        // dispatch's finally has just set it to -1. Only the run loop's reconnect marks this thread
        // again, so that a join() from its onConnect returns NOT_IMPLEMENTED; after a plain
        // connect(), join() from the connecting thread waits for the run as from any other.
        if (!checkRunning)
            _dispatchThreadID = Thread.currentThread().getId();
        _receivedConnectResponse = false;

        // _exitStatus is set to a failure code by handle(ConnectResponseMessage) or by dispatch
        // errors, so it still reads OK only if login succeeded.
        if (_exitStatus == APIResult.OK)
            setConnected(true);  // If we succeeded making and keeping the connection, then set it to true
        else
            closeSockets(); // Otherwise, disconnect.

        return _exitStatus;
    }

    /**
     * Tries to connect to the specified hosts in turn until one of them succeeds.
     *
     * @return APIResult.OK on success, or the last failure status
     */
    APIResult connectMany() {
        if (_debugMessages)
            _log.info("Attempting to connect to " + _hostname1 + ":" + Integer.toString(_port1));
        APIResult r = connectOne(_hostname1, _port1);
        if (r == APIResult.OK) return APIResult.OK;
        if (_debugMessages)
            _log.info("Failed to connect to " + _hostname1 + ":" + Integer.toString(_port1));

        if (_hostname2 != null) {
            if (_debugMessages)
                _log.info("Attempting to connect to " + _hostname2 + ":" + Integer.toString(_port2));
            r = connectOne(_hostname2, _port2);
            if (r == APIResult.OK) return APIResult.OK;
            if (_debugMessages)
                _log.info("Failed to connect to " + _hostname2 + ":" + Integer.toString(_port2));
        }

        return r;
    }

    void clearBuffers() {
        _inbuffer.byteBuffer.clear();
        synchronized (_sendlock) {
            _outbuffer.byteBuffer.clear();
        }
    }


    /**
     * Called internally to attempt a connection.
     *
     * @param hostname to connect to
     * @param port     number to use.
     * @return APIResult.OK on success, Failure if the connection fails.
     */
    APIResult connectOne(MFString hostname, int port) {
        if (_debugMessages)
            _log.info("connect(" + hostname + ", " + Integer.toString(port) + ")");
        _currentHostname = hostname;
        _currentPort = port;

        // Applied again once the current host is known, so a host name containing "demo" gets the
        // 20-second timeout.
        setUseHeartbeat(_useHeartbeat);

        synchronized (_runlock) {
            _stopRequested = false;
        }

        // The configuration will be sent again by the server after connecting
        synchronized (_cfglock) {
            _feeds.clear();
            _sortedFeedIDs.clear();
            _feedIDMap.clear();
        }

        //reset IO Buffers
        clearBuffers();

        // Open the socket and issue the connect message
        _address = new InetSocketAddress(hostname.toString(), port);
        try {
            _channel = SocketChannel.open();
            _channel.socket().setTcpNoDelay(true);
            InternalUtils.setSocketBufferSizes(_channel.socket(), options);
            _channel.connect(_address);
            // A new watchdog is created for each socket, so the old one has to be stopped in
            // closeSockets first.
            if (_useHeartbeat) {
                _watchdog = new Watchdog(_timeLastReceivedData, _channel.socket());
                _watchdog.start();
            } else {
                _watchdog = null;
            }
        } catch (Exception e) {
            _log.severe("Could not open socket: " + e);
            closeSockets();
            return APIResult.SOCKERR_CONNECT;
        }

        VersionMessage msgver = new BuildInfo().getVersionMessage();

        APIResult sr = send(msgver);
        if (sr == APIResult.OK) {
            ClientConnectMessage msgconnect = new ClientConnectMessage();

            msgconnect.user = _username;
            msgconnect.password = _password;
            sr = send(msgconnect);
        }
        // If either of the two handshake sends fails, the socket is closed, so a half-open
        // connection is never kept.
        if (sr != APIResult.OK)
            closeSockets();
        return sr;
    }

    /**
     * If the client is connected but not running, sends an orderly logoff
     * to the server and closes the connection.  If the system is running or
     * not connected, IS_RUNNING or NOT_CONNECTED, respectively, will be returned.
     *
     * @return APIResult.OK on success, etc...
     */
    public APIResult close() {
        if (isRunning()) {
            return APIResult.IS_RUNNING;
        }
        if (!isConnected()) {
            return APIResult.NOT_CONNECTED;
        }

        // The disconnect message is sent while the client is still marked connected, because send
        // refuses most types once the flag is false.
        ClientDisconnectMessage msg = new ClientDisconnectMessage();
        msg.sessionID = 0;
        msg.timeDisconnected = 0;
        send(msg);

        synchronized (this) {
            setConnected(false);
            closeSockets();
        }

        return APIResult.OK;
    }

    // Stop the watchdog and close the socket _channel if we're open
    void closeSockets() {
        // The watchdog is joined before the channel is closed and set to null.
        if (_watchdog != null) {
            _watchdog.interrupt();
            try {
                _watchdog.join();
            } catch (InterruptedException ie) {
                // ignore
            }
        }
        if (_channel != null) {
            try {
                _channel.socket().close();
            } catch (IOException ex) {
                _log.severe("Could not close old _channel.");
            } finally {
                // _channel is null after every close, even a failed one. A later read or write on
                // it throws NullPointerException.
                _channel = null;
            }
        }
    }

    //----------------------------------------------------------------------------
    // Running/stopping the client
    //----------------------------------------------------------------------------

    /**
     * Returns true when the client is running, and false if it's not.
     * <p>
     * The client is running while it has an active handler to receive messages.
     *
     * @return true when a hander is active, false otherwise.
     */
    public boolean isRunning() {
        synchronized (_runlock) {
            return _handler != null;
        }
    }

    /**
     * Requests the dispatch loop to stop at its next iteration.
     *
     * @return APIResult.OK on success, NOT_RUNNING if we're not running.
     */
    public APIResult stop() {
        // We don't set to stopped here -- that is a job for the dispatch thread
        synchronized (_runlock) {
            // Only a flag is set. The dispatch thread notices it on its next pass and clears
            // _handler itself in run().
            if (_handler == null) {
                return APIResult.NOT_RUNNING;
            } else {
                _stopRequested = true;
            }
        }

        return APIResult.OK;
    }

    boolean isStopRequested() {
        synchronized (_runlock) {
            return _stopRequested;
        }
    }

    /**
     * Waits for the client to stop running.  If the client is already stopped,
     * this returns immediately.  This method should only be called by a thread other
     * than by the thread running the dispatcher in the run method.
     *
     * @return status APIResult.OK  upon success or APIResult.NOT_IMPLEMENTED when
     * the method is called by the dispatcher thread
     */
    public synchronized APIResult join() {
        // Waiting on the dispatch thread would never end, because that thread is the one that has
        // to stop the run.
        if (Thread.currentThread().getId() == _dispatchThreadID) {
            return APIResult.NOT_IMPLEMENTED;
        }
        while (isRunning()) {
            try {
                wait();
            } catch (InterruptedException ex) {
            }
        }
        return APIResult.OK;
    }

    /**
     * Runs the dispatch loop with the given handler, reconnecting when needed.
     */
    public APIResult run(MFHandler handler) {
        if (handler == null) return APIResult.INVALID_PARAMETER;
        return run(handler, true);
    }

    public APIResult processEvents(MFHandler handler) {
        if (handler == null) return APIResult.INVALID_PARAMETER;
        return run(handler, false);
    }

    /**
     * Dispatch calls on the specified handler until stop() was called or
     * the connection fails in a way that cannot be recovered.
     * <p>
     * When loop is true, the client reconnects after recoverable failures and
     * the handler gets onStart/onStop callbacks.  When loop is false, a single
     * dispatch pass is performed.
     *
     * @return the exit status, NOT_CONNECTED when not connected, or
     * APIResult.IS_RUNNING when already running.
     */
    synchronized APIResult run(MFHandler handler, boolean loop) {
        if (!isConnected()) return APIResult.NOT_CONNECTED;

        synchronized (_runlock) {
            // Disallow any attempt to run if running
            if (_handler != null) return APIResult.IS_RUNNING;
            _handler = handler;
            _stopRequested = false;
        }

        try {
            Map<FeedMarketID, SubscribeMessage> subMap;
            if (loop) {
                _handler.onStart(this);

                // Iterate over the sticky subscription map re-subscribe
                synchronized (_sendlock) {
                    subMap = new HashMap<>(_stickySubscriptionsMap);
                }
                if (!subMap.isEmpty()) {
                    _log.info("Sticky resubscribe: " + subMap.size());
                }
                for (SubscribeMessage sub : subMap.values()) {
                    send(sub);
                }
            }
            while (!isStopRequested()) {
                dispatch(loop);

                _log.info("exitStatus = " + _exitStatus);

                // OK, BUFFER_FULL and PROTOCOL_ERROR end the run. Other failures, such as a
                // timeout or a socket error, lead to a reconnect when loop is true.
                if (_exitStatus == APIResult.OK     // clean shutdown of either the api or the client
                        || _exitStatus == APIResult.BUFFER_FULL    // give up on the buffer error
                        || _exitStatus == APIResult.PROTOCOL_ERROR // give up on protocol errors
                        || !loop) {
                    break;                      // give up if the run loop wasn't requested
                }

                // Reset the stop flag before reconnecting
                synchronized (_runlock) {
                    _stopRequested = false;
                }

                // Otherwise, this is still the recoverable case, but we need to reconnect
                // so we always wait one second so that we don't ever get into a condition
                // where we are thrashing (even if the connection attempts are good)
                try {
                    // A fixed one-second pause stops a flapping server from causing a tight
                    // reconnect loop.
                    Thread.sleep(1000);
                } catch (InterruptedException ex) {
                }

                // Notify of disconnect and loop to try again
                _handler.onDisconnect(this);
                setConnected(false);
                closeSockets();
                // checkRunning is false because _handler is still set while the run is in
                // progress.
                _exitStatus = connect(false);
                if (_exitStatus != APIResult.OK) break;

                // Re-subscribe the sticky subscriptions on the new connection
                synchronized (_sendlock) {
                    subMap = new HashMap<>(_stickySubscriptionsMap);
                }
                if (!subMap.isEmpty()) {
                    _log.info("Sticky resubscribe: " + subMap.size());
                }
                for (SubscribeMessage sub : subMap.values()) {
                    send(sub);
                }

                // Ping state from the old connection is reset so its round-trip times do not mix
                // with the new one.
                pingHandler.resynchronize();

                _handler.onConnect(this);
            }

            if (loop) _handler.onStop(this);
        } finally {
            // The handler is cleared before notifyAll, so join() sees isRunning() return false.
            synchronized (_runlock) {
                _handler = null;
            }
            // After the onStop, if the flag is set, we can clear our sticky map if we should
            // This is so that any trading commands issued in onStop() do not get resubscribed.
            if (loop && _clearSubscriptionsOnStop) {
                synchronized (_sendlock) {
                    _stickySubscriptionsMap.clear();
                }
            }
            // Wakes threads waiting in join(). Both methods synchronize on this object, and wait()
            // releases the monitor while a run is in progress.
            notifyAll();
        }

        return _exitStatus;
    }

    // Read and dispatch incoming messages until a stop is requested or the connection fails.
    private synchronized void dispatch(boolean loop) {
        _dispatchThreadID = Thread.currentThread().getId();
        long timeLastSentHeartbeat = 0;
        long timeLastSentMsgStats = 0;
        // The timestamp is reset at the start of every dispatch so that idle time from before this
        // call does not count toward a timeout, either here or in the watchdog.
        _timeLastReceivedData.value = MFUtil.now();

        try {
            boolean stopRequested = false;
            do {
                // Read value now so we don't check again below
                stopRequested = isStopRequested();

                long now = MFUtil.now();

                stopRequested = stopRequested || isStopRequested();

                // If we have received a connect response but are not connected,
                // stop dispatching.
                if (_receivedConnectResponse && !isConnected()) {
                    return;
                }

                // Disconnect if we've been inactive for too long.  Note that the
                // disconnect code sets the connected field correctly.
                boolean timedout = (_timeoutTime > 0) && (now - _timeLastReceivedData.value > _timeoutTime);

                if (_computeCallbackAvgTime && !stopRequested && now - timeLastSentMsgStats <= _msgStatTime && timedout) {

                }

                if (timedout) {
                    _log.severe("Timeout on heartbeats, stopping dispatch.");
                    if (_exitStatus == APIResult.OK)
                        _exitStatus = APIResult.TIMEOUT;
                    setConnected(false);
                    closeSockets();
                    return;
                }

                // Send a ping if one is due
                RuThereMessage ruThereMessage = pingHandler.createPingMessageIfNeeded();
                if (ruThereMessage != null) {
                    send(ruThereMessage);
                }

                // Try to read data from the channel.
                // If the connection was closed by the remote machine, read() will throw an IOException.
                boolean receivedData = false;
                int nbytes = 0;
                try {
                    nbytes = _channel.read(_inbuffer.byteBuffer);
                } catch (IOException e) {
                    // An IOException counts as expected only when the watchdog exists and has
                    // itself closed the socket. Otherwise it ends dispatch as a socket error. In
                    // the expected case nbytes stays 0 and the loop continues, so the timeout
                    // check above ends dispatch on the next pass.
                    if (_watchdog == null)
                        throw new MFException(e);
                    if (!_watchdog.timedOut)
                        throw new MFException(e);
                }

                // Only a warning. The fatal case comes below, when the buffer has no room left at
                // all.
                if (_inbuffer.limit() - _inbuffer.position() < 32000) {
                    _log.severe("In buffer getting near full:  position = " + _inbuffer.position() + "  limit = " + _inbuffer.limit());
                }

                // A read of 0 bytes is normal on an idle socket. It is fatal only when the buffer
                // has no room left, which means one incomplete message fills the whole buffer and
                // can never be completed.
                if (nbytes == 0) {
                    // No bytes read.
                    // In the case where the receive buffer is full, fatal error.
                    if (_inbuffer.remaining() == 0) {
                        _log.info("Receive buffer full.");
                        if (_exitStatus == APIResult.OK)
                            _exitStatus = APIResult.BUFFER_FULL;
                        throw new MFException("Receive buffer full.");
                    }
                } else if (nbytes == -1) {
                    // EOF:  the channel remote side has closed the connection.
                    if (_exitStatus == APIResult.OK)
                        _exitStatus = APIResult.SOCKERR_READING;
                    _log.info("Connection closed (EOF).");
                    throw new MFException("Connection closed (EOF).");
                } else {
                    // flip exposes the bytes read so far to decodeMessages. compact then moves any
                    // trailing partial message to the front, so the next read appends the rest of
                    // it.
                    _inbuffer.flip();
                    decodeMessages();
                    _inbuffer.compact();
                    receivedData = true;
                }

                // Process pending messages if any
                IMessage msg = _deferred.poll(); //Non-blocking poll
                while (msg != null) {
                    protocolDispatchMessage(msg);
                    msg = _deferred.poll();
                }

                // The timestamp is updated only when bytes actually arrived. Sent pings and
                // deferred messages do not keep the connection alive.
                if (receivedData) {
                    // set _timeLastReceivedData for the watchdog thread
                    _timeLastReceivedData.value = MFUtil.now();
                }
            } while (!stopRequested);
        } catch (MFException e) {
            _log.severe("MFException in dispatch: " + e.getMessage());
            setConnected(false);
            closeSockets();
            if (_exitStatus == APIResult.OK)
                _exitStatus = APIResult.SOCKERR_CLOSED;
            return;
        } catch (RuntimeException e) {
            _log.severe("RuntimeException in dispatch: " + e.getMessage());
            if (_exitStatus == APIResult.OK)
                _exitStatus = APIResult.EXCEPTION_THROWN;
            throw e;
        } finally {
            _dispatchThreadID = -1;
            if (_debugMessages)
                _log.info("Stopping dispatch. status:" + _exitStatus);
        }
    }

    /**
     * Queues a locally generated message for dispatch to the current handler.
     *
     * @param msg -- the message to pass on
     */
    void callHandler(IMessage msg) {
        _deferred.add(msg);
    }

    /**
     * Decode cached data in inbuffer
     */
    void decodeMessages() {
        try {
            // Loops while a complete header is available. A partial message stays in the buffer
            // for dispatch to compact.
            while (_inbuffer.readMessageHeader()) {
                // The decoded message may be a recycled instance. Handlers must copy any data they
                // keep beyond the callback, which is why handle(ConfigMessage) deep-copies.
                IMessage msg = _protocol.recycleZeroGCInstance(_inbuffer.msgType, _inbuffer);
                if (msg == null) {
                    // A null or throwing decode means the stream can no longer be framed. The
                    // whole input buffer is discarded and the run ends with PROTOCOL_ERROR instead
                    // of trying to resynchronize.
                    handleDecodeFailure();
                    return;
                }
                // These two message types are logged only when _debugDPD is also set.
                if ((_debugMessages && (_debugDPD || (msg.getMsgType() != RuThereMessage.ID && msg.getMsgType() != ImHereMessage.ID)))) {
                    _log.info("recv: " + msg);
                }
                protocolDispatchMessage(msg);
            }
        } catch (RuntimeException rtExc) {
            if (_debugMessages) {
                _log.log(Level.SEVERE, "Error deserializing ", rtExc);
                rtExc.printStackTrace();
            }
            handleDecodeFailure();
        }
    }

    private void handleDecodeFailure() {
        _log.severe("Could not decode message! MsgLen=" + _inbuffer.msgLen + ", " + "MsgType=" + _inbuffer.msgType);
        _inbuffer.clear();
        if (_exitStatus == APIResult.OK)
            _exitStatus = APIResult.PROTOCOL_ERROR; // Something is horribly wrong: protocol error
        synchronized (_runlock) {
            _stopRequested = true; // tell the caller we are done
        }
    }

    // Serialize a message into the outgoing buffer and write it to the socket
    private APIResult send(IMessage msg) {
        // Only a ClientDisconnectMessage may be sent while stopping
        int msgType = msg.getMsgType();
        if (isStopRequested() && msgType != ClientDisconnectMessage.ID) {
            return APIResult.IS_STOPPING;
        }
        // If we're not connected, only a few message types may be sent
        if (!isConnected() && (msgType != VersionMessage.ID)
                && (msgType != ClientConnectMessage.ID)
                && (msgType != RuThereMessage.ID)) {
            return APIResult.NOT_CONNECTED;
        }

        APIResult status;
        synchronized (_sendlock) {
            // Serialize the message into the byte queue, but first check that we have
            // enough room so that we don't throw a runtime exception, and just return
            // a failure back to the caller.
            if (_debugMessages && (_debugDPD || msg.getMsgType() != RuThereMessage.ID && msg.getMsgType() != ImHereMessage.ID)) {
                _log.info("send: " + msg);
            }
            // The margin check runs before serializing, so an encoder that overruns the buffer
            // does not throw at runtime. With 8 KB of margin, no single message may encode to more
            // than 8 KB. A full buffer is fatal: pending bytes are dropped and the dispatch loop
            // is told to stop.
            if (_outbuffer.remaining() < _bufferMargin) {
                _log.severe("Buffer full; stopping.");
                _outbuffer.clear();
                if (_exitStatus == APIResult.OK)
                    _exitStatus = APIResult.BUFFER_FULL;
                synchronized (_runlock) {
                    _stopRequested = true;
                }
                return _exitStatus;
            }

            // It's safe to serialize and write into our buffer.
            _protocol.serialize(msg, _outbuffer);
            status = flushOutBuffer();
        }

        return status;
    }

    // Write all the data that's accumulated in the outbuffer to the socket.
    private APIResult flushOutBuffer() {
        _outbuffer.flip();
        try {
            // A write on the channel may send only part of the buffer. compact keeps the unsent
            // bytes at the front, and the next send writes them first.
            _channel.write(_outbuffer.byteBuffer);
        } catch (IOException e) {
            _log.severe("Could not write to the socket.");
            _outbuffer.clear();
            // A write failure is reported as TIMEOUT when the watchdog closed the socket, and as
            // SOCKERR_WRITING otherwise. As everywhere else, an earlier non-OK _exitStatus is
            // never overwritten.
            if (_exitStatus == APIResult.OK)
                if (_watchdog != null && _watchdog.timedOut)
                    _exitStatus = APIResult.TIMEOUT;
                else
                    _exitStatus = APIResult.SOCKERR_WRITING;
            synchronized (_runlock) {
                _stopRequested = true;
            }
            return _exitStatus;
        }
        _outbuffer.compact();
        return APIResult.OK;
    }

    //----------------------------------------------------------------------------
    // Accessors
    //----------------------------------------------------------------------------
    /**
     * Return the current protocol version signature.
     *
     * @return The protocol signature.
     */
    public MFString getSignature() {
        return Protocol.getSignature();
    }

    /**
     * Return the last sequence ID received for this feedID
     *
     * @return The last received server_sequence_id
     */
    public int getSequenceID(int feedID) {
        // There is no bounds check. feedID must be in 0..1023, or the array access throws
        // ArrayIndexOutOfBoundsException.
        return _feedSeqIDMap[feedID];
    }

    /**
     * Returns a list of all the feeds that the exchange supports along
     * with all the markets within each feed.
     * <p>
     * <b>DO NOT MODIFY ANY RECORDS RETRIEVED FROM THIS METHOD!!!</b>  If you need
     * to keep any references, you must explicitly copy the record and keep
     * a reference to the copy.
     *
     * @return the feeds received from the exchange so far.  Empty if the
     * configuration has not been received yet.
     */
    public APIFeed[] getFeeds() {
        synchronized (_cfglock) {
            if (_feeds.isEmpty()) {
                _log.severe("Client is not ready for getting configuration.");
            }

            return _feeds.toArray(new APIFeed[_feeds.size()]);
        }
    }

    private final MFString recycleableName = new MFString();

    /**
     * Get an API Feed from a feed name.
     *
     * @param name name of the feed to get
     * @return null if not found
     */
    public APIFeed getFeedByName(CharSequence name) {
        synchronized (_cfglock) {
            if (_feedNameMap.isEmpty()) {
                _log.severe("Client is not ready for getting configuration.");
            }

            // The reused key object keeps lookups free of allocation. It is safe only under
            // _cfglock, which serialises every use of it.
            recycleableName.reset();
            recycleableName.append(name);
            return _feedNameMap.get(recycleableName);
        }
    }

    /**
     * Get an API Feed from a feed ID.
     *
     * @param feedID the id of the feed to get
     * @return null if the feed is not found
     */
    public APIFeed getFeedByID(int feedID) {
        synchronized (_cfglock) {
            if (_feedIDMap.isEmpty()) {
                _log.severe("Client is not ready for getting configuration.");
            }
            return _feedIDMap.get(feedID);
        }
    }

    private final MFString recycleableMarketName = new MFString();

    /**
     * Get an API Market of a feed from a market name.
     *
     * @param feed feed in which we want to look for the market
     * @param name name of the market to get
     * @return null if not found
     */
    public APIMarket getMarketByName(APIFeed feed, CharSequence name) {
        if (feed != null) {
            synchronized (_cfglock) {
                recycleableMarketName.reset();
                recycleableMarketName.append(name);
                for (APIMarket m : feed.marketList) {
                    if (m.name.equals(recycleableMarketName))
                        return m;
                }
                return null;
            }
        } else
            return null;
    }

    /**
     * Get an API Market of a feed from a market ID.
     *
     * @param feed     the feed in which we want to find the marketID
     * @param marketID the id of the market to get
     * @return null if the market is not found
     */
    public APIMarket getMarketByID(APIFeed feed, int marketID) {
        // feed must not be null. Unlike getMarketByName, a null feed throws here.
        synchronized (_cfglock) {
            for (APIMarket m : feed.marketList) {
                if (m.marketID == marketID)
                    return m;
            }
            return null;
        }
    }

    /**
     * @return the remote host that we are actually connected to.
     */
    public MFString getHostname() {
        return _currentHostname;
    }

    /**
     * @return the remote port that we are actually connected to.
     */
    public int getPort() {
        return _currentPort;
    }

    @Override
    public void handle(ConfigMessage msg) {
        _log.fine("handle(ConfigMessage): \n");

        // Feeds and markets are deep-copied because the incoming message may be reused for later
        // decodes.
        synchronized (_cfglock) {
            for (APIFeed feed : msg.feedsList) {
                int feedID = feed.feedID;

                APIMarket[] newList = new APIMarket[feed.marketList.length];
                for (int i = 0; i < feed.marketList.length; i++) {
                    newList[i] = new APIMarket();

                    newList[i].name = new MFString();
                    newList[i].bigIncrement = new MFFloat();
                    newList[i].minIncrement = new MFFloat();
                    newList[i].deepCopy(feed.marketList[i]);
                }

                APIFeed newFeed = new APIFeed(
                        (new MFString((feed.name))), (new MFString(feed.exchangeName)),
                        feed.feedID, feed.flags, newList);
                // A feed ID seen before gets the new markets appended to its existing list instead
                // of a new entry. Markets from a repeated message are appended again, so
                // duplicates are possible. The appended markets are the copies built above, not
                // those of the incoming message.
                if (!_feedIDMap.containsKey(feedID)) {
                    _feeds.add(newFeed);
                    _feedIDMap.put(feedID, newFeed);
                    MFString strName = new MFString(newFeed.name);
                    _feedNameMap.put(strName, newFeed);
                    _sortedFeedIDs.add(feedID);
                } else {
                    List<APIMarket> markets = new ArrayList<>(Arrays.asList(_feedIDMap.get(feedID).marketList));
                    markets.addAll(Arrays.asList(newList));
                    _feedIDMap.get(feedID).marketList = markets.toArray(new APIMarket[markets.size()]);
                }
            }
            // _sortedFeedIDs must stay sorted. Bit i of a heartbeat's feedSeqID refers to the i-th
            // entry, and cancelAll walks feeds in this order.
            Collections.sort(_sortedFeedIDs);
        }
    }

    @Override
    public void handle(ConnectResponseMessage msg) {
        _log.fine("handle(ConnectResponseMessage): \n" + msg.toString());
        if (msg.connectionResponse == ConnectionResponse.SUCCESS) {
            _sessionID = msg.sessionID;
            synchronized (_sendlock) {
                // The allocator takes 64 - 24 = 40 as its second argument, alongside the session
                // ID. It is created on a successful login, so order calls before then find
                // _orderIDs null.
                _orderIDs = new IdAllocator(_sessionID, 64 - NBITS_SESSION);
            }
        } else {
            switch (msg.connectionResponse) {
                case FAILED_INVALID_USER:
                    _exitStatus = APIResult.INVALID_USER;
                    break;
                case FAILED_INVALID_PASSWORD:
                    _exitStatus = APIResult.INVALID_PASSWORD;
                    break;
                case FAILED_USER_ALREADY_CONNECTED:
                    _exitStatus = APIResult.USER_ALREADY_CONNECTED;
                    break;
                case FAILED_OTHER:
                    _exitStatus = APIResult.COULD_NOT_LOGIN;
                    break;
                case FAILED_INCOMPATIBLE_PROTOCOL:
                    _exitStatus = APIResult.INCOMPATIBLE_PROTOCOL;
                    break;
                case FAILED_USER_LOCKED:
                    _exitStatus = APIResult.USER_LOCKED;
                    break;
                case FAILED_SYSTEM_LOCKED:
                    _exitStatus = APIResult.SYSTEM_LOCKED;
                    break;
                case SUCCESS:
                    _exitStatus = APIResult.OK;
                    break;
            }

            // A failed login also ends the waiting dispatch through a stop request, with
            // _exitStatus already holding the specific reason.
            synchronized (_runlock) {
                _stopRequested = true;  // Failed to connect, so we just shut down
            }
        }

        // We have received a connect response: either we are connected
        // or we have failed to authenticate.
        if (!isConnected()) {
            _receivedConnectResponse = true;
        }
    }

    @Override
    public void handle(ClientDisconnectMessage msg) {

        handleDisallowed(msg);
    }

    @Override
    public void handle(TestMessage msg) {
        handleDisallowed(msg);
    }

    @Override
    public void handle(ImHereMessage msg) {
        pingHandler.updateWith(msg, MFUtil.TIME_SOURCE.getTimeRelativeNs(), MFUtil.TIME_SOURCE.getTimeNs());
    }

    private Heartbeat heartbeat = new Heartbeat();

    @Override
    public void handle(HeartbeatMessage msg) {
        // Heartbeats are dropped while no handler is running.
        if (!isRunning())
            return;
        // Only heartbeats with an empty activeFeeds list are rebuilt here. Otherwise the feeds
        // listed in the message are passed on.
        heartbeat.timeApiServer = msg.contents.timeApiServer;
        if (msg.contents.activeFeeds.length == 0) {
            // Bit i of feedSeqID marks the i-th sorted feed as active. For example, with sorted
            // IDs [3, 7, 9] and feedSeqID 0b101, feeds 3 and 9 are written at indexes 0 and 2.
            // mask is an int and becomes 0 after 32 shifts, so only the first 32 feeds can ever be
            // marked.
            int numberOfFeeds = _sortedFeedIDs.size();
            // The arrays built in init are reused for up to 255 feeds, so no array is allocated
            // per heartbeat. With 256 feeds or more, a new array is allocated. Slots whose bit is
            // clear are set to 0, so a reused array keeps no values from earlier heartbeats.
            heartbeat.activeFeeds = (numberOfFeeds < _activeFeeds.length)
                    ? _activeFeeds[numberOfFeeds] : new int[numberOfFeeds];
            for (int i = 0, mask = 1; i < _sortedFeedIDs.size(); i++, mask <<= 1) {
                heartbeat.activeFeeds[i] = ((msg.feedSeqID & mask) != 0) ? _sortedFeedIDs.get(i) : 0;
            }
        } else {
            heartbeat.activeFeeds = msg.contents.activeFeeds;
        }
        _handler.onHeartbeat(heartbeat, this);
    }

    public List<PingTime> getLastPingTimes() {
        return pingHandler.getLastPingTimes();
    }

    /**
     * @param feedID         of the feed to replay from
     * @param fromSequenceID inclusive
     * @param toSequenceID   inclusive
     * @return the result of sending the replay request
     */
    public APIResult replay(int feedID, int fromSequenceID, int toSequenceID) {
        ReplayMessage m = new ReplayMessage();
        m.feedID = feedID;
        m.first = fromSequenceID;
        m.last = toSequenceID;
        m.userID = 0;
        return send(m);
    }

    /**
     * Subscribe to market data using client-supplied subscription identifier
     */
    public APIResult subscribeMD(int feedID, int marketID, MFString clSubID) {
        return subscribe(APIType.MARKETDATA, feedID, marketID, clSubID);
    }

    /**
     * Subscribe to market data using blank client subscription identifier
     */
    public APIResult subscribeMD(int feedID, int marketID) {
        return subscribe(APIType.MARKETDATA, feedID, marketID, new MFString(""));
    }

    /**
     * Subscribe to order feed data using client-supplied subscription identifier
     */
    public APIResult subscribeOF(int feedID, MFString clSubID) {
        return subscribe(APIType.TRADING, feedID, 0, clSubID);
    }

    /**
     * Subscribe to order feed data using blank client subscription identifier
     */
    public APIResult subscribeOF(int feedID) {
        return subscribe(APIType.TRADING, feedID, 0, new MFString(""));
    }

    /**
     * Subscribe to all market data using blank client subscription identifier
     */
    public APIResult subscribeAllMD() {
        // Stops at the first failed subscribe. Subscriptions already sent are kept.
        for (APIFeed feed : getFeeds()) {
            if ((feed.flags & (1 << FeedFlag.MARKET_DATA.val)) != 0) {
                for (APIMarket market : feed.marketList) {
                    APIResult r = subscribeMD(market.feedID, market.marketID, new MFString(""));
                    if (r != APIResult.OK) {
                        return r;
                    }
                }
            }
        }
        return APIResult.OK;
    }

    /**
     * Unsubscribe to market data using client-supplied subscription identifier
     */
    public APIResult unsubscribeMD(int feedID, int marketID, MFString clSubID) {
        return unsubscribe(APIType.MARKETDATA, feedID, marketID, clSubID);
    }

    /**
     * Unsubscribe to market data using blank client subscription identifier
     */
    public APIResult unsubscribeMD(int feedID, int marketID) {
        return unsubscribe(APIType.MARKETDATA, feedID, marketID, EMPTY_STRING);
    }

    /**
     * Unsubscribe to order feed data using client-supplied subscription identifier
     */
    public APIResult unsubscribeOF(int feedID, MFString clSubID) {
        return unsubscribe(APIType.TRADING, feedID, 0, clSubID);
    }

    /**
     * Unsubscribe to order feed data using blank client subscription identifier
     */
    public APIResult unsubscribeOF(int feedID) {
        return unsubscribe(APIType.TRADING, feedID, 0, EMPTY_STRING);
    }

    /**
     * Send a message requesting a subscription
     */
    private APIResult subscribe(APIType apiType, int feedID, int marketID, MFString clSubID) {
        APIFeed feed = getFeedByID(feedID);
        if (feed == null)
            return APIResult.INVALID_FEED;
        if (apiType == APIType.MARKETDATA && getMarketByID(feed, marketID) == null)
            return APIResult.INVALID_MARKET;
        if (apiType == APIType.MARKETDATA && ((feed.flags & (1 << FeedFlag.MARKET_DATA.val)) == 0))
            return APIResult.INVALID_MARKETDATA_FEED;
        if (apiType == APIType.TRADING && ((feed.flags & (1 << FeedFlag.TRADING.val)) == 0))
            return APIResult.INVALID_TRADING_FEED;

        SubscribeMessage m = new SubscribeMessage();
        m.clSubID = clSubID;
        m.sub = new Subscription();
        m.sub.apiType = apiType;
        m.sub.feedID = feedID;
        m.sub.marketID = marketID;
        m.sticky = _stickySubscriptions;
        m.sessionID = 0;
        m.timestamp = 0;

        FeedMarketID fmID = new FeedMarketID();
        fmID.marketID = marketID;
        fmID.feedID = feedID;

        // The sticky map changes only after a successful send. A non-sticky subscribe also removes
        // any earlier sticky entry for the same feed and market.
        APIResult result = send(m);
        if (result == APIResult.OK) {
            synchronized (_sendlock) {
                if (m.sticky) {
                    _stickySubscriptionsMap.put(fmID, m);
                } else {
                    _stickySubscriptionsMap.remove(fmID);
                }
            }
        }

        return result;
    }

    /**
     * Send a message requesting an unsubscription
     */
    private APIResult unsubscribe(APIType apiType, int feedID, int marketID, MFString clSubID) {
        APIFeed feed = getFeedByID(feedID);
        if (feed == null)
            return APIResult.INVALID_FEED;
        if (apiType == APIType.MARKETDATA && getMarketByID(feed, marketID) == null)
            return APIResult.INVALID_MARKET;
        if (apiType == APIType.MARKETDATA && ((feed.flags & (1 << FeedFlag.MARKET_DATA.val)) == 0))
            return APIResult.INVALID_MARKETDATA_FEED;
        if (apiType == APIType.TRADING && ((feed.flags & (1 << FeedFlag.TRADING.val)) == 0))
            return APIResult.INVALID_TRADING_FEED;

        FeedMarketID fmID = new FeedMarketID();
        fmID.marketID = marketID;
        fmID.feedID = feedID;

        UnsubscribeMessage m = new UnsubscribeMessage();
        m.clSubID = clSubID;
        m.sub = new Subscription();
        m.sub.apiType = apiType;
        m.sub.feedID = feedID;
        m.sub.marketID = marketID;
        m.sessionID = 0;
        m.timestamp = 0;

        APIResult result = send(m);
        // The sticky entry is removed whatever send returned, and the caller always gets OK.
        result = APIResult.OK;
        if (result == APIResult.OK) {
            synchronized (_sendlock) {
                _stickySubscriptionsMap.remove(fmID);
            }
        }

        return result;
    }

    /**
     * Send a message requesting unsubscription to all topics
     */
    public APIResult unsubscribeAll() {
        UnsubscribeAllMessage m = new UnsubscribeAllMessage();
        m.clSubID = EMPTY_STRING;
        m.sessionID = 0;
        m.timestamp = 0;

        APIResult result = send(m);
        // The sticky map is cleared whatever send returned, and the caller always gets OK.
        result = APIResult.OK;
        if (result == APIResult.OK) {
            synchronized (_sendlock) {
                _stickySubscriptionsMap.clear();
            }
        }

        return result;
    }

    @Override
    public void handle(SubscriptionEventMessage msg) {
        _handler.onSubscriptionEvent(msg.contents, this);
    }

    /**
     * Register a set of markets of a feed as a batch
     */
    public Pair<APIResult, Integer> registerMarketComb(int feedID, int[] marketIds) {
        // Checks that the next ID will not overflow past Integer.MAX_VALUE. An empty market list
        // is refused.
        if ((_batchDefID + 1) < 0 || marketIds.length == 0)
            return new Pair<>(APIResult.INVALID_BATCHID, -1);
        APIFeed feed = getFeedByID(feedID);
        // cnt drops by one for each requested ID found in the feed. Any remainder means an unknown
        // market. For example, IDs [1, 2, 5] against markets {1, 2} leave cnt at 1, so the call is
        // refused.
        int cnt = marketIds.length;
        if (feed != null) {
            for (APIMarket market : feed.marketList) {
                for (int i : marketIds) {
                    if (i == market.marketID)
                        cnt--;
                }
            }
            if (cnt > 0)
                return new Pair<>(APIResult.INVALID_PARAMETER, -1);
            // The ID is used up before the send, so a failed send still consumes it.
            _batchDefID++;
            BatchRegisterMessage m = new BatchRegisterMessage();
            m.feedID = feedID;
            m.marketIDList = marketIds;
            m.batchDefID = _batchDefID;
            APIResult n = send(m);
            return new Pair<>(n, _batchDefID);
        } else
            return new Pair<>(APIResult.INVALID_PARAMETER, -1);
    }

    /**
     * Unregisters previously registered markets
     */
    public APIResult unregisterMarketComb(int batchDefID) {
        BatchUnregisterMessage m = new BatchUnregisterMessage();
        m.batchDefID = batchDefID;
        return send(m);
    }

    /**
     * Gets the ID of the current market data batch, or -1 if none
     */
    public long getCurrentBatchID() {
        if (_currentMktBatch == null)
            return -1;
        return _currentMktBatch.batchID;
    }

    /**
     * Gets the (feed, market) pairs that have been touched in the current market data batch
     */
    public FeedMarketID[] getCurrentBatchMarkets() {
        if (_currentMktBatch == null)
            return null;
        return _currentMktBatch.fmIDsInBatch;
    }

    @Override
    public void handle(MktDataMessage msg) {
        // The message is kept after the callback so the current-batch getters can read it. Since
        // decoded messages may be recycled, the getters are reliable only during the callback.
        _currentMktBatch = msg;
        msg.mvd.timeApiClient = MFUtil.now();
        _handler.onMarketData(msg.mvd, this);
        //can't return msg yet as we still have use of it for getCurrentBatchID()
    }

    /**
     * Request a snapshot of a market
     * The data will be delivered through onMarketData.
     *
     * @param feedID   id of the feed of the market
     * @param marketID id of the market for which we'd like to go get a snapshot
     * @return APIResult if the request was valid and submitted ok
     */
    public APIResult requestSnapshot(int feedID, int marketID) {
        RequestSnapshotMessage m = new RequestSnapshotMessage();
        m.feedID = feedID;
        m.markets = new int[1];
        m.markets[0] = marketID;
        return send(m);
    }

    @Override
    public void handle(RequestSnapshotMessage msg) {
        handleDisallowed(msg);
    }

    @Override
    public void handle(BatchesCompletedMessage msg) {
        if (_handler != null) {
            for (int batchDefID : msg.batchesCompleted)
                _handler.onBatchComplete(batchDefID, this);
        }
    }

    @Override
    public void handle(LastSequenceIDMessage msg) {
        // IDs outside 0..1023 are dropped without notice. Unlike updateLastSequenceID, a lower
        // value here overwrites a higher one.
        if (!isKnownFeedIndex(msg.feedID)) return;
        _feedSeqIDMap[msg.feedID] = msg.sequenceID;
    }

    /**
     * Submit an order.  A null amount or price is sent as NA.
     * The result receives the status and the allocated order id.
     */
    public void submitOrder(
            MFString clOrdID,
            int feedID, int marketID,
            Side side,
            MFFloat amount, MFFloat price,
            OrderType ordType, TimeInForce tif
            , OrderIdPair result) {
        SubmitOrder so = _soPool.borrow();
        so.clOrdID = clOrdID;
        so.feedID = feedID;
        so.marketID = marketID;
        so.side = side;
        so.amount = (amount == null) ? (MFFloat.NA) : (amount);
        so.price = (price == null) ? MFFloat.NA : (price);
        so.stopPrice = MFFloat.NA;
        so.maxShow = MFFloat.NA;

        so.ordType = ordType;
        so.timeInForce = tif;
        submitOrder(so, null, result);
    }

    public void submitOrder(
            MFString clOrdID,
            int feedID, int marketID,
            Side side,
            MFFloat amount, MFFloat price,
            OrderType ordType, TimeInForce tif
            , ArrayList<KeyValuePair> parameters
            , OrderIdPair result) {
        SubmitOrder so = _soPool.borrow();
        so.clOrdID = clOrdID;
        so.feedID = feedID;
        so.marketID = marketID;
        so.side = side;
        so.amount = (amount == null) ? (MFFloat.NA) : (amount);
        so.price = (price == null) ? MFFloat.NA : (price);
        so.stopPrice = MFFloat.NA;
        so.maxShow = MFFloat.NA;

        so.ordType = ordType;
        so.timeInForce = tif;
        submitOrder(so, parameters, result);
    }

    public void submitOrder(
            MFString clOrdID, int feedID,
            int marketID, Side side,
            MFFloat amount, MFFloat price,
            MFFloat stopPrice, MFFloat maxShowAmt,
            OrderType ordType, TimeInForce tif
            , OrderIdPair result) {
        SubmitOrder so = _soPool.borrow();
        so.clOrdID = clOrdID;
        so.feedID = feedID;
        so.marketID = marketID;
        so.side = side;
        so.amount = (amount == null) ? (MFFloat.NA) : (amount);
        so.price = (price == null) ? MFFloat.NA : (price);
        so.stopPrice = (stopPrice == null) ? MFFloat.NA : (stopPrice);
        so.maxShow = (maxShowAmt == null) ? MFFloat.NA : (maxShowAmt);

        so.ordType = ordType;
        so.timeInForce = tif;
        submitOrder(so, null, result);
    }

    public void submitOrder(MFString clOrdID, int feedID,
                            int marketID, Side side,
                            MFFloat amount, MFFloat price,
                            MFFloat stopPrice, MFFloat maxShowAmt,
                            OrderType ordType, TimeInForce tif
            , ArrayList<KeyValuePair> parameters
            , OrderIdPair result) {
        SubmitOrder so = _soPool.borrow();
        so.clOrdID = clOrdID;
        so.feedID = feedID;
        so.marketID = marketID;
        so.side = side;
        so.amount = (amount == null) ? MFFloat.NA : (amount);
        so.price = (price == null) ? MFFloat.NA : (price);
        so.stopPrice = (stopPrice == null) ? MFFloat.NA : (stopPrice);
        so.maxShow = (maxShowAmt == null) ? MFFloat.NA : (maxShowAmt);
        so.ordType = ordType;
        so.timeInForce = tif;
        submitOrder(so, parameters, result);
    }


    /**
     * result always starts as OK with order ID 0. It gets the allocated ID only when the send
     * succeeds.
     */
    private void submitOrder(SubmitOrder order, ArrayList<KeyValuePair> parameters, OrderIdPair result) {
        result.first = APIResult.OK;
        result.second = 0;

        APIResult status = APIResult.OK;
        RejectReason reason = RejectReason._INVALID;

        long orderID;

        // The validity check, the duplicate check and the insertion of the new mapping all happen
        // under one lock. Two threads therefore cannot both accept the same clOrdID.
        synchronized (_sendlock) {
            if ((order.clOrdID == null) || (order.clOrdID.isEmpty())) {
                status = APIResult.INVALID_CLIENT_ORDERID;
                reason = RejectReason.INVALID_CLORDID;
            } else if (_clOrdIDs.containsKey(order.clOrdID)) {
                status = APIResult.DUPLICATE_CLIENT_ORDERID;
                reason = RejectReason.DUPLICATE_ORDER;
            }

            // Invalid or duplicate IDs are never sent. A locally built rejection with -1 IDs goes
            // through callHandler instead, and result is left at OK with order ID 0.
            if (status != APIResult.OK) {
                // no sequence id, feed_id or market_id - locally generated error.
                OrderRejectedMessage m = new OrderRejectedMessage();
                m.contents = new OrderRejected();
                m.contents.orderID = -1;
                m.contents.clOrdID = order.clOrdID;
                m.contents.sequenceID = -1;
                m.contents.timeApiClient = MFUtil.now();
                m.contents.feedID = -1;
                m.contents.marketID = -1;
                m.contents.reason = reason;
                callHandler(m);
                return;
            }
            orderID = _orderIDs.allocate();
            _clOrdIDs.put(order.clOrdID, orderID);
        }

        SubmitOrderMessage m = _somPool.borrow();
        m.contents = order;
        m.contents.orderID = orderID;
        m.contents.timeApiClient = MFUtil.now();
        m.userID = 0;
        // Pooled messages can still hold the quoteID from an earlier order, so it is cleared on
        // every borrow.
        if (m.quoteID != null)
            m.quoteID.reset();

        // Parameters are passed as a JSON object in the quoteID field
        if (parameters != null && parameters.size() > 0) {
            if (m.quoteID == null)
                m.quoteID = new MFString();
            m.quoteID.reset();
            m.quoteID.append("{");
            for (Iterator<KeyValuePair> iterator = parameters.iterator(); iterator.hasNext(); ) {
                KeyValuePair kv = iterator.next();
                m.quoteID.append("\"");
                m.quoteID.append(kv.key);
                m.quoteID.append("\"");
                m.quoteID.append(":");
                m.quoteID.append("\"");
                m.quoteID.append(kv.value);
                m.quoteID.append("\"");
                if (iterator.hasNext())
                    m.quoteID.append(",");
            }
            m.quoteID.append("}");
        }
        // The order and message return to their pools even if send throws. Neither may be used
        // after this point.
        try {
            status = send(m);
            if (status != APIResult.OK) {
                synchronized (_sendlock) {
                    _orderIDs.remove(orderID);
                    _clOrdIDs.remove(order.clOrdID);
                }
            }
        } finally {
            _soPool.giveBack(order);
            _somPool.giveBack(m);
        }
        if (status != APIResult.OK) {
            result.first = status;
            return;
        }
        result.first = APIResult.OK;
        result.second = orderID;
    }

    public void modifyOrder(MFString clOrdID, MFString clNewID, MFFloat amount, MFFloat price
            , OrderIdPair result) {
        ModifyOrder order = _moPool.borrow();
        order.clOrdID = clOrdID;
        order.clNewID = clNewID;
        order.amount = amount;
        order.price = price;
        order.feedID = -1;
        order.marketID = -1;
        order.side = Side.BID;
        order.ordType = OrderType.MARKET;
        order.timeInForce = TimeInForce.GTC;
        modifyOrder(order, result);
    }

    private void modifyOrder(ModifyOrder order, OrderIdPair result) {
        result.first = APIResult.OK;
        result.second = 0;

        long orderID;
        synchronized (_sendlock) {
            // The new client ID is linked to the previous one and mapped to the same 64-bit order
            // ID. handle(OrderSubmittedMessage) later drops the previous entry, and a cancel
            // reject drops only a modification entry.
            orderID = _clOrdIDs.get(order.clOrdID);
            if (order.clNewID != null && (0 < order.clNewID.length())) {
                _clOrdIDs.putWithReferenceToPrevious(order.clNewID, order.clOrdID, orderID);
            }
        }

        ModifyOrderMessage m = _momPool.borrow();

        m.contents = order;
        m.contents.orderID = orderID;
        m.contents.timeApiClient = MFUtil.now();
        m.userID = 0;
        APIResult status = send(m);
        // After giveBack, neither pooled object may be touched. The order ID is kept in a local
        // variable for this reason.
        _moPool.giveBack(order);
        _momPool.giveBack(m);
        if (status != APIResult.OK) {
            result.first = status;
            return;
        }
        result.first = APIResult.OK;
        result.second = orderID;
    }

    private OrderCancelRejectedMessage recycleableOrderCancelRejectedMessage = new OrderCancelRejectedMessage();
    private OrderCancelRejected recycleableOrderCancelRejected = new OrderCancelRejected();


    public APIResult cancelOrder(MFString cxlID, MFString clOrdID) {
        long orderID;
        synchronized (_sendlock) {
            orderID = _clOrdIDs.get(clOrdID);
        }

        return cancelOrder(cxlID, orderID, clOrdID);
    }

    public APIResult cancelOrder(MFString cxlID, long orderID) {
        return cancelOrder(cxlID, orderID, EMPTY_STRING);
    }

    public APIResult cancelOrder(MFString cxlID, long orderID, MFString clOrdID) {
        CancelOrderMessage m = _comPool.borrow();

        m.contents = _coPool.borrow();
        m.contents.orderID = orderID;
        m.contents.clOrdID = clOrdID;
        m.contents.cxlID = cxlID;
        m.contents.timeApiClient = MFUtil.now();

        APIResult r = send(m);
        // The pooled contents and message are returned right after send, so neither can be used
        // past this line.
        _coPool.giveBack(m.contents);
        _comPool.giveBack(m);

        return r;
    }

    /**
     * Cancels all orders for a feed.
     *
     * @param feedID The feed whose orders should be canceled.
     * @param cxlID  The API user specifies a unique cxlID for each cancelAll in order
     *               to identify the cancel.
     */
    public APIResult cancelAll(int feedID, MFString cxlID) {
        CancelAllOrderMessage m = new CancelAllOrderMessage();
        m.contents = new CancelAllOrder();
        m.contents.feedID = feedID;
        m.contents.cxlID = cxlID;
        m.userID = 0;
        m.contents.timeApiClient = MFUtil.now();
        return send(m);
    }

    /**
     * Helper that cancels all orders on any feed
     */
    public APIResult cancelAll(MFString cxlID) {
        List<Integer> feeds;
        // The feed IDs are copied under the lock, so sends happen without holding _cfglock. The
        // loop stops at the first failure, leaving later feeds untouched.
        synchronized (_cfglock) {
            feeds = new ArrayList<>(_sortedFeedIDs);
        }
        APIResult status = APIResult.OK;
        for (int feedID : feeds) {
            status = cancelAll(feedID, cxlID);
            if (status != APIResult.OK)
                break;
        }
        return status;
    }

    public APIResult allowClientsToConnect() {
        LockUserMessage m = new LockUserMessage();
        m.contents = new LockUser(new MFString("SYSTEM_UNLOCK"), false, new MFString("*Whisperer*"));
        return send(m);
    }

    public APIResult lockUser(MFString clRequestID, MFString username, boolean locked) {
        LockUserMessage m = new LockUserMessage();
        m.contents = new LockUser(clRequestID, locked, username);
        return send(m);
    }

    @Override
    public void handle(RiskResponseMessage msg) {
        if (_handler instanceof AdminClientHandler) {
            ((AdminClientHandler) _handler).onRiskResponse(msg.contents, this);
        } else {
            _log.severe("RiskResponseMessage not supported by MFClient.");
        }
    }

    @Override
    public void handle(LockResponseMessage msg) {
        if (_handler instanceof AdminClientHandler) {
            ((AdminClientHandler) _handler).onLockResponse(msg.contents, this);
        } else {
            _log.severe("LockResponseMessage not supported by MFClient.");
        }
    }

    @Override
    public void handle(OrderReceivedMessage msg) {
        msg.contents.timeApiClient = MFUtil.now();
        updateLastSequenceID(msg.contents.feedID, msg.contents.sequenceID);
        _handler.onOrderReceived(msg.contents, this);
    }

    @Override
    public void handle(OrderSubmittedMessage msg) {
        msg.contents.timeApiClient = MFUtil.now();
        updateLastSequenceID(msg.contents.feedID, msg.contents.sequenceID);
        // Once the server confirms the order, only the newest client ID should remain mapped.
        synchronized (_sendlock) {
            _clOrdIDs.removePreviousEntry(msg.contents.clOrdID);
        }
        _handler.onOrderSubmitted(msg.contents, this);
    }

    @Override
    public void handle(OrderRejectedMessage msg) {
        // A rejected, canceled or done order frees both its 64-bit ID and its client ID, so that
        // client ID can be used again.
        if (msg.contents.orderID != -1) {
            synchronized (_sendlock) {
                _orderIDs.remove(msg.contents.orderID);
                _clOrdIDs.remove(msg.contents.clOrdID);
            }
        }
        msg.contents.timeApiClient = MFUtil.now();
        updateLastSequenceID(msg.contents.feedID, msg.contents.sequenceID);
        _handler.onOrderRejected(msg.contents, this);
    }

    @Override
    public void handle(OrderCanceledMessage msg) {
        synchronized (_sendlock) {
            _orderIDs.remove(msg.contents.orderID);
            _clOrdIDs.remove(msg.contents.clOrdID);
        }
        msg.contents.timeApiClient = MFUtil.now();
        updateLastSequenceID(msg.contents.feedID, msg.contents.sequenceID);
        _handler.onOrderCanceled(msg.contents, this);
    }

    @Override
    public void handle(OrderCancelRejectedMessage msg) {
        msg.contents.timeApiClient = MFUtil.now();
        updateLastSequenceID(msg.contents.feedID, msg.contents.sequenceID);
        synchronized (_sendlock) {
            _clOrdIDs.removeOnlyIfIsModificationEntry(msg.contents.cxlID);
        }
        _handler.onOrderCancelRejected(msg.contents, this);
    }

    @Override
    public void handle(DropCopyMessage msg) {
        msg.contents.timeApiClient = MFUtil.now();
        updateLastSequenceID(msg.contents.feedID, msg.contents.sequenceID);
        _handler.onDropCopy(msg.contents, this);
    }

    @Override
    public void handle(TradeCaptureMessage msg) {
        msg.contents.timeApiClient = MFUtil.now();
        updateLastSequenceID(msg.contents.feedID, msg.contents.sequenceID);
        _handler.onTradeCapture(msg.contents, this);
    }

    @Override
    public void handle(OrderDoneMessage msg) {
        synchronized (_sendlock) {
            _orderIDs.remove(msg.contents.orderID);
            _clOrdIDs.remove(msg.contents.clOrdID);
        }
        msg.contents.timeApiClient = MFUtil.now();
        updateLastSequenceID(msg.contents.feedID, msg.contents.sequenceID);
        _handler.onOrderDone(msg.contents, this);
    }

    @Override
    public void handle(EventReportMessage msg) {
        _log.fine("handle(EventReportMessage): \n" + msg.toString());
        _handler.onEventReport(msg.contents, this);
    }

    @Override
    public void handle(ReplayDoneMessage msg) {
        _log.fine("handle(ReplayDoneMessage): \n" + msg.toString());
        _handler.onReplayDone(msg.contents, this);
    }

    @Override
    public void handle(DateRolloverMessage msg) {
        _log.fine("handle(DateRolloverMessage): \n" + msg.toString());
        _handler.onDateRollover(msg.contents, this);
    }

    @Override
    public void handle(RuThereMessage msg) {
        handleDisallowed(msg);
    }

    @Override
    public void handle(VersionMessage msg) {
        handleDisallowed(msg);
    }

    @Override
    public void handle(InsertLogMessage msg) {
        handleDisallowed(msg);
    }

    @Override
    public void handle(ClientConnectMessage msg) {
        handleDisallowed(msg);
    }

    @Override
    public void handle(ReplayMessage msg) {
        handleDisallowed(msg);
    }

    @Override
    public void handle(BatchRegisterMessage msg) {
        handleDisallowed(msg);
    }

    @Override
    public void handle(BatchUnregisterMessage msg) {
        handleDisallowed(msg);
    }

    @Override
    public void handle(SubscribeMessage msg) {
        handleDisallowed(msg);
    }

    @Override
    public void handle(UnsubscribeMessage msg) {
        handleDisallowed(msg);
    }

    @Override
    public void handle(UnsubscribeAllMessage msg) {
        handleDisallowed(msg);
    }

    @Override
    public void handle(ComplexOrderMessage msg) {
        handleDisallowed(msg);
    }

    @Override
    public void handle(SubmitOrderMessage msg) {
        handleDisallowed(msg);
    }

    @Override
    public void handle(CancelOrderMessage msg) {
        handleDisallowed(msg);
    }

    @Override
    public void handle(CancelAllOrderMessage msg) {
        handleDisallowed(msg);
    }

    @Override
    public void handle(ModifyOrderMessage msg) {
        handleDisallowed(msg);
    }

    @Override
    public void handle(LockUserMessage msg) {
        handleDisallowed(msg);
    }

    @Override
    public void handle(TradeLimitDataMessage msg) {
        _log.severe("Unexpected message: " + msg.getMsgType());
    }

    private void handleDisallowed(IMessage msg) {
        _log.severe("Unexpected message: " + msg.toString());
    }

    //API Factory helpers

    /**
     * Opens a connection to the API and logs in to the server.
     * Returns the connected client if it was successful.
     *
     * @param memberName The username to use on this connection.
     * @param password   The password to use for this connection.
     * @param hostname   The hostname to connect to.
     * @param port       The port number to connect to on hostname.
     * @return A connected MFClient interface to the server.
     * @throws IOException if the connection attempt to the server failed.
     */
    public static MFClient open(
            MFString memberName, MFString password,
            MFString hostname, int port)
            throws IOException {
        return open(memberName, password, hostname, port,
                null, 0);
    }

    /**
     * Opens a connection to the API and logs in to the server.
     * Returns the connected client if it was successful.
     *
     * @param memberName The username to use on this connection.
     * @param password   The password to use for this connection.
     * @param _hostname1 The primary hostname to connect to.
     * @param _port1     The primary port number to connect to on hostname.
     * @param _hostname2 The alternate hostname to connect to.
     * @param _port2     The alternate port number to connect to on hostname.
     * @return A connected MFClient interface to the server.
     * @throws IOException if the connection attempt to the server failed.
     */
    public static MFClient open(
            MFString memberName, MFString password,
            MFString _hostname1, int _port1,
            MFString _hostname2, int _port2)
            throws IOException {
        MFClient client = new MFClient(memberName, password,
                _hostname1, _port1, _hostname2, _port2);
        APIResult r = client.connect();
        if (r != APIResult.OK)
            throw new IOException("Could not connect: '" + r + "'");
        return client;
    }


    private void updateLastSequenceID(int feedID, int sequenceID) {
        if (feedID == -1) return;
        if (!isKnownFeedIndex(feedID)) return;
        int lastID = _feedSeqIDMap[feedID];
        // A sequence ID that moves backwards is ignored once the first one has been stored.
        if (lastID == -2 || sequenceID > lastID)
            _feedSeqIDMap[feedID] = sequenceID;
    }

    private boolean isKnownFeedIndex(int feedID) {
        return feedID >= 0 && feedID < _feedSeqIDMap.length;
    }

    private void protocolDispatchMessage(IMessage msg) {
        _protocol.dispatch(msg, this);
    }

    private final PingHandler pingHandler = new PingHandlerImpl();
}
