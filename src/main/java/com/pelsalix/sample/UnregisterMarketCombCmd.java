/*
 * Command that reads a numeric batch definition ID from the input and asks the client to
 * unregister that market combination.
 */
package com.pelsalix.sample;

import java.util.regex.Matcher;

class UnregisterMarketCombCmd extends ToolCmd
{
    UnregisterMarketCombCmd(SubTool tool)
    {
        super(tool, "unreg(ister)?[ \t]+([0-9]+)$");
    }

    @Override
    public String getBlurb()
    {
        return "unreg <batch-def-id>";
    }

    @Override
    public void execute(Matcher mo)
    {
    String batchDefID = mo.group( 2 );
    
        try
        {
            System.out.println("Unregistering BatchDef with id : "+ batchDefID); 
            // The pattern admits only digits, so parseInt fails only when the value is beyond int
            // range, e.g. 3000000000, which prints the format message instead.
            tool.client.unregisterMarketComb(Integer.parseInt(batchDefID));            
        }
        catch (NumberFormatException ex)
        {
            System.out.println("The provided batch id is not in the correct format.");
        }
    }
}
