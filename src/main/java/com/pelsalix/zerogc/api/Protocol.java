/*
 * Decodes and routes protocol messages by reusing message objects instead of creating one per
 * decode. The class keeps one preallocated instance of each message type. recycleZeroGCInstance
 * picks the instance for a numeric type code and refills it from a ZeroGCProtoByteBuffer. dispatch
 * then casts a message back to its concrete class, using the code from getMsgType, and passes it
 * to handler.handle. The usual order is to recycle first and then dispatch the returned object;
 * because every decode of a given code hands back the same object, the next decode of that code on
 * the same Protocol can overwrite it.
 */
package com.pelsalix.zerogc.api;

/**
 * The cached messages are instance fields, so all callers of one Protocol object share them, while
 * each new Protocol object builds its own full set when constructed.
 */
public class Protocol {
	// START PROTOCOL
	VersionMessage _VersionMessage = new VersionMessage();
	/**
	 * Together with _VersionMessage above, these fields are the only message objects
	 * recycleZeroGCInstance ever returns; each is created once here and refilled in place on every
	 * decode, so a handler that keeps data past the next decode of the same type has to copy it
	 * out.
	 */
	RuThereMessage _RuThereMessage = new RuThereMessage();
	ImHereMessage _ImHereMessage = new ImHereMessage();
	HeartbeatMessage _HeartbeatMessage = new HeartbeatMessage();
	ReplayMessage _ReplayMessage = new ReplayMessage();
	ReplayDoneMessage _ReplayDoneMessage = new ReplayDoneMessage();
	LastSequenceIDMessage _LastSequenceIDMessage = new LastSequenceIDMessage();
	BatchRegisterMessage _BatchRegisterMessage = new BatchRegisterMessage();
	BatchUnregisterMessage _BatchUnregisterMessage = new BatchUnregisterMessage();
	BatchesCompletedMessage _BatchesCompletedMessage = new BatchesCompletedMessage();
	MktDataMessage _MktDataMessage = new MktDataMessage();
	SubmitOrderMessage _SubmitOrderMessage = new SubmitOrderMessage();
	CancelOrderMessage _CancelOrderMessage = new CancelOrderMessage();
	CancelAllOrderMessage _CancelAllOrderMessage = new CancelAllOrderMessage();
	ModifyOrderMessage _ModifyOrderMessage = new ModifyOrderMessage();
	ComplexOrderMessage _ComplexOrderMessage = new ComplexOrderMessage();
	OrderReceivedMessage _OrderReceivedMessage = new OrderReceivedMessage();
	OrderSubmittedMessage _OrderSubmittedMessage = new OrderSubmittedMessage();
	OrderRejectedMessage _OrderRejectedMessage = new OrderRejectedMessage();
	OrderCanceledMessage _OrderCanceledMessage = new OrderCanceledMessage();
	OrderDoneMessage _OrderDoneMessage = new OrderDoneMessage();
	OrderCancelRejectedMessage _OrderCancelRejectedMessage = new OrderCancelRejectedMessage();
	TradeCaptureMessage _TradeCaptureMessage = new TradeCaptureMessage();
	DropCopyMessage _DropCopyMessage = new DropCopyMessage();
	EventReportMessage _EventReportMessage = new EventReportMessage();
	DateRolloverMessage _DateRolloverMessage = new DateRolloverMessage();
	ClientConnectMessage _ClientConnectMessage = new ClientConnectMessage();
	ClientDisconnectMessage _ClientDisconnectMessage = new ClientDisconnectMessage();
	ConnectResponseMessage _ConnectResponseMessage = new ConnectResponseMessage();
	TradeLimitDataMessage _TradeLimitDataMessage = new TradeLimitDataMessage();
	RiskResponseMessage _RiskResponseMessage = new RiskResponseMessage();
	LockResponseMessage _LockResponseMessage = new LockResponseMessage();
	LockUserMessage _LockUserMessage = new LockUserMessage();
	ConfigMessage _ConfigMessage = new ConfigMessage();
	SubscribeMessage _SubscribeMessage = new SubscribeMessage();
	UnsubscribeMessage _UnsubscribeMessage = new UnsubscribeMessage();
	UnsubscribeAllMessage _UnsubscribeAllMessage = new UnsubscribeAllMessage();
	SubscriptionEventMessage _SubscriptionEventMessage = new SubscriptionEventMessage();
	InsertLogMessage _InsertLogMessage = new InsertLogMessage();
	TestMessage _TestMessage = new TestMessage();
	RequestSnapshotMessage _RequestSnapshotMessage = new RequestSnapshotMessage();
	// END PROTOCOL

