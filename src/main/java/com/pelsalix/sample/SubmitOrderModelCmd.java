/*
 * Handles the "submitm" console command, which works like submit, except that every field is
 * required. Time in force is limited to gtc or ioc. A trailing model ID is passed through
 * MFClient.OrderArgs in place of a stop price and max show. The feed and market are resolved
 * through Utils, and the returned result pair is printed together with the model ID.
 */
package com.pelsalix.sample;

import com.pelsalix.api.APIFeed;
import com.pelsalix.api.APIMarket;
import com.pelsalix.api.APIResult;
import com.pelsalix.api.MFClient;
import com.pelsalix.api.MFFloat;
import com.pelsalix.api.OrderType;
import com.pelsalix.api.Pair;
import com.pelsalix.api.Side;
import com.pelsalix.api.SubmitOrder;
import com.pelsalix.api.TimeInForce;

import java.util.regex.Matcher;

class SubmitOrderModelCmd extends ToolCmd
{
	SubmitOrderModelCmd( SubTool tool )
	{
		// No group is optional, so groups 1 to 9 are always set on a match. For example, "submitm
		// o1 F M ask 5 101 gtc limit m7" yields model ID m7.
		super(
				tool,
				"submitm[ \t]+([A-Za-z0-9/]+)[ \t]+" +
				"([A-Za-z0-9/]+)[ \t]+([A-Za-z0-9/]+)[ \t]+" +
				"(bid|ask)[ \t]+([0-9]+[\\.]?[0-9]*)[ \t]+" +
				"([0-9]+[\\.]?[0-9]*)[ \t]+(gtc|ioc)" +
				"[ \t]+(market|limit|stop|stoplimit|marketlimit)[ \t]+([A-Za-z0-9/]+)" );
	}

	public String
	getBlurb()
	{
		return "submitm " +
			"<order-name> <feed> <market> " +
			"<bid | ask> <amount> <price> <time-in-force> " +
			"<order-type> <modelID>";
	}

	public void
	execute( Matcher matcher )
	{
		MFClient client = tool.client;
		String clOrdID = matcher.group( 1 );
		SubmitOrder order = new SubmitOrder();

		APIFeed feed = Utils.parseFeed( client, matcher.group( 2) );
		if ( feed == null )
		{
			System.err.println( "Feed not found." );
			return;
		}
		int feedID = Integer.valueOf( feed.feedID );

		APIMarket market = Utils.parseMarket( client, feed, matcher.group( 3 ) );
		if ( market == null )
		{
			System.err.println( "Market not found." );
			return;
		}
		int marketID = Integer.valueOf( market.marketID );

		Side side = ( matcher.group( 4 ).equals( "bid" ) ) ?
			Side.BID : Side.OFR;

		MFFloat amount = MFFloat.valueOf( matcher.group( 5 ) );

		MFFloat price = MFFloat.valueOf( matcher.group( 6 ) );

		// Only gtc and ioc can match here, so anything other than gtc becomes IOC.
		TimeInForce tif = ( matcher.group( 7 ).equals( "gtc" ) ) ?
			TimeInForce.GTC : TimeInForce.IOC;

		OrderType ordType = OrderType.LIMIT;
		if( matcher.group( 8 ).equals("market") )
			ordType = OrderType.MARKET;
		else if( matcher.group( 8 ).equals("stop") )
			ordType = OrderType.STOP;
		else if( matcher.group( 8 ).equals("stoplimit") )
			ordType = OrderType.STOPLIMIT;
		else if( matcher.group( 8 ).equals("marketlimit") )
			ordType = OrderType.MARKETLIMIT;

		String modelID = matcher.group( 9 );

    // The setter returns the args object, which allows the model ID to be set in a single chained
    // expression.
    MFClient.OrderArgs args = new MFClient.OrderArgs()
          .setModelID(modelID);

		final Pair<APIResult,Long> orderID =
				client.submitOrder( clOrdID,
									feedID,
									marketID,
									side,
									amount,
									price,
									ordType,
									tif,
                  args);
		// Both the result pair and the model ID are echoed, so the output shows which model the
		// order was tagged with.
		System.out.println( "Submitted order: \'" + clOrdID + "\' ("
			+ orderID + ", " + modelID + ")" );
	}
};
