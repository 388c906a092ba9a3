package com.pelsalix.api;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * MFAdmin is a client that delivers its messages to an {@link MFAdminHandler}. It also keeps the
 * risk data (limits, usages, user-group hierarchy) that the server sends to admin sessions as
 * TradeLimitData, so that the get* calls can answer, and sends limits and usages back with setRisk.
 */
public class MFAdmin extends MFClient {

	/** Separates the client's request ID from the update type sent with it. */
	private static final String UPDATE_TYPE_SEP = "|";

	private final Map<String, RiskLimit> _limits = new LinkedHashMap<String, RiskLimit>();
	private final Map<String, RiskUsage> _usages = new LinkedHashMap<String, RiskUsage>();
	private final Map<String, String[]> _userGroupChains = new LinkedHashMap<String, String[]>();
	private volatile long _riskTimestamp;
	/** Guards the risk data; not the MFAdmin itself, which run() holds while it loops. */
	private final Object _riskLock = new Object();

	/**
	 * @see MFClient#MFClient(String, String, String, int, String, int)
	 */
	public MFAdmin(String username, String password, String hostname1, int port1, String hostname2, int port2) {
		super(username, password, hostname1, port1, hostname2, port2);
	}

	/**
	 * Check and set an admin handler, which will receive all incoming messages.
	 *
	 * @return INVALID_PARAMETER if handler is null, otherwise the result of MFClient.run
	 */
	public APIResult run(MFAdminHandler handler) {
		if (handler == null) {
			return APIResult.INVALID_PARAMETER;
		}
		return super.run(new AdminClientHandler(handler, this));
	}

	/**
	 * Creates an MFAdmin and connects it.
	 *
	 * @throws IOException if the connection could not be established
	 */
	public static MFAdmin open(String user, String pass, String hostname1, int port1, String hostname2, int port2)
			throws IOException {
		MFAdmin admin = new MFAdmin(user, pass, hostname1, port1, hostname2, port2);
		APIResult r = admin.connect();
		if (r != APIResult.OK) {
			throw new IOException("Could not connect: '" + r + "'");
		}
		return admin;
	}

	/** Lets clients log in again after the system was locked. */
	public APIResult allowClientsToConnect() {
		return lockUser("SYSTEM_UNLOCK", "*Whisperer*", false);
	}

	/** Locks (or unlocks) a user; the answer arrives as onLockResponse. */
	public APIResult lockUser(String clRequestID, String username, boolean locked) {
		LockUserMessage m = new LockUserMessage();
		m.contents = new LockUser(clRequestID, locked, username);
		return send(m);
	}

	/** Sets risk limits; the answer arrives as onRiskResponse. */
	public APIResult setRisk(String clRequestID, RiskLimit[] limits) {
		return setRisk(clRequestID, limits, new RiskUsage[0], true);
	}

	/** Sets risk usages, replacing them or adding to them (delta); answered by onRiskResponse. */
	public APIResult setRisk(String clRequestID, boolean replace, RiskUsage[] usages) {
		return setRisk(clRequestID, new RiskLimit[0], usages, replace);
	}

	/** Sets risk limits and usages in one request; answered by onRiskResponse. */
	public APIResult setRisk(String clRequestID, RiskLimit[] limits, RiskUsage[] usages, boolean replace) {
		TradeLimit[] tl = new TradeLimit[limits.length];
		for (int i = 0; i < limits.length; i++) {
			tl[i] = limits[i].toTradeLimit(_username);
		}
		TradeState[] ts = new TradeState[usages.length];
		for (int i = 0; i < usages.length; i++) {
			ts[i] = usages[i].toTradeState();
		}
		TradeLimitDataMessage m = new TradeLimitDataMessage();
		m.contents = new TradeLimitData(addUpdateType(clRequestID, replace), tl, ts, null, null, 0, false);
		return send(m);
	}

	static String addUpdateType(String clRequestID, boolean replace) {
		return clRequestID + UPDATE_TYPE_SEP + (replace ? "R" : "D");
	}

