package com.pelsalix.zerogc.api;

import com.pelsalix.api.KeyValuePair;

/**
 * Part of the stand-in exchange server (com.pelsalix.api.ExchangeStub): decodes the two order
 * requests whose layout differs in the zero-GC protocol (no minAmount, parameters or extra) with
 * the zero-GC client's own classes, and hands them on as the api's messages, which the stand-in
 * works with.
 */
public final class StubZeroGCOrders {

	private StubZeroGCOrders() {
	}

	/** A ZeroGCProtoByteBuffer over one frame, its header read. */
	private static ZeroGCProtoByteBuffer frame(byte[] bytes, int length) {
		ZeroGCProtoByteBuffer buf = new ZeroGCProtoByteBuffer(length);
		buf.byteBuffer.put(bytes, 0, length);
		buf.flip();
		buf.readMessageHeader();
		return buf;
	}

	private static com.pelsalix.api.MFFloat api(MFFloat f) {
		return f == null ? com.pelsalix.api.MFFloat.NA : new com.pelsalix.api.MFFloat(f.toLong());
	}

	private static String api(MFString s) {
		return s == null ? "" : s.toString();
	}

	public static com.pelsalix.api.SubmitOrderMessage submitOrder(byte[] bytes, int length) {
		SubmitOrderMessage z = new SubmitOrderMessage();
		z.deserializeZeroGC(frame(bytes, length));
		com.pelsalix.api.SubmitOrderMessage m = new com.pelsalix.api.SubmitOrderMessage();
		m.userID = z.userID;
		m.quoteID = api(z.quoteID);
		m.onBehalfOfCompID = api(z.onBehalfOfCompID);
		m.modelID = api(z.modelID);
		com.pelsalix.api.SubmitOrder o = m.contents = new com.pelsalix.api.SubmitOrder();
		o.orderID = z.contents.orderID;
		o.clOrdID = api(z.contents.clOrdID);
		o.timeApiClient = z.contents.timeApiClient;
		o.feedID = z.contents.feedID;
		o.marketID = z.contents.marketID;
		o.side = z.contents.side;
		o.amount = api(z.contents.amount);
		o.price = api(z.contents.price);
		o.ordType = z.contents.ordType;
		o.timeInForce = z.contents.timeInForce;
		o.stopPrice = api(z.contents.stopPrice);
		o.maxShow = api(z.contents.maxShow);
		o.minAmount = com.pelsalix.api.MFFloat.NA;
		o.parameters = new KeyValuePair[0];
		return m;
	}

	public static com.pelsalix.api.ModifyOrder modifyOrder(byte[] bytes, int length) {
		ModifyOrderMessage z = new ModifyOrderMessage();
		z.deserializeZeroGC(frame(bytes, length));
		com.pelsalix.api.ModifyOrder o = new com.pelsalix.api.ModifyOrder();
		o.orderID = z.contents.orderID;
		o.clOrdID = api(z.contents.clOrdID);
		o.clNewID = api(z.contents.clNewID);
		o.timeApiClient = z.contents.timeApiClient;
		o.feedID = z.contents.feedID;
		o.marketID = z.contents.marketID;
		o.side = z.contents.side;
		o.amount = api(z.contents.amount);
		o.price = api(z.contents.price);
		o.minAmount = com.pelsalix.api.MFFloat.NA;
		o.ordType = z.contents.ordType;
		o.timeInForce = z.contents.timeInForce;
		o.extra = "";
		return o;
	}
}
