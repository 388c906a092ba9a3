/*
 * Logs every client callback and, on start, subscribes to market data for each market in the
 * HOTSPOT feed plus that feed's order flow. The client passes itself into each callback; onStart
 * turns on sticky subscriptions before issuing any subscription, so they are kept across
 * reconnects. Two counters persist between calls: a heartbeat count that spaces out ping-time
 * logging, and the last seen number of active feeds, so a heartbeat is logged only when that
 * number changes. The other callbacks only write their event to the logger given at construction.
 */
package com.pelsalix.sample_zerogc;

import com.pelsalix.zerogc.api.APIFeed;
import com.pelsalix.zerogc.api.APIMarket;
import com.pelsalix.zerogc.api.AbstractMFHandler;
import com.pelsalix.zerogc.api.DropCopy;
import com.pelsalix.zerogc.api.EventReport;
import com.pelsalix.zerogc.api.Heartbeat;
import com.pelsalix.zerogc.api.MFClient;
import com.pelsalix.zerogc.api.MarketView;
import com.pelsalix.zerogc.api.OrderCancelRejected;
import com.pelsalix.zerogc.api.OrderCanceled;
import com.pelsalix.zerogc.api.OrderDone;
import com.pelsalix.zerogc.api.OrderReceived;
import com.pelsalix.zerogc.api.OrderRejected;
import com.pelsalix.zerogc.api.OrderSubmitted;
import com.pelsalix.zerogc.api.PingTime;
import com.pelsalix.zerogc.api.SubscriptionEvent;
import com.pelsalix.zerogc.api.TradeCapture;

import java.util.List;
import java.util.logging.Logger;

class APIHandler extends AbstractMFHandler {
  /**
   * Set once by the constructor; every callback writes through it.
   */
  private Logger log;
  /**
   * Length of activeFeeds from the last heartbeat that changed it. Starts at 0, so the first
   * heartbeat with any active feed is logged.
   */
  private int numActiveFeeds = 0;
  /**
   * Heartbeats seen so far; only onHeartbeat reads or changes it.
   */
  private int numHeartbeats = 0;

  APIHandler(Logger log) {
    this.log = log;
  }

  @Override
  public void onStart(MFClient mfClient) {
    log.info("===== onStart");
    // To ensure we keep subscriptions upon reconnect
    mfClient.setStickySubscriptions(true);
    
    // Get the HotSpot feed by name
    APIFeed feedHot = mfClient.getFeedByName("HOTSPOT");
    assert (feedHot != null);
    
    // We subscribe to all available market data, we could also
    // pick out individual markets.
    for (APIMarket m : feedHot.marketList)
      mfClient.subscribeMD(m.feedID, m.marketID);
    
    // Additionally, we subscribe to all order flow on HOTSPOT.
    mfClient.subscribeOF(feedHot.feedID);
  }
  
  @Override
  public void onStop(MFClient mfClient) {
    log.info("===== onStop");
  }


  @Override
  public void onDisconnect(MFClient mfClient) {
    log.info("===== onDisconnect");
  }
  @Override
  public void onConnect(MFClient mfClient) {
    log.info("===== onConnect");
  }
  
  @Override
  public void onHeartbeat(Heartbeat heartbeat, MFClient mfClient) {
    // Log the heartbeat count and latest ping time every 1000 heartbeats.
    if (numHeartbeats++ % 1000 == 0) {
      // numHeartbeats has already been incremented by the test above. So the first heartbeat
      // (count 0 before the increment) logs 1, the 1001st logs 1001, and so on.
      log.info("===== NumHeartbeats: " + numHeartbeats);
      List<PingTime> lastPingTimes = mfClient.getLastPingTimes();
      // The last element of the list is taken as the most recent ping. An empty list skips this
      // log rather than calling get(-1).
      if (!lastPingTimes.isEmpty()) {
        PingTime pingTime = lastPingTimes.get(lastPingTimes.size() - 1);
        log.info("Most Recent PingTime: " + pingTime.toString());
      }
    }

    // Print changes in the number of active feeds.
    if (heartbeat.activeFeeds.length != numActiveFeeds) {
      // Stored before logging so the same count is not reported again. For example, going from 3
      // active feeds to 2 logs once, and later heartbeats still showing 2 log nothing.
      numActiveFeeds = heartbeat.activeFeeds.length;
      log.info("===== onHeartbeat update: " + heartbeat);
    }
  }
  
  @Override
  public void onSubscriptionEvent(SubscriptionEvent subscriptionEvent, MFClient mfClient) {
    log.info("===== onSubscriptionEvent: " + subscriptionEvent); 
  }

  @Override
  public void onMarketData(MarketView mvd, MFClient mfClient) {
    // Called for each market data update, for each subscribed market.
    log.info("===== onMarketData: " + mvd);
  }

  /**
   * batchDefID names the batch that just ended, but only the marker is logged.
   */
  @Override
  public void onBatchComplete(int batchDefID, MFClient mfClient) {
    // Called at the end of a marketDataBatch.
    log.info("===== onBatchComplete: ");
  }

  @Override
  public void onEventReport(EventReport e, MFClient mfClient) {
    // Only the tag is written; the EventReport itself is not included.
    log.info("===== EventReport: ");
  }
  
  @Override
  public void onOrderReceived(OrderReceived orderReceived, MFClient mfClient) {
    // Events from the order-flow subscription made in onStart arrive here and in the callbacks
    // below. Each is logged in its string form.
    log.info("===== onOrderReceived: " + orderReceived);
  }

  @Override
  public void onOrderRejected(OrderRejected orderRejected, MFClient mfClient) {
    log.info("===== onOrderRejected: " + orderRejected);
  }

  @Override
  public void onOrderSubmitted(OrderSubmitted orderSubmitted, MFClient mfClient) {
    log.info("===== onOrderSubmitted: " + orderSubmitted);
  }

  @Override
  public void onOrderCanceled(OrderCanceled orderCanceled, MFClient mfClient) {
    log.info("===== onOrderCanceled: " + orderCanceled);
  }

  @Override
  public void onOrderCancelRejected(OrderCancelRejected orderCancelRejected, MFClient mfClient) {
    log.info("===== onOrderCancelRejected: " + orderCancelRejected);
  }
  
  @Override
  public void onDropCopy(DropCopy dropCopy, MFClient mfClient) {
    log.info("===== onDropCopy:" + dropCopy);
  }
  
  @Override
  public void onTradeCapture(TradeCapture tradeCapture, MFClient mfClient) {
    log.info("===== onTradeCapture: " + tradeCapture);
  }

  @Override
  public void onOrderDone(OrderDone orderDone, MFClient mfClient) {
    log.info("===== onOrderDone: " + orderDone);
  }

}
