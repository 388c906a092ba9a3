package com.pelsalix.sample;

import java.util.regex.Matcher;

/**
 * List markets subcommand, which lists the markets of given feed.
 */
class ListMarketsByFeedCmd extends ToolCmd
{

    ListMarketsByFeedCmd(SubTool _tool)
    {
        // Feed names may contain a slash but no spaces, so a multi-word feed name cannot be given
        // here.
        super(_tool, "list markets ([A-Za-z0-9/]+)");
    }

    public String getBlurb()
    {
        return "list markets <feed-name-or-id>";
    }

    public void execute(Matcher m)
    {
        Utils.printMarketsByFeed(tool.client, m.group(1));
    }

}
