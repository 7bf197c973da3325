package elririo.global.payment.ui.quickpay;

import android.os.Message;

/**
 * Runs the easy-pay submit off the UI thread, then posts what 3 so ConfirmResultHandler2 reads the
 * response.
 */
final class ConfirmQueryThread extends Thread {
	final GatheringConfirmComActivity activity;

	ConfirmQueryThread(final GatheringConfirmComActivity arg) {
		super();
		this.activity = arg;
	}

	@Override
	public final void run() {
		// This blocks until the submit returns. Posting the message only after it ensures
		// activity.response is already set.
		activity.submitEasyPay();
		Message msg = new Message();
		msg.what = 3;
		activity.handler.sendMessage(msg);
	}
}
