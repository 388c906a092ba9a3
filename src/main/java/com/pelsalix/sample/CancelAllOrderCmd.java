/*
 * Implements "cancelall": it takes a name for the cancel request and an optional feed, and calls
 * the client's one-argument cancelAll when no feed is given, or the feed-ID form once the feed has
 * been resolved.
 */
package com.pelsalix.sample;

import com.pelsalix.api.APIFeed;

import java.util.regex.Matcher;

class CancelAllOrderCmd extends ToolCmd {
    CancelAllOrderCmd(SubTool s) {
        super(s, "cancelall[ \t]+([A-Za-z0-9/]+)([ \t]+([A-Za-z0-9/]+))?");
    }

    public String getBlurb() {
        return "cancelall <cancel-order-name> <optional-feed>";
    }

    public void execute(Matcher mo) {
        String cancelOrderName = mo.group(1);
        // Group 3 is the token inside the optional trailing group, so it is null for "cancelall
        // c1" and "F1" for "cancelall c1 F1".
        String feedStr = mo.group(3);
        if (feedStr == null)
            tool.client.cancelAll(cancelOrderName);
        else {
            APIFeed feed = Utils.parseFeed(tool.client, feedStr);
            // An unknown feed prints an error, and nothing is cancelled.
            if (feed == null) {
                System.err.println("Feed not found.");
                return;
            }
            int feedID = Integer.valueOf(feed.feedID);
            System.out.println("Cancelling all orders on feed " + feed.name);
            tool.client.cancelAll(feedID, cancelOrderName); 
        }        
    }
}
