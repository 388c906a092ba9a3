/*
 * Logs each client callback. On start it looks up four named markets in the HOTSPOT feed,
 * subscribes to market data for each, and registers two market combinations built from their IDs.
 * The lookups must come first, because both the subscriptions and the registrations read marketID
 * from their results. Market data arrives through onMarketData once per update, and
 * onBatchComplete marks the end of a batch. The other callbacks only log to the logger passed in
 * at construction. No sticky subscriptions are set and no order flow is subscribed here.
 */
package com.pelsalix.sample_zerogc;

import com.pelsalix.zerogc.api.APIFeed;
import com.pelsalix.zerogc.api.APIMarket;
import com.pelsalix.zerogc.api.AbstractMFHandler;
import com.pelsalix.zerogc.api.DropCopy;
import com.pelsalix.zerogc.api.EventReport;
import com.pelsalix.zerogc.api.MFClient;
import com.pelsalix.zerogc.api.MarketView;
import com.pelsalix.zerogc.api.OrderCancelRejected;
import com.pelsalix.zerogc.api.OrderCanceled;
import com.pelsalix.zerogc.api.OrderDone;
import com.pelsalix.zerogc.api.OrderReceived;
import com.pelsalix.zerogc.api.OrderRejected;
import com.pelsalix.zerogc.api.OrderSubmitted;
import com.pelsalix.zerogc.api.SubscriptionEvent;
import com.pelsalix.zerogc.api.TradeCapture;

import java.util.logging.Logger;

class MyHandler extends AbstractMFHandler {
  /**
   * Set once by the constructor and used by every callback.
   */
  private Logger log;

  MyHandler(Logger log) {
    this.log = log;
  }

  @Override
  public void onStart(MFClient mfClient) {
    log.info("===== onStart");
    // API user code goes here.


    
    // Get the HotSpot feed by name.
    APIFeed feedHot = mfClient.getFeedByName("HOTSPOT");
    assert (feedHot != null);
    
    // Explicitly get some markets.
    APIMarket mUsdJpy = mfClient.getMarketByName(feedHot, "USD/JPY");
    // Each lookup is by exact market name within feedHot. The marketID fields read below come from
    // these four results.
    APIMarket mEurUsd = mfClient.getMarketByName(feedHot, "EUR/USD");
    APIMarket mUsdCad = mfClient.getMarketByName(feedHot, "USD/CAD");
    APIMarket mUsdChf = mfClient.getMarketByName(feedHot, "USD/CHF");
    
    // Subscribe to subscribe to market data on all 4.
    mfClient.subscribeMD(feedHot.feedID, mUsdJpy.marketID);
    mfClient.subscribeMD(feedHot.feedID, mEurUsd.marketID);
    mfClient.subscribeMD(feedHot.feedID, mUsdCad.marketID);
    mfClient.subscribeMD(feedHot.feedID, mUsdChf.marketID);

    // Register a custom basket containing two markets.
    int [] CAD0BMKTCOMP1 = new int[] {mUsdJpy.marketID, mUsdCad.marketID};
    // The combination holds the USD/JPY and USD/CAD market IDs, in that order. The int in the
    // second field of the result from registerMarketComb is stored as CAD0BMKTCOMP1_ID.
    int CAD0BMKTCOMP1_ID = mfClient.registerMarketComb(feedHot.feedID, CAD0BMKTCOMP1).second;

    // Register a custom basket containing three markets.
    int [] CAD0BMKTCOMP2 = new int[] {mEurUsd.marketID,mUsdCad.marketID,mUsdChf.marketID};
    // Same call with three IDs: EUR/USD, USD/CAD and USD/CHF. The USD/CAD ID appears in both
    // arrays, and the result's second field goes into CAD0BMKTCOMP2_ID.
    int CAD0BMKTCOMP2_ID = mfClient.registerMarketComb(feedHot.feedID, CAD0BMKTCOMP2).second;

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
  public void onSubscriptionEvent(SubscriptionEvent subscriptionEvent, MFClient mfClient) {
    log.info("===== onSubscriptionEvent: " + subscriptionEvent); 
  }

  @Override
  public void onMarketData(MarketView mvd, MFClient mfClient) {
    // Called for each market data update, for each subscribed market.
    log.info("===== onMarketData: " + mvd);
  }

  /**
   * batchDefID identifies the batch that finished; only the marker is logged.
   */
  @Override
  public void onBatchComplete(int batchDefID, MFClient mfClient) {
    // Called at the end of a marketDataBatch.
    log.info("===== onBatchComplete: ");
  }

   @Override
  public void onEventReport(EventReport e, MFClient mfClient) {
    // Writes only the tag, not the report's contents.
    log.info("===== EventReport: ");
  }
  
  @Override
  public void onOrderReceived(OrderReceived orderReceived, MFClient mfClient) {
    // This handler makes no order-flow subscription of its own. Order callbacks just log whatever
    // events the client delivers.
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
