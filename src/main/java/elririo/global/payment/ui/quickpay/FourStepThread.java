/*
 * Calls payTo on a background thread, then sends message 4 to the activity's resultHandler to
 * report completion.
 */
package elririo.global.payment.ui.quickpay;

import android.os.Message;

final class FourStepThread extends Thread {

	final GatheringConfirmActivity owner;

	FourStepThread(GatheringConfirmActivity gatheringconfirmactivity) {
		super();
		owner = gatheringconfirmactivity;
	}

	@Override
	public final void run() {
		owner.payTo();
		Message message = new Message();
		message.what = 4;
		owner.resultHandler.sendMessage(message);
	}
}
