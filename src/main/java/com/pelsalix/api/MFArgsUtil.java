/*
 * Builds test sessions and supplies connection defaults for the test programs, from static fields,
 * JVM system properties and command-line flags. The static fields hold a primary and an alternate
 * endpoint plus ten parallel username/password pairs, and the `hostname` property can replace the
 * primary host when the class loads. The create methods open `MFClient` or `MFAdmin` sessions from
 * those defaults; the two feed helpers filter a connected client's feeds and markets through more
 * system properties. `parseArgs` turns flags into an `APIOptions`, falling back to the same static
 * defaults, and `startProgram` chains parsing, opening, running a handler and ending the JVM.
 */
package com.pelsalix.api;

import jargs.gnu.CmdLineParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.logging.Logger;

/**
 * Utilities for validating arguments to the test programs, and supplying 
 * reasonable defaults.
 */
public class MFArgsUtil {
	/**
	 * Username table; entry i pairs with `pass[i]`, and `createClients` indexes both arrays by the
	 * same position, so the two must keep equal length and order.
	 */
	private static String user[] = {
	    "TestUser", "TestUser2", "TestUser3", "TestUser4",
        "TestUser5", "TestUser6", "TestUser7", "TestUser8", "TestUser9", "TestUser10"};
	
	private static String pass[] = { 
	    "TestPassword", "TestPassword2", "TestPassword3", "TestPassword4",
	    "TestPassword5", "TestPassword6", "TestPassword7", "TestPassword8", "TestPassword9", "TestPassword10"};

	/**
	 * Primary endpoint. `hostname1` may be replaced by the `hostname` property; `port1` is both
	 * the default port and the source of the low digits when `MFBASEPORT` is set.
	 */
	private static String hostname1 = "localhost";
	private static int    port1     = 10033; 

	/**
	 * Alternate endpoint, passed as the second host/port pair to every open call here.
	 */
	private static String hostname2 = "localhost";
	private static int    port2     = 9033; 
	
	/**
	 * Shared mutable default: `createClient` overwrites it whenever `MFLOG` is set, and the change
	 * persists for later calls.
	 */
	private static String logDir    = "/tmp/log";

    /**
     * Runs once at class load, so a `hostname` property set later has no effect unless
     * `setDefaultFromProperties` is called again.
     */
    static 
    {
        setDefaultFromProperties();
    }
    
    /**
     * This function checks the property to see if hostname was defined, and 
     * if yes uses that as the default hostname. If a default was not specified
     * with this property, then 'localhost' is assumed.
     */
    public static void setDefaultFromProperties() {
    	 // Only the primary host is overridden; the ports and the alternate host keep their
    	 // defaults.
    	 String hostname = System.getProperty("hostname");
         if(hostname !=null) {
         	hostname1 = hostname;
         }
    }
	
	/**
	 * Convenience program to create admin
	 * @throws IOException
	 */
	public static MFAdmin createAdmin() throws IOException {
		int port = port1;
        String baseport        = System.getProperty("MFBASEPORT");
		String username        = System.getProperty("username");
    	String password        = System.getProperty("password");
    	
    	if(baseport != null) {
    		// Keeps the last four digits of `port1` and adds the base: with `port1` 10033, `10033
    		// % 10000` is 33, so `MFBASEPORT=20000` gives 20033. A non-numeric base throws
    		// `NumberFormatException`.
    		port = new Integer(baseport) + (port1 % 10000);
    	}
    	    	    	
    	// Both properties must be set; if either is missing, both are replaced by the fixed
    	// fallback pair, so a lone username is never combined with a default password.
    	if( username==null || password==null) { 
            username = "DropCopyUser1";
            password = "changeme";
    	}
    	
		MFAdmin admin = MFAdmin.open(username,
				password, hostname1, port, hostname2,
				port2);
		
		// Every session returned here has heartbeats off and sticky subscriptions on.
		admin.setUseHeartbeat(false);
        admin.setStickySubscriptions(true);
		return admin;
	}
	
	
	/**
	 * Convenience program to create a client.
	 * @throws IOException
	 */
	public static MFClient createClient() throws IOException {
		int port = port1;
		
        String baseport        = System.getProperty("MFBASEPORT");
        String override_logdir = System.getProperty("MFLOG");
    	String username        = System.getProperty("username");
    	String password        = System.getProperty("password");
    	
    	if(baseport != null) {
    		port = new Integer(baseport) + (port1 % 10000);
    	}
    	
    	// Writes the static field, so the override outlives this call.
    	if(override_logdir != null) {
    		logDir = override_logdir;
    	}
    	    	    	
    	// Same all-or-nothing rule as in `createAdmin`, but the fallback is the first entry of the
    	// credential tables.
    	if( username==null || password==null) { 
    		username = user[0];
    		password = pass[0];
    	}
    	
    	
		MFClient client = MFClient.open(username, password,hostname1, port, hostname2, port2);
		client.setUseHeartbeat(false);
        client.setStickySubscriptions(true);
		return client;
	}

