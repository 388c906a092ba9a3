/*
 * Implements "close": it calls the tool's close and prints the status that comes back.
 */
package com.pelsalix.sample;

import com.pelsalix.api.APIResult;

import java.util.regex.Matcher;

class CloseCmd extends ToolCmd {
    CloseCmd(SubTool s) { super(s, "close"); }

    public String getBlurb() {
        return "close";
    }

    @Override
    public void execute(Matcher mo) {
        APIResult status = tool.close();
        System.out.println("Status : " + status.toString());
    }
}
