/*
 * Command matching "unsub all" or "unsubscribe all" that asks the client to drop every
 * subscription in one call.
 */
package com.pelsalix.sample;

import java.util.regex.Matcher;

class UnsubscribeAllCmd extends ToolCmd
{
    UnsubscribeAllCmd(SubTool tool)
    {
        super(tool, "unsub(scribe)?[ \t]+all");
    }

    @Override
    public String getBlurb()
    {
        return "unsub all";
    }

    @Override
    public void execute(Matcher mo)
    {
        System.out.println("Unsubscribing all subscriptions.");
        tool.client.unsubscribeAll();
    }
}
