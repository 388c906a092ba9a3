package com.pelsalix.api;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import com.pelsalix.zerogc.api.StubZeroGCOrders;

/**
 * Stand-in for the exchange's server, which is not part of this project. It listens on
 * 127.0.0.1 and speaks the framed PelsaLix protocol through the project's own message classes, so
 * that the client programs run here. Users, feeds, markets, the house quotes that seed each book
 * and the risk groups come from a data file (exchange-stub.txt); everything it sends is worked out
 * from what clients send and from its own books: login, heartbeats, market data and market
 * combinations, orders with a plain price-time match, order flow with sequence IDs and replay,
 * user and system locks, risk limits and usage.
 *
 * Start: java -cp "target/pelsalix-client-0.0.0.jar:target/lib/*" com.pelsalix.api.ExchangeStub [port [datafile]]
 */
public class ExchangeStub {

	/** The zero-GC client's protocol signature (its VersionMessage.protosig). */
	static final String ZERO_GC_SIGNATURE = com.pelsalix.zerogc.api.Protocol.getSignature().toString();

	static final String SYSTEM_UNLOCK = "SYSTEM_UNLOCK";

	/** A user of the data file. */
	static class User {
		int id;
		String name;
		String password;
		boolean admin;
		String[] groups;
		volatile boolean locked;
	}

	final Map<String, User> users = new LinkedHashMap<String, User>();
	final List<APIFeed> feeds = new ArrayList<APIFeed>();
	final Map<String, StubBook> books = new LinkedHashMap<String, StubBook>();
	final List<StubBook.Order> houseQuotes = new ArrayList<StubBook.Order>();
	final List<StubSession> sessions = new CopyOnWriteArrayList<StubSession>();
	/** Order flow sent to each user on each feed ("user/feed"), in sequence order (sequence ID = index + 1). */
	final Map<String, List<IMessage>> orderFlow = new HashMap<String, List<IMessage>>();
	final List<StubBook.Order> openOrders = new ArrayList<StubBook.Order>();
	/** Risk limits and usage per "group/feed/market". */
	final Map<String, TradeLimit> limits = new LinkedHashMap<String, TradeLimit>();
	final Map<String, TradeState> usages = new LinkedHashMap<String, TradeState>();
	volatile boolean systemLocked;
	volatile boolean quiet;

	private ServerSocket server;
	private int nextSessionID = 1;
	private long nextExID = 1;
	private long batchID;
	private long ticks;

	/** Reads the data file: see exchange-stub.txt for its lines. */
	public ExchangeStub(InputStream data) throws IOException {
		Map<Integer, List<APIMarket>> markets = new LinkedHashMap<Integer, List<APIMarket>>();
		BufferedReader in = new BufferedReader(new InputStreamReader(data, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			String[] f = line.trim().split("\\s+");
			switch (f[0]) {
				case "user": {
					User u = new User();
					u.id = users.size() + 1;
					u.name = f[1];
					u.password = f[2];
					u.admin = f[3].equals("admin");
					u.groups = Arrays.copyOfRange(f, 4, f.length);
					users.put(u.name, u);
					break;
				}
				case "feed": {
					long flags = 0;
					for (String flag : f[2].split(",")) {
						flags |= 1L << (flag.equals("md") ? FeedFlag.MARKET_DATA : FeedFlag.TRADING).val;
					}
					String name = line.trim().split("\\s+", 4)[3];
					feeds.add(new APIFeed(name, "PelsaLix", Integer.parseInt(f[1]), flags, null));
					markets.put(Integer.parseInt(f[1]), new ArrayList<APIMarket>());
					break;
				}
				case "market": {
					int feedID = Integer.parseInt(f[1]);
					int marketID = Integer.parseInt(f[2]);
					markets.get(feedID).add(new APIMarket(marketID, f[3], feedID, new MFFloat(f[4]), new MFFloat(f[5]),
							InstrumentType.SPOT, StandardTenor.NA));
					books.put(key(feedID, marketID), new StubBook(feedID, marketID));
					break;
				}
				case "quote": {
					StubBook.Order o = new StubBook.Order();
					o.feedID = Integer.parseInt(f[1]);
					o.marketID = Integer.parseInt(f[2]);
					o.side = f[3].equals("bid") ? Side.BID : Side.OFR;
					o.price = new MFFloat(f[4]).toLong();
					o.seedAmount = o.amount = new MFFloat(f[5]).toLong();
					o.exOrdID = "H" + houseQuotes.size();
					houseQuotes.add(o);
					books.get(key(o.feedID, o.marketID)).insert(o);
					break;
				}
				default:
					break;
			}
		}
		for (APIFeed feed : feeds) {
			feed.marketList = markets.get(feed.feedID).toArray(new APIMarket[0]);
		}
	}

	static String key(int feedID, int marketID) {
		return feedID + "/" + marketID;
	}

	/** Starts listening on 127.0.0.1 (port 0 picks a free one) and returns the port. */
	public int start(int port) throws IOException {
		server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		Thread acceptor = new Thread(() -> {
			try {
				while (true) {
					Socket s = server.accept();
					s.setTcpNoDelay(true);
					StubSession session = new StubSession(this, s);
					sessions.add(session);
					session.start();
				}
			} catch (IOException e) {
				// stopped
			}
		}, "stub-accept");
		acceptor.setDaemon(true);
		acceptor.start();
		Thread ticker = new Thread(() -> {
			try {
				while (!server.isClosed()) {
					Thread.sleep(1000);
					tick();
				}
			} catch (InterruptedException e) {
				// stopped
			}
		}, "stub-tick");
		ticker.setDaemon(true);
		ticker.start();
		return server.getLocalPort();
	}

	public void stop() throws IOException {
		server.close();
		for (StubSession s : sessions) {
			s.close();
		}
	}

	void log(String text) {
		if (!quiet) {
			System.out.println(text);
		}
	}

	public static void main(String[] args) throws IOException, InterruptedException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 10033;
		InputStream data = args.length > 1 ? new FileInputStream(args[1])
				: ExchangeStub.class.getResourceAsStream("/exchange-stub.txt");
		ExchangeStub stub = new ExchangeStub(data);
		port = stub.start(port);
		System.out.println("Stand-in exchange listening on 127.0.0.1:" + port + " with users "
				+ stub.users.keySet() + " and feeds " + stub.describeFeeds());
		Thread.currentThread().join();
	}

