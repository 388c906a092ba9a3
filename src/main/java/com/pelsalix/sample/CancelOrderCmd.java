/*
 * Implements "cancel", which asks the client to cancel one order, given a name for the cancel
 * request and the order's name. Both tokens may hold only letters, digits and '/', and must be
 * separated by spaces or tabs.
 */
package com.pelsalix.sample;

import java.util.regex.Matcher;

class CancelOrderCmd extends ToolCmd {
    CancelOrderCmd(SubTool s) {
        super(s, "cancel[ \t]+([A-Za-z0-9/]+)[ \t]+([A-Za-z0-9/]+)");
    }

    public String getBlurb() {
        return "cancel <cancel-order-name> <order-name>";
    }

    public void execute(Matcher mo) {
        String cancelOrderName = mo.group(1);
        String orderName = mo.group(2);
        System.out.println("Cancelling order: '" + orderName + "'.");
        tool.client.cancelOrder(cancelOrderName, orderName); 
    }
}
