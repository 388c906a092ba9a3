/*
 * Maps the numeric message type codes of the PelsaLix protocol to concrete message classes in two
 * directions. create builds a new message of the class for a code by reading it from a
 * ProtoByteBuffer. dispatch sends an existing message to the handler overload for its class.
 * serialize lets the message write itself, then enforces a 32768-byte cap by measuring how far the
 * buffer position moved. A receive path calls create, checks for null, then calls dispatch; both
 * switches list the same codes, so a code added to only one yields messages that cannot be built
 * or are never handled.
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
import com.pelsalix.api.IMessage;
import com.pelsalix.api.ProtoByteBuffer;

/**
 *  This class holds factory helpers for the "PelsaLix" protocol
 *  The current singature is "c622d22c9a1d9f1698e94a287f643c13"
 */
@SuppressWarnings("all")
public class Protocol {
	/**
	 *  Gets the name of the protocol
	 */
	public static String getName() {
		return "PelsaLix";
	}

	/**
	 *  Gets the signature of the protocol
	 */
	public static String getSignature() {
		// Returns the same literal that the class Javadoc records, so the two need to change
		// together.
		return "c622d22c9a1d9f1698e94a287f643c13";
	}

	/**
	 *  Serialize an IMessage
	 *  @param msg the message object
	 *  @param pbuffer the byte buffer for serialization
	 *  @return true, if the message is successfully serialzied
	 */
	public static boolean serialize(IMessage msg, ProtoByteBuffer pbuffer) {
		// The position before writing is saved to measure this one message and to undo a rejected
		// write.
		int mark = pbuffer.position();
		// The message writes its own bytes, and the length check runs only after the whole write
		// has finished, so an oversized message is written first and then dropped.
		msg.serialize(pbuffer);
		// messages larger than 32768 bytes are rejected and the buffer is rewound
		if (pbuffer.position() - mark > 32768) {
			// Moving the position back to the mark makes the next write start over the rejected
			// bytes, as if this call had not written anything.
			pbuffer.position(mark);
			return false;
		}
		// The test is strictly greater than, so a message of exactly 32768 bytes passes: with mark
		// 0 and a final position of 32768 the method returns true, while 32769 returns false.
		return true;
	}

