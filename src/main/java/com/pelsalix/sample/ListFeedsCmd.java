/*
 * Pairs the pattern "list feeds" with the tool; on a match, execute prints the feeds of the tool's
 * client through Utils.printFeeds.
 */
package com.pelsalix.sample;

import java.util.regex.Matcher;

/**
 * List feeds subcommand.
 */
class ListFeedsCmd extends ToolCmd
{

    ListFeedsCmd(SubTool _tool)
    {
        super(_tool, "list feeds");
    }

    public String getBlurb()
    {
        return "list feeds";
    }

    public void execute(Matcher m)
    {
        Utils.printFeeds(tool.client);
    }

}