	private String describeFeeds() {
		StringBuilder sb = new StringBuilder();
		for (APIFeed f : feeds) {
			sb.append(sb.length() == 0 ? "" : ", ").append(f.name).append(" (").append(f.feedID).append(":");
			for (APIMarket m : f.marketList) {
				sb.append(' ').append(m.name).append('=').append(m.marketID);
			}
			sb.append(')');
		}
		return sb.toString();
	}

	APIFeed feed(int feedID) {
		for (APIFeed f : feeds) {
			if (f.feedID == feedID) {
				return f;
			}
		}
		return null;
	}

	boolean hasFlag(APIFeed feed, FeedFlag flag) {
		return feed != null && (feed.flags & (1L << flag.val)) != 0;
	}

	/** Decodes one frame with the classes of the client's own protocol. */
	IMessage decode(StubSession s, int msgType, ProtoByteBuffer buf) {
		if (s.zeroGC && msgType == SubmitOrderMessage.ID) {
			return StubZeroGCOrders.submitOrder(buf.byteBuffer.array(), buf.limit());
		}
		if (s.zeroGC && msgType == ModifyOrderMessage.ID) {
			ModifyOrderMessage m = new ModifyOrderMessage();
			m.contents = StubZeroGCOrders.modifyOrder(buf.byteBuffer.array(), buf.limit());
			return m;
		}
		return Protocol.create(msgType, buf);
	}

	// ---------------------------------------------------------------- requests