	public static MFString getName() {
		// Builds a new MFString on every call rather than caching one, so each caller gets its own
		// object.
		return new MFString("PelsaLix");
	}
	public static MFString getSignature() {
		// The signature is a fixed literal; as in getName, a fresh MFString wraps it on each call,
		// so two results are distinct objects even though their contents match.
		return new MFString(
				"bc7a143b3635c3e826eb1bc9c6b95477");
	}

	public void serialize(IMessage msg, ZeroGCProtoByteBuffer pbuffer) {
		// Adds no type code or length of its own; the bytes are whatever the message's serialize
		// puts into pbuffer, and recycleZeroGCInstance on the reading side takes the type code as
		// a separate argument rather than reading it from the buffer.
		msg.serialize(pbuffer);
	}

	/**
	 * Maps msgType to its cached instance, lets that instance read its fields from pbuffer, and
	 * returns it; for example, 61673 refills and returns _SubmitOrderMessage, while a code with no
	 * case, such as 12345, returns null without reading pbuffer.
	 */
	public IMessage recycleZeroGCInstance(int msgType, ZeroGCProtoByteBuffer pbuffer) {
		// Stays null unless a case matches, which is how an unknown type code reaches the caller.
		IMessage imsg = null;
		try {
			// The cases follow the field list rather than numeric order, for example 53314 sits
			// before 53313; a switch matches by value, so a new case can go anywhere in the block,
			// but each code may appear only once because a duplicate label does not compile.
			switch(msgType) {
// START RECYCLENINSTANCE
			case 0: {
				// Every case takes the same three steps: point imsg at the cached field, cast to
				// the concrete class to reach deserializeZeroGC, then read from the buffer. imsg
				// is set before the read, but a failure throws below, so the caller never receives
				// a half-read message.
				imsg = _VersionMessage;
				VersionMessage o = (VersionMessage)imsg;
				o.deserializeZeroGC(pbuffer);
				break;
			}
			case 40979: {
				imsg = _RuThereMessage;
				RuThereMessage o = (RuThereMessage)imsg;
				o.deserializeZeroGC(pbuffer);
				break;
			}
			case 40980: {
				imsg = _ImHereMessage;
				ImHereMessage o = (ImHereMessage)imsg;
				o.deserializeZeroGC(pbuffer);
				break;
			}
			case 40981: {
				imsg = _HeartbeatMessage;
				HeartbeatMessage o = (HeartbeatMessage)imsg;
				o.deserializeZeroGC(pbuffer);
				break;
			}
			case 53312: {
				imsg = _ReplayMessage;
				ReplayMessage o = (ReplayMessage)imsg;
				o.deserializeZeroGC(pbuffer);
				break;
			}
			case 53314: {
				imsg = _ReplayDoneMessage;
				ReplayDoneMessage o = (ReplayDoneMessage)imsg;
				o.deserializeZeroGC(pbuffer);
				break;
			}
			case 53313: {
				imsg = _LastSequenceIDMessage;
				LastSequenceIDMessage o = (LastSequenceIDMessage)imsg;
				o.deserializeZeroGC(pbuffer);
				break;
			}
			case 53328: {
				imsg = _BatchRegisterMessage;
				BatchRegisterMessage o = (BatchRegisterMessage)imsg;
				o.deserializeZeroGC(pbuffer);
				break;
			}
			case 53329: {
				imsg = _BatchUnregisterMessage;
				BatchUnregisterMessage o = (BatchUnregisterMessage)imsg;
				o.deserializeZeroGC(pbuffer);
				break;
			}
			case 53330: {
				imsg = _BatchesCompletedMessage;
				BatchesCompletedMessage o = (BatchesCompletedMessage)imsg;
				o.deserializeZeroGC(pbuffer);
				break;
			}
			case 45209: {
				imsg = _MktDataMessage;
				MktDataMessage o = (MktDataMessage)imsg;
				o.deserializeZeroGC(pbuffer);
				break;
			}
			case 61673: {
				imsg = _SubmitOrderMessage;
				SubmitOrderMessage o = (SubmitOrderMessage)imsg;
				o.deserializeZeroGC(pbuffer);
				break;
			}
			case 61674: {
				imsg = _CancelOrderMessage;
				CancelOrderMessage o = (CancelOrderMessage)imsg;
				o.deserializeZeroGC(pbuffer);
				break;
			}
			case 61675: {
				imsg = _CancelAllOrderMessage;
				CancelAllOrderMessage o = (CancelAllOrderMessage)imsg;
				o.deserializeZeroGC(pbuffer);
				break;
			}
			case 61676: {
				imsg = _ModifyOrderMessage;
				ModifyOrderMessage o = (ModifyOrderMessage)imsg;
				o.deserializeZeroGC(pbuffer);
				break;
			}
			// Code 61678 goes to the complex order and 61677, one lower, to OrderReceivedMessage
			// in the next case; dispatch uses the same pairing, and the two switches have to stay
			// in step.
			case 61678: {
				imsg = _ComplexOrderMessage;
				ComplexOrderMessage o = (ComplexOrderMessage)imsg;
				o.deserializeZeroGC(pbuffer);
				break;
			}
			case 61677: {
				imsg = _OrderReceivedMessage;
				OrderReceivedMessage o = (OrderReceivedMessage)imsg;
				o.deserializeZeroGC(pbuffer);
				break;
			}
			case 61672: {
				imsg = _OrderSubmittedMessage;
				OrderSubmittedMessage o = (OrderSubmittedMessage)imsg;
				o.deserializeZeroGC(pbuffer);
				break;
			}
			case 61671: {
				imsg = _OrderRejectedMessage;
				OrderRejectedMessage o = (OrderRejectedMessage)imsg;
				o.deserializeZeroGC(pbuffer);
				break;
			}
			case 61670: {
				imsg = _OrderCanceledMessage;
				OrderCanceledMessage o = (OrderCanceledMessage)imsg;
				o.deserializeZeroGC(pbuffer);
				break;
			}
			case 61669: {
				imsg = _OrderDoneMessage;
				OrderDoneMessage o = (OrderDoneMessage)imsg;
				o.deserializeZeroGC(pbuffer);
				break;
			}
			case 61668: {
				imsg = _OrderCancelRejectedMessage;
				OrderCancelRejectedMessage o = (OrderCancelRejectedMessage)imsg;
				o.deserializeZeroGC(pbuffer);
				break;
			}
			case 61667: {
				imsg = _TradeCaptureMessage;
				TradeCaptureMessage o = (TradeCaptureMessage)imsg;
				o.deserializeZeroGC(pbuffer);
				break;
			}
			case 61666: {
				imsg = _DropCopyMessage;
				DropCopyMessage o = (DropCopyMessage)imsg;
				o.deserializeZeroGC(pbuffer);
				break;
			}
			case 61638: {
				imsg = _EventReportMessage;
				EventReportMessage o = (EventReportMessage)imsg;
				o.deserializeZeroGC(pbuffer);
				break;
			}
			case 61639: {
				imsg = _DateRolloverMessage;
				DateRolloverMessage o = (DateRolloverMessage)imsg;
				o.deserializeZeroGC(pbuffer);
				break;
			}
			case 64001: {
				imsg = _ClientConnectMessage;
				ClientConnectMessage o = (ClientConnectMessage)imsg;
				o.deserializeZeroGC(pbuffer);
				break;
			}
			case 64002: {
				imsg = _ClientDisconnectMessage;
				ClientDisconnectMessage o = (ClientDisconnectMessage)imsg;
				o.deserializeZeroGC(pbuffer);
				break;
			}
			case 64016: {
				imsg = _ConnectResponseMessage;
				ConnectResponseMessage o = (ConnectResponseMessage)imsg;
				o.deserializeZeroGC(pbuffer);
				break;
			}
			case 64019: {
				imsg = _TradeLimitDataMessage;
				TradeLimitDataMessage o = (TradeLimitDataMessage)imsg;
				o.deserializeZeroGC(pbuffer);
				break;
			}
			case 64022: {
				imsg = _RiskResponseMessage;
				RiskResponseMessage o = (RiskResponseMessage)imsg;
				o.deserializeZeroGC(pbuffer);
				break;
			}
			case 64020: {
				imsg = _LockResponseMessage;
				LockResponseMessage o = (LockResponseMessage)imsg;
				o.deserializeZeroGC(pbuffer);
				break;
			}
			case 64021: {
				imsg = _LockUserMessage;
				LockUserMessage o = (LockUserMessage)imsg;
				o.deserializeZeroGC(pbuffer);
				break;
			}
			case 64006: {
				imsg = _ConfigMessage;
				ConfigMessage o = (ConfigMessage)imsg;
				o.deserializeZeroGC(pbuffer);
				break;
			}
			case 64003: {
				imsg = _SubscribeMessage;
				SubscribeMessage o = (SubscribeMessage)imsg;
				o.deserializeZeroGC(pbuffer);
				break;
			}
			case 64004: {
				imsg = _UnsubscribeMessage;
				UnsubscribeMessage o = (UnsubscribeMessage)imsg;
				o.deserializeZeroGC(pbuffer);
				break;
			}
			case 64005: {
				imsg = _UnsubscribeAllMessage;
				UnsubscribeAllMessage o = (UnsubscribeAllMessage)imsg;
				o.deserializeZeroGC(pbuffer);
				break;
			}
			case 64007: {
				imsg = _SubscriptionEventMessage;
				SubscriptionEventMessage o = (SubscriptionEventMessage)imsg;
				o.deserializeZeroGC(pbuffer);
				break;
			}
			case 64009: {
				imsg = _InsertLogMessage;
				InsertLogMessage o = (InsertLogMessage)imsg;
				o.deserializeZeroGC(pbuffer);
				break;
			}
			case 64017: {
				imsg = _TestMessage;
				TestMessage o = (TestMessage)imsg;
				o.deserializeZeroGC(pbuffer);
				break;
			}
			case 61955: {
				// 61955 lies outside the 64xxx range of the cases just above; it has to equal what
				// RequestSnapshotMessage reports from getMsgType, because dispatch switches on
				// that value.
				imsg = _RequestSnapshotMessage;
				RequestSnapshotMessage o = (RequestSnapshotMessage)imsg;
				o.deserializeZeroGC(pbuffer);
				break;
			}
// END RECYCLENINSTANCE
			default:
				// An unknown code is not an error here: no exception and no logging, just a null
				// return that the caller has to check, since passing null to dispatch throws
				// NullPointerException at imsg.getMsgType().
				break;
			}
		} catch (Exception e) {
			// Any checked or unchecked Exception from deserializeZeroGC is wrapped with the
			// original as its cause, so callers see one unchecked type; Errors are not caught and
			// pass through as they are.
			throw new RuntimeException("Error deserializing message", e);
		}
		// Either the refilled cached instance or null, never a newly created object.
		return imsg;
	}

