/*
 * Subscribes to HOTSPOT order flow at start and records, for each feed, the highest sequence ID
 * received in any order-flow event. Each time a subscription becomes ENABLED, that record decides
 * between asking for a replay of missed messages and submitting a test order. Every order-flow
 * callback first passes its event's feedID and sequenceID to updateLastSequenceID, then prints
 * selected fields to standard output. onSubscriptionEvent compares the stored value with the
 * client's current sequence ID for the feed. A lower stored value triggers a replay from the next
 * ID. Otherwise, including when nothing has been received yet, one limit bid on USD/JPY is
 * submitted. Market data, event report and connection callbacks do nothing.
 */
package com.pelsalix.sample_zerogc;

import com.pelsalix.api.OrderType;
import com.pelsalix.api.Side;
import com.pelsalix.api.SubscriptionStatus;
import com.pelsalix.api.TimeInForce;
import com.pelsalix.zerogc.api.APIFeed;
import com.pelsalix.zerogc.api.APIMarket;
import com.pelsalix.zerogc.api.AbstractMFHandler;
import com.pelsalix.zerogc.api.DropCopy;
import com.pelsalix.zerogc.api.EventReport;
import com.pelsalix.zerogc.api.MFClient;
import com.pelsalix.zerogc.api.MFFloat;
import com.pelsalix.zerogc.api.MFString;
import com.pelsalix.zerogc.api.MarketView;
import com.pelsalix.zerogc.api.OrderCancelRejected;
import com.pelsalix.zerogc.api.OrderCanceled;
import com.pelsalix.zerogc.api.OrderDone;
import com.pelsalix.zerogc.api.OrderIdPair;
import com.pelsalix.zerogc.api.OrderReceived;
import com.pelsalix.zerogc.api.OrderRejected;
import com.pelsalix.zerogc.api.OrderSubmitted;
import com.pelsalix.zerogc.api.SubscriptionEvent;
import com.pelsalix.zerogc.api.TradeCapture;

import java.util.HashMap;
import java.util.Map;

class TradingHandlerImpl extends AbstractMFHandler {
  /**
   * Maps feedID to the highest sequenceID seen on that feed. It stays empty until the first
   * order-flow event, which lets onSubscriptionEvent tell a first start from a resumed one.
   */
  private Map<Integer, Integer> _feedSeqIDMap = new HashMap<Integer, Integer>();

  @Override
  public void onStart(MFClient mfClient) { 
    System.out.println("onStart() callback");
    APIFeed f = mfClient.getFeedByName("HOTSPOT");
    // Order flow only; this handler requests no market data.
    mfClient.subscribeOF(f.feedID);
  }

  @Override
  public void onStop(MFClient mfClient) { }

  @Override
  public void onDisconnect(MFClient mfClient) { }
  @Override
  public void onConnect(MFClient mfClient) { }

  @Override
  public void onSubscriptionEvent(SubscriptionEvent subscriptionEvent, MFClient mfClient) {
    System.out.println("onSubscriptionEvent()");
    System.out.println(subscriptionEvent);
    // Only ENABLED events act; any other status is just printed.
    if (subscriptionEvent.status == SubscriptionStatus.ENABLED) {
      // Check for missed messages by comparing the last processed sequence ID
      // with the feed's current sequence ID.
      APIFeed f = mfClient.getFeedByName("HOTSPOT");
      assert(subscriptionEvent.sub.feedID == f.feedID);  // There should only be the one feed.
      // The client's current sequence ID for the feed, compared below with the last one this
      // handler processed.
      int lastSeqID = mfClient.getSequenceID(f.feedID);
      Integer lastReceivedID = _feedSeqIDMap.get(new Integer(f.feedID));
      // Replay happens only when something was processed before and the feed has moved past it.
      // For example, stored 41 and current 45 replays from 42. A null entry, or a stored value at
      // or above the current one, takes the order branch.
      if (lastReceivedID != null && lastReceivedID.intValue() < lastSeqID) {
	// missed messages: request a replay of everything after the last processed one
	System.out.println("Missed messages. Requesting replay..");
	mfClient.replay(f.feedID, lastReceivedID.intValue() + 1, -1);
      } else {
        // submit an order.
        APIMarket m = mfClient.getMarketByName(f, "USD/JPY");
        // If the market is not found, no order is submitted.
        if(m != null){
          // Output holder that submitOrder fills; its second field is printed afterwards as the
          // order ID.
          OrderIdPair res = new OrderIdPair(null, 0L);
          // A limit bid for 1000000 at 78.123, good till canceled, tagged TestOrder, with amount
          // and price given as decimal strings through MFFloat. This runs on every ENABLED event
          // without a gap, so each later re-enable submits another order.
          mfClient.submitOrder(new MFString("TestOrder"), f.feedID, m.marketID, Side.BID, new MFFloat("1000000"), new MFFloat("78.123"), OrderType.LIMIT, TimeInForce.GTC, res);
          System.out.println("submitted order ID:" + res.second);
        }
      }
    }
  }
  @Override
  public void onMarketData(MarketView md, MFClient mfClient) { }
  @Override
  public void onEventReport(EventReport eventReport, MFClient mfClient) { }
  
