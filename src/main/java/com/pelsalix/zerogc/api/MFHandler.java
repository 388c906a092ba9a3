package com.pelsalix.zerogc.api;

/**
 * Callback set for MFClient; MFAdminHandler mirrors it for admin sessions.
 */
public interface MFHandler {
    // client session status messages:
    public abstract void onStart( MFClient cli);

    /**
     * Called when the client session stops.
     */
    public abstract void onStop( MFClient cli);

    public abstract void onDisconnect( MFClient cli);

    /**
     * Called once a connection to the server is made; onDisconnect reports the opposite.
     */
    public abstract void onConnect( MFClient cli);

    public abstract void onHeartbeat( Heartbeat msg, MFClient cli);

    // market data-related
    public abstract void onSubscriptionEvent(
                                             SubscriptionEvent msg, MFClient cli);

    /**
     * Delivers market data snapshots for subscribed instruments.
     */
    public abstract void onMarketData( MarketView msg, MFClient cli);

    public abstract void onEventReport( EventReport msg, MFClient cli);

    public abstract void onDateRollover( DateRollover msg, MFClient cli);

    // orders
    public abstract void onBatchComplete( int batchId, MFClient cli);

    /**
     * These order callbacks report the stages of an order as the server processes it.
     */
    public abstract void onOrderReceived( OrderReceived msg, MFClient cli);

    public abstract void onOrderRejected( OrderRejected msg, MFClient cli);

    public abstract void onOrderSubmitted( OrderSubmitted msg,
                                           MFClient cli);

    public abstract void onOrderCanceled( OrderCanceled msg, MFClient cli);

    public abstract void onOrderCancelRejected(
                                               OrderCancelRejected msg, MFClient cli);

    /**
     * Gives a copy of order activity, which may include orders this client did not send.
     */
    public abstract void onDropCopy( DropCopy msg, MFClient cli);

    /**
     * Callback is intended to report executions.
     *
     * @param msg the message received
     * @param cli the client
     */
    public abstract void onTradeCapture( TradeCapture msg, MFClient cli);

    /**
     * After the client has sent NewMultiLegOrder, LinkedOrders,
     * CancelMultiLegOrder or CancelLinkedOrders, the server confirms with this
     * message when it is done processing all results of those messages that can
     * be independently processed. Most of the callbacks (onDropCopy,
     * onOrderReceived, onOrderSubmitted, etc.) are reported by the server
     * before this point. onTradeCapture callbacks that are not connected to a
     * particular order (e.g. have zero in the clOrderID field) may be reported
     * by the server after onOrderDone() but before the end of the
     * MFClient.run(); a more general way of thinking about this is that
     * onOrderDone() will be called immediately after all non-order-specific
     * activities that involve the execution engine are complete.
     *
     * @param msg received message
     * @param cli client
     */
    public abstract void onOrderDone( OrderDone msg, MFClient cli);

    /**
     * ReplayDone is sent by MDtoER server in response to ReplayOrder.
     * Upon receipt of ReplayDone MFClient.run() will exit.
     *
     * @param msg
     * @param cli
     */
    public abstract void onReplayDone( ReplayDone msg, MFClient cli);

}
