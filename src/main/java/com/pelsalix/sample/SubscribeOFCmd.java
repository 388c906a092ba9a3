/*
 * Subscribes to the order flow of one feed, which is resolved by name or ID, and can mark the
 * subscription sticky.
 */
package com.pelsalix.sample;

import com.pelsalix.api.APIFeed;

import java.util.regex.Matcher;

class SubscribeOFCmd extends ToolCmd
{
	SubscribeOFCmd( SubTool tool )
	{
		// Group 2 accepts either tr or of, but both lead to the same subscribeOF call; group 3 is
		// the feed and group 4 the sticky flag.
		super(
				tool,
				"sub(scribe)?[ \t]+(tr|of)[ \t]+([A-Za-z0-9/]+)([ \t]+sticky)?" );
	}

	public String
	getBlurb()
	{
		return "sub tr|of <feed-name-or-id> <optional-sticky>";
	}

	public void
	execute( Matcher matcher )
	{
                String feedStr = matcher.group( 3 );
		boolean sticky = matcher.group( 4 ) != null;

		//Get the feed
		APIFeed feed = Utils.parseFeed( tool.client, feedStr );
		// Nothing is subscribed when the feed cannot be resolved.
		if ( feed == null )
		{
			System.err.println( "Feed not found." );
			return;
		}

		//Subscribe to order flow
		System.out.println( "Subscribing to feed: " + feed.name );

		// Sticky mode is set on the client before the subscribe call so that the call uses it.
		tool.client.setStickySubscriptions( sticky );
		tool.client.subscribeOF( feed.feedID );
	}
};
