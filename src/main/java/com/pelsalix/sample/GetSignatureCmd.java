/*
 * Implements "signature", which passes the tool's client to Utils.getSignature.
 */
package com.pelsalix.sample;

import java.util.regex.Matcher;

class GetSignatureCmd extends ToolCmd {
    GetSignatureCmd(SubTool s) { super(s, "signature"); }
    
    public String getBlurb() {
        return "signature";
    }

    @Override
    public void execute(Matcher mo) {
        Utils.getSignature(tool.client);
    }
}
