/*
 * Turns a 'setusage' command line into one MFAdmin.RiskUsage and sends it through setRisk. Eight
 * fields are required; settlement date, sync time and the delta or replace word may follow only
 * together, as one optional tail.
 */
package com.pelsalix.sample;

import com.pelsalix.api.MFAdmin;
import com.pelsalix.api.MFClient;
import com.pelsalix.api.MFDecimal;
import com.pelsalix.api.MFUtil;

import java.util.regex.Matcher;

// 'setusage' command

class SetRiskUsageCmd extends ToolCmd {
  SetRiskUsageCmd(SubTool tool) {
    super(tool,
        "setusage[ \t]+([-_A-Za-z0-9/]+)[ \t]+([-_A-Za-z0-9/]+)[ \t]+([0-9]+)[ \t]+([0-9]+)[ \t]+(-?[0-9,A-Z,a-z]+[\\.]?[0-9]*)[ \t]+(-?[0-9,A-Z,a-z]+[\\.]?[0-9]*)" 
    	+ "[ \t]+(-?[0-9,A-Z,a-z]+[\\.]?[0-9]*)[ \t]+(-?[0-9,A-Z,a-z]+[\\.]?[0-9]*)([ \t]+([0-9]+)[ \t]+([0-9]+)[ \t]+(delta|replace))?");
   }

  public String getBlurb() {
    return "setusage <clRequestID> <groupName> (<feedID>|0) <marketID> <boughtBase> <soldBase> <boughtCounter|NA> <soldCounter|NA> " +
    		"<settlDate> <syncTime> <delta|replace>";
  }

  public void execute(Matcher mo) {
    MFClient client = tool.client;
    String clRequestID = mo.group(1);
    String groupName = mo.group(2);
    int feedID = Integer.parseInt(mo.group(3));
    if (feedID == 0) {
      feedID = 0;
    }
    int marketID = Integer.parseInt(mo.group(4));
    // Market ID 0 is refused: an error is printed and nothing is sent.
    if (marketID == 0) {
    	System.err.println("Market not found.");
    	return;
    }
    MFDecimal boughtBase = MFDecimal.valueOf(mo.group(5));
    MFDecimal soldBase = MFDecimal.valueOf(mo.group(6));
    MFDecimal boughtCounter = MFDecimal.valueOf(mo.group(7));
    MFDecimal soldCounter = MFDecimal.valueOf(mo.group(8));
    // two days, in nanoseconds, before the epoch
    long settlDate = -1000L * 1000 * 1000 * 60 * 60 * 24 * 2;
    // Without the tail, settlDate keeps the default above, syncTime is MFUtil.now() and doDelta
    // stays false, so replace mode is used.
    long syncTime = MFUtil.now();
    boolean doDelta = false;
    // Group 9 is the whole optional tail; groups 10 to 12 hold its settlement date, sync time and
    // mode word.
    if (mo.group(9) != null) {
	    settlDate = Long.parseLong(mo.group(10));
	    syncTime = Long.parseLong(mo.group(11));
	    doDelta = mo.group(12).contains("delta");
    }
    // 
    // Execute the setRisk() call.
    //
    System.out.println("Setting state for: " + groupName + ", feedID=" + feedID + 
    		", marketID=" + marketID);
    // The two MFDecimal.NA arguments fill values this command does not take; setRisk gets true for
    // replace and false for delta, and the client must implement MFAdmin for the cast to succeed.
    MFAdmin.RiskUsage ru =  new MFAdmin.RiskUsage(groupName, marketID, boughtBase, soldBase,
		boughtCounter, soldCounter, MFDecimal.NA, MFDecimal.NA, settlDate, syncTime,
		feedID);
    
    ((MFAdmin) (Object) tool.client).setRisk(clRequestID, !doDelta, new MFAdmin.RiskUsage[] { ru });
  }
}
