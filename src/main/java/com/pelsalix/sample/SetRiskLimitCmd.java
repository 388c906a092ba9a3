/*
 * Turns a 'setlimit' command line into one MFAdmin.RiskLimit and sends it through setRisk under
 * the given request ID. The regex captures ten groups: request ID, group name, feed and market IDs
 * as digits, then six limits, each either NDA or an optionally signed token of letters, digits or
 * commas with an optional fraction.
 */
package com.pelsalix.sample;

import com.pelsalix.api.MFAdmin;
import com.pelsalix.api.MFClient;
import com.pelsalix.api.MFDecimal;

import java.util.regex.Matcher;

// 'setlimit' command

class SetRiskLimitCmd extends ToolCmd {
  SetRiskLimitCmd(SubTool tool) {
    super(tool,
        "setlimit[ \t]+([A-Za-z0-9/]+)[ \t]+([A-Za-z0-9/]+)[ \t]+([0-9]+)[ \t]+([0-9]+)[ \t]+(-?[0-9,a-z,A-Z]+[\\.]?[0-9]*|NDA)[ \t]+(-?[0-9,a-z,A-Z]+[\\.]?[0-9]*|NDA)[ \t]+(-?[0-9,a-z,A-Z]+[\\.]?[0-9]*|NDA)[ \t]+(-?[0-9,a-z,A-Z]+[\\.]?[0-9]*|NDA)[ \t]+(-?[0-9,a-z,A-Z]+[\\.]?[0-9]*|NDA)[ \t]+(-?[0-9,a-z,A-Z]+[\\.]?[0-9]*|NDA)");
   }

  public String getBlurb() {
    return "setlimit <clRequestID> <groupName> (<feedID>|0) (<marketID>|0) (<nop>|NDA) (<dsl>|NDA) " +
    		"(<pos>|NDA) (<pending>|NDA) (<orderQty>|NDA) (<throttle>|NDA)";
  }

  public void execute(Matcher mo) {
    MFClient client = tool.client;
    String clRequestID = mo.group(1);
    String groupName = mo.group(2);
    // A feed or market ID of 0 is sent as -1.
    int feedID = Integer.parseInt(mo.group(3));
    if (feedID == 0) {
      feedID = -1;
    }
    int marketID = Integer.parseInt(mo.group(4));
    if (marketID == 0) {
      marketID = -1;
    }
    // Every value, the literal NDA included, is parsed by MFDecimal.valueOf, so the NDA defaults
    // below are always overwritten.
    MFDecimal nop = MFDecimal.valueOf(mo.group(5));
    MFDecimal dsl = MFDecimal.NDA;
    MFDecimal pos = MFDecimal.NDA;
    MFDecimal pending = MFDecimal.NDA;
    MFDecimal orderQty = MFDecimal.NDA;
    MFDecimal throttle = MFDecimal.NDA;
    dsl = MFDecimal.valueOf(mo.group(6)); 
    pos = MFDecimal.valueOf(mo.group(7)); 
    pending = MFDecimal.valueOf(mo.group(8)); 
    orderQty = MFDecimal.valueOf(mo.group(9));
    throttle = MFDecimal.valueOf(mo.group(10));
    // 
    // Execute the setRisk() call.
    //
    System.out.println("Setting limit for: " + groupName + ", feedID=" + feedID + 
    		", marketID=" + marketID);
    // The cast through Object compiles whatever the client's static type, but at run time the
    // client must implement MFAdmin or a ClassCastException is thrown.
    MFAdmin.RiskLimit limit = new MFAdmin.RiskLimit(groupName);
    limit.setFeedID(feedID).setMarketID(marketID);
    limit.setNop(nop)
    	  .setDsl(dsl)
    	  .setPosition(pos)
    	  .setPending(pending)
    	  .setOrderQty(orderQty)
    	  .setThrottle(throttle);
    ((MFAdmin) (Object) tool.client).setRisk(clRequestID, new MFAdmin.RiskLimit[] { limit });
  }
}
