/*
 * Implements "getrisk": it reads the user-group hierarchy, risk limits, usages, market positions
 * and risk timestamp from the admin interface, then prints each under its own heading.
 */
package com.pelsalix.sample;

import com.pelsalix.api.MFAdmin;

import java.util.Arrays;
import java.util.Map;
import java.util.regex.Matcher;

class GetRiskCmd extends ToolCmd {
    GetRiskCmd(SubTool s) { super(s, "getrisk"); }
    
    public String getBlurb() {
        return "getrisk";
    }

    @Override
    public void execute(Matcher mo) {
        // All five reads happen before anything is printed, so the output comes from one pass of
        // calls.
        Map<String, String[]> hierarchy = ((MFAdmin) (Object) tool.client).getUserGroupChains();
        MFAdmin.RiskLimit[] limits = ((MFAdmin) (Object) tool.client).getRiskLimits();
        MFAdmin.RiskUsage[] usages = ((MFAdmin) (Object) tool.client).getRiskUsage();
        MFAdmin.RiskMarketPosition[] positions = ((MFAdmin) (Object) tool.client).getRiskMarketPositions();
        long time = ((MFAdmin) (Object) tool.client).getRiskTimestamp();

        System.out.println("############ Hierarchy ############");
        for (Map.Entry<String, String[]> entry: hierarchy.entrySet()) {
            // Arrays.toString is needed because an array's own toString prints only its type and
            // hash, not its elements.
            System.out.println(entry.getKey() + ": " + Arrays.toString(entry.getValue()));
        }
        System.out.println("############ Limits ############");
        for (MFAdmin.RiskLimit limit: limits) {
            System.out.println(limit);
        }
        System.out.println("\n############ Positions ############");
        for (MFAdmin.RiskMarketPosition position: positions) {
            System.out.println(position);
        }
        System.out.println("\n############ Usages ############");
        for (MFAdmin.RiskUsage ru: usages) {
            System.out.println(ru);
        }
        System.out.println("\n############ Timestamp ############");
        // The timestamp is printed as the raw long.
        System.out.println(time);
    }
}
