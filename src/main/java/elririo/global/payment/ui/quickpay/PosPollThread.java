/*
 * Background thread started after a card query. It calls markFinished, handshakes with the
 * controller, waits 500 ms, then posts message 9 so PosMessageHandler opens a confirm screen.
 */
package elririo.global.payment.ui.quickpay;

import android.os.Message;

import elririo.global.payment.util.DeviceUtil;

final class PosPollThread extends Thread {
	final GatheringPosActivity activity;

	private PosPollThread(GatheringPosActivity arg) {
		super();
		this.activity = arg;
	}

	PosPollThread(GatheringPosActivity arg, byte arg1) {
		this(arg);
	}

	@Override
	public final void run() {
		GatheringPosActivity.markFinished(activity);
		activity.controller.handshake();
		try {
			Thread.sleep(500L);
		} catch (InterruptedException ex) {
			// An interrupted sleep is only reported, and message 9 is still sent.
			DeviceUtil.reportSilently();
		}
		Message msg = new Message();
		msg.what = 9;
		activity.handler.sendMessage(msg);
	}
}
