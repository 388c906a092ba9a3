/*
 * Parses 'seqid' or 'sequenceid' plus a numeric feed id (group 2, since group 1 is the optional
 * 'uence') and prints its sequence ID.
 */
package com.pelsalix.sample;

import java.util.regex.Matcher;

// 'seqid' command

class SequenceIDCmd extends ToolCmd {
  SequenceIDCmd(SubTool tool) {
    super(tool, "seq(uence)?id[ \t]+([0-9]+)");
  }

  public String getBlurb() {
    return "seqid <feed-id>";
  }

  public void execute(Matcher mo) {
    Utils.printSequenceID(tool.client, mo.group(2));
  }
}
