package com.pelsalix.sample;

import com.pelsalix.api.APIFeed;
import com.pelsalix.api.APIMarket;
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

/**
 * Custom message handler which prints out every incoming message to logger. 
 *
 */
class MyHandler extends AbstractMFHandler
{
	private Logger log;
	
	MyHandler(Logger log)
	{
		this.log = log;
	}

    /**
     * Actions which need to be done when Market Feed API is initialized and ready for data processing
     */
    public void onStart(final MFClient client)
    {
        log.info("===== onStart");
        APIFeed feed = client.getFeedByName("HOTSPOT");
        // The assert only runs with assertions enabled; otherwise a missing feed fails later on
        // feed.feedID.
        assert feed != null;
        
        // Each lookup must succeed, since its marketID is read right after without a null check.
        APIMarket mUsdJpy = client.getMarketByName(feed, "USD/JPY");
        APIMarket mEurUsd = client.getMarketByName(feed, "EUR/USD");
        APIMarket mUsdCad = client.getMarketByName(feed, "USD/CAD");
        APIMarket mUsdChf = client.getMarketByName(feed, "USD/CHF");
        client.subscribeMD(feed.feedID, mUsdJpy.marketID);
        client.subscribeMD(feed.feedID, mEurUsd.marketID);
        client.subscribeMD(feed.feedID, mUsdCad.marketID);
        client.subscribeMD(feed.feedID, mUsdChf.marketID);
        
        /* Register market combinations, which will be calculated by server */
        int r; /* result */
        // The first combination joins USD/JPY and USD/CAD; the second joins EUR/USD, USD/CAD and
        // USD/CHF.
        int marketIds1[] = { mUsdJpy.marketID, mUsdCad.marketID };  
        // Only the second element of the returned pair is kept, and r is overwritten without being
        // read.
        r = client.registerMarketComb(feed.feedID, marketIds1).second;
        int marketIds2[] = { mEurUsd.marketID, mUsdCad.marketID, mUsdChf.marketID }; 
        r = client.registerMarketComb(feed.feedID, marketIds2).second;
    }
    
    /**
     * Actions which need to be done when Market Feed API is shutting down
     */
    public void onStop( final MFClient client )
    {
    	log.info("===== onStop");
    }

    public void onDisconnect( final MFClient client )
    {
    	log.info("===== onDisconnect");
    }

    public void onConnect( final MFClient client )
    {
    	log.info("===== onConnect");
    }

    /** Method which is called when a response to subscribeMD is processed */
    public void onSubscriptionEvent( SubscriptionEvent event, final MFClient client )
    {
        log.info("===== onSubscriptionEvent: " + event);
    }
    
    /** Method which is called when new market data are available */
    public void onMarketData( MarketView mvd, final MFClient client )
    {
    	log.info("===== onMarketData: " + mvd);
    }

    /**
     * Method which is called when batch data are processed (e.g. after market data, market combination data and order report data). */
    public void onBatchComplete(int batchDefID, final MFClient client)
    {
    	// Only the event name is logged; the batch ID is not included.
    	log.info("===== onBatchComplete: ");
    }
    
    public void onEventReport(EventReport eventReport, final MFClient client)
    {
    	log.info("===== EventReport: ");
    }
    
    public void onOrderReceived(OrderReceived orderReceived, final MFClient client)
    {
    	log.info("===== onOrderReceived: " + orderReceived);
    }
    
    public void onOrderRejected(OrderRejected orderRejected, final MFClient client)
    {
    	log.info("===== onOrderRejected: " + orderRejected);  	
    }
    
    public void onOrderSubmitted(OrderSubmitted orderSubmitted, final MFClient client)
    {
    	log.info("===== onOrderSubmitted: " + orderSubmitted);  	
    }
    
    public void onOrderCanceled(OrderCanceled orderCanceled, final MFClient client)
    {
    	log.info("===== onOrderCanceled: " + orderCanceled); 
    }
    
    public void onOrderCancelRejected(OrderCancelRejected orderCancelRejected, final MFClient client)
    {
    	log.info("===== onOrderCancelRejected: " + orderCancelRejected);    	
    }
    
    public void onDropCopy(final DropCopy dropCopy, final MFClient client)
    {
    	log.info("===== onDropCopy:" + dropCopy);    	
    }
    
    public void onTradeCapture(final TradeCapture tradeCapture, final MFClient client)
    {
    	log.info("===== onTradeCapture: " + tradeCapture);    	
    }
    
    /** The callback, which is called when an order is completed. */
    public void onOrderDone(final OrderDone orderDone, final MFClient client)
    {
    	log.info("===== onOrderDone: " + orderDone);
    }
}
