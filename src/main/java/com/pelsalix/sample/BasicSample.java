/*
 * Command-line entry point that opens a client session from a username and password and runs it
 * with an APIHandler, reconnecting and running again after every run that does not return OK. Host
 * and port fall back to the defaults when the third or fourth argument is absent.
 */
package com.pelsalix.sample;

import com.pelsalix.api.APIResult;
import com.pelsalix.api.MFClient;
import com.pelsalix.api.MFHandler;

import java.io.IOException;
import java.util.logging.Logger;

/**
 * Create an MFClient object and execute it within our own event loop,
 * triggering callbacks and executing application code.
 */
public class BasicSample {
    
    private static final String DEFAULT_HOSTNAME = "demo.pelsalix.com";
    private static final int DEFAULT_PORT = 10033;
    private static final String USAGE_PARAMETERS = "username password [hostname] [port]"; 
        
    public static void main(String[] args) throws IOException, InterruptedException {

        if (args.length < 2) { 
            throw new RuntimeException("Not enough parameters provided. Parameters: " + USAGE_PARAMETERS); 
        }
          
        String username = args[0];
        String password = args[1];
        String hostname = args.length >= 3 ? args[2] : DEFAULT_HOSTNAME;
        // A non-numeric port argument throws NumberFormatException here; with only a username and
        // password, both defaults are used.
        int port = args.length >= 4 ? Integer.valueOf(args[3]) : DEFAULT_PORT;
        
        Logger log = Logger.getLogger("example");
        try {
            MFClient client = MFClient.open(username, password, hostname, port);
            if (client == null) {
                log.severe("Could not connect.");
                System.exit(1);
            }

            MFHandler handler = new APIHandler(log);
            while (true) {
                APIResult status = client.run(handler);
                // An OK run ends the process with that result's code; any other result drops to
                // the reconnect loop, after which the outer loop calls run again with the same
                // handler.
                if (status == APIResult.OK)
                    System.exit(status.get());
                log.info("Loop until successful connection...");
                // Calls connect over and over, with no pause between tries, until the client
                // reports that it is connected.
                while (! client.isConnected()) {
                    client.connect();
                }
            }
        }
        catch (IOException e) {
            log.severe("Error: " + e);
        }
    }
}
