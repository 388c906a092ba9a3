/*
 * Command-line entry point that opens a client session from a username, password and optional host
 * and port, runs it once with a MyHandler, and exits the process with the code of the run's
 * result. Unlike BasicSample, it makes no attempt to reconnect when the run ends.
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
public class BatchSample {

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
        // The fourth argument must be an integer, or Integer.valueOf throws NumberFormatException
        // before any connection is tried.
        int port = args.length >= 4 ? Integer.valueOf(args[3]) : DEFAULT_PORT;

        Logger log = Logger.getLogger("example");
        try {
            MFClient client = MFClient.open(username, password, hostname, port);
            // A null from open is treated as a failed connection and ends the process with status
            // 1.
            if (client == null) {
                log.severe("Could not connect.");
                System.exit(1);
            }

            MFHandler handler = new MyHandler(log);
            APIResult status = client.run(handler);
            System.exit(status.get());
        }
        catch (IOException e) {
            log.severe("Error: " + e);
        }
    }
}
