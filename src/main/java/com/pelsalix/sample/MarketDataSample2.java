package com.pelsalix.sample;

import com.pelsalix.api.APIFeed;
import com.pelsalix.api.APIMarket;
import com.pelsalix.api.AbstractMFHandler;
import com.pelsalix.api.MFArgsUtil;
import com.pelsalix.api.MFClient;
import com.pelsalix.api.MarketView;
import com.pelsalix.api.SubscriptionEvent;

import java.io.IOException;
import java.util.logging.Logger;

public class MarketDataSample2 {
	/**
	 * MarketDataHandlerImpl is an extension of AbstractMFHandler which prints
	 * the available feeds and the markets of one feed on start.
	 */
	public static class MarketDataHandlerImpl extends AbstractMFHandler
	{
		MarketDataHandlerImpl()
		{
		}

		public void onMarketData(final MarketView marketView, final MFClient client)
		{
			System.out.println("onMarketData()");
		}
		
		public void onStart(final MFClient client)
		{
			System.out.println("onStart() callback");
			APIFeed[] feeds = client.getFeeds();
			for (APIFeed f: feeds ) {
				System.out.println("Feed:"+ f.name);
			}
			// A missing feed yields a NullPointerException on marketList when getFeedByName
			// returns null.
			APIFeed af = client.getFeedByName("BB HOTSPOT");
			for (APIMarket am: af.marketList) {
			    System.out.println("Market:"+ am.name);
			}
			// Stopping in onStart means the sample only lists feeds and markets and never waits
			// for data.
			client.stop();
		}
		
		public void onSubscriptionEvent(final SubscriptionEvent subscriptionEvent, final MFClient client)
		{
			System.out.println("onSubscriptionEvent()");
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
