/*
 * Callbacks for the messages an MFAdmin session delivers: session status, market data and order
 * events, each passed along with the admin that received it. MFAdmin.run rejects a null handler
 * with INVALID_PARAMETER and otherwise wraps it in an AdminClientHandler for MFClient.run.
 */
package com.pelsalix.zerogc.api;

/**
 * This interface abstracts a generic handler for all the different message
 * types that can be read from an MFAdmin.
 * 
 * 
 */
public interface MFAdminHandler {

	// client session status messages:
	public abstract void onStart(MFAdmin adm);

	public abstract void onStop(MFAdmin adm);

	public abstract void onDisconnect(MFAdmin adm);

	public abstract void onConnect(MFAdmin adm);

	public abstract void onHeartbeat(Heartbeat msg, MFAdmin adm);

	// market data-related
	public abstract void onSubscriptionEvent(SubscriptionEvent msg,
			MFAdmin adm);

	public abstract void onMarketData(MarketView msg, MFAdmin adm);

	public abstract void onEventReport(EventReport msg, MFAdmin adm);
	
	public abstract void onDateRollover(DateRollover msg, MFAdmin adm);

	// orders
	public abstract void onBatchComplete(int batchId, MFAdmin adm);

	public abstract void onOrderReceived(OrderReceived msg, MFAdmin adm);

	public abstract void onOrderRejected(OrderRejected msg, MFAdmin adm);

	public abstract void onOrderSubmitted(OrderSubmitted msg, MFAdmin adm);

	public abstract void onOrderCanceled(OrderCanceled msg, MFAdmin adm);

	public abstract void onOrderCancelRejected(OrderCancelRejected msg,
			MFAdmin adm);

	public abstract void onDropCopy(DropCopy msg, MFAdmin adm);

	public abstract void onTradeCapture(TradeCapture msg, MFAdmin adm);

	public abstract void onOrderDone(OrderDone msg, MFAdmin adm);

	public abstract void onReplayDone(ReplayDone msg, MFAdmin adm);

	/**
	 * Lock and risk responses have no counterpart in MFHandler; the other callbacks mirror it,
	 * with MFAdmin in place of MFClient.
	 */
	public abstract void onLockResponse(LockResponse msg, MFAdmin adm);

	public abstract void onRiskResponse(RiskResponse msg, MFAdmin adm);

}
