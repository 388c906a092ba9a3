package com.pelsalix.api;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.ClosedSelectorException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.AbstractQueue;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.ConsoleHandler;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MFClient implements IMessageHandler {

    /**
     * Extra arguments used when submitting orders.
     */
    public static class OrderArgs {
        /**
         * Stop price of the order
         */
        public MFFloat stopPrice = MFFloat.NA;
        /**
         * Maximum shown amount of the order
         */
        public MFFloat maxShowAmt = MFFloat.NA;
        /**
         * Model id of the order.
         */
        public String modelID = "";

        /**
         * Sets the stop price of the order.
         *
         * @param stopPrice The new stop price
         * @return The order argument instance
         */
        public OrderArgs setStopPrice(MFFloat stopPrice) {
            this.stopPrice = stopPrice;
            return this;
        }

        /**
         * Sets the maximum show amount of the order.
         *
         * @param maxShowAmt The new maximum show amount of the order
         * @return The order argument instance
         */
        public OrderArgs setMaxShowAmt(MFFloat maxShowAmt) {
            this.maxShowAmt = maxShowAmt;
            return this;
        }

        /**
         * Sets the model id of the order.
         *
         * @param modelID The new model id
         * @return The order argument instance
         */
        public OrderArgs setModelID(String modelID) {
            this.modelID = modelID;
            return this;
        }
    }

    long _dispatchThreadID = -1;
    String _username;
    String _password;
    String _hostname1;
    int _port1;
    String _hostname2;
    int _port2;
    String _currentHostname;
    int _currentPort;
    boolean _useHeartbeat = true;

    private int _batchDefID = 0;

    private boolean _isAdmin = false;
    private int _sessionID = -1;
    private Map<Integer, Integer> _feedSeqIDMap = new HashMap<Integer, Integer>();

    // Used to compute orders IDs
    private static final int NBITS_SESSION = 24;
    private IdAllocator _orderIDs = null;

    /**
     * Map strings representing client order ids to permanent order ids
     */
    private Map<String, Long> _clOrdIDs = new HashMap<String, Long>();

    Logger _log = Logger.getLogger("com.pelsalix.api");
    InetSocketAddress _address;
    SocketChannel _channel;
    ProtoByteBuffer _outbuffer;
    ProtoByteBuffer _inbuffer;
    int _bufferSize = 1048576;
    int _bufferMargin = 8192;

    AbstractQueue<IMessage> _deferred = new ConcurrentLinkedQueue<IMessage>();
    boolean _connected = false;
    boolean _stopRequested = false;
    boolean _receivedConnectResponse = false;
    APIResult _exitStatus = APIResult.NOT_IMPLEMENTED;
    Selector _selector;
    SelectionKey _selKey;

    ArrayList<APIFeed> _feeds = new ArrayList<APIFeed>();
    ArrayList<Integer> _sortedFeedIDs = new ArrayList<Integer>();
    Map<Integer, APIFeed> _feedIDMap = new HashMap<Integer, APIFeed>();
    Map<String, APIFeed> _feedNameMap = new HashMap<String, APIFeed>();

    boolean _debugMessages = false;
    boolean _computeCallbackAvgTime = true;
    boolean _debugDPD = false;
    boolean _stickySubscriptions = false;
    boolean _clearSubscriptionsOnStop = true;
    Map<FeedMarketID, SubscribeMessage> _stickySubscriptionsMap = new HashMap<FeedMarketID, SubscribeMessage>();
    boolean _logHeartbeatSeqMismatch = true;

    volatile MFHandler _handler;

    final long _sleepTimeDefault = (400 * 1000000);
    long _sleepTime = _sleepTimeDefault;
    final long _timeoutTimeDefault = (5L * 1000 * 1000000);
    final long _timeoutTimeDemo = (20L * 1000 * 1000000);
    long _timeoutTime = _timeoutTimeDefault;
    final long _msgStatTime = (10L * 1000 * 1000000);
    int _lastReceivedSeqNo = 0;
    int _lastSentSeqNo = 0;
    final int _maxPingTimes = 64;

    public class PingTime {

        public long sent;
        public long atServer;
        public long received;

        public PingTime(long s, long a, long r) {
            this.sent = s;
            this.atServer = a;
            this.received = r;
        }
    }
    Queue<PingTime> _pingTimeQueue = new LinkedList<PingTime>();

    public class TimeStats {

        public int count;
        public long sum;
        public long max;

        public TimeStats(int c, long s, long m) {
            this.count = c;
            this.sum = s;
            this.max = m;
        }
    }
    private Map<Integer, TimeStats> _callbackTimeMap = new HashMap<>();

    ReentrantLock _cfglock = new ReentrantLock();
    ReentrantLock _connectlock = new ReentrantLock();
    ReentrantLock _runlock = new ReentrantLock();
    ReentrantLock _sendlock = new ReentrantLock();    

    class MFException extends Exception {

        public MFException() {
        }

        public MFException(String message) {
            super(message);
        }

        public MFException(Throwable cause) {
            super(cause);
        }
    }

    /**
     * Constructs an MFClient instance without a backup host.
     *
     * @param username User name to use for connection
     * @param password Password to use for connection
     * @param hostname1 Primary hostname or ip address for connections
     * @param port1 Primary port number for connections
     */
    public MFClient(String username, String password, String hostname1, int port1) {
        init(username, password, hostname1, port1, null, -1);
    }

    /**
     * Constructs an MFClient instance with a backup host that is tried when
     * connecting to the primary host fails.
     *
     * @param username User name to use for connection
     * @param password Password to use for connection
     * @param hostname1 Primary hostname or ip address for connections
     * @param port1 Primary port number for connections
     * @param hostname2 Secondary hostname or ip address for connections
     * @param port2 Secondary port number for connections
     */
    public MFClient(String username, String password, String hostname1, int port1, String hostname2, int port2) {
        init(username, password, hostname1, port1, hostname2, port2);
    }

    private void init(String username, String password, String hostname1, int port1, String hostname2, int port2) {
        _username = username;
        _password = password;
        _hostname1 = hostname1;
        _port1 = port1;
        _hostname2 = hostname2;
        _port2 = port2;

        setUseHeartbeat(true);

        _outbuffer = new ProtoByteBuffer(_bufferSize, true);
        _inbuffer = new ProtoByteBuffer(_bufferSize, true);
        if (_log.getHandlers().length < 1) {
            _log.setUseParentHandlers(false);
            Formatter fmtr = new LogFormatter();
            Handler loghandler = new ConsoleHandler();
            loghandler.setFormatter(fmtr);
            loghandler.setLevel(Level.ALL);
            _log.addHandler(loghandler);
        }
    }

    /**
     * Turns useHeartbeat on or off.  Useful when debugging this API by
     * putting breakpoints in places that hang off the remote system.
     *
     * (Optional)
     */
    public void setUseHeartbeat(boolean use) {
        // Also allowed once connected (MFArgsUtil turns heartbeats off right after open()); the
        // dispatch loop reads the new values on its next pass.
        _useHeartbeat = use;

        if (_useHeartbeat) {
            _sleepTime = _sleepTimeDefault;
            _timeoutTime = _timeoutTimeDefault;
            if (_currentHostname != null && _currentHostname.toLowerCase().contains("demo")) {
                _timeoutTime = _timeoutTimeDemo;
            }
        } else {
            _sleepTime = 0;
            _timeoutTime = 0;
        }
    }

    /**
     * Turns on verbose message logging to help in debugging. The messages
     * are sent at the INFO level via java.util.logging.Logger.
     *
     * (Optional, developer-only)
     *
     * @param debug turns verbose message logging on or off
     */
    public void setDebug(boolean debug) {
        if (MFUtil.isDeveloper()) {
            _debugMessages = debug;
        }
    }

    /**
     * Turns on API-level debug metrics. When on, the API keeps track of how
     * long each message callback takes and sends periodic statistics messages
     * with this information to the server.
     *
     * @param flag True or false.
     */
    public void enableDebugMetrics(boolean flag) {
        _computeCallbackAvgTime = flag;
    }

    /**
     * When sticky subscriptions are on, if the API loses its connection with
     * the server then it will automatically restore the API instance's
     * subscriptions the next time this API instance reconnects.
     *
     * (Optional)
     *
     * @param sticky turns sticky subscriptions on or off.
     */
    public void setStickySubscriptions(boolean sticky) {
        this._stickySubscriptions = sticky;
    }
    
    /**
     * This variant of setStickySubscriptions allows turning clearing of sticky
     * subscriptions on stop off. This is useful if you are starting and
     * stopping the run loop to manage request queues.
     *
     * (Optional)
     *
     * @param sticky turns sticky subscriptions on or off.
     * @param clearSubscriptionsOnStop turns clearing of subscriptions on stop to true or false.
     */
    public void setStickySubscriptions(boolean sticky, boolean clearSubscriptionsOnStop) {
        this._stickySubscriptions = sticky;
        this._clearSubscriptionsOnStop = clearSubscriptionsOnStop;
    }

    /**
     * Whether the client is connected and logged in.
     * @return true when connected, false otherwise
     */
    public boolean isConnected() {
        synchronized (_connectlock) {
            return _connected;
        }
    }

    private void setConnected(boolean c) {
        synchronized (_connectlock) {
            _connected = c;
        }
    }

    /**
     * Log into the server as specified by the constructor. The username and
     * password specified in the constructor must be accepted by the server or
     * the connect attempt is rejected.
     *
     * If the connection fails and a second connection address is specified
     * through the constructor, then MFClient automatically attempts to
     * connect to the second connection.
     *
     * @return success or failure
     */
    public APIResult connect() {
        return connect(true);
    }

    private APIResult connect(boolean checkRunning) {
        if (checkRunning && isRunning()) {
            _log.info("Attempt to connect a running client.");
            return APIResult.IS_RUNNING;
        }
        if (isConnected()) {
            _log.info("Attempt to connect already connected client.");
            return APIResult.IS_CONNECTED;
        }

        // connect to the primary or the alternate host,
        // then dispatch until the connect response arrives
        APIResult r;

        r = connectMany();
        if (r != APIResult.OK) {
            return r;
        }

        synchronized (_runlock) {
            _exitStatus = APIResult.OK;
        }

        _receivedConnectResponse = false;

        dispatch(true);

        // Only the run loop's reconnect marks this thread, so that a join() from its onConnect
        // returns NOT_IMPLEMENTED; after a plain connect() the connecting thread may join.
        if (!checkRunning) {
            _dispatchThreadID = Thread.currentThread().getId();
        }
        _receivedConnectResponse = false;
        if (_exitStatus == APIResult.OK) {
            setConnected(true);
        } else {
            closeSockets();
        }
        return _exitStatus;
    }

    APIResult connectMany() {
        if (_debugMessages) {
            _log.info("Attempting to connect to "
                    + _hostname1 + ":" + Integer.toString(_port1));
        }

        APIResult r = connectOne(_hostname1, _port1);
        if (r == APIResult.OK) {
            return APIResult.OK;
        }
        else {
            if (_debugMessages) {
                _log.info("Failed to connect to "
                        + _hostname1 + ":" + Integer.toString(_port1));
            }
        }

        if (_hostname2 != null) {
            if (_debugMessages) {
                _log.info("Attempting to connect to "
                        + _hostname2 + ":" + Integer.toString(_port2));
            }

            r = connectOne(_hostname2, _port2);
            if (r == APIResult.OK) {
                return APIResult.OK;
            }
            else {
                if (_debugMessages) {
                    _log.info("Failed to connect to "
                            + _hostname2 + ":" + Integer.toString(_port2));
                }
            }
        }
        return r;
    }

    void clearBuffers() {
        _inbuffer.byteBuffer.clear();
        synchronized (_sendlock) {
            _outbuffer.byteBuffer.clear();
        }
    }

    APIResult connectOne(String host, int port) {
        if (_debugMessages) {
            _log.info("connect(" + host + ", " + Integer.toString(port) + ")");
        }
        _currentHostname = host;
        _currentPort = port;

        setUseHeartbeat(_useHeartbeat);
        synchronized (_runlock) {
            _stopRequested = false;
        }
        synchronized (_cfglock) {
            _feeds.clear();
            _sortedFeedIDs.clear();
            _feedIDMap.clear();
        }
        clearBuffers();

        _address = new InetSocketAddress(host, port);
        try {
            _channel = SocketChannel.open();
            _channel.socket().setTcpNoDelay(true);
            _channel.connect(_address);
            _selector = Selector.open();
            _channel.configureBlocking(false);
            _selKey = _channel.register(_selector, SelectionKey.OP_READ);
        } catch (Exception e) {
            _log.severe("Could not create channel and selector: " + e);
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
        if (sr != APIResult.OK) {
            closeSockets();
        }
        return sr;
    }

    /**
     * Resets the API state so you can connect again.
     * Call this method after you have stopped the dispatch loop. This method
     * has no effect if the dispatch loop is still running.
     *
     * @return IS_RUNNING if dispatch loop running, NOT_CONNECTED if not
     * connected, OK otherwise.
     */
    public APIResult close() {
        if (isRunning()) {
            return APIResult.IS_RUNNING;
        }
        if (!isConnected()) {
            return APIResult.NOT_CONNECTED;
        }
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

    void closeSockets() {

        if (_selector != null) {
            if (_selKey != null) {
                _selKey.cancel();
            }
            try {
                _selector.close();
            } catch (IOException ex) {
                _log.info("Could not close the _selector.");
            } finally {
                _selector = null;
                _selKey = null;
            }
        }

        if (_channel != null) {
            try {
                _channel.socket().close();
            } catch (IOException ex) {
                _log.severe("Could not close old _channel.");
            } finally {
                _channel = null;
            }
        }
    }

    /**
     * Is the client running.
     *
     * @return true when running, false otherwise.
     */
    public boolean isRunning() {
        synchronized (_runlock) {
            return (_handler != null);
        }
    }

    /**
     * Requests the dispatch loop stop.
     *
     * @return NOT_RUNNING if the dispatch loop is not running, OK otherwise
     */
    public APIResult stop() {
        synchronized (_runlock) {
            if (_handler == null) {
                return APIResult.NOT_RUNNING;
            }
            _stopRequested = true;
            notifySelector();
        }
        return APIResult.OK;
    }

    boolean isStopRequested() {
        synchronized (_runlock) {
            return _stopRequested;
        }
    }

    /**
     * Block the current thread until the dispatch loop exits.
     *
     * @return NOT_IMPLEMENTED if called from within dispatch thread, OK if sucessful.
     */
    public synchronized APIResult join() {
        if (Thread.currentThread().getId() == _dispatchThreadID) {
            return APIResult.NOT_IMPLEMENTED;
        }
        while (isRunning()) {
            try {
                this.wait();
            } catch (InterruptedException e) {
            }
        }
        return APIResult.OK;
    }

    /**
     * Start the dispatch loop obtaining events from the server and
     * calling callback functions on the given handler. See the MFHandler
     * documentation for important, mandatory information on writing callback
     * functions.
     *
     * The run loop sends heartbeat requests to keep the connection open and
     * handles all communication activity to and from the server.
     *
     * The run loop blocks the current thread until a call to stop or the
     * occurrence of an unrecoverable event. On connection errors it calls
     * onDisconnect, reconnects, calls onConnect and restores sticky
     * subscriptions.
     *
     * @param _handler callback handler
     * @return the exit status of the dispatch loop
     */
    public APIResult run(MFHandler _handler) {
        if (_handler == null) {
            return APIResult.INVALID_PARAMETER;
        }

        return run(_handler, true);
    }

    /**
     * Processes pending events once without looping, calling callback
     * methods on the given handler.
     *
     * For single-threaded (i.e., simple) clients.
     * (Optional, advanced)
     *
     */
    public APIResult processEvents(MFHandler _handler) {
        if (_handler == null) {
            return APIResult.INVALID_PARAMETER;
        }

        return run(_handler, false);
    }

    synchronized APIResult run(MFHandler _handler, boolean loop) {
        if (!isConnected()) {
            return APIResult.NOT_CONNECTED;
        }

        if (this._isAdmin != (_handler instanceof AdminClientHandler)) {
            return APIResult.ADMIN_HANDLER_FAULT;
        }

        synchronized (_runlock) {
            if (this._handler != null) {
                return APIResult.IS_RUNNING;
            }
            this._handler = _handler;
            _stopRequested = false;
        }

        try {
            if (loop) {
                this._handler.onStart(this);

                Map<FeedMarketID, SubscribeMessage> subMap;
                synchronized (_sendlock) {
                	subMap = new HashMap<FeedMarketID, SubscribeMessage>(this._stickySubscriptionsMap);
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
                // Exit errors
                if (_exitStatus == APIResult.OK
                        || _exitStatus == APIResult.BUFFER_FULL
                        || _exitStatus == APIResult.PROTOCOL_ERROR
                        || !loop) {
                    break;
                }

                // reconnect errors
                synchronized (_runlock) {
                    _stopRequested = false;
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ex) {
                }

                this._handler.onDisconnect(this);
                setConnected(false);
                closeSockets();
                if (this._clearSubscriptionsOnStop) {
                	synchronized (_sendlock) {
                		this._stickySubscriptionsMap.clear();
                	}
                }

                _exitStatus = connect(false);
                if (_exitStatus != APIResult.OK) {
                    break;
                }
                _logHeartbeatSeqMismatch = false;

                this._handler.onConnect(this);

                Map<FeedMarketID, SubscribeMessage> subMap;
                synchronized (_sendlock) {
                	subMap = new HashMap<FeedMarketID, SubscribeMessage>(this._stickySubscriptionsMap);
                }
                if (!subMap.isEmpty()) {
                    _log.info("Sticky resubscribe: " + subMap.size());
                }
                for (SubscribeMessage sub : subMap.values()) {
                    send(sub);
                }
            }
            if (loop) {
                this._handler.onStop(this);
            }
        } finally {
            synchronized (_runlock) {
                this._handler = null;
            }
            if (loop && this._clearSubscriptionsOnStop) {
            	synchronized (_sendlock) {
            		this._stickySubscriptionsMap.clear();
            	}
            }
            this.notifyAll();
        }

        return this._exitStatus;
    }

    private synchronized void dispatch(boolean loop) {

        _dispatchThreadID = Thread.currentThread().getId();

        long timeLastSentHeartbeat = 0;
        long timeLastSentMsgStats = 0;
        long timeLastReceivedData = MFUtil.now();

        try {
            for (;;) {
                SelectionKey wkey = null;
                boolean needsWrite;
                int outpos;

                synchronized (_sendlock) {
                	outpos = _outbuffer.position();
                    needsWrite = (outpos > 0);
                }
                if (needsWrite) {
                    try {
                        wkey = _channel.register(_selector, SelectionKey.OP_READ | SelectionKey.OP_WRITE);
                    } catch (ClosedChannelException e) {
                        throw new MFException(e);
                    }
                }
                boolean stopRequested = isStopRequested();

                if (_selector == null) {
                    if (_exitStatus == APIResult.OK) {
                        _exitStatus = APIResult.SOCKERR_CLOSED;
                    }
                    return;
                }

                boolean dataReady = false;
                try {
                    if (stopRequested || _receivedConnectResponse) {
                        dataReady = _selector.selectNow() > 0;
                    } else {
                        dataReady = _selector.select((_sleepTime / 1000000L)) > 0;
                    }
                } catch (IOException e) {
                    throw new MFException(e);
                } catch (ClosedSelectorException e) {
                    throw new MFException(e);
                }

                dataReady = !_selector.selectedKeys().isEmpty();

                long now = MFUtil.now();

                stopRequested = stopRequested || isStopRequested();

                // check stop condition
                if ((_receivedConnectResponse && !isConnected())
                        || (stopRequested && !dataReady)) {
                    return;
                }

                if (!dataReady && !loop) {
                    _log.info("Timeout.");
                    return;
                }

                boolean timedout = (!dataReady
                        && _timeoutTime > 0
                        && ((now - timeLastReceivedData) > _timeoutTime));

                /* Compute/send API stats to server */
                if (this._computeCallbackAvgTime && !stopRequested
                        && ((now - timeLastSentMsgStats) > _msgStatTime
                        || timedout)) {
                    String stats = "Client msg stats:";
                    for (Map.Entry<Integer, TimeStats> entry : _callbackTimeMap.entrySet()) {
                        stats = stats + entry.getKey().toString() + ":";
                        TimeStats s = entry.getValue();
                        stats = stats + Integer.toString(s.count) + ",";
                        stats = stats + Long.toString(s.sum / s.count) + ",";
                        stats = stats + Long.toString(s.max) + "|";
                    }
                    InsertLogMessage m = new InsertLogMessage();
                    m.description = stats;
                    m.level = LogLevel.LOGINFO;
                    send(m);

                    _callbackTimeMap.clear();
                    timeLastSentMsgStats = now;
                }

                // Heartbeat timeout: drop the connection
                if (timedout) {
                    _log.severe("Timeout on heartbeats, stopping dispatch.");
                    if (_exitStatus == APIResult.OK) {
                        _exitStatus = APIResult.TIMEOUT;
                    }
                    setConnected(false);
                    closeSockets();
                    return;
                }

                // Regular heart beat
                if (_useHeartbeat && !stopRequested
                        && (!dataReady || ((now - timeLastSentHeartbeat) > _sleepTime))) {
                    RuThereMessage msg = new RuThereMessage();
                    _lastSentSeqNo += 1;
                    if (_lastSentSeqNo == Integer.MAX_VALUE) {
                        _lastSentSeqNo = 0;
                    }
                    msg.dpdSeqNo = _lastSentSeqNo;
                    msg.timeApiClient = now;
                    send(msg);
                    timeLastSentHeartbeat = now;
                }

                if (!dataReady) {
                    continue;
                }

                boolean receivedData = false;
                // handle the selected keys
                Set readyKeys = _selector.selectedKeys();
                Iterator iterator = readyKeys.iterator();
                while (iterator.hasNext()) {
                    SelectionKey key = (SelectionKey) iterator.next();
                    iterator.remove();

                    if (key.isReadable()) {
                        // Read the stuff into the buffer
                        SocketChannel channel = (SocketChannel) key.channel();
                        int nbytes = 0;
                        try {
                            nbytes = channel.read(_inbuffer.byteBuffer);
                        } catch (IOException e) {
                            throw new MFException(e);
                        }

                        if (_inbuffer.limit() - _inbuffer.position() < 32000) {
                            _log.severe("In buffer getting near full:  position = "
                                    + _inbuffer.position() + "  limit = "
                                    + _inbuffer.limit());
                        }

                        if (nbytes == 0) {
                            if (_inbuffer.remaining() == 0) {
                                _log.info("Receive buffer full.");
                                if (_exitStatus == APIResult.OK) {
                                    _exitStatus = APIResult.BUFFER_FULL;
                                }
                                throw new MFException("Receive buffer full.");
                            }
                        } else if (nbytes == -1) {
                            if (_exitStatus == APIResult.OK) {
                                _exitStatus = APIResult.SOCKERR_READING;
                            }
                            _log.info("Connection closed (EOF).");
                            throw new MFException("Connection closed (EOF).");
                        } else {
                            _inbuffer.flip();
                            decodeMessages();
                            _inbuffer.compact();
                            receivedData = true;
                        }
                    } else if (key == wkey) {
                        synchronized (_sendlock) {
	                        flushOutBuffer();
	                        outpos = _outbuffer.position();
                        }
                    }
                }
                for (IMessage msg = _deferred.poll(); 
                		msg != null; 
                		msg = _deferred.poll()) {
                    protocolDispatchMessage(msg);
                }

                if (wkey != null && outpos == 0 && wkey.isValid()) {
                    wkey.interestOps(SelectionKey.OP_READ);
                }

                if (receivedData) {
                    timeLastReceivedData = MFUtil.now();
                }

                if (stopRequested) {
                    return;
                }
            }
        } catch (MFException e) {
            _log.severe("MFException in dispatch: " + e.getMessage());
            setConnected(false);
            closeSockets();
            if (_exitStatus == APIResult.OK) {
                _exitStatus = APIResult.SOCKERR_CLOSED;
            }
        } catch (RuntimeException e) {
            _log.severe("RuntimeException in dispatch: " + e.getMessage());
            if (_exitStatus == APIResult.OK) {
                _exitStatus = APIResult.EXCEPTION_THROWN;
            }
            throw e;
        } finally {
            _dispatchThreadID = -1;

            if (_debugMessages) {
                _log.info("Stopping dispatch. status:" + _exitStatus);
            }
        }
    }

    void notifySelector() {
        if (_selector != null) {
            _selector.wakeup();
        }
    }

    void callHandler(IMessage msg) {
        _deferred.add(msg);
        notifySelector();
    }

    void decodeMessages() {

        while (_inbuffer.readMessageHeader()) {
            IMessage msg = Protocol.create(_inbuffer.msgType, _inbuffer);
            if (msg != null) {
                // heartbeat traffic is only logged when _debugDPD is set
                if (_debugMessages && (_debugDPD
                        || (msg.getMsgType() != RuThereMessage.ID
                        && msg.getMsgType() != ImHereMessage.ID))) {
                    this._log.info(("recv: " + msg));
                }
                protocolDispatchMessage(msg);
            } else {
                _log.severe("Could not decode message! MsgLen="
                        + _inbuffer.msgLen + ", " + "MsgType="
                        + _inbuffer.msgType);
                _inbuffer.clear();

                // Reset
                if (_exitStatus == APIResult.OK) {
                    _exitStatus = APIResult.PROTOCOL_ERROR;
                }
                synchronized (_runlock) {
                    _stopRequested = true;
                }
                break; // stop decoding
            }
        }
    }

    protected APIResult send(IMessage msg) {
        int msgType = msg.getMsgType();

        if (isStopRequested() && msgType != ClientDisconnectMessage.ID) {
            return APIResult.IS_STOPPING;
        }
        if (!isConnected() 
        		&& msgType != VersionMessage.ID
                && msgType != ClientConnectMessage.ID
                && msgType != RuThereMessage.ID) {
            return APIResult.NOT_CONNECTED;
        }

        synchronized (_sendlock) {
	        if (_debugMessages && (_debugDPD
	                || (msg.getMsgType() != RuThereMessage.ID
	                && msg.getMsgType() != ImHereMessage.ID))) {
	            this._log.info("send: " + msg);
	        }

	        if (_outbuffer.remaining() < _bufferMargin) {
	            _log.severe("Buffer full; stopping.");
	            _outbuffer.clear();
	            if (_exitStatus == APIResult.OK) {
	                _exitStatus = APIResult.BUFFER_FULL;
	            }
                synchronized (_runlock) {
    	            _stopRequested = true;
    	        }
	            return _exitStatus;
	        }
	
	        APIResult status;
	        if (Protocol.serialize(msg, _outbuffer)) {
		        status = flushOutBuffer();
		        if (_outbuffer.position() > 0) {
		        	notifySelector();
		        }
	        }
	        else {
	        	status = APIResult.BUFFER_FULL;
	        }
	        return status;
        }
    }

    private APIResult flushOutBuffer() {
        _outbuffer.flip();
        try {
            _channel.write(_outbuffer.byteBuffer);
        } catch (IOException e) {
            _log.severe("Could not write to the socket.");
            _outbuffer.clear();
            if (_exitStatus == APIResult.OK) {
                _exitStatus = APIResult.SOCKERR_WRITING;
            }
            synchronized (_runlock) {
		        _stopRequested = true;
		    }
            return _exitStatus;
        }
        _outbuffer.compact();

        return APIResult.OK;
    }

    /**
     * Get the protocol signature of the compiled code.
     */
    public String getSignature() {
        return Protocol.getSignature();
    }

    /**
     * The last sequence ID received for this feed. Returns -2 if there has
     * not been a sequence number for this feed.
     * (Optional)
     *
     * @param feedID - the feed id to get the sequence id for.
     * @return The last sequence id received for this feed.
     */
    public int getSequenceID(int feedID) {
        Integer seqID = _feedSeqIDMap.get(new Integer(feedID));
        if (seqID == null) {
            return -2;  //No sequence number for this feed yet
        } 
        else {
            return seqID.intValue();
        }
    }

    /**
     * Methods to access and inspect configuration data incl. mappings between
     * feed-id, feed name, market-id, market name
     *
     * (Optional)
     *
     * @return an array of feed objects.
     */
    public APIFeed[] getFeeds() {
        APIFeed[] feeds;
        synchronized (_cfglock) {
            if (_feeds.isEmpty()) {
                _log.severe("Client is not ready for getting configuration.");
            }
            // clone to avoid sync problems
            feeds = _feeds.toArray(new APIFeed[_feeds.size()]);
        }
        return feeds;
    }

    /**
     * Returns a feed with the matching name.
     * (Optional)
     *
     * @param name - the name of the feed to get.
     * @return The named feed
     */
    public APIFeed getFeedByName(String name) {
        APIFeed feed;
        synchronized (_cfglock) {
            if (_feedNameMap.isEmpty()) {
                _log.severe("Client is not ready for getting configuration.");
            }
            feed = _feedNameMap.get(name);
        }
        return feed;
    }

    /**
     * Returns a feed with the matching id
     * (Optional)
     *
     * @param id - the id of the feed to get
     * @return The feed matching the id
     */
    public APIFeed getFeedByID(int id) {
        APIFeed feed;
        synchronized (_cfglock) {
            if (_feedIDMap.isEmpty()) {
                _log.severe("Client is not ready for getting configuration.");
            }
            feed = _feedIDMap.get(id);
        }
        return feed;
    }

    /**
     * Returns a market in the specified feed matching the name of the market.
     * (Optional)
     *
     * @param feed - the feed to get the market from.
     * @param name - the name of the market to find.
     * @return The market specified.
     */
    public APIMarket getMarketByName(APIFeed feed, String name) {

        if (feed != null) {
            synchronized (_cfglock) {
                for (APIMarket m : feed.marketList) {
                    if (m.name.equals(name)) {
                        return m;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns a market in the specified feed matching the id of the market
     *
     * @param feed - the feed to get the market from
     * @param marketID - the id of the market to find
     * @return The market specified, or null
     */
    public APIMarket getMarketByID(APIFeed feed, int marketID) {

        synchronized (_cfglock) {
            for (APIMarket m : feed.marketList) {
                if (m.marketID == marketID) {
                    return m;
                }
            }
        }
        return null;
    }

    /**
     * return the hostname you are currently connected to
     * or else the last hostname you were connected to
     * (Optional)
     */
    public String getHostname() {
        return _currentHostname;
    }

    /**
     * return the port you are currently connected to
     * or else the last port you were connected to
     * (Optional)
     */
    public int getPort() {
        return _currentPort;
    }

    /**
     * Stores the feed configuration received from the server.
     *
     * @param msg - message
     */
    @Override
    public void handle(ConfigMessage msg) {
        _log.fine("handle(ConfigMessage): \n");

        synchronized (_cfglock) {
            for (APIFeed feed : msg.feedsList) {

                int feedID = feed.feedID;
                if (!_feedIDMap.containsKey(feedID)) {
                    _feeds.add(feed);
                    _feedIDMap.put(feedID, feed);
                    _feedNameMap.put(feed.name, feed);
                    _sortedFeedIDs.add(feedID);
                } 
                else { // Add to the existing list
                    List<APIMarket> markets = new ArrayList<APIMarket>(Arrays.asList(_feedIDMap.get(feedID).marketList));

                    markets.addAll(Arrays.asList(feed.marketList));

                    _feedIDMap.get(feedID).marketList = markets.toArray(new APIMarket[markets.size()]);
                }
            }
            Collections.sort(_sortedFeedIDs);
        }
    }

    /**
     * Handles the server's response to the login request.
     *
     * @param msg - message
     */
    @Override
    public void handle(ConnectResponseMessage msg) {
        _log.fine("handle(ConnectResponseMessage): \n" + msg);
        if (msg.connectionResponse == ConnectionResponse.SUCCESS) {
            _isAdmin = msg.isAdmin;
            _sessionID = msg.sessionID;

            synchronized (_sendlock) {
                _orderIDs = new IdAllocator(_sessionID, Long.SIZE - NBITS_SESSION);
            }
        } else {
            switch (msg.connectionResponse) {
                case FAILED_INVALID_USER: {
                    _exitStatus = APIResult.INVALID_USER;
                }
                break;
                case FAILED_INVALID_PASSWORD: {
                    _exitStatus = APIResult.INVALID_PASSWORD;
                }
                break;
                case FAILED_USER_ALREADY_CONNECTED: {
                    _exitStatus = APIResult.USER_ALREADY_CONNECTED;
                }
                break;
                case FAILED_OTHER: {
                    _exitStatus = APIResult.COULD_NOT_LOGIN;
                }
                break;
                case FAILED_INCOMPATIBLE_PROTOCOL: {
                    _exitStatus = APIResult.INCOMPATIBLE_PROTOCOL;
                }
                break;
                case FAILED_USER_LOCKED: {
                    _exitStatus = APIResult.USER_LOCKED;
                }
                break;
                case FAILED_SYSTEM_LOCKED: {
                    _exitStatus = APIResult.SYSTEM_LOCKED;
                }
                break;
                case SUCCESS: {
                    _exitStatus = APIResult.OK;
                }
                break;
                default: {
                }
                break;
            }

            synchronized (_runlock) {
                _stopRequested = true;
            }
        }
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

    /**
     * Records the ping time of a heartbeat response and checks its sequence
     * number.
     *
     * @param msg
     */
    @Override
    public void handle(ImHereMessage msg) {
        // Limit buffer size to the max ping times
        if (_pingTimeQueue.size() >= _maxPingTimes) {
            _pingTimeQueue.remove();
        }

        _pingTimeQueue.add(new PingTime(
                msg.timeApiClient,
                msg.timeApiServer,
                MFUtil.now()));

        if (msg.dpdSeqNo != ++_lastReceivedSeqNo) {
            if (_logHeartbeatSeqMismatch) {
                _log.warning("Sequence number mismatch.  Expected("
                        + _lastReceivedSeqNo + ") - Received(" + msg.dpdSeqNo + ")");
            } else {
                _logHeartbeatSeqMismatch = true;
            }
            _lastReceivedSeqNo = msg.dpdSeqNo;
        }
    }

    /**
     * Forwards a heartbeat to the handler while running.
     *
     * @param msg
     */
    @Override
    public void handle(HeartbeatMessage msg) {
        if (!isRunning()) {
            return;
        }

        Heartbeat heartbeat = msg.contents;
        // Fill in active feed list if heartbeat list is not there
        if (heartbeat.activeFeeds.length == 0) {
            ArrayList<Integer> activeFeeds = new ArrayList<Integer>();
            int i = 0;
            int mask = 0x00000001;
            while (i < _sortedFeedIDs.size()) {
                if ((msg.feedSeqID & mask) != 0) {
                    activeFeeds.add(_sortedFeedIDs.get(i));
                }
                i++;
                mask = mask << 1;
            }
            heartbeat.activeFeeds = new int[activeFeeds.size()];
            for (int i1 = 0; i1 < activeFeeds.size(); i1++) {
                heartbeat.activeFeeds[i1] = activeFeeds.get(i1);
            }
        }

        this._handler.onHeartbeat(heartbeat, this);
    }

    /**
     * Returns the most recent ping times.
     * (Optional)
     * 
     * @return the queue of recent ping times
     */
    public Queue<PingTime> getLastPingTimes() {
        return _pingTimeQueue;
    }

    /**
     * Replays the sequence of messages between first and last sequence ids.
     *
     * @param feedID - the feed id to replay
     * @param fromSequenceID - the starting sequence id
     * @param toSequenceID - the ending sequence id
     * @return The result of the send operation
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
     * Subscribe for market data with a subscription ID.
     *
     * @param feedID - the feed identifier
     * @param marketID - the market identifier
     * @param clSubID - the client subscription identifier
     * @return The result of the operation
     */
    public APIResult subscribeMD(int feedID, int marketID, String clSubID) {
        return subscribe(APIType.MARKETDATA, feedID, marketID, clSubID);
    }
    
    /**
     * Subscribe for market data without a subscription ID.
     *
     * @param feedID - the feed identifier
     * @param marketID - the market identifier
     * @return The result of the operation
     */
    public APIResult subscribeMD(int feedID, int marketID) {
        return subscribe(APIType.MARKETDATA, feedID, marketID, "");
    }

    /**
     * Subscribes for order flow on a feed with a subscription ID.
     *
     * @param feedID - the feed identifier
     * @param clSubID - the client subscription identifier
     * @return The result of the operation
     */
    public APIResult subscribeOF(int feedID, String clSubID) {
        return subscribe(APIType.TRADING, feedID, 0, clSubID);
    }

    /**
     * Subscribes for order flow on a feed without a subscription ID.
     *
     * @param feedID - the feed identifier
     *
     * @return The result of the operation
     */
    public APIResult subscribeOF(int feedID) {
        return subscribe(APIType.TRADING, feedID, 0, "");
    }

    /**
     * Subscribes for all market data on all feeds. To unsubscribe use the
     * unsubscribeAll method or iterate all subscribed feeds and markets
     * calling unsubscribe on a feed and market basis.
     *
     * @return The result of the operation.
     */
    public APIResult subscribeAllMD() {
        for (APIFeed feed : getFeeds()) {
            if ((feed.flags & (1 << FeedFlag.MARKET_DATA.val)) != 0) {
                for (APIMarket market : feed.marketList) {
                    APIResult r = subscribeMD(market.feedID, market.marketID, "");
                    if (r != APIResult.OK) {
                        return r;
                    }
                }
            }
        }
        return APIResult.OK;
    }

    /**
     * Unsubscribe for market data with a subscription ID.
     *
     * @param feedID - the feed identifier
     * @param marketID - the market identifier
     * @param clSubID - the client subscription identifier
     * @return The result of the operation
     */
    public APIResult unsubscribeMD(int feedID, int marketID, String clSubID) {
        return unsubscribe(APIType.MARKETDATA, feedID, marketID, clSubID);
    }

    /**
     * Unsubscribe for market data for a particular market and feed.
     *
     * @param feedID - the feed identifier
     * @param marketID - the market identifier
     * @return The result of the operation
     */
    public APIResult unsubscribeMD(int feedID, int marketID) {
        return unsubscribe(APIType.MARKETDATA, feedID, marketID, "");
    }

    /**
     * Unsubscribe order flow for the given feed and subId.
     *
     * @param feedID - the feed identifier
     * @param clSubID - the client subscription identifier
     * @return The result of the operation
     */
    public APIResult unsubscribeOF(int feedID, String clSubID) {
        return unsubscribe(APIType.TRADING, feedID, 0, clSubID);
    }

    /**
     * Unsubscribe order flow for the given feed.
     *
     * @param feedID - the feed identifier
     * @return The result of the operation
     */
    public APIResult unsubscribeOF(int feedID) {
        return unsubscribe(APIType.TRADING, feedID, 0, "");
    }

    private APIResult subscribe(APIType apiType, int feedID, int marketID, String clSubID) {

        APIFeed feed = getFeedByID(feedID);
        if (feed == null) {
            return APIResult.INVALID_FEED;
        }

        if (apiType == APIType.MARKETDATA) {
            if (getMarketByID(feed, marketID) == null) {
                return APIResult.INVALID_MARKET;
            }

            if ((feed.flags & (1 << FeedFlag.MARKET_DATA.val)) == 0) {
                return APIResult.INVALID_MARKETDATA_FEED;
            }
        }

        if (apiType == APIType.TRADING) {
            if ((feed.flags & (1 << FeedFlag.TRADING.val)) == 0) {
                return APIResult.INVALID_TRADING_FEED;
            }
        }

        SubscribeMessage sub = new SubscribeMessage();
        sub.clSubID = clSubID;

        sub.sub = new Subscription();
        sub.sub.apiType = apiType;
        sub.sub.feedID = feedID;
        sub.sub.marketID = marketID;
        sub.sticky = this._stickySubscriptions;
        sub.sessionID = 0;
        sub.timestamp = 0;

        FeedMarketID fmID = new FeedMarketID();
        fmID.marketID = marketID;
        fmID.feedID = feedID;

        APIResult result = send(sub);
        if (result == APIResult.OK) {
        	synchronized (_sendlock) {
	            if (sub.sticky) {
	                _stickySubscriptionsMap.put(fmID, sub);
	            } 
	            else {
	                _stickySubscriptionsMap.remove(fmID);
	            }
        	}
        }
        return result;
    }

    private APIResult unsubscribe(APIType apiType, int feedID, int marketID, String clSubID) {

        APIFeed feed = getFeedByID(feedID);
        if (feed == null) {
            return APIResult.INVALID_FEED;
        }

        if (apiType == APIType.MARKETDATA) {
            if (getMarketByID(feed, marketID) == null) {
                return APIResult.INVALID_MARKET;
            }

            if ((feed.flags & (1 << FeedFlag.MARKET_DATA.val)) == 0) {
                return APIResult.INVALID_MARKETDATA_FEED;
            }
        }
        if (apiType == APIType.TRADING) {
            if ((feed.flags & (1 << FeedFlag.TRADING.val)) == 0) {
                return APIResult.INVALID_TRADING_FEED;
            }
        }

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
        result = APIResult.OK;
        if (result == APIResult.OK) {
        	synchronized (_sendlock) {
            _stickySubscriptionsMap.remove(fmID);
        	}
        }
        return result;
    }

    /**
     * Unsubscribe from all existing subscriptions.
     *
     * @return The result of the operation
     */
    public APIResult unsubscribeAll() {
        UnsubscribeAllMessage m = new UnsubscribeAllMessage();
        m.clSubID = "";
        m.sessionID = 0;
        m.timestamp = 0;
        APIResult result = send(m);
        result = APIResult.OK;
        if (result == APIResult.OK) {
        	synchronized (_sendlock) {
            this._stickySubscriptionsMap.clear();
        	}
        }
        return result;
    }

    /**
     * Forwards subscription events to the handler.
     *
     * @param msg
     */
    @Override
    public void handle(SubscriptionEventMessage msg) {
        this._handler.onSubscriptionEvent(msg.contents, this);
    }

    /**
     * Register a combination of markets as a batch. Returns batch identifier.
     *
     * @param feedID - the feed of the markets
     * @param marketIDs - the list of market ids
     * @return Pair containing result and batch id.
     */
    public Pair<APIResult, Integer> registerMarketComb(int feedID, int[] marketIDs) {
        
        if ((this._batchDefID + 1 < 0) || marketIDs.length == 0) {
            // error registering identifier.
            return new Pair<APIResult, Integer>(APIResult.INVALID_BATCHID, -1);
        }

        APIFeed feed = getFeedByID(feedID);
        int cnt = marketIDs.length;

        if (feed == null) {
            return new Pair<APIResult, Integer>(APIResult.INVALID_PARAMETER, -1);
        }

        for (APIMarket market : feed.marketList) {
            for (int id : marketIDs) {
                if (id == market.marketID) {
                    cnt--;
                }
            }
        }

        if (cnt > 0) {
            return new Pair<APIResult, Integer>(APIResult.INVALID_PARAMETER, -1);
        }

        this._batchDefID++;
        BatchRegisterMessage m = new BatchRegisterMessage();
        m.feedID = feedID;
        m.marketIDList = marketIDs;
        m.batchDefID = this._batchDefID;

        APIResult result = send(m);
        return new Pair<APIResult, Integer>(result, this._batchDefID);
    }
    
    /**
     * Unregister a combination of markets.
     *
     * @param batchDefID - the batch identifier
     * @return the result of the operation.
     */
    public APIResult unregisterMarketComb(int batchDefID) {
        BatchUnregisterMessage m = new BatchUnregisterMessage();
        m.batchDefID = batchDefID;
        return send(m);
    }

    /**
     * Updates to quote data. Sets timeApiClient and forwards to callback.
     *
     * @param msg
     */
    @Override
    public void handle(MktDataMessage msg) {
        msg.mvd.timeApiClient = MFUtil.now();
        this._handler.onMarketData(msg.mvd, this);
    }

    /**
     * Request a snapshot of market data for one market.
     *
     * @param feedID - the feed identifier
     * @param marketID -  the market identifier
     * @return The result of the operation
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
        if (this._handler != null) {
            for (int batchDefID : msg.batchesCompleted) {
                this._handler.onBatchComplete(batchDefID, this);
            }
        }
    }

    /**
     * Update the sequence ID for a feed.
     *
     * @param msg - the message containing the sequence id for a given feed.
     */
    @Override
    public void handle(LastSequenceIDMessage msg) {
        _feedSeqIDMap.put(new Integer(msg.feedID), new Integer(msg.sequenceID));
    }

    /**
     * Submit an order. You must assign an ID to the order, and the ID must be
     * unique to the session.
     *
     * @param clOrdID order ID
     * @param feedID feed ID
     * @param marketID market ID
     * @param side buy or sell side
     * @param amount order amount
     * @param price order price
     * @param ordType type (limit, market, etc)
     * @param tif time in force
     * @return result and the allocated order ID
     */
    public Pair<APIResult, Long> submitOrder(String clOrdID,
            int feedID,
            int marketID,
            Side side,
            MFFloat amount,
            MFFloat price,
            OrderType ordType,
            TimeInForce tif) {
        SubmitOrder so = new SubmitOrder();
        so.clOrdID = clOrdID;
        so.feedID = feedID;
        so.marketID = marketID;
        so.side = side;
        so.amount = (amount == null) ? MFFloat.NA : amount;
        so.price = (price == null) ? MFFloat.NA : price;
        so.stopPrice = MFFloat.NA;
        so.maxShow = MFFloat.NA;
        so.ordType = ordType;
        so.timeInForce = tif;

        return submitOrder(so, "", null);
    }

    /**
     * Submit an order. You must assign an ID to the order, and the ID must be
     * unique to the session.
     *
     * @param clOrdID order ID
     * @param feedID feed ID
     * @param marketID market ID
     * @param side buy or sell side
     * @param amount order amount
     * @param price order price
     * @param stopPrice order stopPrice
     * @param maxShowAmt order max show amount
     * @param ordType type (limit, market, etc)
     * @param tif time in force
     * @return result and the allocated order ID
     */
    public Pair<APIResult, Long> submitOrder(String clOrdID,
            int feedID,
            int marketID,
            Side side,
            MFFloat amount,
            MFFloat price,
            MFFloat stopPrice,
            MFFloat maxShowAmt,
            OrderType ordType,
            TimeInForce tif) {
        SubmitOrder so = new SubmitOrder();
        so.clOrdID = clOrdID;
        so.feedID = feedID;
        so.marketID = marketID;
        so.side = side;
        so.amount = (amount == null) ? MFFloat.NA : amount;
        so.price = (price == null) ? MFFloat.NA : price;
        so.stopPrice = (stopPrice == null) ? MFFloat.NA : stopPrice;
        so.maxShow = (maxShowAmt == null) ? MFFloat.NA : maxShowAmt;
        so.ordType = ordType;
        so.timeInForce = tif;

        return submitOrder(so, "", null);
    }

    /**
     * Submit an order. You must assign an ID to the order, and the ID must be
     * unique to the session.
     *
     * @param clOrdID order ID
     * @param feedID feed ID
     * @param marketID market ID
     * @param side buy or sell side
     * @param amount order amount
     * @param price order price
     * @param ordType type (limit, market, etc)
     * @param tif time in force
     * @param args extra order arguments
     * @return result and the allocated order ID
     */
    public Pair<APIResult, Long> submitOrder(String clOrdID,
            int feedID,
            int marketID,
            Side side,
            MFFloat amount,
            MFFloat price,
            OrderType ordType,
            TimeInForce tif,
            OrderArgs args) {

        SubmitOrder so = new SubmitOrder();
        so.clOrdID = clOrdID;
        so.feedID = feedID;
        so.marketID = marketID;
        so.side = side;
        so.amount = (amount == null) ? MFFloat.NA : amount;
        so.price = (price == null) ? MFFloat.NA : price;
        so.stopPrice = (args.stopPrice == null) ? MFFloat.NA : args.stopPrice;
        so.maxShow = (args.maxShowAmt == null) ? MFFloat.NA : args.maxShowAmt;
        so.ordType = ordType;
        so.timeInForce = tif;

        String modelID = (args.modelID == null) ? "" : args.modelID;

        return submitOrder(so, modelID, null);
    }

    /**
     * Submit an order. You must assign an ID to the order, and the ID must be
     * unique to the session.
     *
     * @param clOrdID order ID
     * @param feedID feed ID
     * @param marketID market ID
     * @param side buy or sell side
     * @param amount order amount
     * @param price order price
     * @param stopPrice stop order price
     * @param maxShowAmt order max show amount
     * @param ordType type (limit, market, etc)
     * @param tif time in force
     * @param modelName Name of the model managing this order. Can be empty.
     * @param parameters Extra parameters of custom order entry
     * @return result and the allocated order ID
     */
    public Pair<APIResult, Long> submitOrder(String clOrdID,
            int feedID,
            int marketID,
            Side side,
            MFFloat amount,
            MFFloat price,
            MFFloat stopPrice,
            MFFloat maxShowAmt,
            OrderType ordType,
            TimeInForce tif,
            String modelName,
            ArrayList<KeyValuePair> parameters) {
        SubmitOrder so = new SubmitOrder();
        so.clOrdID = clOrdID;
        so.feedID = feedID;
        so.marketID = marketID;
        so.side = side;
        so.amount = (amount == null) ? MFFloat.NA : amount;
        so.price = (price == null) ? MFFloat.NA : price;
        so.stopPrice = (stopPrice == null) ? MFFloat.NA : stopPrice;
        so.maxShow = (maxShowAmt == null) ? MFFloat.NA : maxShowAmt;
        so.ordType = ordType;
        so.timeInForce = tif;

        return submitOrder(so, modelName, parameters);
    }

    private Pair<APIResult, Long> submitOrder(SubmitOrder order,
            String modelID, 
            ArrayList<KeyValuePair> parameters) {

        Pair<APIResult, Long> result = new Pair<APIResult, Long>(APIResult.OK, 0L);
        long orderID = -1L;
        boolean releasedLock = false;
        APIResult status = APIResult.OK;
        RejectReason reason = RejectReason._INVALID;

        synchronized (this._sendlock) {
            if ((order.clOrdID == null) || order.clOrdID.isEmpty()) {
                status = APIResult.INVALID_CLIENT_ORDERID;
                reason = RejectReason.INVALID_CLORDID;
            } 
            else if (_clOrdIDs.containsKey(order.clOrdID)) {
                status = APIResult.DUPLICATE_CLIENT_ORDERID;
                reason = RejectReason.DUPLICATE_ORDER;
            }

            if (status != APIResult.OK) {
                // Create reject message to fill in other fields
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

                result.first = status;
                return result;
            }

            orderID = this._orderIDs.allocate();
            this._clOrdIDs.put(order.clOrdID, orderID);
        }

        SubmitOrderMessage m = new SubmitOrderMessage();
        m.contents = order;
        m.contents.orderID = orderID;
        m.contents.timeApiClient = MFUtil.now();
        m.modelID = modelID;
        m.userID = 0;
        if(parameters != null && parameters.size() > 0) {
            StringBuffer buf = new StringBuffer();
            boolean gotone = false;
            buf.append("{");
            for(KeyValuePair kv : parameters) {
                if(!gotone) {
                    gotone = true;
                }
                else {
                    buf.append(",");
                }
                buf.append("\"");
                buf.append(kv.key);
                buf.append("\":\"");
                buf.append(kv.value);
                buf.append("\"");
            }
            buf.append("}");
            m.quoteID = buf.toString();
        }
        

        status = send(m);
        if (status != APIResult.OK) {
            synchronized (this._sendlock) {
                this._clOrdIDs.remove(order.clOrdID);
                this._orderIDs.remove(orderID);
            }
            result.first = status;
            return result;
        }

        result.first = APIResult.OK;
        result.second = orderID;
        return result;
    }

    public Pair<APIResult, Long> modifyOrder(String clOrdID,
            String clNewID,
            MFFloat amount,
            MFFloat price) {

        ModifyOrder order = new ModifyOrder();
        order.clOrdID = clOrdID;
        order.clNewID = clNewID;
        order.amount = amount;
        order.price = price;
        order.feedID = -1;
        order.marketID = -1;
        order.side = Side.BID;
        order.ordType = OrderType.MARKET;
        order.timeInForce = TimeInForce.GTC;

        return modifyOrder(order);
    }

    private Pair<APIResult, Long> modifyOrder(ModifyOrder order) {
        Long orderID;

        boolean releasedLock = false;
        Pair<APIResult, Long> result = new Pair<APIResult, Long>(APIResult.OK, 0L);
        synchronized (this._sendlock) {
            orderID = this._clOrdIDs.get(order.clOrdID);
            if (orderID == null) {
                orderID = 0L;
            }
            if (order.clNewID != null && order.clNewID.length() > 0) {
                _clOrdIDs.put(order.clNewID, orderID);
            }
        }

        ModifyOrderMessage m = new ModifyOrderMessage();
        m.contents = order;
        m.contents.orderID = orderID;
        m.contents.timeApiClient = MFUtil.now();
        m.userID = 0;

        APIResult status = send(m);
        if (status != APIResult.OK) {
            result.first = status;
            return result;
        }
        result.first = APIResult.OK;
        result.second = orderID;
        return result;
    }

    /**
     * Cancel an order by permanent ID. You would get the ID from order
     * callbacks such as onOrderReceived. If you only have a client ID, see
     * the cancelOrder method that takes a client-order id.
     *
     * @param cxlID a client generated ID for the new cancel message
     * @param orderID order Id of the existing order to cancel (see the
     * onOrderReceived callback)
     *
     * @return the result of the send operation
     */
    public APIResult cancelOrder(String cxlID, long orderID) {
        return cancelOrder(cxlID, orderID, "");
    }

    /**
     * Cancel an order identified by a client ID. This works for orders that
     * have been submitted through this instance.
     *
     * @param cxlID a client generated ID for the new cancel message
     * @param clOrdID a client order identifier (ID)
     * @return the result of the send operation
     */
    public APIResult cancelOrder(String cxlID, String clOrdID) {
        Long orderID;

        synchronized (_sendlock) {
            orderID = _clOrdIDs.get(clOrdID);
            if (orderID == null) {
                orderID = 0L;
            }
        }
        return cancelOrder(cxlID, orderID, clOrdID);
    }

    /**
     * Cancel order by permanent id and client order id.
     *
     * @param cxlID a client generated ID for the new cancel message
     * @param orderID the id of the existing order that you are cancelling
     * @param clOrdID Your client order ID as a string
     * @return the result of the send operation
     */
    public APIResult cancelOrder(String cxlID, long orderID, String clOrdID) {
        CancelOrderMessage m = new CancelOrderMessage();
        m.contents = new CancelOrder();
        m.contents.orderID = orderID;
        m.contents.cxlID = cxlID;
        m.contents.feedID = 0;
        m.contents.marketID = 0;
        m.contents.clOrdID = clOrdID;
        m.contents.timeApiClient = MFUtil.now();
        m.contents.timeApiServer = 0;
        m.contents.timeHandler = 0;

        return send(m);
    }

    /**
     * Cancel all orders on a specific feed.
     *
     * @param feedID feed id
     * @param cxlID cancelation id
     * @return result of send operation
     *
     */
    public APIResult cancelAll(int feedID, String cxlID) {
        CancelAllOrderMessage m = new CancelAllOrderMessage();
        m.contents = new CancelAllOrder();
        m.contents.feedID = feedID;
        m.contents.cxlID = cxlID;
        m.userID = 0;
        m.contents.timeApiClient = MFUtil.now();
        return send(m);
    }

    /**
     * Cancel all orders on all feeds.
     *
     * @param cxlID cancelation id
     * @return result of the first failed send operation, or OK
     *
     */
    public APIResult cancelAll(String cxlID) {
        List<Integer> feeds;
        synchronized (_cfglock) {
            feeds = new ArrayList<Integer>(_sortedFeedIDs);
        }

        APIResult status = APIResult.OK;
        for (int feedID : feeds) {
            status = cancelAll(feedID, cxlID);
            if (status != APIResult.OK) return status;
        }
        return APIResult.OK;
    }

    @Override
    public void handle(RiskResponseMessage msg) {
        if (this._handler instanceof AdminClientHandler) {
            ((AdminClientHandler) this._handler).onRiskResponse(msg.contents, this);
        } else {
            this._log.severe("RiskResponseMessage not supported by MFClient.");
        }
    }

    @Override
    public void handle(LockResponseMessage msg) {
        if (this._handler instanceof AdminClientHandler) {
            ((AdminClientHandler) this._handler).onLockResponse(msg.contents, this);
        } else {
            this._log.severe("LockResponseMessage not supported by MFClient.");
        }
    }

    @Override
    public void handle(OrderReceivedMessage msg) {
        msg.contents.timeApiClient = MFUtil.now();
        updateLastSequenceID(msg.contents.feedID, msg.contents.sequenceID);
        this._handler.onOrderReceived(msg.contents, this);
    }

    @Override
    public void handle(OrderSubmittedMessage msg) {
        msg.contents.timeApiClient = MFUtil.now();
        updateLastSequenceID(msg.contents.feedID, msg.contents.sequenceID);
        this._handler.onOrderSubmitted(msg.contents, this);
    }

    @Override
    public void handle(OrderRejectedMessage msg) {

        if (msg.contents.orderID != -1) {
            synchronized (this._sendlock) {
	            this._orderIDs.remove(msg.contents.orderID);
	            this._clOrdIDs.remove(msg.contents.clOrdID);
            }
        }
        msg.contents.timeApiClient = MFUtil.now();
        updateLastSequenceID(msg.contents.feedID, msg.contents.sequenceID);

        this._handler.onOrderRejected(msg.contents, this);
    }

    @Override
    public void handle(OrderCanceledMessage msg) {

        synchronized (this._sendlock) {
	        this._orderIDs.remove(msg.contents.orderID);
	        this._clOrdIDs.remove(msg.contents.clOrdID);
        }
    
        msg.contents.timeApiClient = MFUtil.now();
        updateLastSequenceID(msg.contents.feedID, msg.contents.sequenceID);
    
        this._handler.onOrderCanceled(msg.contents, this);
    }

    @Override
    public void handle(OrderCancelRejectedMessage msg) {
        msg.contents.timeApiClient = MFUtil.now();
        updateLastSequenceID(msg.contents.feedID, msg.contents.sequenceID);

        this._handler.onOrderCancelRejected(msg.contents, this);
    }

    @Override
    public void handle(DropCopyMessage msg) {
        msg.contents.timeApiClient = MFUtil.now();
        updateLastSequenceID(msg.contents.feedID, msg.contents.sequenceID);

        this._handler.onDropCopy(msg.contents, this);
    }

    @Override
    public void handle(TradeCaptureMessage msg) {
        msg.contents.timeApiClient = MFUtil.now();
        updateLastSequenceID(msg.contents.feedID, msg.contents.sequenceID);

        this._handler.onTradeCapture(msg.contents, this);
    }

    @Override
    public void handle(OrderDoneMessage msg) {

        synchronized (this._sendlock) {
	        this._orderIDs.remove(msg.contents.orderID);
	        this._clOrdIDs.remove(msg.contents.clOrdID);
        }
        
        msg.contents.timeApiClient = MFUtil.now();
        updateLastSequenceID(msg.contents.feedID, msg.contents.sequenceID);

        this._handler.onOrderDone(msg.contents, this);
    }

    @Override
    public void handle(EventReportMessage msg) {
        _log.fine("handle(EventReportMessage): \n" + msg);
        this._handler.onEventReport(msg.contents, this);

    }

    @Override
    public void handle(ReplayDoneMessage msg) {
        _log.fine("handle(ReplayDoneMessage): \n" + msg);
        this._handler.onReplayDone(msg.contents, this);
    }

    @Override
    public void handle(DateRolloverMessage msg) {
        _log.fine("handle(DateRolloverMessage): \n" + msg);
        this._handler.onDateRollover(msg.contents, this);
    }

    /**
     * Logs a message locally and sends it with level INFO to the server.
     *
     * @param message message to log
     */
    public void log(String message) {
        log(message, LogLevel.LOGINFO);
    }

    /**
     * Logs a message locally and sends it to the server. Messages longer
     * than 16384 characters are truncated.
     *
     * @param message message to log
     * @param level logging level
     */
    public void log(String message, LogLevel level) {
        _log.info(message);
        if (message.length() > 16384) {
            message = message.substring(0, 16384);
        }
        InsertLogMessage m = new InsertLogMessage();
        m.description = message;
        m.level = level;
        send(m);
    }

    /**
     * Sends a special message to signal the server to engage in test behavior.
     * INVOKE_EVENT_REPORT is ignored and FORCE_LOCAL_DISCONNECT closes the
     * local sockets.
     * (Optional, developer-only)
     * @param test a test
     */
    public void test(APITest test) {
        if (test == APITest.INVOKE_EVENT_REPORT) {
            return;
        }

        if (test == APITest.FORCE_LOCAL_DISCONNECT) {
            closeSockets();
        } else {
            TestMessage m = new TestMessage();
            m.test = test;
            send(m);
        }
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
        _log.severe("Unexpected message: " + msg.getMsgType());
    }

    @Override
    public void handle(TradeLimitDataMessage msg) {
        _log.severe("Unexpected message: " + msg.getMsgType());
    }

    private void handleDisallowed(IMessage msg) {
        _log.severe("Unexpected message: " + msg);
    }

    /**
     * Same as the client constructor followed by the connect method.
     * (Optional)
     *
     * @param username - user name to use for connection
     * @param password - password to use for connection
     * @param hostname - hostname or ip address for connections
     * @param port - port number for connections
     */
    public static MFClient open(String username,
            String password,
            String hostname,
            int port) throws IOException {

        return open(username, password, hostname, port, null, 0);
    }

    /**
     * Same as the client constructor followed by the connect method.
     * (Optional)
     *
     * @param username - user name to use for connection
     * @param password - password to use for connection
     * @param hostname - hostname or ip address for connections
     * @param port - port number for connections
     * @param hostname2 - second hostname (optional)
     * @param port2 - second port number (optional)
     */
    public static MFClient open(String username,
            String password,
            String hostname,
            int port,
            String hostname2,
            int port2) throws IOException {

        MFClient client = new MFClient(username, password, hostname, port, hostname2, port2);

        APIResult r = client.connect();
        if (r != APIResult.OK) {
            throw new java.io.IOException("Could not connect: '" + r + "'");
        }

        return client;
    }

    /**
     * Update the last sequence ID received for the given feed.
     * @param feedID - the feed id to update
     * @param sequenceID - the sequence id to update
     */
    private void updateLastSequenceID(int feedID, int sequenceID) {

        // feedID -1 means the message is not tied to a feed
        if (feedID == -1) {
            return;
        }

        Integer lastID = _feedSeqIDMap.get(new Integer(feedID));
        if (lastID == null || sequenceID > lastID.intValue()) {
            _feedSeqIDMap.put(new Integer(feedID), new Integer(sequenceID));
        }
    }

    /**
     * Dispatches a protocol message to the handler.
     *
     * @param msg
     */
    private void protocolDispatchMessage(IMessage msg) {
        if (this._computeCallbackAvgTime) {
            long startTime = System.nanoTime();
            Protocol.dispatch(msg, this);
            long elapsedTime = System.nanoTime() - startTime;
            Integer msgType = new Integer(msg.getMsgType());
            TimeStats s = _callbackTimeMap.get(msgType);
            if (s != null) {
                s.count += 1;
                s.sum += elapsedTime;
                if (elapsedTime > s.max) {
                    s.max = elapsedTime;
                }
            } else {
                TimeStats news = new TimeStats(1, elapsedTime, elapsedTime);
                _callbackTimeMap.put(msgType, news);
            }
        } else {
            Protocol.dispatch(msg, this);
        }
    }
}
