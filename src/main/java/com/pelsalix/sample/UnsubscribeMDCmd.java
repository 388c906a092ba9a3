/*
 * Command that resolves a feed, then a market within that feed, each by numeric ID or by name, and
 * unsubscribes the client from that market's data.
 */
package com.pelsalix.sample;

import com.pelsalix.api.APIFeed;
import com.pelsalix.api.APIMarket;

import java.util.regex.Matcher;

class UnsubscribeMDCmd extends ToolCmd
{
    UnsubscribeMDCmd(SubTool tool)
    {
        super(tool, "unsub(scribe)?[ \t]+md[ \t]+([A-Za-z0-9/]+)[ \t]+([A-Za-z0-9/]+)");
    }

    @Override
    public String getBlurb()
    {
        return "unsub md <feed-name-or-id> <market-name-or-id>";
    }

    @Override
    public void execute(Matcher mo)
    {
    String feedStr = mo.group( 2 ),
               marketStr = mo.group( 3 );
        // The feed must resolve first, because parseMarket looks the market up within it; a
        // failure at either step prints an error and returns without unsubscribing.
        APIFeed feed = Utils.parseFeed(tool.client, feedStr);
        if (feed == null)
        {
            System.err.println("Feed not found.");
            return;
        }

        APIMarket market = Utils.parseMarket(tool.client, feed, marketStr);
        if (market == null)
        {
            System.err.println("Market not found.");
            return;
        }

        System.out.println("Unsubscribing to feed: " + feed.name + " market: " + market.name);
        tool.client.unsubscribeMD(feed.feedID, market.marketID);
    }
}
