package com.pelsalix.sample;

import com.pelsalix.api.APIResult;
import com.pelsalix.api.MFArgsUtil;
import com.pelsalix.api.MFClient;

import java.io.IOException;
import java.util.logging.Logger;

/**
 * A very simple client application
 */
public class SleeperClient {

  public static void main(String[] args) throws IOException, InterruptedException {
	// Create logger. Java out the box logger is used in this sample.
    // Any other will do.
	Logger log = Logger.getLogger("example");

	// Set up the connection
    MFClient client = MFArgsUtil.createClient();
    // Exits with status 1 when no client could be created.
    if (client == null) {
      log.severe("Could not connect.");
      System.exit(1); // something is wrong
    }

    // Even though we just need to print messages, we need to have a callback handler
    SleeperHandler handler = new SleeperHandler(log);
    // Blocks until the client stops running.
    APIResult status = client.run(handler);
    log.info("Exited normally: " + status);
    System.exit(0);
  }

}
