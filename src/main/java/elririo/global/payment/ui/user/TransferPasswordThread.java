/*
 * Sends the exchange apply request on a background thread through submitExchangeApply, whose reply
 * the handler reads from applyResponse, then posts what 2 for TransferPasswordHandler.
 */
package elririo.global.payment.ui.user;

import android.os.Message;

final class TransferPasswordThread extends Thread {

	final TransferForeignPasswordActivity activity;

	TransferPasswordThread(TransferForeignPasswordActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		TransferForeignPasswordActivity.submitExchangeApply(activity);
		Message message = new Message();
		message.what = 2;
		activity.handler.sendMessage(message);
	}
}