  @Override
  public void onOrderReceived(OrderReceived orderReceived, MFClient mfClient){ 
    // Recorded before printing, so the stored sequence ID is current for the next subscription
    // check.
    updateLastSequenceID(orderReceived.feedID, orderReceived.sequenceID);
    System.out.println("onOrderReceived()");
    System.out.println("order ID:"+orderReceived.orderID);
  }
  @Override
  public void onOrderRejected(OrderRejected orderRejected, MFClient mfClient) { 
    updateLastSequenceID(orderRejected.feedID, orderRejected.sequenceID);
    System.out.println("onOrderRejected()");
    System.out.println("order ID:"+orderRejected.orderID);
    System.out.println("reason:"+orderRejected.reason);
  }
  @Override
  public void onOrderSubmitted(OrderSubmitted orderSubmitted, MFClient mfClient) { 
    updateLastSequenceID(orderSubmitted.feedID, orderSubmitted.sequenceID);
    System.out.println("onOrderSubmitted()");
    System.out.println("order ID:"+orderSubmitted.orderID);
  }
  @Override
  public void onOrderCanceled(OrderCanceled orderCanceled, MFClient mfClient) { 
    updateLastSequenceID(orderCanceled.feedID, orderCanceled.sequenceID);
    System.out.println("onOrderCanceled()");
    System.out.println("order ID:"+orderCanceled.orderID);
    System.out.println("amount:"+orderCanceled.amount);
    System.out.println("cancel ID:"+orderCanceled.cxlID);
  }
  @Override
  public void onOrderCancelRejected(OrderCancelRejected orderCancelRejected, MFClient mfClient) { 
    updateLastSequenceID(orderCancelRejected.feedID, orderCancelRejected.sequenceID);
    System.out.println("onOrderCancelRejected()");
    System.out.println("order ID:"+orderCancelRejected.orderID);
    System.out.println("reject reason:"+orderCancelRejected.reason);
  }

  @Override
  public void onOrderDone(OrderDone orderDone, MFClient mfClient) { 
    updateLastSequenceID(orderDone.feedID, orderDone.sequenceID);
    System.out.println("onOrderDone()");
    System.out.println("order ID:"+orderDone.orderID);
  }

  @Override
  public void onDropCopy(DropCopy dropCopy, MFClient mfClient) { 
    updateLastSequenceID(dropCopy.feedID, dropCopy.sequenceID);
    System.out.println("onDropCopy()");
    System.out.println(dropCopy.toString());
  }

  @Override
  public void onTradeCapture(TradeCapture tradeCapture, MFClient mfClient) { 
    // Trade captures update the record like the other order events, then print each fill detail on
    // its own line.
    updateLastSequenceID(tradeCapture.feedID, tradeCapture.sequenceID);
    System.out.println("onTradeCapture()");
    System.out.println("order ID:"+tradeCapture.orderID);
    System.out.println("amount:"+tradeCapture.amount);
    System.out.println("price:"+tradeCapture.price);
    System.out.println("match status:"+tradeCapture.matchStatus);
    System.out.println("side:"+tradeCapture.side);
    System.out.println("is Taker:"+tradeCapture.isTaker);    
    System.out.println("exchange trade id:"+tradeCapture.exTradeID);
  }
  
  // Helper function to keep track of the last processed sequence ID for each feed.
  private void updateLastSequenceID(int feedID, int sequenceID){
    // Keeps the maximum. With 7 stored, sequence 5 leaves it at 7 and sequence 9 replaces it, so
    // replayed or out-of-order events never move it backwards. The first event for a feed is
    // always stored.
    Integer lastID = _feedSeqIDMap.get(new Integer(feedID));
    if (lastID == null || sequenceID > lastID.intValue())
      _feedSeqIDMap.put(new Integer(feedID), new Integer(sequenceID));
  }  
}
