/*
 * Implements "help", printing the blurb of every command in the list it was given, in list order.
 */
package com.pelsalix.sample;

import java.util.regex.Matcher;

class HelpCmd extends ToolCmd {
    java.util.List<Cmd> commands;
 
    HelpCmd(SubTool s, java.util.List<Cmd> commands) {
        super(s, "help");
        this.commands = commands;
    }

    public String getBlurb() {
        return "help";
    }

    @Override
    public void execute(Matcher mo) {
        for (Cmd cmd: commands) {
            System.out.println(cmd.getBlurb());
        }
    }
}
