/*
 * Parses "replay <feed-id> <first> [last]" into integers and asks the client to replay that feed's
 * sequence range.
 */
package com.pelsalix.sample;

import java.util.regex.Matcher;

/**
 * Market data replay subcommand.
 *
 */
class ReplayCmd extends ToolCmd
{
    ReplayCmd(SubTool _tool)
    {
        super(_tool, "replay[ \t]+([0-9]+)[ \t]+([0-9]+)([ \t]+([0-9]+))?");
    }

    public String getBlurb()
    {
        return "replay <feed-id> <first-seq-id> <optional-last-seq-id>";
    }

    public void execute(Matcher m)
    {
        String feedIdStr = m.group(1);
        String firstIdStr = m.group(2);
        // Group 4 is the optional last ID without its leading whitespace; group 3 includes it.
        String lastIdStr = m.group(4);
        int feedid, first, last;
        // The pattern admits only digits, so the catch is reached only for values beyond int
        // range, such as 3000000000.
        try {
            feedid = Integer.parseInt(feedIdStr);
            first = Integer.parseInt(firstIdStr);
            // An omitted last ID is sent as -1.
            last = lastIdStr != null ? Integer.parseInt(lastIdStr) : -1;
        }
        catch (NumberFormatException nfe) {
            System.out.println("Invalid number.");
            return;
        }
        // The raw strings are printed, so an omitted last ID shows as "null".
        System.out.println("Requesting replay for feed " + feedid + " from " + firstIdStr + " to " + lastIdStr);
        tool.client.replay(feedid, first, last);
    }
}