	/**
	 * Convenience program to create a client.
	 * @throws IOException
	 */
	public static MFClient createClientOld() throws IOException {
		// Ignores all system properties except the `hostname` applied at class load, uses `port1`
		// directly and leaves sticky subscriptions at the client's default.
		MFClient client = MFClient.open(user[0], pass[0],hostname1, port1, hostname2, port2);
		client.setUseHeartbeat(false);
		return client;
	}
	
    public static MFClient createClient2() throws IOException {
        // Uses the second credential pair, so it can run beside a client from `createClientOld`
        // under a different user.
        MFClient client = MFClient.open(user[1], pass[1],hostname1, port1, hostname2, port2);
        client.setUseHeartbeat(false);
        return client;
    }
    
    /**
     * Opens sessions with credential pairs 0 through n-1; n of 0 gives an empty list, and a
     * negative n makes the `ArrayList` constructor throw `IllegalArgumentException`.
     */
    public static List<MFClient> createClients(int n) throws IOException {
        List<MFClient> clients = new ArrayList<MFClient>(n);
        
        // Checked only when assertions are enabled; otherwise an n above 10 fails with
        // `ArrayIndexOutOfBoundsException` partway through the loop.
        assert(n <= 10);
        for(int i=0; i<n; i++) {
            MFClient client = MFClient.open(user[i], pass[i],hostname1, port1, hostname2, port2);
            client.setUseHeartbeat(false);
            clients.add(client);
        }
        return clients;
    }

    
    public static List<Integer> getTestFeeds(MFClient client) throws IOException
    {
        String strOnlyFeed = System.getProperty("onlyfeed");
        // 0 means no restriction, so a feed whose ID is 0 cannot be picked alone through
        // `onlyfeed`.
        int onlyfeed = 0;
        if(strOnlyFeed != null) {
            onlyfeed = Integer.parseInt(strOnlyFeed);
        }
        
        String strSkipFeeds = System.getProperty("skipfeeds");
        String skipfeeds[] = new String[0];
        if(strSkipFeeds != null) {
            // Entries are parsed later with `Integer.parseInt`, so they must be bare integers:
            // "3,7" works, while "3, 7" throws `NumberFormatException` once a feed passes the
            // first test.
            skipfeeds = strSkipFeeds.split(",");
        }
        
        ArrayList<Integer> arr = new ArrayList<Integer>();
        for(APIFeed feed : client.getFeeds()) {            
            // A feed is kept when it matches `onlyfeed` (or no `onlyfeed` is set), has the
            // market-data or trading bit set in `flags` at the position given by its `FeedFlag`,
            // and is not in the skip list.
            boolean addFeed = true;
            
            // only test workable feeds (Market Data and/or Trading)
            if((onlyfeed==0 || feed.feedID == onlyfeed) && (((feed.flags & (1 << FeedFlag.MARKET_DATA.val)) != 0) 
                    ||  ((feed.flags & (1 << FeedFlag.TRADING.val)) != 0) )) {
                for(String skip : skipfeeds) {
                    if(feed.feedID == Integer.parseInt(skip)) {
                        addFeed = false;
                        break;
                    }
                }
                if(addFeed) { 
                    // The IDs come out in the order `client.getFeeds()` yields them.
                    arr.add(new Integer(feed.feedID));
                }
            }
        }
        return arr;
    }

