/*
 * Sends everything after "log" and its whitespace, to the end of the line, to the tool's client
 * log method.
 */
package com.pelsalix.sample;

import java.util.regex.Matcher;

/**
 * Log subcommand.
 */
class LogCmd extends ToolCmd
{
    LogCmd(SubTool _tool)
    {
        super(_tool, "log[ \t]+(.+)$");
    }

    public String getBlurb()
    {
        return "log <string>";
    }

    public void execute(Matcher m)
    {
        tool.client.log(m.group(1));
    }
}