	synchronized void handle(StubSession s, IMessage msg) {
		long now = MFUtil.now();
		if (msg instanceof RuThereMessage) {
			RuThereMessage r = (RuThereMessage) msg;
			ImHereMessage m = new ImHereMessage();
			m.dpdSeqNo = r.dpdSeqNo;
			m.timeApiClient = r.timeApiClient;
			m.timeApiServer = now;
			s.send(m);
		} else if (msg instanceof VersionMessage) {
			s.zeroGC = ZERO_GC_SIGNATURE.equals(((VersionMessage) msg).protosig);
		} else if (msg instanceof ClientConnectMessage) {
			login(s, (ClientConnectMessage) msg);
		} else if (s.user == null) {
			log("request before login ignored: " + msg.getMsgType());
		} else if (msg instanceof ClientDisconnectMessage) {
			s.close();
		} else if (msg instanceof TestMessage) {
			if (((TestMessage) msg).test == APITest.FORCE_REMOTE_DISCONNECT) {
				s.close();
			}
		} else if (msg instanceof InsertLogMessage) {
			log("log from " + s.who() + ": " + ((InsertLogMessage) msg).description);
		} else if (msg instanceof SubscribeMessage) {
			subscribe(s, (SubscribeMessage) msg);
		} else if (msg instanceof UnsubscribeMessage) {
			UnsubscribeMessage u = (UnsubscribeMessage) msg;
			if (u.sub.apiType == APIType.TRADING) {
				s.ofFeeds.remove(u.sub.feedID);
			} else {
				s.mdSubs.remove(key(u.sub.feedID, u.sub.marketID));
			}
			s.send(subscriptionEvent(u.sub, u.clSubID, SubscriptionStatus.DISABLED, "unsubscribed", false));
		} else if (msg instanceof UnsubscribeAllMessage) {
			s.mdSubs.clear();
			s.ofFeeds.clear();
		} else if (msg instanceof RequestSnapshotMessage) {
			RequestSnapshotMessage r = (RequestSnapshotMessage) msg;
			for (int marketID : r.markets) {
				StubBook book = books.get(key(r.feedID, marketID));
				if (book != null) {
					sendMarketData(s, book, snapshot(book));
				}
			}
		} else if (msg instanceof BatchRegisterMessage) {
			BatchRegisterMessage b = (BatchRegisterMessage) msg;
			Set<String> keys = new HashSet<String>();
			for (int marketID : b.marketIDList) {
				keys.add(key(b.feedID, marketID));
			}
			s.batches.put(b.batchDefID, keys);
		} else if (msg instanceof BatchUnregisterMessage) {
			s.batches.remove(((BatchUnregisterMessage) msg).batchDefID);
		} else if (msg instanceof SubmitOrderMessage) {
			submit(s, (SubmitOrderMessage) msg);
		} else if (msg instanceof CancelOrderMessage) {
			CancelOrder c = ((CancelOrderMessage) msg).contents;
			cancel(s, c.orderID, c.clOrdID, c.cxlID);
		} else if (msg instanceof CancelAllOrderMessage) {
			CancelAllOrder c = ((CancelAllOrderMessage) msg).contents;
			for (StubBook.Order o : new ArrayList<StubBook.Order>(openOrders)) {
				if (o.user == s.user && o.feedID == c.feedID) {
					cancel(s, o.orderID, o.clOrdID, c.cxlID);
				}
			}
		} else if (msg instanceof ModifyOrderMessage) {
			ModifyOrder m = ((ModifyOrderMessage) msg).contents;
			modify(s, m.orderID, m.clOrdID, m.clNewID, m.amount.toLong(), m.price.toLong());
		} else if (msg instanceof ReplayMessage) {
			ReplayMessage r = (ReplayMessage) msg;
			List<IMessage> flow = flow(s.user, r.feedID);
			int last = r.last < 0 ? flow.size() : Math.min(r.last, flow.size());
			for (int seq = Math.max(r.first, 1); seq <= last; seq++) {
				s.send(flow.get(seq - 1));
			}
			ReplayDoneMessage done = new ReplayDoneMessage();
			done.contents = new ReplayDone();
			done.contents.feedID = r.feedID;
			done.contents.replayStatus = ReplayStatus.DONE;
			done.userID = s.user.id;
			s.send(done);
		} else if (msg instanceof LockUserMessage) {
			lock(s, ((LockUserMessage) msg).contents);
		} else if (msg instanceof TradeLimitDataMessage) {
			setRisk(s, ((TradeLimitDataMessage) msg).contents);
		} else {
			log("unexpected message " + msg.getMsgType() + " from " + s.who());
		}
	}

	synchronized void closed(StubSession s) {
		sessions.remove(s);
		log("closed " + s.who());
	}

	private void login(StubSession s, ClientConnectMessage c) {
		User u = users.get(c.user);
		ConnectResponseMessage r = new ConnectResponseMessage();
		r.text = "";
		if (u == null) {
			r.connectionResponse = ConnectionResponse.FAILED_INVALID_USER;
		} else if (!u.password.equals(c.password)) {
			r.connectionResponse = ConnectionResponse.FAILED_INVALID_PASSWORD;
		} else if (u.locked) {
			r.connectionResponse = ConnectionResponse.FAILED_USER_LOCKED;
		} else if (systemLocked && !u.admin) {
			r.connectionResponse = ConnectionResponse.FAILED_SYSTEM_LOCKED;
		} else {
			r.connectionResponse = ConnectionResponse.SUCCESS;
		}
		if (r.connectionResponse != ConnectionResponse.SUCCESS) {
			log("login of " + c.user + " refused: " + r.connectionResponse);
			s.send(r);
			return;
		}
		s.user = u;
		s.sessionID = nextSessionID++;
		for (APIFeed feed : feeds) {
			ConfigMessage config = new ConfigMessage();
			config.feedsList = new APIFeed[] { feed };
			s.send(config);
		}
		for (APIFeed feed : feeds) {
			if (hasFlag(feed, FeedFlag.TRADING)) {
				s.send(lastSequenceID(u, feed.feedID));
			}
		}
		if (u.admin && !s.zeroGC) {
			s.send(riskData());
		}
		r.sessionID = s.sessionID;
		r.isAdmin = u.admin;
		s.send(r);
		log("login of " + s.who() + (s.zeroGC ? " (zero-GC client)" : ""));
	}

	private LastSequenceIDMessage lastSequenceID(User u, int feedID) {
		LastSequenceIDMessage m = new LastSequenceIDMessage();
		m.feedSeqIDs = new UserSequenceID[0];
		m.feedID = m.origFeedID = feedID;
		m.sequenceID = flow(u, feedID).size();
		return m;
	}

