package com.pelsalix.sample_zerogc;

import com.pelsalix.api.APIResult;
import com.pelsalix.zerogc.api.MFClient;
import com.pelsalix.zerogc.api.MFString;

import java.io.IOException;
import java.util.logging.Logger;

public class TradingSample {
  private static final String DEFAULT_HOSTNAME = "demo.example";
  private static final int DEFAULT_PORT = 10033;
  private static final String USAGE_PARAMETERS = "username password [hostname] [port]";

  /**
   * The main() method demonstrates:
   * - creating a MFClient and subscribing to order flow
   * - submitting an order
   * - receiving order events
   *
   * @param args
   * @throws IOException
   */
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
    if (args.length >= 4)
      port = Integer.valueOf(args[3]);
    else
      port = DEFAULT_PORT;

    Logger log = Logger.getLogger("example");

    try {
      // Initiliaze a new MFClient.
      MFClient client = MFClient.open(new MFString(username), new MFString(password), new MFString(hostname), port);
      // Check for error.
      if (client == null) {
	log.severe("Could not connect.");
	System.exit(1);
      }

      // One handler instance serves both runs, so its sequence map carries over the reconnect.
      TradingHandlerImpl handler = new TradingHandlerImpl(); 
      // The result of the first run is ignored; the program always waits and reconnects once.
      client.run(handler);

      // Wait before reconnecting.
      try {
        // Fixed 10-second pause; an interrupt just ends the wait early.
        Thread.sleep(10000);
      } catch (InterruptedException ex) {}
      // The result of connect() is not checked before running again.
      client.connect();
      APIResult res = client.run(handler);
      System.exit(res.get());
      
    } catch (IOException e) {
      log.severe("Error: " + e);
    }
  }
}
