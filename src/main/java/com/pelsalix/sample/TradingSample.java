package com.pelsalix.sample;

import com.pelsalix.api.APIResult;
import com.pelsalix.api.MFClient;

import java.io.IOException;
import java.util.logging.Logger;

/**
 * This is a complete sample that demonstrates how to use the trading APIs.  
 * In the sample you connect to a HotSpot testing server and send an order to the 
 * USD/JPY market.
 * 
 * Once connected the client can submit orders using the
 * <code>submitOrder(..)</code> method and then wait for callbacks (you need to setup your callback handler
 * by implementing a class of type <code>MFHandler</code>.  Order callbacks are explained in the
 * <code>MFHandler</code> documentation.
 */
public class TradingSample
{
    private static final String DEFAULT_HOSTNAME = "gateway.sample-host.example"; //your personal gateway connection.
    private static final int DEFAULT_PORT = 10033;
    private static final String USAGE_PARAMETERS = "username password [hostname] [port]";
    
    public static void main(String[] args) throws java.io.IOException, java.lang.InterruptedException
    {
        String username, password, hostname;
        int port;
        
        // Username and password are required; hostname and port fall back to the defaults.
        if (args.length < 2)
            throw new java.lang.RuntimeException("Not enough parameters provided. Parameters: " + USAGE_PARAMETERS );
        
        username = args[0];
        password = args[1];
        hostname = args.length >= 3 ? args[2] : DEFAULT_HOSTNAME;
        // A non-numeric port argument throws NumberFormatException here, before any connection is
        // opened.
        port     = args.length >= 4 ? Integer.valueOf(args[3]) : DEFAULT_PORT;
        
        Logger log = Logger.getLogger("example");
        
        try {
            // *** 1. open the client ***
            MFClient client = MFClient.open(username, password, hostname, port);
            if (client == null)
            {
                log.severe("Could not connect.");
                System.exit(1);
            }

            // *** 2. setup the callback handlers and enter the run loop
            TradingHandlerImpl handler = new TradingHandlerImpl();
            
            // This first run loop is where the handler subscribes and places its order. The code
            // continues past it, then reconnects after the pause.
            client.run(handler); // pass in the callback handler which will implement your callbacks
            
            try {
                // An interrupt only cuts the ten-second pause short; the reconnect still happens.
                Thread.sleep(10000);
            } catch (InterruptedException e) {}
            
            client.connect();           
            
            // *** 3. reconnect and enter the run loop again ***

            // received messages will be sent to the callback handler.
            APIResult status = client.run(handler);

            // *** 4. exit with the status of the run loop ***
            System.exit(status.get());
        } catch (IOException e) {
            // An I/O failure is only logged, so main returns normally without an explicit exit
            // code.
            log.severe("Error: " + e);
        }
    }
}