	/** Removes the update type that setRisk appended to a request ID. */
	static String delUpdateType(String clRequestID) {
		if (clRequestID == null) {
			return null;
		}
		int i = clRequestID.lastIndexOf(UPDATE_TYPE_SEP);
		return i < 0 ? clRequestID : clRequestID.substring(0, i);
	}

	public RiskLimit[] getRiskLimits() {
		synchronized (_riskLock) {
			return _limits.values().toArray(new RiskLimit[0]);
		}
	}

	public RiskUsage[] getRiskUsage() {
		synchronized (_riskLock) {
			return _usages.values().toArray(new RiskUsage[0]);
		}
	}

	/** The net base position (bought less sold) of each usage entry. */
	public RiskMarketPosition[] getRiskMarketPositions() {
		synchronized (_riskLock) {
			List<RiskMarketPosition> positions = new ArrayList<RiskMarketPosition>();
			for (RiskUsage u : _usages.values()) {
				if (MFDecimal.isValid(u.boughtBase) && MFDecimal.isValid(u.soldBase)) {
					BigDecimal net = new BigDecimal(u.boughtBase.toString()).subtract(new BigDecimal(u.soldBase.toString()));
					positions.add(new RiskMarketPosition(u.groupName, u.feedID, u.marketID, MFDecimal.valueOf(net)));
				}
			}
			return positions.toArray(new RiskMarketPosition[0]);
		}
	}

	/** For each user, the chain of groups it belongs to. */
	public Map<String, String[]> getUserGroupChains() {
		synchronized (_riskLock) {
			return new LinkedHashMap<String, String[]>(_userGroupChains);
		}
	}

	/** When the risk data was last received (ns since the epoch), 0 before any. */
	public long getRiskTimestamp() {
		return _riskTimestamp;
	}

	@Override
	public void handle(TradeLimitDataMessage msg) {
		TradeLimitData d = msg.contents;
		synchronized (_riskLock) {
			if (d.isSnapshot) {
				_limits.clear();
				_usages.clear();
				_userGroupChains.clear();
			}
			if (d.groupLimits != null) {
				for (TradeLimit l : d.groupLimits) {
					RiskLimit r = new RiskLimit(l);
					_limits.put(key(r.groupName, r.feedID, r.marketID), r);
				}
			}
			if (d.groupStates != null) {
				for (TradeState s : d.groupStates) {
					RiskUsage u = new RiskUsage(s);
					_usages.put(key(u.groupName, u.feedID, u.marketID), u);
				}
			}
			if (d.userHierarchy != null) {
				for (TradeHierarchy h : d.userHierarchy) {
					_userGroupChains.put(h.userName, h.groupNames);
				}
			}
		}
		_riskTimestamp = MFUtil.now();
	}

	private static String key(String group, int feedID, int marketID) {
		return group + "/" + feedID + "/" + marketID;
	}

	/** A risk limit of a group, for one feed and market (-1 for any). */
	public static class RiskLimit {
		public String groupName;
		public int feedID = -1;
		public int marketID = -1;
		public MFDecimal nop = MFDecimal.NDA;
		public MFDecimal dsl = MFDecimal.NDA;
		public MFDecimal position = MFDecimal.NDA;
		public MFDecimal pending = MFDecimal.NDA;
		public MFDecimal orderQty = MFDecimal.NDA;
		public MFDecimal throttle = MFDecimal.NDA;

		public RiskLimit(String groupName) {
			this.groupName = groupName;
		}

		RiskLimit(TradeLimit l) {
			this(l.groupName);
			setFeedID(l.feedID).setMarketID(l.marketID);
			setNop(l.nopAmount).setDsl(l.dslAmount).setPosition(l.positionAmount).setPending(l.pendingAmount)
					.setOrderQty(l.singleAmount).setThrottle(l.throttleCap);
		}