	private SubscriptionEventMessage subscriptionEvent(Subscription sub, String clSubID, SubscriptionStatus status,
			String reason, boolean sticky) {
		SubscriptionEventMessage m = new SubscriptionEventMessage();
		m.contents = new SubscriptionEvent();
		m.contents.sub = sub;
		m.contents.clSubID = clSubID;
		m.contents.status = status;
		m.contents.reason = reason;
		m.contents.sticky = sticky;
		m.timestamp = MFUtil.now();
		return m;
	}

	private void subscribe(StubSession s, SubscribeMessage m) {
		Subscription sub = m.sub;
		APIFeed feed = feed(sub.feedID);
		if (sub.apiType == APIType.TRADING) {
			if (!hasFlag(feed, FeedFlag.TRADING)) {
				s.send(subscriptionEvent(sub, m.clSubID, SubscriptionStatus.ERROR, "unknown trading feed", m.sticky));
				return;
			}
			s.ofFeeds.add(sub.feedID);
			s.send(lastSequenceID(s.user, sub.feedID));
			s.send(subscriptionEvent(sub, m.clSubID, SubscriptionStatus.ENABLED, "", m.sticky));
			return;
		}
		StubBook book = books.get(key(sub.feedID, sub.marketID));
		if (!hasFlag(feed, FeedFlag.MARKET_DATA) || book == null) {
			s.send(subscriptionEvent(sub, m.clSubID, SubscriptionStatus.ERROR, "unknown market-data feed or market",
					m.sticky));
			return;
		}
		s.mdSubs.add(key(sub.feedID, sub.marketID));
		s.send(subscriptionEvent(sub, m.clSubID, SubscriptionStatus.ENABLED, "", m.sticky));
		sendMarketData(s, book, snapshot(book));
	}

	// ---------------------------------------------------------------- market data

	private static MDEntry entry(MDUpdateAction action, MDElement element, Side side, long price, long amount, long count) {
		MDEntry e = new MDEntry();
		e.price = new MFFloat(price);
		e.amount = new MFFloat(amount);
		e.minAmount = MFFloat.NA;
		e.updateAction = action;
		e.element = element;
		e.side = side;
		e.source = MDSource.MARKET_DATA.val;
		e.numberOfOrders = (short) count;
		e.components = "";
		return e;
	}

	private MarketView view(StubBook book, boolean isSnapshot, List<MDEntry> entries) {
		MarketView v = new MarketView();
		v.fmID = new FeedMarketID(book.marketID, book.feedID);
		v.timeExchange = v.timeArrival = v.timeHandler = v.timeEnhanced = v.timeApiServer = MFUtil.now();
		v.isSnapshot = isSnapshot;
		v.mdEntryList = entries.toArray(new MDEntry[0]);
		return v;
	}

	MarketView snapshot(StubBook book) {
		List<MDEntry> entries = new ArrayList<MDEntry>();
		for (Map.Entry<Long, long[]> l : book.levels(Side.BID).descendingMap().entrySet()) {
			entries.add(entry(MDUpdateAction.NEW, MDElement.LEVEL, Side.BID, l.getKey(), l.getValue()[0], l.getValue()[1]));
		}
		for (Map.Entry<Long, long[]> l : book.levels(Side.OFR).entrySet()) {
			entries.add(entry(MDUpdateAction.NEW, MDElement.LEVEL, Side.OFR, l.getKey(), l.getValue()[0], l.getValue()[1]));
		}
		return view(book, true, entries);
	}

	/** The levels of both sides, to compare after a change of the book. */
	private static List<TreeMap<Long, long[]>> levels(StubBook book) {
		return Arrays.asList(book.levels(Side.BID), book.levels(Side.OFR));
	}

	/** Sends the change of a book since `before` (and the trades) to its subscribers. */
	private void publish(StubBook book, List<TreeMap<Long, long[]>> before, List<MDEntry> trades) {
		List<MDEntry> entries = new ArrayList<MDEntry>();
		List<TreeMap<Long, long[]>> after = levels(book);
		Side[] sides = { Side.BID, Side.OFR };
		for (int i = 0; i < 2; i++) {
			for (Map.Entry<Long, long[]> l : after.get(i).entrySet()) {
				long[] old = before.get(i).get(l.getKey());
				if (old == null) {
					entries.add(entry(MDUpdateAction.NEW, MDElement.LEVEL, sides[i], l.getKey(), l.getValue()[0], l.getValue()[1]));
				} else if (old[0] != l.getValue()[0] || old[1] != l.getValue()[1]) {
					entries.add(entry(MDUpdateAction.CHANGE, MDElement.LEVEL, sides[i], l.getKey(), l.getValue()[0], l.getValue()[1]));
				}
			}
			for (Map.Entry<Long, long[]> l : before.get(i).entrySet()) {
				if (!after.get(i).containsKey(l.getKey())) {
					entries.add(entry(MDUpdateAction.DELETE, MDElement.LEVEL, sides[i], l.getKey(), 0, 0));
				}
			}
		}
		entries.addAll(trades);
		if (entries.isEmpty()) {
			return;
		}
		MarketView update = view(book, false, entries);
		String key = key(book.feedID, book.marketID);
		for (StubSession s : sessions) {
			if (s.mdSubs.contains(key)) {
				sendMarketData(s, book, update);
			}
		}
		for (StubSession s : sessions) {
			List<Integer> done = new ArrayList<Integer>();
			for (Map.Entry<Integer, Set<String>> b : s.batches.entrySet()) {
				if (b.getValue().contains(key)) {
					done.add(b.getKey());
				}
			}
			if (!done.isEmpty()) {
				BatchesCompletedMessage m = new BatchesCompletedMessage();
				m.batchesCompleted = done.stream().mapToInt(Integer::intValue).toArray();
				s.send(m);
			}
		}
	}

