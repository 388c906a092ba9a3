/*
 * Command-line program that connects to the Market Feed API server with a username and password,
 * then prints each feed's name and ID followed by one row per market in it. Hostname and port are
 * optional third and fourth arguments and fall back to the constants below when omitted. A connect
 * result other than OK is printed to standard error and the process exits with status 1.
 */
package com.pelsalix.sample;

import com.pelsalix.api.APIFeed;
import com.pelsalix.api.APIMarket;
import com.pelsalix.api.APIResult;
import com.pelsalix.api.MFClient;

import java.io.IOException;

/**
 * Use MFClient to access Market Feed API listing all available feeds and markets.
 */
public class ListMarkets 
{
    private static final int DEFAULT_PORT = 10033;
    private static final String DEFAULT_HOSTNAME = "demo.feedhost.example";
    private static final String USAGE_PARAMETERS = "username password [hostname] [port]";


    public static void main(String[] args) throws IOException, InterruptedException 
    {
        if (args.length < 2) {
            throw new RuntimeException("Not enough parameters provided. Parameters: " + USAGE_PARAMETERS);
        }
        /* Obtain connect parameters */
        String username = args[0], password = args[1];
        String hostname = args.length >= 3 ? args[2] : DEFAULT_HOSTNAME;
        // A non-numeric port makes Integer.valueOf throw NumberFormatException, which ends the
        // program before any connect.
        int port = args.length >= 4 ? Integer.valueOf(args[3]) : DEFAULT_PORT;

        /* Connect to the API server */
        MFClient client = new MFClient(username, password, hostname, port);
        APIResult apiResult = client.connect();
        if (apiResult != APIResult.OK) {
            System.err.println("Could not connect: " + apiResult);
            System.exit(1);
        }

        for (APIFeed feed : client.getFeeds()) {
            System.out.printf("\n%s (%s)\n", feed.name, feed.feedID);
            for (APIMarket mkt : feed.marketList) {
                // Name is left-aligned in 16 characters, market ID right-aligned in 8, and both
                // increments right-aligned in 16; longer values widen the row rather than being
                // cut.
                System.out.printf("   %-16s %8d %16s %16s\n",
                        mkt.name, mkt.marketID, mkt.bigIncrement, mkt.minIncrement);
            }
        }
    }
}
