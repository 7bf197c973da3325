/*
 * Calls qqDirectCharge on a background thread, then sends message 6 to the activity's
 * resultHandler to report completion.
 */
package elririo.global.payment.ui.quickpay;

import android.os.Message;

final class SixStepThread extends Thread {

	final GatheringConfirmActivity owner;

	SixStepThread(GatheringConfirmActivity gatheringconfirmactivity) {
		super();
		owner = gatheringconfirmactivity;
	}

	@Override
	public final void run() {
		owner.qqDirectCharge();
		Message message = new Message();
		message.what = 6;
		owner.resultHandler.sendMessage(message);
	}
}
