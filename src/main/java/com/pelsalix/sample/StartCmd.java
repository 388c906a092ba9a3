/*
 * Matches the word 'start' and calls the tool's start method.
 */
package com.pelsalix.sample;

import java.util.regex.Matcher;

// 'start' command

class StartCmd extends ToolCmd {
  StartCmd(SubTool tool) {
    super(tool, "start");
  }

  public String getBlurb() {
    return "start";
  }

  public void execute(Matcher mo) {
    tool.start();
  }
}