	/**
	 * Routes a decoded message to handler by its own type code; the cast in each case decides at
	 * compile time which handle overload is called.
	 */
	public void dispatch(IMessage imsg, IMessageHandler handler) {
		// imsg must not be null; the code comes from the message object, not from the caller, so a
		// message built by hand and one returned by recycleZeroGCInstance are routed the same way.
		switch (imsg.getMsgType()) {
		// START DISPATCH
		case 0: {
			// If getMsgType returns a code whose case casts to a class other than the object's
			// own, the cast throws ClassCastException. For example, a TestMessage reporting 64017
			// is cast and passed to handler.handle as a TestMessage.
			VersionMessage msg = (VersionMessage)imsg;
			handler.handle(msg);
			break;
		}
		case 40979: {
			RuThereMessage msg = (RuThereMessage)imsg;
			handler.handle(msg);
			break;
		}
		case 40980: {
			ImHereMessage msg = (ImHereMessage)imsg;
			handler.handle(msg);
			break;
		}
		case 40981: {
			HeartbeatMessage msg = (HeartbeatMessage)imsg;
			handler.handle(msg);
			break;
		}
		case 53312: {
			ReplayMessage msg = (ReplayMessage)imsg;
			handler.handle(msg);
			break;
		}
		case 53314: {
			ReplayDoneMessage msg = (ReplayDoneMessage)imsg;
			handler.handle(msg);
			break;
		}
		case 53313: {
			LastSequenceIDMessage msg = (LastSequenceIDMessage)imsg;
			handler.handle(msg);
			break;
		}
		case 53328: {
			BatchRegisterMessage msg = (BatchRegisterMessage)imsg;
			handler.handle(msg);
			break;
		}
		case 53329: {
			BatchUnregisterMessage msg = (BatchUnregisterMessage)imsg;
			handler.handle(msg);
			break;
		}
		case 53330: {
			BatchesCompletedMessage msg = (BatchesCompletedMessage)imsg;
			handler.handle(msg);
			break;
		}
		case 45209: {
			MktDataMessage msg = (MktDataMessage)imsg;
			handler.handle(msg);
			break;
		}
		case 61673: {
			SubmitOrderMessage msg = (SubmitOrderMessage)imsg;
			handler.handle(msg);
			break;
		}
		case 61674: {
			CancelOrderMessage msg = (CancelOrderMessage)imsg;
			handler.handle(msg);
			break;
		}
		case 61675: {
			CancelAllOrderMessage msg = (CancelAllOrderMessage)imsg;
			handler.handle(msg);
			break;
		}
		case 61676: {
			ModifyOrderMessage msg = (ModifyOrderMessage)imsg;
			handler.handle(msg);
			break;
		}
		case 61678: {
			ComplexOrderMessage msg = (ComplexOrderMessage)imsg;
			handler.handle(msg);
			break;
		}
		case 61677: {
			OrderReceivedMessage msg = (OrderReceivedMessage)imsg;
			handler.handle(msg);
			break;
		}
		case 61672: {
			OrderSubmittedMessage msg = (OrderSubmittedMessage)imsg;
			handler.handle(msg);
			break;
		}
		case 61671: {
			OrderRejectedMessage msg = (OrderRejectedMessage)imsg;
			handler.handle(msg);
			break;
		}
		case 61670: {
			OrderCanceledMessage msg = (OrderCanceledMessage)imsg;
			handler.handle(msg);
			break;
		}
		case 61669: {
			OrderDoneMessage msg = (OrderDoneMessage)imsg;
			handler.handle(msg);
			break;
		}
		case 61668: {
			OrderCancelRejectedMessage msg = (OrderCancelRejectedMessage)imsg;
			handler.handle(msg);
			break;
		}
		case 61667: {
			TradeCaptureMessage msg = (TradeCaptureMessage)imsg;
			handler.handle(msg);
			break;
		}
		case 61666: {
			DropCopyMessage msg = (DropCopyMessage)imsg;
			handler.handle(msg);
			break;
		}
		case 61638: {
			EventReportMessage msg = (EventReportMessage)imsg;
			handler.handle(msg);
			break;
		}
		case 61639: {
			DateRolloverMessage msg = (DateRolloverMessage)imsg;
			handler.handle(msg);
			break;
		}
		case 64001: {
			ClientConnectMessage msg = (ClientConnectMessage)imsg;
			handler.handle(msg);
			break;
		}
		case 64002: {
			ClientDisconnectMessage msg = (ClientDisconnectMessage)imsg;
			handler.handle(msg);
			break;
		}
		case 64016: {
			ConnectResponseMessage msg = (ConnectResponseMessage)imsg;
			handler.handle(msg);
			break;
		}
		case 64019: {
			TradeLimitDataMessage msg = (TradeLimitDataMessage)imsg;
			handler.handle(msg);
			break;
		}
		case 64022: {
			RiskResponseMessage msg = (RiskResponseMessage)imsg;
			handler.handle(msg);
			break;
		}
		case 64020: {
			LockResponseMessage msg = (LockResponseMessage)imsg;
			handler.handle(msg);
			break;
		}
		case 64021: {
			LockUserMessage msg = (LockUserMessage)imsg;
			handler.handle(msg);
			break;
		}
		case 64006: {
			ConfigMessage msg = (ConfigMessage)imsg;
			handler.handle(msg);
			break;
		}
		case 64003: {
			SubscribeMessage msg = (SubscribeMessage)imsg;
			handler.handle(msg);
			break;
		}
		case 64004: {
			UnsubscribeMessage msg = (UnsubscribeMessage)imsg;
			handler.handle(msg);
			break;
		}
		case 64005: {
			UnsubscribeAllMessage msg = (UnsubscribeAllMessage)imsg;
			handler.handle(msg);
			break;
		}
		case 64007: {
			SubscriptionEventMessage msg = (SubscriptionEventMessage)imsg;
			handler.handle(msg);
			break;
		}
		case 64009: {
			InsertLogMessage msg = (InsertLogMessage)imsg;
			handler.handle(msg);
			break;
		}
		case 64017: {
			TestMessage msg = (TestMessage)imsg;
			handler.handle(msg);
			break;
		}
		case 61955: {
			RequestSnapshotMessage msg = (RequestSnapshotMessage)imsg;
			handler.handle(msg);
			break;
		}
		// END DISPATCH
		default:
			// A message whose code has no case is dropped silently: handler is not called, and
			// nothing signals that it was skipped.
			break;
		}
	}
}
