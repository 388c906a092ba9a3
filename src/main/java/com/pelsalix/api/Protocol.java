/*
 * Ties message type codes to message classes on the client side. create turns a type code and a
 * buffer into a message by running that class's buffer constructor, dispatch routes a message to
 * the handler overload for its class, and serialize writes a message and enforces the size limit.
 * getName and getSignature pass through to com.pelsalix.messaging.Protocol, so both sides report
 * the same values. create and dispatch list the same types in the same order, and a type added to
 * one must be added to the other, or it is either never created or created and then silently
 * dropped.
 */
package com.pelsalix.api;

/**
 *  Factory helpers for the client's side of the "PelsaLix" protocol: the message types the
 *  client's IMessageHandler takes. Name and signature are those of the whole protocol
 *  (com.pelsalix.messaging.Protocol), of which these messages are a part.
 */
public class Protocol {
	/**
	 *  Gets the name of the protocol
	 */
	public static String getName() {
		return com.pelsalix.messaging.Protocol.getName();
	}

	/**
	 *  Gets the signature of the protocol
	 */
	public static String getSignature() {
		return com.pelsalix.messaging.Protocol.getSignature();
	}

	/**
	 *  Serialize an IMessage
	 *  @return true, if the message is successfully serialized; a message larger than 32768
	 *  bytes is rejected and the buffer rewound
	 */
	public static boolean serialize(IMessage msg, ProtoByteBuffer pbuffer) {
		// The position before writing marks where this message starts, so the size check counts
		// only the bytes this call added.
		int mark = pbuffer.position();
		msg.serialize(pbuffer);
		// E.g. mark 100 and an end position of 32900 give 32800 bytes, over the limit, so the
		// position goes back to 100 and false is returned; exactly 32768 bytes passes.
		if (pbuffer.position() - mark > 32768) {
			pbuffer.position(mark);
			return false;
		}
		return true;
	}

	/**
	 *  Creates a message of the given type from the buffer
	 *  @return the message, or null for an unknown type or a failed read
	 */
	public static IMessage create(int msgType, ProtoByteBuffer pbuffer) {
		try {
			// Each case runs the class's buffer constructor, which reads the body from the current
			// position. Case labels must be distinct constants, so two classes sharing an ID would
			// not compile.
			switch (msgType) {
				case VersionMessage.ID:
					return new VersionMessage(pbuffer);
				case RuThereMessage.ID:
					return new RuThereMessage(pbuffer);
				case ImHereMessage.ID:
					return new ImHereMessage(pbuffer);
				case HeartbeatMessage.ID:
					return new HeartbeatMessage(pbuffer);
				case ReplayMessage.ID:
					return new ReplayMessage(pbuffer);
				case ReplayDoneMessage.ID:
					return new ReplayDoneMessage(pbuffer);
				case LastSequenceIDMessage.ID:
					return new LastSequenceIDMessage(pbuffer);
				case BatchRegisterMessage.ID:
					return new BatchRegisterMessage(pbuffer);
				case BatchUnregisterMessage.ID:
					return new BatchUnregisterMessage(pbuffer);
				case BatchesCompletedMessage.ID:
					return new BatchesCompletedMessage(pbuffer);
				case MktDataMessage.ID:
					return new MktDataMessage(pbuffer);
				case SubmitOrderMessage.ID:
					return new SubmitOrderMessage(pbuffer);
				case CancelOrderMessage.ID:
					return new CancelOrderMessage(pbuffer);
				case CancelAllOrderMessage.ID:
					return new CancelAllOrderMessage(pbuffer);
				case ModifyOrderMessage.ID:
					return new ModifyOrderMessage(pbuffer);
				case ComplexOrderMessage.ID:
					return new ComplexOrderMessage(pbuffer);
				// E.g. msgType 61677 selects OrderReceivedMessage, which reads a user ID and then
				// an OrderReceived body.
				case OrderReceivedMessage.ID:
					return new OrderReceivedMessage(pbuffer);
				case OrderSubmittedMessage.ID:
					return new OrderSubmittedMessage(pbuffer);
				case OrderRejectedMessage.ID:
					return new OrderRejectedMessage(pbuffer);
				case OrderCanceledMessage.ID:
					return new OrderCanceledMessage(pbuffer);
				case OrderDoneMessage.ID:
					return new OrderDoneMessage(pbuffer);
				case OrderCancelRejectedMessage.ID:
					return new OrderCancelRejectedMessage(pbuffer);
				case TradeCaptureMessage.ID:
					return new TradeCaptureMessage(pbuffer);
				case DropCopyMessage.ID:
					return new DropCopyMessage(pbuffer);
				case EventReportMessage.ID:
					return new EventReportMessage(pbuffer);
				case DateRolloverMessage.ID:
					return new DateRolloverMessage(pbuffer);
				case ClientConnectMessage.ID:
					return new ClientConnectMessage(pbuffer);
				case ClientDisconnectMessage.ID:
					return new ClientDisconnectMessage(pbuffer);
				case ConnectResponseMessage.ID:
					return new ConnectResponseMessage(pbuffer);
				case TradeLimitDataMessage.ID:
					return new TradeLimitDataMessage(pbuffer);
				case RiskResponseMessage.ID:
					return new RiskResponseMessage(pbuffer);
				case LockResponseMessage.ID:
					return new LockResponseMessage(pbuffer);
				case LockUserMessage.ID:
					return new LockUserMessage(pbuffer);
				case ConfigMessage.ID:
					return new ConfigMessage(pbuffer);
				case SubscribeMessage.ID:
					return new SubscribeMessage(pbuffer);
				case UnsubscribeMessage.ID:
					return new UnsubscribeMessage(pbuffer);
				case UnsubscribeAllMessage.ID:
					return new UnsubscribeAllMessage(pbuffer);
				case SubscriptionEventMessage.ID:
					return new SubscriptionEventMessage(pbuffer);
				case InsertLogMessage.ID:
					return new InsertLogMessage(pbuffer);
				case TestMessage.ID:
					return new TestMessage(pbuffer);
				case RequestSnapshotMessage.ID:
					return new RequestSnapshotMessage(pbuffer);
				default:
					return null;
			}
		} catch (java.lang.Exception ex) {
			return null;
		}
	}

