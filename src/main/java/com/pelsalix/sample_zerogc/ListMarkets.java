/*
 * Connects once, using a username, password and optional hostname and port from the command line,
 * then prints every feed and its markets to standard output. If connect returns anything other
 * than OK, that result goes to standard error and the program exits with status 1 before listing
 * anything. Each feed prints as a blank line followed by its name and ID, then one indented row
 * per market.
 */
package com.pelsalix.sample_zerogc;

import com.pelsalix.api.APIResult;
import com.pelsalix.zerogc.api.APIFeed;
import com.pelsalix.zerogc.api.APIMarket;
import com.pelsalix.zerogc.api.MFClient;
import com.pelsalix.zerogc.api.MFString;

import java.io.IOException;

public class ListMarkets {
  private static final String DEFAULT_HOSTNAME = "demo.example";
  private static final int DEFAULT_PORT = 10033;
  private static final String USAGE_PARAMETERS = "username password [hostname] [port]";

  public static void main(String[] args) throws IOException, InterruptedException {
    if (args.length < 2)
      throw new RuntimeException("Not enough parameters provided. Parameters: " + USAGE_PARAMETERS);

    // Readin from command line.
    String username = args[0];
    String password = args[1];
    String hostname;
    if (args.length >= 3)
      hostname = args[2];
    else
      hostname = DEFAULT_HOSTNAME;
    int port;
    // A fourth argument replaces the default port. Integer.valueOf throws NumberFormatException if
    // it is not a number.
    if (args.length >= 4)
      port = Integer.valueOf(args[3]);
    else
      port = DEFAULT_PORT;

    // Built with the constructor instead of MFClient.open, so the connection is made only by the
    // explicit connect call below.
    MFClient client = new MFClient(
            new MFString(username), new MFString(password),
            new MFString(hostname), port);
    APIResult res = client.connect();
    if (res != APIResult.OK) {
      System. err. println("Could not connect: " + res);
      System.exit(1);
    }
    for (APIFeed f : client.getFeeds()) {
      System. out. printf ("\n%s (%s)\n", f.name, f.feedID);
      for (APIMarket mkt : f.marketList) {
        // Columns: name left-aligned in 16 characters, marketID right-aligned in 8, then
        // bigIncrement and minIncrement right-aligned in 16 each.
        System. out. printf ("   %-16s %8d %16s %16s\n",
                mkt.name, mkt.marketID,
                mkt.bigIncrement, mkt.minIncrement);
      }
    }
  }
}
