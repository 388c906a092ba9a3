package com.pelsalix.api;

/**
* Event hanlder for an API client
*/
public interface MFHandler {
	
	/**
     * Called when run() method is invoked if using this handler
     */
    void onStart(MFClient client); 

    /**
     * Called when stop() method is invoked if using this handler
     */
    void onStop(MFClient client);


    /**
     * Called when a socket level disconnect has occurred.
     */
    void onDisconnect(MFClient client);

    /**
     * Called when a socket level connect has occurred. For example, if you are told to 
     * connect to a different host via the 'Redirect' message, and if the different 
     * host accepts the socket level connection, onConnect() will be called.
     *
     * If an error occurs while trying to connect to another machine, onConnect will be
     * called again.
     *
     */
    void onConnect(MFClient client);

    /**
     * Called when a heartbeat is detected.
     */
    void onHeartbeat(Heartbeat hb, MFClient client);

    /**
     * Called when a request is completed. If this method is called, then
     * the subscription must be active.
     */
    void onSubscriptionEvent(SubscriptionEvent journalEntry, MFClient client);
    /**
     * Called when a market data event is detected.
     * Subscription may not yet be complete.
     */
    void onMarketData(MarketView marketView, MFClient client);

    /**
     * Called when a market status event is detected.
     * Subscription may not yet be complete.
     */
    void onEventReport(EventReport eventReport, MFClient client);

    /**
     * Called when a date rollover is detected.
     * Subscription may not yet be complete.
     */
    void onDateRollover(DateRollover dateRollover, MFClient client);

    /**
     * Called when a marker batch is complete. Only valid for requests where the
     * per request flag MFFlag.BATCH_COMPLETE is set.
     */
    void onBatchComplete(int batchID, MFClient client);

    /**
     * Called when a message OrderReceived is detected.
     */
    void onOrderReceived(OrderReceived orderrecvd, MFClient client);

    /**
     * Called when a message OrderRejected is detected.
     */
    void onOrderRejected(OrderRejected orderrecvdrejected, MFClient client);

    /**
     * Called when a message OrderSubmitted is detected.
     */
    void onOrderSubmitted(OrderSubmitted ordersubmitted, MFClient client);

    /**
     * Called when a message OrderCanceled is detected.
     */
    void onOrderCanceled(OrderCanceled ordercanceled, MFClient client);    

    /**
     * Called when a message OrderCancelRejected is detected.
     */
    void onOrderCancelRejected(OrderCancelRejected ordercancelrejected, MFClient client);    
    
    /**
     * Called when a message DropCopy is detected.
     */
    void onDropCopy(DropCopy dropCopy, MFClient client);

    /**
     * Called when a message TradeCapture is detected.
     */
    void onTradeCapture(TradeCapture tradeBust, MFClient client);
    
    /**
     * Called when OrderDone is detected.
     */
    void onOrderDone(OrderDone order, MFClient client);

    /**
     * Called when ReplayDone is detected.
     */
    void onReplayDone(ReplayDone status, MFClient client);
}