    /**
     * Unlike `getTestFeeds`, it does not check feed flags; it returns one `{feedID, marketID}`
     * array per chosen market.
     */
    public static Collection<Object[]> getTestFeedsAndMarkets(MFClient client) throws IOException
    {
        String strOnlyFeed = System.getProperty("onlyfeed");
        int onlyfeed = 0;
        if(strOnlyFeed != null) {
            onlyfeed = Integer.parseInt(strOnlyFeed);
        }
        
        String strSkipFeeds = System.getProperty("skipfeeds");
        String skipfeeds[] = new String[0];
        if(strSkipFeeds != null) {
            skipfeeds = strSkipFeeds.split(",");
        }

        String strOnlyMarket = System.getProperty("onlymarket");
        long onlymarket = 0;
        if(strOnlyMarket != null) {
            // 0 again means no restriction; any non-zero value replaces the name filter below
            // entirely.
            onlymarket = Long.parseLong(strOnlyMarket);
        }
        
        ArrayList<Object[]> arr = new ArrayList<Object[]>();
        for(APIFeed feed : client.getFeeds()) {            
            boolean addFeed = true;
            
            if(onlyfeed==0 || feed.feedID == onlyfeed) { 
	            for(String skip : skipfeeds) {
	                if(feed.feedID == Integer.parseInt(skip)) {
	                    addFeed = false;
	                    break;
	                }
	            }
	            
	            if(addFeed) { 
	                for(APIMarket market : feed.marketList) {
	                	// With `onlymarket` set, it matches on ID alone, across every feed that
	                	// passes the feed filters.
	                	if(onlymarket!=0) {
	                        if(market.marketID == onlymarket) {
	                            Object[] params = {feed.feedID, market.marketID};
	                            arr.add(params);
	                        }
	                	}	                	
	                	else if(market.name.compareTo("EUR/USD")==0 ||
	                		market.name.compareTo("USD/CAD")==0 ||
	                		market.name.compareTo("USD/JPY")==0 ||
	                		market.name.compareTo("6EH2")==0 ||
	                		market.name.compareTo("6CH2")==0 ||
	                		market.name.compareTo("6JH2")==0)
	                	{	
	                        // Without `onlymarket`, a market qualifies only by an exact,
	                        // case-sensitive match against the six fixed names above.
	                        Object[] params = {feed.feedID, market.marketID};
	                        arr.add(params);
	                	}
	                }
	            }
            }
        }
        return arr;
    }

    
	/**
	 * Holder for parsed flags; `parseArgs` fills every field, using the static defaults or false
	 * when a flag is absent.
	 */
	public static class APIOptions {
		public Integer port;
		public String host;
		public Integer altport;
		public String althost;
		public String username;
		public String password;		
		public Boolean debugValue;
		public Boolean computeAvgHandleTime;
		public Boolean heartbeat;
		public Boolean admin;
	}

