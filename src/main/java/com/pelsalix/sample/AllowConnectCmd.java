/*
 * Implements the console command "allow": it sends the current risk limits and usage back through
 * setRisk with a true flag, then lets clients connect and prints both results.
 */
package com.pelsalix.sample;

import com.pelsalix.api.APIResult;
import com.pelsalix.api.MFAdmin;

import java.util.regex.Matcher;

class AllowConnectCmd extends ToolCmd {
    AllowConnectCmd(SubTool s) { super(s, "allow"); }

    public String getBlurb() {
        return "allow (Allows clients to connect)";
    }

    @Override
    public void execute(Matcher mo) {
        System.out.println("Allowing clients to connect");
        // The double cast through Object compiles whatever the client's declared type is, and
        // throws ClassCastException at run time if the client is not an MFAdmin.
        APIResult result = ((MFAdmin) (Object) tool.client).setRisk("subtool", ((MFAdmin) (Object) tool.client).getRiskLimits(), ((MFAdmin) (Object) tool.client).getRiskUsage(), true);
        APIResult result1 = ((MFAdmin) (Object) tool.client).allowClientsToConnect();
        System.out.println("setConstraint: " + result + ", allow: " + result1);
    }
}
