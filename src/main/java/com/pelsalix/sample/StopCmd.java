/*
 * Matches 'stop', stops the tool and prints the returned APIResult as a status line.
 */
package com.pelsalix.sample;

import com.pelsalix.api.APIResult;

import java.util.regex.Matcher;

// 'stop' command
class StopCmd extends ToolCmd {
  StopCmd(SubTool tool) {
    super(tool, "stop");
  }

  public String getBlurb() {
    return "stop";
  }

  public void execute(Matcher mo) {
    APIResult status = tool.stop();
    System.out.println("Status : " + status.toString() );
  }
}