	/**
	 *  Passes a message to the handler overload for its type
	 */
	static void dispatch(IMessage imsg, IMessageHandler handler) {
		// The cast in each case relies on getMsgType returning the ID of the message's own class;
		// a mismatch throws ClassCastException. Casting to the concrete type makes Java choose the
		// matching handle overload at compile time.
		switch (imsg.getMsgType()) {
			case VersionMessage.ID:
				handler.handle((VersionMessage) imsg);
				break;
			case RuThereMessage.ID:
				handler.handle((RuThereMessage) imsg);
				break;
			case ImHereMessage.ID:
				handler.handle((ImHereMessage) imsg);
				break;
			case HeartbeatMessage.ID:
				handler.handle((HeartbeatMessage) imsg);
				break;
			case ReplayMessage.ID:
				handler.handle((ReplayMessage) imsg);
				break;
			case ReplayDoneMessage.ID:
				handler.handle((ReplayDoneMessage) imsg);
				break;
			case LastSequenceIDMessage.ID:
				handler.handle((LastSequenceIDMessage) imsg);
				break;
			case BatchRegisterMessage.ID:
				handler.handle((BatchRegisterMessage) imsg);
				break;
			case BatchUnregisterMessage.ID:
				handler.handle((BatchUnregisterMessage) imsg);
				break;
			case BatchesCompletedMessage.ID:
				handler.handle((BatchesCompletedMessage) imsg);
				break;
			case MktDataMessage.ID:
				handler.handle((MktDataMessage) imsg);
				break;
			case SubmitOrderMessage.ID:
				handler.handle((SubmitOrderMessage) imsg);
				break;
			case CancelOrderMessage.ID:
				handler.handle((CancelOrderMessage) imsg);
				break;
			case CancelAllOrderMessage.ID:
				handler.handle((CancelAllOrderMessage) imsg);
				break;
			case ModifyOrderMessage.ID:
				handler.handle((ModifyOrderMessage) imsg);
				break;
			case ComplexOrderMessage.ID:
				handler.handle((ComplexOrderMessage) imsg);
				break;
			// An OrderReceivedMessage reports 61677 from getMsgType and so reaches
			// handle(OrderReceivedMessage) here.
			case OrderReceivedMessage.ID:
				handler.handle((OrderReceivedMessage) imsg);
				break;
			case OrderSubmittedMessage.ID:
				handler.handle((OrderSubmittedMessage) imsg);
				break;
			case OrderRejectedMessage.ID:
				handler.handle((OrderRejectedMessage) imsg);
				break;
			case OrderCanceledMessage.ID:
				handler.handle((OrderCanceledMessage) imsg);
				break;
			case OrderDoneMessage.ID:
				handler.handle((OrderDoneMessage) imsg);
				break;
			case OrderCancelRejectedMessage.ID:
				handler.handle((OrderCancelRejectedMessage) imsg);
				break;
			case TradeCaptureMessage.ID:
				handler.handle((TradeCaptureMessage) imsg);
				break;
			case DropCopyMessage.ID:
				handler.handle((DropCopyMessage) imsg);
				break;
			case EventReportMessage.ID:
				handler.handle((EventReportMessage) imsg);
				break;
			case DateRolloverMessage.ID:
				handler.handle((DateRolloverMessage) imsg);
				break;
			case ClientConnectMessage.ID:
				handler.handle((ClientConnectMessage) imsg);
				break;
			case ClientDisconnectMessage.ID:
				handler.handle((ClientDisconnectMessage) imsg);
				break;
			case ConnectResponseMessage.ID:
				handler.handle((ConnectResponseMessage) imsg);
				break;
			case TradeLimitDataMessage.ID:
				handler.handle((TradeLimitDataMessage) imsg);
				break;
			case RiskResponseMessage.ID:
				handler.handle((RiskResponseMessage) imsg);
				break;
			case LockResponseMessage.ID:
				handler.handle((LockResponseMessage) imsg);
				break;
			case LockUserMessage.ID:
				handler.handle((LockUserMessage) imsg);
				break;
			case ConfigMessage.ID:
				handler.handle((ConfigMessage) imsg);
				break;
			case SubscribeMessage.ID:
				handler.handle((SubscribeMessage) imsg);
				break;
			case UnsubscribeMessage.ID:
				handler.handle((UnsubscribeMessage) imsg);
				break;
			case UnsubscribeAllMessage.ID:
				handler.handle((UnsubscribeAllMessage) imsg);
				break;
			case SubscriptionEventMessage.ID:
				handler.handle((SubscriptionEventMessage) imsg);
				break;
			case InsertLogMessage.ID:
				handler.handle((InsertLogMessage) imsg);
				break;
			case TestMessage.ID:
				handler.handle((TestMessage) imsg);
				break;
			case RequestSnapshotMessage.ID:
				handler.handle((RequestSnapshotMessage) imsg);
				break;
			// A type code with no case is ignored, with no error and no call on the handler.
			default:
				break;
		}
	}
}
