/*
 * Drives one test order through an order feed by reacting to client callbacks. On start it
 * subscribes to a feed looked up by name. When that subscription becomes enabled, it compares the
 * highest sequence ID it has recorded with the client's current one. It then either requests a
 * replay of the gap or submits a USD/JPY limit order. Each order-feed callback records its event's
 * sequence ID in a per-feed map before printing, so that map is the state shared between the event
 * callbacks and the gap check.
 */
package com.pelsalix.sample;

import com.pelsalix.api.APIFeed;
import com.pelsalix.api.APIMarket;
import com.pelsalix.api.APIResult;
import com.pelsalix.api.AbstractMFHandler;
import com.pelsalix.api.DropCopy;
import com.pelsalix.api.EventReport;
import com.pelsalix.api.MFClient;
import com.pelsalix.api.MFFloat;
import com.pelsalix.api.MarketView;
import com.pelsalix.api.OrderCancelRejected;
import com.pelsalix.api.OrderCanceled;
import com.pelsalix.api.OrderDone;
import com.pelsalix.api.OrderReceived;
import com.pelsalix.api.OrderRejected;
import com.pelsalix.api.OrderSubmitted;
import com.pelsalix.api.OrderType;
import com.pelsalix.api.Pair;
import com.pelsalix.api.Side;
import com.pelsalix.api.SubscriptionEvent;
import com.pelsalix.api.SubscriptionStatus;
import com.pelsalix.api.TimeInForce;
import com.pelsalix.api.TradeCapture;

import java.util.HashMap;
import java.util.Map;

/**
 * In this sample you will connect to the HotSpot order feed, and send a simple order.  You will receive 
 * reports on the order status as the events occur.
 */
class TradingHandlerImpl extends AbstractMFHandler
{
    /**
     * Highest sequence ID seen per feed ID, written only by updateLastSequenceID and read by the
     * gap check in onSubscriptionEvent. It starts empty, so the first enabled subscription finds
     * no entry and goes straight to submitting the order.
     */
    private Map<Integer, Integer> _feedSeqIDMap = new HashMap<Integer, Integer>();
    
    @Override
    public void onStart(MFClient client)
    {
        System.out.println("onStart() callback");
        
        APIFeed hotspot = client.getFeedByName("HOTSPOT");
        
        // Subscribes to the order feed only; its outcome arrives later through
        // onSubscriptionEvent, which does the rest of the work.
        client.subscribeOF(hotspot.feedID);
    }
    
    /**
     * The lifecycle, market data and event report callbacks do nothing, so the sequence map is not
     * cleared on disconnect and carries over into a later connect and run.
     */
    @Override
    public void onStop(MFClient client)
    {

    }
    
    @Override
    public void onDisconnect(MFClient client)
    {

    }
    
    @Override
    public void onConnect(MFClient client)
    {
        
    }
    
    @Override
    public void onSubscriptionEvent(SubscriptionEvent subscriptionEvent, MFClient client)
    {
        System.out.println("onSubscriptionEvent()");
        System.out.println(subscriptionEvent);
        
        // Only the ENABLED status acts; any other status is printed and then ignored.
        if (subscriptionEvent.status == SubscriptionStatus.ENABLED)
        {
            APIFeed hotspot = client.getFeedByName("HOTSPOT");
            assert(subscriptionEvent.sub.feedID == hotspot.feedID);  //we only subscribed to this feed so we should only get events for that feed
            
            // The client's current sequence ID for the feed, compared against the last one this
            // handler processed.
            int lastSeqID = client.getSequenceID(hotspot.feedID);
            
            Integer lastReceivedID = _feedSeqIDMap.get(new Integer(hotspot.feedID));
            // Gap check, e.g. last received 40 and client at 45: replay is requested from 41 and
            // no order is sent for this event. If the two are equal, or nothing has been recorded
            // yet, the order path runs instead.
            if (lastReceivedID != null && lastReceivedID.intValue() < lastSeqID)
            {
                System.out.println("Missed messages. Requesting replay..");
                // Replayed events arrive through the order callbacks and raise the stored ID via
                // updateLastSequenceID; the end argument is passed as -1 unchanged.
                client.replay(hotspot.feedID, lastReceivedID.intValue()+1, -1);                
            }
            else
            {
                //send the order if there are no missed messages and the feed has the USD/JPY market
                APIMarket m = client.getMarketByName(hotspot, "USD/JPY");
                // A feed without a USD/JPY market submits nothing.
                if (m != null)
                {
                    // Limit bid for 1000000 at 78.123, good till cancelled, with both values built
                    // from strings through MFFloat.
                    Pair<APIResult,Long> res = client.submitOrder("TestOrder", hotspot.feedID, m.marketID, Side.BID, new MFFloat("1000000"), new MFFloat("78.123"), OrderType.LIMIT, TimeInForce.GTC);
                    // Prints the second element of the returned pair as the order ID.
                    System.out.println("submitted order ID:"+res.second);
                }                
            }   
        }        
    }
    
    
    @Override
    public void onMarketData(MarketView md, MFClient client)
    {

    }
    
