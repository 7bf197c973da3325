/*
 * Fetches the rate and fee quote in the background through queryRate, which leaves its reply in
 * activity.response, then posts what 3 for ConfirmBalanceHandler.
 */
package elririo.global.payment.ui.user;

import android.os.Message;

final class ConfirmBalanceThread extends Thread {

	final TransferForeignConfirmActivity activity;

	ConfirmBalanceThread(TransferForeignConfirmActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		TransferForeignConfirmActivity.queryRate(this.activity);
		final Message message = new Message();
		message.what = 3;
		this.activity.handler.sendMessage(message);
	}
}
