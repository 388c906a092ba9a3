/*
 * Runs an interactive trading session from the command line: main opens a client or admin session
 * from the parsed arguments, and the session's event loop then runs on a background thread while
 * the main thread reads typed commands. The tool object is the event handler for both session
 * kinds, and each callback prints the event it receives. Every command holds the tool and reaches
 * the session through its client field. The stop, exit and start methods must be called in order:
 * the loop has to be stopped and joined before start can launch a fresh thread that reconnects if
 * needed.
 */
package com.pelsalix.sample;

import com.pelsalix.api.APIResult;
import com.pelsalix.api.DateRollover;
import com.pelsalix.api.DropCopy;
import com.pelsalix.api.EventReport;
import com.pelsalix.api.Heartbeat;
import com.pelsalix.api.LockResponse;
import com.pelsalix.api.MFAdmin;
import com.pelsalix.api.MFAdminHandler;
import com.pelsalix.api.MFClient;
import com.pelsalix.api.MFHandler;
import com.pelsalix.api.MarketView;
import com.pelsalix.api.OrderCancelRejected;
import com.pelsalix.api.OrderCanceled;
import com.pelsalix.api.OrderDone;
import com.pelsalix.api.OrderReceived;
import com.pelsalix.api.OrderRejected;
import com.pelsalix.api.OrderSubmitted;
import com.pelsalix.api.ReplayDone;
import com.pelsalix.api.RiskResponse;
import com.pelsalix.api.SubscriptionEvent;
import com.pelsalix.api.TradeCapture;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Logger;

/**
 * Implements both handler interfaces, so the same object can serve a plain client session or an
 * admin session; run() picks which set of overloads receives events.
 */
