package com.pelsalix.sample_zerogc;

import com.pelsalix.api.APIResult;
import com.pelsalix.zerogc.api.MFClient;
import com.pelsalix.zerogc.api.MFHandler;
import com.pelsalix.zerogc.api.MFString;

import java.io.IOException;
import java.util.logging.Logger;

public class BatchSample {
  private static final String DEFAULT_HOSTNAME = "demo.example";
  private static final int DEFAULT_PORT = 10033;
  private static final String USAGE_PARAMETERS = "username password [hostname] [port]";

  /**
   * The main() method demonstrates:
   * - creating a MFClient
   * - looking up markets and registering market combinations
   * - handling market data in a simple callback
   *
   * @param args
   * @throws IOException
   */
  public static void main(String[] args) throws IOException, InterruptedException {
    // Same argument rules as the other samples: two required, hostname and port optional and
    // positional.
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
      
      MFHandler handler = new MyHandler(log);
      
      // Start the main loop. The loop will run, invoking the callback methods of the handler,
      // processing messages until disconnected or a runtime error occurs.
      APIResult res = client.run(handler);
      System.exit(res.get());
    } catch (IOException e) {
      log.severe("Error: " + e);
    }
  }
}
