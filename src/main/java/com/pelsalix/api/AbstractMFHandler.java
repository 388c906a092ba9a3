package com.pelsalix.api;

/**
 * Adapter with empty bodies for every callback, so subclasses override only the events they
 * handle.
 */
public abstract class AbstractMFHandler implements MFHandler {


        /**
        *  Override this method to handle MFClient.onStart() notifications.
        *
        *  @param client MFClient that generated the notification.
        */
        public void onStart(MFClient client) {}

        /**
        *  Override this method to handle MFClient.onStop() notifications.
        *
        *  @param client MFClient that generated the notification.
        */
        public void onStop(MFClient client) {}

        /**
        *  Override this method to handle MFClient.onDisconnect() notifications.
        *
        *  @param client MFClient that generated the notification.
        */
        public void onDisconnect(MFClient client) {}

        /**
        *  Override this method to handle MFClient.onConnect() notifications.
        *
        *  @param client MFClient that generated the notification.
        */
        public void onConnect(MFClient client) {}

        /**
        *  Override this method to handle Heartbeat messages.
        *
        *  @param heartbeat Heartbeat message.
        *  @param client MFClient that generated the notification.
        */
        public void onHeartbeat(Heartbeat heartbeat, MFClient client) {}

        /**
        *  Override this method to handle SubscriptionEvent messages.
        *
        *  @param subscriptionEvent SubscriptionEvent message.
        *  @param client MFClient that generated the notification.
        */
        public void onSubscriptionEvent(SubscriptionEvent subscriptionEvent, MFClient client) {}

        /**
        *  Override this method to handle MarketView messages.
        *
        *  @param marketData MarketView message.
        *  @param client MFClient that generated the notification.
        */
        public void onMarketData(MarketView marketData, MFClient client) {}

        /**
        *  Override this method to handle EventReport messages.
        *
        *  @param eventReport EventReport message.
        *  @param client MFClient that generated the notification.
        */
        public void onEventReport(EventReport eventReport, MFClient client) {}

        /**
        *  Override this method to handle DateRollover messages.
        *
        *  @param dateRollover DateRollover message.
        *  @param client MFClient that generated the notification.
        */
        public void onDateRollover(DateRollover dateRollover, MFClient client) {}

        /**
        *  Override this method to handle MFClient.onBatchComplete() notifications.
        *
        *  @param batchDefID Specifies which batch has been completed.
        *  @param client MFClient that generated the notification.
        */
        public void onBatchComplete(int batchDefID, MFClient client) {}

        /**
        *  Override this method to handle OrderReceived message.
        *
        *  @param orderReceived OrderReceived message.
        *  @param client MFClient that generated the notification.
        */
        public void onOrderReceived(OrderReceived orderReceived, MFClient client) {}

        /**
        *  Override this method to handle OrderRejected message.
        *
        *  @param orderRejected OrderRejected message.
        *  @param client MFClient that generated the notification.
        */
        public void onOrderRejected(OrderRejected orderRejected, MFClient client) {}

        /**
        *  Override this method to handle OrderSubmitted message.
        *
        *  @param orderSubmitted OrderSubmitted message.
        *  @param client MFClient that generated the notification.
        */
        public void onOrderSubmitted(OrderSubmitted orderSubmitted, MFClient client) {}

        /**
        *  Override this method to handle OrderCanceled message.
        *
        *  @param orderCanceled OrderCanceled message.
        *  @param client MFClient that generated the notification.
        */
        public void onOrderCanceled(OrderCanceled orderCanceled, MFClient client) {}

        /**
        *  Override this method to handle OrderCancelRejected message.
        *
        *  @param orderCancelRejected OrderCancelRejected message.
        *  @param client MFClient that generated the notification.
        */
        public void onOrderCancelRejected(OrderCancelRejected orderCancelRejected, MFClient client) {}

        /**
        *  Override this method to handle TradeCapture message.
        *
        *  @param tradeCapture TradeCapture message.
        *  @param client MFClient that generated the notification.
        */
        public void onTradeCapture(TradeCapture tradeCapture, MFClient client) {}

        /**
        *  Override this method to handle OrderDone message.
        *
        *  @param orderDone OrderDone message.
        *  @param client MFClient that generated the notification.
        */
        public void onOrderDone(OrderDone orderDone, MFClient client) {}

        /**
        *  Override this method to handle DropCopy message.
        *
        *  @param dropCopy DropCopy message.
        *  @param client MFClient that generated the notification.
        */
        public void onDropCopy(DropCopy dropCopy, MFClient client) {}

        /**
        *  Override this method to handle ReplayDone message.
        *
        *  @param replayDone ReplayDone message.
        *  @param client MFClient that generated the notification.
        */
        public void onReplayDone(ReplayDone replayDone, MFClient client) {}
    }