	/**
	 *  Creates a message of the given type from the buffer
	 *  @return the message, or null for an unknown type or a failed read
	 */
	public static IMessage create(int msgType, ProtoByteBuffer pbuffer) {
		// Starting from null means both an unknown code and a constructor that throws give a null
		// result.
		IMessage imsg = null;
		// The variable is assigned only after a constructor returns, so a read that throws never
		// leaves a half-built message in imsg.
		try {
			// Each case passes pbuffer to the constructor of the class for that code; for
			// ProtocolDefinitionMessage that constructor fills the fields by calling deserialize.
			switch (msgType) {
				case 0:
					imsg = new VersionMessage(pbuffer);
					break;
				case 1:
					// The buffer constructor of ProtocolDefinitionMessage is protected, and it can
					// be called here because both classes are in the same package.
					imsg = new ProtocolDefinitionMessage(pbuffer);
					break;
				case 2:
					imsg = new PadMessage(pbuffer);
					break;
				// The codes are sparse and grouped in ranges, so a new type needs a case with its
				// exact code here and a matching case in dispatch.
				case 521:
					imsg = new MassQuoteAckMessage(pbuffer);
					break;
				case 40979:
					imsg = new RuThereMessage(pbuffer);
					break;
				case 40980:
					imsg = new ImHereMessage(pbuffer);
					break;
				case 40981:
					imsg = new HeartbeatMessage(pbuffer);
					break;
				case 41008:
					imsg = new HeartbeatTimerMessage(pbuffer);
					break;
				case 45209:
					imsg = new MktDataMessage(pbuffer);
					break;
				case 53280:
					imsg = new LogMessage(pbuffer);
					break;
				case 53284:
					imsg = new TimerMessage(pbuffer);
					break;
				case 53288:
					imsg = new SubscriptionTimeoutMessage(pbuffer);
					break;
				case 53296:
					imsg = new ExchangeMessage(pbuffer);
					break;
				case 53297:
					imsg = new TaskInitializationMessage(pbuffer);
					break;
				case 53298:
					imsg = new CallbackMessage(pbuffer);
					break;
				case 53299:
					imsg = new StatTimeoutMessage(pbuffer);
					break;
				case 53300:
					imsg = new StatCounterMessage(pbuffer);
					break;
				case 53301:
					imsg = new MDActivityCheckMessage(pbuffer);
					break;
				case 53312:
					imsg = new ReplayMessage(pbuffer);
					break;
				case 53313:
					imsg = new LastSequenceIDMessage(pbuffer);
					break;
				case 53314:
					imsg = new ReplayDoneMessage(pbuffer);
					break;
				case 53327:
					imsg = new SecurityInfoMessage(pbuffer);
					break;
				case 53328:
					imsg = new BatchRegisterMessage(pbuffer);
					break;
				case 53329:
					imsg = new BatchUnregisterMessage(pbuffer);
					break;
				case 53330:
					imsg = new BatchesCompletedMessage(pbuffer);
					break;
				case 61638:
					imsg = new EventReportMessage(pbuffer);
					break;
				case 61639:
					imsg = new DateRolloverMessage(pbuffer);
					break;
				case 61666:
					imsg = new DropCopyMessage(pbuffer);
					break;
				case 61667:
					imsg = new TradeCaptureMessage(pbuffer);
					break;
				case 61668:
					imsg = new OrderCancelRejectedMessage(pbuffer);
					break;
				case 61669:
					imsg = new OrderDoneMessage(pbuffer);
					break;
				case 61670:
					imsg = new OrderCanceledMessage(pbuffer);
					break;
				case 61671:
					imsg = new OrderRejectedMessage(pbuffer);
					break;
				case 61672:
					imsg = new OrderSubmittedMessage(pbuffer);
					break;
				case 61673:
					imsg = new SubmitOrderMessage(pbuffer);
					break;
				case 61674:
					imsg = new CancelOrderMessage(pbuffer);
					break;
				case 61675:
					imsg = new CancelAllOrderMessage(pbuffer);
					break;
				case 61676:
					imsg = new ModifyOrderMessage(pbuffer);
					break;
				case 61677:
					imsg = new OrderReceivedMessage(pbuffer);
					break;
				case 61955:
					imsg = new RequestSnapshotMessage(pbuffer);
					break;
				case 61956:
					imsg = new RequestMessage(pbuffer);
					break;
				case 61957:
					imsg = new QuoteRequestMessage(pbuffer);
					break;
				case 61958:
					imsg = new RejectQuoteRequestMessage(pbuffer);
					break;
				case 61959:
					imsg = new CancelQuoteMessage(pbuffer);
					break;
				case 61960:
					imsg = new MassQuoteMessage(pbuffer);
					break;
				case 61968:
					imsg = new NewOrderMessage(pbuffer);
					break;
				case 61969:
					imsg = new RejectOrderMessage(pbuffer);
					break;
				case 61970:
					imsg = new AcceptOrderMessage(pbuffer);
					break;
				case 61971:
					imsg = new TradeCaptureAckMessage(pbuffer);
					break;
				case 61972:
					imsg = new OrderTimeoutMessage(pbuffer);
					break;
				case 61973:
					imsg = new JsonFromServer(pbuffer);
					break;
				case 61974:
					imsg = new JsonFromClient(pbuffer);
					break;
				case 64001:
					imsg = new ClientConnectMessage(pbuffer);
					break;
				case 64002:
					imsg = new ClientDisconnectMessage(pbuffer);
					break;
				case 64003:
					imsg = new SubscribeMessage(pbuffer);
					break;
				case 64004:
					imsg = new UnsubscribeMessage(pbuffer);
					break;
				case 64005:
					imsg = new UnsubscribeAllMessage(pbuffer);
					break;
				case 64006:
					imsg = new ConfigMessage(pbuffer);
					break;
				case 64007:
					imsg = new SubscriptionEventMessage(pbuffer);
					break;
				case 64008:
					imsg = new SubscriptionTimerMessage(pbuffer);
					break;
				case 64009:
					imsg = new InsertLogMessage(pbuffer);
					break;
				case 64016:
					imsg = new ConnectResponseMessage(pbuffer);
					break;
				case 64017:
					imsg = new TestMessage(pbuffer);
					break;
				case 64018:
					imsg = new InternalClientInfoMessage(pbuffer);
					break;
				case 64019:
					imsg = new TradeLimitDataMessage(pbuffer);
					break;
				case 64020:
					imsg = new LockResponseMessage(pbuffer);
					break;
				case 64021:
					imsg = new LockUserMessage(pbuffer);
					break;
				case 64022:
					imsg = new RiskResponseMessage(pbuffer);
					break;
				case 64256:
					imsg = new MemBusHeartbeatMessage(pbuffer);
					break;
				case 64257:
					imsg = new MemBusConnectMessage(pbuffer);
					break;
				case 64258:
					imsg = new MemBusDisconnectMessage(pbuffer);
					break;
				// An unlisted code, for example create(3, buf), calls no constructor and therefore
				// reads nothing from the buffer before returning null.
				default:
					break;
			}
		} catch (java.lang.Exception ex) {
		}
		// Callers must check for null before calling dispatch, because dispatch calls getMsgType
		// on the message and a null one throws NullPointerException.
		return imsg;
	}

