/*
 * Logs each client callback it overrides to the given logger, and on start subscribes to market
 * data for every market of one feed looked up by name, then calls subscribeOF for that feed as a
 * whole. The client drives it: onStart runs once the session begins, and heartbeats, market data
 * and order events follow, each passed in with the same client. The only state kept between
 * callbacks is two counters that limit how often heartbeats are logged.
 */
package com.pelsalix.sample;

import com.pelsalix.api.APIFeed;
import com.pelsalix.api.APIMarket;
import com.pelsalix.api.AbstractMFHandler;
import com.pelsalix.api.DropCopy;
import com.pelsalix.api.EventReport;
import com.pelsalix.api.Heartbeat;
import com.pelsalix.api.MFClient;
import com.pelsalix.api.MarketView;
import com.pelsalix.api.OrderCancelRejected;
import com.pelsalix.api.OrderCanceled;
import com.pelsalix.api.OrderDone;
import com.pelsalix.api.OrderReceived;
import com.pelsalix.api.OrderRejected;
import com.pelsalix.api.OrderSubmitted;
import com.pelsalix.api.SubscriptionEvent;
import com.pelsalix.api.TradeCapture;

import java.util.logging.Logger;

/**
 * Simple example that shows an application triggering on callbacks to display
 * a summary of the current client's state.
 */
class APIHandler extends AbstractMFHandler {
    private Logger log;
    /**
     * Length of the active-feed array in the last heartbeat that changed it; it starts at 0, so
     * the first heartbeat listing any active feed is logged in full.
     */
    private int numActiveFeeds;
    /**
     * Count of heartbeats received so far, used only to log one heartbeat in every thousand.
     */
    private int numHeartbeats;

    APIHandler(Logger log) {
        this.numActiveFeeds = 0;
        this.numHeartbeats = 0;
        this.log = log;
    }

    public void onStart(MFClient client) {
        log.info("===== onStart");
        // Sticky subscriptions are switched on before any subscribe call, so every request below
        // is made with that setting in force.
        client.setStickySubscriptions(true);
        APIFeed feed = client.getFeedByName("HOTSPOT");
        // Checked only when the JVM runs with assertions enabled (-ea).
        assert(feed != null);
        for (APIMarket market : feed.marketList) {
            // Subscribe to market data of all the individual markets in the feed ...
            client.subscribeMD(market.feedID, market.marketID);
        }
        // subscribe to the whole feed
        client.subscribeOF(feed.feedID);
    }

    public void onStop(MFClient client) {
        log.info("===== onStop");
    }

    public void onDisconnect(MFClient client) {
        log.info("===== onDisconnect");
    }

    public void onConnect(MFClient client) {
        log.info("===== onConnect");
    }

    public void onHeartbeat(Heartbeat heartbeat, MFClient client) {
        // The post-increment tests the old count, so logging fires on heartbeats 1, 1001, 2001 and
        // so on: the first call sees 0, 0 % 1000 is 0, and it logs the new count 1.
        if (numHeartbeats++%1000 == 0)
            log.info("===== NumHeartbeats: " + numHeartbeats);
        // The whole heartbeat is logged only when the number of active feeds differs from the last
        // one seen; going from 0 to 2 logs once, and later heartbeats that still list 2 stay
        // quiet.
        if (heartbeat.activeFeeds.length != numActiveFeeds) {
            numActiveFeeds = heartbeat.activeFeeds.length;
            log.info("===== onHeartbeat update: " + heartbeat);
        }
    }

    public void onSubscriptionEvent(SubscriptionEvent se, MFClient client) {
        log.info("===== onSubscriptionEvent: " + se);
    }

    public void onMarketData(MarketView mvd, MFClient client) {
        log.info("===== onMarketData: " + mvd);
    }

    public void onBatchComplete(int batchDefID, MFClient client) {
        log.info("===== onBatchComplete: ");
    }

    public void onEventReport(EventReport eventReport, MFClient client) {
        log.info("===== EventReport: ");
    }

    public void onOrderReceived(OrderReceived orderReceived, MFClient client) {
        log.info("===== onOrderReceived: " + orderReceived);
    }

    public void onOrderRejected(OrderRejected orderRejected, MFClient client) {
        log.info("===== onOrderRejected: " + orderRejected);
    }

    public void onOrderSubmitted(OrderSubmitted orderSubmitted, MFClient client) {
        log.info("===== onOrderSubmitted: " + orderSubmitted);
    }

    public void onOrderCanceled(OrderCanceled orderCanceled, MFClient client) {
        log.info("===== onOrderCanceled: " + orderCanceled);
    }

    public void onOrderCancelRejected(OrderCancelRejected orderCancelRejected, MFClient client) {
        log.info("===== onOrderCancelRejected: " + orderCancelRejected);
    }

    public void onDropCopy(DropCopy dropCopy, MFClient client) {
        log.info("===== onDropCopy:" + dropCopy);
    }

    public void onTradeCapture(TradeCapture tradeCapture, MFClient client) {
        log.info("===== onTradeCapture: " + tradeCapture);
    }


    public void onOrderDone(OrderDone orderDone, MFClient client) {
        log.info("===== onOrderDone: " + orderDone);
    }
}