public class SubTool implements java.lang.Runnable,
								 MFHandler,
								 MFAdminHandler
{
	/**
	 * Shared session that every command drives through tool.client; at runtime it may also be an
	 * MFAdmin.
	 */
	MFClient client;
	/**
	 * Thread currently executing run(); start() replaces it because a finished Thread cannot be
	 * started again.
	 */
	Thread   thread;
	CmdRunner runner;

	/**
	 * Starts the event-loop thread at once, so events can print before main has finished building
	 * the command list.
	 */
	SubTool( MFClient client, CmdRunner runner )
	{
		this.client = client;
		this.runner = runner;
		this.thread = new Thread( this );
		thread.start();
	}

	public void run()
	{
		APIResult status = APIResult.OK;

		// Connects only when needed, so the same run() serves both the first start and a restart
		// after the session was closed.
		if ( !client.isConnected() )
			status = client.connect();

		// If connecting fails, the loop is skipped and only the failure status is printed.
		if ( status == APIResult.OK )
		{
			// The detour through Object stops the compiler from judging the check and cast by
			// static type; for an admin session, run(this) routes events to the MFAdmin overloads
			// below.
			if( (Object)client instanceof MFAdmin )
				status = ((MFAdmin)(Object)client).run( this );
			else
				status = client.run( this );
		}

		// Reached only after the event loop returns or the connect attempt fails, so this line
		// marks the end of each run.
		System.out.println( "Stopped: " + status );
	}

	/**
	 * Closes the session without stopping or joining the event loop.
	 */
	public APIResult close()
	{
		APIResult status = client.close();
		return status;
	}

	public APIResult stop()
	{
		APIResult status = client.stop();
		// Blocks until the client's loop has ended, so the caller can rely on it being stopped
		// when this returns.
		client.join();
		return status;
	}

	public APIResult exit()
	{
		APIResult status = client.stop();
		client.join();
		// Stops, waits, then closes; the status from stop is overwritten, so only the close result
		// is returned.
		status = client.close();
		return status;
	}

	public void start()
	{
		try
		{
			// Waits for the previous run() to finish; if the loop is still running, this blocks
			// until something stops it.
			thread.join();
		}
		catch ( InterruptedException ex )
		{
		}
		// A new Thread is needed even if the join was interrupted, because the old Thread object
		// cannot be restarted.
		thread = new Thread( this );
		thread.start();
	}


	/* MFHandler methods */

	public void onStart( MFClient client )
	{
		System.out.println("onStart");
	}

	public void onStop( MFClient client )
	{
		System.out.println("onStop");
	}

	public void onDisconnect( MFClient client )
	{
		System.out.println("onDisconnect");
	}

	public void onConnect( MFClient client )
	{
		System.out.println("onConnect");
	}

	/**
	 * Left empty so that heartbeats do not flood the console.
	 */
	public void onHeartbeat( Heartbeat m,
			                 MFClient client )
	{
	}

	public void onSubscriptionEvent( SubscriptionEvent m,
									 MFClient client )
	{
		System.out.println("onSubscriptionEvent:" + m);
	}

	public void onMarketData( MarketView m,
							  MFClient client )
	{
		System.out.println("onMarketData" + m);
	}

	/**
	 * The batch ID is an int, so it is converted to text explicitly.
	 */
	public void onBatchComplete( int batchID,
								 MFClient client )
	{
		System.out.println("onBatchComplete:" + Integer.toString(batchID));
	}

	public void onEventReport( EventReport m,
								   MFClient client )
	{
		System.out.println("onEventReport" + m);
	}

	public void onOrderReceived( OrderReceived o,
							 	 MFClient client )
	{
		System.out.println("onOrderReceived:" + o);
	}

	public void onOrderRejected( OrderRejected o,
							 	 MFClient client )
	{
		System.out.println("onOrderRejected:" + o);
	}

	public void onOrderSubmitted( OrderSubmitted o,
							 	  MFClient client )
	{
		System.out.println("onOrderSubmitted:" + o);
	}

	public void onOrderCanceled( OrderCanceled o,
							 	 MFClient client )
	{
		System.out.println("onOrderCanceled:" + o);
	}

	public void onOrderCancelRejected( OrderCancelRejected o,
							 		   MFClient client )
	{
		System.out.println("onOrderCancelRejected:" + o);
	}

	public void onTradeCapture( TradeCapture o,
							 	MFClient client )
	{
		System.out.println("onTradeCapture:" + o);
	}

	public void onOrderDone( OrderDone o,
	                         MFClient client )
	{
		System.out.println("onOrderDone:" + o);
	}

	public void onDropCopy( DropCopy o,
				            MFClient client )
	{
		System.out.println("onDropCopy:" + o);
	}

	public void onLockResponse( LockResponse m,
								MFClient client )
	{
		System.out.println("onLockResponse:" + m);
	}

	public void onReplayDone( ReplayDone m,
							  MFClient client )
	{
		System.out.println("onReplayDone:" + m);
	}

	public void onDateRollover( DateRollover m,
								MFClient client )
	{
		System.out.println("onDateRollover:" + m);
	}

	public void onRiskResponse( RiskResponse m,
								MFClient client )
	{
		System.out.println("onRiskResponse:" + m);
	}


	/* MFAdminHandler methods */

	public void onStart( MFAdmin admin )
	{
		System.out.println("onStart");

		// Once an admin session starts, dumps the current risk limits and then the current usage,
		// one entry per line, using each object's toString.
		System.out.println("\nLimits:");
	    for( MFAdmin.RiskLimit limit : admin.getRiskLimits() )
	    {
	      System.out.println( limit );
	    }

	    System.out.println("\nUsages:");
	    for( MFAdmin.RiskUsage usage : admin.getRiskUsage() )
	    {
	      System.out.println( usage );
	    }

	}

	public void onStop( MFAdmin admin )
	{
		System.out.println("onStop");
	}

	public void onDisconnect( MFAdmin admin )
	{
		System.out.println("onDisconnect");
	}

	public void onConnect( MFAdmin admin )
	{
		System.out.println("onConnect");
	}

	/**
	 * Empty, matching the client variant, to keep admin heartbeats quiet.
	 */
	public void onHeartbeat( Heartbeat m,
			                 MFAdmin admin )
	{
	}

	public void onSubscriptionEvent( SubscriptionEvent m,
									 MFAdmin admin )
	{
		System.out.println("onSubscriptionEvent:" + m);
	}

	public void onMarketData( MarketView m,
			                  MFAdmin admin )
	{
		System.out.println("onMarketData" + m);
	}

	public void onBatchComplete( int batchID,
			                     MFAdmin admin )
	{
		System.out.println("onBatchComplete:" + Integer.toString(batchID));
	}

	public void onEventReport( EventReport m,
							   MFAdmin admin )
	{
		System.out.println("onEventReport" + m);
	}

	public void onOrderReceived( OrderReceived o,
							 	 MFAdmin admin )
	{
		System.out.println("onOrderReceived:" + o);
	}

	public void onOrderRejected( OrderRejected o,
							 	 MFAdmin admin )
	{
		System.out.println("onOrderRejected:" + o);
	}

	public void onOrderSubmitted( OrderSubmitted o,
		 	                      MFAdmin admin )
	{
		System.out.println("onOrderSubmitted:" + o);
	}

	public void onOrderCanceled( OrderCanceled o,
		 	                     MFAdmin admin )
	{
		System.out.println("onOrderCanceled:" + o);
	}

	public void onOrderCancelRejected( OrderCancelRejected o,
		 	                           MFAdmin admin )
	{
		System.out.println("onOrderCancelRejected:" + o);
	}

	public void onTradeCapture( TradeCapture o,
							 	MFAdmin admin )
	{
		System.out.println("onTradeCapture:" + o);
	}

	public void onOrderDone( OrderDone o,
	                         MFAdmin admin )
	{
		System.out.println("onOrderDone:" + o);
	}

	public void onDropCopy( DropCopy o,
				            MFAdmin admin )
	{
		System.out.println("onDropCopy:" + o);
	}

	public void onLockResponse( LockResponse m,
								MFAdmin admin )
	{
		System.out.println("onLockResponse:" + m);
	}

	public void onReplayDone( ReplayDone m,
							  MFAdmin admin )
	{
		System.out.println("onReplayDone:" + m);
	}

	public void onDateRollover( DateRollover m,
			                    MFAdmin admin )
	{
		System.out.println("onDateRollover:" + m);
	}

	public void onRiskResponse( RiskResponse m,
								MFAdmin admin )
	{
		System.out.println("onRiskResponse:" + m);
	}

	public static void main( String[] args )
		throws IOException,
			   InterruptedException
	{
		// Parsed options supply the credentials, primary and alternate host and port, the admin
		// flag and the debug settings used below.
		com.pelsalix.api.MFArgsUtil.APIOptions opts =
			com.pelsalix.api.MFArgsUtil.parseArgs( args );

		// Sends the API's log records to the console through the API's own formatter; turning off
		// parent handlers keeps each record from also printing through the root logger.
		Logger log = Logger.getLogger( "com.pelsalix.api" );
		log.setUseParentHandlers( false );
		Handler loghandler = new java.util.logging.ConsoleHandler();
		Formatter fmtr = new com.pelsalix.api.LogFormatter();
		loghandler.setFormatter( fmtr );
		log.addHandler( loghandler );

		//Do we connect as admin
		Object client = opts.admin ?
				com.pelsalix.api.MFAdmin.open( opts.username,
											  opts.password,
											  opts.host,
											  opts.port,
											  opts.althost,
											  opts.altport )
			: com.pelsalix.api.MFClient.open( opts.username,
											  opts.password,
											  opts.host,
											  opts.port,
											  opts.althost,
											  opts.altport );

		// A null from open means no session could be made, so the program exits with status 1
		// before any thread starts.
		if( client == null )
		{
			System.err.println(
				"Could not establish connection to: "
				+ opts.host
				+ ":"
				+ opts.port );
			System.exit(1);
		}

		// Prints the concrete session class, which shows whether an admin or a plain client
		// session was opened.
		System.out.println(client.getClass());

		((MFClient)client).setDebug( opts.debugValue );
		((MFClient)client).enableDebugMetrics( opts.computeAvgHandleTime );

		CmdRunner runner = new CmdRunner();
		// Building the tool starts the event loop, so market and order events may arrive while the
		// commands are still being registered.
		SubTool tool = new SubTool( (MFClient)client, runner );

		// A linked list holds the command set that is passed to the runner loop and shared with
		// the help command.
		List<Cmd> commands = new LinkedList<Cmd>();
		commands.add( new QuitCmd           ( tool ) );
		commands.add( new LogCmd            ( tool ) );
		commands.add( new GetSignatureCmd   ( tool ) );
		commands.add( new SequenceIDCmd     ( tool ) );
		commands.add( new CloseCmd          ( tool ) );
		commands.add( new StopCmd           ( tool ) );
		commands.add( new StartCmd          ( tool ) );
		commands.add( new ListFeedsCmd      ( tool ) );
		commands.add( new ListMarketsByFeedCmd( tool ) );
		commands.add( new ReplayCmd( tool ) );
		commands.add( new SubscribeMDCmd( tool ) );
		commands.add( new SubscribeAllMDCmd( tool ) );
		commands.add( new SubscribeOFCmd    ( tool ) );
		commands.add( new UnsubscribeMDCmd  ( tool ) );
		commands.add( new UnsubscribeOFCmd  ( tool ) );
		commands.add( new UnsubscribeAllCmd ( tool ) );
		commands.add( new RegisterMarketCombCmd ( tool ) );
		commands.add( new UnregisterMarketCombCmd ( tool ) );
		commands.add( new SubmitOrderCmd    ( tool ) );
		commands.add( new SubmitOrderModelCmd( tool ) );
		commands.add( new ModifyOrderCmd    ( tool ) );
		commands.add( new CancelOrderCmd    ( tool ) );
		commands.add( new CancelAllOrderCmd ( tool ) );
		// Limit, lock and connect-permission commands are registered only for admin sessions.
		if( opts.admin )
		{
			commands.add( new AllowConnectCmd   ( tool ) );
			commands.add( new LockUserCmd       ( tool ) );
			commands.add( new SetRiskLimitCmd  ( tool ) );
			commands.add( new SetRiskUsageCmd  ( tool ) );
			commands.add( new GetRiskCmd	   ( tool ) );
		}
		// Added last and given the same list, so help sees every command registered above,
		// including the admin ones.
		commands.add( new HelpCmd           ( tool, commands ) );


		try
		{
			// Blocks on user input until the loop returns; an IOException takes the cleanup path
			// instead.
			runner.loop( commands );
		}
		catch ( IOException ex )
		{
			System.out.println("Exiting..");
			// Stops the command runner and then the event loop, joining the client, before the
			// process exits.
			runner.stop();
			tool.stop();
			System.exit(0);
		}

		System.out.println("\nDone.");
		// The explicit exit ends the JVM even if the event-loop thread is still alive.
		System.exit(0);
	}
}
