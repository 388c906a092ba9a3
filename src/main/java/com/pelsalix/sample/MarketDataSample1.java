/*
 * Starts a client through MFArgsUtil.startProgram with a handler whose callbacks drive the run. On
 * start it subscribes to every market named EUR/USD in the "BB HOTSPOT" feed; subscription events
 * are echoed as they arrive. The first market data update received is printed entry by entry, and
 * the client is then stopped. The handler keeps no state, so what is printed depends only on the
 * order in which the client invokes its callbacks.
 */
package com.pelsalix.sample;

import com.pelsalix.api.APIFeed;
import com.pelsalix.api.APIMarket;
import com.pelsalix.api.AbstractMFHandler;
import com.pelsalix.api.MDEntry;
import com.pelsalix.api.MFArgsUtil;
import com.pelsalix.api.MFClient;
import com.pelsalix.api.MarketView;
import com.pelsalix.api.SubscriptionEvent;

import java.io.IOException;
import java.util.logging.Logger;

public class MarketDataSample1 {

	/**
	 * MarketDataHandlerImpl is an extension of AbstractMFHandler which subscribes
	 * to EUR/USD market data and prints the first market data update.
	 */
	public static class MarketDataHandlerImpl extends AbstractMFHandler
	{
		MarketDataHandlerImpl()
		{
		}

		public void onMarketData(final MarketView marketView, final MFClient client)
		{
			System.out.println("onMarketData() callback");
			System.out.println("Market:"+marketView.fmID.toString());
			System.out.println("isSnapshot:"+ marketView.isSnapshot);
			// Each entry prints its update action, side, element, price and amount, one per line.
			for( MDEntry mde : marketView.mdEntryList ) {
				System.out.println(mde.updateAction);
				System.out.println(mde.side);
				System.out.println(mde.element);
				System.out.println(mde.price);	
				System.out.println(mde.amount);	
			}
			
			// Stopping here ends the sample after a single update instead of streaming further
			// data.
			client.stop();
			
		}
		
		public void onStart(final MFClient client)
		{
			System.out.println("onStart() callback");
			final APIFeed hotspot = client.getFeedByName("BB HOTSPOT");
			for (APIMarket m : hotspot.marketList)
			{
				// Comparing from the literal side means a market with a null name is skipped
				// rather than throwing; every matching market is subscribed, not only the first.
				if ("EUR/USD".equals(m.name)) {
					client.subscribeMD(hotspot.feedID, m.marketID);
					System.out.println("subscribed to:"+ m);
				}
			}
			
		}
		
		public void onSubscriptionEvent(final SubscriptionEvent subscriptionEvent, final MFClient client)
		{
			System.out.println("onSubscriptionEvent() callback: "+ subscriptionEvent);
		}
		
	}		

	/**
	 * Runs the sample.
	 * 
	 * @param args
	 *            Array containing run arguments.
	 * @throws IOException
	 *             I/O exception.
	 * @throws InterruptedException
	 *             Interrupted exception.
	 */
	public static void main(final String[] args) throws IOException, InterruptedException
	{
		final Logger log = Logger.getLogger("example");
		MFArgsUtil.startProgram(args, new MarketDataHandlerImpl(), log);
	}
}
