/*
 * Calls gameDirectCharge on a background thread, then sends message 7 to the activity's
 * resultHandler to report completion.
 */
package elririo.global.payment.ui.quickpay;

import android.os.Message;

final class SevenStepThread extends Thread {

	final GatheringConfirmActivity owner;

	SevenStepThread(GatheringConfirmActivity gatheringconfirmactivity) {
		super();
		owner = gatheringconfirmactivity;
	}

	@Override
	public final void run() {
		owner.gameDirectCharge();
		Message message = new Message();
		message.what = 7;
		owner.resultHandler.sendMessage(message);
	}
}
