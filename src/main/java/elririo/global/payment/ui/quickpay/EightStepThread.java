/*
 * Calls the activity's downloadCard off the UI thread, then sends message 8 to resultHandler to
 * report completion.
 */
package elririo.global.payment.ui.quickpay;

import android.os.Message;

final class EightStepThread extends Thread {

	final GatheringConfirmActivity owner;

	EightStepThread(GatheringConfirmActivity gatheringconfirmactivity) {
		super();
		owner = gatheringconfirmactivity;
	}

	@Override
	public final void run() {
		owner.downloadCard();
		Message message = new Message();
		message.what = 8;
		owner.resultHandler.sendMessage(message);
	}
}
