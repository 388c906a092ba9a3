package com.pelsalix.sample;

import com.pelsalix.api.APIFeed;
import com.pelsalix.api.APIMarket;

import java.util.regex.Matcher;

class SubscribeMDCmd extends ToolCmd
{
	SubscribeMDCmd( SubTool tool )
	{
		// Group 1 is the optional "scribe" suffix; 2 feed, 3 market, 5 optional clSubID (inside
		// group 4), 6 sticky.
		super(
				tool,
				"sub(scribe)?[ \t]+md[ \t]+([A-Za-z0-9/]+)[ \t]+" +
				"([A-Za-z0-9/]+)([ \t]+(?!sticky[ \t]*$)([A-Za-z0-9/]+))?([ \t]+sticky)?" );
	}

	public String
	getBlurb()
	{
		return "sub md <feed-name-or-id> <market-name-or-id> " +
				"<optional-clSubID> <optional-sticky>";
	}

	public void
	execute( Matcher matcher )
	{
                String feedStr = matcher.group( 2 );
                String marketStr = matcher.group( 3 );
                // The clSubID pattern does not match the word "sticky" when it is the only
                // trailing token; in that case there is no ID and sticky is true.
                String clSubID = matcher.group( 5 );                
		boolean sticky = matcher.group( 6 ) != null;

		//Get the feed
		APIFeed feed = Utils.parseFeed( tool.client, feedStr );
		if ( feed == null )
		{
			System.err.println( "Feed not found." );
			return;
		}

		//Get the market
		APIMarket market = Utils.parseMarket( tool.client, feed, marketStr );
		if ( market == null )
		{
			System.err.println( "Market not found." );
			return;
		}

		//Subscribe to market data
		System.out.println( "Subscribing to feed: " + feed.name
			+ " market: " + market.name );

		// Sticky is set before subscribing and applies to every later subscription until it is
		// changed.
		tool.client.setStickySubscriptions( sticky );
		if ( clSubID != null)
			tool.client.subscribeMD( feed.feedID,
                                     market.marketID,
                                     clSubID);
		else
			tool.client.subscribeMD( feed.feedID,
                                     market.marketID );
	}
};
