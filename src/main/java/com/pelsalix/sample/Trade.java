/*
 * Value holder for one trade: price, amount, side and the market-data element type, with a text
 * timestamp.
 */
package com.pelsalix.sample;

import com.pelsalix.api.MDElement;
import com.pelsalix.api.MFFloat;
import com.pelsalix.api.Side;

public class Trade
{
	public MFFloat price;
	public MFFloat amount;
	public Side    side;
	public MDElement  type;
	public String timestamp;

	public Trade( MFFloat price,
				  MFFloat amount,
				  Side    side,
				  MDElement  type )
	{
		this.price  = price;
		this.amount = amount;
		this.side   = side;
		this.type   = type;
		// The timestamp is not a constructor argument; it starts as an empty string rather than
		// null.
		this.timestamp = "";
	}
};
