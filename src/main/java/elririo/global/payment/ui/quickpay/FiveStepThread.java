/*
 * Calls terminalAirDeposit on a background thread, then sends message 5 to the activity's
 * resultHandler when it returns.
 */
package elririo.global.payment.ui.quickpay;

import android.os.Message;

final class FiveStepThread extends Thread {

	final GatheringConfirmActivity owner;

	FiveStepThread(GatheringConfirmActivity gatheringconfirmactivity) {
		super();
		owner = gatheringconfirmactivity;
	}

	@Override
	public final void run() {
		owner.terminalAirDeposit();
		Message message = new Message();
		message.what = 5;
		owner.resultHandler.sendMessage(message);
	}
}
