/*
 * Declares a package-private base handler with one protected abstract handle overload per message
 * class it covers; some of these classes come from com.pelsalix.api and the rest from this
 * package. A concrete subclass must implement every overload, even for messages it ignores. Adding
 * a message type therefore means adding an overload here and an implementation in each subclass.
 * Java picks the overload at compile time from the argument's static type, so code holding only an
 * IMessage reference must cast it to the concrete class before calling handle.
 */
package com.pelsalix.messaging;

import com.pelsalix.api.DropCopyMessage;
import com.pelsalix.api.MktDataMessage;
import com.pelsalix.api.OrderCanceledMessage;
import com.pelsalix.api.OrderDoneMessage;
import com.pelsalix.api.OrderReceivedMessage;
import com.pelsalix.api.ReplayDoneMessage;
import com.pelsalix.api.ReplayMessage;
import com.pelsalix.api.RequestSnapshotMessage;
import com.pelsalix.api.RiskResponseMessage;
import com.pelsalix.api.RuThereMessage;
import com.pelsalix.api.SubmitOrderMessage;
import com.pelsalix.api.SubscribeMessage;
import com.pelsalix.api.TradeCaptureMessage;
import com.pelsalix.api.TradeLimitDataMessage;
import com.pelsalix.api.UnsubscribeAllMessage;
import com.pelsalix.api.UnsubscribeMessage;
import com.pelsalix.api.VersionMessage;

/**
 * Base message handler with one callback per message type.
 */
abstract class IMessageHandler {

    /**
     * All parameter types differ, so an uncast handle(null) does not compile: it matches every
     * overload, and none is more specific.
     */
    protected abstract void handle(LogMessage msg);

    protected abstract void handle(StatCounterMessage msg);

    protected abstract void handle(ExchangeMessage msg);

    protected abstract void handle(StatTimeoutMessage msg);

    protected abstract void handle(TaskInitializationMessage msg);

    protected abstract void handle(MDActivityCheckMessage msg);

    protected abstract void handle(CallbackMessage msg);

    protected abstract void handle(TimerMessage msg);

    protected abstract void handle(SubscriptionTimeoutMessage msg);

    protected abstract void handle(HeartbeatTimerMessage msg);

    /**
     * VersionMessage and the other imported types come from com.pelsalix.api. Unimported types
     * such as LogMessage resolve within this package.
     */
    protected abstract void handle(VersionMessage msg);

    protected abstract void handle(ProtocolDefinitionMessage msg);

    protected abstract void handle(PadMessage msg);

    protected abstract void handle(RuThereMessage msg);

    /**
     * Receives the ImHereMessage of this package, type ID 40980, whose fields are dpdSeqNo,
     * timeApiClient and timeApiServer.
     */
    protected abstract void handle(ImHereMessage msg);

    protected abstract void handle(HeartbeatMessage msg);

    protected abstract void handle(ReplayMessage msg);

    protected abstract void handle(ReplayDoneMessage msg);

    protected abstract void handle(LastSequenceIDMessage msg);

    protected abstract void handle(BatchRegisterMessage msg);

    protected abstract void handle(BatchUnregisterMessage msg);

    protected abstract void handle(SecurityInfoMessage msg);

    protected abstract void handle(BatchesCompletedMessage msg);

    /**
     * Because these methods are protected, any class in com.pelsalix.messaging can call them, as
     * can subclasses.
     */
    protected abstract void handle(MktDataMessage msg);

    protected abstract void handle(SubmitOrderMessage msg);

    protected abstract void handle(CancelOrderMessage msg);

    protected abstract void handle(CancelAllOrderMessage msg);

    protected abstract void handle(ModifyOrderMessage msg);

    protected abstract void handle(OrderReceivedMessage msg);

    protected abstract void handle(OrderSubmittedMessage msg);

    protected abstract void handle(OrderRejectedMessage msg);

    protected abstract void handle(OrderCanceledMessage msg);

    protected abstract void handle(OrderDoneMessage msg);

    protected abstract void handle(OrderCancelRejectedMessage msg);

    protected abstract void handle(TradeCaptureMessage msg);

    protected abstract void handle(DropCopyMessage msg);

    protected abstract void handle(EventReportMessage msg);

    protected abstract void handle(DateRolloverMessage msg);

    protected abstract void handle(ClientConnectMessage msg);

    protected abstract void handle(ClientDisconnectMessage msg);

    protected abstract void handle(ConnectResponseMessage msg);

    /**
     * Receives InternalClientInfoMessage, type ID 64018, which carries userID, sessionID,
     * timeConnected and three strings.
     */
    protected abstract void handle(InternalClientInfoMessage msg);

    protected abstract void handle(TradeLimitDataMessage msg);

    protected abstract void handle(RiskResponseMessage msg);

    protected abstract void handle(LockResponseMessage msg);

    protected abstract void handle(LockUserMessage msg);

    protected abstract void handle(MemBusHeartbeatMessage msg);

    protected abstract void handle(MemBusConnectMessage msg);

    protected abstract void handle(MemBusDisconnectMessage msg);

    protected abstract void handle(ConfigMessage msg);

    protected abstract void handle(SubscribeMessage msg);

    protected abstract void handle(UnsubscribeMessage msg);

    protected abstract void handle(UnsubscribeAllMessage msg);

    protected abstract void handle(SubscriptionEventMessage msg);

    protected abstract void handle(SubscriptionTimerMessage msg);

    /**
     * Receives InsertLogMessage, type ID 64009. Its level is set on every new no-argument
     * instance, so a handler can read it before anything else assigns it.
     */
    protected abstract void handle(InsertLogMessage msg);

    protected abstract void handle(TestMessage msg);

    protected abstract void handle(RequestSnapshotMessage msg);

    protected abstract void handle(RequestMessage msg);

    protected abstract void handle(QuoteRequestMessage msg);

    protected abstract void handle(RejectQuoteRequestMessage msg);

    protected abstract void handle(CancelQuoteMessage msg);

    protected abstract void handle(MassQuoteMessage msg);

    protected abstract void handle(MassQuoteAckMessage msg);

    protected abstract void handle(NewOrderMessage msg);

    protected abstract void handle(RejectOrderMessage msg);

    protected abstract void handle(AcceptOrderMessage msg);

    protected abstract void handle(TradeCaptureAckMessage msg);

    protected abstract void handle(OrderTimeoutMessage msg);
       
    /**
     * JsonFromServer (ID 61973) and JsonFromClient (ID 61974) share one layout, a single contents
     * string, so only the overload chosen by the static type tells them apart here.
     */
    protected abstract void handle(JsonFromServer msg);
    
    protected abstract void handle(JsonFromClient msg);    

}
