/*
 * Drives the card reader through messages on its Looper. Message 291 checks the controller; if it
 * is closed, 292 handshakes and re-posts 291 after 1.5 s. Once open, 10 sends the init packet, 11
 * asks for the serial number, 12 reads the card, 13 queries it, and 9 opens a confirm screen. Each
 * callback posts the next message, and serial-number and card-read errors post 291 to start over.
 */
package elririo.global.payment.ui.quickpay;

import android.os.Handler;
import android.os.Message;

final class PosMessageHandler extends Handler {
	final GatheringPosActivity activity;

	PosMessageHandler(GatheringPosActivity arg) {
		super();
		this.activity = arg;
	}

	/**
	 * The byte argument is ignored; it only gives a second constructor signature.
	 */
	PosMessageHandler(GatheringPosActivity arg, byte arg1) {
		this(arg);
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 9:
			// User type "3" goes to the Com confirm screen unless posType is 4132 or 8. For
			// example, type "3" with posType 8 goes to toConfirmActivity.
			if (activity.userInfo.getUserType().equals("3") // 默认刷卡
					&& activity.posType != 4132
					&& activity.posType != 8) {
				GatheringPosActivity.toConfirmComActivity(activity);
			} else {
				GatheringPosActivity.toConfirmActivity(activity);
			}
			break;
		case 10:
			PosInitCallback init = new PosInitCallback(this,
					activity.randomKey);
			activity.controller.execute(init);
			break;
		case 11:
			SerialNumberCallback callback = new SerialNumberCallback(
					this);
			activity.controller.execute(callback);
			break;
		case 12:
			activity.showStatus(2);
			CardInfoCallback cardCallback = new CardInfoCallback(
					this);
			activity.controller.execute(cardCallback);
			break;
		case 13:
			activity.showStatus(3);
			activity.queryCard();
			break;
		case 291:
			Message setupMsg = new Message();
			if (activity.controller.isOpen()) {
				activity.showStatus(1);
				setupMsg.what = 10;
				activity.handler.sendMessage(setupMsg);
			} else {
				activity.showStatus(0);
				setupMsg.what = 292;
				activity.handler.sendMessage(setupMsg);
			}
			break;
		case 292:
			activity.controller.handshake();
			// Without this check, the 292 and 291 loop would repeat every 1.5 s for as long as the
			// controller stays closed.
			if (!activity.finished) {
				Message next = new Message();
				next.what = 291;
				activity.handler.sendMessageDelayed(next, 1500L);
			}
			break;
		default:
			break;
		}
	}
}
