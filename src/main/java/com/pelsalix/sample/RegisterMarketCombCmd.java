/*
 * Parses "reg" or "register", one feed name or ID, and one or more market names or IDs, resolves
 * each through Utils, and asks the client to register that market combination under the feed. An
 * unresolved feed or market prints an error to standard error and returns before anything is
 * registered.
 */
package com.pelsalix.sample;

import com.pelsalix.api.APIFeed;
import com.pelsalix.api.APIMarket;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Register market combination subcommand.
 */
class RegisterMarketCombCmd extends ToolCmd
{
    RegisterMarketCombCmd(SubTool _tool)
    {
        super(_tool, "reg(ister)?[ \t]+([A-Za-z0-9]+)(([ \t]+([A-Za-z0-9/]+))+)$");
    }

    public String getBlurb()
    {
        return "reg <feed-name-or-id> <list-of-markets>";
    }

    public void execute(Matcher m)
    {
        // Group 1 is the optional "ister", so the feed is group 2; group 3 holds the whole market
        // list with its leading whitespace, e.g. " EUR/USD USD/CAD".
        String feedStr = m.group(2);
        String marketListStr = m.group(3);
        APIFeed feed = Utils.parseFeed(tool.client, feedStr);
        if (feed == null) {
            System.err.println("Feed not found.");
            return;
        }
        // A repeated regex group keeps only its last match, so the list is rescanned to get every
        // market; trim removes the whitespace each find includes.
        Pattern marketPat = Pattern.compile("[ \t]+([A-Za-z0-9/]+)");
        Matcher marketMatcher = marketPat.matcher(marketListStr);
        List<APIMarket> marketList = new LinkedList<APIMarket>();
        while (marketMatcher.find()) {
            String marketStr = marketMatcher.group().trim();
            APIMarket market = Utils.parseMarket(tool.client, feed, marketStr);
            if (market == null) {
                System.err.println("Market not found.");
                return;
            }
            marketList.add(market);
        }
        // IDs keep the typed order, and a market listed twice is passed twice.
        int[] mIDs = new int[marketList.size()];
        System.out.println("Registering market combination Feed: " + feed.name + " Markets: ");
        for (int ind = 0; ind < marketList.size(); ind++) {
            System.out.println(" " + marketList.get(ind).name);
            mIDs[ind] = marketList.get(ind).marketID;
        }
        tool.client.registerMarketComb(feed.feedID, mIDs);
    }

}
