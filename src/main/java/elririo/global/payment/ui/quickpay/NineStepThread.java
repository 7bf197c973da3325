/*
 * Calls sendCustomSms on a background thread, then sends message 9 to the activity's resultHandler
 * when it returns.
 */
package elririo.global.payment.ui.quickpay;

import android.os.Message;

final class NineStepThread extends Thread {

	final GatheringConfirmActivity owner;

	NineStepThread(GatheringConfirmActivity gatheringconfirmactivity) {
		super();
		owner = gatheringconfirmactivity;
	}

	@Override
	public final void run() {
		owner.sendCustomSms();
		Message message = new Message();
		message.what = 9;
		owner.resultHandler.sendMessage(message);
	}
}
