/*
 * Matches "q", "quit" or "exit", stops the tool's runner, then exits the tool.
 */
package com.pelsalix.sample;

import java.io.IOException;
import java.util.regex.Matcher;

/**
 * Quit subcommand.
 */
class QuitCmd extends ToolCmd
{
    QuitCmd(SubTool _tool)
    {
        super(_tool, "(q|quit|exit)");
    }

    public String getBlurb()
    {
        return "quit";
    }

    public void execute(Matcher m)
    {
        // An IOException from either call is swallowed; if stop throws, exit is not reached.
        try {
            tool.runner.stop();
            tool.exit();
        }
        catch (IOException e) { }
    }
}
