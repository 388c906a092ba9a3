/*
 * Handles the "submit" console command: it parses the order fields from the regex groups, resolves
 * the feed and market by name or ID through Utils, and sends the order with client.submitOrder.
 * Time in force defaults to IOC and order type to LIMIT, with stop price and max show set to NA
 * unless the optional type clause is given. The returned result-and-ID pair is printed whatever
 * its status.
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

class SubmitOrderCmd extends ToolCmd
{
	SubmitOrderCmd( SubTool tool )
	{
		// Groups are 1 name, 2 feed, 3 market, 4 side, 5 amount, 6 price, 7 and 8 optional time in
		// force, and 9 to 12 an optional type with stop price and max show. For example, "submit
		// o1 F M bid 10 99.5 gtc" fills 1 to 8 and leaves 9 null. Numbers must start with a digit,
		// so "0.5" is accepted but ".5" is not.
		super(
				tool,
				"submit[ \t]+([A-Za-z0-9/]+)[ \t]+([A-Za-z0-9/]+)[ \t]+" +
				"([A-Za-z0-9/]+)[ \t]+(bid|ask)[ \t]+([0-9]+[\\.]?[0-9]*)" +
				"[ \t]+([0-9]+[\\.]?[0-9]*)([ \t]+(gtc|ioc|day|fok))?" +
				"([ \t]+(market|limit|stop|stoplimit|marketlimit)[ \t]+" +
				"([0-9]+[\\.]?[0-9]*)[ \t]+([0-9]+[\\.]?[0-9]*))?" );
	}

	public String
	getBlurb()
	{
		return "submit " +
			"<order-name> <feed> <market> " +
			"<bid | ask> <amount> <price> <time-in-force> " +
			"<order-type> <stop-price> <max-show>";
	}

	public void
	execute( Matcher matcher )
	{
		MFClient client = tool.client;
		String clOrdID = matcher.group( 1 );
		SubmitOrder order = new SubmitOrder();

		//Get the feed we want to submitOrder to
		APIFeed feed = Utils.parseFeed( client, matcher.group( 2) );
		// An unknown feed or market stops the command before anything is sent.
		if ( feed == null )
		{
			System.err.println( "Feed not found." );
			return;
		}
		int feedID = Integer.valueOf( feed.feedID );

		//Get the market we want to submit to
		APIMarket market = Utils.parseMarket( client, feed, matcher.group( 3 ) );
		if ( market == null )
		{
			System.err.println( "Market not found." );
			return;
		}
		int marketID = Integer.valueOf( market.marketID );

		//Get the side (BID | OFR)
		Side side = ( matcher.group( 4 ).equals( "bid" ) ) ?
			Side.BID : Side.OFR;

		//amount - initial amount
		MFFloat amount = MFFloat.valueOf( matcher.group( 5 ) );

		//price - initial price
		MFFloat price = MFFloat.valueOf( matcher.group( 6 ) );

		//tif - time in force
		TimeInForce tif = TimeInForce.IOC;
		// Group 7 is null when no time in force was typed; "ioc" matches no branch and keeps the
		// IOC default.
		if( matcher.group( 7 ) != null )
		{
			if( matcher.group( 8 ).equals("gtc") )
				tif = TimeInForce.GTC;
			else if( matcher.group( 8 ).equals("day") )
				tif = TimeInForce.DAY;
			else if( matcher.group( 8 ).equals("fok") )
				tif = TimeInForce.FOK;
		}

		OrderType ordType = OrderType.LIMIT;
		MFFloat stopPrice = MFFloat.NA;
		MFFloat maxShow = MFFloat.NA;
		// When a type is given, the pattern makes both trailing numbers required; "limit" keeps
		// LIMIT but still takes its stop price and max show from them.
		if( matcher.group( 9 ) != null )
		{
			if( matcher.group( 10 ).equals("market") )
				ordType = OrderType.MARKET;
			else if( matcher.group( 10 ).equals("stop") )
				ordType = OrderType.STOP;
			else if( matcher.group( 10 ).equals("stoplimit") )
				ordType = OrderType.STOPLIMIT;
			else if( matcher.group( 10 ).equals("marketlimit") )
				ordType = OrderType.MARKETLIMIT;
			
			stopPrice = MFFloat.valueOf( matcher.group( 11 ) );
			maxShow = MFFloat.valueOf( matcher.group( 12 ) );
		}

		// The pair carries the API status and the order ID; a failed submit is shown only through
		// the printed pair.
		Pair<APIResult,Long> orderID =
				client.submitOrder( clOrdID,
									feedID,
									marketID,
									side,
									amount,
									price,
									stopPrice,
									maxShow,
									ordType,
									tif );
		System.out.println( "Submitted order: \'" + clOrdID + "\' ("
			+ orderID + ")" );
	}
};