    @Override
    public void onEventReport(EventReport eventReport, MFClient client)
    {

    }
    
	@Override
    public void onOrderReceived(OrderReceived orderReceived, MFClient client)
	{
		// Each order-feed callback records its sequence ID before printing anything; these
		// recorded IDs are what the gap check compares against.
		updateLastSequenceID(orderReceived.feedID, orderReceived.sequenceID);
		
		System.out.println("onOrderReceived()");
		System.out.println("order ID:"+orderReceived.orderID);
	}
    
	@Override
    public void onOrderRejected(OrderRejected orderRejected, MFClient client)
	{
        updateLastSequenceID(orderRejected.feedID, orderRejected.sequenceID);
        
		System.out.println("onOrderRejected()");
		System.out.println("order ID:"+orderRejected.orderID);
		System.out.println("reason:"+orderRejected.reason);
	}
	
	@Override
    public void onOrderSubmitted(OrderSubmitted orderSubmitted, MFClient client)
	{
        updateLastSequenceID(orderSubmitted.feedID, orderSubmitted.sequenceID);        
        
		System.out.println("onOrderSubmitted()");
		System.out.println("order ID:"+orderSubmitted.orderID);
	}

	@Override
    public void onOrderCanceled(OrderCanceled orderCanceled, MFClient client)
	{
        updateLastSequenceID(orderCanceled.feedID, orderCanceled.sequenceID);
        
		System.out.println("onOrderCanceled()");
		System.out.println("order ID:"+orderCanceled.orderID);
		System.out.println("amount:"+orderCanceled.amount);
		System.out.println("cancel ID:"+orderCanceled.cxlID);
	}
	
	@Override
    public void onOrderCancelRejected(OrderCancelRejected orderCancelRejected, MFClient client)
	{
        updateLastSequenceID(orderCancelRejected.feedID, orderCancelRejected.sequenceID);        
        
		System.out.println("onOrderCancelRejected()");
		System.out.println("order ID:"+orderCancelRejected.orderID);
		System.out.println("reject reason:"+orderCancelRejected.reason);
	}
		
    @Override
    public void onOrderDone(OrderDone orderDone, MFClient client)
    {        
        updateLastSequenceID(orderDone.feedID, orderDone.sequenceID);        
        
        System.out.println("onOrderDone()");
        System.out.println("order ID:"+orderDone.orderID);
    }
                          
    @Override
    public void onDropCopy(DropCopy dropCopy, MFClient client)
    {
        updateLastSequenceID(dropCopy.feedID, dropCopy.sequenceID);        
        
        System.out.println("onDropCopy()");
        System.out.println(dropCopy.toString());
    }
    
    @Override
    public void onTradeCapture(TradeCapture tradeCapture, MFClient client)
    {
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
    
    /**
     * Records sequenceID for feedID only when it is newer than the value already stored.
     */
    private void updateLastSequenceID(int feedID, int sequenceID)
    {
        //keep track of the sequenceID for each feed, so we can put a replay request if we see any gaps
        Integer lastID = _feedSeqIDMap.get(new Integer(feedID));
        // Keeps the maximum: with 10 stored, an event with 8 leaves 10 and one with 12 stores 12,
        // so duplicate or replayed older events never lower the mark.
        if (lastID == null || sequenceID > lastID.intValue())
            _feedSeqIDMap.put(new Integer(feedID), new Integer(sequenceID));
    }    
}
