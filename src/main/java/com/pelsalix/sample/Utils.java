/*
 * Static helpers used by the commands: they resolve feed and market tokens that may be IDs or
 * names, and print client data. The printers that take a feed token go through parseFeed and
 * report a miss instead of dereferencing null.
 */
package com.pelsalix.sample;

import com.pelsalix.api.APIFeed;
import com.pelsalix.api.APIMarket;
import com.pelsalix.api.MFClient;

class Utils
{
    /**
     * A token that parses as an int is looked up only by ID. For example, "7" calls
     * getFeedByID(7), and a miss there returns null without trying the name. Any other token, such
     * as "ABC", falls back to getFeedByName.
     */
    public static APIFeed parseFeed(MFClient client, String s)
    {
        APIFeed feed;
        try {
            feed = client.getFeedByID(Integer.parseInt(s));
        } catch (NumberFormatException ex) {
            feed = client.getFeedByName(s);            
        }
        return feed;
    }

    /**
     * Same ID-then-name rule as parseFeed, scoped to feed f, which callers resolve and null-check
     * first.
     */
    public static APIMarket parseMarket(MFClient client, APIFeed f, String s)
    {
        APIMarket market;
        try {
            market = client.getMarketByID(f, Integer.parseInt(s));
        } catch (NumberFormatException ex) {
            market = client.getMarketByName(f, s);            
        }
        return market;
    }

    public static void getSignature(MFClient client)
    {
        System.out.println(client.getSignature());
    }

    public static void printSequenceID(MFClient client, String feedIdStr)
    {
    APIFeed feed = parseFeed( client, feedIdStr );
        // Reports a feed that cannot be resolved instead of using parseFeed's null result.
        if (feed == null)
        {
            System.err.println("Feed not found.");
            return;
        }
        System.out.println( Integer.toString( client.getSequenceID( feed.feedID ) ) );
    }
    
    public static void printFeeds(MFClient client)
    {
        for (APIFeed f : client.getFeeds())
        {
            System.out.println (f.name + " : " + f.feedID);
        }        
    }
    
    public static void printMarketsByFeed(MFClient client, String feedString)
    {
    APIFeed f = parseFeed( client, feedString );
        // Also reports when the feed string matches no feed.
        if (f == null)
        {
            System.err.println("Feed not found.");
            return;
        }
        // Lists markets from the feed's own marketList rather than querying the client.
        for(APIMarket m : f.marketList)
        {
            System.out.println (m.name + " : " + m.marketID);
        }        
    }
}