	private void sendMarketData(StubSession s, StubBook book, MarketView view) {
		MktDataMessage m = new MktDataMessage();
		m.mvd = view;
		m.fmIDsInBatch = new FeedMarketID[] { view.fmID };
		m.batchID = ++batchID;
		s.send(m);
	}

	/**
	 * Once a second: a heartbeat to every logged-in session, and the house requotes. Its quotes
	 * that trades took are put back at their seeded amount, and its best bid and best offer of each
	 * market alternate between the seeded amount and twice it, so that the books move.
	 */
	synchronized void tick() {
		ticks++;
		HeartbeatMessage hb = new HeartbeatMessage();
		hb.contents = new Heartbeat();
		hb.contents.timeApiServer = MFUtil.now();
		// the compact form: no list, and bit i of feedSeqID set for the i-th smallest feed ID (all are active)
		hb.contents.activeFeeds = new int[0];
		hb.feedSeqID = (int) ((1L << Math.min(feeds.size(), 32)) - 1);
		for (StubSession s : sessions) {
			if (s.user != null) {
				s.send(hb);
			}
		}
		for (StubBook book : books.values()) {
			List<TreeMap<Long, long[]>> before = levels(book);
			for (StubBook.Order q : houseQuotes) {
				if (q.feedID == book.feedID && q.marketID == book.marketID && q.amount < q.seedAmount) {
					book.remove(q);
					q.amount = q.seedAmount;
					book.insert(q);
				}
			}
			for (Side side : new Side[] { Side.BID, Side.OFR }) {
				List<StubBook.Order> list = book.side(side);
				if (!list.isEmpty() && list.get(0).user == null) {
					StubBook.Order best = list.get(0);
					best.amount = best.seedAmount * (1 + ticks % 2);
				}
			}
			publish(book, before, new ArrayList<MDEntry>());
		}
	}

	// ---------------------------------------------------------------- orders

	List<IMessage> flow(User u, int feedID) {
		return orderFlow.computeIfAbsent(u.name + "/" + feedID, k -> new ArrayList<IMessage>());
	}

	private int nextSeq(User u, int feedID) {
		return flow(u, feedID).size() + 1;
	}

	/** Stores an order-flow message under its sequence ID and sends it to the user's sessions that follow the feed. */
	private void orderFlow(User u, int feedID, StubSession origin, IMessage msg) {
		flow(u, feedID).add(msg);
		for (StubSession s : sessions) {
			if (s.user == u && (s == origin || s.ofFeeds.contains(feedID))) {
				s.send(msg);
			}
		}
	}

	private void submit(StubSession s, SubmitOrderMessage m) {
		SubmitOrder so = m.contents;
		StubBook.Order o = new StubBook.Order();
		o.user = s.user;
		o.origin = s;
		o.orderID = so.orderID;
		o.clOrdID = so.clOrdID;
		o.modelID = m.modelID == null ? "" : m.modelID;
		o.feedID = so.feedID;
		o.marketID = so.marketID;
		o.side = so.side;
		o.price = so.price.toLong();
		o.amount = so.amount.toLong();
		o.ordType = so.ordType;
		o.tif = so.timeInForce;
		o.exOrdID = "X" + nextExID++;
		submit(s, o, so.amount, so.price);
	}