	/**
	 *  Passes a message to the handler overload for its type
	 */
	public static void dispatch(IMessage imsg, IMessageHandler handler) {
		// The switch uses the type code the message reports about itself, not its runtime class,
		// so the code and the class must agree.
		switch (imsg.getMsgType()) {
			case 0:
				// The cast picks the handle overload at compile time; if a message reports a code
				// that belongs to another class, the cast throws ClassCastException before the
				// handler runs.
				handler.handle((VersionMessage)imsg);
				break;
			case 1:
				// This case pairs with case 1 in create and with ProtocolDefinitionMessage.ID,
				// which is 1.
				handler.handle((ProtocolDefinitionMessage)imsg);
				break;
			case 2:
				handler.handle((PadMessage)imsg);
				break;
			case 521:
				handler.handle((MassQuoteAckMessage)imsg);
				break;
			case 40979:
				handler.handle((RuThereMessage)imsg);
				break;
			case 40980:
				handler.handle((ImHereMessage)imsg);
				break;
			case 40981:
				handler.handle((HeartbeatMessage)imsg);
				break;
			case 41008:
				handler.handle((HeartbeatTimerMessage)imsg);
				break;
			case 45209:
				handler.handle((MktDataMessage)imsg);
				break;
			case 53280:
				handler.handle((LogMessage)imsg);
				break;
			case 53284:
				handler.handle((TimerMessage)imsg);
				break;
			case 53288:
				handler.handle((SubscriptionTimeoutMessage)imsg);
				break;
			case 53296:
				handler.handle((ExchangeMessage)imsg);
				break;
			case 53297:
				handler.handle((TaskInitializationMessage)imsg);
				break;
			case 53298:
				handler.handle((CallbackMessage)imsg);
				break;
			case 53299:
				handler.handle((StatTimeoutMessage)imsg);
				break;
			case 53300:
				handler.handle((StatCounterMessage)imsg);
				break;
			case 53301:
				handler.handle((MDActivityCheckMessage)imsg);
				break;
			case 53312:
				handler.handle((ReplayMessage)imsg);
				break;
			case 53313:
				handler.handle((LastSequenceIDMessage)imsg);
				break;
			case 53314:
				handler.handle((ReplayDoneMessage)imsg);
				break;
			case 53327:
				handler.handle((SecurityInfoMessage)imsg);
				break;
			case 53328:
				handler.handle((BatchRegisterMessage)imsg);
				break;
			case 53329:
				handler.handle((BatchUnregisterMessage)imsg);
				break;
			case 53330:
				handler.handle((BatchesCompletedMessage)imsg);
				break;
			case 61638:
				handler.handle((EventReportMessage)imsg);
				break;
			case 61639:
				handler.handle((DateRolloverMessage)imsg);
				break;
			case 61666:
				handler.handle((DropCopyMessage)imsg);
				break;
			case 61667:
				handler.handle((TradeCaptureMessage)imsg);
				break;
			case 61668:
				handler.handle((OrderCancelRejectedMessage)imsg);
				break;
			case 61669:
				handler.handle((OrderDoneMessage)imsg);
				break;
			case 61670:
				handler.handle((OrderCanceledMessage)imsg);
				break;
			case 61671:
				handler.handle((OrderRejectedMessage)imsg);
				break;
			case 61672:
				handler.handle((OrderSubmittedMessage)imsg);
				break;
			case 61673:
				handler.handle((SubmitOrderMessage)imsg);
				break;
			case 61674:
				handler.handle((CancelOrderMessage)imsg);
				break;
			case 61675:
				handler.handle((CancelAllOrderMessage)imsg);
				break;
			case 61676:
				handler.handle((ModifyOrderMessage)imsg);
				break;
			case 61677:
				handler.handle((OrderReceivedMessage)imsg);
				break;
			case 61955:
				handler.handle((RequestSnapshotMessage)imsg);
				break;
			case 61956:
				handler.handle((RequestMessage)imsg);
				break;
			case 61957:
				handler.handle((QuoteRequestMessage)imsg);
				break;
			case 61958:
				handler.handle((RejectQuoteRequestMessage)imsg);
				break;
			case 61959:
				handler.handle((CancelQuoteMessage)imsg);
				break;
			case 61960:
				handler.handle((MassQuoteMessage)imsg);
				break;
			case 61968:
				handler.handle((NewOrderMessage)imsg);
				break;
			case 61969:
				handler.handle((RejectOrderMessage)imsg);
				break;
			case 61970:
				handler.handle((AcceptOrderMessage)imsg);
				break;
			case 61971:
				handler.handle((TradeCaptureAckMessage)imsg);
				break;
			case 61972:
				handler.handle((OrderTimeoutMessage)imsg);
				break;
			case 61973:
				handler.handle((JsonFromServer)imsg);
				break;
			case 61974:
				handler.handle((JsonFromClient)imsg);
				break;
			case 64001:
				handler.handle((ClientConnectMessage)imsg);
				break;
			case 64002:
				handler.handle((ClientDisconnectMessage)imsg);
				break;
			case 64003:
				handler.handle((SubscribeMessage)imsg);
				break;
			case 64004:
				handler.handle((UnsubscribeMessage)imsg);
				break;
			case 64005:
				handler.handle((UnsubscribeAllMessage)imsg);
				break;
			case 64006:
				handler.handle((ConfigMessage)imsg);
				break;
			case 64007:
				handler.handle((SubscriptionEventMessage)imsg);
				break;
			case 64008:
				handler.handle((SubscriptionTimerMessage)imsg);
				break;
			case 64009:
				handler.handle((InsertLogMessage)imsg);
				break;
			case 64016:
				handler.handle((ConnectResponseMessage)imsg);
				break;
			case 64017:
				handler.handle((TestMessage)imsg);
				break;
			case 64018:
				handler.handle((InternalClientInfoMessage)imsg);
				break;
			case 64019:
				handler.handle((TradeLimitDataMessage)imsg);
				break;
			case 64020:
				handler.handle((LockResponseMessage)imsg);
				break;
			case 64021:
				handler.handle((LockUserMessage)imsg);
				break;
			case 64022:
				handler.handle((RiskResponseMessage)imsg);
				break;
			case 64256:
				handler.handle((MemBusHeartbeatMessage)imsg);
				break;
			case 64257:
				handler.handle((MemBusConnectMessage)imsg);
				break;
			case 64258:
				handler.handle((MemBusDisconnectMessage)imsg);
				break;
			// A message with an unknown code is dropped silently, and the handler is not called at
			// all.
			default:
				break;
		}
	}
}
