/*
 * Adapts an MFAdminHandler to the MFHandler callback interface: every callback drops the MFClient
 * that raised it and hands the message to the wrapped handler together with the stored MFAdmin.
 * Both references are set at construction, and each forwarding method dereferences _handler. Only
 * the risk response is altered on the way, by rewriting its request ID before it is passed on.
 */
package com.pelsalix.api;

class AdminClientHandler implements MFHandler {
    /** Initialise AdminClientHandler
     * @param handler - MFAdminHandler that will receive the notifications.
     * @param admin - MFAdmin for whom the MFAdminHandler will receive messages.
     */
    public AdminClientHandler (MFAdminHandler handler, MFAdmin admin) {
        // Field initializers run before the constructor body, so the null defaults declared below
        // are overwritten here, not after.
        this._handler = handler;
        this._admin = admin;
    }

    private MFAdminHandler _handler = null;
    private MFAdmin _admin = null;

    public void onStart(MFClient client) {
        this._handler.onStart(this._admin);
    }

    public void onStop(MFClient client) {
        this._handler.onStop(this._admin);
    }

    public void onDisconnect(MFClient client) {
        this._handler.onDisconnect(this._admin);
    }

    public void onConnect(MFClient client) {
        this._handler.onConnect(this._admin);
    }

    public void onHeartbeat(Heartbeat heartbeat, MFClient client) {
        this._handler.onHeartbeat(heartbeat, this._admin);
    }

    public void onSubscriptionEvent(SubscriptionEvent subscriptionEvent, MFClient client) {
        this._handler.onSubscriptionEvent(subscriptionEvent, this._admin);
    }

    public void onMarketData(MarketView marketData, MFClient client) {
        this._handler.onMarketData(marketData, this._admin);
    }

    public void onEventReport(EventReport eventReport, MFClient client) {
        this._handler.onEventReport(eventReport, this._admin);
    }

    public void onDateRollover(DateRollover dateRollover, MFClient client) {
        this._handler.onDateRollover(dateRollover, this._admin);
    }

    public void onBatchComplete(int batchDefID, MFClient client) {
        this._handler.onBatchComplete(batchDefID, this._admin);
    }

    public void onOrderReceived(OrderReceived orderReceived, MFClient client) {
        this._handler.onOrderReceived(orderReceived, this._admin);
    }

    public void onOrderRejected(OrderRejected orderRejected, MFClient client) {
        this._handler.onOrderRejected(orderRejected, this._admin);
    }

    public void onOrderSubmitted(OrderSubmitted orderSubmitted, MFClient client) {
        this._handler.onOrderSubmitted(orderSubmitted, this._admin);
    }

    public void onOrderCanceled(OrderCanceled orderCanceled, MFClient client) {
        this._handler.onOrderCanceled(orderCanceled, this._admin);
    }

    public void onOrderCancelRejected(OrderCancelRejected orderCancelRejected, MFClient client) {
        this._handler.onOrderCancelRejected(orderCancelRejected, this._admin);
    }

    public void onTradeCapture(TradeCapture tradeCapture, MFClient client) {
        this._handler.onTradeCapture(tradeCapture, this._admin);
    }

    public void onOrderDone(OrderDone orderDone, MFClient client) {
        this._handler.onOrderDone(orderDone, this._admin);
    }

    public void onDropCopy(DropCopy dropCopy, MFClient client) {
        this._handler.onDropCopy(dropCopy, this._admin);
    }

    public void onReplayDone(ReplayDone replayDone, MFClient client) {
        this._handler.onReplayDone(replayDone, this._admin);
    }

    public void onLockResponse(LockResponse lockResponse, MFClient client) {
        this._handler.onLockResponse(lockResponse, this._admin);
    }

    public void onRiskResponse(RiskResponse riskResponse, MFClient client) {
        // The message object itself is modified before forwarding, so anything else holding this
        // RiskResponse also sees the clRequestID returned by MFAdmin.delUpdateType.
        riskResponse.clRequestID = MFAdmin.delUpdateType(riskResponse.clRequestID);
        this._handler.onRiskResponse(riskResponse, this._admin);
    }
}
