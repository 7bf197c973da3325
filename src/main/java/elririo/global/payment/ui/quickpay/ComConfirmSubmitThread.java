package elririo.global.payment.ui.quickpay;

import android.os.Message;

/**
 * Runs the easy-pay submit off the UI thread, then posts what 3 so ConfirmResultHandler2 reads the
 * response.
 */
final class ComConfirmSubmitThread extends Thread {
	final GatheringConfirmComActivity activity;

	ComConfirmSubmitThread(final GatheringConfirmComActivity arg) {
		super();
		this.activity = arg;
	}

	@Override
	public final void run() {
		// This blocks until the submit returns. Posting the message only after it ensures
		// activity.response is already set.
		activity.requestEasyPay();
		// The message has no obj. The handler reads the activity's fields instead.
		Message msg = new Message();
		msg.what = 3;
		activity.handler.sendMessage(msg);
	}
}
