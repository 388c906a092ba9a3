/*
 * Subscribes to market data for all feeds and markets, with the sticky flag taken from the
 * optional keyword.
 */
package com.pelsalix.sample;

import java.util.regex.Matcher;

class SubscribeAllMDCmd extends ToolCmd
{
	SubscribeAllMDCmd( SubTool tool )
	{
		super(
				tool,
				"sub(scribe)?[ \t]+allmd([ \t]+sticky)?" );
	}

	public String
	getBlurb()
	{
		return "sub allmd <optional-sticky>";
	}

	public void
	execute( Matcher matcher )
	{
		// Group 2 is set only when "sticky" follows allmd.
		boolean sticky = matcher.group( 2 ) != null;

		System.out.println( "Subscribing to all available feeds and markets." );
		// The flag is set before subscribing so that it applies to this subscription.
		tool.client.setStickySubscriptions( sticky );
		tool.client.subscribeAllMD();
	}
};
