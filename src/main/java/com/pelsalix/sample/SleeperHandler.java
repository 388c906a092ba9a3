/*
 * Logs every lifecycle callback and deliberately stalls on each market data update. onStart
 * subscribes to market data once the client reports it is set up, and each onMarketData call then
 * logs the view and sleeps. The order, drop copy, trade capture, batch and event report callbacks
 * all do nothing.
 */
package com.pelsalix.sample;

import com.pelsalix.api.AbstractMFHandler;
import com.pelsalix.api.DropCopy;
import com.pelsalix.api.EventReport;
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

class SleeperHandler extends AbstractMFHandler {
  private Logger log;

  SleeperHandler(Logger log) {
    this.log = log;
  }

  /**
   * The client has successfully set up, proceed by subscribing to the data.
   */
  public void onStart(MFClient client) {
    // The subscription waits for this callback, which follows a successful client setup, and
    // passes the arguments 37 and 1.
    log.info("===== onStart");

    // Subscribe to market data.
    client.subscribeMD(37, 1);
  }

  /**
   * Everything shut down.
   */
  public void onStop(MFClient client) {
    log.info("===== onStop");
  }

  /**
   * Disconnected from host
   */
  public void onDisconnect(MFClient client) {
    log.info("===== onDisconnect");
  }

  /**
   * Connected to host
   */
  public void onConnect(MFClient client) {
    log.info("===== onConnect");
  }

  /**
   * Indication of updates or changes in subscription status.
   */
  public void onSubscriptionEvent(SubscriptionEvent event, MFClient client) {
    log.info("===== onSubscriptionEvent: "+ event);
  }

  /**
   * Market data update received
   */
  public void onMarketData(MarketView mvd, MFClient client) {
    log.info("===== onMarketData: " + mvd);
    try {
      // Sleeps 1,000,000 ms, about 16.7 minutes, holding whichever thread delivered this callback.
      Thread.sleep(1000000); // artificially pause
    } catch (InterruptedException e) {
      // An interrupt ends the sleep early; it is only logged and the method returns.
      log.severe("onMarketData -- InterruptedException: " + e);
    }
  }

  // implement empty versions of the handling functions
  public void onOrderReceived(OrderReceived orderReceived, MFClient client) {}
  /**
   * These callbacks ignore their events.
   */
  public void onOrderRejected(OrderRejected orderRejected, MFClient client) {}
  public void onOrderSubmitted(OrderSubmitted orderSubmitted, MFClient client) {}
  public void onOrderCanceled(OrderCanceled orderCanceled, MFClient client) {}
  public void onOrderCancelRejected(OrderCancelRejected orderCancelRejected,
      MFClient client) { }
  public void onDropCopy(DropCopy dropCopy, MFClient client) { }
  public void onTradeCapture(TradeCapture tradeCapture, MFClient client) { }
  public void onOrderDone(OrderDone orderDone, MFClient client) { }
  public void onBatchComplete(int batchDefID, MFClient client) { }
  public void onEventReport(EventReport eventReport, MFClient client) { }
}