	/**
	 * parseArgs - Parse the arguments from a Java program.
	 * 
	 * User should only call parseArgs once using the command line arguments
	 * and the variables are set on the APIOptions fields.
	 * 
	 * <p>
	 * The application should create objects as follows:
	 * APIOptions opts = MFArgsUtil.parseArgs(args); and then use the
	 * APIOptions fields to determined port, host, misc arguments.
	 * 
	 * Example:
	 * <pre>
	 *   APIOptions opts = MFArgsUtil.parseArgs(args);
	 *   String user = opts.username;
	 *   String pass = opts.password;
	 *   Integer port = opts.port;
	 *   String host  = opts.host;
	 *   
	 *   MFHandlerDebug debug = new MFHandlerDebug();   
	 *   debug.setDebug(opts.debugValue);
	 *   debug.setComputeAvgHandleTime(opts.computeAvgHandleTime);
	 *   
	 *   MFClient client = MFClient.open(user, pass, host, port, host2, port2);
	 *   
	 *   // optional (if your application does not use heartbeats)
	 *   client.setUseHeartbeat(false);
	 *   
	 *   APIResult status = client.run(debug);
	 * </pre>
	 * </p>
	 * 
	 * @param args
	 *            the command line arguments
	 */
	static public APIOptions parseArgs(String[] args) 
	{
		CmdLineParser parser = new CmdLineParser();
		// `althost`, `altport`, `heartbeat`, `admin` and `help` have long forms only.
		CmdLineParser.Option debugOpt = parser.addBooleanOption('d', "debug");
		CmdLineParser.Option avgHandleTimeOpt = parser.addBooleanOption('s', "stats");
		CmdLineParser.Option hostOpt = parser.addStringOption('H', "host");
		CmdLineParser.Option portOpt = parser.addIntegerOption('p', "port");
		CmdLineParser.Option althostOpt = parser.addStringOption("althost");
		CmdLineParser.Option altportOpt = parser.addIntegerOption("altport");
		CmdLineParser.Option nameOpt = parser.addStringOption('U', "user");
		CmdLineParser.Option passOpt = parser.addStringOption('P', "pass");
		CmdLineParser.Option heartbeatOpt = parser.addBooleanOption( "heartbeat");
		CmdLineParser.Option adminOpt = parser.addBooleanOption("admin");
		CmdLineParser.Option helpOpt = parser.addBooleanOption("help");

		// parse the options
		try {
			// On a malformed flag, the parser message goes to stderr and the usage text is printed
			// before the process ends.
			parser.parse(args);
		} 
		catch (CmdLineParser.OptionException e) {
			System.err.println(e.getMessage());
			usage();
			System.exit(2);
		}
		
		// The default of false keeps the unboxing in the `if` from meeting a null when `--help` is
		// absent.
		Boolean help = (Boolean)parser.getOptionValue(helpOpt, false);
		if (help)
		{
			usage();
			System.exit(0);
		}
		APIOptions opts = new APIOptions();
		// Defaults come from the static fields, so the `hostname` property still shapes the
		// default host, but `MFBASEPORT` and the credential properties play no part here.
		opts.port = (Integer) parser.getOptionValue(portOpt, new Integer(port1));
		opts.host = (String) parser.getOptionValue(hostOpt, hostname1);
		opts.altport = (Integer) parser.getOptionValue(altportOpt, new Integer(port2));
		opts.althost = (String) parser.getOptionValue(althostOpt, hostname2);
		opts.username = (String) parser.getOptionValue(nameOpt, user[0]);
		opts.password = (String) parser.getOptionValue(passOpt, pass[0]);
		opts.debugValue = (Boolean) parser.getOptionValue(debugOpt, false);
		opts.computeAvgHandleTime = (Boolean) parser.getOptionValue(avgHandleTimeOpt, false);		
		opts.heartbeat =  (Boolean)parser.getOptionValue(heartbeatOpt, false);
		opts.admin = (Boolean)parser.getOptionValue(adminOpt, false);		
		
		return opts;
	}

	/**
	 * Prints to stdout and then ends the JVM with status 1, so callers never continue after it.
	 */
	static public void usage() {
		System.out.println("Usage: <program> " +
			"[-d,--debug] " +
			"[[-p,--port] port] " + 
			"[[-h,--host] host] " +
			"[--heartbeat] " + 
			"[[-U,--user] username] " + 
			"[[-P,--pass] password] " +
			"[--admin] [--help]");
		System.exit(1);
	}

	/**
	 * Parses the flags, opens a client, applies the heartbeat and debug settings, blocks in
	 * `run(handler)` and then ends the process with status 0.
	 */
	static public void startProgram(String[] args, MFHandler handler, Logger log) 
		throws IOException, InterruptedException {

		MFClient client = null;

		APIOptions opts = MFArgsUtil.parseArgs(args);
	
		try 
		{
			client = MFClient.open(opts.username, opts.password, opts.host, opts.port, opts.althost, opts.altport);
		}
		catch (IOException e)
		{
			log.severe("Could not connect: " + e);
			// `System.exit` does not return, so `client` is non-null from here on.
			System.exit(1);
		}
        // Heartbeats stay at the client default only when `--heartbeat` was given.
        if (!opts.heartbeat)
        {
        	client.setUseHeartbeat(false);
        }
        
        client.setDebug(opts.debugValue);
        
	    APIResult status = client.run(handler);
	    log.info("Exited: " + status);
	    System.exit(0);
	}
}
