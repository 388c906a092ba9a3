/*
 * Command that resolves a feed by ID or name and unsubscribes the client from its order feed.
 */
package com.pelsalix.sample;

import com.pelsalix.api.APIFeed;

import java.util.regex.Matcher;

class UnsubscribeOFCmd extends ToolCmd
{
    UnsubscribeOFCmd(SubTool tool)
    {
        // The pattern requires the word tr between the verb and the feed, as in "unsub tr 7";
        // group 2 holds the feed token.
        super(tool, "unsub(scribe)?[ \t]+tr[ \t]+([A-Za-z0-9/]+)");
    }

    @Override
    public String getBlurb()
    {
        return "unsub <feed-name-or-id>";
    }

    @Override
    public void execute(Matcher mo)
    {
        APIFeed feed = Utils.parseFeed(tool.client, mo.group( 2 ));
        if (feed == null)
        {
            System.err.println("Feed not found.");
            return;
        }
        
        System.out.println("Unsubscribing to feed: " + feed.name);
        tool.client.unsubscribeOF(feed.feedID);
    }
}