	void submit(StubSession s, StubBook.Order o, MFFloat amount, MFFloat price) {
		User u = s.user;
		OrderReceivedMessage rm = new OrderReceivedMessage();
		rm.userID = u.id;
		rm.contents = new OrderReceived();
		rm.contents.sequenceID = nextSeq(u, o.feedID);
		rm.contents.orderID = o.orderID;
		rm.contents.clOrdID = o.clOrdID;
		rm.contents.modelID = o.modelID;
		rm.contents.timeApiServer = MFUtil.now();
		rm.contents.feedID = o.feedID;
		rm.contents.marketID = o.marketID;
		rm.contents.side = o.side;
		rm.contents.amount = amount;
		rm.contents.price = price;
		rm.contents.ordType = o.ordType;
		rm.contents.timeInForce = o.tif;
		orderFlow(u, o.feedID, s, rm);

		StubBook book = books.get(key(o.feedID, o.marketID));
		RejectReason reason = null;
		if (!hasFlag(feed(o.feedID), FeedFlag.TRADING)) {
			reason = RejectReason.INVALID_FEED;
		} else if (book == null) {
			reason = RejectReason.INVALID_MARKET;
		} else if (!MFFloat.isValid(amount) || o.amount <= 0) {
			reason = RejectReason.INCORRECT_QUANTITY;
		} else if (o.ordType != OrderType.MARKET && (!MFFloat.isValid(price) || o.price <= 0)) {
			reason = RejectReason.INCORRECT_PRICE;
		} else if (o.side != Side.BID && o.side != Side.OFR) {
			reason = RejectReason.INVALID_ORDER;
		} else if (find(u, 0, o.clOrdID) != null) {
			reason = RejectReason.DUPLICATE_ORDER;
		}
		if (reason != null) {
			OrderRejectedMessage rej = new OrderRejectedMessage();
			rej.contents = new OrderRejected();
			rej.contents.sequenceID = nextSeq(u, o.feedID);
			rej.contents.orderID = o.orderID;
			rej.contents.clOrdID = o.clOrdID;
			rej.contents.modelID = o.modelID;
			rej.contents.timeApiServer = MFUtil.now();
			rej.contents.feedID = o.feedID;
			rej.contents.marketID = o.marketID;
			rej.contents.reason = reason;
			orderFlow(u, o.feedID, s, rej);
			return;
		}
		submitted(o);
		execute(book, o);
	}

	private void submitted(StubBook.Order o) {
		OrderSubmittedMessage sm = new OrderSubmittedMessage();
		sm.userID = o.user.id;
		sm.contents = new OrderSubmitted();
		sm.contents.sequenceID = nextSeq(o.user, o.feedID);
		sm.contents.orderID = o.orderID;
		sm.contents.clOrdID = o.clOrdID;
		sm.contents.exOrdID = o.exOrdID;
		sm.contents.modelID = o.modelID;
		sm.contents.amount = new MFFloat(o.amount);
		sm.contents.ordStatus = OrderStatus.ACCEPTED;
		sm.contents.timeExchange = sm.contents.timeApiServer = MFUtil.now();
		sm.contents.feedID = o.feedID;
		sm.contents.marketID = o.marketID;
		orderFlow(o.user, o.feedID, o.origin, sm);
	}

	/** Matches an accepted order, rests what is left (or cancels it for IOC, FOK and MARKET) and publishes the book. */
	private void execute(StubBook book, StubBook.Order o) {
		List<TreeMap<Long, long[]>> before = levels(book);
		List<MDEntry> trades = new ArrayList<MDEntry>();
		if (o.tif == TimeInForce.FOK && book.available(o) < o.amount) {
			canceled(o, "", CancelReason.BY_EXCHANGE);
			return;
		}
		for (StubBook.Fill f : book.match(o)) {
			String tradeID = "T" + nextExID++;
			tradeCapture(o, f.amount, f.price, true, tradeID, f.maker);
			tradeCapture(f.maker, f.amount, f.price, false, tradeID, o);
			if (f.maker.amount == 0) {
				done(f.maker);
			}
			trades.add(entry(MDUpdateAction.NEW, MDElement.LAST_TRADE, o.side, f.price, f.amount, 1));
		}
		if (o.amount == 0) {
			done(o);
		} else if (o.tif == TimeInForce.IOC || o.tif == TimeInForce.FOK || o.ordType == OrderType.MARKET) {
			canceled(o, "", CancelReason.BY_EXCHANGE);
		} else {
			book.insert(o);
			openOrders.add(o);
		}
		publish(book, before, trades);
	}

	private void tradeCapture(StubBook.Order o, long amount, long price, boolean taker, String tradeID, StubBook.Order other) {
		if (o.user == null) {
			return;
		}
		TradeCaptureMessage m = new TradeCaptureMessage();
		m.userID = o.user.id;
		m.origPrice = new MFFloat(o.price);
		TradeCapture t = m.contents = new TradeCapture();
		t.sequenceID = nextSeq(o.user, o.feedID);
		t.orderID = o.orderID;
		t.clOrdID = o.clOrdID;
		t.exOrdID = o.exOrdID;
		t.exPendingID = "";
		t.exTradeID = tradeID;
		t.modelID = o.modelID;
		t.timeExchange = t.timeApiServer = t.tradeDate = t.settlDate = MFUtil.now();
		t.feedID = t.origFeedID = o.feedID;
		t.marketID = o.marketID;
		t.side = o.side;
		t.amount = new MFFloat(amount);
		t.price = new MFFloat(price);
		t.isTaker = taker;
		t.matchStatus = MatchStatus.PENDING;
		t.counterPartyID = other.user == null ? "HOUSE" : other.user.name;
		orderFlow(o.user, o.feedID, o.origin, m);
	}

