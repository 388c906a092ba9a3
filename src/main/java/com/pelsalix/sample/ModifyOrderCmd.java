/*
 * Parses "modify <old-id> <new-id> <amount> <price>" and asks the client to modify the order,
 * printing both identifiers and the returned result pair.
 */
package com.pelsalix.sample;

import com.pelsalix.api.APIResult;
import com.pelsalix.api.MFFloat;
import com.pelsalix.api.Pair;

import java.util.regex.Matcher;

/**
 * Modify orders subcommand.
 */
class ModifyOrderCmd extends ToolCmd
{
    ModifyOrderCmd(SubTool _tool)
    {
        // Amount and price must start with a digit, e.g. "5", "5." or "1.25"; ".5" and negative
        // values do not match.
        super(_tool, "modify[ \t]+([A-Za-z0-9/]+)[ \t]+([A-Za-z0-9/]+)[ \t]+([0-9]+[\\.]?[0-9]*)[ \t]+([0-9]+[\\.]?[0-9]*)");
    }

    public String getBlurb()
    {
        return "modify <order-name> <new-order-name> <amount> <price>";
    }

    public void execute(Matcher m)
    {
        String clOrdID = m.group(1), newClOrdID = m.group(2);
        MFFloat amount = MFFloat.valueOf(m.group(3));
        MFFloat price = MFFloat.valueOf(m.group(4));
        Pair<APIResult, Long> orderID = tool.client.modifyOrder(clOrdID, newClOrdID, amount, price);
        System.out.println("Modified order: '" + clOrdID + " -> " + newClOrdID + "' (" + orderID + ")");
    }

}
