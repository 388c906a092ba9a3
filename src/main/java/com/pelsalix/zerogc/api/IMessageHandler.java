/*
 * Declares a visitor over the top-level zero-GC messages, reached through Protocol.dispatch
 * because Java picks an overload from the static type, so code holding only an IMessage cannot
 * call handle directly. No overload has a default body, so every implementer must handle every
 * type, even ones it ignores, and adding a message type here forces a change in each implementer.
 */
package com.pelsalix.zerogc.api;

/**
 * One overload per top-level zero-GC message type; Protocol.dispatch picks it from the message's
 * type.
 */
interface IMessageHandler {
	/**
	 * The interface has no access modifier, so only types in this package can implement or name
	 * it.
	 */
	public void handle(VersionMessage message);
	public void handle(RuThereMessage message);
	public void handle(ImHereMessage message);
	public void handle(HeartbeatMessage message);
	public void handle(ReplayMessage message);
	public void handle(ReplayDoneMessage message);
	public void handle(LastSequenceIDMessage message);
	public void handle(BatchRegisterMessage message);
	public void handle(BatchUnregisterMessage message);
	public void handle(BatchesCompletedMessage message);
	public void handle(MktDataMessage message);
	public void handle(SubmitOrderMessage message);
	public void handle(CancelOrderMessage message);
	public void handle(CancelAllOrderMessage message);
	public void handle(ModifyOrderMessage message);
	public void handle(ComplexOrderMessage message);
	public void handle(OrderReceivedMessage message);
	public void handle(OrderSubmittedMessage message);
	public void handle(OrderRejectedMessage message);
	public void handle(OrderCanceledMessage message);
	public void handle(OrderDoneMessage message);
	public void handle(OrderCancelRejectedMessage message);
	public void handle(TradeCaptureMessage message);
	public void handle(DropCopyMessage message);
	public void handle(EventReportMessage message);
	public void handle(DateRolloverMessage message);
	public void handle(ClientConnectMessage message);
	public void handle(ClientDisconnectMessage message);
	public void handle(ConnectResponseMessage message);
	public void handle(TradeLimitDataMessage message);
	public void handle(RiskResponseMessage message);
	public void handle(LockResponseMessage message);
	public void handle(LockUserMessage message);
	public void handle(ConfigMessage message);
	public void handle(SubscribeMessage message);
	public void handle(UnsubscribeMessage message);
	public void handle(UnsubscribeAllMessage message);
	public void handle(SubscriptionEventMessage message);
	public void handle(InsertLogMessage message);
	public void handle(TestMessage message);
	public void handle(RequestSnapshotMessage message);
}