		TradeLimit toTradeLimit(String adminName) {
			return new TradeLimit("", groupName, feedID, marketID, CcyType.MARKET, nop, dsl, position, pending,
					orderQty, throttle, adminName, "", (short) 0, (short) 0);
		}

		public RiskLimit setFeedID(int feedID) { this.feedID = feedID; return this; }
		public RiskLimit setMarketID(int marketID) { this.marketID = marketID; return this; }
		public RiskLimit setNop(MFDecimal nop) { this.nop = nop; return this; }
		public RiskLimit setDsl(MFDecimal dsl) { this.dsl = dsl; return this; }
		public RiskLimit setPosition(MFDecimal position) { this.position = position; return this; }
		public RiskLimit setPending(MFDecimal pending) { this.pending = pending; return this; }
		public RiskLimit setOrderQty(MFDecimal orderQty) { this.orderQty = orderQty; return this; }
		public RiskLimit setThrottle(MFDecimal throttle) { this.throttle = throttle; return this; }

		@Override
		public String toString() {
			return "<RiskLimit group=" + groupName + " feedID=" + feedID + " marketID=" + marketID + " nop=" + nop
					+ " dsl=" + dsl + " position=" + position + " pending=" + pending + " orderQty=" + orderQty
					+ " throttle=" + throttle + ">";
		}
	}

	/** What a group has bought and sold on one feed and market. */
	public static class RiskUsage {
		public String groupName;
		public int marketID;
		public MFDecimal boughtBase;
		public MFDecimal soldBase;
		public MFDecimal boughtCounter;
		public MFDecimal soldCounter;
		public MFDecimal pendingBoughtBase;
		public MFDecimal pendingSoldBase;
		public long settlDate;
		public long syncTime;
		public int feedID;

		public RiskUsage(String groupName, int marketID, MFDecimal boughtBase, MFDecimal soldBase,
				MFDecimal boughtCounter, MFDecimal soldCounter, MFDecimal pendingBoughtBase,
				MFDecimal pendingSoldBase, long settlDate, long syncTime, int feedID) {
			this.groupName = groupName;
			this.marketID = marketID;
			this.boughtBase = boughtBase;
			this.soldBase = soldBase;
			this.boughtCounter = boughtCounter;
			this.soldCounter = soldCounter;
			this.pendingBoughtBase = pendingBoughtBase;
			this.pendingSoldBase = pendingSoldBase;
			this.settlDate = settlDate;
			this.syncTime = syncTime;
			this.feedID = feedID;
		}

		RiskUsage(TradeState s) {
			this(s.groupName, s.marketID, s.boughtBase, s.soldBase, s.boughtCounter, s.soldCounter,
					s.pendingBoughtBase, s.pendingSoldBase, s.settlTime, s.syncTime, s.feedID);
		}

		TradeState toTradeState() {
			return new TradeState(groupName, boughtBase, soldBase, boughtCounter, soldCounter, pendingBoughtBase,
					pendingSoldBase, feedID, marketID, CcyType.MARKET, settlDate, syncTime);
		}

		@Override
		public String toString() {
			return "<RiskUsage group=" + groupName + " feedID=" + feedID + " marketID=" + marketID + " boughtBase="
					+ boughtBase + " soldBase=" + soldBase + " boughtCounter=" + boughtCounter + " soldCounter="
					+ soldCounter + " settlDate=" + settlDate + " syncTime=" + syncTime + ">";
		}
	}

	/** The net base position of a group on one feed and market. */
	public static class RiskMarketPosition {
		public final String groupName;
		public final int feedID;
		public final int marketID;
		public final MFDecimal position;

		RiskMarketPosition(String groupName, int feedID, int marketID, MFDecimal position) {
			this.groupName = groupName;
			this.feedID = feedID;
			this.marketID = marketID;
			this.position = position;
		}

		@Override
		public String toString() {
			return "<RiskMarketPosition group=" + groupName + " feedID=" + feedID + " marketID=" + marketID
					+ " position=" + position + ">";
		}
	}
}
