/*
 * Parses "lock <clRequestID> <username> on|off" and asks the tool's client, as an MFAdmin, to lock
 * or unlock that user.
 */
package com.pelsalix.sample;

import com.pelsalix.api.MFAdmin;

import java.util.regex.Matcher;

/**
 * Subcommand to lock or unlock a user.
 */
class LockUserCmd extends ToolCmd
{

    LockUserCmd(SubTool _tool)
    {
        super(_tool, "lock[ \t]+([A-Za-z0-9/]+)[ \t]+([A-Za-z0-9/]+)[ \t]+(on|off)");
    }

    public String getBlurb()
    {
        return "lock <clRequestID> <username> <on|off>";
    }

    public void execute(Matcher m)
    {
        String clRequestID = m.group(1);
        String userName = m.group(2);
        String lockSwitch = m.group(3);
        // The client must be an MFAdmin or the cast below throws ClassCastException; only "on"
        // gives true, and the pattern admits just "on" or "off".
        System.out.println("Lock switch: '" + userName + " " + lockSwitch);
        ((MFAdmin) tool.client).lockUser(clRequestID, userName, lockSwitch.equals("on"));
    }

}