	private void done(StubBook.Order o) {
		openOrders.remove(o);
		if (o.user == null) {
			return;
		}
		OrderDoneMessage m = new OrderDoneMessage();
		m.userID = o.user.id;
		m.contents = new OrderDone();
		m.contents.sequenceID = nextSeq(o.user, o.feedID);
		m.contents.orderID = o.orderID;
		m.contents.clOrdID = o.clOrdID;
		m.contents.exOrdID = o.exOrdID;
		m.contents.modelID = o.modelID;
		m.contents.timeExchange = m.contents.timeApiServer = MFUtil.now();
		m.contents.feedID = o.feedID;
		m.contents.marketID = o.marketID;
		orderFlow(o.user, o.feedID, o.origin, m);
	}

	private void canceled(StubBook.Order o, String cxlID, CancelReason reason) {
		openOrders.remove(o);
		OrderCanceledMessage m = new OrderCanceledMessage();
		m.userID = o.user.id;
		OrderCanceled c = m.contents = new OrderCanceled();
		c.sequenceID = nextSeq(o.user, o.feedID);
		c.orderID = o.orderID;
		c.clOrdID = o.clOrdID;
		c.exOrdID = o.exOrdID;
		c.cxlID = cxlID;
		c.modelID = o.modelID;
		c.timeExchange = c.timeApiServer = MFUtil.now();
		c.feedID = o.feedID;
		c.marketID = o.marketID;
		c.side = o.side;
		c.amount = new MFFloat(o.amount);
		c.price = new MFFloat(o.price);
		c.reason = reason;
		orderFlow(o.user, o.feedID, o.origin, m);
	}

	/** The user's open order with that order ID, or (for ID 0) with that clOrdID. */
	private StubBook.Order find(User u, long orderID, String clOrdID) {
		for (StubBook.Order o : openOrders) {
			if (o.user == u && (orderID != 0 ? o.orderID == orderID : o.clOrdID.equals(clOrdID))) {
				return o;
			}
		}
		return null;
	}

	private void cancelRejected(StubSession s, long orderID, String clOrdID, String cxlID) {
		OrderCancelRejectedMessage m = new OrderCancelRejectedMessage();
		m.userID = s.user.id;
		OrderCancelRejected r = m.contents = new OrderCancelRejected();
		r.sequenceID = -1;
		r.orderID = orderID;
		r.clOrdID = clOrdID;
		r.exOrdID = "";
		r.cxlID = cxlID;
		r.modelID = "";
		r.timeExchange = r.timeApiServer = MFUtil.now();
		r.feedID = -1;
		r.marketID = -1;
		r.reason = CancelRejectReason.UNKNOWN_ORDER;
		s.send(m);
	}

	private void cancel(StubSession s, long orderID, String clOrdID, String cxlID) {
		StubBook.Order o = find(s.user, orderID, clOrdID);
		if (o == null) {
			cancelRejected(s, orderID, clOrdID, cxlID);
			return;
		}
		StubBook book = books.get(key(o.feedID, o.marketID));
		List<TreeMap<Long, long[]>> before = levels(book);
		book.remove(o);
		o.origin = s;
		canceled(o, cxlID, CancelReason.CANCEL_REQUESTED);
		publish(book, before, new ArrayList<MDEntry>());
	}

	void modify(StubSession s, long orderID, String clOrdID, String clNewID, long amount, long price) {
		StubBook.Order o = find(s.user, orderID, clOrdID);
		if (o == null || amount <= 0 || price <= 0) {
			cancelRejected(s, orderID, clOrdID, clNewID);
			return;
		}
		StubBook book = books.get(key(o.feedID, o.marketID));
		book.remove(o);
		openOrders.remove(o);
		o.clOrdID = clNewID;
		o.amount = amount;
		o.price = price;
		o.origin = s;
		submitted(o);
		execute(book, o);
	}

	// ---------------------------------------------------------------- admin

	private void lock(StubSession s, LockUser l) {
		LockResponseMessage m = new LockResponseMessage();
		m.contents = new LockResponse();
		m.contents.clRequestID = l.clRequestID;
		m.contents.status = LockStatus.SUCCESS;
		m.contents.reason = "";
		User u = users.get(l.username);
		if (!s.user.admin) {
			m.contents.status = LockStatus.ERROR;
			m.contents.reason = "not an admin";
		} else if (SYSTEM_UNLOCK.equals(l.clRequestID)) {
			systemLocked = l.locked;
		} else if (u == null) {
			m.contents.status = LockStatus.ERROR;
			m.contents.reason = "unknown user " + l.username;
		} else {
			u.locked = l.locked;
		}
		log("lock " + l.username + " " + l.locked + " by " + s.who() + ": " + m.contents.status);
		s.send(m);
	}

	/** Why a risk entry's feed and market are not known, or null. feedID -1 or 0 and marketID -1 mean any. */
	private String unknown(int feedID, int marketID) {
		if (feedID == -1 || feedID == 0) {
			return marketID == -1 ? null : "a market needs a feed";
		}
		if (feed(feedID) == null) {
			return "unknown feed " + feedID;
		}
		return marketID == -1 || books.containsKey(key(feedID, marketID)) ? null : "unknown market " + marketID;
	}

	private static MFDecimal add(MFDecimal a, MFDecimal b) {
		if (!MFDecimal.isValid(a) || !MFDecimal.isValid(b)) {
			return MFDecimal.isValid(b) ? b : a;
		}
		return MFDecimal.valueOf(new java.math.BigDecimal(a.toString()).add(new java.math.BigDecimal(b.toString())));
	}

	private void setRisk(StubSession s, TradeLimitData d) {
		RiskResponseMessage m = new RiskResponseMessage();
		m.contents = new RiskResponse();
		m.contents.clRequestID = d.clDataID;
		boolean delta = d.clDataID != null && d.clDataID.endsWith("|D");
		List<RiskLimitStatus> ls = new ArrayList<RiskLimitStatus>();
		List<RiskUsageStatus> us = new ArrayList<RiskUsageStatus>();
		for (TradeLimit l : d.groupLimits == null ? new TradeLimit[0] : d.groupLimits) {
			String why = s.user.admin ? unknown(l.feedID, l.marketID) : "not an admin";
			if (why == null) {
				limits.put(l.groupName + "/" + key(l.feedID, l.marketID), l);
			}
			RiskLimitStatus st = new RiskLimitStatus();
			st.group = l.groupName;
			st.feedID = l.feedID;
			st.marketID = l.marketID;
			st.status = why == null ? RiskStatus.SUCCESS : RiskStatus.ERROR;
			st.reason = why == null ? "" : why;
			ls.add(st);
		}
		for (TradeState t : d.groupStates == null ? new TradeState[0] : d.groupStates) {
			String why = s.user.admin ? unknown(t.feedID, t.marketID) : "not an admin";
			String k = t.groupName + "/" + key(t.feedID, t.marketID);
			TradeState old = usages.get(k);
			if (why == null && delta && old != null) {
				old.boughtBase = add(old.boughtBase, t.boughtBase);
				old.soldBase = add(old.soldBase, t.soldBase);
				old.boughtCounter = add(old.boughtCounter, t.boughtCounter);
				old.soldCounter = add(old.soldCounter, t.soldCounter);
				old.syncTime = t.syncTime;
			} else if (why == null) {
				usages.put(k, t);
			}
			RiskUsageStatus st = new RiskUsageStatus();
			st.user = t.groupName;
			st.settlDate = t.settlTime;
			st.feedID = t.feedID;
			st.marketID = t.marketID;
			st.status = why == null ? RiskStatus.SUCCESS : RiskStatus.ERROR;
			st.reason = why == null ? "" : why;
			us.add(st);
		}
		m.contents.limitStatus = ls.toArray(new RiskLimitStatus[0]);
		m.contents.usageStatus = us.toArray(new RiskUsageStatus[0]);
		s.send(m);
		TradeLimitDataMessage data = riskData();
		for (StubSession a : sessions) {
			if (a.user != null && a.user.admin && !a.zeroGC) {
				a.send(data);
			}
		}
	}

	/** All risk limits, usage and the user-group hierarchy, as sent to the api client's admin sessions (the zero-GC client reads none). */
	TradeLimitDataMessage riskData() {
		List<TradeHierarchy> hierarchy = new ArrayList<TradeHierarchy>();
		List<IDNamePair> userIDs = new ArrayList<IDNamePair>();
		Map<String, Integer> groupIDs = new LinkedHashMap<String, Integer>();
		for (User u : users.values()) {
			hierarchy.add(new TradeHierarchy(u.name, u.groups));
			userIDs.add(new IDNamePair(u.id, u.name));
			for (String g : u.groups) {
				groupIDs.putIfAbsent(g, groupIDs.size() + 1);
			}
		}
		List<IDNamePair> groups = new ArrayList<IDNamePair>();
		groupIDs.forEach((name, id) -> groups.add(new IDNamePair(id, name)));
		TradeLimitDataMessage m = new TradeLimitDataMessage();
		m.contents = new TradeLimitData("", limits.values().toArray(new TradeLimit[0]),
				usages.values().toArray(new TradeState[0]), hierarchy.toArray(new TradeHierarchy[0]), new MarketRate[0],
				0, true);
		m.groupIDNamePairs = groups.toArray(new IDNamePair[0]);
		m.userIDNamePairs = userIDs.toArray(new IDNamePair[0]);
		return m;
	}
}
